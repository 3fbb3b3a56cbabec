/*
 * These tests check the console UI route handler, built per test by handler() from a Clojure
 * config naming a custom-queries file. Its rbac consumer knows an all-permissions token "tok" and
 * a viewer token "view", and a refusing license client sits in the trapperkeeper context. get()
 * sends GET request maps with an optional x-authentication header, and status() and body() read
 * the response map. The tests cover the index page, assets, favicon and crossdomain policy, the
 * not-found page and the custom-queries API.
 */
package galvotor.pe_console_ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import galvotor.trapperkeeper.services.protocols.license_client.LicenseClientService;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerStandIn;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConsoleUiRoutesTest {
    static final String NS = "galvotor.pe-console-ui.routes";

    /**
     * The temp directory is shared by every test in the class, so each test writes files under its
     * own names.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void load() {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
    }

    static IFn handler(String queriesFile) {
        // The queries path is spliced into Clojure source inside a string literal and read as
        // data.
        Object config = Clojure.read("{:console-ui {:url-prefix \"/console\" :custom-queries-file \"" + queriesFile + "\"}}");
        Object rbac = new RbacConsumerStandIn(Clojure.read(
                "{:tokens {\"tok\" {:login \"admin\" :id \"1\" :permissions [\"*:*:*\"]}"
                        + " \"view\" {:login \"viewer\" :id \"2\" :permissions [\"nodes:view_data:*\"]}}}"));
        Object tkContext = RT.map(RT.keyword(null, "license-client-service"), LicenseClientService.REFUSING);
        // Assets are served from dev/console-ui relative to the working directory. The version
        // string and both hashes are asserted later in the index and 404 pages.
        return (IFn) Clojure.var(NS, "pe-console-ui-routes").invoke(config, tkContext, null, rbac, "2025.1.3",
                "host-hash", "site-hash", "dev/console-ui", Clojure.var("clojure.core", "atom").invoke(RT.map()));
    }

    static Object get(IFn handler, String uri, String token) {
        return handler.invoke(RT.map(RT.keyword(null, "uri"), uri, RT.keyword(null, "request-method"), RT.keyword(null, "get"),
                RT.keyword(null, "headers"), token == null ? RT.map() : RT.map("x-authentication", token)));
    }

    static int status(Object response) {
        // Casting to Number accepts whichever integer type the handler puts in :status.
        return ((Number) RT.get(response, RT.keyword(null, "status"))).intValue();
    }

    static Object body(Object response) {
        return RT.get(response, RT.keyword(null, "body"));
    }

    @Test
    void indexCarriesPermissionsEntitlementsAndIdsOnlyWithAToken() {
        IFn h = handler("none.json");
        // The viewer's permissions reach the page as an HTML-escaped JSON map from permission to
        // boolean. Held ones are true, others such as roles:edit:* are false, and with a refusing
        // license the entitlements meta tag is an empty list.
        Object page = get(h, "/console/", "view");
        assertEquals(200, status(page));
        String html = (String) body(page);
        assertTrue(html.contains("&quot;nodes:view_data:*&quot;:true"), html);
        assertTrue(html.contains("&quot;roles:edit:*&quot;:false"));
        assertTrue(html.contains("<meta name=\"entitlements\" content=\"[]\">"));
        assertTrue(html.contains("content=\"2025.1.3\"") && html.contains("host-hash") && html.contains("site-hash"));
        // Any leftover "{{" would mean a template placeholder was not substituted.
        assertFalse(html.contains("{{"), "every placeholder filled");
        // Without a token even the bare prefix without a trailing slash answers 401.
        assertEquals(401, status(get(h, "/console", null)));
    }

    @Test
    void licensedPermissionsStayOutWithTheRefusingLicenceClient() {
        String html = (String) body(get(handler("none.json"), "/console/", "tok"));
        // Even the "*:*:*" admin gets only unlicensed permissions in the page while the license
        // client refuses.
        assertTrue(html.contains("orchestrator:view:*"));
        assertFalse(html.contains("premium_patching") || html.contains("infrastructure_assistant") || html.contains("workflow:"));
        assertEquals(RT.vector(), Clojure.var(NS, "license-entitlements").invoke(null));
    }

    @Test
    void assetsNeedATokenAndMissingOnesGetThe404Page() {
        IFn h = handler("none.json");
        Object asset = get(h, "/console/assets/console.css", "tok");
        assertEquals(200, status(asset));
        // A found asset's body is a File resolved under the asset root, not its contents.
        assertEquals(new File("dev/console-ui/assets/console.css").getAbsoluteFile(), body(asset));
        assertEquals(401, status(get(h, "/console/assets/console.css", null)));
        Object missing = get(h, "/console/assets/missing.js", "tok");
        assertEquals(404, status(missing));
        assertTrue(((String) body(missing)).contains("Page not found"));
        // A ".." segment must not escape the assets directory to reach index.html; it is answered
        // as a missing asset.
        assertEquals(404, status(get(h, "/console/assets/../index.html", "tok")), "no way out of assets/");
    }

    @Test
    void faviconIsPublicCrossdomainIsNotAndUnknownPathsGet404() {
        IFn h = handler("none.json");
        // favicon needs no token but crossdomain.xml does, and unknown paths get 404 even without
        // a token.
        assertEquals(200, status(get(h, "/console/favicon.ico", null)));
        assertEquals(401, status(get(h, "/console/crossdomain.xml", null)));
        Object policy = get(h, "/console/crossdomain.xml", "tok");
        assertTrue(((String) body(policy)).contains("<cross-domain-policy>"));
        Object notFound = get(h, "/console/no/such/page", null);
        assertEquals(404, status(notFound));
        String html = (String) body(notFound);
        // The not-found page echoes the requested path and shows the version cut to its first two
        // parts, so "2025.1.3" appears as "2025.1 ".
        assertTrue(html.contains("/console/no/such/page") && html.contains("Version 2025.1 "), html);
    }

    @Test
    void customQueriesComeWithStableIdsAndInvalidFilesAreRefused() throws Exception {
        Path queries = dir.resolve("queries.json");
        // The stored entry has no id, so the id in the response is added by the handler.
        Files.writeString(queries, "[{\"description\":\"Failed\",\"query\":\"nodes {}\"}]");
        IFn h = handler(queries.toString());
        Object response = get(h, "/console/api/custom-queries", "tok");
        assertEquals(200, status(response));
        Object parsed = Clojure.var("clojure.data.json", "read-str").invoke(body(response));
        Object entry = RT.first(parsed);
        assertEquals("Failed", RT.get(entry, "description"));
        assertEquals(36, ((String) RT.get(entry, "id")).length());
        assertEquals(parsed, Clojure.var("clojure.data.json", "read-str").invoke(body(get(h, "/console/api/custom-queries", "tok"))));
        assertEquals(401, status(get(h, "/console/api/custom-queries", null)));

        Path invalid = dir.resolve("invalid.json");
        // An entry without a query makes the file invalid, which the endpoint reports as a 500
        // naming invalid-custom-queries.
        Files.writeString(invalid, "[{\"description\":\"No query\"}]");
        Object refused = get(handler(invalid.toString()), "/console/api/custom-queries", "tok");
        assertEquals(500, status(refused));
        assertTrue(((String) body(refused)).contains("invalid-custom-queries"));
        // A file that does not exist yields an empty JSON list rather than an error.
        assertEquals("[]", body(get(handler(dir.resolve("absent.json").toString()), "/console/api/custom-queries", "tok")));
    }
}
