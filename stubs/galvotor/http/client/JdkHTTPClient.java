// Stand-in implementation of HTTPClient on java.net.http.HttpClient.
package galvotor.http.client;

import clojure.lang.IDeref;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class JdkHTTPClient implements HTTPClient {
    private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    public IDeref get(String url, Object opts) { return request("GET", url, opts); }

    public IDeref post(String url, Object opts) { return request("POST", url, opts); }

    public IDeref put(String url, Object opts) { return request("PUT", url, opts); }

    public IDeref delete(String url, Object opts) { return request("DELETE", url, opts); }

    private IDeref request(String method, String url, Object opts) {
        CompletableFuture<Object> result;
        try {
            Map<?, ?> query = (Map<?, ?>) RT.get(opts, RT.keyword(null, "query-params"));
            if (query != null && !query.isEmpty()) {
                StringBuilder q = new StringBuilder();
                for (Map.Entry<?, ?> e : query.entrySet())
                    q.append(q.length() == 0 ? "" : "&").append(encode(e.getKey())).append('=').append(encode(e.getValue()));
                url = url + (url.contains("?") ? "&" : "?") + q;
            }
            Object body = RT.get(opts, RT.keyword(null, "body"));
            HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url))
                    .timeout(Duration.ofSeconds(30))
                    .method(method, body == null ? HttpRequest.BodyPublishers.noBody()
                            : HttpRequest.BodyPublishers.ofString(body.toString()));
            Map<?, ?> headers = (Map<?, ?>) RT.get(opts, RT.keyword(null, "headers"));
            if (headers != null)
                for (Map.Entry<?, ?> e : headers.entrySet()) b.header(e.getKey().toString(), e.getValue().toString());
            result = client.sendAsync(b.build(), HttpResponse.BodyHandlers.ofString())
                    .thenApply(JdkHTTPClient::toMap)
                    .exceptionally(t -> RT.map(RT.keyword(null, "error"), t.getCause() == null ? t : t.getCause()));
        } catch (RuntimeException e) {
            result = CompletableFuture.completedFuture(RT.map(RT.keyword(null, "error"), e));
        }
        return result::join;
    }

    private static String encode(Object v) {
        return URLEncoder.encode(v instanceof clojure.lang.Named n ? n.getName() : String.valueOf(v),
                StandardCharsets.UTF_8);
    }

    private static Object toMap(HttpResponse<String> r) {
        IPersistentMap headers = PersistentHashMap.EMPTY;
        for (Map.Entry<String, java.util.List<String>> e : r.headers().map().entrySet())
            headers = headers.assoc(e.getKey().toLowerCase(), String.join(",", e.getValue()));
        return RT.map(RT.keyword(null, "status"), r.statusCode(), RT.keyword(null, "headers"), headers,
                RT.keyword(null, "body"), r.body());
    }
}
