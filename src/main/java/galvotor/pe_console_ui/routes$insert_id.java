package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Adds :id, a UUID derived from the entry's description and query, so it stays the same across reads. */
public final class routes$insert_id extends AFunction {
    public Object invoke(Object item) {
        // The same description and query always give the same name-based UUID. A missing key
        // contributes the text "null", as in "d\nnull".
        String content = RT.get(item, RT.keyword(null, "description")) + "\n" + RT.get(item, RT.keyword(null, "query"));
        return RT.assoc(item, RT.keyword(null, "id"),
                UUID.nameUUIDFromBytes(content.getBytes(StandardCharsets.UTF_8)).toString());
    }
}
