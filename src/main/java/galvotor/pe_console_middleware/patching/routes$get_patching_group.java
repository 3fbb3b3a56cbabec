/*
 * Fetches one patch group by GETting /v1/groups/ plus segment(id); respond passes the service's
 * group through camel.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$get_patching_group extends AFunction {
    public Object invoke(Object req, Object id, Object httpClient, Object patchingHost) {
        String url = patchingHost + "/v1/groups/" + segment(id);
        return respond(url, upstream(httpClient, "GET", url, req, null, null), new AFn() {
            public Object invoke(Object group) {
                return camel(group);
            }
        });
    }
}
