/*
 * Describes one node: its NM id, preferred address, name and DM1 index. It also holds the
 * inclusive index ranges of its supported DMs and its channels in shared tables, derived from
 * start indices and counts.
 */
package eb.tresos.j1939dcm.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import java.util.List;

public class NodeInfo {
  String j1939NmNodeId;
  String j1939NmNodePreferredAddress;
  String nodeName;
  int dm1IdxPerEachNode;
  int firstSupportedDMIdx;
  int lastSupportedDMIdx;
  List<DCtxt> nodeDMSupportedList;
  int firstChannelIdx;
  int lastChannelIdx;

  public NodeInfo(
      String myJ1939NmNodeId,
      String myJ1939NmNodePreferredAddress,
      String myNodeName,
      int myDM1IdxPerEachNode,
      int myIdxInSupportedDM,
      List<DCtxt> myNodeDMSupportedList,
      int myIdxInSupportedChannel,
      int myNbOfSupportedChannels,
      int myDM13Count) {

    this.j1939NmNodeId = myJ1939NmNodeId;
    this.j1939NmNodePreferredAddress = myJ1939NmNodePreferredAddress;
    this.nodeName = myNodeName;
    this.dm1IdxPerEachNode = myDM1IdxPerEachNode;
    this.firstSupportedDMIdx = myIdxInSupportedDM;
    // DM13 entries are left out of the range. For example, start 5 with 4 listed DMs, 1 of them
    // DM13, gives 5+4-1-1 = 7, covering indices 5 to 7.
    this.lastSupportedDMIdx = this.firstSupportedDMIdx + myNodeDMSupportedList.size() - myDM13Count - 1;
    this.nodeDMSupportedList = myNodeDMSupportedList;
    this.firstChannelIdx = myIdxInSupportedChannel;
    // Start 2 with 3 channels gives last index 4. With 0 channels, last comes out one below first,
    // an empty range.
    this.lastChannelIdx = this.firstChannelIdx + myNbOfSupportedChannels - 1;
  }

}
