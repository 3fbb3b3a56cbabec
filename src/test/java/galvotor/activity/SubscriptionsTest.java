package galvotor.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class SubscriptionsTest {
    static final Object DB = TestDatabase.prepare("galvotor.activity.subscriptions");

    static IFn fn(String name) { return Clojure.var("galvotor.activity.subscriptions", name); }

    @Test
    void subscriptionIsStoredWithAnEncryptedSecretListedFetchedAndDeleted() {
        String service = "svc-" + UUID.randomUUID();
        Object created = fn("create-subscription!").invoke(DB, Clojure.read("{:service_id \"" + service
                + "\" :callback_url \"http://localhost/cb\" :secret \"s3cret\" :event_types [\"run\"]}"), "key");
        Object id = RT.get(created, RT.keyword(null, "id"));
        assertEquals(List.of("run"), RT.get(created, RT.keyword(null, "event_types")));
        assertEquals(false, ((Map<?, ?>) created).containsKey(RT.keyword(null, "secret")));
        assertEquals(List.of(Map.of(RT.keyword(null, "plain"), false)), Clojure.var("clojure.java.jdbc", "query").invoke(DB,
                RT.vector("SELECT position(convert_to('s3cret', 'UTF8') in secret) > 0 AS plain FROM activity_subscriptions WHERE id = ?", id)));
        assertEquals("s3cret", RT.get(Clojure.var("galvotor.activity.postgres.subscriptions", "get-subscription-for-delivery")
                .invoke(DB, id, "key"), RT.keyword(null, "secret")));
        assertEquals(List.of(created), fn("list-subscriptions").invoke(DB, RT.keyword(null, "service-id"), service));
        assertEquals(true, ((List<?>) fn("list-subscriptions").invoke(DB)).contains(created));
        assertEquals(created, fn("get-subscription").invoke(DB, id));
        assertEquals(List.of(true, false), List.of(fn("delete-subscription!").invoke(DB, id), fn("delete-subscription!").invoke(DB, id)));
        assertNull(fn("get-subscription").invoke(DB, id));
    }

    @Test
    void onlyLinkLocalAddressesAreLinkLocal() {
        IFn linkLocal = fn("link-local-url?");
        assertEquals(List.of(true, true, false, false), List.of(linkLocal.invoke("http://169.254.169.254/latest/meta-data"),
                linkLocal.invoke("http://[fe80::1]:8080/cb"), linkLocal.invoke("http://127.0.0.1:8080/cb"),
                linkLocal.invoke("http://no-such-host.invalid/cb")));
    }
}
