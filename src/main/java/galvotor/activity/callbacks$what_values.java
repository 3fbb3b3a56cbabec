/*
 * Collects the distinct :what values of the event list into a set of strings, skipping nil
 * entries. Keywords and symbols contribute their name without namespace or colon, and other values
 * contribute their toString. For example, :a and "a" both give "a".
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IPersistentSet;
import clojure.lang.ISeq;
import clojure.lang.Named;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;

public final class callbacks$what_values extends AFunction {
    public Object invoke(Object eventData) {
        IPersistentSet whats = PersistentHashSet.EMPTY;
        for (ISeq s = RT.seq(RT.get(eventData, RT.keyword(null, "events"))); s != null; s = s.next()) {
            Object what = RT.get(s.first(), RT.keyword(null, "what"));
            if (what != null)
                whats = (IPersistentSet) whats.cons(what instanceof Named ? ((Named) what).getName() : what.toString());
        }
        return whats;
    }
}
