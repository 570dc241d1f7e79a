/*
 * Turns a J1939Dcm configuration tree, with PduR and EcuC configuration, into C tables and macros
 * for the J1939 diagnostic module, and records configuration problems as messages on the shared
 * generation context. The constructor runs every extraction step in a fixed order: a fixed DM
 * table, nodes and their DM entries, channels, per-DM records split into an on-request list and a
 * received list, DTC filters, buffer sizes, then Tx and Rx Pdu lists matched against PduR source
 * Pdus. The public print methods read these fields and return C text. Indexes written into one
 * table point into another, so list order is part of the output.
 */
package eb.tresos.j1939dcm.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.j1939dcm.ecuc.EcuCPdusExtractor;
import eb.tresos.j1939dcm.generated.operationstatus.J1939DcmGenerationOperationStatus;
import eb.tresos.j1939dcm.generators.J1939DcmGenContext;
import eb.tresos.j1939dcm.model.DmxSupportType;
import eb.tresos.j1939dcm.pdur.PduRSrcPduRefsExtractor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class J1939DcmNode
{
    /**
     * Largest size among the buffers registered in computeAvailableBuffers. getJ1939DcmMsgLenType
     * and getMemAllocationMacro read it to pick the width of the message length type, so it must
     * be final before any of them is called, which the constructor ensures.
     */
    private int bufferMaxSize = 0;

    /**
     * Count of DM13 entries seen so far in the node being processed. It is shared state:
     * extractNodesInfo zeroes it, processDiagMessages increments it while walking the node's DM
     * list, and extractNodesInfo reads it again to advance the running DM index and then resets it
     * before the next node.
     */
    private int      dm13Count;

    /**
     * Raw J1939DcmNode children of the config set, in configuration order. That order fixes the
     * row order of J1939Dcm_ConfiguredNodes and the running DM and channel offsets given to each
     * node.
     */
    private List<DCtxt>                      nodeslist;
    /**
     * Raw J1939DcmChannel children. Their order fixes the order of genericChannelList,
     * j1939DcmBusTypeList and comChannelList, which are filled one entry per channel and therefore
     * stay index-aligned.
     */
    private List<DCtxt>                      channelList;

    /**
     * Set to true by processDiagMessages as soon as any node has a DM01 entry that is not
     * discarded, and never cleared. It switches on the DM01 buffer, the DM1Idx field of
     * J1939Dcm_ConfiguredNodes and the DM01 timing and priority macros.
     */
    private boolean                     cyclicDmPresent             = false;

    /**
     * Source of general settings (buffer sizes, main function period, timeouts, limits and API
     * switches) read by the buffer checks and by printJ1939DcmMacros.
     */
    private J1939DcmGeneral                  dcmGeneral;

    /* unique node list */
    private Set<Integer>                   j1939NmNodesList;

    /* transmit messages over interface */
    private List<J1939DcmTxInfo>             ifTxList;

    /* receive messages over interface */
    private List<J1939DcmRxInfo>             ifRxList;

    /* transmit messages Tp */
    private List<J1939DcmTxInfo>             tpTxList;

    /**
     * DTC filter rows in the order collectDMDTCFilters adds them. Row position equals the
     * specialIndex stored in the matching DM table entry, which J1939Dcm_ConfiguredDMs prints as
     * SpecialInfo.
     */
    private List<DTCFilters>                 dtcFiltersList;

    /* all nodes present in the configuration */
    private List<NodeInfo>                   j1939DcmNodesList;
    /* diagnostic messages supported table */
    private List<DMSuppTable>                dmSuppTableList;
    /* supported channels */
    private List<String>                     supportedChannelList;

    /* comm channel short name list */
    private List<String>                     genericChannelList;

    /* bus type pointing to the generic commchannels */
    private List<String>                     j1939DcmBusTypeList;

    /* comm channel list with corresponding communication channel id (used to create the Mask) */
    private List<Integer>                    comChannelList;

    /**
     * Buffers whose size macros are printed by printJ1939DcmMacros. The common buffer is always
     * first; the DM01 buffer follows only when a cyclic DM01 exists.
     */
    private List<BuffersAvailable>           buffersTblList;

    /* both TP, IF tx list */
    private List<J1939DcmTxInfo>             completeTxList;

    /* both TP, IF rx list */
    private List<J1939DcmRxInfo>             completeRxList;

    /* global data used by all modules */
    private J1939DcmGenContext               j1939dcmGenContext;
    /* J1939 DIAG MESSAGES LOOK UP TABLE */
    /* Data precompile time structure for transmission requests of configured PGN. */
    private List<J1939DcmSupportedDm>        globaldmSupportedList;
    /**
     * DM records whose table entry is not marked on-request; addGlobalDMSupport routes each record
     * to exactly one of the two global lists. Only this list feeds the Rx Pdu search and
     * J1939Dcm_ConfiguredRxDMs, and a non-empty list also enables the bus type table, bus type
     * mask and the hold-signal macro.
     */
    private List<J1939DcmSupportedDm>        globalrxdmSupportedList;

    /**
     * Indentation prefixes for the generated C tables: a newline followed by four or eight spaces.
     */
    private static final String             NEWLINE_WITH_ONE_TAB = "\n    ";
    private static final String             NEWLINE_WITH_TWO_TABS = "\n        ";

    /**
     * Diagnostic Data class constructor which initializes the required data for the entire node.
     * 
     * @param j1939dcmGenCot
     *            global data used by all modules
     * @param dcmGeneral
     *            Class which handles all configuration details of J1939DCM general
     * @param j1939DcmConfigSet
     *            DCtxt of Configset
     * @param pduRDCTxt
     *            DCtxt ofPDUR cfg
     * @param ecucDCtxt
     *            DCtxt of EcuC
     */
    public J1939DcmNode(J1939DcmGenContext j1939dcmGenCot, J1939DcmGeneral dcmGeneral, DCtxt j1939DcmConfigSet,
            DCtxt pduRDCTxt, DCtxt ecucDCtxt)
    {
        // The steps must keep this order. Channel lookup in addGlobalDMSupport needs
        // supportedChannelList from extractNodesInfo; DTC filters and buffer checks read the
        // STD_ON statuses set by extractDMsInfo; buffer sizing reads cyclicDmPresent from node
        // extraction; Pdu collection reads the global DM lists. All list fields are created here,
        // so print methods called later never see them unset.
        this.dcmGeneral = dcmGeneral;
        j1939dcmGenContext = j1939dcmGenCot;
        /* initialize supported DM table */
        supportedDMsList();
        /* extract nodes list */
        extractNodesInfo(j1939DcmConfigSet);
        /* extract comm channels */
        extractChannelInfo(j1939DcmConfigSet);
        /* extract dms info */
        extractDMsInfo();
        /* collect the dtc filters */
        collectDMDTCFilters();
        /* compute buffers to be maintained */
        computeAvailableBuffers();
        /* collect Tx Pdus (TP and IF) */
        checkAndComputeTxPdus(pduRDCTxt, ecucDCtxt);
        /* collect Rx Pdus (IF) */
        checkAndComputeRxPdus(pduRDCTxt, ecucDCtxt);
    }

    /**
     * Retrieve the DCxt list of the nodes.
     * 
     * @return list of DCtxt of all the nodes
     */
    public List<DCtxt> getNodeslist()
    {
        // Returns the field itself, so a caller sees the same list this class iterates and any
        // change it makes affects later output.
        return nodeslist;
    }
    
    /**
     * Retrieve the set of unique NmNodes
     * 
     * @return set of Integers
     */
    public Set<Integer> getJ1939NmNodesList()
    {
        // Filled by extractNodesInfo with a new HashSet, but no step shown here adds to it, so it
        // stays empty unless a caller fills it.
        return j1939NmNodesList;
    }

    /**
     * Builds the fixed DM table in which the list index equals the DM number: DM00 is at index 0
     * and DM57 at index 57. Later code depends on this by reading entries with get(1), get(20) and
     * so on, and by using the index returned by DmxSupportType.getDMXValue directly. Adding,
     * removing or reordering entries shifts every such index. It also creates the empty DTC filter
     * list that collectDMDTCFilters fills.
     */
    private void supportedDMsList()
    {
        dmSuppTableList = new ArrayList<DMSuppTable>();
        dtcFiltersList = new ArrayList<DTCFilters>();

        // Each entry takes a PGN constant, the DM name and one or more boolean flags. The flags
        // read later from an entry are dMSupported, isVarSize and isOnRequest; extractDMsInfo
        // reports a DM whose entry is not supported instead of turning it on.
        dmSuppTableList.add(new DMSuppTable(0x0000FFFF, "DM00", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FECA, "DM01", true));
        dmSuppTableList.add(new DMSuppTable(0x0000FECB, "DM02", true));
        dmSuppTableList.add(new DMSuppTable(0x0000FECC, "DM03", true));
        dmSuppTableList.add(new DMSuppTable(0x0000FECD, "DM04", true));
        // Entries built with five arguments set extra flags beyond the supported flag; DM05, DM13,
        // DM21, DM24 and DM29 are the only ones built this way.
        dmSuppTableList.add(new DMSuppTable(0x0000FECE, "DM05", true, false, true));
        dmSuppTableList.add(new DMSuppTable(0x0000FECF, "DM06", true));
        dmSuppTableList.add(new DMSuppTable(0x0000E300, "DM07", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FED0, "DM08", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FFFF, "DM09", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FED2, "DM10", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FED3, "DM11", true));
        dmSuppTableList.add(new DMSuppTable(0x0000FED4, "DM12", true));
        dmSuppTableList.add(new DMSuppTable(0x0000DF00, "DM13", true, false, false));
        dmSuppTableList.add(new DMSuppTable(0x0000D900, "DM14", false));
        dmSuppTableList.add(new DMSuppTable(0x0000D800, "DM15", false));
        dmSuppTableList.add(new DMSuppTable(0x0000D700, "DM16", false));
        dmSuppTableList.add(new DMSuppTable(0x0000D600, "DM17", false));
        dmSuppTableList.add(new DMSuppTable(0x0000D400, "DM18", false));
        dmSuppTableList.add(new DMSuppTable(0x0000D300, "DM19", true));
        dmSuppTableList.add(new DMSuppTable(0x0000C200, "DM20", true));
        dmSuppTableList.add(new DMSuppTable(0x0000C100, "DM21", true, false, true));
        dmSuppTableList.add(new DMSuppTable(0x0000C300, "DM22", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FDB5, "DM23", true));
        dmSuppTableList.add(new DMSuppTable(0x0000FDB6, "DM24", false, false, true));
        dmSuppTableList.add(new DMSuppTable(0x0000FDB7, "DM25", true));
        dmSuppTableList.add(new DMSuppTable(0x0000FDB8, "DM26", true));
        dmSuppTableList.add(new DMSuppTable(0x0000FD82, "DM27", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD80, "DM28", true));
        dmSuppTableList.add(new DMSuppTable(0x00009E00, "DM29", true, false, true));
        dmSuppTableList.add(new DMSuppTable(0x0000A400, "DM30", false));
        dmSuppTableList.add(new DMSuppTable(0x0000A300, "DM31", false));
        dmSuppTableList.add(new DMSuppTable(0x0000A200, "DM32", false));
        dmSuppTableList.add(new DMSuppTable(0x0000A100, "DM33", false));
        dmSuppTableList.add(new DMSuppTable(0x0000A000, "DM34", false));
        dmSuppTableList.add(new DMSuppTable(0x00009F00, "DM35", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD64, "DM36", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD63, "DM37", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD62, "DM38", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD61, "DM39", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD60, "DM40", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD5F, "DM41", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD5E, "DM42", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD5D, "DM43", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD5C, "DM44", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD5B, "DM45", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD5A, "DM46", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD59, "DM47", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD58, "DM48", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD57, "DM49", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD56, "DM50", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD55, "DM51", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FD54, "DM52", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FCD1, "DM53", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FCD2, "DM54", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FCD3, "DM55", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FCC7, "DM56", false));
        dmSuppTableList.add(new DMSuppTable(0x0000FCC6, "DM57", false));

        // Every entry starts as STD_OFF with specialIndex 255. extractDMsInfo later switches used
        // and supported DMs to STD_ON, and collectDMDTCFilters replaces 255 with a filter row
        // index for the DTC reporting DMs. An untouched 255 prints as 0xFFU in
        // J1939Dcm_ConfiguredDMs.
        int ctr;
        /* initialize the informations */
        for (ctr = 0; ctr < dmSuppTableList.size(); ctr++)
        {
            dmSuppTableList.get(ctr).status = "STD_OFF";
            dmSuppTableList.get(ctr).specialIndex = 255;
        }
    }

    /**
     * Walks the nodes in configuration order and gives each a DM range and a channel range inside
     * the global tables. tIdxInSupportedDM is the running start of the node's DMs;
     * tIdxInSupportedChannel is the running start of its channels in supportedChannelList. Both
     * advance after each node, so node N's ranges begin where node N-1's ended.
     */
    private void extractNodesInfo(DCtxt j1939DcmConfigSet)
    {
        j1939NmNodesList = new HashSet<Integer>();
        j1939DcmNodesList = new ArrayList<NodeInfo>();
        supportedChannelList = new ArrayList<String>();

        // The children list is kept as nodeslist and returned by getNodeslist.
        nodeslist = j1939DcmConfigSet.getChildren("J1939DcmNode");

        // dm13Count must be zero before the first node, because processDiagMessages subtracts it
        // from the DM01 index it computes.
        dm13Count = 0;
        int tIdxInSupportedDM = 0;
        int tIdxInSupportedChannel = 0;
        int tlocalIdxInSupportedDM = 0;
        int tDM1IdxInAvailDMsPerEachNode;
        /* iterate through all logical nodes */
        for (DCtxt currentJ1939DcmNode : nodeslist)
        {
            /* channels referenced by the diagnostic messages of the node */
            Set<String> nodesChannelsList = new TreeSet<String>();
            /* reference j1939 node name */
            String nmNodeSymbolicName = getNmNodeId(currentJ1939DcmNode);
            /* reference j1939 node preferred address */
            String nmNodePreferredAddress = getNmNodePreferredAddress(currentJ1939DcmNode);
            /* diagnostic message for a node */
            List<DCtxt> diagMessSupportList = currentJ1939DcmNode
                    .getChildren("J1939DcmDiagnosticMessageSupport");
            /* Process DM1 reference */
            tDM1IdxInAvailDMsPerEachNode = processDiagMessages(tIdxInSupportedDM, currentJ1939DcmNode, diagMessSupportList,
                    nodesChannelsList);
            /* add node information to the nodes list */
            NodeInfo nodeInfo = new NodeInfo(nmNodeSymbolicName, nmNodePreferredAddress,
                    currentJ1939DcmNode.getShortName(), tDM1IdxInAvailDMsPerEachNode, tIdxInSupportedDM,
                    diagMessSupportList, tIdxInSupportedChannel, nodesChannelsList.size(), dm13Count);
            j1939DcmNodesList.add(nodeInfo);
            // Only the node's non-DM13 entries advance the running DM start. For example, a node
            // with five DM entries of which one is DM13 moves the next node's start from 0 to 4.
            tlocalIdxInSupportedDM = diagMessSupportList.size() - dm13Count;
            tIdxInSupportedDM += tlocalIdxInSupportedDM;
            // The running channel start grows by the number of distinct channel strings of this
            // node; two DMs on the same channel count once because nodesChannelsList is a set.
            tIdxInSupportedChannel += nodesChannelsList.size();
            /* add the node channels to the supported channel list */
            supportedChannelList.addAll(nodesChannelsList);
            // Reset so the next node's DM13 count, and so its DM01 index, does not include this
            // node's DM13 entries.
            dm13Count = 0;
        }
    }

    /**
     * Collects per-channel data into three parallel lists, one entry per J1939DcmChannel in
     * configuration order: the ComM channel id with its name as a C comment, the bus type with a
     * trailing comma, and the numeric channel id used for the bus type mask.
     * printJ1939DcmBusTypeMask walks the bus type and id lists with one shared index, so they must
     * stay the same length.
     */
    private void extractChannelInfo(DCtxt j1939DcmConfigSet)
    {
        genericChannelList = new ArrayList<String>();
        j1939DcmBusTypeList = new ArrayList<String>();
        comChannelList = new ArrayList<Integer>();
        channelList = j1939DcmConfigSet.getChildren("J1939DcmChannel");
        for (DCtxt currentJ1939Channel : channelList)
        {
            DCtxt refercomm = currentJ1939Channel.ref.get("J1939DcmComMChannelRef");
            // The channel name is the text after the last '/' of the reference path, so
            // "/A/B/Chan0" gives "Chan0"; with no '/' lastIndexOf returns -1 and the whole path is
            // kept.
            String refNameComm = refercomm.ref.getValue().substring(refercomm.ref.getValue().lastIndexOf("/") + 1);
            String refcomMChannelId = refercomm.ref.getRef().var.getValue("ComMChannelId");
            /* get the comm channel id (used to create the Mask) */
            Integer comChannelId = (int) refercomm.ref.getRef().var.getInt("ComMChannelId");
            // Stored as an integer so printJ1939DcmBusTypeMask can compare it numerically against
            // 16.
            comChannelList.add(comChannelId);
            String busTypevalue = currentJ1939Channel.var.getValue("J1939DcmBusType");
            /* channel symbolic name */
            StringBuilder channelSymbolicName = new StringBuilder();
            channelSymbolicName.append(refcomMChannelId).append("U,    /* ComMConf_ComMChannel_").append(refNameComm)
                    .append(" */");
            /* get the comm channel list */
            genericChannelList.add(channelSymbolicName.toString());
            /* channel bus type reference */
            StringBuilder busTypeSymbolicName = new StringBuilder();
            // The trailing comma is part of the stored value, so the bus type mask comparisons are
            // written against strings ending in a comma, for example "J1939DCM_J1939_NETWORK_1,".
            busTypeSymbolicName.append(busTypevalue).append(",");
            /* j1939 bus types list pointer to generic commchannel */
            j1939DcmBusTypeList.add(busTypeSymbolicName.toString());
        }
    }

    private String getNmNodeId(DCtxt currentJ1939DcmNode)
    {
        DCtxt refJ1939NmNode = currentJ1939DcmNode.ref.get("J1939DcmNmNodeRef");
        String refNameJ1939NmNode = refJ1939NmNode.ref.getValue().substring(refJ1939NmNode.ref.getValue().lastIndexOf("/") + 1);
        String refJ1939NmNodeId = refJ1939NmNode.ref.getRef().var.getValue("J1939NmNodeId");
        /* build reference J1939Dcm nmnodeid comment string */
        StringBuilder nmNodeSymbolicName = new StringBuilder();
        nmNodeSymbolicName.append(refJ1939NmNodeId).append("U,    /* J1939NmConf_J1939NmNode_").append(refNameJ1939NmNode)
                .append(" */");
        return nmNodeSymbolicName.toString();
    }

    /**
     * Follows the same J1939DcmNmNodeRef as getNmNodeId but reads J1939NmNodePreferredAddress,
     * producing the second initializer line of the node's row in J1939Dcm_ConfiguredNodes.
     */
    private String getNmNodePreferredAddress(DCtxt currentJ1939DcmNode)
    {
        DCtxt refJ1939NmNode = currentJ1939DcmNode.ref.get("J1939DcmNmNodeRef");
        String refNameJ1939NmNode = refJ1939NmNode.ref.getValue().substring(refJ1939NmNode.ref.getValue().lastIndexOf("/") + 1);
        String refJ1939NmNodePrefferedAddress = refJ1939NmNode.ref.getRef().var
                .getValue("J1939NmNodePreferredAddress");
        /* build reference J1939Dcm preferred address comment string */
        StringBuilder nmNodePreferredAddress = new StringBuilder();
        nmNodePreferredAddress.append(refJ1939NmNodePrefferedAddress)
                .append("U,    /* J1939NmConf_J1939NmNodePreferredAddress_").append(refNameJ1939NmNode).append(" */");
        return nmNodePreferredAddress.toString();
    }

    /**
     * Scans one node's DM entries, filling nodesChannelsList with each entry's channel string,
     * counting DM13 entries in dm13Count and returning the position of the node's first
     * non-discarded DM01 inside the global DM table. Entries whose DMX support value does not
     * split into a DM name leave dm13Count and the DM01 index unchanged but still contribute their
     * channel.
     */
    private int processDiagMessages(int tIdxInSupportedDM, DCtxt currentJ1939DcmNode, List<DCtxt> diagMessSupportList,
            Set<String> nodesChannelsList)
    {
        // 255 is returned when the node has no DM01, or when its first DM01 is discarded.
        int tDM1IdxInAvailDMsPerEachNode = 255;

        String refNameMsgList;
        String refNameComm;
        String refcomMChannelId;
        String j1939DcmDmxSupport;
        String[] currentPGN;
        StringBuilder channelSymbolicName;
        /*
         * flag which ensures that only one DM01 per node is used. DM01 per node refers to message
         * processing.
         */
        boolean bDuplicateDM01PerNode = false;

        // The DM13 count used for DM01 covers only DM13 entries that come before DM01 in the list,
        // because the count is taken at the moment the DM01 entry is reached.
        for (DCtxt diagMessSupIterate : diagMessSupportList)
        {
            /* reference diagnostic message support channel name */
            DCtxt refercomm = diagMessSupIterate.ref.get("J1939DcmDiagnosticMessageSupportChannelRef").ref.getRef()
                    .get().ref.get("J1939DcmComMChannelRef");

            refNameComm = refercomm.ref.getValue().substring(refercomm.ref.getValue().lastIndexOf("/") + 1);

            refcomMChannelId = refercomm.ref.getRef().var.getValue("ComMChannelId");

            /* build reference DM channel comment string */
            channelSymbolicName = new StringBuilder();
            channelSymbolicName.append(refcomMChannelId).append("U,    /* ComMConf_ComMChannel_").append(refNameComm)
                    .append(" */");
            // The set is a TreeSet of strings, so duplicates collapse and order is by text, not by
            // numeric id: "10U,..." sorts before "2U,...". That text order becomes the node's
            // channel order in supportedChannelList.
            nodesChannelsList.add(channelSymbolicName.toString());

            j1939DcmDmxSupport = diagMessSupIterate.var.getValue("J1939DcmDmxSupport");
            // A value must yield more than two tokens with the second beginning with "DM" to be
            // recognised; for example "A_DM13_B" gives "DM13", while a value with only two tokens
            // is skipped.
            currentPGN = j1939DcmDmxSupport.split("_");
            /* the DM name is the second '_' separated token */
            if (currentPGN.length > 2 && currentPGN[1].startsWith("DM"))
            {
                refNameMsgList = currentPGN[1];
                // The duplicate flag is set by the first DM01 whether or not it is discarded, so a
                // discarded first DM01 keeps the index at 255 and any later DM01 of the same node
                // only adds the duplicate warning.
                if ("DM01".equals(refNameMsgList))
                {
                    /* Only one Cyclic DM1 per node is possible */
                    /* flag is enabled so mark the error */
                    if (bDuplicateDM01PerNode)
                    {
                        /* warning message for Duplicate DM01 per node */
                        j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus
                                .FOUND_DOUBLE_DM01_MESSAGE(currentJ1939DcmNode.getShortName()));
                    }
                    else
                    {
                        /* No duplicate DM01 received, set flag and compute index in Messages list */
                        bDuplicateDM01PerNode = true;
                        // A DM01 counts as active when the discard parameter is absent or
                        // disabled, or present and false.
                        if ((!diagMessSupIterate.var.isEnabled("J1939DcmDiscardDM"))
                                || (false == diagMessSupIterate.var.getBool("J1939DcmDiscardDM")))
                        {
                            /* This is to verify if DM01 (cyclic message) exists */
                            cyclicDmPresent = true;
                            // The index counts the node's entries before this one, less the DM13
                            // entries among them, which are not in J1939Dcm_ConfiguredDMs. For
                            // example, with a running start of 4 and DM01 at list position 2 after
                            // one DM13, the index is 5. cyclicDmPresent stays true for the whole
                            // configuration once any node has a non-discarded DM01.
                            tDM1IdxInAvailDMsPerEachNode = tIdxInSupportedDM
                                    + diagMessSupportList.indexOf(diagMessSupIterate) - dm13Count; /* actual index */
                        }
                    }
                }
                // Any recognised DM13 entry counts, discarded or not, and the count is not reset
                // inside this method.
                if ("DM13".equals(refNameMsgList)) /* increment dm13Count */
                {
                    dm13Count++;
                }
            }
        }
        return tDM1IdxInAvailDMsPerEachNode;
    }

    /**
     * Turns every DM entry of every node into a J1939DcmSupportedDm record, in node order and then
     * list order, and marks used DMs as STD_ON in the DM table. Discarded entries still become
     * records; the discard flag only decides whether the DM table status is updated or the
     * unsupported warning is raised. The status is global, so one node using a DM turns it on for
     * the whole configuration.
     */
    private void extractDMsInfo()
    {
        globaldmSupportedList = new ArrayList<J1939DcmSupportedDm>();
        globalrxdmSupportedList = new ArrayList<J1939DcmSupportedDm>();

        for (NodeInfo currentJ1939DcmNode : j1939DcmNodesList)
        {
            for (DCtxt currentJ1939DcmDM : currentJ1939DcmNode.nodeDMSupportedList)
            {
                /* get currentPGN value */
                String value = currentJ1939DcmDM.var.get("J1939DcmDmxSupport").var.getValue();
                // The returned value is used directly as an index into the DM table, so it has to
                // lie between 0 and 57.
                int currentPGNIdx = DmxSupportType.getDMXValue(value);
                /* update status, unless the DM message shall be discarded */
                if ((!currentJ1939DcmDM.var.isEnabled("J1939DcmDiscardDM"))
                        || (!currentJ1939DcmDM.var.getBool("J1939DcmDiscardDM")))
                {
                    // A DM whose table entry is not supported keeps STD_OFF and produces a
                    // FOUND_UNUSED_DMX_SUPPORT message, but its record is still added below.
                    if (dmSuppTableList.get(currentPGNIdx).dMSupported == true)
                    {
                        /* In case that DM is really supported set the status to on */
                        dmSuppTableList.get(currentPGNIdx).status = "STD_ON";
                    }
                    else
                    {
                        /* report the unused DMX support */
                        j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus
                                .FOUND_UNUSED_DMX_SUPPORT(currentJ1939DcmDM.var.getValue("J1939DcmDmxSupport")));
                    }
                }
                /* diag message function name */
                String dmFunction = getDiagMessageFunction(currentJ1939DcmDM, currentPGNIdx);
                /* store each of the diag messages for all the nodes */
                addGlobalDMSupport(dmSuppTableList.get(currentPGNIdx).isVarSize, currentJ1939DcmNode, currentJ1939DcmDM,
                        dmFunction, currentPGNIdx, dmSuppTableList.get(currentPGNIdx).isOnRequest);
            }
        }

    }

    /**
     * Chooses the C function pointer text for one DM record. A user function is used only when
     * J1939DcmUserFnc is enabled and the DM is explicitly discarded; otherwise the DM number
     * selects a shared handler or a per-DM handler. The DTC reporting group here (1, 2, 6, 12, 23,
     * 28) is the same set that gets DTC filters in collectDMDTCFilters and feeds
     * J1939DCM_REPORTDTCS_AVAILABLE.
     */
    private String getDiagMessageFunction(DCtxt currentJ1939DcmDM, int currentPGNIdx)
    {

        StringBuilder dmFunction = new StringBuilder();
        // All three conditions must hold; a user function configured on a DM that is not discarded
        // is ignored and the built-in handler is used.
        if (currentJ1939DcmDM.var.isEnabled("J1939DcmUserFnc")
                && currentJ1939DcmDM.var.isEnabled("J1939DcmDiscardDM")
                && (currentJ1939DcmDM.var.getBool("J1939DcmDiscardDM") == true))
        {
            /* assign user function name */
            dmFunction.append("&").append(currentJ1939DcmDM.var.getValue("J1939DcmUserFnc"));
        }
        else
        {
            // DM03 and DM11 share one handler, as do DM04 and DM25; the pairs match the combined
            // DM03_11 and DM04_25 availability macros printed by printJ1939DcmAvailableDMs.
            if ((3 == currentPGNIdx) || (11 == currentPGNIdx))
            {
                /* c function for DM3/DM11 */
                dmFunction.append("&").append("J1939Dcm_DM03_11_RequestProcessing");
            }
            else if ((4 == currentPGNIdx) || (25 == currentPGNIdx))
            {
                /* c function for DM4/DM25 */
                dmFunction.append("&").append("J1939Dcm_DM04_25_RequestProcessing");
            }
            else
                if ((1 == currentPGNIdx) || (2 == currentPGNIdx)
                        || (6 == currentPGNIdx) || (12 == currentPGNIdx)
                        || (23 == currentPGNIdx) || (28 == currentPGNIdx))
            {
                /* c function for the DTC reporting DMs */
                dmFunction.append("&").append("J1939Dcm_ReportDTC_RequestProcessing");
            }
            else
            {
                // Any other DM gets a handler named after its table entry, so index 19 gives
                // "&J1939Dcm_DM19_RequestProcessing".
                dmFunction.append("&").append("J1939Dcm_")
                        .append(dmSuppTableList.get(currentPGNIdx).dMName).append("_RequestProcessing");
            }
        }
        return dmFunction.toString();
    }

    /**
     * Builds one J1939DcmSupportedDm record: it locates the DM's channel inside the node's channel
     * range, decides IF versus TP transmission, attaches the Tx and Rx Pdu containers when
     * configured, and appends the record to the on-request list or the received list. The order of
     * calls from extractDMsInfo fixes the order of both lists and hence the row order of
     * J1939Dcm_ConfiguredDMs and J1939Dcm_ConfiguredRxDMs.
     */
    private void addGlobalDMSupport(boolean isVarSize, NodeInfo currentJ1939DcmNode, DCtxt currentJ1939DcmDM,
            String dmFunction, int currentPGNIdx, boolean isOnRequest)
    {

        /* update DM specific indexes current DM channel reference */
        DCtxt tDcmChannel = currentJ1939DcmDM.ref.get("J1939DcmDiagnosticMessageSupportChannelRef").ref.getRef().get().ref
                .get("J1939DcmComMChannelRef");
        // Only the last path segment of the channel's ComM reference is kept, so it can be matched
        // against the comment part of the channel strings built in processDiagMessages.
        String channelSymbolicName = tDcmChannel.ref.getValue().substring(tDcmChannel.ref.getValue().lastIndexOf("/") + 1);
        /* iterate through start of j1939DcmSupportedChannels to end of j1939DcmSupportedChannels */
        int tCtr = 0;
        // The loop runs from the node's first to last channel index inclusive. After a match, tCtr
        // stays at the matching position; with no match it ends at lastChannelIdx plus one.
        for (tCtr = currentJ1939DcmNode.firstChannelIdx; tCtr <= currentJ1939DcmNode.lastChannelIdx; tCtr++)
        {
            // Matching uses containment, so the first channel string in range whose text contains
            // the name is taken.
            if (supportedChannelList.get(tCtr).contains(channelSymbolicName))
            {
                /* there cannot be many channels per node with same reference */
                break;
            }
        }

        /* current Pdu info */
        DCtxt currentTxPdu = null;
        // Both Pdu containers stay null when not configured; later steps test for null to skip Pdu
        // handling and to print 0xFF as the Pdu index.
        DCtxt currentRxPdu = null;
        /* transmission mode */
        int transmissionMode = 128;
        // 128 stays as the transmission mode when no Pdu reference exists or when the DM is of
        // variable size; it becomes 0 only when a Tx or Rx Pdu is configured and the DM is of
        // fixed size.
        if ((currentJ1939DcmDM.ctr.get().ctr.isEnabled("J1939DcmTxPdu"))
                && (currentJ1939DcmDM.ctr.get().ctr.get("J1939DcmTxPdu").var.isExisting("J1939DcmTxPduRef")))
        {
            currentTxPdu = currentJ1939DcmDM.ctr.get().ctr.get("J1939DcmTxPdu");
            /* resolve the referenced Pdu */
            currentTxPdu.var.get("J1939DcmTxPduRef").ref.getRef().getName();
            /* 0 = IF, 128 = TP */
            if (false == isVarSize)
            {
                // The Tx and Rx checks set the same variable, so a fixed-size DM with only an Rx
                // Pdu also gets mode 0.
                transmissionMode = 0;
            }
        }
        if ((currentJ1939DcmDM.ctr.get().ctr.isEnabled("J1939DcmRxPdu"))
                && (currentJ1939DcmDM.ctr.get().ctr.get("J1939DcmRxPdu").var.isExisting("J1939DcmRxPduRef")))
        {
            currentRxPdu = currentJ1939DcmDM.ctr.get().ctr.get("J1939DcmRxPdu");
            /* resolve the referenced Pdu */
            currentRxPdu.var.get("J1939DcmRxPduRef").ref.getRef().getName();
            /* 0 = IF, 128 = TP */
            if (false == isVarSize)
            {
                transmissionMode = 0;
            }
        }
        // The channel index is masked to its low seven bits, so 130 would become 2; values up to
        // 127 pass unchanged. The DM number is stored so printJ1939DcmSupportedDMs can read the
        // DTC filter index from the DM table.
        J1939DcmSupportedDm j1939DcmSupportedDM = new J1939DcmSupportedDm(dmSuppTableList.get(currentPGNIdx).pGN, dmFunction,
                transmissionMode, tCtr & 0x7f, currentTxPdu, currentRxPdu,
                dmSuppTableList.get(currentPGNIdx).dMName, currentJ1939DcmNode.nodeName, currentPGNIdx);
        // Each record goes to exactly one list, decided by the isOnRequest flag of the DM table
        // entry.
        if (isOnRequest)
        {
            globaldmSupportedList.add(j1939DcmSupportedDM);
        }
        else
        {
            globalrxdmSupportedList.add(j1939DcmSupportedDM);
        }
    }

    /**
     * Method which collects DTC fields used by various DM's. Unique name for each filter is
     * provided.
     */
    private void collectDMDTCFilters()
    {
        // Filter rows are numbered in this fixed order of DM01, DM02, DM06, DM12, DM23 and DM28,
        // skipping DMs that are off. For example, with only DM01 and DM12 on, DM01 gets
        // specialIndex 0 and DM12 gets 1, and two rows are created. This must run after
        // extractDMsInfo, which sets the statuses read here.
        int index = 0;
        /* DM01 */
        if (dmSuppTableList.get(1).status.equals("STD_ON"))
        {
            dmSuppTableList.get(1).specialIndex = index;
            dtcFiltersList.add(new DTCFilters("DEM_J1939DTC_ACTIVE", "DEM_DTC_KIND_ALL_DTCS", "DM01"));
            index++;
        }

        /* DM2 */
        if (dmSuppTableList.get(2).status.equals("STD_ON"))
        {
            dmSuppTableList.get(2).specialIndex = index;
            dtcFiltersList.add(new DTCFilters("DEM_J1939DTC_PREVIOUSLY_ACTIVE", "DEM_DTC_KIND_ALL_DTCS", "DM02"));
            index++;
        }

        /* DM6 */
        if (dmSuppTableList.get(6).status.equals("STD_ON"))
        {
            dmSuppTableList.get(6).specialIndex = index;
            dtcFiltersList.add(new DTCFilters("DEM_J1939DTC_PENDING", "DEM_DTC_KIND_EMISSION_REL_DTCS", "DM06"));
            index++;
        }

        /* DM12 */
        if (dmSuppTableList.get(12).status.equals("STD_ON"))
        {
            dmSuppTableList.get(12).specialIndex = index;
            dtcFiltersList.add(new DTCFilters("DEM_J1939DTC_ACTIVE", "DEM_DTC_KIND_EMISSION_REL_DTCS", "DM12"));
            index++;
        }

        /* DM23 */
        if (dmSuppTableList.get(23).status.equals("STD_ON"))
        {
            dmSuppTableList.get(23).specialIndex = index;
            dtcFiltersList.add(new DTCFilters("DEM_J1939DTC_PREVIOUSLY_ACTIVE", "DEM_DTC_KIND_EMISSION_REL_DTCS", "DM23"));
            index++;
        }

        /* DM28 */
        if (dmSuppTableList.get(28).status.equals("STD_ON"))
        {
            dmSuppTableList.get(28).specialIndex = index;
            dtcFiltersList.add(new DTCFilters("DEM_J1939DTC_PERMANENT", "DEM_DTC_KIND_EMISSION_REL_DTCS", "DM28"));
            index++;
        }
    }

    /**
     * Checks the common buffer size against minimums that depend on which DMs are on and registers
     * the buffers whose size macros are printed later. The checks only add messages; a too-small
     * size is still used. bufferMaxSize ends as the larger of the common and DM01 buffer sizes,
     * for example 300 when those are 100 and 300.
     */
    private void computeAvailableBuffers()
    {
        int tbuffersize = 0;
        buffersTblList = new ArrayList<BuffersAvailable>();
        /* Configuration checks for buffer sizes */
        if (dmSuppTableList.get(20).status.equals("STD_ON"))
        {
            // With DM20 on, the common buffer must hold at least 11 bytes; otherwise at least 8.
            if (dcmGeneral.getCommonBufferSize() < 11)
            {
                j1939dcmGenContext.addMessage(
                        J1939DcmGenerationOperationStatus.FOUND_WRONG_COMMON_BUFFER_SIZE_11_DM20("J1939DcmCommonBufferSize"));
            }
        }
        else
        {
            if (dcmGeneral.getCommonBufferSize() < 8)
            {
                j1939dcmGenContext.addMessage(
                        J1939DcmGenerationOperationStatus.FOUND_WRONG_COMMON_BUFFER_SIZE_8_DM20("J1939DcmCommonBufferSize"));
            }
        }

        // DM01 adds its own minimum of 8, which can raise a second message for the same size when
        // DM20 is off.
        if (dmSuppTableList.get(1).status.equals("STD_ON"))
        {
            if (dcmGeneral.getCommonBufferSize() < 8)
            {
                j1939dcmGenContext.addMessage(
                        J1939DcmGenerationOperationStatus.FOUND_WRONG_COMMON_BUFFER_SIZE_DM01("J1939DcmCommonBufferSize"));
            }
        }
        /* J1939DcmCommonBuffer */
        tbuffersize = dcmGeneral.getCommonBufferSize();
        // The common buffer is registered unconditionally, so buffersTblList is never empty after
        // this method.
        buffersTblList.add(new BuffersAvailable("J1939DcmCommonBuffer", "J1939DCM_COMMON_BUFFER_SIZE", tbuffersize));
        /* keep track of max buffer size */
        if (bufferMaxSize < tbuffersize)
        {
            bufferMaxSize = tbuffersize;
        }
        /* J1939DcmDM01Buffer */
        if (cyclicDmPresent)
        {
            // The DM01 buffer depends on cyclicDmPresent rather than on DM01's STD_ON status.
            tbuffersize = dcmGeneral.getDM01BufSize();
            buffersTblList.add(new BuffersAvailable("J1939DcmDM01Buffer", "J1939DCM_DM01_BUFFER_SIZE", tbuffersize));
            /* keep track of max buffer size */
            if (bufferMaxSize < tbuffersize)
            {
                bufferMaxSize = tbuffersize;
            }
        }
    }

    /**
     * Builds the Tx Pdu lists: TP Pdus first, then IF Pdus, each deduplicated by J1939DcmTxPduId,
     * then concatenated into completeTxList. Without a PduR context the PduR extractor is null, no
     * Pdu can be matched, and every Tx DM gets a routing message instead of an entry.
     */
    private void checkAndComputeTxPdus(DCtxt pduRDCTxt, DCtxt ecucDCtxt)
    {
        tpTxList = new ArrayList<J1939DcmTxInfo>();
        ifTxList = new ArrayList<J1939DcmTxInfo>();
        completeTxList = new ArrayList<J1939DcmTxInfo>();

        /* fetch PduR general cfg, when there is one */
        PduRSrcPduRefsExtractor pduRSrcPduRefs = (null == pduRDCTxt) ? null
                : new PduRSrcPduRefsExtractor(j1939dcmGenContext, pduRDCTxt);

        /* fetch EcuC Pdu ref cfg */
        EcuCPdusExtractor ecuCPdus = new EcuCPdusExtractor(j1939dcmGenContext, ecucDCtxt);
        // The TP pass must run first: completeTxList puts TP entries before IF entries, and
        // printJ1939DcmSupportedDMs writes positions in completeTxList as the Pdu index. With two
        // TP Pdus and one IF Pdu, the IF Pdu sits at position 2.
        processGlobalDMTpSupportList(pduRSrcPduRefs, ecuCPdus);
        processGlobalDMIfSupportList(pduRSrcPduRefs, ecuCPdus);
        

        /* concatenate both the lists */
        completeTxList.addAll(tpTxList);
        // completeTxList is the order of the generated J1939Dcm_TxPduIds table; J1939DCM_TX_SIZE
        // is its size.
        completeTxList.addAll(ifTxList);

    }

    /**
     * Builds the Rx Pdu list with its own PduR and EcuC extractors created from the same contexts.
     * Only IF reception is collected, so completeRxList equals ifRxList.
     */
    private void checkAndComputeRxPdus(DCtxt pduRDCTxt, DCtxt ecucDCtxt)
    {
        ifRxList = new ArrayList<J1939DcmRxInfo>();
        completeRxList = new ArrayList<J1939DcmRxInfo>();
        /* fetch PduR general cfg, when there is one */
        PduRSrcPduRefsExtractor pduRSrcPduRefs = (null == pduRDCTxt) ? null
                : new PduRSrcPduRefsExtractor(j1939dcmGenContext, pduRDCTxt);

        /* fetch EcuC Pdu ref cfg */
        EcuCPdusExtractor ecuCPdus = new EcuCPdusExtractor(j1939dcmGenContext, ecucDCtxt);
        // Rx DMs come only from the received list, so an on-request DM with an Rx Pdu never
        // contributes an Rx entry.
        processGlobalRxDMIfSupportList(pduRSrcPduRefs, ecuCPdus);
        completeRxList.addAll(ifRxList);
    }

    /**
     * Handles on-request DMs with a Tx Pdu and transmission mode 128. The referenced Pdu name is
     * searched in the PduR source list; the PduR handle id at the same position in the parallel id
     * list becomes the source handle of the entry. The EcuC id is looked up whether or not PduR
     * matched.
     */
    private void processGlobalDMTpSupportList(PduRSrcPduRefsExtractor pduRSrcPduRefs, EcuCPdusExtractor ecuCPdus)
    {
        /* Check the Tx Pdus of the global list which are transmitted over TP */
        for (J1939DcmSupportedDm currentSupportedDM : globaldmSupportedList)
        {
            if (null != currentSupportedDM.txPduInfo)
            {
                boolean foundInPduR = false;
                int refTxPduId = 0;
                int ecucPduId = 0;
                if (currentSupportedDM.j1939DcmTransmissionMode == 128)
                {
                    String refcurrentTxPdu = currentSupportedDM.txPduInfo.ref.getRef("J1939DcmTxPduRef").getName();
                    if (null != pduRSrcPduRefs)
                    {
                        // Linear search; the first PduR entry with the same name wins, and
                        // refTxPduId stays 0 when nothing matches.
                        for (int index = 0; index < pduRSrcPduRefs.getPduRSrcPduList().size(); index++)
                        {
                            String currentObject = pduRSrcPduRefs.getPduRSrcPduList().get(index);
                            int pduRSourcePduHandleId = pduRSrcPduRefs.getPduRSourcePduHandleId().get(index);
                            if (currentObject.equals(refcurrentTxPdu))
                            {
                                /* match found */
                                refTxPduId = pduRSourcePduHandleId;
                                foundInPduR = true;
                                break;
                            }
                        }
                    }
                    /* Check the ECUC PDU ID */
                    ecucPduId = this.getEcuCPduId(ecuCPdus, refcurrentTxPdu);
                    /* Check the routing to PduR for DM Tp pdus */
                    checkPduRAndJ1939Tp(currentSupportedDM, foundInPduR, refTxPduId, refcurrentTxPdu,
                            ecucPduId);

                }
            }
        }
    }

    /**
     * Adds a TP Tx entry when PduR routes the Pdu, unless an entry with the same J1939DcmTxPduId
     * already exists; in that case the first DM's name and handle are kept for the shared Pdu. The
     * duplicate scan runs over the whole list without stopping at the first hit.
     */
    private void checkPduRAndJ1939Tp(J1939DcmSupportedDm currentSupportedDM, boolean foundInPduR,
            int refTxPduId, String refcurrentTxPdu, int ecucPduId)
    {
        if (foundInPduR)
        {
            int txPduExist = 0;
            // Duplicates are detected by the configured J1939DcmTxPduId, not by the Pdu name or
            // PduR handle.
            int newTxPduId = (int) currentSupportedDM.txPduInfo.var.getInt("J1939DcmTxPduId");
            /* check whether the Pdu is already in the TP list */
            for (J1939DcmTxInfo currentTx : tpTxList)
            {
                if (currentTx.getJ1939DcmTxPduId() == newTxPduId)
                {
                    txPduExist = 1;
                }
            }
            if ((0 == txPduExist))
            {
                tpTxList.add(new J1939DcmTxInfo(j1939dcmGenContext, currentSupportedDM.txPduInfo.getShortName(),
                        newTxPduId, refTxPduId, currentSupportedDM.txPduInfo, ecucPduId, currentSupportedDM.dMName));

            }
        }
        else
        {
            /* the PDU must be routed by PduR */
            // A Pdu with no PduR source reference is not added; only a generation message is
            // recorded.
            j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.REFERENCED_IPDU_MUST_BE_TX(refcurrentTxPdu,
                    currentSupportedDM.dMName, currentSupportedDM.dMNode, "PduRouter (PduRSrcPduRef)"));
        }
    }

    /**
     * Same matching as the TP pass but for on-request DMs with transmission mode 0. It delegates
     * to checkPduRAndCanIf, which also serves the Rx side; the boolean passed selects the Tx
     * branch.
     */
    private void processGlobalDMIfSupportList(PduRSrcPduRefsExtractor pduRSrcPduRefs, EcuCPdusExtractor ecuCPdus)
    {
        for (J1939DcmSupportedDm currentSupportedDM : globaldmSupportedList)
        {
            if (null != currentSupportedDM.txPduInfo)
            {
                /* fixed size DM Pdus are transmitted over the interface */
                int refTxPduId = 0;
                boolean foundInPduR = false;
                // true selects the Tx branch of checkPduRAndCanIf, which reads txPduInfo.
                boolean forRxOrTx = true;
                int ecucPduId = 0;
                /* only Pdus transmitted over IF */
                if (currentSupportedDM.j1939DcmTransmissionMode == 0)
                {

                    /* referenced Tx pdu's name */
                    String refcurrentTxPdu = currentSupportedDM.txPduInfo.ref.getRef("J1939DcmTxPduRef").getName();
                    /* match the reference diag message with pdu */
                    if (null != pduRSrcPduRefs)
                    {
                        for (int index = 0; index < pduRSrcPduRefs.getPduRSrcPduList().size(); index++)
                        {
                            String currentObject = pduRSrcPduRefs.getPduRSrcPduList().get(index);
                            int pduRSourcePduHandleId = pduRSrcPduRefs.getPduRSourcePduHandleId().get(index);
                            if (currentObject.equals(refcurrentTxPdu))
                            {
                                /* match found */
                                refTxPduId = pduRSourcePduHandleId;
                                foundInPduR = true;
                                break;
                            }
                        }
                    }

                    /* Check the ECUC PDU ID */
                    ecucPduId = this.getEcuCPduId(ecuCPdus, refcurrentTxPdu);

                    checkPduRAndCanIf(currentSupportedDM, refTxPduId, foundInPduR, refcurrentTxPdu, ecucPduId, forRxOrTx);

                }
            }
        }
    }

    /**
     * Matches received-list DMs that have an Rx Pdu and mode 0 against the PduR source Pdus.
     * Received DMs with mode 128 are skipped, so only fixed-size Rx DMs reach completeRxList.
     */
    private void processGlobalRxDMIfSupportList(PduRSrcPduRefsExtractor pduRSrcPduRefs, EcuCPdusExtractor ecuCPdus)
    {
        for (J1939DcmSupportedDm currentSupportedDM : globalrxdmSupportedList)
        {
            if ((null != currentSupportedDM.rxPduInfo) )
            {
                /* fixed size DM Pdus are received over the interface */
                int refRxPduId = 0;
                boolean foundInPduR = false;
                // false selects the Rx branch of checkPduRAndCanIf, which reads rxPduInfo.
                boolean forRxOrTx = false;
                int ecucPduId = 0;
                /* only Pdus received over IF */
                if (currentSupportedDM.j1939DcmTransmissionMode == 0)
                {
                    String refcurrentRxPdu = currentSupportedDM.rxPduInfo.ref.getRef("J1939DcmRxPduRef").getName();
                    /* match the reference diag message with pduR pdu */
                    if (null != pduRSrcPduRefs)
                    {
                        for (int index = 0; index < pduRSrcPduRefs.getPduRSrcPduList().size(); index++)
                        {
                            String currentObject = pduRSrcPduRefs.getPduRSrcPduList().get(index);
                            int pduRSourcePduHandleId = pduRSrcPduRefs.getPduRSourcePduHandleId().get(index);
                            if (currentObject.equals(refcurrentRxPdu))
                            {
                                /* match found */
                                refRxPduId = pduRSourcePduHandleId;
                                foundInPduR = true;
                                break;
                            }
                        }
                    }
                    /* Check the ECUC PDU ID */
                    ecucPduId = this.getEcuCPduId(ecuCPdus, refcurrentRxPdu);

                    checkPduRAndCanIf(currentSupportedDM, refRxPduId, foundInPduR, refcurrentRxPdu, ecucPduId, forRxOrTx);
                }
            }
        }
    }


    /**
     * Adds an IF Tx or Rx entry when PduR routes the Pdu, keyed by J1939DcmTxPduId or
     * J1939DcmRxPduId so two DMs sharing a Pdu produce one entry. When PduR has no match, the same
     * REFERENCED_IPDU_MUST_BE_TX message is raised for Tx and Rx alike and nothing is added.
     */
    private void checkPduRAndCanIf(J1939DcmSupportedDm currentSupportedDM, int refTxRxPduId, boolean foundInPduR,
            String refcurrentTxRxPdu, int ecucPduId, boolean forRxOrTx)
    {
        if (foundInPduR)
        {
            // The flag decides which Pdu container is read; calling the Tx branch for a record
            // with a null txPduInfo would fail, which the callers prevent by checking for null
            // first.
            if (forRxOrTx)
            {
                int txPduExist = 0;
                int newTxPduId = (int) currentSupportedDM.txPduInfo.var.getInt("J1939DcmTxPduId");
                for (J1939DcmTxInfo currentTx : ifTxList)
                {
                    if (currentTx.getJ1939DcmTxPduId() == newTxPduId)
                    {
                        txPduExist = 1;
                    }
                }

                if ((0 == txPduExist))
                {
                    ifTxList.add(new J1939DcmTxInfo(j1939dcmGenContext, currentSupportedDM.txPduInfo.getShortName(),
                            newTxPduId, refTxRxPduId, currentSupportedDM.txPduInfo, ecucPduId, currentSupportedDM.dMName));
                }
            }
            else
            {
                int rxPduExist = 0;
                // Rx entries are deduplicated against ifRxList only, which at this point is the
                // full Rx list.
                int newRxPduId = (int) currentSupportedDM.rxPduInfo.var.getInt("J1939DcmRxPduId");
                for (J1939DcmRxInfo currentRx : ifRxList)
                {
                    if (currentRx.getJ1939DcmRxPduId() == newRxPduId)
                    {
                        rxPduExist = 1;
                    }
                }

                if ((0 == rxPduExist))
                {
                    ifRxList.add(new J1939DcmRxInfo(j1939dcmGenContext, currentSupportedDM.rxPduInfo.getShortName(),
                            newRxPduId, refTxRxPduId, currentSupportedDM.rxPduInfo, ecucPduId, currentSupportedDM.dMName));
                }

            }
        }
        else
        {
            /* the PDU must be routed by PduR */
            j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.REFERENCED_IPDU_MUST_BE_TX(refcurrentTxRxPdu,
                    currentSupportedDM.dMName, currentSupportedDM.dMNode, "PduRouter (PduRSrcPduRef)"));
        }
    }

    /**
     * Generates Diag message look up table. size of the table is the global DM list, and each list
     * item contains the DM information.
     * 
     * @return
     *         <code>CONST(J1939Dcm_DMMessageType, J1939DCM_CONST) J1939Dcm_ConfiguredDMs[
     * size of the global DM list
     * ] = { 
     * 
     * DM-1
     * 
     * DM-2
     * 
     * DM-3
     * 
     * .
     * 
     * .
     * 
     * .
     * 
     * DM-N 
     * 
     * };</code>
     */
    public String printJ1939DcmSupportedDMs()
    {

        // Each row is one on-request DM record in the order extractDMsInfo produced them. TxInfo
        // is the transmission mode ORed with the position of the DM's Tx Pdu in completeTxList.
        // For example, mode 128 and position 2 give 0x82U, mode 0 and position 3 give 0x03U. A DM
        // with no Tx Pdu keeps position 0xff, and 128 or 0 ORed with 0xff gives 0xFFU.
        StringBuilder result = new StringBuilder();

        // The array size is the literal count of the on-request list, the same number printed as
        // J1939DCM_NB_OF_CONFIGURED_DMS.
        result.append("CONST(J1939Dcm_DMMessageType, J1939DCM_CONST) J1939Dcm_ConfiguredDMs[")
                .append(globaldmSupportedList.size()).append("] =\n{");
        /* structure description comment */
        result.append("\n\t/*\t").append("CONST(J1939Dcm_DMFunctionPointerType, J1939DCM_CONST) DMFunctionPtr;\n\t\t");
        result.append("CONST(uint16, J1939DCM_CONST) PGN;\n\t\t");
        result.append(
                "bit 7(TxInfo) shows if transmission is on IF(InterFace) or TP(TransportProtocol) \n\t\tbits 0..6(TxInfo) gives the TxPduId index in table J1939Dcm_TxPduIds \n\t\t");
        result.append("CONST(uint8, J1939DCM_CONST) TxInfo;\n\t\tCONST(uint8, J1939DCM_CONST) ComMChannelIdx;\n\t\t");
        result.append("CONST(uint8, J1939DCM_CONST) SpecialInfo;\n\t*/\n");

        /* iterate through global list of supported dm */
        for (J1939DcmSupportedDm currentSupportedDM : globaldmSupportedList)
        {
            // 0xff is kept only when the DM has no Tx Pdu container; a DM whose Pdu was not added
            // to completeTxList ends the search with the list size as its index.
            int idxOfTxPduId = 0xff;
            if (null != currentSupportedDM.txPduInfo)
            {
                for (idxOfTxPduId = 0; idxOfTxPduId < completeTxList.size(); idxOfTxPduId++)
                {
                    if ((int) currentSupportedDM.txPduInfo.var.getInt("J1939DcmTxPduId") == completeTxList
                            .get(idxOfTxPduId).getJ1939DcmTxPduId())
                    {
                        break;
                    }
                }
            }
            /* insert into the actual table */
            result.append("    { ").append(NEWLINE_WITH_TWO_TABS).append(currentSupportedDM.j1939DcmFunctionName)
                    .append(", ");
            /* copy the PGN, TxInfo and Comm Channel id */
            result.append(NEWLINE_WITH_TWO_TABS)
                    .append(intToHexConversion(currentSupportedDM.j1939DcmPGN, 2, 1))
                    .append(", ");
            // The mode and index are combined before conversion; a value above 255 makes
            // intToHexConversion report an improper conversion.
            result.append(NEWLINE_WITH_TWO_TABS)
                    .append(intToHexConversion(currentSupportedDM.j1939DcmTransmissionMode | idxOfTxPduId, 1, 1))
                    .append(", ");
            result.append(NEWLINE_WITH_TWO_TABS)
                    .append(intToHexConversion(currentSupportedDM.idxInSupportedChannel, 1, 1))
                    .append(", ");
            // SpecialInfo is the DTC filter row of this DM, or 255 (0xFFU) for DMs without a
            // filter.
            result.append(NEWLINE_WITH_TWO_TABS)
                    .append(intToHexConversion(dmSuppTableList.get(currentSupportedDM.dMNumber).specialIndex, 1, 1));
            /* end of communication channel */
            result.append(NEWLINE_WITH_ONE_TAB).append(" },").append("    /* ")
                    .append(currentSupportedDM.dMName).append(" */").append("\n");
        }
        /* Table entry end */
        result.append("};\n");
        return result.toString();
    }

    /** Method description : This method generates the look up table of the received diagnostic messages
     * @return
     *      <code>String returns the table, or an empty string when no Rx DM is configured</code>
     */
    public String printJ1939DcmSupportedRxDMs()
    {
        // Mirrors printJ1939DcmSupportedDMs for the received list, without function pointer or
        // mode bits. The Pdu index is the position in completeRxList, 0xff without an Rx Pdu, and
        // the list size when the Pdu was not added. Returns an empty string when no received DM
        // exists.
        StringBuilder result = new StringBuilder();
        if (globalrxdmSupportedList.size() > 0)
        {
            result.append("CONST(J1939Dcm_Rx_DMMessageType, J1939DCM_CONST) J1939Dcm_ConfiguredRxDMs[")
                    .append(globalrxdmSupportedList.size()).append("] =\n{");
            /* structure description comment */
            result.append("\n\t/*\t").append("CONST(uint16, J1939DCM_CONST) PGN;\n\t\t");
            result.append("(RxPduIdIdx) gives the RxPduId index in table J1939Dcm_RxPduIds \n\t\t");
            result.append("CONST(uint8, J1939DCM_CONST) RxPduIdIdx;\n\t\tCONST(uint8, J1939DCM_CONST) ComMChannelIdx;\n\t*/\n");

            /* iterate through global list of received dm */
            for (J1939DcmSupportedDm currentSupportedDM : globalrxdmSupportedList)
            {
                int idxOfRxPduId = 0xff;
                if (null != currentSupportedDM.rxPduInfo)
                {
                    for (idxOfRxPduId = 0; idxOfRxPduId < completeRxList.size(); idxOfRxPduId++)
                    {
                        if ((int) currentSupportedDM.rxPduInfo.var.getInt("J1939DcmRxPduId") == completeRxList
                                .get(idxOfRxPduId).getJ1939DcmRxPduId())
                        {
                            break;
                        }
                    }
                }
                /* insert into the actual table */
                result.append("    { ").append(NEWLINE_WITH_TWO_TABS)
                        .append(intToHexConversion(currentSupportedDM.j1939DcmPGN, 2, 1))
                        .append(", ");
                /* copy the RxPduId index and Comm Channel id */
                result.append(NEWLINE_WITH_TWO_TABS).append(intToHexConversion(idxOfRxPduId, 1, 1)).append(", ");
                result.append(NEWLINE_WITH_TWO_TABS)
                        .append(intToHexConversion(currentSupportedDM.idxInSupportedChannel, 1, 1));
                /* end of communication channel */
                result.append(NEWLINE_WITH_ONE_TAB).append(" },").append("    /* ")
                        .append(currentSupportedDM.dMName).append(" */").append("\n");
            }
            /* Table entry end */
            result.append("};\n");
        }
        return result.toString();
    }

    /** Method description : This method generates the table for prints generic j1939 bus types pointing to comm channels
     * @return
     *      <code>String	returns the string for bus types</code>
     */
    public String printJ1939DcmBusTypes()
    {
        // Emits one bus type per configured channel, each already ending with a comma. The output
        // depends on the received list being non-empty, not on the number of channels.
        StringBuilder result = new StringBuilder();
        if (globalrxdmSupportedList.size() > 0)
        {

            result.append("CONST(NetworkHandleType, J1939DCM_CONST) J1939Dcm_BusTypes[J1939DCM_NB_OF_GENERIC_COMMCHANNELS] =\n{");

            for (String myJ1939DcmBusType : j1939DcmBusTypeList)
            {
                result.append(NEWLINE_WITH_ONE_TAB + myJ1939DcmBusType);
            }

            result.append("\n};");
        }
        return result.toString();
    }

    /** Method description : This method constructs the channel's bus type mask
     * @return
     *      <code>String	returns the string for bus type masks</code>
     */
    public String printJ1939DcmBusTypeMask()
    {
        // Builds a 16-bit mask from the bus types of channels whose ComM channel id is below 16,
        // one bit per bus type. For example, channels on J1939_NETWORK_1 and J1939_NETWORK_2 give
        // 0x10 | 0x20 = 0x30, printed as "0x30;". Integer.toHexString prints lowercase digits with
        // no padding. Unknown bus types add no bit.
        int busTypeValueMask =0x0000;
        int idx = 0;
        if (globalrxdmSupportedList.size() > 0)
        {
            StringBuilder result = new StringBuilder();
            result.append("CONST(uint16, J1939DCM_CONST) J1939Dcm_BusTypeMask = 0x");
            for (String myJ1939DcmBusType : j1939DcmBusTypeList)
            {
                /* only channels with an id below 16 are masked */
                if (comChannelList.get(idx) < 16)
                {
                    // idx advances for every channel, skipped or not, so comChannelList and
                    // j1939DcmBusTypeList stay aligned by position.
                    if (myJ1939DcmBusType.equals("J1939DCM_ISO9141,"))
                    {
                        busTypeValueMask = busTypeValueMask | 0x0001;
                    }
                    else if (myJ1939DcmBusType.equals("J1939DCM_J1587,"))
                    {
                        busTypeValueMask = busTypeValueMask | 0x0002;
                    }
                    else if (myJ1939DcmBusType.equals("J1939DCM_J1850,"))
                    {
                        busTypeValueMask = busTypeValueMask | 0x0004;
                    }
                    else if (myJ1939DcmBusType.equals("J1939DCM_J1922,"))
                    {
                        busTypeValueMask = busTypeValueMask | 0X0008;
                    }
                    else if (myJ1939DcmBusType.equals("J1939DCM_J1939_NETWORK_1,"))
                    {
                        busTypeValueMask = busTypeValueMask | 0X0010;
                    }
                    else if (myJ1939DcmBusType.equals("J1939DCM_J1939_NETWORK_2,"))
                    {
                        busTypeValueMask = busTypeValueMask | 0X0020;
                    }
                    else if (myJ1939DcmBusType.equals("J1939DCM_J1939_NETWORK_3,"))
                    {
                        busTypeValueMask = busTypeValueMask | 0X0040;
                    }
                    else if (myJ1939DcmBusType.equals("J1939DCM_J1939_NETWORK_4,"))
                    {
                        busTypeValueMask = busTypeValueMask | 0X0080;
                    }
                    else if (myJ1939DcmBusType.equals("J1939DCM_OTHER,"))
                    {
                        busTypeValueMask = busTypeValueMask | 0X0100;
                    }
                    else if (myJ1939DcmBusType.equals("J1939DCM_PROPRIETARY_NETWORK_1,"))
                    {
                        busTypeValueMask = busTypeValueMask | 0X0200;
                    }
                    else if (myJ1939DcmBusType.equals("J1939DCM_PROPRIETARY_NETWORK_2,"))
                    {
                        busTypeValueMask = busTypeValueMask | 0X0400;
                    }
                }
                idx++;
            }
            /* append hex string for J1939Dcm_BusTypeMask */
            result.append(Integer.toHexString(busTypeValueMask));
            result.append(";\n");
            return result.toString();
        }
        else
        {
            // null, not an empty string, is returned when there are no received DMs; callers must
            // handle both forms since other print methods return empty strings.
            return null;
        }
    }

    /** Method description : This method generates the table describing nodes
     * @return
     *      <code>String returns the string for configured nodes in the node info</code>
     */
    public String printJ1939DcmConfiguredNodes()
    {
        // One row per node in configuration order: node id line, preferred address line, the
        // optional DM1 index, then the first and last DM and channel indexes held by NodeInfo. The
        // DM1Idx field appears in both the comment header and the rows only when cyclicDmPresent
        // is true, so the row layout changes with it.
        StringBuilder result = new StringBuilder();
        result.append("CONST(J1939Dcm_NodesInfoType, J1939DCM_CONST) J1939Dcm_ConfiguredNodes["
                + "J1939DCM_NB_OF_CONFIGURED_NODES" + "] =\n{\n");
        /* structure description comment */
        result.append("    /*    ").append("CONST(uint8, J1939DCM_CONST) NmNodeId;\n        ");
        result.append("CONST(uint8, J1939DCM_CONST) J1939NmNodePreferredAddress;\n        ");
        // This flag must match the one used for the rows below, otherwise the described field list
        // and the printed values would differ.
        if (cyclicDmPresent) /* if cyclic message present then indicate the comment */
        {
            result.append("\n        CONST(uint8, J1939DCM_CONST) DM1Idx;\n        ");
        }

        result.append("CONST(uint8, J1939DCM_CONST) FirstDMIdx;\n        ");
        result.append("CONST(uint8, J1939DCM_CONST) LastDMIdx;\n        ");
        result.append("CONST(uint8, J1939DCM_CONST) FirstComMChannelIdx;\n        ");
        result.append("CONST(uint8, J1939DCM_CONST) LastComMChannelIdx;\n").append("\t*/\n");

        // this is table entry start
        for (NodeInfo myNodeInfo : j1939DcmNodesList)
        {
            result.append("\n\t{\n\t\t" + myNodeInfo.j1939NmNodeId + NEWLINE_WITH_TWO_TABS);

            result.append(myNodeInfo.j1939NmNodePreferredAddress + NEWLINE_WITH_TWO_TABS);
            /*
             * when cyclic dm is present then only add offset to the comment for DM1Idx in
             * J1939Dcm_ConfiguredNodes
             */
            if (cyclicDmPresent)
            {
                // NodeInfo receives the value computed by processDiagMessages, which is 255 for a
                // node without an active DM01.
                result.append(myNodeInfo.dm1IdxPerEachNode + "U, ");
                result.append("  /*  DM1Idx  */").append(NEWLINE_WITH_TWO_TABS);
            }
            /* first diag msg handle */
            result.append(myNodeInfo.firstSupportedDMIdx + "U, ").append(NEWLINE_WITH_TWO_TABS);
            /* last diag msg handle */
            result.append(myNodeInfo.lastSupportedDMIdx + "U, ").append(NEWLINE_WITH_TWO_TABS);
            /* first communication channel for the node */
            result.append(myNodeInfo.firstChannelIdx + "U, ").append(NEWLINE_WITH_TWO_TABS);
            /* last communication channel for the node */
            result.append(myNodeInfo.lastChannelIdx + "U ").append(NEWLINE_WITH_ONE_TAB);

            result.append("},");
        }
        result.append("\n};");
        return result.toString();
    }

    /** Method description : This method prints the macros for participating diagnostic messages
     * @return
     *      <code>String returns the corresponding macros for diagnostic message</code>
     */
    public String printJ1939DcmAvailableDMs()
    {
        // Prints one availability macro per DM table entry with its STD_ON or STD_OFF status, then
        // three combined macros. Each combined macro is STD_ON when any DM of its group is on:
        // DM03 or DM11, DM04 or DM25, and the DTC reporting group DM01, DM02, DM06, DM12, DM23 and
        // DM28.
        boolean dm0311Available = false;
        boolean reportDTCAvailable = false;
        boolean dm0425 = false;
        StringBuilder result = new StringBuilder();
        result.append("/* Print symbolic name for Diagnostic messages */");
        for (DMSuppTable currentDm : dmSuppTableList)
        {
            
            if (currentDm.dMName.equals("DM03") && currentDm.status.equals("STD_ON")
                    || currentDm.dMName.equals("DM11") && currentDm.status.equals("STD_ON"))
            {
                dm0311Available = true;
            }
            if (currentDm.dMName.equals("DM04") && currentDm.status.equals("STD_ON")
                    || currentDm.dMName.equals("DM25") && currentDm.status.equals("STD_ON"))
            {
                dm0425 = true;
            }
            if (currentDm.dMName.equals("DM01") && currentDm.status.equals("STD_ON")
                    || currentDm.dMName.equals("DM02") && currentDm.status.equals("STD_ON")
                    || currentDm.dMName.equals("DM06") && currentDm.status.equals("STD_ON")
                    || currentDm.dMName.equals("DM12") && currentDm.status.equals("STD_ON")
                    || currentDm.dMName.equals("DM23") && currentDm.status.equals("STD_ON")
                    || currentDm.dMName.equals("DM28") && currentDm.status.equals("STD_ON"))
            {
                reportDTCAvailable = true;
            }
            // Every macro is wrapped in a guard that stops the C build with #error if the name is
            // already defined.
            result.append("\n#if (defined J1939DCM_" + currentDm.dMName + "_AVAILABLE)\n#error J1939DCM_"
                    + currentDm.dMName + "_AVAILABLE already defined\n").append("#endif\n#define J1939DCM_"
                    + currentDm.dMName + "_AVAILABLE\t\t\t "
                    + currentDm.status + "\n");
        }
        if (dm0311Available)
        {
            result.append(
                    "\n#if (defined J1939DCM_DM03_11_AVAILABLE)\n#error J1939DCM_DM03_11_AVAILABLE already defined\n#endif\n#define J1939DCM_DM03_11_AVAILABLE"
                            + "\t\t\t" + "STD_ON" + "\n");
        }
        else
        {
            result.append(
                    "\n#if (defined J1939DCM_DM03_11_AVAILABLE)\n#error J1939DCM_DM03_11_AVAILABLE already defined\n#endif\n#define J1939DCM_DM03_11_AVAILABLE"
                            + "\t\t\t" + "STD_OFF" + "\n");
        }
        if (reportDTCAvailable)
        {
            result.append(
                    "\n#if (defined J1939DCM_REPORTDTCS_AVAILABLE)\n#error J1939DCM_REPORTDTCS_AVAILABLE already defined\n#endif\n#define J1939DCM_REPORTDTCS_AVAILABLE"
                            + "\t\t\t" + "STD_ON" );
        }
        else
        {
            result.append(
                    "\n#if (defined J1939DCM_REPORTDTCS_AVAILABLE)\n#error J1939DCM_REPORTDTCS_AVAILABLE already defined\n#endif\n#define J1939DCM_REPORTDTCS_AVAILABLE"
                            + "\t\t\t" + "STD_OFF" );
        }
        if (dm0425)
        {
            result.append(
                    "\n#if (defined J1939DCM_DM04_25_AVAILABLE)\n#error J1939DCM_DM04_25_AVAILABLE already defined\n#endif\n#define J1939DCM_DM04_25_AVAILABLE"
                            + "\t\t\t" + "STD_ON" + "\n");
        }
        else
        {
            result.append(
                    "\n#if (defined J1939DCM_DM04_25_AVAILABLE)\n#error J1939DCM_DM04_25_AVAILABLE already defined\n#endif\n#define J1939DCM_DM04_25_AVAILABLE"
                            + "\t\t\t" + "STD_OFF" + "\n");
        }
        

        return result.toString();
    }

    /** Method description : This method generates the transmission pdu's information
     * @return
     *      <code>String     returns the corresponding c code in string for all the transmission pdu's</code>
     */
    public String printJ1939DcmTxPduIds()
    {
        // Rows follow completeTxList, TP Pdus first, so the row positions match the Pdu indexes
        // packed into TxInfo of J1939Dcm_ConfiguredDMs. Returns null when there are no Tx Pdus.
        if (!completeTxList.isEmpty())
        {
            StringBuilder result = new StringBuilder();
            result.append("CONST(J1939Dcm_TxPduType, J1939DCM_CONST) J1939Dcm_TxPduIds[J1939DCM_TX_SIZE] =\n{");

            for (J1939DcmTxInfo currentTx : completeTxList)
            {
                /* Info for TxPdu */
                result.append("\n    /* Info for TxPdu: " + currentTx.getJ1939DcmTxPduShortName());
                /* refTxPduId = internal routing pdu id (source) */
                result.append(" */\n    {\n\t\t/* PduR source Handle Id */\n        " + currentTx.getRefTxPduId()
                        + "U");

                /* J1939Dcm Tx pdu id */
                result.append(",\n        /* J1939Dcm Tx Pdu Id  */\n        " + currentTx.getJ1939DcmTxPduId()
                        + "U");

                /* meta data length */
                result.append(",\n        /* meta data length */\n        " + currentTx.getMetaDataLength()
                        + "U").append(NEWLINE_WITH_ONE_TAB).append("},");
            }
            result.append("\n};");
            return result.toString();
        }
        return null;
    }
    /** Method description : This method generates the reception pdu's information
     * @return
     *      <code>String     returns the corresponding c code in string for all the reception pdu's</code>
     */
    public String printJ1939DcmRxPduIds()
    {
        // Rows follow completeRxList, matching the RxPduIdIdx values in J1939Dcm_ConfiguredRxDMs.
        // Returns null when there are no Rx Pdus.
        if (!completeRxList.isEmpty())
        {
            StringBuilder result = new StringBuilder();
            result.append("CONST(J1939Dcm_RxPduType, J1939DCM_CONST) J1939Dcm_RxPduIds[J1939DCM_RX_SIZE] =\n{");

            for (J1939DcmRxInfo currentRx : completeRxList)
            {
                /* Info for RxPdu */
                result.append("\n    /* Info for RxPdu: " + currentRx.getJ1939DcmRxPduShortName());
                /* refRxPduId = internal routing pdu id (source) */
                result.append(" */\n    {\n\t\t/* PduR source Handle Id */\n        " + currentRx.getRefRxPduId()
                        + "U");

                /* J1939Dcm Rx pdu id */
                result.append(",\n        /* J1939Dcm Rx Pdu Id  */\n        " + currentRx.getJ1939DcmRxPduId()
                        + "U");

                /* meta data length */
                result.append(",\n        /* meta data length */\n        " + currentRx.getMetaDataLength()
                        + "U").append(NEWLINE_WITH_ONE_TAB).append("},");
            }
            result.append("\n};");
            return result.toString();
        }
        return null;
    }

    /**
     * Header counterpart of printJ1939DcmConfiguredNodes; the size comes from the
     * J1939DCM_NB_OF_CONFIGURED_NODES macro printed by printJ1939DcmMacros.
     */
    public String printJ1939DcmConfiguredNodesDeclaration()
    {
        StringBuilder result = new StringBuilder();
        result.append("extern CONST(J1939Dcm_NodesInfoType, J1939DCM_CONST) J1939Dcm_ConfiguredNodes[" + "J1939DCM_NB_OF_CONFIGURED_NODES"
                + "];");
        
        return result.toString();
    }
    
    /**
     * Emitted without any condition, unlike the Tx table definition, which returns null when
     * completeTxList is empty.
     */
    public String printJ1939DcmTxPduIdsDeclaration()
    {
        StringBuilder result = new StringBuilder();
        result.append("extern CONST(J1939Dcm_TxPduType, J1939DCM_CONST) J1939Dcm_TxPduIds[J1939DCM_TX_SIZE];");
        
        return result.toString();
    }
    
    /**
     * Only emitted when Rx Pdus exist, the same condition under which printJ1939DcmRxPduIds
     * returns a table.
     */
    public String printJ1939DcmRxPduIdsDeclaration()
    {
        StringBuilder result = new StringBuilder();
        if(completeRxList.size() > 0)
        {
            result.append("extern CONST(J1939Dcm_RxPduType, J1939DCM_CONST) J1939Dcm_RxPduIds[J1939DCM_RX_SIZE];");
        }
        return result.toString();
    }
    
    /**
     * Uses the literal on-request list size, matching the definition from
     * printJ1939DcmSupportedDMs.
     */
    public String printJ1939DcmSupportedDMsDeclaration()
    {
        StringBuilder result = new StringBuilder();
        result.append("extern CONST(J1939Dcm_DMMessageType, J1939DCM_CONST) J1939Dcm_ConfiguredDMs[" + globaldmSupportedList.size() + "];");
    
        return result.toString();
    }
    
    public String printJ1939DcmSupportedRxDMsDeclaration()
    {
        StringBuilder result = new StringBuilder();
        if (globalrxdmSupportedList.size() > 0)
        {
            result.append("extern CONST(J1939Dcm_Rx_DMMessageType, J1939DCM_CONST) J1939Dcm_ConfiguredRxDMs["
                + globalrxdmSupportedList.size() + "];");
         }
        return result.toString();
    }
    
    public String printJ1939DcmBusTypesDeclaration()
    {
        StringBuilder result = new StringBuilder();
        if (globalrxdmSupportedList.size() > 0)
        {
            result.append("extern CONST(NetworkHandleType, J1939DCM_CONST) J1939Dcm_BusTypes[J1939DCM_NB_OF_GENERIC_COMMCHANNELS];");
        }
        return result.toString();
    }
    
    /**
     * Same condition as printJ1939DcmBusTypeMask, and likewise returns null rather than an empty
     * string when there are no received DMs.
     */
    public String printJ1939DcmBusTypeMaskDeclaration()
    {
        if (globalrxdmSupportedList.size() > 0)
        {
            StringBuilder result = new StringBuilder();
            result.append("extern CONST(uint16, J1939DCM_CONST) J1939Dcm_BusTypeMask;");
            return result.toString();
        }
        else
        {
            return null;
        }
    }
    
    /** Method description : This method generates the DTC filter table or its declaration
     * @param file
     *      "c" for the table definition, anything else for the declaration
     * @return
     *      <code>   returns a string based on passed .c or .h file declarations</code>
     */
    public String printJ1939DcmSelectDTCFilters(String file)
    {
        // Returns an empty string when no DTC filter exists. Any argument other than "c" selects
        // the extern declaration; a null argument would fail on equals. Rows follow
        // dtcFiltersList, whose positions are the specialIndex values printed in
        // J1939Dcm_ConfiguredDMs.
        StringBuilder result = new StringBuilder();
        if (dtcFiltersList.size() > 0)
        {
            if (file.equals("c"))
            {
                result.append("CONST(J1939Dcm_SetDTCFilterType, J1939DCM_CONST) J1939Dcm_SelectDTCFilters["
                        + dtcFiltersList.size() + "] =\n{\n");
                result.append("\t/*\tuint8 u8DTCStatusFilter,\t\tuint8 u8DTCKind; \t*/\n");

                for (DTCFilters currentFilter : dtcFiltersList)
                {
                    String alligMiddle = ",\t\t";
                    String alligEnd = "\t";
                    // Extra tabs keep the columns aligned: status filters without "PREVIOUSLY" get
                    // one more tab after them, and DTC kinds containing "ALL" get one more tab
                    // before the row comment.
                    if (!currentFilter.statusFilter.contains("PREVIOUSLY"))
                    {
                        alligMiddle = alligMiddle + "\t";
                    }
                    if (currentFilter.dTCKind.contains("ALL"))
                    {
                        alligEnd = alligEnd + "\t";
                    }

                    result.append("\t{\t" + currentFilter.statusFilter + alligMiddle + currentFilter.dTCKind
                            + alligEnd + " },\t/* filter settings for "
                            + currentFilter.dMNumber + " */");
                }
                result.append("\n};");
            }
            else
            {
                result.append("extern CONST(J1939Dcm_SetDTCFilterType, J1939DCM_CONST) J1939Dcm_SelectDTCFilters["
                        + dtcFiltersList.size() + "];");
            }
        }
        return result.toString();
    }
    
    /** Method description : This method prints define macros having constant values which are needed in J1939 Dcm
     * @return
     *      <code>String returns the macros string</code>
     */
    public String printJ1939DcmMacros()
    {
        // Prints the configuration macros. The cycle counts come from the main function period.
        // For example, a period of 0.25 gives 4 cycles per second,
        // J1939DCM_CYCLESTILLNEXTDM1_TRANMIT 3U and J1939DCM_CYCLESWAIT_HOLDSIGNAL 23U (6 * 4 -
        // 1). A confirmation timeout of 1.0 gives J1939DCM_TIMEOUTCYCLES_MAX 4U. Each int cast
        // truncates toward zero.
        StringBuilder retVal = new StringBuilder();
        float tCyclesPerSecond = 1.0F / dcmGeneral.getMainFuncPeriod();
        // The division is computed in floating point and then truncated, so a timeout of 0.9 with
        // a period of 0.25 gives 3, not 4.
        int tCycleTimeoutMonitor = (int) (dcmGeneral.getConfirmationTimeout() / dcmGeneral.getMainFuncPeriod());
        
        /* J1939DcmIfTxConfTimeout */
        if (true == J1939DcmGeneral.isNodeEnabled("J1939DcmIfTxConfTimeout"))
        {
            retVal.append("\n#if (defined J1939DCM_TIMEOUTCYCLES_MAX" + ")\n#error J1939DCM_TIMEOUTCYCLES_MAX already defined\n"
                    + "#endif\n#define J1939DCM_TIMEOUTCYCLES_MAX" + "\t\t\t"
                    + tCycleTimeoutMonitor + "U" + "\n");
        }

        /* SPN Version */
        if (true == J1939DcmGeneral.isNodeEnabled("J1939DcmSpnCmVersion"))
        {
            retVal.append(
                    "\n#if (defined J1939DCM_SPN_CMVERSION)" + "\n#error J1939DCM_SPN_CMVERSION already defined\n" + "#endif\n"
                    + "#define J1939DCM_SPN_CMVERSION" + "\t\t\t" + dcmGeneral.getSpnCmVersion() + "\n");
        }

        // TX_SIZE and RX_SIZE are the array sizes used by the Tx and Rx Pdu table definitions and
        // declarations, so they must match the lists those tables print.
        retVal.append("\n#if (defined J1939DCM_TX_SIZE)" + "\n#error J1939DCM_TX_SIZE already defined\n" + "#endif\n"
                + "#define J1939DCM_TX_SIZE" + "\t\t\t" + completeTxList.size() + "U" + "\n");

        retVal.append("\n#if (defined J1939DCM_RX_SIZE)" + "\n#error J1939DCM_RX_SIZE already defined\n" + "#endif\n"
                + "#define J1939DCM_RX_SIZE" + "\t\t\t" + completeRxList.size() + "U" + "\n");
        /* J1939DcmTpTxPdu */
        if (tpTxList.size() > 0)
        {
            // The TP size macro exists only when TP Pdus exist; with none only the STD_OFF switch
            // is printed.
            retVal.append("\n#if (defined J1939DCM_TP_TX_AVAILABLE)\n#error J1939DCM_TP_TX_AVAILABLE already defined\n"
                    + "#endif\n#define J1939DCM_TP_TX_AVAILABLE" + "\t\t\t" + "STD_ON"
                    + "\n");

            retVal.append("\n#if (defined J1939DCM_TP_TX_SIZE)" + "\n#error J1939DCM_TP_TX_SIZE already defined\n"
                    + "#endif\n" + "#define J1939DCM_TP_TX_SIZE" + "\t\t\t"
                    + tpTxList.size() + "U" + "\n");
        }
        else
        {
            retVal.append("\n#if (defined J1939DCM_TP_TX_AVAILABLE)\n#error J1939DCM_TP_TX_AVAILABLE already defined\n"
                    + "#endif\n#define J1939DCM_TP_TX_AVAILABLE" + "\t\t\t" + "STD_OFF"
                    + "\n");
        }

        retVal.append("\n#if (defined J1939DCM_NB_OF_CONFIGURED_DMS)"
                + "\n#error J1939DCM_NB_OF_CONFIGURED_DMS already defined\n"
                + "#endif\n#define J1939DCM_NB_OF_CONFIGURED_DMS" + "\t\t\t"
                + globaldmSupportedList.size() + "U" + "\n");


        if (ifTxList.size() > 0)
        {
            /* J1939_DCM_IFTX_ENABLED */
            retVal.append("\n#if (defined J1939DCM_IF_TX_AVAILABLE)\n#error J1939DCM_IF_TX_AVAILABLE already defined\n"
                        + "#endif\n#define J1939DCM_IF_TX_AVAILABLE" + "\t\t\t" + "STD_ON"
                        + "\n");
        }
        else
        {
            retVal.append("\n#if (defined J1939DCM_IF_TX_AVAILABLE)\n#error J1939DCM_IF_TX_AVAILABLE already defined\n"
                    + "#endif\n#define J1939DCM_IF_TX_AVAILABLE" + "\t\t\t" + "STD_OFF"
                    + "\n");
        }


        /* J1939DcmCommunicatonChannels */
        retVal.append("\n#if (defined J1939DCM_NB_OF_COMMCHANNELS)" + "\n#error J1939DCM_NB_OF_COMMCHANNELS already defined\n"
                + "#endif\n" + "#define J1939DCM_NB_OF_COMMCHANNELS" + "\t\t\t"
                + supportedChannelList.size() + "U" + "\n");
        /* write generic commchannel macro to file */
        retVal.append(
                "\n#if (defined " + "J1939DCM_NB_OF_GENERIC_COMMCHANNELS" + ")" + "\n#error " + "J1939DCM_NB_OF_GENERIC_COMMCHANNELS"
                + " already defined\n" + "#endif\n" + "#define " + "J1939DCM_NB_OF_GENERIC_COMMCHANNELS" + "\t\t\t"
                + genericChannelList.size() + "U" + "\n");
        /* NODES */
        retVal.append("\n#if (defined " + "J1939DCM_NB_OF_CONFIGURED_NODES" + ")" + "\n#error " + "J1939DCM_NB_OF_CONFIGURED_NODES"
                + " already defined\n" + "#endif\n" + "#define " + "J1939DCM_NB_OF_CONFIGURED_NODES" + "\t\t\t"
                + j1939DcmNodesList.size() + "U" + "\n");

        // Needs both a cyclic DM01 and the J1939DcmDM01Priority parameter, the same pair of
        // conditions that guards J1939DCM_DM01_PRIORITY at the end of this method.
        if (cyclicDmPresent && J1939DcmGeneral.isNodeEnabled("J1939DcmDM01Priority")) /* if cyclic message present */
        {
           /* J1939_DCM_CYCLESTILLNEXTDM1_TRANMIT */
            retVal.append(
                    "\n#if (defined J1939DCM_CYCLESTILLNEXTDM1_TRANMIT)" + "\n#error J1939DCM_CYCLESTILLNEXTDM1_TRANMIT already defined\n"
                    + "#endif\n" + "#define J1939DCM_CYCLESTILLNEXTDM1_TRANMIT" + "\t\t\t"
                    + (int) (tCyclesPerSecond - 1) + "U" + "\n");
        }

        /* cycles to wait for signalling hold signal */
        if (globalrxdmSupportedList.size() > 0)
        {
            /* J1939_DCM_CYCLESWAIT_HOLDSIGNAL */
            retVal.append(
                    "\n#if (defined J1939DCM_CYCLESWAIT_HOLDSIGNAL)" + "\n#error J1939DCM_CYCLESWAIT_HOLDSIGNAL already defined\n"
                    + "#endif\n" + "#define J1939DCM_CYCLESWAIT_HOLDSIGNAL" + "\t\t\t"
                    + (int) (6 * tCyclesPerSecond - 1) + "U" + "\n");
        }
        /* write the buffer sizes */
        for (BuffersAvailable currentBuffer : buffersTblList)
        {
            // Prints one size macro per registered buffer, so J1939DCM_DM01_BUFFER_SIZE exists
            // only when cyclicDmPresent was true during buffer computation.
            retVal.append("\n#if (defined " + currentBuffer.bufferSizeMacro + ")" + "\n#error "
                    + currentBuffer.bufferSizeMacro + " already defined\n" + "#endif\n" + "#define "
                    + currentBuffer.bufferSizeMacro + "\t\t\t" + currentBuffer.buffersize + "U"
                    + "\n");
        }

        /* J1939DcmMaxNbOfDTCTriggeredByDEM */
        if (true == J1939DcmGeneral.isNodeEnabled("J1939DcmMaxNbOfDTCTriggeredByDEM"))
        {
            retVal.append("\n#if (defined J1939DCM_MAX_NB_OF_DTC_TRIGGERED_BY_DEM" + ")\n"
                    + "#error J1939DCM_MAX_NB_OF_DTC_TRIGGERED_BY_DEM already defined\n"
                    + "#endif\n#define J1939DCM_MAX_NB_OF_DTC_TRIGGERED_BY_DEM" + "\t\t\t"
                    + dcmGeneral.getMaxNbOfDTCTriggByDEM() + "U" + "\n");
        }

        /* J1939DcmMaxDTCsPerMainFunction */
        if (true == J1939DcmGeneral.isNodeEnabled("J1939DcmMaxDTCsPerMainFunction"))
        {
            retVal.append("\n#if (defined J1939DCM_MAXDTCS_PER_MAINFUNCTION" + ")\n"
                    + "#error J1939DCM_MAXDTCS_PER_MAINFUNCTION already defined\n"
                    + "#endif\n#define J1939DCM_MAXDTCS_PER_MAINFUNCTION" + "\t\t\t"
                    + dcmGeneral.getMaxDTCsPerMainFunc() + "U" + "\n");
        }

        /* J1939DcmMaxFreezeFramesPerMainFunction */
        if (true == J1939DcmGeneral.isNodeEnabled("J1939DcmMaxFreezeFramesPerMainFunction"))
        {
            retVal.append("\n#if (defined J1939DCM_MAXFREEZEFRAME_PER_MAINFUNCTION" + ")\n"
                    + "#error J1939DCM_MAXFREEZEFRAME_PER_MAINFUNCTION already defined\n"
                    + "#endif\n#define J1939DCM_MAXFREEZEFRAME_PER_MAINFUNCTION" + "\t\t\t"
                    + dcmGeneral.getMaxFreezeFramesPerMainFunc() + "U" + "\n");
        }

        /* J1939DcmMaxRatiosPerMainFunction */
        if (true == J1939DcmGeneral.isNodeEnabled("J1939DcmMaxRatiosPerMainFunction"))
        {
            retVal.append("\n#if (defined J1939DCM_MAXRATIOS_PER_MAINFUNCTION" + ")\n"
                    + "#error J1939DCM_MAXRATIOS_PER_MAINFUNCTION already defined\n"
                    + "#endif\n#define J1939DCM_MAXRATIOS_PER_MAINFUNCTION" + "\t\t\t"
                    + dcmGeneral.getMaxRatiosPerMainFunc() + "U" + "\n");
        }

        /* Development Error Detect */
        if (true == dcmGeneral.getDevErrorDetect())
        {
            retVal.append("\n#if (defined J1939DCM_DEV_ERROR_DETECT" + ")\n#error J1939DCM_DEV_ERROR_DETECT already defined\n"
                    + "#endif\n#define J1939DCM_DEV_ERROR_DETECT" + "\t\t\t" + "STD_ON"
                    + "\n");
        }
        else
        {
            retVal.append("\n#if (defined J1939DCM_DEV_ERROR_DETECT" + ")\n#error J1939DCM_DEV_ERROR_DETECT already defined\n"
                    + "#endif\n#define J1939DCM_DEV_ERROR_DETECT" + "\t\t\t" + "STD_OFF"
                    + "\n");
        }

        /* Version Info */
        if (true == dcmGeneral.getVersionInfoApi())
        {
            retVal.append("\n#if (defined J1939DCM_VERSION_INFO_API" + ")\n#error J1939DCM_VERSION_INFO_API already defined\n"
                    + "#endif\n#define J1939DCM_VERSION_INFO_API" + "\t\t\t" + "STD_ON"
                    + "\n");
        }
        else
        {
            retVal.append("\n#if (defined J1939DCM_VERSION_INFO_API" + ")\n#error J1939DCM_VERSION_INFO_API already defined\n"
                    + "#endif\n#define J1939DCM_VERSION_INFO_API" + "\t\t\t" + "STD_OFF"
                    + "\n");
        }

        // isNodeEnabled is called on the class, so these parameter checks do not depend on the
        // dcmGeneral instance held here.
        if (cyclicDmPresent) /* if cyclic message present */
        {
            /* DM01 PRIORITY */
            if (true == J1939DcmGeneral.isNodeEnabled("J1939DcmDM01Priority"))
            {
                retVal.append("\n#if (defined J1939DCM_DM01_PRIORITY)\n#error J1939DCM_DM01_PRIORITY already defined\n"
                        + "#endif\n#define J1939DCM_DM01_PRIORITY" + "\t\t\t" + dcmGeneral.getDM01Priority()
                + "U" + "\n");
            }
        }
        return retVal.toString();
    }

    /** Method description : This method prints the include header files of the user's cfg
     * @return
     *      <code>	String returns string representation of user header defined macros</code>
     */
    public String printJ1939DcmHeaderFiles()
    {
        // Returns an empty string unless the header file parameter is enabled and non-empty.
        StringBuilder retVal = new StringBuilder("");
        /* Check for availability of J1939DcmHeaderFiles */
        if (true == J1939DcmGeneral.isNodeEnabled("J1939DcmHeaderFiles"))
        {
            String headerFiles = dcmGeneral.getHeaderFiles();
            if (null != headerFiles && headerFiles.length() > 0)
            {
                retVal.append("/* Include user header files */\n");
                // The whole configured value goes into one include directive between angle
                // brackets.
                retVal.append("\n#include <" + headerFiles + ">\t");
            }
        }
        return retVal.toString();
    }
    
    /** Method description : This method prints the symbolic name for corresponding to the tx pdu introduced
     * @return
     *      <code>String	returns the string of the Tx pdu's symbolic name</code>
     */
    public String printJ1939DcmTxSymbolicNames()
    {
        if (!completeTxList.isEmpty())
        {
            StringBuilder retVal = new StringBuilder();
            retVal.append("\n/* Print symbolic name for TXPduId */");
            for (J1939DcmTxInfo currentTx : completeTxList)
            {
                retVal.append("\n#if (defined J1939DcmConf_J1939DcmTxPdu_" + currentTx.getJ1939DcmTxPduShortName() + ")")
                        .append("\n#error J1939DcmConf_J1939DcmTxPdu_" + currentTx.getJ1939DcmTxPduShortName()
                                + " already defined\n").append("#endif\n#define J1939DcmConf_J1939DcmTxPdu_"
                                        + currentTx.getJ1939DcmTxPduShortName() + "\t\t\t"
                                        + " " + currentTx.getJ1939DcmTxPduId() + "U" + "\n");
            }
            return retVal.toString();
        }
        return null;
    }

    /** Method description : This method gets the msg length type for the buffer size introduced for the pdu's
     * @return
     *      <code>String returns the string description for the message length type in terms of uint8 or uint16 or uint32</code>
     */
    public String getJ1939DcmMsgLenType()
    {
        // Picks the smallest of 8, 16 or 32 bits whose range can hold bufferMaxSize: pow runs
        // through 2, 4 and 8, testing 16^pow, which is 256, 65536 and 2^32, and the bit count is
        // pow / 2 * 8. For example, a maximum of 255 gives "8", 300 gives "16" and 70000 gives
        // "32".
        int pow;
        StringBuilder j1939DcmMsgLenType = new StringBuilder();
        for (pow = 2; pow < 9; pow = pow + pow)
        {
            if (Math.pow(16, pow) > bufferMaxSize)
            {
                return j1939DcmMsgLenType.append(Integer.toString(pow / 2 * 8)).toString();
            }
        }
        // Any int is below 2^32, so the pow 8 step always returns first and this empty result is
        // not reached.
        return j1939DcmMsgLenType.toString();
    }

    /**
     * Wraps the chosen width into a C typedef, for example "typedef uint16 J1939Dcm_MsgLenType;"
     * when the largest buffer needs 16 bits.
     */
    public String printDiagMsgLength()
    {
        return "/* Length of diagnostic message (request, positive or negative response) */\n"
                + "typedef uint" + getJ1939DcmMsgLenType() + " J1939Dcm_MsgLenType;";
    }

    /**
     * Generates memory allocation macros for the DCM message type required to have DCM variables
     * with optimal length.
     */
    public String getMemAllocationMacro()
    {
        // Uses the same width selection as getJ1939DcmMsgLenType and prints two switches: 8 bits
        // sets the 8-bit macro on, 16 bits sets the 16-bit macro on, and 32 bits leaves both off.
        int pow;
        int dcmNbOfBits = 0;
        StringBuilder j1939DcmMsgLenType = new StringBuilder(
                "\n/* Macro for memory allocation of J1939Dcm_MsgLenType variables */\n");
        for (pow = 2; pow < 9; pow = pow + pow)
        {
            if (Math.pow(16, pow) > bufferMaxSize)
            {
                dcmNbOfBits = pow / 2 * 8;
                switch (dcmNbOfBits)
                {
                    case 8:
                        j1939DcmMsgLenType.append("\n#if (defined J1939DCM_MSG_LENGTH_8_BITS)"
                                + "\n#error J1939DCM_MSG_LENGTH_8_BITS already defined\n" + "#endif\n"
                                + "#define J1939DCM_MSG_LENGTH_8_BITS" + "\t\t\t" + "STD_ON"
                                + "\n\n#if (defined J1939DCM_MSG_LENGTH_16_BITS)"
                                + "\n#error J1939DCM_MSG_LENGTH_16_BITS already defined\n" + "#endif\n"
                                + "#define J1939DCM_MSG_LENGTH_16_BITS" + "\t\t\t"
                                + "STD_OFF" + "\n");
                        break;
                    case 16:
                        j1939DcmMsgLenType.append("\n#if (defined J1939DCM_MSG_LENGTH_8_BITS)"
                                + "\n#error J1939DCM_MSG_LENGTH_8_BITS already defined\n" + "#endif\n"
                                + "#define J1939DCM_MSG_LENGTH_8_BITS" + "\t\t\t" + "STD_OFF"
                                + "\n\n#if (defined J1939DCM_MSG_LENGTH_16_BITS)"
                                + "\n#error J1939DCM_MSG_LENGTH_16_BITS already defined\n" + "#endif\n"
                                + "#define J1939DCM_MSG_LENGTH_16_BITS" + "\t\t\t"
                                + "STD_ON" + "\n");
                        break;
                    // Reached for the 32-bit width, the only remaining result of the width
                    // selection.
                    default:
                        j1939DcmMsgLenType.append("\n#if (defined J1939DCM_MSG_LENGTH_8_BITS)"
                                + "\n#error J1939DCM_MSG_LENGTH_8_BITS already defined\n" + "#endif\n"
                                + "#define J1939DCM_MSG_LENGTH_8_BITS" + "\t\t\t" + "STD_OFF"
                                + "\n\n#if (defined J1939DCM_MSG_LENGTH_16_BITS)"
                                + "\n#error J1939DCM_MSG_LENGTH_16_BITS already defined\n" + "#endif\n"
                                + "#define J1939DCM_MSG_LENGTH_16_BITS" + "\t\t\t"
                                + "STD_OFF" + "\n");
                        break;
                }
                j1939DcmMsgLenType
                        .append("\n\n/*------------------- End Of Mem Allocation of J1939Dcm_MsgLenType variables ---------------------*/");
                return j1939DcmMsgLenType.toString();
            }
        }
        return j1939DcmMsgLenType.toString();
    }

    /**Converts integer to hexdecimal value.
     * @param value
     *            integer value
     * @param noofbytes
     *            no of bytes to be used to build hex value
     * @param suffix
     *             0 means No suffix Like 0x 1 means U After Hex value 2 means Capital X 0X
     * @return string representation of the hex value
     */
    private String intToHexConversion(int value, int noofbytes, int suffix)
    {
        // Builds "0x" followed by the value padded with leading zeros to noofbytes * 2 digits. It
        // walks the nibble positions from the highest down, printing "0" while the value is below
        // 16^ctr, then appends the full uppercase hex string and stops. For example, 5 with one
        // byte gives "0x05U", 0 gives "0x00U" and 0xFECA with two bytes gives "0xFECAU".
        String result = "0x";
        String suffixStr = "";
        int ctr;
        if (suffix == 2)
        {
            result = "0X";
        }
        // A value too large for the width only raises a message; the loop still prints every
        // digit, so 256 with one byte becomes "0x100U".
        if (value >= Math.pow(16, noofbytes * 2)) /* value does not fit into the given bytes */
        {
            j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.IMPROPER_CONVERSION(String.valueOf(value),
                    String.valueOf(noofbytes)));

        }
        for (ctr = (noofbytes * 2) - 1; ctr >= 0; ctr--) /* each nibble conversion */
        {
            if (value >= Math.pow(16, ctr)) /* when bigger nibble is found */
            {

                /* loop out the construct to obtain the required value */
                result = result + Integer.toHexString(value).toUpperCase();
                // Setting ctr to -1 ends the loop after the full hex string has been appended, so
                // no further padding is added.
                ctr = -1;
            }
            else
            {
                result = result + "0";
            }
        }
        /* override result based on the suffix parameter */
        if (suffix == 1)
        {
            suffixStr = "U";
        }
        return result + suffixStr;
    }

    /**
     * Get the EcuC PDU ID for the refernced PDUs
     * 
     * @param ecuCPdus
     *            Ecu C Pdu extractor
     * @param refcurrentTxPdu
     *            reference Pdu
     * @return EcuCPDU Id for the referenced Pdu
     */
    private int getEcuCPduId(EcuCPdusExtractor ecuCPdus, String refcurrentTxPdu)
    {
        /* ---- get Ecuc Pdus id for the referenced tx Pdus ------- start ---- */
        int ecucPduId = 0;
        // Searches the EcuC Pdu name list and returns the id at the same position of the parallel
        // id list. Without a match, or with a null extractor, 0 is returned. The not-configured
        // message is raised only when the matched entry's id is -1.
        if (null != ecuCPdus)
        {
            for (int index = 0; index < ecuCPdus.getEcucPduList().size(); index++)
            {
                /* get the ececPdu */
                String currentObject = ecuCPdus.getEcucPduList().get(index);
                /* get the corresponding Ecuc Id */
                int currEcucPduId = ecuCPdus.getEcucPduIdList().get(index);
                if (currentObject.equals(refcurrentTxPdu))
                {
                    ecucPduId = currEcucPduId;
                    break;
                }

            }
            if (ecucPduId == -1)
            {
                j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.ECUCPDUID_NOT_CONFIGURED(refcurrentTxPdu));
            }
            return ecucPduId;
        }
        return ecucPduId;
        /* ---- get Ecuc Pdus id for the referenced tx Pdus ------- end ---- */
    }

}
