/*
 * Looks up the J1939Dcm, PduR and EcuC configurations in the code generator context and turns the
 * J1939Dcm one into a J1939DcmGeneral and a J1939DcmNode for the generators. Each missing
 * configuration adds a CONFIG_DOES_NOT_EXIST message instead of throwing. The node and the PbcfgM
 * flag are set only when J1939Dcm exists; otherwise getDcmNode returns null and the flag stays
 * false.
 */
package eb.tresos.j1939dcm.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;

import eb.tresos.j1939dcm.generated.operationstatus.J1939DcmGenerationOperationStatus;
import eb.tresos.j1939dcm.generators.J1939DcmGenContext;

import java.util.Set;

public class J1939DcmDataExtractor {
  private DCtxt j1939DcmDCtxt;
  private DCtxt pduRDCTxt;
  private DCtxt ecucDCtxt;
  private J1939DcmNode dcmNode;
  private J1939DcmGenContext j1939dcmGenContext;
  private boolean PbcfgM_Support = false;

  public J1939DcmDataExtractor(J1939DcmGenContext j1939dcmGenContext) {
    // This must run first, because getConfigNode reads the context through getJ1939DcmGenContext.
    this.j1939dcmGenContext = j1939dcmGenContext;
    this.j1939DcmDCtxt = this.getConfigNode("J1939Dcm");
    this.pduRDCTxt = this.getConfigNode("PduR");
    this.ecucDCtxt = this.getConfigNode("EcuC");	

    // A missing PduR or EcuC only adds a message; the null context is still passed on to
    // J1939DcmNode below.
    if (null == pduRDCTxt) {
      j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.CONFIG_DOES_NOT_EXIST("PduR"));
    }
    if (null == ecucDCtxt) {
      j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.CONFIG_DOES_NOT_EXIST("ECuC"));
    }

    if (null != this.j1939DcmDCtxt) {
      DCtxt j1939general = j1939DcmDCtxt.ctr.get("J1939DcmGeneral");
      DCtxt j1939DcmConfigSet = j1939DcmDCtxt.ctr.get("J1939DcmConfigSet");
      J1939DcmGeneral dcmGeneral = new J1939DcmGeneral(j1939general);
      this.dcmNode = new J1939DcmNode(j1939dcmGenContext, dcmGeneral, j1939DcmConfigSet, pduRDCTxt, ecucDCtxt);

      // True when any PbcfgM BSW module reference points at the J1939Dcm configuration.
      String pbcfgM_SupportCheck = "node:contains(node:refs(as:modconf('PbcfgM')/PbcfgMBswModules/*/PbcfgMBswModuleRef), as:modconf('J1939Dcm'))";
      PbcfgM_Support = j1939DcmDCtxt.xpath.isTrue(pbcfgM_SupportCheck);
    } else {
      j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.CONFIG_DOES_NOT_EXIST("J1939Dcm"));
    }
  }

  /**
   * Returns null when the module has no id or its first id has no configuration.
   */
  private DCtxt getConfigNode(String moduleShortName) {
	CodeGeneratorContext context = this.getJ1939DcmGenContext().getCodeGeneratorContext();
	Set<String> moduleIds = context.getModuleIds(moduleShortName);
	DCtxt currentModuleVarDCtxt = null;
	if (null != moduleIds && !moduleIds.isEmpty() ) {
	  // With several ids or configurations, the first one in the set's iteration order is used and
	  // the rest are ignored.
	  String moduleId = moduleIds.iterator().next();
	  Set<String> moduleConfigs = context.getModuleConfigurations(moduleId);
      if (null != moduleConfigs && !moduleConfigs.isEmpty()) {
  		String moduleConfigName = moduleConfigs.iterator().next();
  		currentModuleVarDCtxt = context.getModuleConfigurationDCtxtVariable(moduleConfigName);
      }
	}
    return currentModuleVarDCtxt;
  }

  public J1939DcmNode getDcmNode() {
    return this.dcmNode;
  }

  public J1939DcmGenContext getJ1939DcmGenContext() {
    return this.j1939dcmGenContext;
  }

  public boolean getJ1939DcmPbcfgM_Support() {
	return this.PbcfgM_Support;
  }
}
