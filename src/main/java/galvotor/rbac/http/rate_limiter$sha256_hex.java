/*
 * Returns the SHA-256 digest of a string's UTF-8 bytes as 64 lowercase hex characters.
 */
package galvotor.rbac.http;

import clojure.lang.AFunction;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public final class rate_limiter$sha256_hex extends AFunction {
    /**
     * A non-string argument fails with ClassCastException.
     */
    public Object invoke(Object s) {
        try {
            return HexFormat.of().formatHex(
                    MessageDigest.getInstance("SHA-256").digest(((String) s).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide SHA-256, so this wrapping is not expected
            // to run.
            throw new RuntimeException(e);
        }
    }
}
