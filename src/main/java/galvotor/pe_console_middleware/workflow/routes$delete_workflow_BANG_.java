/*
 * Deletes one workflow through the workflow service, with the id URL-encoded as a single path
 * segment. Unlike the get route, this function takes the request before the id.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFunction;

public final class routes$delete_workflow_BANG_ extends AFunction {
    public Object invoke(Object request, Object id, Object httpClient, Object host) {
        return routes$upstream.call(httpClient, "DELETE", host + routes$upstream.WORKFLOWS + "/" + routes$upstream.segment(id),
                request, null, null, routes$upstream::json);
    }
}
