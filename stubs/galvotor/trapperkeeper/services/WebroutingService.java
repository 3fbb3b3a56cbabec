// Stand-in for the service framework's :WebroutingService.
package galvotor.trapperkeeper.services;

public interface WebroutingService {
    /** Mounts a Ring handler at the path configured for svc's id under :web-router-service. */
    Object add_ring_handler(Object svc, Object handler);

    Object get_route(Object svc);
}
