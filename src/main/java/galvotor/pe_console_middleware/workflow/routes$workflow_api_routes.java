/*
 * Builds the Ring handler for the console's workflow API. Each request's path and method are
 * matched against the routing patterns and dispatched to a route function through its Var, after
 * query-string params are merged into :params. The enable path instead checks the license
 * entitlement and updates the entitlement status store. Any throwable from routing is logged and
 * answered with 500, and the whole router sits behind the RBAC consumer's token-access wrapper.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.pe_console_middleware.EntitlementStatusStore;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class routes$workflow_api_routes extends AFunction {
    static final String NS = "galvotor.pe-console-middleware.workflow.routes";
    static final Var entitlementPresent = RT.var(NS, "advanced-orchestration-entitlement-present?");
    static final Var createWorkflow = RT.var(NS, "create-workflow!");
    static final Var updateWorkflow = RT.var(NS, "update-workflow!");
    static final Var getWorkflow = RT.var(NS, "get-workflow");
    static final Var deleteWorkflow = RT.var(NS, "delete-workflow!");
    static final Var listWorkflows = RT.var(NS, "list-workflows");
    static final Var createWorkflowRun = RT.var(NS, "create-workflow-run!");
    static final Var getWorkflowRun = RT.var(NS, "get-workflow-run");
    static final Var stopWorkflowRun = RT.var(NS, "stop-workflow-run");
    static final Var listWorkflowRuns = RT.var(NS, "list-workflow-runs");
    // The mount path of the handler comes before these, so they match the end of the :uri.
    static final Pattern WORKFLOWS = Pattern.compile(".*/workflow/workflows");
    static final Pattern WORKFLOW = Pattern.compile(".*/workflow/workflows/([^/]+)");
    static final Pattern RUNS = Pattern.compile(".*/workflow/runs");
    static final Pattern RUN = Pattern.compile(".*/workflow/runs/([^/]+)");
    static final Pattern RUN_STOP = Pattern.compile(".*/workflow/runs/([^/]+)/stop");
    static final Pattern ENABLE = Pattern.compile(".*/workflow/enable");

    public Object invoke(Object config, Object httpAsyncCertifiedClient, Object licenseClientService,
                         Object rbacService, Object entitlementStatusStore) {
        // The host is read once, when the handler is built, and every request uses this [:workflow
        // :host] value as the base of its upstream URLs.
        Object host = RT.get(RT.get(config, RT.keyword(null, "workflow")), RT.keyword(null, "host"));
        IFn routes = new AFn() {
            public Object invoke(Object request) {
                try {
                    return route(request, httpAsyncCertifiedClient, host, licenseClientService,
                            (EntitlementStatusStore) entitlementStatusStore);
                } catch (Throwable thrown) {
                    routes$upstream.logError(thrown, "Workflow route failed: " + RT.get(request, RT.keyword(null, "uri")));
                    return routes$upstream.error(500, "application-error", "Internal error in the workflow routes", null);
                }
            }
        };
        // Token access wraps the whole router, so whatever it does to a request happens before any
        // path is matched.
        return RbacConsumerService.wrapTokenAccess((RbacConsumerService) rbacService, routes);
    }

    static Object route(Object request, Object client, Object host, Object licenseClientService,
                        EntitlementStatusStore store) {
        // Trailing slashes are dropped, so "/x/workflow/workflows/" matches the same way as
        // "/x/workflow/workflows".
        String uri = ((String) RT.get(request, RT.keyword(null, "uri"))).replaceAll("/+$", "");
        // This is the name of the Ring method keyword; for example, :get gives "get", which is
        // compared below in lower case.
        String method = ((Keyword) RT.get(request, RT.keyword(null, "request-method"))).getName();
        // Query-string values are merged over the existing :params, so paging and workflow_id are
        // found by param under keyword keys.
        IPersistentMap withParams = ((IPersistentMap) request).assoc(routes$upstream.PARAMS,
                queryParams(RT.get(request, routes$upstream.PARAMS), (String) RT.get(request, RT.keyword(null, "query-string"))));
        Matcher m;
        if (WORKFLOWS.matcher(uri).matches()) {
            if (method.equals("get")) return call(listWorkflows, withParams, client, host);
            if (method.equals("post")) return call(createWorkflow, withParams, client, host);
        } else if ((m = WORKFLOW.matcher(uri)).matches()) {
            String id = m.group(1);
            if (method.equals("get")) return call(getWorkflow, id, withParams, client, host);
            if (method.equals("put")) return call(updateWorkflow, id, withParams, client, host);
            // The argument order follows each route function: delete takes the request before the
            // id, while get and update take the id first.
            if (method.equals("delete")) return call(deleteWorkflow, withParams, id, client, host);
        } else if (RUNS.matcher(uri).matches()) {
            if (method.equals("get")) return call(listWorkflowRuns, withParams, client, host);
            if (method.equals("post")) return call(createWorkflowRun, withParams, client, host);
        } else if ((m = RUN.matcher(uri)).matches()) {
            if (method.equals("get")) return call(getWorkflowRun, m.group(1), withParams, client, host);
        } else if ((m = RUN_STOP.matcher(uri)).matches()) {
            if (method.equals("post")) return call(stopWorkflowRun, m.group(1), withParams, client, host);
        } else if (ENABLE.matcher(uri).matches()) {
            if (method.equals("post")) return enable(licenseClientService, store);
        } else {
            return routes$upstream.error(404, "not-found", "No workflow route " + uri, null);
        }
        // A known path whose method has no handler falls out of its branch to here; for example,
        // PATCH on .../workflow/workflows gives "PATCH is not allowed on ...".
        return routes$upstream.error(405, "method-not-allowed", method.toUpperCase() + " is not allowed on " + uri, null);
    }

    static Object enable(Object licenseClientService, EntitlementStatusStore store) {
        // Without the entitlement, the store is left unchanged and the answer is 403.
        if (!RT.booleanCast(((IFn) entitlementPresent.getRawRoot()).invoke(licenseClientService)))
            return routes$upstream.error(403, "missing-entitlement",
                    "The license lacks the ADVANCED_ORCHESTRATION entitlement", null);
        store.setStatus(RT.map(RT.keyword(null, "enabled"), true));
        return routes$upstream.json(200, store.getStatus());
    }

    static Object call(Var function, Object... args) {
        // The function is looked up through its Var at each call, so a redefinition takes effect,
        // and it is applied to args in order.
        return ((IFn) function.getRawRoot()).applyTo(RT.seq(args));
    }

    static Object queryParams(Object params, String queryString) {
        // Existing :params are kept only when they form a persistent map; anything else is
        // replaced by an empty map.
        IPersistentMap result = params instanceof IPersistentMap ? (IPersistentMap) params : PersistentHashMap.EMPTY;
        if (queryString == null || queryString.isEmpty()) return result;
        for (String pair : queryString.split("&")) {
            int eq = pair.indexOf('=');
            // Both the name and the value are URL-decoded, so "+" becomes a space, and a pair with
            // no '=' gets the empty string as its value.
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // Keys become keywords, and a later duplicate overwrites an earlier one. For example,
            // "limit=5&workflow_id=a%2Fb" gives {:limit "5" :workflow_id "a/b"}.
            result = result.assoc(RT.keyword(null, name), value);
        }
        return result;
    }
}
