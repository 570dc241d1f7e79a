/*
 * Stand-in for the host tool's API, not the tool itself: just enough of it for the plug-in's own
 * code to run on a model file (see README.md, "The host stand-in").
 */
package dreisoft.tresos.lib2.util;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.util.Date;

/**
 * Makes statuses of one class from their codes.
 * @param <T> the status class
 */
public interface IOperationStatusFactory<T extends APIOperationStatus> {

    /**
     * @param code the registered code
     * @param params the values filled into the text
     * @return the status
     */
    T newStatus(String code, Object[] params);

    /**
     * @param code the registered code
     * @param params the values filled into the text
     * @param timestamp when the status was made
     * @return the status
     */
    T newStatus(String code, Object[] params, Date timestamp);

    /**
     * @return the status class
     */
    Class<T> getOperationStatusClass();
}
