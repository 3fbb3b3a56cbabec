package galvotor.activity.http;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerStandIn;
import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class SubscriptionRoutesTest {
    static final Object DB = RT.map(k("dbtype"), "postgresql", k("host"), "localhost", k("port"), 5432,
            k("dbname"), "activity_test", k("user"), "activity_test", k("password"), "activity_test");
    static final String SERVICE = "svc-" + UUID.randomUUID();
    static final IFn HANDLER = handler();

    static Keyword k(String name) { return RT.keyword(null, name); }

    static IFn handler() {
        for (String ns : List.of("galvotor.activity.http.subscription-routes", "galvotor.activity.http.middleware"))
            Clojure.var("clojure.core", "require").invoke(Clojure.read(ns));
        try {
            String schema = new String(SubscriptionRoutesTest.class.getResourceAsStream("/galvotor/activity/schema.sql").readAllBytes());
            Clojure.var("clojure.java.jdbc", "execute!").invoke(DB, RT.vector(schema), RT.map(k("transaction?"), false));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        Object rbac = new RbacConsumerStandIn(Clojure.read("{:tokens {\"admin\" {:id \"1\" :permissions [\"activity:*:*\"]}"
                + " \"reader\" {:id \"2\" :permissions [\"activity:read:*\"]}}}"));
        return (IFn) Clojure.var("galvotor.activity.http.middleware", "wrap-errors-with-explanations")
                .invoke(Clojure.var("galvotor.activity.http.subscription-routes", "subscription-routes").invoke(DB, "key", rbac));
    }

    static Object call(String method, String uri, String query, String token, String body) {
        Object response = HANDLER.invoke(RT.map(k("request-method"), k(method), k("uri"), uri, k("query-string"), query,
                k("headers"), token == null ? RT.map() : RT.map("x-authentication", token),
                k("body"), body == null ? null : new ByteArrayInputStream(body.getBytes())));
        Object json = RT.get(response, k("body"));
        return RT.vector(RT.get(response, k("status")), json == null ? null : Clojure.var("clojure.data.json", "read-str").invoke(json));
    }

    static Object field(Object response, String name) { return RT.get(RT.nth(response, 1), name); }

    @Test
    void subscriptionIsCreatedListedFetchedAndDeletedWithItsCallbackUrlRedacted() {
        Object created = call("post", "/v1/subscriptions", null, "admin", "{\"service_id\": \"" + SERVICE + "\","
                + " \"callback_url\": \"http://user:pw@localhost:9/path\", \"secret\": \"s3cret\"}");
        assertEquals(201L, ((Number) RT.nth(created, 0)).longValue());
        assertEquals("http://localhost:9/path", field(created, "callback_url"));
        assertEquals(false, ((java.util.Map<?, ?>) RT.nth(created, 1)).containsKey("secret"));
        String id = (String) field(created, "id");
        assertEquals("http://user:pw@localhost:9/path", RT.get(Clojure.var("galvotor.activity.postgres.subscriptions",
                "get-subscription-for-delivery").invoke(DB, UUID.fromString(id), "key"), k("callback_url")));
        assertEquals(RT.vector(200, RT.vector(RT.nth(created, 1))), call("get", "/v1/subscriptions", "service_id=" + SERVICE, "admin", null));
        assertEquals(true, ((List<?>) RT.nth(call("get", "/v1/subscriptions", null, "admin", null), 1)).contains(RT.nth(created, 1)));
        assertEquals(RT.vector(200, RT.nth(created, 1)), call("get", "/v1/subscriptions/" + id, null, "admin", null));
        assertEquals(204, RT.nth(call("delete", "/v1/subscriptions/" + id, null, "admin", null), 0));
        assertEquals(404, RT.nth(call("get", "/v1/subscriptions/" + id, null, "admin", null), 0));
    }

    @Test
    void badRequestsAreRefusedWithTheirStatus() {
        assertEquals("callback_url", List.copyOf(((java.util.Map<?, ?>) field(call("post", "/v1/subscriptions", null,
                "admin", "{\"service_id\": \"x\", \"secret\": \"s\"}"), "details")).keySet()).get(0));
        assertEquals(400, RT.nth(call("post", "/v1/subscriptions", null, "admin",
                "{\"service_id\": \"x\", \"secret\": \"s\", \"callback_url\": \"http://169.254.169.254/\"}"), 0));
        assertEquals(400, RT.nth(call("get", "/v1/subscriptions/not-a-uuid", null, "admin", null), 0));
        assertEquals(403, RT.nth(call("get", "/v1/subscriptions", null, "reader", null), 0));
        assertEquals(401, RT.get(HANDLER.invoke(RT.map(k("request-method"), k("get"), k("uri"), "/v1/subscriptions",
                k("headers"), RT.map())), k("status")));
    }
}
