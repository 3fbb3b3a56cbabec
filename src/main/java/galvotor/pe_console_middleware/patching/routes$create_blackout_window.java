package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$create_blackout_window extends AFunction {
    static final Var buildWindowPayload = RT.var(NS, "build-window-payload");
    static final Var windowKey = RT.var(NS, "blackout-window-key");

    public Object invoke(Object request, Object httpClient, Object patchingHost) {
        Object key = windowKey.getRawRoot();
        String url = patchingHost + windowPath(key);
        Object payload = ((IFn) buildWindowPayload.getRawRoot()).invoke(body(request), key);
        return respond(url, upstream(httpClient, "POST", url, request, payload, null), new AFn() {
            public Object invoke(Object doc) {
                return window(doc, key);
            }
        });
    }
}
