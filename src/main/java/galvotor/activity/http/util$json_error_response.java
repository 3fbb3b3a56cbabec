/*
 * Turns error parameters into a JSON response via the response function: the status comes from
 * :status, and the body holds only :kind, :msg and :details, each nil when absent.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class util$json_error_response extends AFunction {
    static final Var response = RT.var("galvotor.activity.http.util", "response");

    public Object invoke(Object params) {
        // The default of 500 applies only when :status is absent; a :status key present with nil
        // stays nil.
        Object status = RT.get(params, RT.keyword(null, "status"), 500);
        return ((IFn) response.getRawRoot()).invoke(status,
                RT.map(RT.keyword(null, "kind"), RT.get(params, RT.keyword(null, "kind")),
                        RT.keyword(null, "msg"), RT.get(params, RT.keyword(null, "msg")),
                        RT.keyword(null, "details"), RT.get(params, RT.keyword(null, "details"))));
    }
}
