/*
 * Ignores its argument and returns a two-argument function that passes eventBundle to report_BANG_
 * on the service, cast to ActivityService.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import galvotor.activity.services.ActivityService;

public final class services$fn__26546 extends AFunction {
    public Object invoke(Object cache) {
        return new AFunction() {
            public Object invoke(Object service, Object eventBundle) {
                return ((ActivityService) service).report_BANG_(eventBundle);
            }
        };
    }
}
