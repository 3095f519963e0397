package status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the analytics SDK's module status table (outside code): keeps the last status per module. */
public final class ModuleStatusManager {
    private static final ModuleStatusManager INSTANCE = new ModuleStatusManager();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();

    private ModuleStatusManager() {
    }

    public static ModuleStatusManager getInstance() {
        return INSTANCE;
    }

    public void updateStatus(String moduleId, int status) {
        statuses.put(String.valueOf(moduleId), status);
    }

    /** The last status set for a module, or null. */
    public Integer getStatus(String moduleId) {
        return statuses.get(String.valueOf(moduleId));
    }
}
