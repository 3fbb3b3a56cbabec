package galvotor.activity.reporting;

/** The interface of the galvotor.activity.reporting/ActivityReportingService protocol. */
public interface ActivityReportingService {
    /**
     * Receives the event bundle as reported and returns ActivityService report!'s result.
     */
    Object report_activity_BANG_(Object eventBundle);
}
