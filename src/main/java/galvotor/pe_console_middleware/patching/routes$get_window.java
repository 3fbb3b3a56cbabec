package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$get_window extends AFunction {
    public Object invoke(Object request, Object id, Object httpClient, Object patchingHost, Object windowKey) {
        // One function serves both window kinds. windowKey chooses both the URL and how the reply
        // is converted.
        String url = windowUrl(patchingHost, id, windowKey);
        return respond(url, upstream(httpClient, "GET", url, request, null, null), window(windowKey));
    }
}
