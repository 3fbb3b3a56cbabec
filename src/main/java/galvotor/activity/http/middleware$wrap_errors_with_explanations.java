/*
 * Composes the two error wrappers: ex-info carrying :kind is answered by the inner layer, and
 * everything else, including rethrown ex-info, falls through to the outer catch-all 500.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class middleware$wrap_errors_with_explanations extends AFunction {
    static final Var wrapErrors = RT.var("galvotor.activity.http.middleware", "wrap-errors");
    static final Var wrapCatchall500 = RT.var("galvotor.activity.http.middleware", "wrap-catchall-500");

    public Object invoke(Object handler) {
        // The order matters: if the wrappers were reversed, the catch-all would see explained
        // errors first and turn them into 500s.
        return ((IFn) wrapCatchall500.getRawRoot()).invoke(((IFn) wrapErrors.getRawRoot()).invoke(handler));
    }
}
