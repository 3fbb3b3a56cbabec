/*
 * Names a CSV export activity_ followed by the current UTC time as a compact timestamp and .csv.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class util$v2_csv_filename extends AFunction {
    /**
     * Zero-padded fields make these names sort by time as plain text; two calls in the same second
     * give the same name.
     */
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");

    public Object invoke() {
        return "activity_" + ZonedDateTime.now(ZoneOffset.UTC).format(STAMP) + ".csv";
    }
}
