/*
 * Declares the five protocol operations; each services$fn class wraps one of them as a function
 * over a service argument.
 */
package galvotor.activity.services;

/** The interface of the galvotor.activity.services/ActivityService protocol. */
public interface ActivityService {
    Object status(Object level);

    Object report_BANG_(Object eventBundle);

    Object get_submission_queue_depth();

    Object get_callback_executor();

    Object requeue_overdue_deliveries_BANG_(Object ageMs);
}
