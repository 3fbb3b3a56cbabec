package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.RT;

/** The subject the token middleware put on the request, nil when it isn't authenticated. */
public final class routes$extract_authentication extends AFunction {
    public Object invoke(Object request) {
        // Reads the :subject key only; nothing here checks its contents.
        return RT.get(request, RT.keyword(null, "subject"));
    }
}
