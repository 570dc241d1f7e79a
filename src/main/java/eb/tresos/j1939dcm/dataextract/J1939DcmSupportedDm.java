package eb.tresos.j1939dcm.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

/**
 * Holds one supported DM: PGN, function name, transmission mode, channel index, Tx and Rx PDU
 * contexts, and DM name, node and number.
 */
public class J1939DcmSupportedDm {
  int j1939DcmPGN;
  String j1939DcmFunctionName;
  int j1939DcmTransmissionMode;
  int idxInSupportedChannel;
  DCtxt txPduInfo;
  DCtxt rxPduInfo;
  String dMName;
  String dMNode;
  int dMNumber;

  public J1939DcmSupportedDm(
      int myJ1939DcmPGN,
      String myJ1939DcmFunctionName,
      int myJ1939DcmTransmissionMode,
      int myIdxInSupportedChannel,
      DCtxt myTxPduInfo,
      DCtxt myRxPduInfo,
      String myDMName,
      String myDMNode,
      int myDMNumber) {

    this.j1939DcmPGN = myJ1939DcmPGN;
    this.j1939DcmFunctionName = myJ1939DcmFunctionName;
    this.j1939DcmTransmissionMode = myJ1939DcmTransmissionMode;
    this.idxInSupportedChannel = myIdxInSupportedChannel;
    this.txPduInfo = myTxPduInfo;
    this.rxPduInfo = myRxPduInfo;
    this.dMName = myDMName;
    this.dMNode = myDMNode;
    this.dMNumber = myDMNumber;
  }
}
