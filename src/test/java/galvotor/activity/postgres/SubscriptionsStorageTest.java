/*
 * Tests subscription storage queries directly against the shared database. It covers which
 * subscriptions match a commit's objects and event types, how delivery rows and the failing flag
 * change state, and which old rows are requeued or purged. Rows are inserted with plain SQL under
 * a random service id. Since other tests share the tables, results are narrowed to this test's
 * rows before they are compared.
 */
package galvotor.activity.postgres;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import galvotor.activity.TestDatabase;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SubscriptionsStorageTest {
    static final Object DB = TestDatabase.prepare("galvotor.activity.postgres.subscriptions");
    /**
     * Random per test instance, so matching and cleanup touch only this test's subscriptions.
     */
    final String service = "svc-" + UUID.randomUUID();

    static IFn fn(String name) { return Clojure.var("galvotor.activity.postgres.subscriptions", name); }

    @AfterEach
    void deleteSubscriptionsAndTheirDeliveries() {
        Clojure.var("clojure.java.jdbc", "execute!").invoke(DB, RT.vector("DELETE FROM activity_subscriptions WHERE service_id = ?", service));
    }

    UUID subscription(String objectType, String objectId, String eventTypes) {
        // Null arguments become SQL NULLs, so a null type, id or event types leaves that filter
        // out; the secret is encrypted with pgp_sym_encrypt, and the generated id is returned.
        return (UUID) RT.get(RT.first(Clojure.var("clojure.java.jdbc", "query").invoke(DB, RT.vector("INSERT INTO"
                + " activity_subscriptions (service_id, object_type, object_id, event_types, callback_url, secret) VALUES"
                + " (?, ?, ?, CAST(? AS jsonb), 'http://localhost/cb', pgp_sym_encrypt('s', 'k')) RETURNING id",
                service, objectType, objectId, eventTypes))), RT.keyword(null, "id"));
    }

    /**
     * Asks for matches for subject user u1, the given object list and what-set, capped at max
     * rows, and keeps only the ids.
     */
    Set<Object> matching(String objects, String whatValues, long max) {
        Set<Object> ids = new HashSet<>();
        for (Object row : (Iterable<?>) fn("find-matching-subscriptions-batch").invoke(DB, service, "user", "u1",
                Clojure.read(objects), Clojure.read(whatValues), max)) ids.add(RT.get(row, RT.keyword(null, "id")));
        return ids;
    }

    @Test
    void matchesByServiceObjectAndEventTypesUpToTheCap() {
        // any has no filters, node1 wants node n1, anyNode wants any node, and runs wants the run
        // or stop events.
        UUID any = subscription(null, null, null), node1 = subscription("node", "n1", null),
                anyNode = subscription("node", null, null), runs = subscription(null, null, "[\"run\", \"stop\"]");
        // A subscription on object type user with id n1 must never match, since only node objects
        // are sent.
        subscription("user", "n1", null);
        assertEquals(Set.of(any, node1, anyNode, runs), matching("[{:type \"node\" :id \"n1\"}]", "#{\"run\"}", 10));
        assertEquals(Set.of(any, anyNode), matching("[{:type \"node\" :id \"n2\"}]", "#{\"walk\"}", 10));
        // An empty what-set leaves out runs, because an event-type filter needs a value in common.
        assertEquals(Set.of(any, anyNode), matching("[{:type \"node\" :id \"n2\"}]", "#{}", 10));
        // An object with a nil type matches only the subscription without filters.
        assertEquals(Set.of(any), matching("[{:type nil}]", "#{}", 10));
        // With max 2, only two of the four matches come back.
        assertEquals(2, matching("[{:type \"node\" :id \"n1\"}]", "#{\"run\"}", 2).size());
        assertEquals(List.of(), fn("find-matching-subscriptions-batch").invoke(DB, "other-" + service, null, null,
                RT.vector(), RT.vector(), 10));
    }

    @Test
    void deliveryRowsAndCircuitBreakerChangeOnlyFromTheirGuardedStates() {
        UUID subscriptionId = subscription(null, null, null);
        IFn set = fn("set-delivery-failing!"), clear = fn("clear-delivery-failing!");
        // Each call returns true only when it changes the flag: set, set again, clear, clear
        // again.
        assertEquals(List.of(true, false, true, false), List.of(set.invoke(DB, subscriptionId),
                set.invoke(DB, subscriptionId), clear.invoke(DB, subscriptionId), clear.invoke(DB, subscriptionId)));
        UUID commitId = UUID.randomUUID();
        List<UUID> ids = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ids.add(UUID.randomUUID());
            fn("insert-pending-delivery!").invoke(DB, ids.get(i), commitId, subscriptionId, "{\"n\":" + i + "}");
        }
        List<Object> changed = new ArrayList<>();
        // Row 0 is counted then delivered, after which failing it or counting it again changes
        // nothing. Row 1 is failed, so delivering it afterwards changes nothing. Rows 2 and 3 stay
        // pending.
        for (String[] step : new String[][] {{"increment-delivery-attempts!", "0"}, {"mark-delivery-delivered!", "0"},
                {"mark-delivery-failed!", "0"}, {"increment-delivery-attempts!", "0"}, {"mark-delivery-failed!", "1"},
                {"mark-delivery-delivered!", "1"}})
            changed.add(fn(step[0]).invoke(DB, ids.get(Integer.parseInt(step[1]))));
        assertEquals(List.of(true, true, false, false, true, false), changed);
        // Ages rows 0 and 2 by 20000 days, well past the 10000-day thresholds below.
        Clojure.var("clojure.java.jdbc", "execute!").invoke(DB, RT.vector("UPDATE activity_callback_deliveries"
                + " SET updated_at = now() - interval '20000 days' WHERE id IN (?, ?)", ids.get(0), ids.get(2)));
        // 86_400_000 ms is one day, so the threshold is 10000 days; row 0 is old but delivered, so
        // only pending row 2 is overdue.
        assertEquals(List.of(ids.get(2)), mine(fn("get-overdue-pending-deliveries").invoke(DB, 86_400_000L * 10000), subscriptionId));
        // Purge removes old row 0 but keeps old row 2, which is still pending, leaving rows 1 to 3
        // ordered by their payload n.
        fn("purge-old-deliveries!").invoke(DB, 10000);
        assertEquals(ids.subList(1, 4), mine(Clojure.var("clojure.java.jdbc", "query").invoke(DB, RT.vector("SELECT id,"
                + " subscription_id FROM activity_callback_deliveries WHERE subscription_id = ? ORDER BY payload", subscriptionId)),
                subscriptionId));
    }

    /**
     * Keeps ids of rows for this subscription, dropping other tests' rows from the shared queries.
     */
    static List<Object> mine(Object rows, UUID subscriptionId) {
        List<Object> ids = new ArrayList<>();
        for (Object row : (Iterable<?>) rows)
            if (subscriptionId.equals(RT.get(row, RT.keyword(null, "subscription_id")))) ids.add(RT.get(row, RT.keyword(null, "id")));
        return ids;
    }
}
