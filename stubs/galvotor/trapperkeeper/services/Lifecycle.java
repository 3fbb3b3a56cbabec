// Stand-in for the service framework's lifecycle: each step returns the new service context.
package galvotor.trapperkeeper.services;

public interface Lifecycle {
    Object init(Object ctx);

    Object start(Object ctx);

    Object stop(Object ctx);
}
