/*
 * Builds the record for one received J1939Dcm PDU: its short name, its own id, the referenced PDU
 * id and a metadata length. The constructor follows the PDU's J1939DcmRxPduRef to its
 * MetaDataTypeRef and checks the metadata item types there. metaDataLength starts at 4, and no
 * branch stores another value, so every check only adds DEFAULT_RX_METADATALENGTH messages to the
 * generation context. Only a DM13 PDU with exactly one CAN_ID_32 item passes without a message.
 */
package eb.tresos.j1939dcm.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.j1939dcm.generated.operationstatus.J1939DcmGenerationOperationStatus;
import eb.tresos.j1939dcm.generators.J1939DcmGenContext;

import java.util.ArrayList;
import java.util.List;

public class J1939DcmRxInfo {

  private String j1939DcmRxPduShortName;
  private int j1939DcmRxPduId;
  private int refRxPduId;
  private int metaDataLength;
  private J1939DcmGenContext j1939dcmGenContext;

  public J1939DcmRxInfo(J1939DcmGenContext j1939dcmGenCxt, String myj1939DcmRxPduShortName, int myJ1939DcmRxPduId, int myRefRxPduId, DCtxt myPdu, int myEcuCPduId,
      String dmName) {
    this.j1939dcmGenContext = j1939dcmGenCxt;
    this.j1939DcmRxPduShortName = myj1939DcmRxPduShortName;
    this.j1939DcmRxPduId = myJ1939DcmRxPduId;
    this.refRxPduId = myRefRxPduId;
    // Preset, so that every rejected configuration still yields a length.
    metaDataLength = 4;
    DCtxt refMetaDataItem = myPdu.ref.getRef("J1939DcmRxPduRef").ref.getRef("MetaDataTypeRef");
    // A missing MetaDataTypeRef is reported as such.
    if (refMetaDataItem != null) {
      int countMetaDataItem = refMetaDataItem.getChildren("MetaDataItem").size();
      // Four or more MetaDataItem children are reported without inspecting their types.
      if (countMetaDataItem < 4) {
        List<String> diagMessagesList = new ArrayList<>();
        diagMessagesList.add("DM13");

        // The types are taken from the children of the first child of the referenced metadata
        // type, in configuration order.
        List<DCtxt> listOfMetaDataItems = refMetaDataItem.getChildren().get(0).getChildren();
        List<String> storeMetaDataItems = new ArrayList<String>();
        for (DCtxt dCTxt : listOfMetaDataItems) {
          String typeMetaDataItem = dCTxt.var.getValue("MetaDataItemType");
          storeMetaDataItems.add(typeMetaDataItem);
        }
        verifyMetaDataItem(myPdu, storeMetaDataItems, dmName, diagMessagesList);
      } else {
        j1939dcmGenCxt.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_RX_METADATALENGTH(myPdu.getShortName(), "MetaDataItemType properly"));
      }
    } else {
      j1939dcmGenCxt.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_RX_METADATALENGTH(myPdu.getShortName(), "MetaDataLength or MetaDataTypeRef"));
    }

  }

  /**
   * Accepts only a DM in dmList whose single item is CAN_ID_32. For example, DM13 with [CAN_ID_32]
   * passes silently, DM13 with two items or with a different type reports "CAN_ID_32", and any
   * other DM name reports "MetaDataItemType".
   */
  private void verifyMetaDataItem(DCtxt myPdu, List<String> storeMetaDataItems, String dmName, List<String> dmList) {
    if (dmList.contains(dmName)) {
      if (storeMetaDataItems.size() == 1) {
        if (storeMetaDataItems.get(0).equals("CAN_ID_32")) {
          metaDataLength = 4;
        } else {
          j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_RX_METADATALENGTH(myPdu.getShortName(), "CAN_ID_32"));
        }
      } else {
        j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_RX_METADATALENGTH(myPdu.getShortName(), "CAN_ID_32"));
      }
    } else {
      j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_RX_METADATALENGTH(myPdu.getShortName(), "MetaDataItemType"));
    }
  }

  public String getJ1939DcmRxPduShortName() {
    return this.j1939DcmRxPduShortName;
  }

  public int getJ1939DcmRxPduId() {
    return this.j1939DcmRxPduId;
  }

  public int getRefRxPduId() {
    return this.refRxPduId;
  }

  public int getMetaDataLength() {
    return this.metaDataLength;
  }
}
