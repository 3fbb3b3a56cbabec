/*
 * Stores an event bundle and queues callback deliveries in one database transaction. invoke runs
 * store inside clojure.java.jdbc/db-transaction*, so the commit row, its events and the pending
 * deliveries are committed together or rolled back together. store inserts the commit and events,
 * then matches subscriptions against the commit's service, subject, objects and what-values. For
 * each match it inserts a pending delivery with a JSON payload, and it returns those deliveries so
 * they can be sent.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.UUID;

public final class postgres$store_events_BANG_ extends AFunction {
    static final String STORAGE = "galvotor.activity.postgres.subscriptions";
    static final Var dbTransaction = RT.var("clojure.java.jdbc", "db-transaction*");
    static final Var writeStr = RT.var("clojure.data.json", "write-str");
    static final Var insertCommit = RT.var(STORAGE, "insert-commit!");
    static final Var insertEvents = RT.var(STORAGE, "insert-events!");
    static final Var findMatchingSubscriptionsBatch = RT.var(STORAGE, "find-matching-subscriptions-batch");
    static final Var insertPendingDelivery = RT.var(STORAGE, "insert-pending-delivery!");
    static final Var buildCallbackPayload = RT.var("galvotor.activity.callbacks", "build-callback-payload");
    static final Var whatValues = RT.var("galvotor.activity.callbacks", "what-values");
    /**
     * Used when the caller passes nil; at most this many matching subscriptions get a delivery for
     * one event.
     */
    static final long DEFAULT_MAX_SUBSCRIPTIONS = 500;

    static Keyword k(String name) {
        return RT.keyword(null, name);
    }

    public Object invoke(Object db, Object eventData, Object maxSubscriptions) {
        Object max = maxSubscriptions == null ? DEFAULT_MAX_SUBSCRIPTIONS : maxSubscriptions;
        return ((IFn) dbTransaction.getRawRoot()).invoke(db, new AFunction() {
            public Object invoke(Object tx) {
                return store(tx, eventData, max);
            }
        });
    }

    static Object store(Object tx, Object eventData, Object max) {
        Object commit = RT.get(eventData, k("commit"));
        Object subject = RT.get(commit, k("subject"));
        // The generated commit id links the events and deliveries to the commit, so this insert
        // must run before the others.
        Object commitId = ((IFn) insertCommit.getRawRoot()).invoke(tx, commit);
        ((IFn) insertEvents.getRawRoot()).invoke(tx, commitId, RT.get(eventData, k("events")));
        // The payload builder and what-values see the commit with its new :id added.
        Object data = RT.assoc(eventData, k("commit"), RT.assoc(commit, k("id"), commitId));
        // A nil :type object tells find-matching-subscriptions-batch the event carries no objects.
        PersistentVector queryObjects = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(RT.get(commit, k("objects"))); s != null; s = s.next())
            queryObjects = queryObjects.cons(RT.map(k("type"), RT.get(s.first(), k("type")), k("id"), RT.get(s.first(), k("id"))));
        // An event with no objects sends one entry, [{:type nil :id nil}], which limits matches to
        // subscriptions with a NULL object_type.
        if (queryObjects.count() == 0)
            queryObjects = queryObjects.cons(RT.map(k("type"), null, k("id"), null));
        Object subscriptions = ((IFn) findMatchingSubscriptionsBatch.getRawRoot()).invoke(tx,
                RT.get(RT.get(commit, k("service")), k("id")), RT.get(subject, k("type")), RT.get(subject, k("id")),
                queryObjects, ((IFn) whatValues.getRawRoot()).invoke(data), max);
        PersistentVector deliveries = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(subscriptions); s != null; s = s.next()) {
            Object subscriptionId = RT.get(s.first(), k("id"));
            // Each match gets a fresh random id, so one commit matching three subscriptions yields
            // three distinct deliveries.
            UUID deliveryId = UUID.randomUUID();
            // The payload is serialised once, and that same string is both stored and returned.
            Object payload = ((IFn) writeStr.getRawRoot()).invoke(((IFn) buildCallbackPayload.getRawRoot()).invoke(subscriptionId, data));
            ((IFn) insertPendingDelivery.getRawRoot()).invoke(tx, deliveryId, commitId, subscriptionId, payload);
            // The subscription's callback_url and delivery_failing travel with each delivery, so
            // the caller needs no second lookup.
            deliveries = deliveries.cons(RT.map(k("id"), deliveryId, k("subscription_id"), subscriptionId,
                    k("callback_url"), RT.get(s.first(), k("callback_url")), k("payload"), payload,
                    k("delivery_failing"), RT.get(s.first(), k("delivery_failing"))));
        }
        // Empty when nothing matched; the commit and its events are stored either way.
        return deliveries;
    }
}
