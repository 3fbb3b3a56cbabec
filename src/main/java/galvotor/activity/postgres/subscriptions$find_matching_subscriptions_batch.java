/*
 * Finds the enabled subscriptions of one service that match an event's subject, objects and
 * what-values, in creation order and capped at maxSubscriptions. The HoneySQL map treats NULL
 * subscription columns as wildcards, and event-types-filter adds the event-type condition. The map
 * is formatted with honey.sql/format and run with clojure.java.jdbc/query. Each kept row goes
 * through parse-event-types; if a row exists beyond the cap, a warning is logged and reading
 * stops.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$find_matching_subscriptions_batch extends AFunction {
    static final Var format = RT.var("honey.sql", "format");
    static final Var query = RT.var("clojure.java.jdbc", "query");
    static final Var eventTypesFilter = RT.var("galvotor.activity.postgres.subscriptions", "event-types-filter");
    static final Var parseEventTypes = RT.var("galvotor.activity.postgres.subscriptions", "parse-event-types");
    static final Var loggerFactory = RT.var("clojure.tools.logging", "*logger-factory*");
    static final Var getLogger = RT.var("clojure.tools.logging.impl", "get-logger");
    static final Var logStar = RT.var("clojure.tools.logging", "log*");
    static final Keyword EQ = RT.keyword(null, "=");
    static final Keyword AND = RT.keyword(null, "and");
    static final Keyword OR = RT.keyword(null, "or");
    static final Keyword OBJECT_TYPE = RT.keyword(null, "object_type");
    static final Keyword OBJECT_ID = RT.keyword(null, "object_id");

    public Object invoke(Object db, Object serviceId, Object subjectType, Object subjectId, Object queryObjects,
                         Object whatValues, Object maxSubscriptions) {
        // Must be a non-nil Number; store-events! substitutes its default when the caller passes
        // nil.
        long max = ((Number) maxSubscriptions).longValue();
        IPersistentVector columns = PersistentVector.EMPTY;
        // COLUMNS is split on commas plus any following whitespace, so "id, callback_url" gives
        // [:id :callback_url].
        for (String column : subscriptions$list_subscriptions.COLUMNS.split(",\\s*"))
            columns = columns.cons(RT.keyword(null, column));
        // All conditions must hold: enabled, the same service, and subject type and id each either
        // NULL on the subscription or equal to the event's.
        Object where = RT.vector(AND, RT.vector(EQ, RT.keyword(null, "enabled"), true),
                RT.vector(EQ, RT.keyword(null, "service_id"), subscriptions$insert_commit_BANG_.text(serviceId)),
                nullOrEqual(RT.keyword(null, "subject_type"), subjectType),
                nullOrEqual(RT.keyword(null, "subject_id"), subjectId),
                objectClause(queryObjects));
        // The limit is max + 1, so one extra row shows that more subscriptions matched than will
        // be returned; ordering by created_at then id makes the cut repeatable.
        Object base = RT.map(RT.keyword(null, "select"), columns,
                RT.keyword(null, "from"), RT.vector(RT.keyword(null, "activity_subscriptions")),
                RT.keyword(null, "where"), where,
                RT.keyword(null, "order-by"), RT.vector(RT.keyword(null, "created_at"), RT.keyword(null, "id")),
                RT.keyword(null, "limit"), max + 1);
        Object statement = ((IFn) format.getRawRoot()).invoke(((IFn) eventTypesFilter.getRawRoot()).invoke(base, whatValues));
        IPersistentVector result = PersistentVector.EMPTY;
        for (Object s = RT.seq(((IFn) query.getRawRoot()).invoke(db, statement)); s != null; s = RT.next(s)) {
            // Reaching this branch means the extra row exists. With max 500, up to 501 rows come
            // back: 500 are kept and the 501st logs the warning. With max 0, nothing is kept, and
            // any match logs.
            if (result.count() == max) {
                // The logger is looked up only on overflow, from clojure.tools.logging's current
                // factory under the subscriptions namespace name.
                Object logger = ((IFn) getLogger.getRawRoot()).invoke(loggerFactory.deref(),
                        "galvotor.activity.postgres.subscriptions");
                ((IFn) logStar.getRawRoot()).invoke(logger, RT.keyword(null, "warn"), null, String.format(
                        "More than %d subscriptions match an event of service %s; the excess get no callback"
                                + " (raise :callback-max-subscriptions-per-event to deliver to them)", max, serviceId));
                break;
            }
            // Rows are kept in query order.
            result = result.cons(((IFn) parseEventTypes.getRawRoot()).invoke(RT.first(s)));
        }
        return result;
    }

    /**
     * Gives [:or [:= column nil] [:= column value]], so a subscription with a NULL column matches
     * any event value.
     */
    static Object nullOrEqual(Keyword column, Object value) {
        return RT.vector(OR, RT.vector(EQ, column, null),
                RT.vector(EQ, column, subscriptions$insert_commit_BANG_.text(value)));
    }

    // A nil :type (or no objects at all) means the event carries no object data.
    static Object objectClause(Object queryObjects) {
        // Begins with the NULL object_type branch, so object-less subscriptions match events that
        // have objects. Each object adds [:and type-equal id-null-or-equal].
        IPersistentVector anyObject = RT.vector(OR, RT.vector(EQ, OBJECT_TYPE, null));
        for (Object s = RT.seq(queryObjects); s != null; s = RT.next(s)) {
            Object type = RT.get(RT.first(s), RT.keyword(null, "type"));
            // A single nil-type object overrides the whole list, even when other objects have
            // types.
            if (type == null) return RT.vector(EQ, OBJECT_TYPE, null);
            anyObject = anyObject.cons(RT.vector(AND,
                    RT.vector(EQ, OBJECT_TYPE, subscriptions$insert_commit_BANG_.text(type)),
                    nullOrEqual(OBJECT_ID, RT.get(RT.first(s), RT.keyword(null, "id")))));
        }
        // A count of 2 means only :or and the NULL branch, so no objects were given; this is
        // handled like a nil type.
        return anyObject.count() == 2 ? RT.vector(EQ, OBJECT_TYPE, null) : anyObject;
    }
}
