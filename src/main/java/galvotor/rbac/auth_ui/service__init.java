/*
 * Loads the galvotor.rbac.auth-ui.service namespace into the Clojure runtime when this class is
 * initialized. The static block fills every static field through __init0 and pushes thread
 * bindings for the namespace and class loader. It then runs load and pops those bindings. load
 * switches into the namespace and binds three function vars with their metadata. It then sets up
 * the RbacAuthService var as a protocol description and binds rbac-auth-service to a reified
 * instance. load reads only the static fields, so __init0 must run first.
 */
package galvotor.rbac.auth_ui;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Namespace loader for galvotor.rbac.auth-ui.service. Class initialization interns every var and
 * constant, then binds the var roots in the order the namespace defines them.
 */
public class service__init
{

public static Var inNs;
public static AFn nsName;
public static AFn coreNs;
public static Var readVersionNumberVar;
/**
 * Each ...Meta map carries :arglists, :line, :column and :file entries, which load attaches to the
 * matching var before binding its root.
 */
public static AFn readVersionNumberMeta;
public static Var wrapAddContentSecurityPolicyVar;
public static AFn wrapAddContentSecurityPolicyMeta;
public static Var generateGetSamlConfigFnVar;
public static AFn generateGetSamlConfigFnMeta;
public static Object rbacAuthServiceClass;
public static Var alterMetaVar;
public static Var rbacAuthServiceTypeVar;
public static Var assocVar;
public static Keyword docKeyword;
public static Var alterVarRootVar;
public static Var mergeVar;
/**
 * This map is merged into the RbacAuthService var root: :on names the interface by symbol and
 * :on-interface holds its loaded Class.
 */
public static AFn rbacAuthServiceTypeInfo;
public static Keyword sigsKeyword;
public static Keyword varKeyword;
public static Keyword methodMapKeyword;
public static Keyword methodBuildersKeyword;
public static Var resetMethodsVar;
public static AFn rbacAuthServiceSymbol;
public static Var rbacAuthServiceVar;
public static AFn rbacAuthServiceMeta;

static 
{
    // Every field that load dereferences must be set here first; one left null would make load
    // fail with a NullPointerException.
    __init0();
    // The class's own loader becomes the compiler loader, and the current namespace gets a fresh
    // thread binding. The in-ns call inside load therefore sets a thread binding rather than a
    // global root.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.rbac.auth_ui.service__init").getClassLoader());
    try 
    {
        load();
    }
    finally 
    {
        // This runs even when load throws, so the namespace and loader bindings pushed above never
        // stay on the initializing thread.
        Var.popThreadBindings();
    }
}

public static void load()
{
    try
    {
        ((IFn)inNs.getRawRoot()).invoke(nsName);
        new service$loading__6814__auto____47211().invoke();
        // Any namespace other than clojure.core is added to *loaded-libs* in a transaction.
        if(!((Symbol)nsName).equals(coreNs))
            LockingTransaction.runInTransaction(new service$fn__51596());
        // Metadata is set before each root, so a var already carries its arglists and source
        // position by the time it holds a function.
        readVersionNumberVar.setMeta((IPersistentMap)readVersionNumberMeta);
        readVersionNumberVar.bindRoot(new service$read_version_number());
        wrapAddContentSecurityPolicyVar.setMeta((IPersistentMap)wrapAddContentSecurityPolicyMeta);
        wrapAddContentSecurityPolicyVar.bindRoot(new service$wrap_add_content_security_policy());
        generateGetSamlConfigFnVar.setMeta((IPersistentMap)generateGetSamlConfigFnMeta);
        generateGetSamlConfigFnVar.bindRoot(new service$generate_get_saml_config_fn());
        new service$fn__51607().invoke();
        ((IFn)alterMetaVar.getRawRoot()).invoke(rbacAuthServiceTypeVar, assocVar.getRawRoot(), docKeyword, null);
        ((IFn)alterVarRootVar.getRawRoot()).invoke(rbacAuthServiceTypeVar, mergeVar.getRawRoot(), ((IFn)assocVar.getRawRoot()).invoke(rbacAuthServiceTypeInfo, sigsKeyword, null, varKeyword, rbacAuthServiceTypeVar, methodMapKeyword, PersistentArrayMap.EMPTY, methodBuildersKeyword, PersistentArrayMap.EMPTY));
        ((IFn)resetMethodsVar.getRawRoot()).invoke(rbacAuthServiceTypeVar.getRawRoot());
        rbacAuthServiceVar.setMeta((IPersistentMap)rbacAuthServiceMeta);
        // The reified instance is created once, during namespace load, and every reader of
        // rbac-auth-service gets that same object.
        rbacAuthServiceVar.bindRoot(new service$reify__51610(null));
    }
    catch(Throwable e)
    {
        // When load runs from the static initializer, a thrown non-Error reaches the class's first
        // user wrapped in ExceptionInInitializerError.
        throw rethrow(e);
    }
}

public static void __init0()
{
    inNs = (Var)RT.var("clojure.core", "in-ns");
    nsName = (AFn)Symbol.intern(null, "galvotor.rbac.auth-ui.service");
    coreNs = (AFn)Symbol.intern(null, "clojure.core");
    readVersionNumberVar = (Var)RT.var("galvotor.rbac.auth-ui.service", "read-version-number");
    readVersionNumberMeta = (AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "path"))
    })), RT.keyword(null, "line"), Integer.valueOf(22), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/auth_ui/service.clj"));
    wrapAddContentSecurityPolicyVar = (Var)RT.var("galvotor.rbac.auth-ui.service", "wrap-add-content-security-policy");
    wrapAddContentSecurityPolicyMeta = (AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "val"))
    })), RT.keyword(null, "line"), Integer.valueOf(28), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/auth_ui/service.clj"));
    generateGetSamlConfigFnVar = (Var)RT.var("galvotor.rbac.auth-ui.service", "generate-get-saml-config-fn");
    generateGetSamlConfigFnMeta = (AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "get-db-fn"))
    })), RT.keyword(null, "line"), Integer.valueOf(34), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/auth_ui/service.clj"));
    rbacAuthServiceClass = RT.classForName("galvotor.rbac.auth_ui.service.RbacAuthService");
    alterMetaVar = (Var)RT.var("clojure.core", "alter-meta!");
    rbacAuthServiceTypeVar = (Var)RT.var("galvotor.rbac.auth-ui.service", "RbacAuthService");
    assocVar = (Var)RT.var("clojure.core", "assoc");
    docKeyword = (Keyword)RT.keyword(null, "doc");
    alterVarRootVar = (Var)RT.var("clojure.core", "alter-var-root");
    mergeVar = (Var)RT.var("clojure.core", "merge");
    rbacAuthServiceTypeInfo = (AFn)(RT.map(RT.keyword(null, "on"), Symbol.intern(null, "galvotor.rbac.auth_ui.service.RbacAuthService"), RT.keyword(null, "on-interface"), RT.classForName("galvotor.rbac.auth_ui.service.RbacAuthService")));
    sigsKeyword = (Keyword)RT.keyword(null, "sigs");
    varKeyword = (Keyword)RT.keyword(null, "var");
    methodMapKeyword = (Keyword)RT.keyword(null, "method-map");
    methodBuildersKeyword = (Keyword)RT.keyword(null, "method-builders");
    resetMethodsVar = (Var)RT.var("clojure.core", "-reset-methods");
    rbacAuthServiceSymbol = (AFn)Symbol.intern(null, "RbacAuthService");
    rbacAuthServiceVar = (Var)RT.var("galvotor.rbac.auth-ui.service", "rbac-auth-service");
    rbacAuthServiceMeta = (AFn)(RT.map(RT.keyword(null, "line"), Integer.valueOf(45), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/auth_ui/service.clj"));
}

// Rethrows any throwable unchecked, without wrapping it
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
{
    // The unchecked cast is erased at runtime, so the throwable is thrown without wrapping.
    // Callers write "throw rethrow(e)" only to satisfy the compiler.
    throw (T)thrown;
}
}
