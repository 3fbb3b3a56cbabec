package galvotor.activity.http;

import clojure.lang.AFunction;

import java.net.URI;

public final class subscription_routes$redact_callback_url extends AFunction {
    public Object invoke(Object url) {
        try {
            URI uri = new URI((String) url);
            // URLs without user info, or without a parsed host, are returned unchanged as given.
            if (uri.getRawUserInfo() == null || uri.getHost() == null) return url;
            return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort())
                    + (uri.getRawPath() == null ? "" : uri.getRawPath())
                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())
                    + (uri.getRawFragment() == null ? "" : "#" + uri.getRawFragment());
        } catch (Exception e) {
            // Parse failures and non-string input also return the value unchanged rather than
            // failing the response.
            return url;
        }
    }
}
