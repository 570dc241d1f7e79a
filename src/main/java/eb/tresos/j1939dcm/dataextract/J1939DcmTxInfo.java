/*
 * Builds the record for one transmitted J1939Dcm PDU and derives its metadata length from the item
 * types of the metadata type that its J1939DcmTxPduRef points to. The constructor collects those
 * types and hands them to verifyMetaDataItem. That method stores a length of 4, 2 or 1 when the
 * types match what the DM name allows; otherwise it adds a DEFAULT_METADATALENGTH message and
 * keeps the preset 4. returnMissingValues builds the message text that lists required types the
 * configuration lacks.
 */
package eb.tresos.j1939dcm.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.j1939dcm.generated.operationstatus.J1939DcmGenerationOperationStatus;
import eb.tresos.j1939dcm.generators.J1939DcmGenContext;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class J1939DcmTxInfo {

  private String j1939DcmTxPduShortName;
  private int j1939DcmTxPduId;
  private int refTxPduId;
  private int ecuCPduId;
  private int metaDataLength;
  private J1939DcmGenContext j1939dcmGenContext;

  public J1939DcmTxInfo(J1939DcmGenContext j1939dcmGenCxt, String myJ1939DcmTxPduShortName, int myJ1939DcmTxPduId, int myRefTxPduId, DCtxt myPdu,
      int myEcuCPduId, String dmName) {
    this.j1939dcmGenContext = j1939dcmGenCxt;

    this.j1939DcmTxPduShortName = myJ1939DcmTxPduShortName;
    this.j1939DcmTxPduId = myJ1939DcmTxPduId;
    this.refTxPduId = myRefTxPduId;
    // Default kept whenever a check below fails or the reference is missing.
    this.metaDataLength = 4;
    this.ecuCPduId = myEcuCPduId;
    // Without a MetaDataTypeRef, only a message is added.
    DCtxt refMetaDataItem = myPdu.ref.getRef("J1939DcmTxPduRef").ref.getRef("MetaDataTypeRef");
    if (refMetaDataItem != null) {
      int countMetaDataItem = refMetaDataItem.getChildren("MetaDataItem").size();
      // Four or more MetaDataItem children are rejected outright.
      if (countMetaDataItem < 4) {
        // Order matters: the 2-item and 1-item cases take tail sublists of this list, so its last
        // two entries and its last entry are the allowed sets.
        List<String> metaDataItemList = new ArrayList<String>();
        metaDataItemList.add("PRIORITY_8");
        metaDataItemList.add("TARGET_ADDRESS_16");
        metaDataItemList.add("SOURCE_ADDRESS_16");

        // These DMs must instead carry a single CAN_ID_32 item.
        List<String> diagMessagesList = new ArrayList<>();
        diagMessagesList.add("DM05");
        diagMessagesList.add("DM13");
        diagMessagesList.add("DM21");
        diagMessagesList.add("DM24");
        diagMessagesList.add("DM29");

        // Types are read from the first child's children of the referenced metadata type.
        List<DCtxt> listOfMetaDataItems = refMetaDataItem.getChildren().get(0).getChildren();
        List<String> storeMetaDataItems = new ArrayList<String>();
        for (DCtxt dCTxt : listOfMetaDataItems) {
          String typeMetaDataItem = dCTxt.var.getValue("MetaDataItemType");
          storeMetaDataItems.add(typeMetaDataItem);
        }
        verifyMetaDataItem(myPdu, metaDataItemList, storeMetaDataItems, dmName, diagMessagesList);
      } else {
        j1939dcmGenCxt.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_METADATALENGTH(myPdu.getShortName(), "MetaDataItemType properly"));
      }
    } else {
      j1939dcmGenCxt.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_METADATALENGTH(myPdu.getShortName(), "MetaDataLength or MetaDataTypeRef"));
    }
  }

  /**
   * dmList DMs need exactly [CAN_ID_32] for length 4. Other DMs are chosen by item count: 3, 2 and
   * 1 items allow lengths 4, 2 and 1, and any other count reports "MetaDataItemType".
   */
  private void verifyMetaDataItem(DCtxt myPdu, List<String> metaDataItemList, List<String> storeMetaDataItems, String dmName, List<String> dmList) {
    if (dmList.contains(dmName)) {
      if (storeMetaDataItems.size() == 1) {
        if (storeMetaDataItems.get(0).equals("CAN_ID_32")) {
          metaDataLength = 4;
        } else {
          j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_METADATALENGTH(myPdu.getShortName(), "CAN_ID_32"));
        }
      } else {
        j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_METADATALENGTH(myPdu.getShortName(), "CAN_ID_32"));
      }
    } else {
      // The three items must be the three types, in any order.
      if (storeMetaDataItems.size() == 3) {//PRIORITY_8, SOURCE_ADDRESS_16, TARGET_ADDRESS_16
        // Three required types in three slots means each must appear once. For example,
        // [PRIORITY_8, TARGET_ADDRESS_16, CAN_ID_32] fails and reports "[SOURCE_ADDRESS_16]".
        if (storeMetaDataItems.containsAll(metaDataItemList)) {
          metaDataLength = 4;
        } else {
          List<String> returnMissingValues = returnMissingValues(metaDataItemList, storeMetaDataItems);
          j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_METADATALENGTH(myPdu.getShortName(), returnMissingValues.toString()));
        }
      } else if (storeMetaDataItems.size() == 2) {
        // SOURCE_ADDRESS_16, TARGET_ADDRESS_16
        metaDataItemList = metaDataItemList.subList(1, metaDataItemList.size());
        // Allowed here is [TARGET_ADDRESS_16, SOURCE_ADDRESS_16]. For example, [PRIORITY_8,
        // SOURCE_ADDRESS_16] fails, and the message lists TARGET_ADDRESS_16 as missing.
        if (metaDataItemList.containsAll(storeMetaDataItems)) {
          metaDataLength = 2;
        } else {
          List<String> returnMissingValues = returnMissingValues(metaDataItemList, storeMetaDataItems);
          j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_METADATALENGTH(myPdu.getShortName(), returnMissingValues.toString()));
        }
      } else if (storeMetaDataItems.size() == 1) {
        // SOURCE_ADDRESS_16
        metaDataItemList = metaDataItemList.subList(2, metaDataItemList.size());
        // Only [SOURCE_ADDRESS_16] is accepted. [TARGET_ADDRESS_16] fails and reports
        // "[SOURCE_ADDRESS_16]".
        if (metaDataItemList.containsAll(storeMetaDataItems)) {
          metaDataLength = 1;
        } else {
          List<String> returnMissingValues = returnMissingValues(metaDataItemList, storeMetaDataItems);
          j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_METADATALENGTH(myPdu.getShortName(), returnMissingValues.toString()));
        }
      } else {
        j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.DEFAULT_METADATALENGTH(myPdu.getShortName(), "MetaDataItemType"));
      }
    }
  }

  /**
   * Returns the entries of sourceList absent from destList, in sourceList order; an empty result
   * means nothing required is missing.
   */
  private List<String> returnMissingValues(List<String> sourceList, List<String> destList) {
    return sourceList.stream().filter(x -> !destList.contains(x)).collect(Collectors.toList());
  }


  public String getJ1939DcmTxPduShortName() {
    return this.j1939DcmTxPduShortName;
  }

  public int getJ1939DcmTxPduId() {
    return this.j1939DcmTxPduId;
  }

  public int getRefTxPduId() {
    return this.refTxPduId;
  }

  public int getMetaDataLength() {
    return this.metaDataLength;
  }
}
