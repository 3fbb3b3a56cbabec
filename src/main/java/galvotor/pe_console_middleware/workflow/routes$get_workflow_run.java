/*
 * Fetches one workflow run by id, with the id URL-encoded as a single path segment, and relays the
 * upstream answer as JSON.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFunction;

public final class routes$get_workflow_run extends AFunction {
    public Object invoke(Object id, Object request, Object httpClient, Object host) {
        return routes$upstream.call(httpClient, "GET", host + routes$upstream.RUNS + "/" + routes$upstream.segment(id),
                request, null, null, routes$upstream::json);
    }
}
