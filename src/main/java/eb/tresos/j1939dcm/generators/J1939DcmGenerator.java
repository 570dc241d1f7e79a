/*
 * Drives code generation for the J1939Dcm module. Each generate call builds a fresh context from
 * the tool's context, runs four writers in a fixed order, and stores each writer's text under its
 * own relative output path. All four writers receive the same context object, so any state it
 * holds carries over from one writer to the next. Files are written one at a time: the context
 * opens a writer for each file name in turn.
 */
package eb.tresos.j1939dcm.generators;

import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import dreisoft.tresos.generator.api.generator.GeneratorWriter;
import dreisoft.tresos.generator.api.generator.ICodeGenerator2;
import dreisoft.tresos.generator.api.generator.ParameterSet;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.j1939dcm.generated.operationstatus.J1939DcmGenerationOperationStatus;
import eb.tresos.j1939dcm.writer.J1939Dcm_CfgTypes_h;
import eb.tresos.j1939dcm.writer.J1939Dcm_Cfg_h;
import eb.tresos.j1939dcm.writer.J1939Dcm_Lcfg_c;
import eb.tresos.j1939dcm.writer.J1939Dcm_Lcfg_h;

import java.io.IOException;

public class J1939DcmGenerator implements ICodeGenerator2 {

    /**
     * Replaced by every generate call; writeFile relies on generate having set it first.
     */
    J1939DcmGenContext jCxt;
  
    @Override
    public void generate(CodeGeneratorContext context) {
        jCxt = new J1939DcmGenContext(context);
        StringBuilder data = new StringBuilder();
        
        J1939Dcm_Cfg_h cfgh = new J1939Dcm_Cfg_h();
        data.append(cfgh.generate(jCxt));
        
        writeFile("include/J1939Dcm_Cfg.h", data.toString());
     
        // A fresh builder for each file keeps the previous file's text out of the next one.
        data = new StringBuilder();
        
        J1939Dcm_Lcfg_h lcfgh = new J1939Dcm_Lcfg_h();
        data.append(lcfgh.generate(jCxt));
        
        writeFile("include/J1939Dcm_Lcfg.h", data.toString());
        data = new StringBuilder();
        
        J1939Dcm_CfgTypes_h cfgTypesh = new J1939Dcm_CfgTypes_h();
        data.append(cfgTypesh.generate(jCxt));
        
        writeFile("include/J1939Dcm_CfgTypes.h", data.toString());
        data = new StringBuilder();
        
        J1939Dcm_Lcfg_c lcfgc = new J1939Dcm_Lcfg_c();
        data.append(lcfgc.generate(jCxt));
        
        writeFile("src/J1939Dcm_Lcfg.c", data.toString());
    }

    
       private void writeFile(String fileName, String data) {
        try {
            jCxt.setOutputFileName(fileName);
            // Try-with-resources closes the writer after writing, even when write throws.
            try (GeneratorWriter writer = jCxt.getWriter()) {
                writer.write(data);
            }
        }
        catch(IOException ex) {
            // A failure while opening, writing or closing is reported as a status message and not
            // rethrown, so the remaining files are still attempted.
            jCxt.addMessage(J1939DcmGenerationOperationStatus.FAILED_TO_OPEN_OUTFILE_FILE(ex.getMessage() ));
        }
    }
       
    @Override
    public String[] getAvailableModes(ParameterSet parameters) {
      
        // Three mode names are offered, and getDefaultMode below picks "generate" among them.
        return new String[] { "verify", "generate", "generate_j1939dcm" };
    
    }

    @Override
    public String getDefaultMode() {
      
        return "generate";
    
    }

    @Override
    public void verifySystemModel(CodeGeneratorContext context,
            APIOperationStatus status) {
   
    }

}
