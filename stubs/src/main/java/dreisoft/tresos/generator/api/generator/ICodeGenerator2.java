/*
 * Stand-in for the host tool's API, not the tool itself: just enough of it for the plug-in's own
 * code to run on a model file (see README.md, "The host stand-in").
 */
package dreisoft.tresos.generator.api.generator;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

/**
 * A code generator the host calls.
 */
public interface ICodeGenerator2 {

    /**
     * Generates the files of a mode other than verify.
     * @param context the model, output folder and messages
     */
    void generate(CodeGeneratorContext context);

    /**
     * @param parameters the host's parameters
     * @return the modes the generator offers
     */
    String[] getAvailableModes(ParameterSet parameters);

    /**
     * @return the mode used when none is given
     */
    String getDefaultMode();

    /**
     * Checks the model in the verify mode.
     * @param context the model, output folder and messages
     * @param status the host's status of the run
     */
    void verifySystemModel(CodeGeneratorContext context, APIOperationStatus status);
}
