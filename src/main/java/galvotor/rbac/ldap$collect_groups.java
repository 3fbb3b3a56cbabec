/*
 * Walks a group graph breadth-first. It starts from the initial groups, calls nextFn on each
 * collected group to get its parents, and returns every distinct group in first-seen order.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ldap$collect_groups extends AFunction {
    // Each group is collected and asked for its parents once, so a cycle in the directory ends the walk.
    public Object invoke(Object initialState, Object nextFn) {
        List<Object> collected = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        addUnseen(initialState, collected, seen);
        // The list grows while it is being scanned, so an index loop, not an iterator, visits the
        // groups added during the walk; the loop ends when no new group appears.
        for (int i = 0; i < collected.size(); i++) {
            addUnseen(((IFn) nextFn).invoke(collected.get(i)), collected, seen);
        }
        return PersistentVector.create(collected);
    }

    private static void addUnseen(Object groups, List<Object> collected, Set<Object> seen) {
        for (ISeq s = RT.seq(groups); s != null; s = s.next()) {
            // Set.add returns false for a group already seen, which keeps duplicates out of the
            // result.
            if (seen.add(s.first())) {
                collected.add(s.first());
            }
        }
    }
}
