/*
 * These tests exercise galvotor.rbac.ldap against an in-memory directory server loaded from
 * examples/ldap.ldif. startDirectory starts the server, builds one settings map and opens one
 * connection pool, which every test shares and stopDirectory closes. with() derives variants of
 * the settings without changing the shared map. logins() reduces known-groups-for-user to a set of
 * group logins.
 */
package galvotor.rbac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import clojure.java.api.Clojure;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.sdk.LDAPConnectionPool;
import com.unboundid.ldap.sdk.LDAPSearchException;
import java.net.ServerSocket;
import java.util.Set;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LdapTest {
    static InMemoryDirectoryServer server;
    static Object settings;
    static Object conn;
    /**
     * The asserted results spell some logins differently from this list, such as "developers" and
     * "Engineering", so matching ignores case and returned logins keep the directory's spelling.
     */
    static final Object KNOWN = RT.vector("DEVELOPERS", "engineering", "staff", "admins", "operators");

    /**
     * require is repeated on each lookup, but it only loads the namespace the first time.
     */
    static IFn fn(String name) {
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.rbac.ldap"));
        return Clojure.var("galvotor.rbac.ldap", name);
    }

    static Keyword k(String name) {
        return Keyword.intern(name);
    }

    @BeforeAll
    static void startDirectory() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // A null schema turns off schema checking, so the LDIF entries load without object-class
        // validation.
        config.setSchema(null);
        server = new InMemoryDirectoryServer(config);
        // The true argument clears any existing entries before the import.
        server.importFromLDIF(true, "examples/ldap.ldif");
        server.startListening();
        // getListenPort gives the port the listener actually bound, which the settings then use to
        // connect.
        settings = RT.map(k("hostname"), "localhost", k("port"), server.getListenPort(), k("password"), "pw",
                k("base_dn"), "dc=example,dc=com", k("user_rdn"), "ou=users", k("group_rdn"), "ou=groups",
                k("user_lookup_attr"), "uid", k("user_display_name_attr"), "cn", k("user_email_attr"), "mail",
                k("group_lookup_attr"), "cn", k("group_name_attr"), "description",
                k("group_object_class"), "groupOfNames", k("group_member_attr"), "member");
        conn = fn("connect").invoke(settings);
    }

    @AfterAll
    static void stopDirectory() {
        ((LDAPConnectionPool) conn).close();
        server.shutDown(true);
    }

    /**
     * Arguments are key/value pairs, so an odd count fails on the missing value. A null value is
     * kept as a nil entry rather than removing the key.
     */
    static Object with(Object... keyValues) {
        Object changed = settings;
        for (int i = 0; i < keyValues.length; i += 2) {
            changed = RT.assoc(changed, k((String) keyValues[i]), keyValues[i + 1]);
        }
        return changed;
    }

    static Object logins(Object settings, String user) {
        return Clojure.var("clojure.core", "set").invoke(Clojure.var("clojure.core", "map").invoke(k("login"),
                fn("known-groups-for-user").invoke(conn, settings, KNOWN, user)));
    }

    @Test
    void looksUpUsersAndGroupsOrNil() {
        Object alice = fn("lookup-user").invoke(conn, settings, "alice");
        assertEquals("alice@example.com", RT.get(alice, k("email")));
        assertEquals("Alice Liddell", RT.get(alice, k("display_name")));
        assertEquals("Developers", RT.get(fn("lookup-group").invoke(conn, settings, "developers"), k("display_name")));
        assertNull(fn("lookup-user").invoke(conn, settings, "nobody"));
        // "*" finds nothing because the value is escaped in the search filter, not treated as a
        // wildcard.
        assertNull(fn("lookup-user").invoke(conn, settings, "*"));
        assertNull(fn("lookup-group").invoke(conn, settings, "alice"));
        // Sanitized settings must not expose the bind password under :password.
        assertNull(RT.get(fn("sanitize-settings-for-output").invoke(settings), k("password")));
    }

    @Test
    void nonUniqueLookupThrowsWithAttrAndValue() {
        ExceptionInfo twins = assertThrows(ExceptionInfo.class, () -> fn("lookup-user").invoke(conn, settings, "twin"));
        // More than one entry matching the lookup attribute throws, with ex-data naming the
        // attribute and the value.
        assertEquals(RT.map(k("kind"), k("non-unique-lookup-attr"), k("attr"), "uid", k("value"), "twin"), twins.getData());
        // Without the group RDN, a user entry named like the group makes the group lookup ambiguous.
        assertThrows(ExceptionInfo.class, () -> fn("lookup-group").invoke(conn, with("group_rdn", null), "admins"));
    }

    @Test
    void directNestedAndPosixGroupsMatchKnownLoginsCaseInsensitively() {
        // By default only direct membership counts. The nested search adds groups that contain
        // developers, Engineering and then staff.
        assertEquals(Set.of("developers"), logins(settings, "alice"));
        assertEquals(Set.of("developers", "Engineering", "staff"), logins(with("search_nested_groups", true), "alice"));
        assertEquals(Set.of(), logins(settings, "nobody"));
        // posixGroup membership is matched through memberUid against the uid, and turning on the
        // nested search does not change that result.
        Object posix = with("group_object_class", "posixGroup", "group_member_attr", "memberUid");
        assertEquals(Set.of("operators"), logins(posix, "alice"));
        assertEquals(Set.of("operators"), logins(RT.assoc(posix, k("search_nested_groups"), true), "alice"));
    }

    @Test
    void nestedSearchUsesMatchingRuleInChainOnAdUnlessDisabled() {
        Var isAd = (Var) fn("is-at-least-ad-2008?");
        // bindRoot replaces the function for all threads, so the real root is saved here and
        // restored in finally for the other tests.
        Object real = isAd.getRawRoot();
        isAd.bindRoot(Clojure.var("clojure.core", "constantly").invoke(true));
        try {
            // The in-memory server refuses the extensible-match filter only the AD path sends.
            assertThrows(LDAPSearchException.class, () -> logins(with("search_nested_groups", true), "alice"));
            assertEquals(Set.of("developers", "Engineering", "staff"),
                    logins(with("search_nested_groups", true, "disable_ldap_matching_rule_in_chain", true), "alice"));
        } finally {
            isAd.bindRoot(real);
        }
    }

    @Test
    void searchFilterValuesAreEscaped() {
        // Each "?" is filled in order, and special characters are escaped as in LDAP filter
        // strings: * becomes \2a, ( \28, ) \29, \ \5c and NUL \00.
        assertEquals("(&(cn=a\\2ab\\28c\\29d\\5ce\\00)(uid=x))",
                fn("prepare-search-filter").invoke("(&(cn=?)(uid=?))", RT.vector("a*b(c)d\\e\0", "x")));
    }

    @Test
    void testConnectionTimesConnectsAndErrors() throws Exception {
        Object ok = fn("test-connection").invoke(settings);
        assertInstanceOf(LDAPConnectionPool.class, RT.get(ok, k("connection")));
        ((LDAPConnectionPool) RT.get(ok, k("connection"))).close();
        int closedPort;
        // Binding port 0 and closing the socket yields a port that very likely has no listener
        // when test-connection tries it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Object failed = fn("test-connection").invoke(with("port", closedPort));
        // On failure the map carries a String :error, a Double :elapsed and no :connection.
        assertInstanceOf(String.class, RT.get(failed, k("error")));
        assertInstanceOf(Double.class, RT.get(failed, k("elapsed")));
        assertNull(RT.get(failed, k("connection")));
    }
}
