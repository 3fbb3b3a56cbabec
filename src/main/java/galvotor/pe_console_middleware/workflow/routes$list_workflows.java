/*
 * Lists workflows page by page, and paging rejects a malformed limit or offset with 400 before any
 * call. A successful upstream list is reshaped by the build-list-workflows-payload Var, which is
 * read at each call, so a redefinition takes effect.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Var;

public final class routes$list_workflows extends AFunction {
    static final Var buildListWorkflowsPayload =
            RT.var("galvotor.pe-console-middleware.workflow.routes", "build-list-workflows-payload");

    public Object invoke(Object request, Object httpClient, Object host) {
        IPersistentMap paging = routes$upstream.paging(request);
        if (paging == null) return routes$upstream.pagingError();
        return routes$upstream.call(httpClient, "GET", host + routes$upstream.WORKFLOWS, request, null, paging,
                (status, body) -> routes$upstream.json(status,
                        ((IFn) buildListWorkflowsPayload.getRawRoot()).invoke(body)));
    }
}
