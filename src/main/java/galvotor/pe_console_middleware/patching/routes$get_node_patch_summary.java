/*
 * Fetches one node's patch summary: it GETs /v1/nodes with certname as the query, parses the body
 * and returns the first entry under ITEMS, camel-converted, as a 200.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.util.List;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$get_node_patch_summary extends AFunction {
    public Object invoke(Object req, Object node, Object httpClient, Object patchingHost) {
        String url = patchingHost + "/v1/nodes";
        Object response = upstream(httpClient, "GET", url, req, null, RT.map(RT.keyword(null, "certname"), node));
        // A failed upstream answer is handed to failed before the body is parsed.
        if (!succeeded(response)) return failed(url, response);
        Object items = RT.get(parse(RT.get(response, BODY)), ITEMS);
        // A missing or empty item list becomes a 404 that names the node.
        if (items == null || ((List<?>) items).isEmpty())
            return error(404, "not-found", "No patch summary for node " + node, null);
        // Only the first item is returned; any further matches are ignored.
        return json(200, camel(((List<?>) items).get(0)));
    }
}
