/*
 * Runs the auth UI service's lifecycle, and all of its work happens in init. Init reads the
 * :rbac-auth-ui config, reads the version file once, and builds the SAML-config lookup from the
 * consumer service's database function. It then registers one handler at the route the web-routing
 * service assigns to this service. The handler answers exact URI matches only, and every response
 * it gives carries the configured Content-Security-Policy header. start and stop return the
 * context unchanged.
 */
package galvotor.rbac.auth_ui;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import galvotor.rbac.auth_ui.service.RbacAuthService;
import galvotor.trapperkeeper.services.ConfigService;
import galvotor.trapperkeeper.services.Lifecycle;
import galvotor.trapperkeeper.services.WebroutingService;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

import java.io.IOException;

/**
 * The running rbac-auth-service. Config section :rbac-auth-ui {:version-file path
 * :content-security-policy policy}. Under its route: /login (the login page), /info (JSON
 * {"version" .. "saml" bool}).
 */
public final class service$rbac_auth_service_instance implements RbacAuthService, Lifecycle {
    static final String NS = "galvotor.rbac.auth-ui.service";
    static final Var readVersionNumber = RT.var(NS, "read-version-number");
    static final Var wrapAddContentSecurityPolicy = RT.var(NS, "wrap-add-content-security-policy");
    static final Var generateGetSamlConfigFn = RT.var(NS, "generate-get-saml-config-fn");
    static final Var writeStr = RT.var("clojure.data.json", "write-str");
    static final Keyword STATUS = RT.keyword(null, "status");
    static final Keyword HEADERS = RT.keyword(null, "headers");
    static final Keyword BODY = RT.keyword(null, "body");

    /**
     * Dependency services keyed by keyword id, as passed to the constructor;
     * dependency("ConfigService") looks up :ConfigService.
     */
    private final Object services;

    service$rbac_auth_service_instance(Object services) {
        this.services = services;
    }

    private Object dependency(String id) {
        return RT.get(services, RT.keyword(null, id));
    }

    public Object init(Object ctx) {
        Object config = ((ConfigService) dependency("ConfigService")).get_in_config(RT.vector(RT.keyword(null, "rbac-auth-ui")));
        // The version is read once, at init. A missing file gives nil, which /info writes as JSON
        // null.
        Object version = ((IFn) readVersionNumber.getRawRoot()).invoke(RT.get(config, RT.keyword(null, "version-file")));
        IFn getSamlConfig = (IFn) ((IFn) generateGetSamlConfigFn.getRawRoot())
                .invoke(((RbacConsumerService) dependency("RbacConsumerService")).get_db_fn());
        WebroutingService web = (WebroutingService) dependency("WebroutingService");
        // The route is fetched once and captured by the handler, so a route of "/auth" serves
        // "/auth/login" and "/auth/info".
        String route = (String) web.get_route(this);
        IFn handler = new AFn() {
            public Object invoke(Object request) {
                Object uri = RT.get(request, RT.keyword(null, "uri"));
                // Matching is exact, so "/auth/login/" or a URI outside the route falls through to
                // the plain-text 404.
                if (uri.equals(route + "/login")) {
                    try {
                        // login.html is opened from the classpath on every request. An IOException
                        // is rethrown unchecked through sneakyThrow.
                        return response(200, "text/html; charset=utf-8",
                                RT.baseLoader().getResource("galvotor/rbac/auth_ui/login.html").openStream());
                    } catch (IOException e) {
                        throw Util.sneakyThrow(e);
                    }
                }
                if (uri.equals(route + "/info"))
                    return response(200, "application/json; charset=utf-8",
                            ((IFn) writeStr.getRawRoot()).invoke(RT.map("version", version, "saml", getSamlConfig.invoke() != null)));
                return response(404, "text/plain", "Not Found");
            }
        };
        Object policy = RT.get(config, RT.keyword(null, "content-security-policy"));
        // The policy middleware wraps the whole handler, so the 404 responses also carry the
        // header.
        web.add_ring_handler(this, ((IFn) ((IFn) wrapAddContentSecurityPolicy.getRawRoot()).invoke(policy)).invoke(handler));
        return ctx;
    }

    public Object start(Object ctx) {
        return ctx;
    }

    public Object stop(Object ctx) {
        return ctx;
    }

    /**
     * The status is stored as a long, matching the numbers Clojure code reads back.
     */
    private static Object response(int status, String contentType, Object body) {
        return RT.map(STATUS, (long) status, HEADERS, RT.map("Content-Type", contentType), BODY, body);
    }
}
