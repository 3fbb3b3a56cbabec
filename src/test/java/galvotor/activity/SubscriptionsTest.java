/*
 * Checks link-local-url? on URLs. IPv4 169.254 and bracketed IPv6 fe80 addresses count as
 * link-local. Loopback and an unresolvable .invalid host both give false rather than an error.
 */
package galvotor.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import java.util.List;
import org.junit.jupiter.api.Test;

class SubscriptionsTest {
    @Test
    void onlyLinkLocalAddressesAreLinkLocal() {
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.activity.subscriptions"));
        IFn linkLocal = Clojure.var("galvotor.activity.subscriptions", "link-local-url?");
        assertEquals(List.of(true, true, false, false), List.of(linkLocal.invoke("http://169.254.169.254/latest/meta-data"),
                linkLocal.invoke("http://[fe80::1]:8080/cb"), linkLocal.invoke("http://127.0.0.1:8080/cb"),
                linkLocal.invoke("http://no-such-host.invalid/cb")));
    }
}
