// Stand-in for the service framework's host (the code's "TK"): reads an EDN config, boots the
// :bootstrap service definitions with the stand-in services :ConfigService, :ShutdownService,
// :WebroutingService, :SchedulerService and :RbacConsumerService, ordered by :dependencies,
// init all then start all; stops in reverse on JVM shutdown or when a service requests it.
// Also starts the :stand-in-servers classes through their static start(int port).
// In-process: Host.boot(configMapOrPath) returns the running host; stop() ends it.
package galvotor.trapperkeeper.services;

import clojure.lang.Atom;
import clojure.lang.EdnReader;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerStandIn;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class Host {
    private static final Logger log = LoggerFactory.getLogger(Host.class);
    private static final Keyword DEPENDENCIES = RT.keyword(null, "dependencies");
    private static final Keyword CONSTRUCTOR = RT.keyword(null, "constructor");

    private final Object config;
    private final Map<Keyword, Object> services = new LinkedHashMap<>();
    private final IdentityHashMap<Object, Keyword> ids = new IdentityHashMap<>();
    private final Map<Object, Atom> contexts = new IdentityHashMap<>();
    private final List<Object> initialised = new ArrayList<>();
    private final List<Object> upstreamServers = new ArrayList<>();
    private final CountDownLatch stopped = new CountDownLatch(1);
    private final WebroutingStandIn web;
    private boolean stopping;

    private Host(Object config) {
        this.config = config;
        web = new WebroutingStandIn(get(config, "webserver"), get(config, "web-router-service"), ids);
    }

    public static void main(String[] args) {
        Host host;
        try {
            // args[0] is taken as the path of one EDN file that also lists :bootstrap, whereas the
            // service framework's own command line takes --config and --bootstrap-config options
            // and reads the service list from separate bootstrap files.
            host = boot(args[0]);
        } catch (Throwable e) {
            log.error("Host failed to start", e);
            System.exit(1);
            return;
        }
        Runtime.getRuntime().addShutdownHook(new Thread(host::stop));
        host.awaitStopped();
        System.exit(0);
    }

    /** Boots the services of a config map or of the EDN file at that path. */
    public static Host boot(Object configOrPath) {
        Object config = configOrPath;
        if (configOrPath instanceof String path) {
            try {
                config = EdnReader.readString(Files.readString(Path.of(path)), PersistentArrayMap.EMPTY);
            } catch (java.io.IOException e) {
                throw new RuntimeException("Cannot read config " + path, e);
            }
        }
        Host host = new Host(config);
        try {
            host.run();
        } catch (RuntimeException e) {
            host.stop();
            throw e;
        }
        return host;
    }

    public Object service(Keyword id) {
        return services.get(id);
    }

    /** The port the web server listens on (useful when the config gives port 0). */
    public int webPort() {
        return web.port();
    }

    public void awaitStopped() {
        try {
            stopped.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private synchronized void run() {
        Object servers = get(config, "stand-in-servers");
        if (servers != null)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) servers).entrySet()) startUpstream((String) e.getKey(), e.getValue());

        add(RT.keyword(null, "ConfigService"), new ConfigService() {
            public Object get_config() { return config; }
            public Object get_in_config(Object ks) { return RT.var("clojure.core", "get-in").invoke(config, ks); }
        });
        add(RT.keyword(null, "ShutdownService"), (ShutdownService) () -> {
            new Thread(this::stop, "host-shutdown").start();
            return null;
        });
        add(RT.keyword(null, "WebroutingService"), web);
        add(RT.keyword(null, "SchedulerService"), new SchedulerStandIn());
        add(RT.keyword(null, "RbacConsumerService"), new RbacConsumerStandIn(get(config, "rbac-consumer")));

        Map<Keyword, ServiceDefinition> definitions = new LinkedHashMap<>();
        Object bootstrap = get(config, "bootstrap");
        if (bootstrap != null)
            for (Object entry : (Iterable<?>) bootstrap) {
                ServiceDefinition def = definition(entry);
                definitions.put((Keyword) def.service_def_id(), def);
            }
        Set<Keyword> visiting = new HashSet<>();
        for (Keyword id : definitions.keySet()) construct(id, definitions, visiting);

        for (Object service : services.values())
            if (service instanceof Lifecycle l) {
                initialised.add(service);
                Atom ctx = contexts.get(service);
                ctx.reset(l.init(ctx.deref()));
            }
        for (Object service : services.values())
            if (service instanceof Lifecycle l) {
                Atom ctx = contexts.get(service);
                ctx.reset(l.start(ctx.deref()));
            }
        log.info("Host started: {}", services.keySet());
    }

    /** Stops the services in reverse order, then the upstream stand-in servers. Idempotent. */
    public synchronized void stop() {
        if (stopping) return;
        stopping = true;
        for (int i = initialised.size() - 1; i >= 0; i--) {
            Object service = initialised.get(i);
            try {
                Atom ctx = contexts.get(service);
                ctx.reset(((Lifecycle) service).stop(ctx.deref()));
            } catch (Throwable e) {
                log.error("Stopping {} failed", ids.get(service), e);
            }
        }
        for (Object server : upstreamServers) {
            try {
                if (server instanceof com.sun.net.httpserver.HttpServer s) s.stop(0);
                else if (server instanceof AutoCloseable c) c.close();
            } catch (Exception e) {
                log.error("Stopping stand-in server failed", e);
            }
        }
        log.info("Host stopped");
        stopped.countDown();
    }

    private void startUpstream(String className, Object port) {
        try {
            Object server = Class.forName(className, true, RT.baseLoader())
                    .getMethod("start", int.class).invoke(null, ((Number) port).intValue());
            upstreamServers.add(server);
            log.info("Started stand-in server {} on port {}", className, port);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot start stand-in server " + className, e);
        }
    }

    private void add(Keyword id, Object service) {
        services.put(id, service);
        ids.put(service, id);
        contexts.put(service, new Atom(PersistentArrayMap.EMPTY));
    }

    private static ServiceDefinition definition(Object entry) {
        Symbol sym = (Symbol) entry;
        RT.var("clojure.core", "require").invoke(Symbol.intern(sym.getNamespace()));
        Var var = RT.var(sym.getNamespace(), sym.getName());
        return (ServiceDefinition) var.deref();
    }

    private void construct(Keyword id, Map<Keyword, ServiceDefinition> definitions, Set<Keyword> visiting) {
        if (services.containsKey(id)) return;
        ServiceDefinition def = definitions.get(id);
        if (def == null) throw new IllegalStateException("No service provides " + id);
        if (!visiting.add(id)) throw new IllegalStateException("Dependency cycle through " + id);
        Object serviceMap = def.service_map();
        IPersistentMap deps = PersistentHashMap.EMPTY;
        Object depIds = RT.get(serviceMap, DEPENDENCIES);
        if (depIds != null)
            for (Object dep : (Iterable<?>) depIds) {
                construct((Keyword) dep, definitions, visiting);
                deps = deps.assoc(dep, services.get(dep));
            }
        Atom ctx = new Atom(PersistentArrayMap.EMPTY);
        Object service = ((IFn) RT.get(serviceMap, CONSTRUCTOR)).invoke(deps, ctx);
        services.put(id, service);
        ids.put(service, id);
        contexts.put(service, ctx);
    }

    private static Object get(Object map, String key) {
        return RT.get(map, RT.keyword(null, key));
    }
}
