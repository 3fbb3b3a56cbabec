/*
 * Calls the single-attempt sender up to maxAttempts times and returns the last attempt's result
 * map. It stops early on success or on a status judged permanent. Between attempts it sleeps a
 * jittered delay that starts at the base delay, doubles each time and is capped at the maximum. An
 * interrupt during the sleep propagates out of the loop.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class callbacks$deliver_with_retry extends AFunction {
    static final Var deliverOnce = RT.var("galvotor.activity.callbacks", "deliver-once");
    static final Var permanentHttpError = RT.var("galvotor.activity.callbacks", "permanent-http-error?");
    static final Var retryBaseDelayMs = RT.var("galvotor.activity.callbacks", "retry-base-delay-ms");
    static final Var maxDelayMs = RT.var("galvotor.activity.callbacks", "max-delay-ms");
    static final Var jitter = RT.var("galvotor.activity.callbacks", "jitter");
    static final Var sleepMs = RT.var("galvotor.activity.callbacks", "sleep-ms");

    // subscription carries :callback_url and the decrypted :secret.
    public Object invoke(Object httpClient, Object subscription, Object payload, Object maxAttempts) {
        Object url = RT.get(subscription, RT.keyword(null, "callback_url"));
        Object secret = RT.get(subscription, RT.keyword(null, "secret"));
        long attempts = ((Number) maxAttempts).longValue();
        long delay = ((Number) retryBaseDelayMs.getRawRoot()).longValue();
        long cap = ((Number) maxDelayMs.getRawRoot()).longValue();
        Object result = null;
        // Math.max guarantees exactly one attempt even when maxAttempts is zero or negative,
        // because the attempt >= attempts test below then breaks after the first try.
        for (long attempt = 1; attempt <= Math.max(1, attempts); attempt++) {
            result = ((IFn) deliverOnce.getRawRoot()).invoke(httpClient, url, secret, payload);
            Object status = RT.get(result, RT.keyword(null, "status"));
            // A transport error leaves status nil, which is never permanent, so such failures are
            // retried until attempts run out.
            if (RT.booleanCast(RT.get(result, RT.keyword(null, "success")))
                    || RT.booleanCast(((IFn) permanentHttpError.getRawRoot()).invoke(status))
                    || attempt >= attempts)
                break;
            callbacks$log.LOG.invoke("debug", RT.get(result, RT.keyword(null, "error")),
                    "Callback attempt " + attempt + " to " + url + " failed (status " + status + "), retrying");
            ((IFn) sleepMs.getRawRoot()).invoke(((IFn) jitter.getRawRoot()).invoke(Math.min(delay, cap)));
            // Example with base 1000 and cap 5000: the waits are about 1000, 2000, 4000, 5000,
            // 5000 before jitter scales each by 0.5 to 1.5. The min on the sleep line also covers
            // a base above the cap.
            delay = Math.min(delay * 2, cap);
        }
        return result;
    }
}
