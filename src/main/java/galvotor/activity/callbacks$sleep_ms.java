package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.Util;

public final class callbacks$sleep_ms extends AFunction {
    // An interrupt (the executor shutting down) ends the task, so its row stays pending for the
    // replay instead of burning the remaining attempts and being marked failed.
    public Object invoke(Object ms) {
        try {
            Thread.sleep(((Number) ms).longValue());
        } catch (InterruptedException e) {
            // Restoring the flag keeps the interrupt visible to the executor. sneakyThrow rethrows
            // the checked exception without declaring it.
            Thread.currentThread().interrupt();
            throw Util.sneakyThrow(e);
        }
        return null;
    }
}
