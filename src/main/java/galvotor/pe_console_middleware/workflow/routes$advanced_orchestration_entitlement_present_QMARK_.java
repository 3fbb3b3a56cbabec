/*
 * Answers whether the license client lists ADVANCED_ORCHESTRATION among its entitlements,
 * comparing keywords and symbols by name and anything else by its string form.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFunction;
import clojure.lang.Named;
import galvotor.trapperkeeper.services.protocols.license_client.LicenseClientService;

public final class routes$advanced_orchestration_entitlement_present_QMARK_ extends AFunction {
    public Object invoke(Object licenseClientService) {
        try {
            Object entitlements = ((LicenseClientService) licenseClientService).get_entitlements();
            if (entitlements == null) return false;
            for (Object entitlement : (Iterable<?>) entitlements) {
                String name = entitlement instanceof Named ? ((Named) entitlement).getName() : String.valueOf(entitlement);
                if (name.equals("ADVANCED_ORCHESTRATION")) return true;
            }
            return false;
        } catch (RuntimeException e) {
            // Any runtime failure while reading entitlements, including a failed cast, is answered
            // false without logging.
            return false;
        }
    }
}
