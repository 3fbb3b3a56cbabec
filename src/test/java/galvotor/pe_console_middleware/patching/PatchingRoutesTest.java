/*
 * Runs the patching console routes in-process against two local HTTP servers started on free
 * ports: a JSON store as the patching-host upstream and a node-data server as the pdb-host. The
 * handler is built once with that config and one client used for both upstreams. It also gets a
 * license client that refuses every entitlement, two RBAC tokens and an entitlement status store
 * that starts disabled. Requests go through call, which adds the route prefix and the
 * full-permission token and asserts the status. body and parse then read the JSON reply with
 * keyword keys. The servers and the status store live for the whole class, so the tests share
 * their state.
 */
package galvotor.pe_console_middleware.patching;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import com.sun.net.httpserver.HttpServer;
import galvotor.http.client.JdkHTTPClient;
import galvotor.pe_console_middleware.EntitlementStatusStore;
import galvotor.trapperkeeper.services.protocols.license_client.LicenseClientService;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerStandIn;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

class PatchingRoutesTest {
    static final String NS = "galvotor.pe-console-middleware.patching.routes";
    static HttpServer store, nodeData;
    static String nodeDataUrl;
    static IFn handler;
    /**
     * Starts as {:enabled false}; the status test checks that refused enable and disable calls
     * leave it that way.
     */
    static final EntitlementStatusStore status = new EntitlementStatusStore(RT.map(k("enabled"), false));

    @BeforeAll
    static void start() throws Exception {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
        store = (HttpServer) galvotor.upstream.JsonStoreServer.start(0);
        nodeData = (HttpServer) galvotor.pdb.NodeDataServer.start(0);
        nodeDataUrl = "http://127.0.0.1:" + nodeData.getAddress().getPort();
        // patching-host points at the store under /patching, and pdb-host at the node-data server.
        Object config = read("{:patching {:patching-host \"http://127.0.0.1:" + store.getAddress().getPort() + "/patching\" :pdb-host \"" + nodeDataUrl + "\"}}");
        // tok carries every permission, while viewer has only activity read, so patching writes
        // are refused for it.
        Object rbac = new RbacConsumerStandIn(read("{:tokens {\"tok\" {:login \"a\" :id \"1\" :permissions [\"*:*:*\"]}"
                + " \"viewer\" {:login \"v\" :id \"2\" :permissions [\"activity:read:*\"]}}}"));
        JdkHTTPClient client = new JdkHTTPClient();
        // The same client serves both upstreams, and REFUSING makes every licence check fail.
        handler = (IFn) fn("patching-api-routes").invoke(config, client, client, LicenseClientService.REFUSING, rbac, status);
    }

    @AfterAll
    static void stop() {
        store.stop(0);
        nodeData.stop(0);
    }

    @Test
    void jobsAreCreatedListedFetchedUpdatedAndDeletedInTheConsoleShape() {
        Map<?, ?> job = body(call("post", "/jobs", "{\"name\":\"nightly\",\"patchGroupId\":\"g\",\"schedule\":{\"cron\":\"0 2 * * *\"}}", null, 201));
        String id = (String) job.get(k("id"));
        assertEquals(read("{:cron \"0 2 * * *\"}"), job.get(k("schedule")));
        assertEquals("g", job.get(k("patchGroupId")));
        // Filtering by patchGroupId lists exactly this job even though the store is shared.
        assertEquals(List.of(job), body(call("get", "/jobs", null, "patchGroupId=g", 200)).get(k("jobs")));
        call("put", "/jobs/" + id, "{\"name\":\"weekly\",\"schedule\":{\"cron\":\"0 2 * * 0\"}}", null, 200);
        assertEquals("weekly", body(call("get", "/jobs/" + id, null, null, 200)).get(k("name")));
        Map<?, ?> warnings = body(call("post", "/jobs/schedule-warnings", "{\"schedule\":{\"cron\":\"0 2 * * 0\"}}", null, 200));
        // The weekly cron draws exactly one warning.
        assertEquals(1, ((List<?>) warnings.get(k("warnings"))).size());
        Object denied = handler.invoke(read("{:request-method :post :uri \"/m/patching/jobs/schedule-warnings\" :headers {\"x-authentication\" \"viewer\"}}"));
        assertEquals(403, RT.get(denied, k("status")));
        // An id ending in an encoded ? must not reach the job: the fetch after it still finds the
        // job.
        handler.invoke(read("{:request-method :delete :uri \"/m/patching/jobs/" + id + "%3F\" :headers {\"x-authentication\" \"tok\"}}"));
        assertEquals("weekly", body(call("get", "/jobs/" + id, null, null, 200)).get(k("name")));
        call("delete", "/jobs/" + id, null, null, 204);
        assertEquals("not-found", body(call("get", "/jobs/" + id, null, null, 404)).get(k("kind")));
        // A job without a name is refused with 400.
        call("post", "/jobs", "{\"description\":\"no name\"}", null, 400);
    }

    @Test
    void groupsPageTheirNodesRetryAndGuardTheirNames() {
        Map<?, ?> group = body(call("post", "/groups", "{\"name\":\"web\",\"nodes\":[\"a\",\"b\",\"c\"]}", null, 201));
        String id = (String) group.get(k("id"));
        // limit 1 with offset 2 over nodes a, b and c gives only c, while total still counts all
        // three.
        Map<?, ?> nodes = body(call("get", "/groups/" + id + "/nodes", null, "limit=1&offset=2", 200));
        assertEquals(read("[{:certname \"c\"}]"), nodes.get(k("nodes")));
        assertEquals(3L, nodes.get(k("total")));
        call("get", "/groups/" + id + "/nodes", null, "limit=-1", 400);
        // limit 0 returns no groups, but total still counts the one matching by name.
        assertEquals(read("{:groups [] :total 1 :limit 0 :offset 0}"), body(call("get", "/groups", null, "name=web&limit=0", 200)));
        assertEquals(false, body(call("get", "/groups/validate-name", null, "name=web", 200)).get(k("valid")));
        // The name counts as valid when the given id is the group that already holds it.
        assertEquals(true, body(call("get", "/groups/validate-name", null, "name=web&id=" + id, 200)).get(k("valid")));
        assertEquals("pending", body(call("post", "/groups/" + id + "/retry", null, null, 200)).get(k("status")));
        call("put", "/groups/" + id, "{\"name\":\"db\"}", null, 200);
        assertEquals("db", body(call("get", "/groups/" + id, null, null, 200)).get(k("name")));
        call("delete", "/groups/" + id, null, null, 204);
    }

    @Test
    void bothWindowKindsGoThroughTheirCycleAndRefuseMalformedIds() {
        // Each window is deleted at the end of its pass, so each list holds only the window just
        // made.
        for (String kind : List.of("/maintenance-windows", "/blackout-windows")) {
            Map<?, ?> window = body(call("post", kind, "{\"name\":\"w\",\"startTime\":\"2031-01-01T00:00:00Z\",\"endTime\":\"2031-01-02T00:00:00Z\"}", null, 201));
            String id = (String) window.get(k("id"));
            assertEquals("2031-01-01T00:00:00Z", window.get(k("startTime")));
            assertEquals(List.of(window), body(call("get", kind, null, null, 200)).get(k("windows")));
            if (kind.startsWith("/blackout")) {
                // The run time falls inside the blackout window just created, so it is invalid.
                Map<?, ?> check = body(call("post", "/jobs/validate-run-time", "{\"runTime\":\"2031-01-01T03:00:00Z\"}", null, 200));
                assertEquals(false, check.get(k("valid")));
            }
            call("put", kind + "/" + id, "{\"name\":\"w2\"}", null, 200);
            assertEquals("w2", body(call("get", kind + "/" + id, null, null, 200)).get(k("name")));
            for (String method : List.of("get", "put", "delete"))
                assertEquals("malformed-id", body(call(method, kind + "/12-ab", "{}", null, 400)).get(k("kind")));
            call("delete", kind + "/" + id, null, null, 204);
        }
    }

    @Test
    void patchingInformationListsOnlyNodesWithThePePatchClass() throws Exception {
        JdkHTTPClient client = new JdkHTTPClient();
        // deref waits for each post, so the facts and resources are loaded before the route asks
        // for them.
        client.post(nodeDataUrl + "/facts", RT.map(k("body"), "[{\"certname\":\"a\",\"name\":\"pe_patch\",\"value\":{\"reboot\":true}},"
                + "{\"certname\":\"a\",\"name\":\"kernel\",\"value\":\"Linux\"},{\"certname\":\"a\",\"name\":\"os\",\"value\":\"x\"},"
                + "{\"certname\":\"b\",\"name\":\"kernel\",\"value\":\"Linux\"}]")).deref();
        client.post(nodeDataUrl + "/resources", RT.map(k("body"), "[{\"certname\":\"a\",\"type\":\"Class\",\"title\":\"Pe_patch\"},"
                + "{\"certname\":\"b\",\"type\":\"Class\",\"title\":\"Other\"}]")).deref();
        Map<?, ?> info = body(call("get", "/information", null, null, 200));
        // Only node a has the class resource, so node b is left out. From a's facts the reply
        // keeps the patch fact and kernel but not os.
        assertEquals(read("[{:certname \"a\" :pe_patch {:reboot true} :kernel \"Linux\"}]"), info.get(k("nodes")));
    }

    @Test
    void statusComesFromTheStoreOrTheFileAndEnablementIsRefusedByTheLicence() throws Exception {
        // With no file given, status comes from the store.
        assertEquals(read("{:enabled false}"), body(call("get", "/status", null, null, 200)));
        Path file = Files.createTempFile("patching-status", ".json");
        Files.writeString(file, "{\"enabled\":true}");
        // Given a file path, the handler returns the file's text unchanged as the body.
        assertEquals("{\"enabled\":true}", RT.get(fn("handle-get-patching-status").invoke(status, file.toString()), k("body")));
        assertEquals(false, fn("patching-enablement-present?").invoke(LicenseClientService.REFUSING));
        for (String path : List.of("/enable", "/disable"))
            assertEquals("missing-entitlement", body(call("post", path, null, null, 403)).get(k("kind")));
        assertEquals(read("{:enabled false}"), status.getStatus());
        // A request with no token is refused with 401.
        Object unsigned = handler.invoke(read("{:request-method :get :uri \"/x/patching/status\" :headers {}}"));
        assertEquals(401, RT.get(unsigned, k("status")));
    }

    @Test
    void payloadsTranslateBetweenTheConsoleAndServiceShapes() {
        Object service = fn("build-create-job-request").invoke(read("{:id \"x\" :patchGroupId \"g\" :schedule {:cron \"c\" :timeZone \"UTC\"}}"));
        // The id is dropped, keys become snake case and the schedule moves under :series;
        // service-job->mw-job turns this back into the console shape.
        assertEquals(read("{:patch_group_id \"g\" :schedule {:series {:cron \"c\" :time_zone \"UTC\"}}}"), service);
        assertEquals(read("{:patchGroupId \"g\" :schedule {:cron \"c\" :timeZone \"UTC\"}}"), fn("service-job->mw-job").invoke(service));
        // The job id comes from the second argument, not from the body.
        assertEquals(read("{:id \"j\" :schedule {:series {:cron \"c\"}}}"), fn("build-update-job-request").invoke(read("{:schedule {:cron \"c\"}}"), "j"));
        assertEquals(read("{:patchingPremiumBlackoutWindow {:start_time \"s\"}}"),
                fn("build-window-payload").invoke(read("{:id \"i\" :startTime \"s\"}"), k("patchingPremiumBlackoutWindow")));
        // A numeric string node count is parsed to a long; anything else gives nil.
        assertEquals(7L, fn("maybe-extract-node-count").invoke(read("{:details {:node_count \"7\"}}")));
        assertNull(fn("maybe-extract-node-count").invoke(read("{:details {:node_count \"many\"}}")));
        Object op = fn("service-operation->mw-operation").invoke(
                read("{:id \"o\" :history [{:node_count 2} {:status \"done\"}]}"), read("{}"), null, null);
        // node_count from the history becomes a top-level nodeCount and is renamed inside its
        // history entry.
        assertEquals(read("{:id \"o\" :nodeCount 2 :history [{:nodeCount 2} {:status \"done\"}]}"), op);
        Object failure = fn("process-request-failure").invoke("u", 503, read("{:status 503 :body \"down\"}"));
        assertEquals(503, RT.get(failure, k("status")));
        // An upstream failure keeps its status and passes the upstream body on as details.
        assertEquals("down", RT.get(parse(failure), k("details")));
        Object unreachable = fn("process-request-failure").invoke("u", 502, RT.map(k("error"), new java.io.IOException("refused")));
        assertEquals(502, RT.get(unreachable, k("status")));
        // A transport error yields the given status with a non-empty message.
        assertFalse(RT.get(parse(unreachable), k("msg")).toString().isEmpty());
    }

    /**
     * Prefixes the path with /console-middleware/patching, sends tok and asserts the status,
     * showing the body when it differs.
     */
    static Object call(String method, String path, String json, String query, int status) {
        Object request = RT.map(k("request-method"), k(method), k("uri"), "/console-middleware/patching" + path,
                k("headers"), RT.map("x-authentication", "tok"), k("query-string"), query,
                k("body"), json == null ? null : new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        Object response = handler.invoke(request);
        assertEquals(status, RT.get(response, k("status")), () -> String.valueOf(RT.get(response, k("body"))));
        return response;
    }

    static Map<?, ?> body(Object response) {
        return (Map<?, ?>) parse(response);
    }

    static Object parse(Object response) {
        // Parses the body as JSON with keyword keys.
        return Clojure.var("clojure.data.json", "read-str").invoke(RT.get(response, k("body")), k("key-fn"), Clojure.var("clojure.core", "keyword"));
    }

    static IFn fn(String name) {
        return Clojure.var(NS, name);
    }

    static Object read(String edn) {
        return Clojure.read(edn);
    }

    static Keyword k(String name) {
        return RT.keyword(null, name);
    }
}
