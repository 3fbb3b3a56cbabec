/*
 * Builds the update request for a job: it takes the map serviceSchedule derives from the console
 * body and sets :id to jobId, replacing any :id already there.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.RT;

public final class routes$build_update_job_request extends AFunction {
    public Object invoke(Object body, Object jobId) {
        return routes$build_check_job_schedule_warnings_request.serviceSchedule(body).assoc(RT.keyword(null, "id"), jobId);
    }
}
