/*
 * Tells whether the connected server advertises the capability held in ad-2008-capability among
 * the root DSE's supportedCapabilities, giving false when getRootDSE returns null.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPInterface;
import com.unboundid.ldap.sdk.RootDSE;

public final class ldap$is_at_least_ad_2008_QMARK_ extends AFunction {
    static final Var ad2008Capability = RT.var("galvotor.rbac.ldap", "ad-2008-capability");

    public Object invoke(Object conn) {
        try {
            RootDSE rootDse = ((LDAPInterface) conn).getRootDSE();
            return rootDse != null
                    && rootDse.hasAttributeValue("supportedCapabilities", (String) ad2008Capability.getRawRoot());
        } catch (LDAPException e) {
            // sneakyThrow rethrows the checked LDAPException as it is, without wrapping, so
            // callers see the directory error.
            throw Util.sneakyThrow(e);
        }
    }
}
