/*
 * Groups fact rows {:certname :name :value} into one map per node, keyed by certname, and returns
 * them as {:nodes [...]}; each fact name becomes a keyword key holding that fact's value.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentVector;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.util.Map;
import java.util.TreeMap;

public final class routes$build_patching_payload extends AFunction {
    /** Facts rows {:certname :name :value} to {:nodes [{:certname c, <fact name> value ...}]}, by certname. */
    public Object invoke(Object body) {
        // A TreeMap keeps nodes ordered by certname string, so the output vector has a stable
        // order whatever order the rows arrive in.
        Map<String, IPersistentMap> nodes = new TreeMap<>();
        if (body != null)
            for (Object fact : (Iterable<?>) body) {
                // A row without :certname gets the string "null" from String.valueOf, so all such
                // rows collapse into one node.
                String certname = String.valueOf(RT.get(fact, RT.keyword(null, "certname")));
                IPersistentMap node = nodes.getOrDefault(certname, RT.map(RT.keyword(null, "certname"), certname));
                // A later row with the same fact name overwrites the earlier value; rows (a, os,
                // x), (a, kernel, y), (b, os, z) give {:nodes [{:certname "a" :os x :kernel y}
                // {:certname "b" :os z}]}.
                nodes.put(certname, node.assoc(RT.keyword(null, String.valueOf(RT.get(fact, RT.keyword(null, "name")))),
                        RT.get(fact, RT.keyword(null, "value"))));
            }
        IPersistentVector out = PersistentVector.create(nodes.values());
        return RT.map(RT.keyword(null, "nodes"), out);
    }
}
