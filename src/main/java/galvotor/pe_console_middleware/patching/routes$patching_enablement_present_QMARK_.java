/*
 * Answers whether the license client reports a PREMIUM_PATCHING entitlement. Keyword and symbol
 * entitlements are matched by name and any others by their string form; a runtime failure while
 * reading them is logged as a warning and answered false.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.Named;
import galvotor.trapperkeeper.services.protocols.license_client.LicenseClientService;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$patching_enablement_present_QMARK_ extends AFunction {
    public Object invoke(Object licenseClientService) {
        try {
            Object entitlements = ((LicenseClientService) licenseClientService).get_entitlements();
            if (entitlements != null)
                for (Object e : (Iterable<?>) entitlements)
                    if ("PREMIUM_PATCHING".equals(e instanceof Named ? ((Named) e).getName() : String.valueOf(e))) return true;
        } catch (RuntimeException e) {
            log("warn", e, "Could not read the license entitlements");
        }
        // Reached when there are no entitlements, when none match, or after a logged failure.
        return false;
    }
}
