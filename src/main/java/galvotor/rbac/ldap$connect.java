/*
 * Opens a pooled directory-service connection from a settings map. Each setting falls back to
 * DefaultDirectoryServiceSettings, the values are gathered into an options map, and connectionPool
 * turns that map into an unboundid LDAPConnectionPool. Plain, direct SSL and StartTLS connections
 * are supported. For the two TLS cases it applies cipher suites and protocols, a trust source and
 * optional hostname checks before the pool is created.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import com.unboundid.ldap.sdk.LDAPConnectionOptions;
import com.unboundid.ldap.sdk.LDAPConnectionPool;
import com.unboundid.ldap.sdk.LDAPURL;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.ldap.sdk.SingleServerSet;
import com.unboundid.ldap.sdk.StartTLSPostConnectProcessor;
import com.unboundid.util.ssl.HostNameSSLSocketVerifier;
import com.unboundid.util.ssl.PEMFileTrustManager;
import com.unboundid.util.ssl.SSLUtil;

import java.io.File;
import java.util.Collection;
import javax.net.ssl.SSLSocketFactory;

public final class ldap$connect extends AFunction {
    static final Var defaultConnectTimeoutSeconds = RT.var("galvotor.rbac.ldap", "default-connect-timeout-seconds");
    static final Var trustChainAtom = RT.var("galvotor.rbac.ldap", "ds-trust-chain-atom");
    static final Var defaultSettings = RT.var("galvotor.rbac.ldap", "DefaultDirectoryServiceSettings");
    static final Var addAndLogCipherSuites = RT.var("galvotor.rbac.ldap", "add-and-log-cipher-suites");
    static final Var addAndLogSslProtocols = RT.var("galvotor.rbac.ldap", "add-and-log-ssl-protocols");
    static final Var deref = RT.var("clojure.core", "deref");

    public Object invoke(Object dsSettings) {
        boolean ssl = RT.booleanCast(setting(dsSettings, "ssl"));
        boolean startTls = RT.booleanCast(setting(dsSettings, "start_tls"));
        Object port = setting(dsSettings, "port");
        Object timeoutSeconds = setting(dsSettings, "connect_timeout");
        // A timeout still missing after the defaults map falls back to
        // default-connect-timeout-seconds.
        if (timeoutSeconds == null) {
            timeoutSeconds = defaultConnectTimeoutSeconds.getRawRoot();
        }
        // A missing port becomes 636 with ssl and 389 otherwise, so StartTLS uses the plain port.
        // The timeout, in possibly fractional seconds, is truncated to whole milliseconds: 2.5
        // gives 2500. The trust chain is read from ds-trust-chain-atom on every connect.
        Object opts = RT.map(key("host"), setting(dsSettings, "hostname"),
                key("port"), port == null ? (ssl ? LDAPURL.DEFAULT_LDAPS_PORT : LDAPURL.DEFAULT_LDAP_PORT) : ((Number) port).intValue(),
                key("ssl?"), ssl,
                key("start-tls?"), startTls,
                key("bind-dn"), setting(dsSettings, "login"),
                key("password"), setting(dsSettings, "password"),
                key("connect-timeout"), (int) (((Number) timeoutSeconds).doubleValue() * 1000),
                key("verify-host?"), RT.booleanCast(setting(dsSettings, "ssl_hostname_validation")),
                key("wildcard-host?"), RT.booleanCast(setting(dsSettings, "ssl_wildcard_validation")),
                key("trust-chain"), ((IFn) deref.getRawRoot()).invoke(trustChainAtom.getRawRoot()));
        // Cipher suites and protocols are gathered only when TLS is in use.
        if (ssl || startTls) {
            opts = ((IFn) addAndLogCipherSuites.getRawRoot()).invoke(opts, setting(dsSettings, "cipher_suites"));
            opts = ((IFn) addAndLogSslProtocols.getRawRoot()).invoke(opts, setting(dsSettings, "ssl_protocols"));
        }
        try {
            return connectionPool((IPersistentMap) opts);
        } catch (Exception e) {
            // sneakyThrow rethrows the checked exception unchanged without declaring it.
            throw Util.sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static LDAPConnectionPool connectionPool(IPersistentMap opts) throws Exception {
        LDAPConnectionOptions options = new LDAPConnectionOptions();
        // The Integer cast matches the int that connect stores under connect-timeout.
        options.setConnectTimeoutMillis((Integer) opts.valAt(key("connect-timeout")));
        boolean ssl = RT.booleanCast(opts.valAt(key("ssl?")));
        boolean startTls = RT.booleanCast(opts.valAt(key("start-tls?")));
        SSLSocketFactory sslSocketFactory = null;
        if (ssl || startTls) {
            // unboundid applies these to the sockets of the factories SSLUtil creates (JVM-wide, as clj-ldap does).
            if (opts.valAt(key("ssl-protocols")) != null) {
                SSLUtil.setEnabledSSLProtocols((Collection<String>) opts.valAt(key("ssl-protocols")));
            }
            if (opts.valAt(key("cipher-suites")) != null) {
                SSLUtil.setEnabledSSLCipherSuites((Collection<String>) opts.valAt(key("cipher-suites")));
            }
            // A nil trust chain trusts the JVM's default CAs; otherwise it is the path of a PEM file.
            Object trustChain = opts.valAt(key("trust-chain"));
            sslSocketFactory = new SSLUtil(trustChain == null ? null : new PEMFileTrustManager(new File(trustChain.toString())))
                    .createSSLSocketFactory();
            // Hostname checks run only when ssl_hostname_validation is set; the flag passed here
            // says whether wildcard certificate names are accepted.
            if (RT.booleanCast(opts.valAt(key("verify-host?")))) {
                options.setSSLSocketVerifier(new HostNameSSLSocketVerifier(RT.booleanCast(opts.valAt(key("wildcard-host?")))));
            }
        }
        // Only a direct-SSL server set gets the socket factory. For StartTLS the connection opens
        // in plain text, and the post-connect processor below upgrades it with the same factory.
        SingleServerSet server = new SingleServerSet((String) opts.valAt(key("host")), (Integer) opts.valAt(key("port")),
                ssl ? sslSocketFactory : null, options);
        // With no login there is no bind request, and the password is not used.
        Object bindDn = opts.valAt(key("bind-dn"));
        SimpleBindRequest bind = bindDn == null ? null
                : new SimpleBindRequest((String) bindDn, (String) opts.valAt(key("password")));
        // The pool opens 1 connection now and can grow to 10. StartTLS is applied to each new
        // connection only when ssl is off, since direct SSL already wraps the socket.
        return new LDAPConnectionPool(server, bind, 1, 10,
                startTls && !ssl ? new StartTLSPostConnectProcessor(sslSocketFactory) : null);
    }

    /**
     * A setting falls back to the defaults map only when it is nil, so an explicit false is kept.
     */
    private static Object setting(Object settings, String name) {
        Object value = RT.get(settings, key(name));
        return value == null ? RT.get(defaultSettings.getRawRoot(), key(name)) : value;
    }

    private static Keyword key(String name) {
        return RT.keyword(null, name);
    }
}
