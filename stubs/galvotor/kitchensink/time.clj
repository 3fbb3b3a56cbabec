;; Stand-in for the kitchensink library's time namespace: only min->ms, which both console
;; middleware loaders call at load time.
(ns galvotor.kitchensink.time)

(defn min->ms
  "Converts minutes to milliseconds."
  [minutes]
  (* minutes 60 1000))
