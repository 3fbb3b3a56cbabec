// Stand-in for the service framework's service definition: what a defined service hands the host.
package galvotor.trapperkeeper.services;

public interface ServiceDefinition {
    /** The keyword other services depend on, such as :ActivityService. */
    Object service_def_id();

    /** {:dependencies [kw ...] :constructor f}; f is called as (f services-by-id context-atom). */
    Object service_map();
}
