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
    // next-fn is called once per level of the hierarchy, with that level's new groups, and returns
    // their parents. Groups are told apart by :dn, so a cycle in the directory ends the walk.
    public Object invoke(Object initialState, Object nextFn) {
        List<Object> collected = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        List<Object> level = unseen(initialState, seen);
        while (!level.isEmpty()) {
            collected.addAll(level);
            level = unseen(((IFn) nextFn).invoke(PersistentVector.create(level)), seen);
        }
        return PersistentVector.create(collected);
    }

    private static List<Object> unseen(Object groups, Set<Object> seen) {
        List<Object> fresh = new ArrayList<>();
        for (ISeq s = RT.seq(groups); s != null; s = s.next()) {
            Object dn = RT.get(s.first(), RT.keyword(null, "dn"));
            if (seen.add(dn == null ? s.first() : dn)) {
                fresh.add(s.first());
            }
        }
        return fresh;
    }
}
