/*
 * URL-decodes a parameter map as UTF-8. String keys become keywords; string values are decoded,
 * list values become vectors of decoded elements, recursively; other keys and values pass through
 * unchanged.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.MapEntry;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class util$decode_params extends AFunction {
    public Object invoke(Object params) {
        IPersistentMap decoded = PersistentArrayMap.EMPTY;
        for (ISeq s = RT.seq(params); s != null; s = s.next()) {
            MapEntry e = (MapEntry) s.first();
            // Keys that are not strings are kept as they are, so "a" and :a both end up as :a; if
            // both are present, the one seen later in iteration wins.
            Object key = e.key() instanceof String ? Keyword.intern((String) e.key()) : e.key();
            decoded = decoded.assoc(key, decode(e.val()));
        }
        return decoded;
    }

    /**
     * URLDecoder also turns "+" into a space, so "a+b%21" decodes to "a b!".
     */
    private static Object decode(Object value) {
        if (value instanceof String)
            return URLDecoder.decode((String) value, StandardCharsets.UTF_8);
        if (value instanceof List) {
            PersistentVector values = PersistentVector.EMPTY;
            // cons on a vector appends, so element order is kept.
            for (Object v : (List<?>) value)
                values = values.cons(decode(v));
            return values;
        }
        return value;
    }
}
