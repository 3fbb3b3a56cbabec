/*
 * Asks the workflow service to stop one run by posting to that run's /stop path, with the id
 * URL-encoded as one segment.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFunction;

public final class routes$stop_workflow_run extends AFunction {
    public Object invoke(Object id, Object request, Object httpClient, Object host) {
        return routes$upstream.call(httpClient, "POST",
                host + routes$upstream.RUNS + "/" + routes$upstream.segment(id) + "/stop",
                request, null, null, routes$upstream::json);
    }
}
