/*
 * Loads the Clojure namespace galvotor.rbac.ldap when the class is initialized: it finds or
 * creates each of the namespace's vars, attaches their metadata, and binds each var's root to a
 * constant, a fresh atom or a new function object. The static initializer first fills the const__
 * fields through __init0 and __init1. It then pushes namespace and loader bindings, runs load(),
 * and pops those bindings even when load() fails. load() switches to the namespace, runs its setup
 * closures, and defines the vars in a fixed order, with two more closures run between definitions.
 * Any Throwable from load() is rethrown unchanged.
 */
package galvotor.rbac;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Holds one public static field per var, symbol, metadata map or constant that load() needs; every
 * field is null until the static initializer has run __init0 and __init1.
 */
public class ldap__init {
    /**
     * The clojure.core/in-ns var; load() calls its root function with const__1 to make
     * galvotor.rbac.ldap the current namespace before anything is defined.
     */
    public static Var const__0;
    /**
     * Unqualified symbol galvotor.rbac.ldap, used both as the in-ns argument and as the left side
     * of the clojure.core comparison in load().
     */
    public static AFn const__1;
    /**
     * Unqualified symbol clojure.core; it is only compared with const__1, and because the two
     * symbols differ, the transaction branch in load() is taken.
     */
    public static AFn const__2;
    /**
     * Most fields from here on come in pairs: a Var and, beside it, the AFn map that load() casts
     * to IPersistentMap and sets as that var's metadata before binding its root, e.g. const__3
     * with const__9 and const__11 with const__13.
     */
    public static Var const__3;
    public static AFn const__9;
    /**
     * Boxed Long 30, set in __init0 and used as the root value of default-connect-timeout-seconds.
     */
    public static Object const__10;
    public static Var const__11;
    public static AFn const__13;
    /**
     * The clojure.core/atom var; load() calls its root function with null, so ds-trust-chain-atom
     * starts out as a new atom holding nil.
     */
    public static Var const__14;
    public static Var const__15;
    public static AFn const__18;
    /**
     * Map of four boolean defaults bound as the root of DefaultDirectoryServiceSettings; __init0
     * lists the entries.
     */
    public static AFn const__23;
    public static Var const__24;
    public static AFn const__26;
    public static Var const__27;
    public static AFn const__31;
    public static Var const__32;
    public static AFn const__35;
    public static Var const__36;
    public static AFn const__39;
    public static Var const__40;
    public static AFn const__43;
    public static Var const__44;
    public static AFn const__47;
    public static Var const__48;
    public static AFn const__51;
    public static Var const__52;
    public static AFn const__55;
    public static Var const__56;
    public static AFn const__59;
    public static Var const__60;
    public static AFn const__63;
    public static Var const__64;
    public static AFn const__67;
    public static Var const__68;
    public static AFn const__71;
    public static Var const__72;
    public static AFn const__75;
    public static Var const__76;
    public static AFn const__79;
    public static Var const__80;
    public static AFn const__83;
    public static Var const__84;
    public static AFn const__87;
    public static Var const__88;
    public static AFn const__91;
    public static Var const__92;
    public static AFn const__95;
    public static Var const__96;
    public static AFn const__99;
    public static Var const__100;
    public static AFn const__103;
    public static Var const__104;
    public static AFn const__107;
    public static Var const__108;
    /**
     * Metadata for first-if-many; unlike most maps here it carries :private true, as const__143
     * does for known-lookup?-fn.
     */
    public static AFn const__112;
    public static Var const__113;
    public static AFn const__116;
    public static Var const__117;
    public static AFn const__120;
    public static Var const__121;
    public static AFn const__124;
    public static Var const__125;
    public static AFn const__128;
    public static Var const__129;
    public static AFn const__131;
    public static Var const__132;
    public static AFn const__135;
    public static Var const__136;
    public static AFn const__139;
    public static Var const__140;
    public static AFn const__143;
    public static Var const__144;
    public static AFn const__147;
    public static Var const__148;
    public static AFn const__151;
    public static Var const__152;
    public static AFn const__155;
    public static Var const__156;
    public static AFn const__159;

    static {
        // __init0 and __init1 must both run before load(), because load() reads
        // every const__ field and would hit null Vars otherwise. The split into two methods only
        // spreads the constant setup across two method bodies; their order does not matter, but
        // both must finish first.
        __init0();
        __init1();
        // Pushes thread bindings for the current namespace and for the class loader of this very
        // class, looked up by name. The namespace switch that in-ns makes inside load() therefore
        // lands in these bindings and not in the global root.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.rbac.ldap__init").getClassLoader());

        // The bindings pushed above are popped in finally, so a failure in load() still leaves the
        // thread's binding stack as it was. The exception then leaves the static initializer, and
        // the JVM reports it as an ExceptionInInitializerError unless it is already an Error.
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }

    }

    /**
     * Defines the namespace's contents in a fixed order. Each closure invoked here runs at that
     * exact point, so it finds roots already bound above it but not those bound below. It needs
     * every const__ field set first, and it reads each var and metadata field once.
     */
    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            // Runs the namespace's loading closure directly after in-ns, so it executes with
            // galvotor.rbac.ldap as the current namespace.
            new ldap$loading__6814__auto____13105().invoke();
            // The branch is skipped only when the namespace symbol equals clojure.core. Since
            // const__1 is galvotor.rbac.ldap, ldap$fn__15780 always runs here, inside an STM
            // transaction that runInTransaction starts, or joins if this thread is already in one.
            if (!((Symbol) const__1).equals(const__2)) {
                LockingTransaction.runInTransaction(new ldap$fn__15780());
            }

            // Each definition below follows the same three steps: take the var, replace its
            // metadata with the matching map, then bind its root. Metadata therefore goes on
            // before the root value is set.
            Var timeoutVar = const__3;
            timeoutVar.setMeta((IPersistentMap) const__9);
            // The root becomes the boxed Long 30 from const__10, not an Integer, so Clojure code
            // reading the var gets a long.
            timeoutVar.bindRoot(const__10);
            Var trustChainVar = const__11;
            trustChainVar.setMeta((IPersistentMap) const__13);
            // Calls clojure.core/atom with a single null argument, so each load makes a new atom
            // holding nil, and bindRoot replaces whatever root the var held before.
            trustChainVar.bindRoot(((IFn) const__14.getRawRoot()).invoke(null));
            Var defaultSettingsVar = const__15;
            defaultSettingsVar.setMeta((IPersistentMap) const__18);
            // Binds the shared constant map from const__23. It is built once in __init0, with
            // hostname validation true and the other three flags false.
            defaultSettingsVar.bindRoot(const__23);
            Var ad2008CapabilityVar = const__24;
            ad2008CapabilityVar.setMeta((IPersistentMap) const__26);
            // The root is a plain dotted string constant, not a function; readers of the var get
            // it exactly as written here.
            ad2008CapabilityVar.bindRoot("1.2.840.113556.1.4.1935");
            Var isAtLeastAd2008Var = const__27;
            isAtLeastAd2008Var.setMeta((IPersistentMap) const__31);
            // From here on, most roots are new instances of the namespace's function classes, one
            // instance per load. Callers that go through the var reach whatever instance was bound
            // last.
            isAtLeastAd2008Var.bindRoot(new ldap$is_at_least_ad_2008_QMARK_());
            Var sanitizeSettingsVar = const__32;
            sanitizeSettingsVar.setMeta((IPersistentMap) const__35);
            sanitizeSettingsVar.bindRoot(new ldap$sanitize_settings_for_output());
            Var cipherSuitesVar = const__36;
            cipherSuitesVar.setMeta((IPersistentMap) const__39);
            // The cipher-suite and SSL-protocol helpers each take an options value plus a list,
            // per their arglists in __init0. Both are bound before connect and test-connection.
            cipherSuitesVar.bindRoot(new ldap$add_and_log_cipher_suites());
            Var sslProtocolsVar = const__40;
            sslProtocolsVar.setMeta((IPersistentMap) const__43);
            sslProtocolsVar.bindRoot(new ldap$add_and_log_ssl_protocols());
            Var connectVar = const__44;
            connectVar.setMeta((IPersistentMap) const__47);
            // Binds connect's function after its metadata, which holds its doc string and an
            // arglist tagged with the connection-pool class.
            connectVar.bindRoot(new ldap$connect());
            Var testConnectionVar = const__48;
            testConnectionVar.setMeta((IPersistentMap) const__51);
            testConnectionVar.bindRoot(new ldap$test_connection());
            // Runs ldap$fn__15815 once, after test-connection is bound and before
            // prepare-search-filter is; moving this call would change which roots exist while it
            // runs.
            new ldap$fn__15815().invoke();
            Var prepareSearchFilterVar = const__52;
            prepareSearchFilterVar.setMeta((IPersistentMap) const__55);
            prepareSearchFilterVar.bindRoot(new ldap$prepare_search_filter());
            // Runs ldap$fn__15842 once, between prepare-search-filter and coll-or-nil->empty-str;
            // any var defined below is not yet bound by this load when it runs.
            new ldap$fn__15842().invoke();
            Var collOrNilVar = const__56;
            collOrNilVar.setMeta((IPersistentMap) const__59);
            collOrNilVar.bindRoot(new ldap$coll_or_nil__GT_empty_str());
            Var groupLoginFnVar = const__60;
            groupLoginFnVar.setMeta((IPersistentMap) const__63);
            groupLoginFnVar.bindRoot(new ldap$group_login_fn());
            Var nonUniqueExceptionVar = const__64;
            nonUniqueExceptionVar.setMeta((IPersistentMap) const__67);
            // The root is a function object whose metadata doc says it throws; binding it here
            // does not call it.
            nonUniqueExceptionVar.bindRoot(new ldap$non_unique_lookup_attr_exception());
            Var formatGroupVar = const__68;
            formatGroupVar.setMeta((IPersistentMap) const__71);
            formatGroupVar.bindRoot(new ldap$format_group());
            Var formatUserVar = const__72;
            formatUserVar.setMeta((IPersistentMap) const__75);
            formatUserVar.bindRoot(new ldap$format_user());
            Var getLookupVar = const__76;
            getLookupVar.setMeta((IPersistentMap) const__79);
            getLookupVar.bindRoot(new ldap$get_lookup());
            Var getSearchBaseVar = const__80;
            getSearchBaseVar.setMeta((IPersistentMap) const__83);
            getSearchBaseVar.bindRoot(new ldap$get_search_base());
            Var returnAttrsVar = const__84;
            returnAttrsVar.setMeta((IPersistentMap) const__87);
            returnAttrsVar.bindRoot(new ldap$return_attrs());
            Var searchVar = const__88;
            searchVar.setMeta((IPersistentMap) const__91);
            searchVar.bindRoot(new ldap$search());
            Var groupSearchFilterVar = const__92;
            groupSearchFilterVar.setMeta((IPersistentMap) const__95);
            // group-search-filter's metadata, from const__95, holds arglists and position but no
            // :doc.
            groupSearchFilterVar.bindRoot(new ldap$group_search_filter());
            Var entityByAttrVar = const__96;
            entityByAttrVar.setMeta((IPersistentMap) const__99);
            entityByAttrVar.bindRoot(new ldap$entity_by_attr());
            Var lookupUserVar = const__100;
            lookupUserVar.setMeta((IPersistentMap) const__103);
            lookupUserVar.bindRoot(new ldap$lookup_user());
            Var lookupGroupVar = const__104;
            lookupGroupVar.setMeta((IPersistentMap) const__107);
            lookupGroupVar.bindRoot(new ldap$lookup_group());
            Var firstIfManyVar = const__108;
            firstIfManyVar.setMeta((IPersistentMap) const__112);
            // first-if-many is bound like the others. Its :private metadata only limits resolution
            // from other namespaces and does not change this binding.
            firstIfManyVar.bindRoot(new ldap$first_if_many());
            Var parentGroupsForUserVar = const__113;
            parentGroupsForUserVar.setMeta((IPersistentMap) const__116);
            parentGroupsForUserVar.bindRoot(new ldap$immediate_parent_groups_for_user());
            Var filterGroupsForGroupsVar = const__117;
            filterGroupsForGroupsVar.setMeta((IPersistentMap) const__120);
            filterGroupsForGroupsVar.bindRoot(new ldap$prepare_filter_groups_for_groups());
            Var parentGroupsForGroupsVar = const__121;
            parentGroupsForGroupsVar.setMeta((IPersistentMap) const__124);
            parentGroupsForGroupsVar.bindRoot(new ldap$immediate_parent_groups_for_groups());
            Var collectGroupsVar = const__125;
            collectGroupsVar.setMeta((IPersistentMap) const__128);
            // collect-groups is bound before ldap-matching-rule-in-chain and the group-walk
            // functions that follow.
            collectGroupsVar.bindRoot(new ldap$collect_groups());
            Var matchingRuleInChainVar = const__129;
            matchingRuleInChainVar.setMeta((IPersistentMap) const__131);
            // The second string root, bound between collect-groups and ds-groups-for-user-ad. Like
            // ad-2008-capability, readers get the value as written.
            matchingRuleInChainVar.bindRoot("1.2.840.113556.1.4.1941");
            Var groupsForUserAdVar = const__132;
            groupsForUserAdVar.setMeta((IPersistentMap) const__135);
            groupsForUserAdVar.bindRoot(new ldap$ds_groups_for_user_ad());
            Var groupsForUserRecursiveVar = const__136;
            groupsForUserRecursiveVar.setMeta((IPersistentMap) const__139);
            groupsForUserRecursiveVar.bindRoot(new ldap$ds_groups_for_user_recursive());
            Var knownLookupFnVar = const__140;
            knownLookupFnVar.setMeta((IPersistentMap) const__143);
            knownLookupFnVar.bindRoot(new ldap$known_lookup_QMARK__fn());
            Var filterKnownGroupsVar = const__144;
            filterKnownGroupsVar.setMeta((IPersistentMap) const__147);
            filterKnownGroupsVar.bindRoot(new ldap$filter_known_groups());
            Var groupsForUserVar = const__148;
            groupsForUserVar.setMeta((IPersistentMap) const__151);
            // ds-groups-for-user is bound after filter-known-groups and both group-walk functions,
            // ds-groups-for-user-ad and ds-groups-for-user-recursive.
            groupsForUserVar.bindRoot(new ldap$ds_groups_for_user());
            Var directGroupsForUserVar = const__152;
            directGroupsForUserVar.setMeta((IPersistentMap) const__155);
            directGroupsForUserVar.bindRoot(new ldap$ds_direct_groups_for_user());
            Var knownGroupsForUserVar = const__156;
            knownGroupsForUserVar.setMeta((IPersistentMap) const__159);
            // This is the last definition. Once it completes, every galvotor.rbac.ldap var
            // interned in __init0 and __init1 has metadata and a root.
            knownGroupsForUserVar.bindRoot(new ldap$known_groups_for_user());
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, goes to rethrow, which throws it as-is. This throw
            // statement is never reached; it only lets the catch block end in a throw for Java's
            // flow checks.
            throw rethrow(thrown);
        }
    }

    /**
     * Throws its argument unchanged, without wrapping. The unchecked cast to T is erased at
     * runtime, so a checked exception passes through methods that declare none. The
     * RuntimeException return type lets callers write throw rethrow(x); the method never actually
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Fills the first group of fields, from the in-ns var through entity-by-attr's metadata.
     * RT.var finds or creates each var in its namespace. Each metadata map records line, column
     * and file, plus :arglists and :doc where present. No roots are bound here.
     */
    public static void __init0() {
        // Looks up a clojure.core var rather than a galvotor one; load() calls its root but never
        // rebinds it.
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "galvotor.rbac.ldap");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        // Interns the timeout var. If it is new, it stays unbound until load() runs bindRoot.
        const__3 = (Var) RT.var("galvotor.rbac.ldap", "default-connect-timeout-seconds");
        // Keys are unqualified keywords. This map holds only source position and no arglists,
        // since the var holds a number.
        const__9 = (AFn) RT.map(RT.keyword(null, "line"), 21, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__10 = 30L;
        const__11 = (Var) RT.var("galvotor.rbac.ldap", "ds-trust-chain-atom");
        const__13 = (AFn) RT.map(RT.keyword(null, "line"), 23, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__14 = (Var) RT.var("clojure.core", "atom");
        const__15 = (Var) RT.var("galvotor.rbac.ldap", "DefaultDirectoryServiceSettings");
        const__18 = (AFn) RT.map(RT.keyword(null, "line"), 26, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj", RT.keyword(null, "doc"), "These are defaults for those APIDirectoryServiceSettings fields that it makes\n  sense to have defaults for, viz. the behavior-changing boolean fields (currently\n  just :disable_ldap_matching_rule_in_chain and :search_nested_groups).");
        // Four entries: disable_ldap_matching_rule_in_chain false, search_nested_groups false,
        // ssl_hostname_validation true, ssl_wildcard_validation false. The map is built once and
        // shared by every reader of the var.
        const__23 = (AFn) RT.map(RT.keyword(null, "disable_ldap_matching_rule_in_chain"), Boolean.FALSE, RT.keyword(null, "search_nested_groups"), Boolean.FALSE, RT.keyword(null, "ssl_hostname_validation"), Boolean.TRUE, RT.keyword(null, "ssl_wildcard_validation"), Boolean.FALSE);
        const__24 = (Var) RT.var("galvotor.rbac.ldap", "ad-2008-capability");
        const__26 = (AFn) RT.map(RT.keyword(null, "line"), 35, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__27 = (Var) RT.var("galvotor.rbac.ldap", "is-at-least-ad-2008?");
        // The conn argument symbol carries :tag LDAPConnectionPool metadata, a type hint on that
        // parameter, unlike const__47, where the tag sits on the whole arglist vector.
        const__31 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(((IObj) (Symbol.intern(null, "conn"))).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "LDAPConnectionPool")))))), RT.keyword(null, "line"), 37, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__32 = (Var) RT.var("galvotor.rbac.ldap", "sanitize-settings-for-output");
        const__35 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "settings")))), RT.keyword(null, "line"), 43, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__36 = (Var) RT.var("galvotor.rbac.ldap", "add-and-log-cipher-suites");
        const__39 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "opts"), Symbol.intern(null, "cipher-suites")))), RT.keyword(null, "line"), 47, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__40 = (Var) RT.var("galvotor.rbac.ldap", "add-and-log-ssl-protocols");
        const__43 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "opts"), Symbol.intern(null, "ssl-protocols")))), RT.keyword(null, "line"), 52, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__44 = (Var) RT.var("galvotor.rbac.ldap", "connect");
        // Here the tag is the fully qualified class name and sits on the ds-settings vector
        // itself, which Clojure reads as a hint for the return type rather than for a parameter.
        const__47 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(((IObj) (Tuple.create(Symbol.intern(null, "ds-settings")))).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "com.unboundid.ldap.sdk.LDAPConnectionPool"))))), RT.keyword(null, "doc"), "Given DS connections settings, connect to the specified DS and\n   return a connection object.", RT.keyword(null, "line"), 57, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__48 = (Var) RT.var("galvotor.rbac.ldap", "test-connection");
        const__51 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "settings")))), RT.keyword(null, "doc"), "Given directory server settings data, connect to the ds and return\n   any timing information. Returned is a map with two possible forms;\n\n   if the connection is successful,\n   {:connection <connection object>\n    :elapsed    <time in seconds it took to connect}\n\n   if the connection fails (either because of timeout or error):\n   {:error   <either \"Connection timed out\" or the body of an exception>\n    :elapsed <time in seconds until error/timeout>}", RT.keyword(null, "line"), 108, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__52 = (Var) RT.var("galvotor.rbac.ldap", "prepare-search-filter");
        const__55 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "filter"), Symbol.intern(null, "values")))), RT.keyword(null, "doc"), "Given a search filter with ? marks marking where to-be escaped\n  values are (much like a prepared SQL statement) and a collection of\n  values, returns a search filter with values properly escaped.", RT.keyword(null, "line"), 148, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__56 = (Var) RT.var("galvotor.rbac.ldap", "coll-or-nil->empty-str");
        const__59 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "attr-value")))), RT.keyword(null, "doc"), "To be used with functions that query entity data from the directory service.\n  For most cases, if we encounter a multi-valued attribute - which will be\n  returned to us as a coll - we won't know which value ought to be used by RBAC,\n  so we instead replace the value with an empty string.", RT.keyword(null, "line"), 178, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__60 = (Var) RT.var("galvotor.rbac.ldap", "group-login-fn");
        const__63 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "group-lookup-attr")))), RT.keyword(null, "doc"), "Given the group lookup attribute from the DS settings, return a function that\n  takes a group and returns its lookup value (a.k.a. its login).", RT.keyword(null, "line"), 189, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__64 = (Var) RT.var("galvotor.rbac.ldap", "non-unique-lookup-attr-exception");
        const__67 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "attr"), Symbol.intern(null, "value")))), RT.keyword(null, "doc"), "Throws an exception describing the scenario of attempting to look\n  up a group or user in LDAP but finding more than one record for the\n  configured lookup attribute / given value. Includes the attr/value\n  for convenience in the error object.", RT.keyword(null, "line"), 196, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__68 = (Var) RT.var("galvotor.rbac.ldap", "format-group");
        const__71 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "group-name-attr"), Symbol.intern(null, "lookup"), Symbol.intern(null, "ldap-record")))), RT.keyword(null, "doc"), "Given the `group_name_attr` value from the directory server settings, the\n  lookup value used to identify an ldap record, and the record in question from\n  the directory server (that has not had its attributes filtered), format a map\n  according to the RBAC group schema.\n\n  The reason that this takes the lookup value used to find the record, rather\n  than using a value from the record, is because the lookup field may have\n  multiple values, and we want to always show the user the lookup value that\n  they gave us to find the record in the first place (to minimize confusion).", RT.keyword(null, "line"), 208, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__72 = (Var) RT.var("galvotor.rbac.ldap", "format-user");
        const__75 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "user-display-name-attr"), Symbol.intern(null, "user-email-attr"), Symbol.intern(null, "login"), Symbol.intern(null, "ldap-record")))), RT.keyword(null, "doc"), "Given the `user_display_name_attr` and `user_email_attr` values from the\n  directory server settings, the login value used to identify an ldap record,\n  and the record in question from the directory server (that has not had its\n  attributes filtered), format a map according to the RBAC user schema.\n\n  The reason that this takes the login value used to find the record, rather\n  than using a value from the record, is because the lookup field may have\n  multiple values, and we want to always show the user the login value that they\n  gave us to find the record in the first place (to minimize confusion).", RT.keyword(null, "line"), 226, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__76 = (Var) RT.var("galvotor.rbac.ldap", "get-lookup");
        // The first parameter is recorded as a destructuring map with :keys user_lookup_attr and
        // group_lookup_attr, followed by type and record; this only describes the arglist and does
        // not affect the bound function.
        const__79 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "user_lookup_attr"), Symbol.intern(null, "group_lookup_attr"))), Symbol.intern(null, "type"), Symbol.intern(null, "record")))), RT.keyword(null, "doc"), "Given settings, a keyword indicating the type of entry (:user or :group),\n  and the entry map, get the value of the appropriate lookup attr. This value may\n  either be a string or a list of strings.", RT.keyword(null, "line"), 247, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__80 = (Var) RT.var("galvotor.rbac.ldap", "get-search-base");
        const__83 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "settings"), Symbol.intern(null, "search-type")))), RT.keyword(null, "doc"), "Outputs a search-base string to use with clj-ldap/search, based on the\n  provided settings. The search-type argument should be either :user or :group,\n  depending on the type of entry being searched for (i.e., which RDN setting,\n  if it exists, should be used).", RT.keyword(null, "line"), 257, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__84 = (Var) RT.var("galvotor.rbac.ldap", "return-attrs");
        const__87 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "settings"), Symbol.intern(null, "search-type")))), RT.keyword(null, "doc"), "For a given settings map and search type, either :user or :group, return the\n  attributes that should be returned in that search.", RT.keyword(null, "line"), 270, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__88 = (Var) RT.var("galvotor.rbac.ldap", "search");
        // Two arglist vectors, with four and five parameters, record both arities of search in one
        // :arglists list.
        const__91 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "settings"), Symbol.intern(null, "search-type"), Symbol.intern(null, "search-filter")), Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "settings"), Symbol.intern(null, "search-type"), Symbol.intern(null, "attr"), Symbol.intern(null, "value")))), RT.keyword(null, "doc"), "A wrapper around clj-ldap/search. Takes an LDAP connection, a settings map,\n  a search type of either :user or :group, and a lookup attribute / value pair\n  or a arbitrary search filter.  Returns [] if nothing is found. In the\n  attr/value case, uses a objectClass filter of *.", RT.keyword(null, "line"), 281, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__92 = (Var) RT.var("galvotor.rbac.ldap", "group-search-filter");
        const__95 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "attr"), Symbol.intern(null, "value"), Symbol.intern(null, "object-class")))), RT.keyword(null, "line"), 301, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__96 = (Var) RT.var("galvotor.rbac.ldap", "entity-by-attr");
        // Two arities, with five and six parameters; the sixth is the optional group object class
        // named in the doc string.
        const__99 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "settings"), Symbol.intern(null, "search-type"), Symbol.intern(null, "attr"), Symbol.intern(null, "value")), Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "settings"), Symbol.intern(null, "search-type"), Symbol.intern(null, "attr"), Symbol.intern(null, "value"), Symbol.intern(null, "group-object-class")))), RT.keyword(null, "doc"), "Given an LDAP connection, an rdn (either referring to users or groups), a\n  base dn, an attribute, a value, and an optional object class looks up that\n  single entity using ldap/search. If more than one value is returned, throws\n  an exception using non-unique-lookup-attr-exception.\n\n  If object class is included, first does a search to see whether there are\n  any matching groups. If there are, does a second search without the object\n  class to ensure that we do not have more than one matching entity.\n\n  Returns nil if nothing is found. Note; this function returns the raw\n  ldap record; you'll likely want to instead use lookup-user or\n  lookup-group.", RT.keyword(null, "line"), 308, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
    }

    /**
     * Fills the rest of the fields, from lookup-user through known-groups-for-user. Like __init0,
     * it only interns vars and builds metadata and binds no roots, so running it without load()
     * leaves newly created vars unbound.
     */
    public static void __init1() {
        const__100 = (Var) RT.var("galvotor.rbac.ldap", "lookup-user");
        const__103 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "settings"), Symbol.intern(null, "login")))), RT.keyword(null, "doc"), "Given an LDAP connection, the directory server settings, and a\n  login value, looks up a user using entity-by-attr and\n  format-user. Returns nil if no user found and throws if multiple\n  users are found using non-unique-lookup-attr-exception.", RT.keyword(null, "line"), 337, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__104 = (Var) RT.var("galvotor.rbac.ldap", "lookup-group");
        const__107 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "settings"), Symbol.intern(null, "lookup")))), RT.keyword(null, "doc"), "Given an LDAP connection, the directory server settings, and a\n  login value, looks up a group using entity-by-attr and\n  format-group. Returns nil if no group found and throws if multiple\n  groups are found using non-unique-lookup-attr-exception.", RT.keyword(null, "line"), 348, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__108 = (Var) RT.var("galvotor.rbac.ldap", "first-if-many");
        // :private true comes first in this map; the var is still interned here and bound in
        // load() like any other.
        const__112 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "maybe-coll")))), RT.keyword(null, "doc"), "If the argument is a collection, return the first element, otherwise return\n  the argument unchanged.", RT.keyword(null, "line"), 359, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__113 = (Var) RT.var("galvotor.rbac.ldap", "immediate-parent-groups-for-user");
        // The arglist holds three parameters: conn, a settings map destructured with :keys and :as
        // settings, and a user map destructured to dn and kept whole as user.
        const__116 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "conn"), RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "group_object_class"), Symbol.intern(null, "group_member_attr")), RT.keyword(null, "as"), Symbol.intern(null, "settings")), RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "dn")), RT.keyword(null, "as"), Symbol.intern(null, "user"))))), RT.keyword(null, "doc"), "Given an ldap connection, ds settings, a distinguished name and a\n  lookup value, this function returns the groups that list the given\n  dn/lookup as a member.\n\n  Both dn and lookup must be passed because some group objectclasses\n  (namely posixGroup, the only one we know of like this) list members\n  using lookup value (say, memberUid) whereas others use a full DN\n  (say, the default in AD/apacheds).", RT.keyword(null, "line"), 365, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__117 = (Var) RT.var("galvotor.rbac.ldap", "prepare-filter-groups-for-groups");
        const__120 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "group_object_class"), Symbol.intern(null, "group_member_attr")), RT.keyword(null, "as"), Symbol.intern(null, "settings")), Symbol.intern(null, "groups")))), RT.keyword(null, "doc"), "Given a settings map and a sequence of groups, create a search filter\n  returning all groups that are a parent of any group from the sequence.", RT.keyword(null, "line"), 389, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__121 = (Var) RT.var("galvotor.rbac.ldap", "immediate-parent-groups-for-groups");
        const__124 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "settings"), Symbol.intern(null, "groups")))), RT.keyword(null, "doc"), "Given a connection, a settings map, and a sequence of groups, query the\n  directory server for all groups that are a parent of any group from the\n  sequence.", RT.keyword(null, "line"), 404, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__125 = (Var) RT.var("galvotor.rbac.ldap", "collect-groups");
        const__128 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "initial-state"), Symbol.intern(null, "next-fn")))), RT.keyword(null, "doc"), "Given an initial set of groups and a function which takes a group and\n  returns the groups it's a member of, collect all the groups\n  recursively.", RT.keyword(null, "line"), 415, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__129 = (Var) RT.var("galvotor.rbac.ldap", "ldap-matching-rule-in-chain");
        // Only source position, since this var's root is a string rather than a function.
        const__131 = (AFn) RT.map(RT.keyword(null, "line"), 433, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__132 = (Var) RT.var("galvotor.rbac.ldap", "ds-groups-for-user-ad");
        const__135 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "conn"), RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "user_lookup_attr"), Symbol.intern(null, "group_object_class")), RT.keyword(null, "as"), Symbol.intern(null, "settings")), Symbol.intern(null, "login")))), RT.keyword(null, "line"), 435, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__136 = (Var) RT.var("galvotor.rbac.ldap", "ds-groups-for-user-recursive");
        const__139 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "conn"), RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "user_lookup_attr")), RT.keyword(null, "as"), Symbol.intern(null, "settings")), Symbol.intern(null, "login")))), RT.keyword(null, "doc"), "Given an LDAP connection map, the DS settings, and a DS login (the\n  value for a lookup attribute like CN), return all of the groups that\n  the user belongs to by walking the DS group hierarchy upwards,\n  checking group membership for each ancestor group.\n\n  Returns a sequence of group maps with :dn and a group lookup key\n  (probably :cn)", RT.keyword(null, "line"), 447, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__140 = (Var) RT.var("galvotor.rbac.ldap", "known-lookup?-fn");
        // Marked private like const__112; the doc string describes a function that returns another
        // function, which load() binds as the var's root.
        const__143 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "known-lookups")))), RT.keyword(null, "doc"), "Takes a set of lookup values of groups known to RBAC and returns another\n  function that can be used as a `known-lookup?` predicate. The returned\n  function takes a lookup value string or collection of lookup value strings,\n  and returns the first lookup value string that is (case-insensitively) equal\n  to one of the known lookup values, or nil if no such match is found.", RT.keyword(null, "line"), 464, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__144 = (Var) RT.var("galvotor.rbac.ldap", "filter-known-groups");
        const__147 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "group-lookup-attr"), Symbol.intern(null, "group-name-attr"), Symbol.intern(null, "known-group-logins"), Symbol.intern(null, "groups")))), RT.keyword(null, "doc"), "Given the lookup and name attributes for groups in LDAP, a sequence of\n  relevant known-group-logins and a sequence of group records (which have :dn\n  key), return a vector of group maps whose login is in `known-group-logins`\n  (using case-insensitive comparison). The returned maps are formatted with\n  format-group.", RT.keyword(null, "line"), 478, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__148 = (Var) RT.var("galvotor.rbac.ldap", "ds-groups-for-user");
        const__151 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "settings"), Symbol.intern(null, "known-group-logins"), Symbol.intern(null, "user-login")))), RT.keyword(null, "line"), 495, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__152 = (Var) RT.var("galvotor.rbac.ldap", "ds-direct-groups-for-user");
        const__155 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "settings"), Symbol.intern(null, "group-logins"), Symbol.intern(null, "user-login")))), RT.keyword(null, "doc"), "Given a list of RBAC group logins and a user login, return the subset of\n  those groups that contain that user.", RT.keyword(null, "line"), 505, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
        const__156 = (Var) RT.var("galvotor.rbac.ldap", "known-groups-for-user");
        // The last metadata map. Its var, known-groups-for-user, is also the last one load()
        // binds.
        const__159 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "settings"), Symbol.intern(null, "known-group-logins"), Symbol.intern(null, "user-login")))), RT.keyword(null, "doc"), "Given DS settings, a list of relevant group logins and a user's\n  login value, computes and returns a flattened sequence of all of the\n  user's groups filtered by the relevant group logins.", RT.keyword(null, "line"), 535, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/rbac/ldap.clj");
    }
}
