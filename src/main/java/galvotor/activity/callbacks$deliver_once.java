/*
 * Sends one signed POST of a callback body and reduces the HTTP outcome to a small result map. The
 * body is either a stored JSON string or a map serialized here. An HMAC of the body from the
 * encryption namespace goes in the signature header next to the JSON content type. A transport
 * error gives success false with :error; otherwise success depends only on the status, which is
 * returned with it.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.http.client.HTTPClient;

public final class callbacks$deliver_once extends AFunction {
    static final Var hmacSha256 = RT.var("galvotor.activity.encryption", "hmac-sha256");
    static final Var writeStr = RT.var("clojure.data.json", "write-str");

    // payload is the JSON body as stored (a string); a map is serialized first.
    public Object invoke(Object httpClient, Object callbackUrl, Object secret, Object payload) {
        String body = payload instanceof String ? (String) payload : (String) ((IFn) writeStr.getRawRoot()).invoke(payload);
        // The signature is computed after serialization, so it covers exactly the bytes sent as
        // the body.
        Object signature = ((IFn) hmacSha256.getRawRoot()).invoke(secret, body);
        Object response = ((HTTPClient) httpClient).post((String) callbackUrl,
                RT.map(RT.keyword(null, "headers"), RT.map("Content-Type", "application/json", "X-Puppet-Signature", signature),
                        RT.keyword(null, "body"), body)).deref();
        Object error = RT.get(response, RT.keyword(null, "error"));
        if (error != null)
            return RT.map(RT.keyword(null, "success"), Boolean.FALSE, RT.keyword(null, "error"), error);
        Object status = RT.get(response, RT.keyword(null, "status"));
        // When there is no :error, :status is assumed to be numeric. For example, 204 gives
        // success true, while 302 or 500 give false.
        int code = ((Number) status).intValue();
        return RT.map(RT.keyword(null, "success"), code >= 200 && code < 300, RT.keyword(null, "status"), status);
    }
}
