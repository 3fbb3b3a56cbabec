/*
 * Reshapes an upstream workflows list answer through listPayload, putting its items under
 * :workflows.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFunction;

public final class routes$build_list_workflows_payload extends AFunction {
    public Object invoke(Object body) {
        return routes$upstream.listPayload(body, "workflows");
    }
}
