/*
 * Deletes a patch group by sending DELETE to /v1/groups/ plus segment(id), and passes the result
 * to deleted.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$delete_patching_group extends AFunction {
    public Object invoke(Object req, Object id, Object httpClient, Object patchingHost) {
        String url = patchingHost + "/v1/groups/" + segment(id);
        return deleted(url, upstream(httpClient, "DELETE", url, req, null, null));
    }
}
