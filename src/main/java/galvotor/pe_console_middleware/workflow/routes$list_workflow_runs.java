/*
 * Lists workflow runs. A malformed limit or offset gets a 400 answer first. An optional
 * workflow_id filter joins the query, and a successful upstream list is reshaped through the
 * build-list-workflow-runs-payload Var.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Var;

public final class routes$list_workflow_runs extends AFunction {
    static final Var buildListWorkflowRunsPayload =
            RT.var("galvotor.pe-console-middleware.workflow.routes", "build-list-workflow-runs-payload");

    public Object invoke(Object request, Object httpClient, Object host) {
        IPersistentMap query = routes$upstream.paging(request);
        if (query == null) return routes$upstream.pagingError();
        Object workflowId = routes$upstream.param(request, "workflow_id");
        // A workflow_id is forwarded only when present, and it passes as given, without the digit
        // check that paging applies.
        if (workflowId != null) query = query.assoc("workflow_id", workflowId);
        return routes$upstream.call(httpClient, "GET", host + routes$upstream.RUNS, request, null, query,
                (status, body) -> routes$upstream.json(status,
                        ((IFn) buildListWorkflowRunsPayload.getRawRoot()).invoke(body)));
    }
}
