/*
 * Reports whether the host of a callback URL resolves to any link-local address. A URL with no
 * host, an unparsable or null URL, a non-string argument or a failed lookup all give false.
 */
package galvotor.activity;

import clojure.lang.AFunction;

import java.net.InetAddress;
import java.net.URI;

public final class subscriptions$link_local_url_QMARK_ extends AFunction {
    public Object invoke(Object callbackUrl) {
        try {
            String host = new URI((String) callbackUrl).getHost();
            if (host == null) return false;
            for (InetAddress address : InetAddress.getAllByName(host))
                if (address.isLinkLocalAddress()) return true;
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
