/*
 * Wraps a console window body for the service: a null body becomes an empty map, its keys are
 * converted with snake, ID is removed, and the result is nested under topLevelKey.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$build_window_payload extends AFunction {
    public Object invoke(Object body, Object topLevelKey) {
        return RT.map(topLevelKey, ((IPersistentMap) snake(body == null ? RT.map() : body)).without(ID));
    }
}
