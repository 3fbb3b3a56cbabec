/*
 * Builds a case-insensitive matcher over a set of known lookup values. The returned function takes
 * one value or a collection of values and answers the first string found in the set, in its own
 * case, or nil when none match.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IPersistentCollection;
import clojure.lang.ISeq;
import clojure.lang.RT;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class ldap$known_lookup_QMARK__fn extends AFunction {
    public Object invoke(Object knownLookups) {
        Set<String> known = new HashSet<>();
        for (ISeq s = RT.seq(knownLookups); s != null; s = s.next()) {
            known.add(s.first().toString().toLowerCase(Locale.ROOT));
        }
        return new AFunction() {
            public Object invoke(Object lookup) {
                // A single value is wrapped in a list so both shapes share the loop; values that
                // are not strings, nil included, never match.
                for (ISeq s = RT.seq(lookup instanceof IPersistentCollection ? lookup : RT.list(lookup)); s != null; s = s.next()) {
                    if (s.first() instanceof String && known.contains(((String) s.first()).toLowerCase(Locale.ROOT))) {
                        return s.first();
                    }
                }
                return null;
            }
        };
    }
}
