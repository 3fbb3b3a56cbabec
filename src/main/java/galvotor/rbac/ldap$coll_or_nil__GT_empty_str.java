/*
 * Maps nil and any persistent collection, such as a multi-valued attribute, to an empty string;
 * any other value passes through unchanged.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IPersistentCollection;

public final class ldap$coll_or_nil__GT_empty_str extends AFunction {
    public Object invoke(Object attrValue) {
        return attrValue == null || attrValue instanceof IPersistentCollection ? "" : attrValue;
    }
}
