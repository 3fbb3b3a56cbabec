;; Runs galvotor.rbac.ldap against unboundid's in-memory directory server, loaded from
;; ldap.ldif beside this file, on a free localhost port, and prints what it finds.
(ns ldap-example
  (:require [clojure.java.io :as io]
            [clojure.pprint :refer [pprint]]
            [galvotor.rbac.ldap :as ldap])
  (:import (com.unboundid.ldap.listener InMemoryDirectoryServer InMemoryDirectoryServerConfig
                                        InMemoryListenerConfig)
           (java.net InetAddress)))

(def server
  (let [config (doto (InMemoryDirectoryServerConfig. (into-array String ["dc=example,dc=com"]))
                 (.addAdditionalBindCredentials "cn=Directory Manager" "secret")
                 ;; no schema checking: the standard schema lacks posixGroup
                 (.setSchema nil)
                 (.setListenerConfigs
                  (into-array [(InMemoryListenerConfig/createLDAPConfig
                                "ldap" (InetAddress/getLoopbackAddress) 0 nil)])))]
    (doto (InMemoryDirectoryServer. config)
      (.importFromLDIF true (str (io/file (.getParentFile (io/file *file*)) "ldap.ldif")))
      (.startListening))))

(def settings
  {:hostname "localhost" :port (.getListenPort server) :connect_timeout 5
   :login "cn=Directory Manager" :password "secret"
   :base_dn "dc=example,dc=com" :user_rdn "ou=users" :group_rdn "ou=groups"
   :user_lookup_attr "uid" :user_display_name_attr "cn" :user_email_attr "mail"
   :group_lookup_attr "cn" :group_name_attr "description"
   :group_object_class "groupOfNames" :group_member_attr "member"
   :search_nested_groups true})

(def known-group-logins ["DEVELOPERS" "engineering" "staff" "admins"])

(println "settings for output:")
(pprint (ldap/sanitize-settings-for-output settings))

(let [{:keys [connection elapsed]} (ldap/test-connection settings)]
  (println "test-connection: connected in" (format "%.3f" elapsed) "s")
  (.close connection))

(let [conn (ldap/connect settings)]
  (try
    (println "lookup-user alice:")
    (pprint (ldap/lookup-user conn settings "alice"))
    (println "lookup-group Engineering:")
    (pprint (ldap/lookup-group conn settings "Engineering"))
    (println "known-groups-for-user alice among" known-group-logins "(nested groups):")
    (pprint (map :login (ldap/known-groups-for-user conn settings known-group-logins "alice")))
    (finally
      (.close conn)
      (.shutDown server true))))
