/*
 * Treats a numeric 4xx status other than 429 as permanent. Non-numbers such as nil, 429, 2xx and
 * 5xx are not; for example, 404 gives true and 429 gives false.
 */
package galvotor.activity;

import clojure.lang.AFunction;

public final class callbacks$permanent_http_error_QMARK_ extends AFunction {
    public Object invoke(Object status) {
        if (!(status instanceof Number))
            return Boolean.FALSE;
        int code = ((Number) status).intValue();
        return code >= 400 && code < 500 && code != 429;
    }
}
