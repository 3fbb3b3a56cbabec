/*
 * Implements the reporting protocol by passing each event bundle unchanged to report! of the
 * service it was given and returning whatever report! returns.
 */
package galvotor.activity;

import clojure.lang.RT;
import galvotor.activity.reporting.ActivityReportingService;
import galvotor.activity.services.ActivityService;

/** The instance activity-reporting-service constructs: hands bundles to its :ActivityService. */
public final class reporting$activity_reporting_service_instance implements ActivityReportingService {
    final ActivityService activityService;

    public reporting$activity_reporting_service_instance(Object services, Object context) {
        // The dependency is resolved once, at construction, and the same service is used for every
        // later report.
        activityService = (ActivityService) RT.get(services, RT.keyword(null, "ActivityService"));
    }

    public Object report_activity_BANG_(Object eventBundle) {
        return activityService.report_BANG_(eventBundle);
    }
}
