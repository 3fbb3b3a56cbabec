/*
 * Replaces a workflow by id with a PUT of the request's JSON body. A body that is absent, not JSON
 * or not an object gets a 400 answer without any upstream call.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFunction;

public final class routes$update_workflow_BANG_ extends AFunction {
    public Object invoke(Object id, Object request, Object httpClient, Object host) {
        Object body = routes$upstream.readJsonBody(request);
        if (!routes$upstream.isObject(body)) return routes$upstream.notAnObject("");
        return routes$upstream.call(httpClient, "PUT", host + routes$upstream.WORKFLOWS + "/" + routes$upstream.segment(id),
                request, body, null, routes$upstream::json);
    }
}
