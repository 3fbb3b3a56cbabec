/*
 * Turns a console group body into the service's create payload: a null body becomes an empty map,
 * snake converts the keys, and :id is removed after conversion.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$build_patch_group_payload extends AFunction {
    public Object invoke(Object body) {
        return ((IPersistentMap) snake(body == null ? RT.map() : body)).without(RT.keyword(null, "id"));
    }
}
