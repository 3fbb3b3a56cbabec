/*
 * Builds the same service-shaped job as the schedule-warnings request, with any :id key removed,
 * so a created job carries no client-set id.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.RT;

public final class routes$build_create_job_request extends AFunction {
    public Object invoke(Object body) {
        return routes$build_check_job_schedule_warnings_request.serviceSchedule(body).without(RT.keyword(null, "id"));
    }
}
