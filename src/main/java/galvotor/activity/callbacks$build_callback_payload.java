package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.util.Date;

/**
 * Ids and the timestamp are rewritten as strings. The events list is passed through unchanged.
 */
public final class callbacks$build_callback_payload extends AFunction {
    // event-data: {:commit {:id :service {:id} :subject {:type :id :name} :objects :timestamp}
    // :events [{:type :what :description :message}]}; ids and the timestamp go out as strings.
    public Object invoke(Object subscriptionId, Object eventData) {
        Object commit = RT.get(eventData, RT.keyword(null, "commit"));
        Object commitId = RT.get(commit, RT.keyword(null, "id"));
        Object timestamp = RT.get(commit, RT.keyword(null, "timestamp"));
        // The commit keeps its other keys; only :id and :timestamp are replaced. A Date becomes
        // its UTC ISO-8601 instant and anything else its toString. A missing commit yields a map
        // holding just those two keys as nil.
        return RT.map(RT.keyword(null, "subscription_id"), String.valueOf(subscriptionId),
                RT.keyword(null, "commit"), RT.assoc(RT.assoc(commit,
                        RT.keyword(null, "id"), commitId == null ? null : commitId.toString()),
                        RT.keyword(null, "timestamp"), timestamp == null ? null
                                : timestamp instanceof Date date ? date.toInstant().toString() : timestamp.toString()),
                RT.keyword(null, "events"), RT.get(eventData, RT.keyword(null, "events")));
    }
}
