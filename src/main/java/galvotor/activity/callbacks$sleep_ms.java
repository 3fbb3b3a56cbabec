package galvotor.activity;

import clojure.lang.AFunction;

public final class callbacks$sleep_ms extends AFunction {
    public Object invoke(Object ms) {
        try {
            Thread.sleep(((Number) ms).longValue());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return null;
    }
}
