/*
 * Checks that hmac-sha256 returns the padded Base64 of an HMAC-SHA256 digest for one message under
 * two keys, one of them empty, so signing with an empty key is covered too.
 */
package galvotor.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.java.api.Clojure;
import org.junit.jupiter.api.Test;

class EncryptionTest {
    @Test
    void hmacSha256IsPaddedBase64OfTheKnownVector() {
        // The namespace must be loaded before its Var is looked up.
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.activity.encryption"));
        assertEquals("97yD9DBThCSxMpjmqm+xQ+9NWaFJRhdZl0edvC0aPNg=",
                Clojure.var("galvotor.activity.encryption", "hmac-sha256")
                        .invoke("key", "The quick brown fox jumps over the lazy dog"));
        assertEquals("+wEeYVShm5pMdnNzwwUnWlpp6LaLC0ySAMOD3O0ZpBY=",
                Clojure.var("galvotor.activity.encryption", "hmac-sha256")
                        .invoke("", "The quick brown fox jumps over the lazy dog"));
    }
}
