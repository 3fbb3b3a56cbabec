/*
 * Defines insert-commit! in galvotor.activity.postgres.subscriptions. It sets arglists and doc
 * metadata describing the commit map it takes, binds the var's root to a new
 * subscriptions$insert_commit_BANG_, and returns the var.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$fn__9489 extends AFunction {
    public Object invoke() {
        Var v = RT.var("galvotor.activity.postgres.subscriptions", "insert-commit!");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([db commit])"),
                RT.keyword(null, "doc"), "Insert a commits row from an event bundle commit\n"
                        + "   {:service {:id} :subject {:type :id :name} :objects [{:type :id :name}] :timestamp}\n"
                        + "   and return its new id (java.util.UUID). :timestamp is an ISO-8601 string,\n"
                        + "   java.util.Date or java.time.Instant; nil means now."));
        // The root is replaced by a fresh instance, so any earlier root is dropped.
        v.bindRoot(new subscriptions$insert_commit_BANG_());
        return v;
    }
}
