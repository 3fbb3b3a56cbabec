/*
 * Reduces a multi-valued attribute (a collection) to its first value and passes any single value,
 * nil included, through unchanged.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IPersistentCollection;
import clojure.lang.RT;

public final class ldap$first_if_many extends AFunction {
    public Object invoke(Object maybeColl) {
        return maybeColl instanceof IPersistentCollection ? RT.first(maybeColl) : maybeColl;
    }
}
