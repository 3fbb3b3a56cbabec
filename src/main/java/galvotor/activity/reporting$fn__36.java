/*
 * Gives the ActivityReportingService protocol var an empty map as its root when it has no root
 * yet.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

public final class reporting$fn__36 extends AFunction {
    static final Var protocol = RT.var("galvotor.activity.reporting", "ActivityReportingService");

    public Object invoke() {
        // A var that already has a root keeps it, and load then merges into that map.
        if (!protocol.hasRoot()) protocol.bindRoot(PersistentArrayMap.EMPTY);
        return null;
    }
}
