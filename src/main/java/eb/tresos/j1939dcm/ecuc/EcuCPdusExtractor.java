/*
 * Reads the EcucPduCollection container from an ECUC data context and fills two parallel lists,
 * PDU short names and their PduId values, during construction. The getters return the field lists
 * themselves, not copies. If the container's Pdu child list is null, the constructor reports
 * ECUC_NOT_CONFIGURED("Pdu") through the generation context and leaves both lists empty.
 */
package eb.tresos.j1939dcm.ecuc;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.j1939dcm.generated.operationstatus.J1939DcmGenerationOperationStatus;
import eb.tresos.j1939dcm.generators.J1939DcmGenContext;

import java.util.ArrayList;
import java.util.List;

public class EcuCPdusExtractor {

  /**
   * Index i here and in ecucPduIdList describe the same PDU, because both lists are appended
   * together in the loop.
   */
  private List<String> ecucPduList = new ArrayList<String>();
  private List<Integer> ecucPduIdList = new ArrayList<Integer>();  
  private J1939DcmGenContext j1939dcmGenContext;
  
  /**
   * Collects the short names and ids of the PDUs in the ECUC PDU collection
   * @param j1939dcmGenCxt
   * @param ecucDCtxt
   */
  public EcuCPdusExtractor(
      J1939DcmGenContext j1939dcmGenCxt,
      DCtxt ecucDCtxt){
    
    j1939dcmGenContext = j1939dcmGenCxt;
    
    DCtxt ecucConfigSet = ecucDCtxt.ctr.get("EcucPduCollection");
    
	  if ( ecucConfigSet.getChildren("Pdu") != null ){
	    for(DCtxt currtPdu:ecucConfigSet.getChildren("Pdu")){
	          int ecucPduId = (int)currtPdu.var.getInt("PduId");
	          ecucPduList.add(currtPdu.getShortName());
	          ecucPduIdList.add(ecucPduId);
	    }
	    
	  }
	  else {
	    j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.ECUC_NOT_CONFIGURED("Pdu"));
	  }
	  
  }
  
  public List<String> getEcucPduList(){
    return ecucPduList;
  }
  
  public List<Integer> getEcucPduIdList(){
    return ecucPduIdList;    
  }
}
