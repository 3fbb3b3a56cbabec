/*
 * Builds a response map holding the given status, a Content-Type of application/json;
 * charset=UTF-8, and data serialised to a JSON string with clojure.data.json/write-str.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class util$response extends AFunction {
    static final Var writeStr = RT.var("clojure.data.json", "write-str");
    static final Var buildContentType = RT.var("galvotor.activity.http.util", "build-content-type");

    public Object invoke(Object status, Object data) {
        return RT.map(RT.keyword(null, "status"), status,
                RT.keyword(null, "headers"),
                RT.map("Content-Type", ((IFn) buildContentType.getRawRoot()).invoke("application/json")),
                RT.keyword(null, "body"), ((IFn) writeStr.getRawRoot()).invoke(data));
    }
}
