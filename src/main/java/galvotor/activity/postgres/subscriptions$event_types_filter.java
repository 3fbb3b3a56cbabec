/*
 * Adds an event-type condition to a HoneySQL query map. A subscription passes when its event_types
 * is NULL, or, when what-values are given, when event_types matches any of them through Postgres
 * ?| against a text[] array.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$event_types_filter extends AFunction {
    static final Var vec = RT.var("clojure.core", "vec");
    static final Keyword WHERE = RT.keyword(null, "where");
    static final Keyword EVENT_TYPES = RT.keyword(null, "event_types");

    public Object invoke(Object base, Object whatValues) {
        Object wildcard = RT.vector(RT.keyword(null, "="), EVENT_TYPES, null);
        // nil or empty whatValues leaves only the NULL wildcard, so typed subscriptions never
        // match.
        Object clause = RT.seq(whatValues) == null ? wildcard
                : RT.vector(RT.keyword(null, "or"), wildcard,
                        RT.vector(RT.keyword(null, "?|"), EVENT_TYPES,
                                RT.vector(RT.keyword(null, "cast"),
                                        RT.vector(RT.keyword(null, "array"), ((IFn) vec.getRawRoot()).invoke(whatValues)),
                                        RT.keyword(null, "text[]"))));
        Object where = RT.get(base, WHERE);
        // An existing :where is kept and combined as [:and existing clause].
        return RT.assoc(base, WHERE, where == null ? clause : RT.vector(RT.keyword(null, "and"), where, clause));
    }
}
