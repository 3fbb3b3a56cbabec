/*
 * Converts a console job body into the service request shape for checking schedule warnings; the
 * create-job builder reuses the same conversion.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$build_check_job_schedule_warnings_request extends AFunction {
    static final Keyword SCHEDULE = RT.keyword(null, "schedule");

    public Object invoke(Object body) {
        return serviceSchedule(body);
    }

    /** Console job shape to service shape: snake_case keys, the schedule map moved under :series. */
    static IPersistentMap serviceSchedule(Object body) {
        // A null body becomes an empty map, so an empty map comes out.
        IPersistentMap out = (IPersistentMap) snake(body == null ? RT.map() : body);
        Object schedule = RT.get(out, SCHEDULE);
        // Without a :schedule key the map is returned as it is; {:schedule s} becomes {:schedule
        // {:series s}}.
        return schedule == null ? out : out.assoc(SCHEDULE, RT.map(RT.keyword(null, "series"), schedule));
    }
}
