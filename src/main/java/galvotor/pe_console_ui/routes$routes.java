package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.IFn;

/** Tries each route in order and answers with the first response that isn't nil. */
public final class routes$routes extends AFunction {
    private final IFn[] routes;

    public routes$routes(IFn... routes) {
        this.routes = routes;
    }

    public Object invoke(Object request) {
        // Routes run in array order. If every route returns nil, this returns nil and leaves the
        // caller to decide.
        for (IFn route : routes) {
            Object response = route.invoke(request);
            if (response != null) return response;
        }
        return null;
    }
}
