// Stand-in for the async HTTP client library: each request returns a derefable that yields
// {:status :headers :body} or {:error exception}. opts: {:headers {} :body "" :query-params {}}.
package galvotor.http.client;

import clojure.lang.IDeref;

public interface HTTPClient {
    IDeref get(String url, Object opts);

    IDeref post(String url, Object opts);

    IDeref put(String url, Object opts);

    IDeref delete(String url, Object opts);
}
