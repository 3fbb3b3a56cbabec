/*
 * Lists patching operations: the request parameters go through snake as the query for
 * /v1/operations, and build-operations-payload converts the list, also receiving the request,
 * client and host.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$list_patching_operations extends AFunction {
    static final Var buildOperationsPayload = RT.var(NS, "build-operations-payload");

    public Object invoke(Object request, Object httpClient, Object patchingHost) {
        String url = patchingHost + "/v1/operations";
        return respond(url, upstream(httpClient, "GET", url, request, null, snake(params(request))), new AFn() {
            public Object invoke(Object list) {
                return ((IFn) buildOperationsPayload.getRawRoot()).invoke(list, request, httpClient, patchingHost);
            }
        });
    }
}
