package eb.tresos.j1939dcm.generators;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import dreisoft.tresos.generator.api.generator.GeneratorWriter;
import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.j1939dcm.dataextract.J1939DcmDataExtractor;
import eb.tresos.j1939dcm.model.Signature;

import java.io.IOException;

/**
 * J1939Dcm context class for the source code generation
 *
 */
public class J1939DcmGenContext {

    /** Stores the generator context */
    private CodeGeneratorContext codeContext;
    
    /** Provides the functions for the basic code generator */
    private final JavaGenContext m_javaGenContext;
    
    /** Stores the reference to the writer */
    private GeneratorWriter m_fileWriter = null;
    
    /** Stores the current output file name */
    private String m_outputFileName = null;
    
    /** Extracts the data used by the writers */
    private J1939DcmDataExtractor dataExtractor;
    
    /** Stores the code generator context handed out to callers */
     private  CodeGeneratorContext m_codeGeneratorContext;
	 
	/** Signatures of the J1939Dcm module configuration */
     private Signature J1939DcmSignature;

    
    /**
     * 
     * @param context CodeGeneratorContext containing the model data and other
     * generator relevant stuff
     */
    public J1939DcmGenContext(CodeGeneratorContext context) {
    
        // codeContext and m_codeGeneratorContext are both set to the same context passed in, so
        // messages and getCodeGeneratorContext always refer to one object.
        this.codeContext = context;
        m_javaGenContext = new JavaGenContext(codeContext);
        m_codeGeneratorContext = context;
        
        /* Create the dataExtracor object */
        dataExtractor = new J1939DcmDataExtractor(this);
        // The extractor above gets this context before J1939DcmSignature is assigned, so the
        // signature getters return nothing usable until this constructor has finished.
        DCtxt J1939DcmDCtxt = m_javaGenContext.gen.getModuleConfigurationDCtxtVariable("J1939Dcm");
        
        // Signatures are read from the model once, here; later changes to the module configuration
        // are not seen by this context.
        J1939DcmSignature = new Signature(J1939DcmDCtxt); 
        
    }

    /**
     * Adds a message to the code generation context
     * @param message APIOperationStatus the status to be added
     */
    public void addMessage(final APIOperationStatus message) {
    
        codeContext.addMessage(message);
        
    }

    /**
     * This method returns a reference to the actual writer
     * @return GeneratorWriter
     */
    public GeneratorWriter getWriter() {
    
        // Null until setOutputFileName has been called at least once.
        return m_fileWriter;
        
    }

     
    /**
     * This method sets the filename for the writer
     * @param outputFileName String the name of the file to write the symbolic
     * names
     */
    public void setOutputFileName(final String outputFileName)
    throws IOException {
    
        this.m_outputFileName = outputFileName;
        // Each call replaces the writer without closing the previous one, so the caller must close
        // it after writing, as writeFile does.
        m_fileWriter = m_javaGenContext.gen.getWriter(this.m_outputFileName);
        
    }

    /**
     * This method returns the current filename of the writer
     * @return String
     */
    public String getOutputFileName() {
    
        return m_outputFileName;
    }

    /**
     * This method returns the reference to the dataExtractor
     * @return J1939DcmDataExtractor
     */
    public J1939DcmDataExtractor getdataExtractor() {
    
        return dataExtractor;
        
    }

    /**
     * This method returns the code generator context
     * @return CodeGeneratorContext
     */
    public CodeGeneratorContext getCodeGeneratorContext() {
        return m_codeGeneratorContext;
    }
    
    /**
     * 
     * @return config signature
     */
    public long getPreCompileSignature() {
        
        return J1939DcmSignature.getCfgSignature();
        
    }
    
    /**
     * 
     * @return link signature
     */
    private long getLinkTimeSignature() {
        
        // Private; reached only through getLinkTimeSignatureValue, which formats it for the Lcfg
        // source file.
        return J1939DcmSignature.getLcfgSignature();
        
    }
    
    /**
     * 
     * @return platform signature
     */
    public long getPlatformSignature() {
        
        return J1939DcmSignature.getPlatformSignature();
        
    }
    
    /**
     * 
     * @return publicInfo signature
     */
    public long getPublicInfoSignature() {
        
        return J1939DcmSignature.getPublicInfoSignature();
        
    }
    
    /**
     * This method returns Link-time signature
     * 
     * @return Link-time signature
     */
    public String getLinkTimeSignatureValue() {
    
        StringBuilder result = new StringBuilder();
        long LinkTimeSign = getLinkTimeSignature();
        /* value used to validate post build configuration against link time configuration */
        result.append("/* value used to validate post build configuration against link time configuration */\n");
        // The long is printed in decimal with a U suffix, e.g. 4660 gives "J1939Dcm_LcfgSignature
        // =\t4660U;"; no range check against uint32 is made here.
        result.append("CONST(uint32, J1939DCM_CONST) J1939Dcm_LcfgSignature =\t" + LinkTimeSign + "U;");
        return result.toString();
    }
    
    /**
     * This method declares link-time signature in the Lcfg header file
     * 
     * @return link-time signature as extern declaration
     */
    public String decleareLinkTimeSignature() {
    
        StringBuilder result = new StringBuilder();
        /* value used to validate post build configuration against link time configuration */
        result.append("/* value used to validate post build configuration against link time configuration */\n");
        // Name, type and memory class must match the definition built in
        // getLinkTimeSignatureValue, or the C sources will not link.
        result.append("extern CONST(uint32, J1939DCM_CONST) J1939Dcm_LcfgSignature;");

        return result.toString();
    }

}
