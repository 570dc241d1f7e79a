package eb.tresos.j1939dcm.pdur;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.j1939dcm.generated.operationstatus.J1939DcmGenerationOperationStatus;
import eb.tresos.j1939dcm.generators.J1939DcmGenContext;

import java.util.ArrayList;
import java.util.List;

/**
 * This class maintains source pdu refs, destination pdu refs and
 * corresponding pdur SourcePduHandleIds
 *
 */

public class PduRSrcPduRefsExtractor {
    
    /**
     * To store source pdus.
     */
    private List<String> pduRSrcPduList            = new ArrayList<>();

    /**
     * To store destination pdus corresponding to source pdus.
     */
    private List<List<String>> pduRDestPduList         = new ArrayList<>();

    /**
     * To store source pdu handle ID
     */
    private List<Integer> pduRSourcePduHandleId       = new ArrayList<>();

    /**
     * To store variable of J1939DcmGenContext
     */
    private J1939DcmGenContext j1939dcmGenContext;

    /**
     * To get all source pdu refs, destination pdu refs and corresponding pdur
     * SourcePduHandleIds
     *
     * @param J1939DcmGenContext j1939dcmGenCxt
     * @param DCtxt              pduRDCtxt
     */
    public PduRSrcPduRefsExtractor(J1939DcmGenContext j1939dcmGenCxt, DCtxt pduRDCtxt) {
        // The same literal is used both to look up routing paths and in the message reported when
        // a routing table has none.
        String pduRRoutingPathContainer = "PduRRoutingPath";
        j1939dcmGenContext = j1939dcmGenCxt;
        DCtxt pduRConfigSet = pduRDCtxt.ctr.get("PduRRoutingTables");

        if(pduRConfigSet.getChildren("PduRRoutingTable") != null) {
            for(DCtxt currtRoutTbl : pduRConfigSet.getChildren("PduRRoutingTable")) {
                if(currtRoutTbl.getChildren(pduRRoutingPathContainer) != null) {
                    for(DCtxt currRoutPath : currtRoutTbl.getChildren(pduRRoutingPathContainer)) {
                        // The handle ID is read for every routing path, but it is stored only when
                        // the source reference resolves below.
                        DCtxt srcPdu = currRoutPath.ctr.get("PduRSrcPdu");
                        DCtxt pduRef = srcPdu.ref.getRef("PduRSrcPduRef");
                        int pduRSrcPduHandleId = (int) srcPdu.var.getInt("PduRSourcePduHandleId");
                        // The three lists are filled together, so index i in each refers to the
                        // same routing path. Paths without a source reference add to none of them,
                        // so i counts only the paths that resolved.
                        if(pduRef != null) {
                            pduRSrcPduList.add(pduRef.getShortName());
                            pduRSourcePduHandleId.add(pduRSrcPduHandleId);
                            // This always appends exactly one destination list, which keeps
                            // pduRDestPduList aligned with the source names and handle IDs.
                            getAllDestPduInfo(currRoutPath);
                        } else {
                            // The path is reported by the name of its PduRSrcPdu container, and
                            // processing moves on to the next path.
                            j1939dcmGenContext
                                .addMessage(J1939DcmGenerationOperationStatus.PDUR_NOT_CONFIGURED(
                                    currRoutPath.ctr.get("PduRSrcPdu").getName()));
                        }
                    }
                } else {
                    j1939dcmGenContext
                        .addMessage(J1939DcmGenerationOperationStatus.PDUR_NOT_CONFIGURED("PduRRoutingPath"));
                }
            }
        } else {
            j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.PDUR_NOT_CONFIGURED("PduRRoutingTable"));
        }
    }

    /**
     * To get source pdu refs.
     *
     * @return List<String> pduRSrcPduList
     */
    public List<String> getPduRSrcPduList() {
        // The internal list itself is returned, so changes made by the caller change this
        // extractor's state.
        return pduRSrcPduList;
    }

    /**
     * To get source pdu handle id
     *
     * @return List<Integer> pduRSourcePduHandleId
     */
    public List<Integer> getPduRSourcePduHandleId() {
        return pduRSourcePduHandleId;
    }

    /**
     * To get destination pdu refs.
     *
     * @param int i
     * @return List<String> pduRDestPduList
     */

    public List<String> getPduRDestPduList(int i) {
        // Index i matches the position in getPduRSrcPduList(). An index at or beyond that list's
        // size throws IndexOutOfBoundsException.
        return pduRDestPduList.get(i);
    }

    /**
     * This method is used to get all destination pdu refs
     *
     * @param DCtxt routPath
     */

    private void getAllDestPduInfo(DCtxt routPath) {
        List<String> destShortNameList = new ArrayList<>();

        if(routPath.getChildren("PduRDestPdu") != null) {
            for(DCtxt currtDestPdu : routPath.getChildren("PduRDestPdu")) {
                DCtxt pduRef = currtDestPdu.ref.getRef("PduRDestPduRef");
                // Destinations whose reference does not resolve are skipped, so the list can be
                // shorter than the number of PduRDestPdu entries.
                if(pduRef != null) {
                    destShortNameList.add(pduRef.getShortName());
                } else {
                    j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.PDUR_NOT_CONFIGURED("PduRDestPduRef"));
                }
            }
        } else {
            j1939dcmGenContext.addMessage(J1939DcmGenerationOperationStatus.PDUR_NOT_CONFIGURED("PduRDestPdu"));
        }
        // The list is added even when it is empty or PduRDestPdu is absent, so the index alignment
        // still holds.
        pduRDestPduList.add(destShortNameList);
    }
}
