/*
 * Stand-in for the host tool's API, not the tool itself: just enough of it for the plug-in's own
 * code to run on a model file (see README.md, "The host stand-in").
 */
package dreisoft.tresos.generator.api.generator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes one generated file.
 */
public class GeneratorWriter extends FileWriter {

    /**
     * Opens the file for writing.
     * @param file the file
     * @throws IOException when the file cannot be written
     */
    public GeneratorWriter(File file) throws IOException {
        super(file, StandardCharsets.UTF_8);
    }
}
