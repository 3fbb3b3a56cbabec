package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.RT;

public final class subscriptions$build_encrypted_secret extends AFunction {
    /**
     * Returns a HoneySQL expression, not ciphertext; pgp_sym_encrypt runs inside the database when
     * the statement executes.
     */
    public Object invoke(Object plaintextSecret, Object encryptionKey) {
        // This HoneySQL makes bare strings bind parameters; :inline keeps the options a SQL literal.
        return RT.vector(RT.keyword(null, "pgp_sym_encrypt"),
                RT.vector(RT.keyword(null, "lift"), plaintextSecret),
                RT.vector(RT.keyword(null, "lift"), encryptionKey),
                RT.vector(RT.keyword(null, "inline"), "cipher-algo=aes256"));
    }
}
