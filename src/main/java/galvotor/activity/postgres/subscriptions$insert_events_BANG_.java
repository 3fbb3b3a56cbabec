/*
 * Inserts one events row per event under a commit id, all in a single batched execute! call, and
 * returns the sum of the per-row update counts.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$insert_events_BANG_ extends AFunction {
    static final Var execute = RT.var("clojure.java.jdbc", "execute!");
    static final String SQL = "INSERT INTO events (commit_id, type, what, description, message) VALUES (?, ?, ?, ?, ?)";

    public Object invoke(Object db, Object commitId, Object events) {
        // The statement vector starts with the SQL; each event appends one parameter vector, so
        // rows keep the input order.
        IPersistentVector statement = RT.vector(SQL);
        for (Object s = RT.seq(events); s != null; s = RT.next(s)) {
            Object event = RT.first(s);
            // Each field goes through insert-commit!'s text helper, so keyword types become plain
            // names and missing keys bind NULL.
            statement = statement.cons(RT.vector(commitId,
                    subscriptions$insert_commit_BANG_.text(RT.get(event, RT.keyword(null, "type"))),
                    subscriptions$insert_commit_BANG_.text(RT.get(event, RT.keyword(null, "what"))),
                    subscriptions$insert_commit_BANG_.text(RT.get(event, RT.keyword(null, "description"))),
                    subscriptions$insert_commit_BANG_.text(RT.get(event, RT.keyword(null, "message")))));
        }
        // Only the SQL is present when events is nil or empty, so the method returns 0 without
        // touching the database.
        if (statement.count() == 1) return 0L;
        // With :multi? true, execute! treats each trailing vector as one parameter set of a batch.
        Object counts = ((IFn) execute.getRawRoot()).invoke(db, statement, RT.map(RT.keyword(null, "multi?"), true));
        long inserted = 0;
        // The per-row counts are summed; for example, three events each reporting 1 give 3.
        for (Object s = RT.seq(counts); s != null; s = RT.next(s)) inserted += ((Number) RT.first(s)).longValue();
        return inserted;
    }
}
