/*
 * Checks a request body against a schema with schema.core/check. A matching body is returned
 * unchanged; otherwise it throws an ex-info whose data holds kind :schema-violation, status 400
 * and the failure details as printed strings.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.MapEntry;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.Map;

public final class subscription_routes$validate_body extends AFunction {
    static final Var check = RT.var("schema.core", "check");
    static final Var prStr = RT.var("clojure.core", "pr-str");

    // Returns body when it matches schema; otherwise a 400 whose details explain each failing key.
    public Object invoke(Object body, Object schema) {
        // check returns nil when the body matches, so any non-nil value here is an error
        // description.
        Object error = ((IFn) check.getRawRoot()).invoke(schema, body);
        if (error == null) return body;
        Object details;
        // An error map keeps its keys and has each value printed with pr-str, so every failing key
        // maps to readable text; an error of any other shape is printed whole into one string.
        if (error instanceof Map) {
            IPersistentMap explained = PersistentArrayMap.EMPTY;
            for (ISeq s = RT.seq(error); s != null; s = s.next()) {
                MapEntry entry = (MapEntry) s.first();
                explained = explained.assoc(entry.key(), ((IFn) prStr.getRawRoot()).invoke(entry.val()));
            }
            details = explained;
        } else {
            details = ((IFn) prStr.getRawRoot()).invoke(error);
        }
        throw new ExceptionInfo("The request body does not match the schema",
                RT.map(RT.keyword(null, "kind"), RT.keyword(null, "schema-violation"), RT.keyword(null, "status"), 400,
                        RT.keyword(null, "details"), details));
    }
}
