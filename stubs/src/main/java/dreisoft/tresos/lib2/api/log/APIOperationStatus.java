/*
 * Stand-in for the host tool's API, not the tool itself: just enough of it for the plug-in's own
 * code to run on a model file (see README.md, "The host stand-in").
 */
package dreisoft.tresos.lib2.api.log;

import dreisoft.tresos.lib2.util.ResourceHandler;
import dreisoft.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.text.MessageFormat;
import java.util.Date;

/**
 * A message: a registered code, its severity and its parameters. Its text is the entry for the
 * code's registered name in the resource bundle that getResourceBundleName names.
 */
public abstract class APIOperationStatus {

    private final String code;
    private final int severity;
    private final Object[] parameters;

    /**
     * @param code the registered code
     * @param severity the severity
     * @param parameters the values filled into the text
     * @param userStatus whether a user made the status
     */
    protected APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        this(code, severity, parameters, userStatus, new Date());
    }

    /**
     * @param code the registered code
     * @param severity the severity
     * @param parameters the values filled into the text
     * @param userStatus whether a user made the status
     * @param timestamp when the status was made
     */
    protected APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
        this.code = code;
        this.severity = severity;
        this.parameters = parameters;
    }

    /**
     * @return the key under which the status's resource bundle is registered
     */
    public abstract String getResourceBundleName();

    /**
     * @return the registered code
     */
    public String getCode() {
        return code;
    }

    /**
     * @return the severity
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * @return the bundle's text for the code, its parameters filled in
     */
    public String getMessage() {
        String name = OperationStatusRegistry.getName(getClass(), code);
        return MessageFormat.format(ResourceHandler.getString(getResourceBundleName(), name), parameters);
    }
}
