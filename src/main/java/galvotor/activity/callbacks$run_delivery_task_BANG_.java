/*
 * Performs one delivery row end to end against storage. It counts the attempt, loads the
 * subscription with its decrypted secret, refuses link-local callback URLs, sends with retries,
 * and then records the row as delivered or failed. A subscription already flagged as failing gets
 * a single attempt instead of maxAttempts; a success clears the flag and a failure sets it. The
 * method returns the send result, or nil when nothing was sent. Exceptions are not caught here;
 * the submitting task catches them.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class callbacks$run_delivery_task_BANG_ extends AFunction {
    static final String STORAGE = "galvotor.activity.postgres.subscriptions";
    static final Var incrementDeliveryAttempts = RT.var(STORAGE, "increment-delivery-attempts!");
    static final Var getSubscriptionForDelivery = RT.var(STORAGE, "get-subscription-for-delivery");
    static final Var markDeliveryDelivered = RT.var(STORAGE, "mark-delivery-delivered!");
    static final Var markDeliveryFailed = RT.var(STORAGE, "mark-delivery-failed!");
    static final Var setDeliveryFailing = RT.var(STORAGE, "set-delivery-failing!");
    static final Var clearDeliveryFailing = RT.var(STORAGE, "clear-delivery-failing!");
    static final Var linkLocalUrl = RT.var("galvotor.activity.subscriptions", "link-local-url?");
    static final Var deliverWithRetry = RT.var("galvotor.activity.callbacks", "deliver-with-retry");

    public Object invoke(Object db, Object encryptionKey, Object httpClient, Object delivery, Object maxAttempts) {
        Object deliveryId = RT.get(delivery, RT.keyword(null, "id"));
        Object subscriptionId = RT.get(delivery, RT.keyword(null, "subscription_id"));
        ((IFn) incrementDeliveryAttempts.getRawRoot()).invoke(db, deliveryId);
        Object subscription = ((IFn) getSubscriptionForDelivery.getRawRoot()).invoke(db, subscriptionId, encryptionKey);
        // A missing subscription leaves the row's status unchanged: it is marked neither delivered
        // nor failed.
        if (subscription == null) {
            callbacks$log.LOG.invoke("info", null, "Subscription " + subscriptionId + " is gone; delivery " + deliveryId + " not sent");
            return null;
        }
        Object url = RT.get(subscription, RT.keyword(null, "callback_url"));
        // The URL is checked again at send time, not only when the subscription is created. A
        // matching URL marks the row failed without touching the subscription's failing flag.
        if (RT.booleanCast(((IFn) linkLocalUrl.getRawRoot()).invoke(url))) {
            callbacks$log.LOG.invoke("warn", null, "Callback URL of subscription " + subscriptionId
                    + " resolves to a link-local address; delivery " + deliveryId + " marked failed");
            ((IFn) markDeliveryFailed.getRawRoot()).invoke(db, deliveryId);
            return null;
        }
        boolean failing = RT.booleanCast(RT.get(subscription, RT.keyword(null, "delivery_failing")));
        // Example: with maxAttempts 5 and delivery_failing true, only one attempt is made, so no
        // backoff sleeps happen for that subscription.
        Object effectiveMax = failing ? 1L : maxAttempts;
        Object result = ((IFn) deliverWithRetry.getRawRoot()).invoke(httpClient, subscription,
                RT.get(delivery, RT.keyword(null, "payload")), effectiveMax);
        if (RT.booleanCast(RT.get(result, RT.keyword(null, "success")))) {
            ((IFn) markDeliveryDelivered.getRawRoot()).invoke(db, deliveryId);
            if (failing)
                ((IFn) clearDeliveryFailing.getRawRoot()).invoke(db, subscriptionId);
        } else {
            callbacks$log.LOG.invoke("warn", RT.get(result, RT.keyword(null, "error")), "Callback delivery " + deliveryId
                    + " to subscription " + subscriptionId + " failed (status " + RT.get(result, RT.keyword(null, "status")) + ")");
            ((IFn) markDeliveryFailed.getRawRoot()).invoke(db, deliveryId);
            ((IFn) setDeliveryFailing.getRawRoot()).invoke(db, subscriptionId);
        }
        return result;
    }
}
