/*
 * Normalises a subscription row's :event_types value to a vector, parsing JSON when the driver
 * returns it as text or as a PGobject.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;
import org.postgresql.util.PGobject;

public final class subscriptions$parse_event_types extends AFunction {
    static final Var readStr = RT.var("clojure.data.json", "read-str");
    static final Var vec = RT.var("clojure.core", "vec");
    static final Keyword EVENT_TYPES = RT.keyword(null, "event_types");

    public Object invoke(Object row) {
        // A nil row stays nil, so a lookup that found nothing passes straight through.
        if (row == null) return null;
        Object value = RT.get(row, EVENT_TYPES);
        // A PGobject, such as a json or jsonb value, is unwrapped to its text, which the next step
        // parses.
        if (value instanceof PGobject pg) value = pg.getValue();
        if (value instanceof String json) value = ((IFn) readStr.getRawRoot()).invoke(json);
        // A missing or SQL NULL value stays nil; a parsed JSON array becomes a vector through vec.
        return RT.assoc(row, EVENT_TYPES, value == null ? null : ((IFn) vec.getRawRoot()).invoke(value));
    }
}
