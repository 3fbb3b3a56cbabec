package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.RT;

/** URLs, under the console URL prefix path, of the stylesheet and icon the 404 page links. */
public final class routes$four_oh_four_assets extends AFunction {
    public Object invoke(Object path) {
        // nil means the console sits at the root: "/favicon.ico". The prefix "/console" gives
        // "/console/favicon.ico".
        String prefix = path == null ? "" : (String) path;
        return RT.map(RT.keyword(null, "stylesheet"), prefix + "/assets/console.css",
                RT.keyword(null, "favicon"), prefix + "/favicon.ico");
    }
}
