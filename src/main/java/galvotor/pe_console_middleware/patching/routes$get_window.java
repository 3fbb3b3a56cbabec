package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$get_window extends AFunction {
    public Object invoke(Object request, Object id, Object httpClient, Object patchingHost, Object windowKey) {
        checkUuid(id);
        String url = patchingHost + windowPath(windowKey) + "/" + id;
        return respond(url, upstream(httpClient, "GET", url, request, null, null), new AFn() {
            public Object invoke(Object doc) {
                return window(doc, windowKey);
            }
        });
    }
}
