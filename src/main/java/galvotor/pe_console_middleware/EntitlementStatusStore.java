package galvotor.pe_console_middleware;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the current status map of one licensed feature (patching, workflow). */
public class EntitlementStatusStore {
    /**
     * Readers on other threads see the latest set value; there is no compare-and-set, so the last
     * write wins.
     */
    private final AtomicReference<Object> status;

    public EntitlementStatusStore(Object initialStatus) {
        status = new AtomicReference<>(initialStatus);
    }

    public Object getStatus() {
        return status.get();
    }

    public void setStatus(Object newStatus) {
        status.set(newStatus);
    }
}
