/*
 * Method builder for report-activity!: given a method cache, it returns a function that casts the
 * service to the interface and calls report_activity_BANG_ directly.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import galvotor.activity.reporting.ActivityReportingService;

public final class reporting$fn__39 extends AFunction {
    public Object invoke(Object cache) {
        return new AFunction() {
            public Object invoke(Object service, Object eventBundle) {
                return ((ActivityReportingService) service).report_activity_BANG_(eventBundle);
            }
        };
    }
}
