// Stand-in for the service framework's :ConfigService.
package galvotor.trapperkeeper.services;

public interface ConfigService {
    Object get_config();

    Object get_in_config(Object ks);
}
