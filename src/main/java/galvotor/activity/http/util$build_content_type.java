/*
 * Builds a Content-Type header value with UTF-8 as the default charset, so "text/csv" becomes
 * "text/csv; charset=UTF-8".
 */
package galvotor.activity.http;

import clojure.lang.AFunction;

public final class util$build_content_type extends AFunction {
    public Object invoke(Object type) {
        return invoke(type, "UTF-8");
    }

    public Object invoke(Object type, Object charset) {
        return type + "; charset=" + charset;
    }
}
