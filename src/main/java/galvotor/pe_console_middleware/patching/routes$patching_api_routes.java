/*
 * Builds the Ring handler for the patching API. The :patching config section is read once and
 * captured, with the clients and services, in a Route record shared by every request. Each
 * request's uri is cut into the segments after "patching" and matched on the first segment, the
 * segment count and the HTTP method. A match forwards the call to a function var in NS, by name
 * and with positional arguments. An ExceptionInfo whose data carries :status becomes an error
 * response with that status; any other failure is logged and answered with a 500.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import galvotor.pe_console_middleware.EntitlementStatusStore;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$patching_api_routes extends AFunction {
    static final Keyword PATCHING = RT.keyword(null, "patching");

    /** Config: [:patching :patching-host] (base URL of the patching service), [:patching :pdb-host],
     *  optional [:patching :status-file-path]. The patching service is called with the uncertified
     *  client and the caller's token, the node-data service with the certified client. */
    public Object invoke(Object config, Object httpAsyncCertifiedClient, Object httpAsyncUncertifiedClient,
                         Object licenseClientService, Object rbacService, Object entitlementStatusStore) {
        // RT.get on a missing key or a null map gives nil, so a config without a :patching section
        // leaves all three settings nil.
        Object section = RT.get(config, PATCHING);
        Object patchingHost = RT.get(section, RT.keyword(null, "patching-host"));
        Object pdbHost = RT.get(section, RT.keyword(null, "pdb-host"));
        Object statusFile = RT.get(section, RT.keyword(null, "status-file-path"));
        Route route = new Route(patchingHost, pdbHost, statusFile, httpAsyncCertifiedClient, httpAsyncUncertifiedClient,
                licenseClientService, rbacService, (EntitlementStatusStore) entitlementStatusStore);
        // The dispatcher turns exceptions into responses, so only a response map leaves it.
        IFn handler = new AFn() {
            public Object invoke(Object request) {
                try {
                    return route.handle(request);
                } catch (ExceptionInfo e) {
                    // The exception's data supplies the HTTP status and :kind, and its message
                    // becomes the error text; :status must be a Number and :kind a String.
                    Object status = RT.get(e.getData(), STATUS);
                    // An ExceptionInfo without :status is treated as unexpected and handled like
                    // any other failure.
                    if (status == null) return internal(request, e);
                    return error(((Number) status).intValue(), (String) RT.get(e.getData(), RT.keyword(null, "kind")), e.getMessage(), null);
                } catch (Throwable t) {
                    return internal(request, t);
                }
            }
        };
        // The function returns the dispatcher wrapped by the RBAC service's wrapTokenAccess, not
        // the bare dispatcher.
        return RbacConsumerService.wrapTokenAccess((RbacConsumerService) rbacService, handler);
    }

    /**
     * Logs the failure with the request uri at error level and returns a generic 500 that exposes
     * no exception detail.
     */
    static Object internal(Object request, Throwable t) {
        log("error", t, "Patching route failed: " + RT.get(request, RT.keyword(null, "uri")));
        return error(500, "application-error", "Internal error in the patching routes", null);
    }

    /**
     * Holds the settings and services captured at setup; one instance serves all requests and is
     * never changed.
     */
    record Route(Object patchingHost, Object pdbHost, Object statusFile, Object certified, Object uncertified,
                 Object license, Object rbac, EntitlementStatusStore store) {

        Object handle(Object request) {
            // The request must carry :uri and :request-method, because both are read before the
            // null-path check; a uri with no "patching" segment gives a null path and a 404.
            List<String> path = segments((String) RT.get(request, RT.keyword(null, "uri")));
            String method = ((Keyword) RT.get(request, RT.keyword(null, "request-method"))).getName();
            if (path == null) return notFound(request);
            // Every route that calls the patching service gets the uncertified client; only the
            // information route uses the certified one.
            Object client = uncertified;
            int n = path.size();
            // A uri that ends at "patching" gives an empty path; its first segment "" matches no
            // case and ends in a 404.
            String first = n > 0 ? path.get(0) : "";
            String second = n > 1 ? path.get(1) : null;
            switch (first) {
                case "status":
                    if (n == 1 && method.equals("get")) return run("handle-get-patching-status", store, statusFile);
                    break;
                case "enable":
                case "disable":
                    // enable and disable share one handler, and the first segment picks the flag.
                    if (n == 1 && method.equals("post")) return enablement(first.equals("enable"));
                    break;
                case "information":
                    if (n == 1 && method.equals("get")) return run("retrieve-patching-information", certified, pdbHost);
                    break;
                case "jobs":
                    if (n == 1) return crud(method, request, null, "list-patching-jobs", "create-patching-job", null, null, null);
                    // Fixed sub-paths are tested before the generic id route, but only with their
                    // method: PUT /jobs/defaults falls through to crud as an update of a job with
                    // id "defaults".
                    if (n == 2 && second.equals("defaults") && method.equals("get")) return run("get-patch-job-defaults", request, client, patchingHost);
                    if (n == 2 && second.equals("run-times") && method.equals("get")) return run("resolve-job-run-times", request, client, patchingHost);
                    if (n == 2 && second.equals("validate-run-time") && method.equals("post")) return run("validate-run-time", request, client, patchingHost);
                    if (n == 2 && second.equals("schedule-warnings") && method.equals("post"))
                        return run("handle-check-job-schedule-warnings", request, rbac, client, patchingHost);
                    if (n == 2) return crud(method, request, second, null, null, "get-patching-job", "update-patching-job", "delete-patching-job");
                    break;
                case "groups":
                    if (n == 1) return crud(method, request, null, "list-patching-groups", "create-patching-group", null, null, null);
                    if (n == 2 && second.equals("validate-name") && method.equals("get")) return run("validate-patch-group-name", request, client, patchingHost);
                    if (n == 2) return crud(method, request, second, null, null, "get-patching-group", "update-patching-group", "delete-patching-group");
                    // The group-nodes route takes limit and offset from the request params as they
                    // are; get-patching-group-nodes checks them.
                    if (n == 3 && path.get(2).equals("nodes") && method.equals("get")) {
                        Object params = params(request);
                        return run("get-patching-group-nodes", request, second, client, patchingHost, RT.get(params, LIMIT), RT.get(params, OFFSET));
                    }
                    if (n == 3 && path.get(2).equals("retry") && method.equals("post")) return run("retry-patching-group", request, second, client, patchingHost);
                    break;
                case "maintenance-windows":
                case "blackout-windows":
                    // The window kind builds the function names: "maintenance-windows" with GET
                    // and no id calls list-maintenance-windows.
                    String kind = first.startsWith("maintenance") ? "maintenance" : "blackout";
                    if (n == 1) return crud(method, request, null, "list-" + kind + "-windows", "create-" + kind + "-window", null, null, null);
                    if (n == 2) return crud(method, request, second, null, null, "get-" + kind + "-window", "update-" + kind + "-window", "delete-" + kind + "-window");
                    break;
                case "operations":
                    if (n == 1 && method.equals("get")) return run("list-patching-operations", request, client, patchingHost);
                    if (n == 2 && method.equals("get")) return run("get-patching-operation", request, second, client, patchingHost);
                    break;
                case "nodes":
                    if (n == 3 && path.get(2).equals("summary") && method.equals("get")) return run("get-node-patch-summary", request, second, client, patchingHost);
                    break;
            }
            // Any segment, count or method combination not matched above ends here.
            return notFound(request);
        }

        /**
         * Picks the function for a collection (no id: GET lists, POST creates) or an item (id:
         * GET, PUT, DELETE). Any other method gives a 405; for example, DELETE /groups finds no
         * name and answers "DELETE is not allowed here".
         */
        Object crud(String method, Object request, String id, String list, String create, String get, String update, String delete) {
            String name = id == null
                    ? (method.equals("get") ? list : method.equals("post") ? create : null)
                    : (method.equals("get") ? get : method.equals("put") ? update : method.equals("delete") ? delete : null);
            if (name == null) return error(405, "method-not-allowed", method.toUpperCase() + " is not allowed here", null);
            // Collection functions take (request, client, host) and item functions take (request,
            // id, client, host), always with the uncertified client.
            return id == null ? run(name, request, uncertified, patchingHost) : run(name, request, id, uncertified, patchingHost);
        }

        /**
         * Checks the license through the patching-enablement-present? var, where nil and false
         * both count as missing. On success it stores {:enabled flag} and answers with the status
         * the store then returns, not with the map it was given.
         */
        Object enablement(boolean enable) {
            if (!RT.booleanCast(((IFn) RT.var(NS, "patching-enablement-present?").getRawRoot()).invoke(license)))
                return error(403, "missing-entitlement", "The license lacks the PREMIUM_PATCHING entitlement", null);
            store.setStatus(RT.map(RT.keyword(null, "enabled"), enable));
            return json(200, store.getStatus());
        }

        /**
         * Looks up the named var in NS on every call, so a redefined function takes effect
         * immediately, and applies it to args in order.
         */
        static Object run(String var, Object... args) {
            return ((IFn) RT.var(NS, var).getRawRoot()).applyTo(RT.seq(args));
        }

        static Object notFound(Object request) {
            return error(404, "not-found", "No patching route " + RT.get(request, RT.keyword(null, "uri")), null);
        }

        /** The decoded path segments after the mount path's "patching" segment; null when there is none. */
        static List<String> segments(String uri) {
            List<String> out = null;
            for (String part : uri.split("/")) {
                if (part.isEmpty()) continue;
                if (out != null) out.add(URLDecoder.decode(part, StandardCharsets.UTF_8));
                else if (part.equals("patching")) out = new ArrayList<>();
            }
            return out;
        }
    }
}
