/*
 * Stand-in for the host tool's API, not the tool itself: just enough of it for the plug-in's own
 * code to run on a model file (see README.md, "The host stand-in").
 */
package dreisoft.tresos.generator.api.generator;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import org.w3c.dom.Document;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * What the host hands a code generator: the module configurations of one model file, the output
 * folder, and the messages the generator reports.
 */
public class CodeGeneratorContext {

    /** The model's root; its children are the module configurations */
    private final DCtxt root;

    /** Folder the generated files are written to */
    private final File outputFolder;

    /** Messages reported so far, in order */
    private final List<APIOperationStatus> messages = new ArrayList<>();

    /**
     * Reads the model file.
     * @param modelFile the model file (see README.md)
     * @param outputFolder the folder the generated files are written to
     * @throws Exception when the model file cannot be read or parsed
     */
    public CodeGeneratorContext(File modelFile, File outputFolder) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(modelFile);
        this.root = new DCtxt(document.getDocumentElement());
        this.outputFolder = outputFolder;
    }

    /**
     * @param moduleShortName a module's short name
     * @return the module ids equal to it that the model's configurations carry
     */
    public Set<String> getModuleIds(String moduleShortName) {
        return getModuleConfigurations(moduleShortName).isEmpty() ? Set.of() : Set.of(moduleShortName);
    }

    /**
     * @param moduleId a module id
     * @return the names of the configurations of that module
     */
    public Set<String> getModuleConfigurations(String moduleId) {
        Set<String> names = new LinkedHashSet<>();
        for (DCtxt configuration : root.getChildren()) {
            if (moduleId.equals(module(configuration))) {
                names.add(configuration.getName());
            }
        }
        return names;
    }

    /**
     * @param configurationName a configuration's name
     * @return that configuration, or null
     */
    public DCtxt getModuleConfigurationDCtxtVariable(String configurationName) {
        return root.ctr.get(configurationName);
    }

    /**
     * Keeps a message for the host to show.
     * @param status the message
     */
    public void addMessage(APIOperationStatus status) {
        messages.add(status);
    }

    /**
     * @return the messages reported so far, in order
     */
    public List<APIOperationStatus> getMessages() {
        return messages;
    }

    /**
     * @return the folder the generated files are written to
     */
    public File getOutputFolder() {
        return outputFolder;
    }

    private static String module(DCtxt configuration) {
        return configuration.xpath.getValue("@module");
    }
}
