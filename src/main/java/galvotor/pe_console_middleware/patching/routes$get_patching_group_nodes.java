/*
 * Lists a patch group's nodes: optional limit and offset are checked and sent as query parameters
 * to /v1/groups/<id>/nodes, and build-patch-group-nodes-payload shapes the answer through respond.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$get_patching_group_nodes extends AFunction {
    static final Var buildPatchGroupNodesPayload = RT.var(NS, "build-patch-group-nodes-payload");

    public Object invoke(Object request, Object id, Object httpClient, Object patchingHost, Object limit, Object offset) {
        IPersistentMap query = PersistentHashMap.EMPTY;
        // A parameter is only sent when the caller supplied it, so the service applies its own
        // defaults otherwise.
        if (limit != null) query = query.assoc(LIMIT, count("limit", limit));
        if (offset != null) query = query.assoc(OFFSET, count("offset", offset));
        String url = patchingHost + "/v1/groups/" + segment(id) + "/nodes";
        return respond(url, upstream(httpClient, "GET", url, request, null, query), (IFn) buildPatchGroupNodesPayload.getRawRoot());
    }

    /**
     * Parses a non-null limit or offset as a long: "5" gives 5, while "-1", "1.5" or "abc" throw a
     * 400 that names the parameter.
     */
    static long count(String name, Object value) {
        try {
            long n = Long.parseLong(value.toString());
            if (n >= 0) return n;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw failure(400, "malformed-request", name + " must be a whole number of at least 0");
    }
}
