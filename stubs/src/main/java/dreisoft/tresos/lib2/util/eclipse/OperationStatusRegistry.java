/*
 * Stand-in for the host tool's API, not the tool itself: just enough of it for the plug-in's own
 * code to run on a model file (see README.md, "The host stand-in").
 */
package dreisoft.tresos.lib2.util.eclipse;

import java.util.HashMap;
import java.util.Map;

/**
 * The codes of each status class, with their names and severities.
 */
public final class OperationStatusRegistry {

    private static final Map<String, String> NAMES = new HashMap<>();
    private static final Map<String, Integer> SEVERITIES = new HashMap<>();

    private OperationStatusRegistry() {
    }

    /**
     * Registers a code.
     * @param statusClass the status class
     * @param name the code's name, its entry in the class's resource bundle
     * @param id the code
     * @param severity the code's severity
     * @return the code
     */
    public static synchronized String register(Class<?> statusClass, String name, String id, int severity) {
        NAMES.put(statusClass.getName() + "/" + id, name);
        SEVERITIES.put(statusClass.getName() + "/" + id, severity);
        return id;
    }

    /**
     * @param statusClass the status class
     * @param code a registered code
     * @return its severity
     */
    public static synchronized int getSeverity(Class<?> statusClass, String code) {
        return SEVERITIES.get(statusClass.getName() + "/" + code);
    }

    /**
     * @param statusClass the status class
     * @param code a registered code
     * @return its name
     */
    public static synchronized String getName(Class<?> statusClass, String code) {
        return NAMES.get(statusClass.getName() + "/" + code);
    }
}
