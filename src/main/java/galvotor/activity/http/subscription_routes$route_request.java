/*
 * Routes subscription HTTP requests by URI and method against the collection path and the
 * single-id paths under it, using db, the encryption key and the RBAC service held in fields. Both
 * kinds of path check permission first. The collection supports GET, which lists subscriptions
 * optionally filtered by service_id, and POST, which validates the body, refuses link-local
 * callback URLs and creates. An id path supports GET and DELETE. Every subscription returned has
 * its callback URL redacted. Errors are thrown as ex-info with :kind and :status for the error
 * middleware to render.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class subscription_routes$route_request extends AFunction {
    static final String NS = "galvotor.activity.http.subscription-routes";
    static final Var checkPermission = RT.var(NS, "check-permission!");
    static final Var validateBody = RT.var(NS, "validate-body");
    static final Var parseSubscriptionUuid = RT.var(NS, "parse-subscription-uuid");
    static final Var redactCallbackUrl = RT.var(NS, "redact-callback-url");
    static final Var response = RT.var("galvotor.activity.http.util", "response");
    static final Var readStr = RT.var("clojure.data.json", "read-str");
    static final Var keyword = RT.var("clojure.core", "keyword");
    static final Var linkLocalUrl = RT.var("galvotor.activity.subscriptions", "link-local-url?");
    static final Var createSubscription = RT.var("galvotor.activity.subscriptions", "create-subscription!");
    static final Var listSubscriptions = RT.var("galvotor.activity.subscriptions", "list-subscriptions");
    static final Var getSubscription = RT.var("galvotor.activity.subscriptions", "get-subscription");
    static final Var deleteSubscription = RT.var("galvotor.activity.subscriptions", "delete-subscription!");
    static final Keyword GET = RT.keyword(null, "get");
    static final Keyword CALLBACK_URL = RT.keyword(null, "callback_url");
    static final String COLLECTION = "/v1/subscriptions";
    /**
     * Built once when the class initializes. It requires service_id, callback_url and secret as
     * strings; the optional string and list fields may be null, but enabled must be a Boolean when
     * present.
     */
    static final Object SUBSCRIPTION_SCHEMA = subscriptionSchema();

    final Object db;
    final Object encryptionKey;
    final Object rbac;

    subscription_routes$route_request(Object db, Object encryptionKey, Object rbac) {
        this.db = db;
        this.encryptionKey = encryptionKey;
        this.rbac = rbac;
    }

    /**
     * Looks up the schema.core helpers by var when called, so schema.core must already be loaded
     * at class initialization.
     */
    static Object subscriptionSchema() {
        IFn optional = (IFn) RT.var("schema.core", "optional-key").getRawRoot();
        IFn maybe = (IFn) RT.var("schema.core", "maybe").getRawRoot();
        return RT.map(RT.keyword(null, "service_id"), String.class,
                RT.keyword(null, "callback_url"), String.class,
                RT.keyword(null, "secret"), String.class,
                optional.invoke(RT.keyword(null, "subject_type")), maybe.invoke(String.class),
                optional.invoke(RT.keyword(null, "subject_id")), maybe.invoke(String.class),
                optional.invoke(RT.keyword(null, "object_type")), maybe.invoke(String.class),
                optional.invoke(RT.keyword(null, "object_id")), maybe.invoke(String.class),
                optional.invoke(RT.keyword(null, "event_types")), maybe.invoke(RT.vector(String.class)),
                optional.invoke(RT.keyword(null, "enabled")), Boolean.class);
    }

    public Object invoke(Object request) {
        String uri = (String) RT.get(request, RT.keyword(null, "uri"));
        Object method = RT.get(request, RT.keyword(null, "request-method"));
        // Both /v1/subscriptions and /v1/subscriptions/ match the collection, and the
        // trailing-slash form never reaches the id branch.
        if (uri.equals(COLLECTION) || uri.equals(COLLECTION + "/")) {
            ((IFn) checkPermission.getRawRoot()).invoke(rbac, request);
            // Keywords are interned, so comparing the method with == is an identity check that
            // works for :get.
            if (method == GET) return list(request);
            if (method == RT.keyword(null, "post")) return create(request);
        } else if (uri.startsWith(COLLECTION + "/") && uri.indexOf('/', COLLECTION.length() + 1) < 0) {
            ((IFn) checkPermission.getRawRoot()).invoke(rbac, request);
            // Only one segment after the collection matches: /v1/subscriptions/abc reaches here,
            // while /v1/subscriptions/abc/x gets a 404. Permission is checked before parsing, so a
            // caller without permission gets 403 even for a malformed id.
            Object id = ((IFn) parseSubscriptionUuid.getRawRoot()).invoke(uri.substring(COLLECTION.length() + 1));
            if (method == GET) return found(((IFn) getSubscription.getRawRoot()).invoke(db, id), id);
            if (method == RT.keyword(null, "delete")) {
                // A 204 is returned only when the delete result is exactly TRUE; any other result
                // is answered as a 404 for that id.
                if (Boolean.TRUE.equals(((IFn) deleteSubscription.getRawRoot()).invoke(db, id)))
                    return RT.map(RT.keyword(null, "status"), 204, RT.keyword(null, "headers"), RT.map(), RT.keyword(null, "body"), null);
                return found(null, id);
            }
        } else {
            // Unknown paths get a 404 before any permission check runs.
            throw error("No route for " + uri, "not-found", 404);
        }
        // Reached when a path matched but its method has no handler, for example PUT on the
        // collection, which gives 405 after permission passed.
        throw error("Method " + method + " is not allowed on " + uri, "method-not-allowed", 405);
    }

    Object create(Object request) {
        // The JSON is parsed into a keyword-keyed map first, so its keys line up with the schema's
        // :service_id and other keyword keys.
        Object body = ((IFn) validateBody.getRawRoot()).invoke(readJson(RT.get(request, RT.keyword(null, "body"))),
                SUBSCRIPTION_SCHEMA);
        // The check runs after validation and before create, so a refused URL never reaches
        // storage.
        if (Boolean.TRUE.equals(((IFn) linkLocalUrl.getRawRoot()).invoke(RT.get(body, CALLBACK_URL))))
            throw error("Callback URLs that resolve to link-local addresses are not allowed", "invalid-callback-url", 400);
        return respond(201, redact(((IFn) createSubscription.getRawRoot()).invoke(db, body, encryptionKey)));
    }

    Object list(Object request) {
        // Only the first service_id pair is used. A bare service_id without = gives the empty
        // string, which is still passed on as a filter.
        Object serviceId = queryParameter((String) RT.get(request, RT.keyword(null, "query-string")), "service_id");
        Object rows = serviceId == null ? ((IFn) listSubscriptions.getRawRoot()).invoke(db)
                : ((IFn) listSubscriptions.getRawRoot()).invoke(db, RT.keyword(null, "service-id"), serviceId);
        IPersistentVector result = PersistentVector.EMPTY;
        // Each row is redacted separately, and the rows keep the order storage returned.
        for (Object s = RT.seq(rows); s != null; s = RT.next(s)) result = result.cons(redact(RT.first(s)));
        return respond(200, result);
    }

    Object found(Object subscription, Object id) {
        if (subscription == null) throw error("Subscription " + id + " not found", "not-found", 404);
        return respond(200, redact(subscription));
    }

    Object redact(Object subscription) {
        // Only the response copy gets the redacted URL. The map returned by storage is a
        // persistent value, so assoc leaves it unchanged.
        return RT.assoc(subscription, CALLBACK_URL,
                ((IFn) redactCallbackUrl.getRawRoot()).invoke(RT.get(subscription, CALLBACK_URL)));
    }

    Object respond(int status, Object data) {
        return ((IFn) response.getRawRoot()).invoke(status, data);
    }

    static Object readJson(Object body) {
        try {
            // A stream body is read fully as UTF-8 and a string is used as it is. Any failure,
            // including a failed cast or a parse error, becomes the same 400 malformed-request
            // error.
            String text = body instanceof InputStream in ? new String(in.readAllBytes(), StandardCharsets.UTF_8) : (String) body;
            // The key-fn turns object keys into keywords, for example {"secret":"x"} becomes
            // {:secret "x"}.
            return ((IFn) readStr.getRawRoot()).invoke(text, RT.keyword(null, "key-fn"), keyword.getRawRoot());
        } catch (Exception e) {
            throw error("The request body is not valid JSON", "malformed-request", 400);
        }
    }

    static String queryParameter(String queryString, String name) {
        if (queryString == null) return null;
        // Names are URL-decoded before comparison, so service%5Fid also matches. For example,
        // a=1&service_id=x%20y gives "x y".
        for (String pair : queryString.split("&")) {
            String[] parts = pair.split("=", 2);
            if (URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name))
                return parts.length < 2 ? "" : URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw error(...) and the
     * compiler sees that the branch ends there.
     */
    static ExceptionInfo error(String message, String kind, int status) {
        return new ExceptionInfo(message, RT.map(RT.keyword(null, "kind"), RT.keyword(null, kind), RT.keyword(null, "status"), status));
    }
}
