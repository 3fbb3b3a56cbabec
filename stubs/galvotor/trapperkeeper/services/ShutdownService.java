// Stand-in for the service framework's :ShutdownService.
package galvotor.trapperkeeper.services;

public interface ShutdownService {
    Object request_shutdown();
}
