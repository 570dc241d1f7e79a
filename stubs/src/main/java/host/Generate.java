/*
 * Does the host tool's part, and no more: reads a model file into a CodeGeneratorContext of the
 * host API stand-in, runs the plug-in's generator in one of its modes and prints its messages.
 */
package host;

import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import dreisoft.tresos.generator.api.generator.ParameterSet;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.j1939dcm.generators.J1939DcmGenerator;

import java.io.File;
import java.util.Arrays;

/**
 * Runs the plug-in as the host does:
 * {@code java -cp target/classes host.Generate <model.xml> <output folder> [mode]}.
 */
public final class Generate {

    private Generate() {
    }

    /**
     * Generates, or verifies in the mode verify, and prints each message as its severity, code
     * and text.
     * @param args the model file, the output folder and optionally the mode
     * @throws Exception when the model file cannot be read
     */
    public static void main(String[] args) throws Exception {
        J1939DcmGenerator generator = new J1939DcmGenerator();
        String[] modes = generator.getAvailableModes(new ParameterSet());
        String mode = args.length > 2 ? args[2] : generator.getDefaultMode();
        if (args.length < 2 || !Arrays.asList(modes).contains(mode)) {
            System.err.println("usage: host.Generate <model.xml> <output folder> [mode], modes: " + String.join(", ", modes));
            System.exit(2);
        }
        CodeGeneratorContext context = new CodeGeneratorContext(new File(args[0]), new File(args[1]));
        if ("verify".equals(mode)) {
            generator.verifySystemModel(context, null);
        } else {
            generator.generate(context);
        }
        for (APIOperationStatus status : context.getMessages()) {
            /* severities as the host's status codes: 4 an error, 2 a warning */
            String severity = status.getSeverity() == 4 ? "ERROR" : status.getSeverity() == 2 ? "WARNING" : "INFO";
            System.out.println(severity + " " + status.getCode() + " " + status.getMessage());
        }
    }
}
