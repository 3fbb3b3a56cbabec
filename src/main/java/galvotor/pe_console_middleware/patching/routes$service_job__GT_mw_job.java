/*
 * Converts a patching-service job into the console's form: keys become camelCase and, when the
 * schedule holds a series map, the series entries are lifted into the schedule itself.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$service_job__GT_mw_job extends AFunction {
    static final Keyword SCHEDULE = RT.keyword(null, "schedule");
    static final Keyword SERIES = RT.keyword(null, "series");

    public Object invoke(Object resultBody) {
        IPersistentMap job = (IPersistentMap) camel(resultBody);
        Object schedule = RT.get(job, SCHEDULE);
        if (schedule instanceof IPersistentMap && RT.get(schedule, SERIES) instanceof IPersistentMap) {
            // Series entries are added after series itself is removed, so a series key overwrites
            // a schedule key of the same name, e.g. a series interval replaces the schedule's
            // interval.
            IPersistentMap flat = ((IPersistentMap) schedule).without(SERIES);
            for (Object e : (Iterable<?>) RT.get(schedule, SERIES))
                flat = flat.assoc(((java.util.Map.Entry<?, ?>) e).getKey(), ((java.util.Map.Entry<?, ?>) e).getValue());
            job = job.assoc(SCHEDULE, flat);
        }
        return job;
    }
}
