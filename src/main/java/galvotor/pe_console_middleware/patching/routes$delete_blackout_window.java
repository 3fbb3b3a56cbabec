/*
 * Deletes a blackout window by id through deleteWindow, using the root value of the
 * blackout-window-key var from NS.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$delete_blackout_window extends AFunction {
    static final Var windowKey = RT.var(NS, "blackout-window-key");

    public Object invoke(Object req, Object id, Object httpClient, Object patchingHost) {
        return deleteWindow(req, id, httpClient, patchingHost, windowKey.getRawRoot());
    }
}
