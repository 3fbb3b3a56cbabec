/*
 * Starts a workflow run by posting the request's JSON body to the runs endpoint. The body must be
 * an object whose workflow_id is a non-blank string; otherwise the answer is 400 and no upstream
 * call is made.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFunction;

public final class routes$create_workflow_run_BANG_ extends AFunction {
    public Object invoke(Object request, Object httpClient, Object host) {
        Object body = routes$upstream.readJsonBody(request);
        Object workflowId = clojure.lang.RT.get(body, "workflow_id");
        if (!routes$upstream.isObject(body) || !(workflowId instanceof String) || ((String) workflowId).isBlank())
            return routes$upstream.notAnObject(" with a workflow_id");
        return routes$upstream.call(httpClient, "POST", host + routes$upstream.RUNS, request, body, null,
                routes$upstream::json);
    }
}
