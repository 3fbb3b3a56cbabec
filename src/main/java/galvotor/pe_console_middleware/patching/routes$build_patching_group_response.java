package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentHashMap;

import java.util.Map;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$build_patching_group_response extends AFunction {
    /** The console's group as sent, completed and overridden by what the service stored (its id above all). */
    public Object invoke(Object reqBody, Object resultBody) {
        // A null request body starts from an empty map.
        IPersistentMap out = reqBody == null ? PersistentHashMap.EMPTY : (IPersistentMap) reqBody;
        // Only a map result is merged. On a clash the service's value replaces the one sent, so
        // its id wins.
        if (resultBody instanceof Map)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) camel(resultBody)).entrySet()) out = out.assoc(e.getKey(), e.getValue());
        return out;
    }
}
