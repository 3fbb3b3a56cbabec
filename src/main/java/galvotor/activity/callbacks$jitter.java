/*
 * Scales a delay by a random factor in [0.5, 1.5) and truncates it to a long, so 1000 becomes
 * somewhere from 500 to 1499.
 */
package galvotor.activity;

import clojure.lang.AFunction;

import java.util.concurrent.ThreadLocalRandom;

public final class callbacks$jitter extends AFunction {
    public Object invoke(Object baseDelay) {
        return (long) (((Number) baseDelay).doubleValue() * (0.5 + ThreadLocalRandom.current().nextDouble()));
    }
}
