/*
 * Shared update for both window kinds: it validates id as a UUID, builds the payload from the body
 * for windowKey, PUTs it and answers the window in the console's form.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IFn;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$update_window extends AFunction {
    public Object invoke(Object request, Object id, Object httpClient, Object patchingHost, Object windowKey) {
        String url = windowUrl(patchingHost, id, windowKey);
        Object payload = ((IFn) buildWindowPayload.getRawRoot()).invoke(body(request), windowKey);
        return respond(url, upstream(httpClient, "PUT", url, request, payload, null), window(windowKey));
    }
}
