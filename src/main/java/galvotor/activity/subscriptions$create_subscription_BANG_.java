/*
 * Inserts one subscription row built from a request body and returns the stored subscription, read
 * back by its new id. Text columns are copied as strings, event types are stored as jsonb, and
 * enabled defaults to true. The secret becomes a pgp_sym_encrypt expression from
 * build-encrypted-secret, so the database does the encrypting. HoneySQL formats the INSERT with
 * RETURNING id.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$create_subscription_BANG_ extends AFunction {
    static final Var format = RT.var("honey.sql", "format");
    static final Var query = RT.var("clojure.java.jdbc", "query");
    static final Var writeStr = RT.var("clojure.data.json", "write-str");
    static final Var buildEncryptedSecret = RT.var("galvotor.activity.subscriptions", "build-encrypted-secret");
    static final Var getSubscriptionById = RT.var("galvotor.activity.postgres.subscriptions", "get-subscription-by-id");
    /**
     * Every listed column is always put in the row, as null when the body lacks it; a non-string
     * value such as a number is stored through toString.
     */
    static final String[] TEXT_COLUMNS =
            {"service_id", "subject_type", "subject_id", "object_type", "object_id", "callback_url"};

    public Object invoke(Object db, Object body, Object encryptionKey) {
        IPersistentMap row = PersistentHashMap.EMPTY;
        for (String column : TEXT_COLUMNS) {
            Keyword key = RT.keyword(null, column);
            Object value = RT.get(body, key);
            row = row.assoc(key, value == null ? null : value.toString());
        }
        Object eventTypes = RT.get(body, RT.keyword(null, "event_types"));
        // With no event_types the column is left out of the INSERT; otherwise the value is written
        // as JSON text and cast, so ["a"] becomes the string "[\"a\"]" cast to jsonb.
        if (eventTypes != null)
            row = row.assoc(RT.keyword(null, "event_types"), RT.vector(RT.keyword(null, "cast"),
                    RT.vector(RT.keyword(null, "lift"), ((IFn) writeStr.getRawRoot()).invoke(eventTypes)),
                    RT.keyword(null, "jsonb")));
        // Only an explicit false disables the subscription; a missing or nil :enabled gives true.
        row = row.assoc(RT.keyword(null, "enabled"), RT.get(body, RT.keyword(null, "enabled")) != Boolean.FALSE)
                .assoc(RT.keyword(null, "secret"), ((IFn) buildEncryptedSecret.getRawRoot())
                        .invoke(RT.get(body, RT.keyword(null, "secret")), encryptionKey));
        Object statement = ((IFn) format.getRawRoot()).invoke(RT.map(
                RT.keyword(null, "insert-into"), RT.keyword(null, "activity_subscriptions"),
                RT.keyword(null, "values"), RT.vector(row),
                RT.keyword(null, "returning"), RT.vector(RT.keyword(null, "id"))));
        // query returns the RETURNING rows, and the :id of the first row is the new key.
        Object id = RT.get(RT.first(((IFn) query.getRawRoot()).invoke(db, statement)), RT.keyword(null, "id"));
        return ((IFn) getSubscriptionById.getRawRoot()).invoke(db, id);
    }
}
