/*
 * Reshapes a node page from the patching service for the console: mapItems runs each item under
 * :nodes through camel.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.RT;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$build_patch_group_nodes_payload extends AFunction {
    public Object invoke(Object body) {
        return mapItems(body, RT.keyword(null, "nodes"), new AFn() {
            public Object invoke(Object node) {
                return camel(node);
            }
        });
    }
}
