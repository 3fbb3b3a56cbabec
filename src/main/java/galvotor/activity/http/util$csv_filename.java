package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.RT;

public final class util$csv_filename extends AFunction {
    // Names the file after whichever of subject_type, subject_id, object_type, object_id are given,
    // in that order; characters unsafe in a header value become "_".
    public Object invoke(Object query) {
        StringBuilder name = new StringBuilder();
        for (String key : new String[] {"subject_type", "subject_id", "object_type", "object_id"}) {
            Object value = RT.get(query, RT.keyword(null, key));
            if (value != null)
                name.append(String.valueOf(value).replaceAll("[^A-Za-z0-9._-]", "_")).append('_');
        }
        return name.append("activity.csv").toString();
    }
}
