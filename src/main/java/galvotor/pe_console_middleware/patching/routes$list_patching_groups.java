/*
 * Lists patch groups by GETting /v1/groups with the console's request parameters converted by
 * snake as the query; each item under :groups in the answer goes through camel.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.RT;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$list_patching_groups extends AFunction {
    public Object invoke(Object request, Object httpClient, Object patchingHost) {
        String url = patchingHost + "/v1/groups";
        return respond(url, upstream(httpClient, "GET", url, request, null, snake(params(request))), new AFn() {
            public Object invoke(Object list) {
                return mapItems(list, RT.keyword(null, "groups"), new AFn() {
                    public Object invoke(Object group) {
                        return camel(group);
                    }
                });
            }
        });
    }
}
