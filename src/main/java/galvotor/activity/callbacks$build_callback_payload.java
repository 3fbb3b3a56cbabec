package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.RT;

public final class callbacks$build_callback_payload extends AFunction {
    // event-data: {:commit {:id :service_id :subject_type :subject_id :subject_name :objects
    // :timestamp} :events [...]}; the payload gives it back in the reported bundle's shape.
    public Object invoke(Object subscriptionId, Object eventData) {
        Object commit = RT.get(eventData, RT.keyword(null, "commit"));
        Object commitId = RT.get(commit, RT.keyword(null, "id"));
        return RT.map(RT.keyword(null, "subscription_id"), String.valueOf(subscriptionId),
                RT.keyword(null, "commit"), RT.map(
                        RT.keyword(null, "id"), commitId == null ? null : commitId.toString(),
                        RT.keyword(null, "service"), RT.map(RT.keyword(null, "id"), RT.get(commit, RT.keyword(null, "service_id"))),
                        RT.keyword(null, "subject"), RT.map(
                                RT.keyword(null, "type"), RT.get(commit, RT.keyword(null, "subject_type")),
                                RT.keyword(null, "id"), RT.get(commit, RT.keyword(null, "subject_id")),
                                RT.keyword(null, "name"), RT.get(commit, RT.keyword(null, "subject_name"))),
                        RT.keyword(null, "objects"), RT.get(commit, RT.keyword(null, "objects")),
                        RT.keyword(null, "timestamp"), RT.get(commit, RT.keyword(null, "timestamp"))),
                RT.keyword(null, "events"), RT.get(eventData, RT.keyword(null, "events")));
    }
}
