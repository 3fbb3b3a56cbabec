/*
 * Reads the entitlements from the licence client service as a vector. A nil result gives an empty
 * vector. Any Throwable from the cast or the call is logged at warn and also yields an empty
 * vector, so the index page can still render.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import galvotor.trapperkeeper.services.protocols.license_client.LicenseClientService;

public final class routes$license_entitlements extends AFunction {
    public Object invoke(Object licenseClientService) {
        try {
            Object entitlements = ((LicenseClientService) licenseClientService).get_entitlements();
            return entitlements == null ? PersistentVector.EMPTY : PersistentVector.create(RT.seq(entitlements));
        } catch (Throwable t) {
            new routes$log().invoke(RT.keyword(null, "warn"), t, "Could not read the licence entitlements");
            return PersistentVector.EMPTY;
        }
    }
}
