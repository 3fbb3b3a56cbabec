/*
 * Maps a service window to the console's form by turning its keys to camelCase, including keys in
 * nested maps and lists.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$service_window__GT_mw_window extends AFunction {
    public Object invoke(Object window) {
        return camel(window);
    }
}
