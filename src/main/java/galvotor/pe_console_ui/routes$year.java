/*
 * Returns the current year as a long, using the system clock in the default time zone.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFunction;

import java.time.Year;

public final class routes$year extends AFunction {
    public Object invoke() {
        return (long) Year.now().getValue();
    }
}
