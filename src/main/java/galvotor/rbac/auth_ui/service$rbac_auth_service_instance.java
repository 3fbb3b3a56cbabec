package galvotor.rbac.auth_ui;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.rbac.auth_ui.service.RbacAuthService;
import galvotor.trapperkeeper.services.ConfigService;
import galvotor.trapperkeeper.services.Lifecycle;
import galvotor.trapperkeeper.services.WebroutingService;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerStandIn;

import java.net.URL;

/**
 * The running rbac-auth-service. Config section :rbac-auth-ui {:version-file path
 * :content-security-policy policy}. Under its route: /login (the login page), /info (JSON
 * {"version" .. "saml" bool}); the route itself redirects to /login.
 */
public final class service$rbac_auth_service_instance implements RbacAuthService, Lifecycle {
    static final String NS = "galvotor.rbac.auth-ui.service";
    static final String DEFAULT_POLICY = "default-src 'self'; frame-ancestors 'none'";
    static final String LOGIN_PAGE = "galvotor/rbac/auth_ui/login.html";
    static final Var readVersionNumber = RT.var(NS, "read-version-number");
    static final Var wrapAddContentSecurityPolicy = RT.var(NS, "wrap-add-content-security-policy");
    static final Var generateGetSamlConfigFn = RT.var(NS, "generate-get-saml-config-fn");
    static final Var writeStr = RT.var("clojure.data.json", "write-str");
    static final Var logStar = RT.var("clojure.tools.logging", "log*");
    static final Var getLogger = RT.var("clojure.tools.logging.impl", "get-logger");
    static final Var loggerFactory = RT.var("clojure.tools.logging", "*logger-factory*");
    static final Keyword STATUS = RT.keyword(null, "status");
    static final Keyword HEADERS = RT.keyword(null, "headers");
    static final Keyword BODY = RT.keyword(null, "body");

    private final Object services;

    service$rbac_auth_service_instance(Object services) {
        this.services = services;
    }

    private Object dependency(String id) {
        return RT.get(services, RT.keyword(null, id));
    }

    public Object init(Object ctx) {
        Object config = ((ConfigService) dependency("ConfigService")).get_in_config(RT.vector(RT.keyword(null, "rbac-auth-ui")));
        Object version = ((IFn) readVersionNumber.getRawRoot()).invoke(RT.get(config, RT.keyword(null, "version-file")));
        Object policy = RT.get(config, RT.keyword(null, "content-security-policy"), DEFAULT_POLICY);
        IFn getSamlConfig = (IFn) ((IFn) generateGetSamlConfigFn.getRawRoot())
                .invoke(((RbacConsumerStandIn) dependency("RbacConsumerService")).get_db_fn());
        URL loginPage = RT.baseLoader().getResource(LOGIN_PAGE);
        if (loginPage == null) throw new IllegalStateException("Missing resource " + LOGIN_PAGE);
        WebroutingService web = (WebroutingService) dependency("WebroutingService");
        String route = ((String) web.get_route(this)).replaceAll("/+$", "");
        IFn handler = new AFn() {
            public Object invoke(Object request) {
                String uri = (String) RT.get(request, RT.keyword(null, "uri"));
                Object method = RT.get(request, RT.keyword(null, "request-method"));
                if (!RT.keyword(null, "get").equals(method) && !RT.keyword(null, "head").equals(method))
                    return response(405, RT.map("Allow", "GET, HEAD", "Content-Type", "text/plain"), "Method Not Allowed");
                if (uri.equals(route) || uri.equals(route + "/"))
                    return response(302, RT.map("Location", route + "/login"), null);
                if (uri.equals(route + "/login")) {
                    try {
                        return response(200, RT.map("Content-Type", "text/html; charset=utf-8"), loginPage.openStream());
                    } catch (java.io.IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                }
                if (uri.equals(route + "/info"))
                    return response(200, RT.map("Content-Type", "application/json; charset=utf-8"),
                            ((IFn) writeStr.getRawRoot()).invoke(RT.map("version", version, "saml", getSamlConfig.invoke() != null)));
                return response(404, RT.map("Content-Type", "text/plain"), "Not Found");
            }
        };
        web.add_ring_handler(this, ((IFn) ((IFn) wrapAddContentSecurityPolicy.getRawRoot()).invoke(policy)).invoke(handler));
        log("RBAC auth UI at " + route + "/login, version " + version);
        return ctx;
    }

    public Object start(Object ctx) {
        return ctx;
    }

    public Object stop(Object ctx) {
        return ctx;
    }

    private static Object response(int status, Object headers, Object body) {
        return RT.map(STATUS, (long) status, HEADERS, headers, BODY, body);
    }

    private static void log(String message) {
        Object logger = ((IFn) getLogger.getRawRoot()).invoke(loggerFactory.deref(), NS);
        ((IFn) logStar.getRawRoot()).invoke(logger, RT.keyword(null, "info"), null, message);
    }
}
