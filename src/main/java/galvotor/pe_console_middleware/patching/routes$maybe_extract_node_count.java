package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.RT;

public final class routes$maybe_extract_node_count extends AFunction {
    /** The node count a history entry records (:node_count, at its top or in :details), else nil. */
    public Object invoke(Object historyEntry) {
        // A count under :details is used first. The top-level :node_count is used only when that
        // one is nil.
        Object count = RT.get(RT.get(historyEntry, RT.keyword(null, "details")), RT.keyword(null, "node_count"));
        if (count == null) count = RT.get(historyEntry, RT.keyword(null, "node_count"));
        // Numbers are truncated to long, so 2.9 becomes 2. Text is trimmed and parsed, so " 12"
        // becomes 12. Anything else gives nil.
        if (count instanceof Number) return ((Number) count).longValue();
        try {
            return count == null ? null : Long.valueOf(count.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
