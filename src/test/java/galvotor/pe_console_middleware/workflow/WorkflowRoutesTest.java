/*
 * These tests call the Clojure workflow-api-routes handler directly with Ring-style request maps.
 * The handler talks to a JsonStoreServer that acts as the upstream workflow service. Each test
 * gets its own upstream on a free port and a handler bound to it. The call helper builds each
 * request, asserts the status, and parses a JSON-object body into a string-keyed map. The license
 * client refuses and the shared status store starts disabled, so enabling is expected to fail.
 */
package galvotor.pe_console_middleware.workflow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import com.sun.net.httpserver.HttpServer;
import galvotor.http.client.JdkHTTPClient;
import galvotor.pe_console_middleware.EntitlementStatusStore;
import galvotor.trapperkeeper.services.protocols.license_client.LicenseClientService;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerStandIn;
import galvotor.upstream.JsonStoreServer;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorkflowRoutesTest {
    static final String NS = "galvotor.pe-console-middleware.workflow.routes";
    /**
     * clojure.data.json's read-str keeps object keys as strings and reads integers as Long, which
     * is why tests use get("id") and compare against values like 2L.
     */
    static final IFn READ = Clojure.var("clojure.data.json", "read-str");
    HttpServer upstream;
    /**
     * The same store instance goes to the handler, so a test can inspect it after a refused enable
     * and see it still holds enabled false.
     */
    EntitlementStatusStore status = new EntitlementStatusStore(RT.map(RT.keyword(null, "enabled"), false));
    IFn handler;

    @BeforeEach
    void start() throws Exception {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
        // Port 0 lets the OS pick a free port, and the handler's host URL is built from the port
        // actually bound.
        upstream = (HttpServer) JsonStoreServer.start(0);
        handler = routes("http://127.0.0.1:" + upstream.getAddress().getPort());
    }

    @AfterEach
    void stop() {
        upstream.stop(0);
    }

    /**
     * Only the token "tok" is known to the rbac consumer; call() sends it unless a test passes
     * another handler or a null token.
     */
    IFn routes(String host) {
        return (IFn) Clojure.var(NS, "workflow-api-routes").invoke(
                RT.map(RT.keyword(null, "workflow"), RT.map(RT.keyword(null, "host"), host)), new JdkHTTPClient(),
                LicenseClientService.REFUSING,
                new RbacConsumerStandIn(RT.map(RT.keyword(null, "tokens"), RT.map("tok", RT.map()))), status);
    }

    Map<?, ?> call(String method, String path, String query, String body, int expectedStatus) {
        return call(handler, "tok", method, path, query, body, expectedStatus);
    }

    /**
     * A null token sends an empty header map. A null body sends no body, and any other body
     * becomes a UTF-8 stream as a Ring body would be. Paths are given relative to
     * /console/workflow.
     */
    static Map<?, ?> call(IFn handler, String token, String method, String path, String query, String body, int expected) {
        Map<?, ?> response = (Map<?, ?>) handler.invoke(RT.map(RT.keyword(null, "request-method"), RT.keyword(null, method),
                RT.keyword(null, "uri"), "/console/workflow" + path, RT.keyword(null, "query-string"), query,
                RT.keyword(null, "headers"), token == null ? RT.map() : RT.map("x-authentication", token),
                RT.keyword(null, "body"), body == null ? null : new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))));
        // The whole response is the failure message, so a wrong status shows the body that
        // explains it.
        assertEquals(expected, ((Number) response.get(RT.keyword(null, "status"))).intValue(), String.valueOf(response));
        Object text = response.get(RT.keyword(null, "body"));
        // Only bodies starting with "{" are parsed. Empty 204 bodies and non-object bodies give
        // null, which is why the delete step asserts null.
        return text == null || !text.toString().startsWith("{") ? null : (Map<?, ?>) READ.invoke(text);
    }

    @Test
    void workflowsAreCreatedListedInPagesFetchedUpdatedAndDeleted() {
        String id = (String) call("post", "/workflows", null, "{\"name\":\"first\"}", 201).get("id");
        call("post", "/workflows", null, "{\"name\":\"second\"}", 201);
        // With workflows first and second stored, limit=1&offset=1 skips one and returns only
        // second, while total still counts both.
        Map<?, ?> page = call("get", "/workflows", "limit=1&offset=1", null, 200);
        assertEquals(List.of("second", 2L, 1L, 1L), List.of(((Map<?, ?>) ((List<?>) page.get("workflows")).get(0)).get("name"),
                page.get("total"), page.get("limit"), page.get("offset")));
        assertEquals("first", call("get", "/workflows/" + id, null, null, 200).get("name"));
        assertEquals("renamed", call("put", "/workflows/" + id, null, "{\"name\":\"renamed\"}", 200).get("name"));
        assertEquals(null, call("delete", "/workflows/" + id, null, null, 204));
        Map<?, ?> gone = call("get", "/workflows/" + id, null, null, 404);
        // Errors relayed from the workflow service carry their own kind, workflow-service-error,
        // and keep the upstream kind under details.
        assertEquals(List.of("workflow-service-error", "not-found"),
                List.of(gone.get("kind"), ((Map<?, ?>) gone.get("details")).get("kind")));
    }

    @Test
    void runsAreCreatedListedByWorkflowFetchedAndStopped() {
        String workflow = (String) call("post", "/workflows", null, "{\"name\":\"deploy\"}", 201).get("id");
        String other = (String) call("post", "/workflows", null, "{\"name\":\"other\"}", 201).get("id");
        Map<?, ?> run = call("post", "/runs", null, "{\"workflow_id\":\"" + workflow + "\"}", 201);
        call("post", "/runs", null, "{\"workflow_id\":\"" + other + "\"}", 201);
        // Filtering by workflow_id leaves out the run created for other, so total is 1 and the
        // list holds exactly the map returned on creation.
        Map<?, ?> listed = call("get", "/runs", "workflow_id=" + workflow, null, 200);
        assertEquals(List.of(1L, List.of(run)), List.of(listed.get("total"), listed.get("runs")));
        assertEquals(run, call("get", "/runs/" + run.get("id"), null, null, 200));
        assertEquals("stopped", call("post", "/runs/" + run.get("id") + "/stop", null, null, 200).get("state"));
    }

    @Test
    void enablementIsRefusedWithoutTheEntitlement() {
        Map<?, ?> refused = call("post", "/enable", null, null, 403);
        assertEquals("The license lacks the ADVANCED_ORCHESTRATION entitlement", refused.get("msg"));
        assertEquals(RT.map(RT.keyword(null, "enabled"), false), status.getStatus());
        IFn present = Clojure.var(NS, "advanced-orchestration-entitlement-present?");
        assertEquals(false, present.invoke(LicenseClientService.REFUSING));
        // A license client that throws is expected to count as lacking the entitlement rather than
        // letting the exception escape.
        assertEquals(false, present.invoke((LicenseClientService) () -> { throw new IllegalStateException("no cache"); }));
    }

    @Test
    void badRequestsAreRefusedBeforeTheWorkflowService() {
        // No token gives 401, and the following requests show validation answering 400, 405 or 404
        // for bad input, methods and paths.
        call(handler, null, "get", "/workflows", null, null, 401);
        call("get", "/workflows", "limit=-1", null, 400);
        call("post", "/workflows", null, "[1]", 400);
        assertEquals("malformed-request", call("post", "/workflows", null, "garbage", 400).get("kind"));
        call("post", "/runs", null, "{\"name\":\"no workflow\"}", 400);
        call("patch", "/workflows", null, null, 405);
        call("get", "/unknown", null, null, 404);
    }

    @Test
    void aCookieTokenIsPassedOnToTheWorkflowService() throws Exception {
        // A one-element array lets the exchange lambda hand the received header back to the test
        // thread.
        String[] seen = new String[1];
        HttpServer capture = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", exchange -> {
            seen[0] = exchange.getRequestHeaders().getFirst("X-Authentication");
            // A length of -1 sends the 204 with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        capture.start();
        try {
            // The request has no x-authentication header, only an auth-token cookie among others.
            // The handler is expected to forward that value as X-Authentication, and only the
            // captured header is checked.
            routes("http://127.0.0.1:" + capture.getAddress().getPort()).invoke(RT.map(RT.keyword(null, "request-method"),
                    RT.keyword(null, "delete"), RT.keyword(null, "uri"), "/console/workflow/workflows/1",
                    RT.keyword(null, "headers"), RT.map("cookie", "lang=en; auth-token=tok")));
        } finally {
            // Stopping in finally frees the capture server even if the handler throws.
            capture.stop(0);
        }
        assertEquals("tok", seen[0]);
    }

    @Test
    void anUnreachableWorkflowServiceAnswers502() {
        // Port 1 on loopback is expected to refuse connections, and that failure must map to 502
        // with kind workflow-service-unavailable.
        assertEquals("workflow-service-unavailable",
                call(routes("http://127.0.0.1:1"), "tok", "get", "/workflows", null, null, 502).get("kind"));
    }
}
