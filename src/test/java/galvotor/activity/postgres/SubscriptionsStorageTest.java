package galvotor.activity.postgres;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SubscriptionsStorageTest {
    static final Object DB = RT.map(k("dbtype"), "postgresql", k("host"), "localhost", k("port"), 5432,
            k("dbname"), "activity_test", k("user"), "activity_test", k("password"), "activity_test");
    final String service = "svc-" + UUID.randomUUID();

    static Keyword k(String name) { return RT.keyword(null, name); }
    static IFn fn(String name) { return Clojure.var("galvotor.activity.postgres.subscriptions", name); }
    static IFn jdbc(String name) { return Clojure.var("clojure.java.jdbc", name); }

    @BeforeAll
    static void applySchema() throws Exception {
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.activity.postgres.subscriptions"));
        String schema = new String(SubscriptionsStorageTest.class.getResourceAsStream("/galvotor/activity/schema.sql").readAllBytes());
        jdbc("execute!").invoke(DB, RT.vector(schema), RT.map(k("transaction?"), false));
    }

    UUID subscription(String objectType, String objectId, String eventTypes) {
        return (UUID) RT.get(RT.first(jdbc("query").invoke(DB, RT.vector("INSERT INTO activity_subscriptions"
                + " (service_id, object_type, object_id, event_types, callback_url, secret) VALUES"
                + " (?, ?, ?, CAST(? AS jsonb), 'http://localhost/cb', pgp_sym_encrypt('s', 'k')) RETURNING id",
                service, objectType, objectId, eventTypes))), k("id"));
    }

    Set<Object> matching(Object objects, Object whatValues, long max) {
        Set<Object> ids = new HashSet<>();
        for (Object row : (Iterable<?>) fn("find-matching-subscriptions-batch").invoke(DB, service, "user", "u1",
                objects, whatValues, max)) ids.add(RT.get(row, k("id")));
        return ids;
    }

    static Object object(String type, String id) { return RT.map(k("type"), type, k("id"), id); }

    @Test
    void matchesByServiceObjectAndEventTypesUpToTheCap() {
        UUID any = subscription(null, null, null), node1 = subscription("node", "n1", null),
                anyNode = subscription("node", null, null), runs = subscription(null, null, "[\"run\", \"stop\"]");
        subscription("user", "n1", null);
        Object node1Run = PersistentHashSet.create("run");
        assertEquals(Set.of(any, node1, anyNode, runs), matching(RT.vector(object("node", "n1")), node1Run, 10));
        assertEquals(Set.of(any, anyNode), matching(RT.vector(object("node", "n2")), PersistentHashSet.create("walk"), 10));
        assertEquals(Set.of(any), matching(RT.vector(object(null, null)), PersistentHashSet.EMPTY, 10));
        assertEquals(Set.of(any, anyNode), matching(RT.vector(object("node", "n2")), PersistentHashSet.EMPTY, 10));
        assertEquals(2, matching(RT.vector(object("node", "n1")), node1Run, 2).size());
        assertEquals(List.of(), fn("find-matching-subscriptions-batch")
                .invoke(DB, "other-" + service, null, null, RT.vector(), PersistentHashSet.EMPTY, 10));
    }

    @Test
    void deliveryRowsAndCircuitBreakerChangeOnlyFromTheirGuardedStates() {
        UUID subscriptionId = subscription(null, null, null);
        assertEquals(List.of(true, false, true, false), List.of(fn("set-delivery-failing!").invoke(DB, subscriptionId),
                fn("set-delivery-failing!").invoke(DB, subscriptionId), fn("clear-delivery-failing!").invoke(DB, subscriptionId),
                fn("clear-delivery-failing!").invoke(DB, subscriptionId)));
        Object commitId = fn("insert-commit!").invoke(DB, RT.map(k("service"), RT.map(k("id"), service),
                k("subject"), RT.map(k("type"), "user", k("id"), "u1", k("name"), "Ann"),
                k("objects"), RT.vector(object("node", "n1")), k("timestamp"), "2024-01-02T03:04:05Z"));
        assertEquals(2L, fn("insert-events!").invoke(DB, commitId, RT.vector(
                RT.map(k("type"), "t", k("what"), "run"), RT.map(k("type"), "t", k("message"), "m"))));
        List<UUID> ids = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ids.add(UUID.randomUUID());
            fn("insert-pending-delivery!").invoke(DB, ids.get(i), commitId, subscriptionId, "{\"n\":" + i + "}");
        }
        assertEquals(true, fn("increment-delivery-attempts!").invoke(DB, ids.get(0)));
        assertEquals(true, fn("mark-delivery-delivered!").invoke(DB, ids.get(0)));
        assertEquals(false, fn("mark-delivery-failed!").invoke(DB, ids.get(0)));
        assertEquals(false, fn("increment-delivery-attempts!").invoke(DB, ids.get(0)));
        assertEquals(true, fn("mark-delivery-failed!").invoke(DB, ids.get(1)));
        assertEquals(false, fn("mark-delivery-delivered!").invoke(DB, ids.get(1)));
        jdbc("execute!").invoke(DB, RT.vector("UPDATE activity_callback_deliveries SET updated_at = now() - interval"
                + " '20000 days' WHERE id IN (?, ?)", ids.get(0), ids.get(2)));
        assertEquals(List.of(ids.get(2)),
                deliveryIds(fn("get-overdue-pending-deliveries").invoke(DB, 86_400_000L * 10000), subscriptionId));
        fn("purge-old-deliveries!").invoke(DB, 10000);
        assertEquals(ids.subList(1, 4), deliveryIds(jdbc("query").invoke(DB, RT.vector("SELECT id, subscription_id"
                + " FROM activity_callback_deliveries WHERE subscription_id = ? ORDER BY payload", subscriptionId)),
                subscriptionId));
    }

    static List<Object> deliveryIds(Object rows, UUID subscriptionId) {
        List<Object> ids = new ArrayList<>();
        for (Object row : (Iterable<?>) rows)
            if (subscriptionId.equals(RT.get(row, k("subscription_id")))) ids.add(RT.get(row, k("id")));
        return ids;
    }
}
