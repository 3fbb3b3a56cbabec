// Stand-in for the service framework's :SchedulerService.
package galvotor.trapperkeeper.services;

public interface SchedulerService {
    /** Runs f every ms milliseconds under the job group group. */
    Object interspaced(Object ms, Object f, Object group);

    Object stop_jobs(Object group);
}
