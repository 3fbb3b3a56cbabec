// Stand-in for the service framework's :SchedulerService on a ScheduledExecutorService:
// interspaced runs f every ms milliseconds (the delay counted from the end of the previous run,
// the first run after one delay) under a job group; stop_jobs cancels a group's jobs. A job that
// throws is logged and keeps its schedule.
package galvotor.trapperkeeper.services;

import clojure.lang.IFn;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SchedulerStandIn implements SchedulerService, Lifecycle {
    private static final Logger log = LoggerFactory.getLogger(SchedulerStandIn.class);
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    private final List<Object[]> jobs = new ArrayList<>();

    public synchronized Object interspaced(Object ms, Object f, Object group) {
        long delay = ((Number) ms).longValue();
        ScheduledFuture<?> future = executor.scheduleWithFixedDelay(() -> {
            try {
                ((IFn) f).invoke();
            } catch (Throwable e) {
                log.error("Scheduled job in group {} failed", group, e);
            }
        }, delay, delay, TimeUnit.MILLISECONDS);
        jobs.add(new Object[]{group, future});
        return future;
    }

    public synchronized Object stop_jobs(Object group) {
        jobs.removeIf(job -> {
            if (!Objects.equals(job[0], group)) return false;
            ((ScheduledFuture<?>) job[1]).cancel(false);
            return true;
        });
        return null;
    }

    public Object init(Object ctx) {
        return ctx;
    }

    public Object start(Object ctx) {
        return ctx;
    }

    public Object stop(Object ctx) {
        executor.shutdownNow();
        return ctx;
    }
}
