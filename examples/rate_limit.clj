;; The rate limiter around a trivial handler: limit+1 requests from one address (the last gets 429),
;; one from localhost (exempt), then the sweep scheduled and stopped with a scheduler of its own.
(require '[galvotor.rbac.http.rate-limiter :as rl])
(import '(java.util.concurrent Executors ScheduledFuture TimeUnit))

(def config (rl/config->middleware-config {:limit 3 :window-milliseconds 2000 :sweep-interval-milliseconds 250}))
(def state (atom {}))
(def handler ((rl/wrap-rate-limit state config) (fn [_] {:status 200 :headers {} :body "hello"})))

(defn send! [addr]
  (let [{:keys [status headers]} (handler {:remote-addr addr :headers {} :uri "/" :request-method :get})]
    (println addr status (into (sorted-map) (dissoc headers "Content-Type")))))

(println "middleware config:" config)
(dotimes [_ (inc (:limit config))] (send! "10.0.0.7"))
(send! "127.0.0.1")

(def executor (Executors/newSingleThreadScheduledExecutor))
(def jobs (atom {}))
(defn interspaced [ms f group]
  (swap! jobs assoc group (.scheduleWithFixedDelay executor ^Runnable f (long ms) (long ms) TimeUnit/MILLISECONDS)))
(defn stop-jobs [group]
  (some-> ^ScheduledFuture (get @jobs group) (.cancel false))
  (swap! jobs dissoc group))

(rl/schedule-sweep! interspaced state config)
(println "sweep scheduled, jobs:" (keys @jobs) "clients tracked:" (keys @state))
(Thread/sleep 2600)
(println "after the window, clients tracked:" (keys @state))
(rl/stop-sweep! stop-jobs)
(println "sweep stopped, jobs:" (keys @jobs))
(.shutdown executor)
