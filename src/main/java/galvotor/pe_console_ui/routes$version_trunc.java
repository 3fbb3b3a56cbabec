package galvotor.pe_console_ui;

import clojure.lang.AFunction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The major.minor part of a version ("2023.8.1-rc2" gives "2023.8"); other strings unchanged. */
public final class routes$version_trunc extends AFunction {
    /**
     * Only a non-digit may follow major.minor: "2023.8.1" gives "2023.8", while "2023.81" and
     * "v2023.8" come back unchanged.
     */
    static final Pattern MAJOR_MINOR = Pattern.compile("^(\\d+\\.\\d+)(\\D.*)?$");

    public Object invoke(Object s) {
        if (s == null) return null;
        Matcher m = MAJOR_MINOR.matcher((String) s);
        return m.matches() ? m.group(1) : s;
    }
}
