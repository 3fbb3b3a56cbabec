/*
 * Throws, and never returns, an ExceptionInfo saying a lookup value matched several entries; its
 * data carries :kind :non-unique-lookup-attr with the attribute and value, so handlers can
 * dispatch on ex-data.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.RT;

public final class ldap$non_unique_lookup_attr_exception extends AFunction {
    public Object invoke(Object attr, Object value) {
        throw new ExceptionInfo("More than one directory entry has " + attr + " = " + value
                + "; the lookup attribute must identify a single user or group.",
                RT.map(RT.keyword(null, "kind"), RT.keyword(null, "non-unique-lookup-attr"),
                        RT.keyword(null, "attr"), attr, RT.keyword(null, "value"), value));
    }
}
