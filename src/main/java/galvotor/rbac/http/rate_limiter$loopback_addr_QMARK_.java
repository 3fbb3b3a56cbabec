package galvotor.rbac.http;

import clojure.lang.AFunction;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class rate_limiter$loopback_addr_QMARK_ extends AFunction {
    public Object invoke(Object addr) {
        // Nil and non-string addresses are never loopback.
        if (!(addr instanceof String)) return false;
        String a = (String) addr;
        // Dotted addresses are matched by pattern only: 127 followed by three parts of 1 to 3
        // digits.
        if (a.indexOf(':') < 0) return a.matches("127(\\.\\d{1,3}){3}");
        // A string with a colon is parsed as an IPv6 literal, never looked up.
        try {
            return InetAddress.getByName(a).isLoopbackAddress();
        } catch (UnknownHostException e) {
            // An unparsable literal counts as not loopback.
            return false;
        }
    }
}
