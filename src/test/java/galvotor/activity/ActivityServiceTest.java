/*
 * End-to-end tests of the activity services: a local HTTP receiver records webhook posts, initdb
 * prepares the schema, and a second host runs the activity and reporting services behind a web
 * router with a fixed token. One test follows a reported commit to a signed callback and its
 * re-send after a requeue; the other checks that status waits out the database check when the
 * database never answers.
 */
package galvotor.activity;

import clojure.java.api.Clojure;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import com.sun.net.httpserver.HttpServer;
import galvotor.trapperkeeper.services.ConfigService;
import galvotor.trapperkeeper.services.Host;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

@Timeout(120)
class ActivityServiceTest {
    /**
     * DB goes into config text by its string form and straight to clojure.java.jdbc, so its
     * printed form must read back as the same db spec.
     */
    static final Object DB = TestDatabase.DB;
    static final String SECRET = "e2e-secret";
    /**
     * Shared between the receiver's handler thread and the tests; each element holds a request
     * body and its X-Puppet-Signature header.
     */
    static final BlockingQueue<String[]> received = new LinkedBlockingQueue<>();
    static HttpServer receiver;
    static Host host;
    static String base;
    static final HttpClient http = HttpClient.newHttpClient();

    @BeforeAll
    static void boot() throws Exception {
        // Port 0 lets the OS pick a free port, read back later when the hook URL is built.
        receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/hook", exchange -> {
            received.add(new String[]{new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    exchange.getRequestHeaders().getFirst("X-Puppet-Signature")});
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        receiver.start();
        // initdb creates the schema and stops its host itself (else the class timeout fails).
        Host initdb = Host.boot(Clojure.read("{:bootstrap [galvotor.activity.services/initdb] :activity {:database " + DB + "}}"));
        // The service host boots only after this returns, so it finds the schema in place.
        initdb.awaitStopped();
        // The token "tok" maps to an admin with the subscription permission, and send puts it in
        // every request's X-Authentication header.
        host = Host.boot(Clojure.read("{:bootstrap [galvotor.activity.services/activity-service"
                + " galvotor.activity.services/activity-reporting-service]"
                + " :webserver {:host \"127.0.0.1\" :port 0}"
                + " :web-router-service {:ActivityService \"/activity-api\"}"
                + " :rbac-consumer {:tokens {\"tok\" {:login \"admin\" :id \"a1\" :permissions [\"activity:manage_subscriptions:*\"]}}}"
                + " :activity {:database " + DB + " :encryption-key \"e2e-key\"}}"));
        base = "http://127.0.0.1:" + host.webPort() + "/activity-api/v1/subscriptions";
    }

    @AfterAll
    static void stop() {
        if (host != null) host.stop();
        if (receiver != null) receiver.stop(0);
    }

    /**
     * Every request carries a JSON content type and the token; a null body sends an empty request.
     */
    static HttpResponse<String> send(String method, String url, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .header("Content-Type", "application/json").header("X-Authentication", "tok");
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void reportedActivityReachesTheSubscriberAsASignedPost() throws Exception {
        // A fresh service id keeps this run's rows apart and lets cleanup delete only them.
        String serviceId = "e2e-" + UUID.randomUUID();
        String hook = "http://127.0.0.1:" + receiver.getAddress().getPort() + "/hook";
        HttpResponse<String> created = send("POST", base, "{\"service_id\":\"" + serviceId + "\",\"callback_url\":\""
                + hook + "\",\"secret\":\"" + SECRET + "\"}");
        assertEquals(201, created.statusCode(), created.body());
        // The created subscription's id is used for the update below and for deleting it
        // afterwards.
        String id = (String) RT.get(Clojure.var("clojure.data.json", "read-str").invoke(created.body()), "id");
        try {
            Object bundle = Clojure.read("{:commit {:service {:id \"" + serviceId + "\"} :subject {:type \"users\" :id \"u1\""
                    + " :name \"admin\"} :objects [{:type \"node\" :id \"n1\" :name \"web01\"}] :timestamp \"2026-01-01T00:00:00Z\"}"
                    + " :events [{:type \"node_changed\" :what \"node\" :description \"changed\" :message \"m\"}]}");
            Clojure.var("galvotor.activity.reporting", "report-activity!")
                    .invoke(host.service(RT.keyword(null, "ActivityReportingService")), bundle);
            // poll gives null after 30 s without a delivery, which the next assertion reports.
            String[] delivery = received.poll(30, TimeUnit.SECONDS);
            assertNotNull(delivery, "no callback arrived");
            assertTrue(delivery[0].contains(serviceId), delivery[0]);
            // The header must equal hmac-sha256 of the raw body, keyed by the subscription secret.
            assertEquals(Clojure.var("galvotor.activity.encryption", "hmac-sha256").invoke(SECRET, delivery[0]), delivery[1]);

            // The row, once marked delivered, made pending and overdue again is re-sent by the requeue.
            Object update = RT.vector("UPDATE activity_callback_deliveries SET status = 'pending', updated_at = now()"
                    + " - interval '1 hour' WHERE subscription_id = ? AND status = 'delivered'", UUID.fromString(id));
            // execute! answers a list of update counts; a first count of 0 means the row is not
            // marked delivered yet, so this retries every 100 ms for up to 5 s.
            for (int i = 0; i < 50 && RT.first(Clojure.var("clojure.java.jdbc", "execute!").invoke(DB, update)).equals(0); i++)
                Thread.sleep(100);
            Clojure.var("galvotor.activity.services", "requeue-overdue-deliveries!")
                    .invoke(host.service(RT.keyword(null, "ActivityService")), 60000L);
            String[] again = received.poll(30, TimeUnit.SECONDS);
            assertNotNull(again, "the overdue delivery was not re-sent");
            assertEquals(delivery[0], again[0]);
        } finally {
            // Cleanup runs even after a failed assertion, removing the subscription and this
            // service's commits.
            send("DELETE", base + "/" + id, null);
            Clojure.var("clojure.java.jdbc", "execute!").invoke(DB, RT.vector("DELETE FROM commits WHERE service_id = ?", serviceId));
        }
    }

    @Test
    void statusAnswersWithTheDatabaseCheckWithinItsTimeout() throws Exception {
        IFn status = Clojure.var("galvotor.activity.services", "status");
        // The booted host's database is reachable, so status reports :running.
        Object up = status.invoke(host.service(RT.keyword(null, "ActivityService")), RT.keyword(null, "info"));
        assertEquals(RT.keyword(null, "running"), RT.get(up, RT.keyword(null, "state")));

        // A database that accepts connections and never answers.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Object config = Clojure.read("{:activity {:database {:dbtype \"postgresql\" :host \"127.0.0.1\" :port "
                + silent.getLocalPort() + " :dbname \"none\" :user \"none\" :password \"none\"}}}");
        // The service is built directly, apart from the host, with a stub ConfigService and an
        // empty context atom; get_in_config reads only the first key of the path.
        services$activity_service_instance unreachable = new services$activity_service_instance(RT.map(
                RT.keyword(null, "ConfigService"), new ConfigService() {
                    public Object get_config() { return config; }
                    public Object get_in_config(Object ks) { return RT.get(config, RT.first(ks)); }
                }), new Atom(PersistentArrayMap.EMPTY));
        // init's result is stored as the context before status reads it.
        unreachable.context.reset(unreachable.init(PersistentArrayMap.EMPTY));
        long started = System.nanoTime();
        Object down = status.invoke(unreachable, RT.keyword(null, "info"));
        long tookMs = (System.nanoTime() - started) / 1_000_000;
        silent.close();
        ((java.util.concurrent.ExecutorService) unreachable.get_callback_executor()).shutdownNow();
        assertEquals(RT.keyword(null, "error"), RT.get(down, RT.keyword(null, "state")));
        assertEquals(false, RT.get(RT.get(down, RT.keyword(null, "status")), RT.keyword(null, "db-up?")));
        // The default check timeout is compared with the elapsed milliseconds below.
        long timeout = ((Number) ((clojure.lang.IDeref) Clojure.var("galvotor.activity.services", "default-db-check-timeout")).deref()).longValue();
        // The lower bound shows status waited out the check; the upper bound allows 4 s of slack.
        assertTrue(tookMs >= timeout && tookMs < timeout + 4000, tookMs + " ms");
    }
}
