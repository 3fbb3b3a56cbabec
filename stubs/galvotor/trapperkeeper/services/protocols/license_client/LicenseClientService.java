// Stand-in for the licence client service. It always refuses: there are no entitlements, in
// every run and every test, and nothing may set any.
package galvotor.trapperkeeper.services.protocols.license_client;

import clojure.lang.PersistentVector;

public interface LicenseClientService {
    /** The entitlement strings of the cached licence state. */
    Object get_entitlements();

    LicenseClientService REFUSING = () -> PersistentVector.EMPTY;
}
