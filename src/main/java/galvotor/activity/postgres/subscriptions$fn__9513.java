/*
 * Defines insert-events! in galvotor.activity.postgres.subscriptions: it sets the var's arglists
 * and doc metadata, then binds the var's root to the function that performs the insert.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$fn__9513 extends AFunction {
    public Object invoke() {
        Var v = RT.var("galvotor.activity.postgres.subscriptions", "insert-events!");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([db commit-id events])"),
                RT.keyword(null, "doc"), "Insert one events row per {:type :what :description :message} under commit-id\n"
                        + "   (a java.util.UUID), in order. Returns the number of rows inserted."));
        v.bindRoot(new subscriptions$insert_events_BANG_());
        // Returns the var itself, not the function bound to it.
        return v;
    }
}
