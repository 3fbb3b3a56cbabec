/*
 * Ignores its argument and returns a one-argument function that calls get_submission_queue_depth
 * on the service, cast to ActivityService.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import galvotor.activity.services.ActivityService;

public final class services$fn__26535 extends AFunction {
    public Object invoke(Object cache) {
        return new AFunction() {
            public Object invoke(Object service) {
                return ((ActivityService) service).get_submission_queue_depth();
            }
        };
    }
}
