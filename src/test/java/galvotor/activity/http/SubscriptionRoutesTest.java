/*
 * Exercises the subscription HTTP routes through the error middleware, with requests built as
 * plain maps rather than sent over a socket. An RBAC consumer with two tokens decides access:
 * admin holds every activity permission and reader only read. call returns each response as its
 * status plus parsed JSON. The storage layer is queried directly to compare what was stored with
 * the redacted view the API returns.
 */
package galvotor.activity.http;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import galvotor.activity.TestDatabase;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerStandIn;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class SubscriptionRoutesTest {
    static final Object DB = TestDatabase.prepare("galvotor.activity.http.subscription-routes", "galvotor.activity.http.middleware");
    /**
     * "key" is the encryption key, and get-subscription-for-delivery must be given the same one to
     * read secrets back.
     */
    static final IFn HANDLER = (IFn) Clojure.var("galvotor.activity.http.middleware", "wrap-errors-with-explanations").invoke(
            Clojure.var("galvotor.activity.http.subscription-routes", "subscription-routes").invoke(DB, "key",
                    new RbacConsumerStandIn(Clojure.read("{:tokens {\"admin\" {:id \"1\" :permissions [\"activity:*:*\"]}"
                            + " \"reader\" {:id \"2\" :permissions [\"activity:read:*\"]}}}"))));

    // [status parsed-json-body]
    static List<?> call(String method, String uri, String query, String token, String json) {
        // The token travels in the x-authentication header; no token means an empty header map,
        // and the JSON body is passed as an InputStream.
        Object response = HANDLER.invoke(RT.map(RT.keyword(null, "request-method"), RT.keyword(null, method),
                RT.keyword(null, "uri"), uri, RT.keyword(null, "query-string"), query,
                RT.keyword(null, "headers"), token == null ? RT.map() : RT.map("x-authentication", token),
                RT.keyword(null, "body"), json == null ? null : new ByteArrayInputStream(json.getBytes())));
        Object body = RT.get(response, RT.keyword(null, "body")), type = RT.get(RT.get(response, RT.keyword(null, "headers")), "Content-Type");
        // JSON is parsed with string keys; text/plain and missing bodies are returned as they are.
        return Arrays.asList(((Number) RT.get(response, RT.keyword(null, "status"))).intValue(),
                "text/plain".equals(type) || body == null ? body : Clojure.var("clojure.data.json", "read-str").invoke(body));
    }

    @Test
    void subscriptionIsCreatedListedFetchedAndDeletedWithItsCallbackUrlRedacted() {
        String service = "svc-" + UUID.randomUUID();
        List<?> created = call("post", "/v1/subscriptions", null, "admin", "{\"service_id\": \"" + service + "\","
                + " \"callback_url\": \"http://user:pw@localhost:9/path\", \"secret\": \"s3cret\", \"event_types\": [\"run\"]}");
        Map<?, ?> subscription = (Map<?, ?>) created.get(1);
        // The response drops the URL's user:pw part and the secret, while event_types come back
        // unchanged.
        assertEquals(List.of(201, "http://localhost:9/path", false, List.of("run")), List.of(created.get(0),
                subscription.get("callback_url"), subscription.containsKey("secret"), subscription.get("event_types")));
        UUID id = UUID.fromString((String) subscription.get("id"));
        Object stored = Clojure.var("galvotor.activity.postgres.subscriptions", "get-subscription-for-delivery").invoke(DB, id, "key");
        // Storage keeps the full URL with its credentials and returns the secret decrypted with
        // the same key.
        assertEquals(List.of("http://user:pw@localhost:9/path", "s3cret"),
                List.of(RT.get(stored, RT.keyword(null, "callback_url")), RT.get(stored, RT.keyword(null, "secret"))));
        // The raw secret column must not contain the plaintext bytes.
        assertEquals(List.of(Map.of(RT.keyword(null, "plain"), false)), Clojure.var("clojure.java.jdbc", "query").invoke(DB,
                RT.vector("SELECT position(convert_to('s3cret', 'UTF8') in secret) > 0 AS plain FROM activity_subscriptions WHERE id = ?", id)));
        // Filtering by service_id returns exactly the new subscription; the unfiltered list only
        // has to contain it, since other tests share the database.
        assertEquals(List.of(200, List.of(subscription)), call("get", "/v1/subscriptions", "service_id=" + service, "admin", null));
        assertEquals(true, ((List<?>) call("get", "/v1/subscriptions", null, "admin", null).get(1)).contains(subscription));
        assertEquals(List.of(200, subscription), call("get", "/v1/subscriptions/" + id, null, "admin", null));
        // The calls run in order: the first delete gives 204, the repeat gives 404, and the fetch
        // afterwards gives 404.
        assertEquals(List.of(204, 404, 404), List.of(call("delete", "/v1/subscriptions/" + id, null, "admin", null).get(0),
                call("delete", "/v1/subscriptions/" + id, null, "admin", null).get(0),
                call("get", "/v1/subscriptions/" + id, null, "admin", null).get(0)));
    }

    @Test
    void badRequestsAreRefusedWithTheirStatus() {
        List<?> missing = call("post", "/v1/subscriptions", null, "admin", "{\"service_id\": \"x\", \"secret\": \"s\"}");
        // A missing callback_url is reported in details under its field name.
        assertEquals(List.of(400, Map.of("callback_url", "missing-required-key")),
                List.of(missing.get(0), ((Map<?, ?>) missing.get(1)).get("details")));
        // In order: a link-local callback gives 400, a malformed id gives 400, reader lacks the
        // list permission and gets 403, and a request with no token gets 401.
        assertEquals(List.of(400, 400, 403, 401), List.of(
                call("post", "/v1/subscriptions", null, "admin",
                        "{\"service_id\": \"x\", \"secret\": \"s\", \"callback_url\": \"http://169.254.169.254/\"}").get(0),
                call("get", "/v1/subscriptions/not-a-uuid", null, "admin", null).get(0),
                call("get", "/v1/subscriptions", null, "reader", null).get(0),
                call("get", "/v1/subscriptions", null, null, null).get(0)));
    }
}
