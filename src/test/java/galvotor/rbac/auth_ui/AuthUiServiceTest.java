/*
 * This test builds the auth UI service from its trapperkeeper service map with hand-written config
 * and webrouting services, then drives the handler it mounts with GET requests. Starting the
 * service lets add_ring_handler capture that handler. The rbac consumer supplies a live PostgreSQL
 * connection, so a local activity_test database must be reachable. read-version-number is also
 * checked on a missing file.
 */
package galvotor.rbac.auth_ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.trapperkeeper.services.ConfigService;
import galvotor.trapperkeeper.services.Lifecycle;
import galvotor.trapperkeeper.services.ServiceDefinition;
import galvotor.trapperkeeper.services.WebroutingService;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerStandIn;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AuthUiServiceTest {
    static final String NS = "galvotor.rbac.auth-ui.service";

    static {
        // The namespace is loaded once, when the class is initialized, before any var lookup.
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
    }

    /**
     * A key written as ":status" is looked up as the keyword :status, and any other key as a
     * string. Only that one value of the response is returned.
     */
    static Object get(IFn handler, String uri, String key) {
        return RT.get(handler.invoke(RT.map(RT.keyword(null, "uri"), uri, RT.keyword(null, "request-method"), RT.keyword(null, "get"))),
                key.startsWith(":") ? RT.keyword(null, key.substring(1)) : key);
    }

    @Test
    void mountedHandlerServesLoginPageAndSamlStateWithPolicy(@TempDir Path dir) throws Exception {
        // The surrounding whitespace and newline must be trimmed, since /auth/info reports exactly
        // 2026.4.0.
        Path versionFile = Files.writeString(dir.resolve("version"), " 2026.4.0\n");
        Object config = RT.map(RT.keyword(null, "version-file"), versionFile.toString(), RT.keyword(null, "content-security-policy"), "default-src 'self'");
        AtomicReference<IFn> mounted = new AtomicReference<>();
        WebroutingService web = new WebroutingService() {
            // Capturing the handler here is the only way the test reaches it, and "/auth" is the
            // prefix the requests below use.
            public Object add_ring_handler(Object svc, Object handler) { mounted.set((IFn) handler); return null; }
            public Object get_route(Object svc) { return "/auth"; }
        };
        ConfigService configService = new ConfigService() {
            public Object get_config() { return null; }
            // Only the [:rbac-auth-ui] path has configuration; any other lookup gets nil.
            public Object get_in_config(Object ks) { return RT.vector(RT.keyword(null, "rbac-auth-ui")).equals(ks) ? config : null; }
        };
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/activity_test", "activity_test", "activity_test")) {
            Object rbac = new RbacConsumerStandIn(RT.map(RT.keyword(null, "database"), RT.map(RT.keyword(null, "connection"), c)));
            Object definition = ((Var) Clojure.var(NS, "rbac-auth-service")).deref();
            Object serviceMap = ((ServiceDefinition) definition).service_map();
            // The constructor takes the dependency services keyed by protocol name and a state
            // atom starting at nil.
            Lifecycle service = (Lifecycle) ((IFn) RT.get(serviceMap, RT.keyword(null, "constructor"))).invoke(RT.map(
                    RT.keyword(null, "ConfigService"), configService, RT.keyword(null, "WebroutingService"), web,
                    RT.keyword(null, "RbacConsumerService"), rbac), Clojure.var("clojure.core", "atom").invoke(null));
            // init runs with an empty context and its result goes to start, which is where the
            // handler gets mounted.
            service.start(service.init(RT.map()));
            // This connection's SAML rows go to a temporary copy of the table, leaving the shared one alone.
            c.createStatement().execute("CREATE TEMP TABLE rbac_saml_config (LIKE public.rbac_saml_config INCLUDING ALL)");
            IFn handler = mounted.get();

            // The status comes back as a Long, hence 200L.
            assertEquals(200L, get(handler, "/auth/login", ":status"));
            assertEquals("default-src 'self'", RT.get(get(handler, "/auth/login", ":headers"), "Content-Security-Policy"));
            try (InputStream page = (InputStream) get(handler, "/auth/login", ":body")) {
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<form"));
            }
            // saml is false while the table is empty and true right after a row is inserted, so
            // the SAML state is read per request, not cached at start.
            assertEquals("{\"version\":\"2026.4.0\",\"saml\":false}", get(handler, "/auth/info", ":body"));
            assertEquals("default-src 'self'", RT.get(get(handler, "/auth/info", ":headers"), "Content-Security-Policy"));
            c.createStatement().execute("INSERT INTO rbac_saml_config (idp_entity_id, idp_sso_url, idp_certificate, sp_entity_id)"
                    + " VALUES ('https://idp.test', 'https://idp.test/sso', 'cert', 'https://sp.test')");
            assertEquals("{\"version\":\"2026.4.0\",\"saml\":true}", get(handler, "/auth/info", ":body"));
            assertEquals(404L, get(handler, "/auth/other", ":status"));
        }
    }

    @Test
    void versionIsNilWithoutAFile(@TempDir Path dir) {
        // A missing version file yields nil rather than an exception.
        assertNull(Clojure.var(NS, "read-version-number").invoke(dir.resolve("missing").toString()));
    }
}
