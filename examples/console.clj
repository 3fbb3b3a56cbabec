(ns console
  "Short service definitions that mount the console routes on the host. Each one stands in for the
   console's own service, which is not part of this code."
  (:require [galvotor.pe-console-ui.routes :as console-ui]
            [galvotor.pe-console-middleware.patching.routes :as patching]
            [galvotor.pe-console-middleware.workflow.routes :as workflow])
  (:import (galvotor.http.client JdkHTTPClient)
           (galvotor.pe_console_middleware EntitlementStatusStore)
           (galvotor.trapperkeeper.services Lifecycle ServiceDefinition)
           (galvotor.trapperkeeper.services.protocols.license_client LicenseClientService)))

(def console-ui-service
  "Mounts pe-console-ui-routes at the :web-router-service path of :ConsoleUiService, over the
   sign-in stand-in and the refusing licence client. Config section :console-ui: :dist-path (the
   console-ui dist folder), :pe-version, :host-id, :site-id and the keys the routes read
   (:custom-queries-file, :registered-applications-file, :features); :url-prefix is set from the
   mount path."
  (reify ServiceDefinition
    (service_def_id [_] :ConsoleUiService)
    (service_map [_]
      {:dependencies [:ConfigService :WebroutingService :RbacConsumerService]
       :constructor
       (fn [{:keys [ConfigService WebroutingService RbacConsumerService]} _context]
         (reify Lifecycle
           (init [_ ctx] (assoc ctx :license-client-service LicenseClientService/REFUSING))
           (start [this ctx]
             (let [config (assoc-in (.get_config ConfigService) [:console-ui :url-prefix]
                                    (.get_route WebroutingService this))
                   {:keys [dist-path pe-version host-id site-id]} (:console-ui config)]
               (.add_ring_handler WebroutingService this
                                  (console-ui/pe-console-ui-routes
                                   config ctx nil RbacConsumerService
                                   pe-version host-id site-id dist-path (atom {})))
               ctx))
           (stop [_ ctx] ctx)))})))

(defn- routes-service
  "A service definition with the id given that mounts (make-routes config rbac-consumer-service) at
   its :web-router-service path."
  [id make-routes]
  (reify ServiceDefinition
    (service_def_id [_] id)
    (service_map [_]
      {:dependencies [:ConfigService :WebroutingService :RbacConsumerService]
       :constructor
       (fn [{:keys [ConfigService WebroutingService RbacConsumerService]} _context]
         (reify Lifecycle
           (init [_ ctx] ctx)
           (start [this ctx]
             (.add_ring_handler WebroutingService this
                                (make-routes (.get_config ConfigService) RbacConsumerService))
             ctx)
           (stop [_ ctx] ctx)))})))

(def patching-service
  "Mounts patching-api-routes at the :web-router-service path of :PatchingService, over the
   sign-in stand-in, the refusing licence client and a status store starting at {:enabled false}.
   The routes answer after the first \"patching\" segment of the path (/middleware/patching/jobs
   with dev/config.edn). Config section :patching: :patching-host (base URL of the patching
   service), :pdb-host (the node-data service), optional :status-file-path."
  (routes-service :PatchingService
                  (fn [config rbac]
                    (let [client (JdkHTTPClient.)]
                      (patching/patching-api-routes config client client LicenseClientService/REFUSING
                                                    rbac (EntitlementStatusStore. {:enabled false}))))))

(def workflow-api-service
  "Mounts workflow-api-routes at the :web-router-service path of :WorkflowApiService, over the
   sign-in stand-in, the refusing licence client and a status store starting at {:enabled false}.
   Config section :workflow: :host, the base URL of the workflow service (the upstream store
   stand-in of :stand-in-servers)."
  (routes-service :WorkflowApiService
                  (fn [config rbac]
                    (workflow/workflow-api-routes config (JdkHTTPClient.) LicenseClientService/REFUSING
                                                  rbac (EntitlementStatusStore. {:enabled false})))))
