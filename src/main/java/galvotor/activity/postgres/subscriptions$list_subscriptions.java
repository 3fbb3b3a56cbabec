/*
 * Lists subscriptions, either all of them or those of one service, ordered by creation time with
 * id as tie-breaker. Each row goes through parse-event-types, and the rows are returned as a
 * vector. The function takes db plus optional keyword arguments. COLUMNS is also the column list
 * get-subscription-by-id selects, and it leaves out the secret.
 */
package galvotor.activity.postgres;

import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

public final class subscriptions$list_subscriptions extends RestFn {
    static final String COLUMNS = "id, service_id, subject_type, subject_id, object_type, object_id, event_types,"
            + " callback_url, enabled, delivery_failing, created_at, updated_at";
    static final Var query = RT.var("clojure.java.jdbc", "query");
    static final Var parseEventTypes = RT.var("galvotor.activity.postgres.subscriptions", "parse-event-types");

    /**
     * db is the one fixed argument; any further arguments reach doInvoke as a seq in options.
     */
    public int getRequiredArity() {
        return 1;
    }

    protected Object doInvoke(Object db, Object options) {
        // :service-id is the only option read; when it is nil or absent, no filter is applied.
        Object serviceId = RT.get(keywordArguments((ISeq) options), RT.keyword(null, "service-id"));
        // Ordering by id after created_at keeps the order stable for rows created at the same
        // moment.
        IPersistentVector statement = serviceId == null
                ? RT.vector("SELECT " + COLUMNS + " FROM activity_subscriptions ORDER BY created_at, id")
                : RT.vector("SELECT " + COLUMNS + " FROM activity_subscriptions WHERE service_id = ? ORDER BY created_at, id",
                        serviceId);
        IPersistentVector result = PersistentVector.EMPTY;
        // Rows are appended in query order, and each gets its :event_types normalised.
        for (Object s = RT.seq(((IFn) query.getRawRoot()).invoke(db, statement)); s != null; s = RT.next(s))
            result = result.cons(((IFn) parseEventTypes.getRawRoot()).invoke(RT.first(s)));
        return result;
    }

    // Keyword arguments as key/value pairs, or one trailing map.
    static Object keywordArguments(ISeq options) {
        // With no extra arguments this returns nil, so the RT.get lookup finds no :service-id.
        if (options == null) return null;
        // A single argument is taken as the options map itself, as in (list-subscriptions db
        // {:service-id x}).
        if (options.next() == null) return options.first();
        // Otherwise the arguments are read as key/value pairs, so :service-id x gives {:service-id
        // x}; a later duplicate key replaces an earlier one.
        return PersistentArrayMap.createAsIfByAssoc(RT.toArray(options));
    }
}
