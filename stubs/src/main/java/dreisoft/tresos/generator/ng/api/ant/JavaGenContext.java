/*
 * Stand-in for the host tool's API, not the tool itself: just enough of it for the plug-in's own
 * code to run on a model file (see README.md, "The host stand-in").
 */
package dreisoft.tresos.generator.ng.api.ant;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import dreisoft.tresos.generator.api.generator.GeneratorWriter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The helpers the host gives a Java code generator.
 */
public class JavaGenContext {

    /** Model access and output files */
    public final Gen gen;

    /**
     * @param context the generator context the helpers work on
     */
    public JavaGenContext(CodeGeneratorContext context) {
        gen = new Gen(context);
    }

    /**
     * Model access and output files.
     */
    public static class Gen {

        private final CodeGeneratorContext context;

        Gen(CodeGeneratorContext context) {
            this.context = context;
        }

        /**
         * @param configurationName a configuration's name
         * @return that configuration, or null
         */
        public DCtxt getModuleConfigurationDCtxtVariable(String configurationName) {
            return context.getModuleConfigurationDCtxtVariable(configurationName);
        }

        /**
         * Opens a file under the output folder, making its folders.
         * @param fileName the path below the output folder
         * @return the writer
         * @throws IOException when the path cannot be written
         */
        public GeneratorWriter getWriter(String fileName) throws IOException {
            File file = new File(context.getOutputFolder(), fileName);
            Files.createDirectories(file.getParentFile().toPath());
            return new GeneratorWriter(file);
        }
    }
}
