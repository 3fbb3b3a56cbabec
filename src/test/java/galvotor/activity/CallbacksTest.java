/*
 * Drives callback delivery end to end against the test database and a local JDK HTTP server that
 * records each request and answers with scripted statuses. Each test creates subscriptions through
 * subscribe and stores an event bundle with store. It then passes the resulting delivery rows to
 * the delivery functions through run, which supplies the database, key, a fresh executor and the
 * shared client. Several Clojure Vars are rebound for the whole class: sleep, jitter, the delay
 * cap and the two pending-row queries. stop restores them. mine, replies, received and sleeps are
 * static and shared by every test.
 */
package galvotor.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import galvotor.http.client.JdkHTTPClient;
import org.junit.jupiter.api.*;

class CallbacksTest {
    /**
     * KEY is the encryption key handed to create-subscription! and to every delivery function, so
     * stored secrets can be read back during delivery.
     */
    static final String CB = "galvotor.activity.callbacks", KEY = "test-key";
    /**
     * Initialising this field requires the three namespaces and applies the schema before any test
     * runs.
     */
    static final Object DB = TestDatabase.prepare("galvotor.activity.postgres", CB, "galvotor.activity.subscriptions");
    /**
     * For each request path, the statuses the server returns in order; each request polls one, and
     * an absent or exhausted queue means 200.
     */
    static final Map<String, Deque<Integer>> replies = new ConcurrentHashMap<>();
    /**
     * For each request path, every request as a pair of body text and signature header, recorded
     * before the status is sent.
     */
    static final Map<String, List<String[]>> received = new ConcurrentHashMap<>();
    static final JdkHTTPClient client = new JdkHTTPClient();
    /**
     * Subscription ids created by the running test: the query wrappers installed in start filter
     * on it, and deleteRows empties it.
     */
    static final Set<Object> mine = ConcurrentHashMap.newKeySet();
    /**
     * putIfAbsent keeps the first root, so rebinding jitter more than once still restores the real
     * function.
     */
    static final Map<Var, Object> originals = new HashMap<>();
    /**
     * Arguments given to the rebound sleep-ms, in call order, so back-off delays are checked
     * without waiting.
     */
    static final List<Object> sleeps = new CopyOnWriteArrayList<>();
    static HttpServer server;
    /**
     * Random per test instance, so each test's subscriptions and commits stay apart and are
     * deleted by service.
     */
    final String service = UUID.randomUUID().toString();

    static Object k(String name) {
        return RT.keyword(null, name);
    }

    static IFn fn(String ns, String name) {
        return Clojure.var(ns, name);
    }

    static void rebind(String ns, String name, Object root) {
        Var v = (Var) fn(ns, name);
        originals.putIfAbsent(v, v.getRawRoot());
        v.bindRoot(root);
    }

    @BeforeAll
    static void start() throws Exception {
        // The replacement records the delay and returns the boolean from add instead of sleeping.
        rebind(CB, "sleep-ms", new AFn() {
            public Object invoke(Object ms) {
                return sleeps.add(ms);
            }
        });
        // Replay and requeue see only this test's rows: other helpers share the database.
        IFn onlyMine = (IFn) fn("clojure.core", "eval").invoke(Clojure.read(
                "(fn [f mine] (fn [& args] (filterv (fn [r] (contains? mine (:subscription_id r))) (apply f args))))"));
        // getRawRoot is read before rebind, so each wrapper calls the real query and only filters
        // its rows.
        for (String name : new String[] {"get-pending-deliveries", "get-overdue-pending-deliveries"})
            rebind("galvotor.activity.postgres.subscriptions", name,
                    onlyMine.invoke(((Var) fn("galvotor.activity.postgres.subscriptions", name)).getRawRoot(), mine));
        // Port 0 picks a free port; subscribe reads the chosen one back from the server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            received.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(new String[] {
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    ex.getRequestHeaders().getFirst("X-Puppet-Signature")});
            // The throwaway empty deque makes poll return null for paths with no script, which
            // becomes 200.
            Integer status = replies.getOrDefault(path, new ArrayDeque<>()).poll();
            // Length -1 sends the headers with no response body.
            ex.sendResponseHeaders(status == null ? 200 : status, -1);
            ex.close();
        });
        server.start();
    }

    @AfterEach
    void deleteRows() {
        // Subscriptions are deleted first, then this service's commits; clearing mine afterwards
        // starts the next test's filter empty.
        mine.forEach(id -> fn("galvotor.activity.subscriptions", "delete-subscription!").invoke(DB, id));
        mine.clear();
        fn("clojure.java.jdbc", "execute!").invoke(DB, RT.vector("DELETE FROM commits WHERE service_id = ?", service));
    }

    Object subscribe(String path, String eventTypes) {
        return subscribeAt("http://127.0.0.1:" + server.getAddress().getPort() + path, eventTypes);
    }

    /**
     * The secret is "s" followed by the URL path, so "/signed" gets "s/signed", which the signed
     * test uses to recompute the HMAC. eventTypes is EDN text, and nil subscribes to every event.
     */
    Object subscribeAt(String url, String eventTypes) {
        Object id = RT.get(fn("galvotor.activity.subscriptions", "create-subscription!").invoke(DB, Clojure.read(
                "{:service_id \"" + service + "\" :callback_url \"" + url + "\" :secret \"s" + URI.create(url).getPath()
                        + "\" :event_types " + eventTypes + "}"), KEY), k("id"));
        mine.add(id);
        return id;
    }

    /**
     * The bundle always has subject users/7 and one node n1; store-events! returns one delivery
     * row per matching subscription, each carrying :subscription_id.
     */
    Object store(String events) {
        Object bundle = Clojure.read("{:commit {:service {:id \"" + service + "\"} :subject {:type \"users\" :id 7 :name \"ada\"}"
                + " :objects [{:type \"node\" :id \"n1\" :name \"n1\"}]} :events " + events + "}");
        return fn("galvotor.activity.postgres", "store-events!").invoke(DB,
                fn("galvotor.activity.postgres", "build-store-events-payload").invoke(bundle), null);
    }

    /**
     * Each call gets its own two-thread pool; shutdown then awaitTermination waits up to 20
     * seconds for the submitted deliveries, so assertions see finished rows.
     */
    static Object run(String name, Object... args) throws Exception {
        ExecutorService executor = Executors.newFixedThreadPool(2);
        List<Object> all = new ArrayList<>(List.of(DB, KEY, executor, client));
        all.addAll(List.of(args));
        // Arguments go DB, KEY, executor, client, then the caller's own, such as the rows and 3
        // for dispatch-callbacks!.
        Object result = fn(CB, name).applyTo(RT.seq(all.toArray()));
        executor.shutdown();
        executor.awaitTermination(20, TimeUnit.SECONDS);
        return result;
    }

    static Object column(String sql, Object id) {
        // Returns the v column of the first row, or null when the query finds none.
        return RT.get(RT.first(fn("clojure.java.jdbc", "query").invoke(DB, RT.vector(sql, id))), k("v"));
    }

    static Object status(Object subscription) {
        // Takes the subscription's newest delivery by created_at.
        return column("SELECT status AS v FROM activity_callback_deliveries WHERE subscription_id = ?"
                + " ORDER BY created_at DESC LIMIT 1", subscription);
    }

    static Object failing(Object subscription) {
        return column("SELECT delivery_failing AS v FROM activity_subscriptions WHERE id = ?", subscription);
    }

    static int count(String path) {
        return received.getOrDefault(path, List.of()).size();
    }

    @Test
    void storedBundleArrivesOnceSignedAndIsDelivered() throws Exception {
        Object sub = subscribe("/signed", "nil");
        run("dispatch-callbacks!", store("[{:type \"edit\" :what \"user\" :description \"d\" :message \"m\"}]"), 3);
        assertEquals(1, count("/signed"));
        String[] request = received.get("/signed").get(0);
        // The signature header must equal the HMAC of the exact body under secret "s/signed".
        assertEquals(fn("galvotor.activity.encryption", "hmac-sha256").invoke("s/signed", request[0]), request[1]);
        Object body = fn("clojure.data.json", "read-str").invoke(request[0], k("key-fn"), fn("clojure.core", "keyword"));
        // The numeric subject id 7 arrives as the string "7".
        assertEquals("7", fn("clojure.core", "get-in").invoke(body, Clojure.read("[:commit :subject :id]")));
        assertEquals("delivered", status(sub));
        // An #inst timestamp must come out of build-callback-payload as ISO-8601 text.
        Object dated = fn("galvotor.activity.postgres", "build-store-events-payload")
                .invoke(Clojure.read("{:commit {:timestamp #inst \"2026-01-01T00:00:00Z\"}}"));
        assertEquals("2026-01-01T00:00:00Z", fn("clojure.core", "get-in").invoke(
                fn(CB, "build-callback-payload").invoke(sub, dated), Clojure.read("[:commit :timestamp]")));
    }

    @Test
    void retriesBackOffJitteredUpToTheCapStopOnPermanentErrorsAndTheCircuitBreakerFollowsOutcomes() throws Exception {
        SortedSet<Long> delays = new TreeSet<>();
        // 200 samples of jitter(1000) must reach below 750 and above 1250 while staying within 500
        // to 1500, so the spread is up to half the input either way.
        for (int i = 0; i < 200; i++) delays.add((Long) fn(CB, "jitter").invoke(1000L));
        assertTrue(delays.first() >= 500 && delays.first() < 750 && delays.last() > 1250 && delays.last() < 1500, "" + delays);
        // With jitter as inc, each recorded sleep is the raw delay plus 1.
        rebind(CB, "jitter", fn("clojure.core", "inc"));
        rebind(CB, "max-delay-ms", 1500L);
        sleeps.clear();
        // dead is deleted after store but before dispatch, so its row exists yet no request may go
        // out.
        Object flaky = subscribe("/flaky", "nil"), gone = subscribe("/gone", "nil"), dead = subscribe("/dead", "nil");
        replies.put("/flaky", new ArrayDeque<>(List.of(500, 503)));
        replies.put("/gone", new ArrayDeque<>(List.of(404, 500)));
        Object first = store("[{:type \"t\" :what \"w\"}]");
        fn("galvotor.activity.subscriptions", "delete-subscription!").invoke(DB, dead);
        run("dispatch-callbacks!", first, 3);
        assertEquals(List.of(3, 1, 0), List.of(count("/flaky"), count("/gone"), count("/dead")));
        // flaky's two errors give raw delays 1000 then 1500, the second held at the 1500 cap, and
        // inc adds 1 to each; gone's 404 stops at once with no sleep.
        assertEquals(List.of(1001L, 1501L), sleeps);
        // A permanent error fails the row and sets delivery_failing on the subscription.
        assertEquals(List.of("delivered", "failed", true), List.of(status(flaky), status(gone), failing(gone)));
        // gone still has 500 queued; while failing, a single request is made and the row fails
        // again without retries.
        run("dispatch-callbacks!", store("[{:type \"t\" :what \"w\"}]"), 3);
        assertEquals(List.of(2, "failed", true), List.of(count("/gone"), status(gone), failing(gone)));
        // gone's queue is now empty, so it gets 200, and the success clears delivery_failing.
        run("dispatch-callbacks!", store("[{:type \"t\" :what \"w\"}]"), 3);
        assertEquals(List.of(3, "delivered", false), List.of(count("/gone"), status(gone), failing(gone)));
    }

    @Test
    void pendingRowsAreReplayedAndRequeuedAfterAFullExecutor() throws Exception {
        Object sub = subscribe("/later", "nil");
        Object first = store("[{:type \"t\"}]");
        // A shut-down executor refuses every task, so dispatch leaves the row pending with no
        // request sent.
        ExecutorService full = Executors.newSingleThreadExecutor();
        full.shutdown();
        // Called directly rather than through run, which would supply a working pool.
        fn(CB, "dispatch-callbacks!").invoke(DB, KEY, full, client, first, 3);
        assertEquals(List.of(0, "pending"), List.of(count("/later"), status(sub)));
        // Replay resends this test's one pending row and returns how many it replayed.
        assertEquals(1, run("replay-pending-deliveries!", 3));
        assertEquals(List.of(1, "delivered"), List.of(count("/later"), status(sub)));
        // Stored but not dispatched, so a second pending row waits for requeue.
        store("[{:type \"t\"}]");
        // With a 600000 ms threshold the new row is not yet overdue; after the 50 ms sleep, a 10
        // ms threshold makes it so.
        assertEquals(0, run("requeue-overdue-deliveries!", 3, 600000));
        Thread.sleep(50);
        assertEquals(1, run("requeue-overdue-deliveries!", 3, 10));
        assertEquals(List.of(2, "delivered"), List.of(count("/later"), status(sub)));
    }

    @Test
    void linkLocalCallbackIsFailedWithoutSending() {
        Object sub = subscribeAt("http://169.254.169.254/latest", "nil");
        // No HTTP client: sending would throw.
        fn(CB, "run-delivery-task!").invoke(DB, KEY, null, RT.first(store("[{:type \"t\"}]")), 3);
        // The link-local URL fails the row but does not set delivery_failing.
        assertEquals(List.of("failed", false), List.of(status(sub), failing(sub)));
    }

    @Test
    void v1BundleWithoutWhatReachesOnlyWildcardSubscriptions() {
        Object wildcard = subscribe("/wild", "nil");
        subscribe("/filtered", "[\"user\"]");
        // This event has no :what, so only the subscription with nil event types gets a row.
        Object v1 = store("[{:type \"edit\" :description \"v1\"}]");
        assertEquals(List.of(wildcard), fn("clojure.core", "mapv").invoke(k("subscription_id"), v1));
        assertEquals(2, RT.count(store("[{:type \"edit\" :what \"user\"}]")));
        // A keyword :what matches the string filter just as "user" does.
        assertEquals(2, RT.count(store("[{:type \"edit\" :what :user}]")));
    }

    @AfterAll
    static void stop() {
        server.stop(0);
        // Puts back every Var root captured by rebind.
        originals.forEach(Var::bindRoot);
    }
}
