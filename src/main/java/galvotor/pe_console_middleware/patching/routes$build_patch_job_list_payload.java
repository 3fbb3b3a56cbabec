package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentHashMap;

import java.util.Map;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$build_patch_job_list_payload extends AFunction {
    /** The upstream query parameters for a job list: the console's filters and paging, in snake_case. */
    public Object invoke(Object body) {
        IPersistentMap query = PersistentHashMap.EMPTY;
        // A null body gives an empty query, not a null one.
        if (body == null) return query;
        // Null values and values whose text is blank are dropped, so empty console filters never
        // become empty upstream parameters.
        for (Map.Entry<?, ?> e : ((Map<?, ?>) snake(body)).entrySet())
            if (e.getValue() != null && !e.getValue().toString().isBlank()) query = query.assoc(e.getKey(), e.getValue());
        return query;
    }
}
