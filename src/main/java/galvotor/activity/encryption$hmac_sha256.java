package galvotor.activity;

import clojure.lang.AFunction;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class encryption$hmac_sha256 extends AFunction {
    public Object invoke(Object secretKey, Object payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] key = ((String) secretKey).getBytes(StandardCharsets.UTF_8);
            // HMAC pads the key with zeros: an empty key, which SecretKeySpec refuses, signs as one zero byte.
            mac.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, "HmacSHA256"));
            // Standard Base64 with padding: the 32-byte MAC always becomes 44 characters.
            return Base64.getEncoder().encodeToString(mac.doFinal(((String) payload).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            // Turns the checked exception into an unchecked one for callers.
            throw new RuntimeException(e);
        }
    }
}
