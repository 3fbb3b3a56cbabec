package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$update_window extends AFunction {
    static final Var buildWindowPayload = RT.var(NS, "build-window-payload");

    public Object invoke(Object request, Object id, Object httpClient, Object patchingHost, Object windowKey) {
        checkUuid(id);
        String url = patchingHost + windowPath(windowKey) + "/" + id;
        Object payload = ((IFn) buildWindowPayload.getRawRoot()).invoke(body(request), windowKey);
        return respond(url, upstream(httpClient, "PUT", url, request, payload, null), new AFn() {
            public Object invoke(Object doc) {
                return window(doc, windowKey);
            }
        });
    }
}
