/*
 * Returns the settings without :password, for display; nil stays nil and every other key is kept.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;

public final class ldap$sanitize_settings_for_output extends AFunction {
    public Object invoke(Object settings) {
        return settings == null ? null : ((IPersistentMap) settings).without(RT.keyword(null, "password"));
    }
}
