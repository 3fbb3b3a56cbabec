/*
 * Builds the operations payload. It gives mapItems the body, the :operations key and a function
 * that passes each operation, together with the request, HTTP client and patching host, to
 * service-operation->mw-operation.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$build_operations_payload extends AFunction {
    /**
     * Resolved once when the class loads; getRawRoot on each call still sees a redefined root.
     */
    static final Var serviceOperationToMwOperation = RT.var(NS, "service-operation->mw-operation");

    public Object invoke(Object body, Object request, Object httpClient, Object patchingHost) {
        return mapItems(body, RT.keyword(null, "operations"), new AFn() {
            public Object invoke(Object operation) {
                return ((IFn) serviceOperationToMwOperation.getRawRoot()).invoke(operation, request, httpClient, patchingHost);
            }
        });
    }
}
