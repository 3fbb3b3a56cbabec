/*
 * Ignores its argument and returns a two-argument function that calls status(level) on the
 * service, cast to ActivityService.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import galvotor.activity.services.ActivityService;

public final class services$fn__26522 extends AFunction {
    public Object invoke(Object cache) {
        return new AFunction() {
            public Object invoke(Object service, Object level) {
                return ((ActivityService) service).status(level);
            }
        };
    }
}
