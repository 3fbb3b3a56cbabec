package galvotor.rbac;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Collection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

// Applies the configured SSL protocols and cipher suites to each socket; unboundid's SSLUtil only
// offers JVM-wide settings for them.
public final class ldap$connect$ssl_socket_factory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;
    private final String[] protocols;
    private final String[] cipherSuites;

    public ldap$connect$ssl_socket_factory(SSLSocketFactory delegate, Object protocols, Object cipherSuites) {
        this.delegate = delegate;
        this.protocols = protocols == null ? null : ((Collection<?>) protocols).toArray(new String[0]);
        this.cipherSuites = cipherSuites == null ? null : ((Collection<?>) cipherSuites).toArray(new String[0]);
    }

    private Socket configure(Socket socket) {
        if (protocols != null) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        if (cipherSuites != null) {
            ((SSLSocket) socket).setEnabledCipherSuites(cipherSuites);
        }
        return socket;
    }

    public Socket createSocket() throws IOException {
        return configure(delegate.createSocket());
    }

    public Socket createSocket(String host, int port) throws IOException {
        return configure(delegate.createSocket(host, port));
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return configure(delegate.createSocket(host, port, localHost, localPort));
    }

    public Socket createSocket(InetAddress host, int port) throws IOException {
        return configure(delegate.createSocket(host, port));
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return configure(delegate.createSocket(address, port, localAddress, localPort));
    }

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return configure(delegate.createSocket(socket, host, port, autoClose));
    }

    public String[] getDefaultCipherSuites() {
        return cipherSuites != null ? cipherSuites : delegate.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
