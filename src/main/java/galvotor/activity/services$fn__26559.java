/*
 * Ignores its argument and returns a two-argument function that passes ageMs to
 * requeue_overdue_deliveries_BANG_ on the service, cast to ActivityService.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import galvotor.activity.services.ActivityService;

public final class services$fn__26559 extends AFunction {
    public Object invoke(Object cache) {
        return new AFunction() {
            public Object invoke(Object service, Object ageMs) {
                return ((ActivityService) service).requeue_overdue_deliveries_BANG_(ageMs);
            }
        };
    }
}
