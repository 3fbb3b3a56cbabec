/*
 * Turns an ExceptionInfo thrown by the wrapped handler into a JSON response, using the HTTP util
 * helpers and a default status of 500. Exceptions of other types are not caught and pass straight
 * through.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class middleware$wrap_errors extends AFunction {
    static final Var prepareErrorResponse = RT.var("galvotor.activity.http.util", "prepare-error-response");
    static final Var jsonErrorResponse = RT.var("galvotor.activity.http.util", "json-error-response");

    // Answers an ex-info whose data carries :kind (and :status, default 500; :msg, :details) with
    // that JSON error; anything else is rethrown.
    public Object invoke(Object handler) {
        return new AFunction() {
            public Object invoke(Object request) {
                try {
                    return ((IFn) handler).invoke(request);
                } catch (ExceptionInfo e) {
                    // An ex-info without :kind is rethrown unchanged so that an outer layer, such
                    // as the catch-all 500 wrapper, handles it.
                    if (RT.get(e.getData(), RT.keyword(null, "kind")) == null)
                        throw e;
                    // The map passed here supplies the default status for data that has no :status
                    // of its own.
                    Object params = ((IFn) prepareErrorResponse.getRawRoot()).invoke(e, RT.map(RT.keyword(null, "status"), 500));
                    return ((IFn) jsonErrorResponse.getRawRoot()).invoke(params);
                }
            }
        };
    }
}
