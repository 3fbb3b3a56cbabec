/*
 * Tries to connect with the given settings within a time limit and reports a map of :connection or
 * :error plus :elapsed seconds. The connect runs on its own thread so the caller can stop waiting
 * once the limit passes.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ldap$test_connection extends AFunction {
    static final Var connect = RT.var("galvotor.rbac.ldap", "connect");
    static final Var defaultConnectTimeoutSeconds = RT.var("galvotor.rbac.ldap", "default-connect-timeout-seconds");

    public Object invoke(Object settings) {
        Object timeoutSeconds = RT.get(settings, RT.keyword(null, "connect_timeout"));
        if (timeoutSeconds == null) {
            // A missing connect_timeout falls back to default-connect-timeout-seconds.
            timeoutSeconds = defaultConnectTimeoutSeconds.getRawRoot();
        }
        long start = System.nanoTime();
        FutureTask<Object> connecting = new FutureTask<>(() -> ((IFn) connect.getRawRoot()).invoke(settings));
        Thread thread = new Thread(connecting, "ldap-test-connection");
        // As a daemon thread it cannot keep the JVM alive if the connect hangs.
        thread.setDaemon(true);
        thread.start();
        try {
            // Seconds are scaled to whole milliseconds, so 2.5 waits 2500 ms.
            Object connection = connecting.get((long) (((Number) timeoutSeconds).doubleValue() * 1000), TimeUnit.MILLISECONDS);
            // The live connection is not closed here; the caller owns it.
            return RT.map(RT.keyword(null, "connection"), connection, RT.keyword(null, "elapsed"), elapsedSeconds(start));
        } catch (TimeoutException e) {
            // cancel(true) interrupts the connecting thread.
            connecting.cancel(true);
            return error("Connection timed out", start);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // A timeout reported by the SDK gives the same message as the wait timing out.
            boolean timedOut = cause instanceof LDAPException && ((LDAPException) cause).getResultCode() == ResultCode.TIMEOUT;
            return error(timedOut ? "Connection timed out" : String.valueOf(cause.getMessage()), start);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers further up still see it.
            Thread.currentThread().interrupt();
            connecting.cancel(true);
            return error("Interrupted while connecting", start);
        }
    }

    private static Object error(String message, long start) {
        return RT.map(RT.keyword(null, "error"), message, RT.keyword(null, "elapsed"), elapsedSeconds(start));
    }

    private static double elapsedSeconds(long start) {
        return (System.nanoTime() - start) / 1e9;
    }
}
