package galvotor.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SubscriptionsTest {
    static final Object DB = RT.map(k("dbtype"), "postgresql", k("host"), "localhost", k("port"), 5432,
            k("dbname"), "activity_test", k("user"), "activity_test", k("password"), "activity_test");

    static Keyword k(String name) { return RT.keyword(null, name); }
    static IFn fn(String name) { return Clojure.var("galvotor.activity.subscriptions", name); }
    static IFn jdbc(String name) { return Clojure.var("clojure.java.jdbc", name); }

    @BeforeAll
    static void applySchema() throws Exception {
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.activity.subscriptions"));
        String schema = new String(SubscriptionsTest.class.getResourceAsStream("/galvotor/activity/schema.sql").readAllBytes());
        jdbc("execute!").invoke(DB, RT.vector(schema), RT.map(k("transaction?"), false));
    }

    @Test
    void subscriptionIsStoredWithAnEncryptedSecretListedFetchedAndDeleted() {
        String service = "svc-" + UUID.randomUUID();
        Object created = fn("create-subscription!").invoke(DB, RT.map(k("service_id"), service,
                k("callback_url"), "http://localhost/cb", k("secret"), "s3cret", k("event_types"), RT.vector("run")), "key");
        Object id = RT.get(created, k("id"));
        assertEquals(List.of("run"), RT.get(created, k("event_types")));
        assertFalse(((java.util.Map<?, ?>) created).containsKey(k("secret")));
        Object stored = RT.get(RT.first(jdbc("query").invoke(DB, RT.vector(
                "SELECT convert_from(secret, 'LATIN1') AS raw FROM activity_subscriptions WHERE id = ?", id))), k("raw"));
        assertFalse(((String) stored).contains("s3cret"));
        assertEquals("s3cret", RT.get(Clojure.var("galvotor.activity.postgres.subscriptions", "get-subscription-for-delivery")
                .invoke(DB, id, "key"), k("secret")));
        assertEquals(List.of(created), fn("list-subscriptions").invoke(DB, k("service-id"), service));
        assertEquals(true, ((List<?>) fn("list-subscriptions").invoke(DB)).contains(created));
        assertEquals(created, fn("get-subscription").invoke(DB, id));
        assertEquals(true, fn("delete-subscription!").invoke(DB, id));
        assertEquals(false, fn("delete-subscription!").invoke(DB, id));
        assertNull(fn("get-subscription").invoke(DB, id));
    }

    @Test
    void onlyLinkLocalAddressesAreLinkLocal() {
        IFn linkLocal = fn("link-local-url?");
        assertEquals(true, linkLocal.invoke("http://169.254.169.254/latest/meta-data"));
        assertEquals(true, linkLocal.invoke("http://[fe80::1]:8080/cb"));
        assertEquals(false, linkLocal.invoke("http://127.0.0.1:8080/cb"));
        assertEquals(false, linkLocal.invoke("http://no-such-host.invalid/cb"));
    }
}
