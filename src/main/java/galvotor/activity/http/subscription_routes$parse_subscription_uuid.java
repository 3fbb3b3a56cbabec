/*
 * Turns the id path segment into a UUID, accepting only 8-4-4-4-12 hex text in either letter case.
 * Anything else, including non-strings, throws an ex-info of kind invalid-subscription-id with
 * status 400.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.RT;

import java.util.UUID;
import java.util.regex.Pattern;

public final class subscription_routes$parse_subscription_uuid extends AFunction {
    /**
     * A full match is required before UUID.fromString is called, because that method can accept
     * group lengths other than 8-4-4-4-12.
     */
    static final Pattern UUID_TEXT = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");

    public Object invoke(Object s) {
        if (s instanceof String text && UUID_TEXT.matcher(text).matches()) return UUID.fromString(text);
        throw new ExceptionInfo("Invalid subscription id: " + s,
                RT.map(RT.keyword(null, "kind"), RT.keyword(null, "invalid-subscription-id"), RT.keyword(null, "status"), 400));
    }
}
