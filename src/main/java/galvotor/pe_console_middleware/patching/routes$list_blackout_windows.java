package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$list_blackout_windows extends AFunction {
    static final Var windowKey = RT.var(NS, "blackout-window-key");

    public Object invoke(Object request, Object httpClient, Object patchingHost) {
        Object key = windowKey.getRawRoot();
        String url = patchingHost + windowPath(key);
        return respond(url, upstream(httpClient, "GET", url, request, null, snake(params(request))), new AFn() {
            public Object invoke(Object list) {
                return mapItems(list, RT.keyword(null, "windows"), new AFn() {
                    public Object invoke(Object doc) {
                        return window(doc, key);
                    }
                });
            }
        });
    }
}
