package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.RT;

/** The notice the index page shows where the console can't run in the browser. */
public final class routes$unsupported_strings extends AFunction {
    public Object invoke() {
        // Both keys must stay non-nil, since index-route puts them into Map.of, which rejects
        // null.
        return RT.map(RT.keyword(null, "title"), "Browser not supported",
                RT.keyword(null, "message"),
                "The console needs JavaScript and a current version of Firefox, Chrome, Edge or Safari.");
    }
}
