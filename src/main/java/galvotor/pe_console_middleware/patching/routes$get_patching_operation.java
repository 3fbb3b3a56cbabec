package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$get_patching_operation extends AFunction {
    static final Var serviceOperationToMwOperation = RT.var(NS, "service-operation->mw-operation");

    public Object invoke(Object req, Object id, Object httpClient, Object patchingHost) {
        String url = patchingHost + "/v1/operations/" + segment(id);
        return respond(url, upstream(httpClient, "GET", url, req, null, null), new AFn() {
            public Object invoke(Object operation) {
                // The closure captures req, httpClient and patchingHost, so the conversion runs
                // with the same caller and host as the GET.
                return ((IFn) serviceOperationToMwOperation.getRawRoot()).invoke(operation, req, httpClient, patchingHost);
            }
        });
    }
}
