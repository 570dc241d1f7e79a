/*
 * Checks the rules behind the generated tables and macros by generating variations of the test
 * model, each given as pairs of a text and its replacement. Generation.model asserts that each
 * replaced text occurs in the model, so a pair that no longer matches fails before any generation.
 * Tables are read through rows, which strips comments and blanks, so values are compared as
 * strings such as "4U". Each Generation writes into a new temporary folder, so the tests do not
 * depend on one another.
 */
package eb.tresos.j1939dcm.generators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import eb.tresos.j1939dcm.dataextract.J1939DcmGeneral;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * The rules of the data extraction in J1939DcmNode and its helpers, through the generate job on
 * variations of the test model.
 */
public class J1939DcmNodeTest {

    private static final String CFG_H = "include/J1939Dcm_Cfg.h";
    private static final String LCFG_C = "src/J1939Dcm_Lcfg.c";

    /** Column i of each row of a table */
    private static List<String> column(Generation generation, String table, int i) throws Exception {
        // Splitting a row at commas gives its values in order, and an i past the last value throws
        // ArrayIndexOutOfBoundsException.
        return generation.rows(LCFG_C, table).stream().map(row -> row.split(",")[i]).collect(Collectors.toList());
    }

    @Test
    public void pduReferencesFillThePduTables() throws Exception {
        Generation generation = new Generation();

        /* PduR handle, J1939Dcm Pdu id, meta data length; TP Pdus first, then IF */
        assertEquals(List.of("0U,1U,4U", "2U,3U,4U", "1U,2U,4U"), generation.rows(LCFG_C, "J1939Dcm_TxPduIds"));
        assertEquals(List.of("3U,0U,4U"), generation.rows(LCFG_C, "J1939Dcm_RxPduIds"));
        // TX_SIZE 3 and RX_SIZE 1 equal the row counts of J1939Dcm_TxPduIds and J1939Dcm_RxPduIds
        // asserted just above.
        assertTrue(generation.file(CFG_H).contains("#define J1939DCM_TX_SIZE\t\t\t3U"));
        assertTrue(generation.file(CFG_H).contains("#define J1939DCM_RX_SIZE\t\t\t1U"));
        assertTrue(generation.file(CFG_H).contains("#define J1939DcmConf_J1939DcmTxPdu_TxDm05_0\t\t\t 2U"));
        /* TxInfo: TP (bit 7) or IF, and the index in J1939Dcm_TxPduIds */
        assertEquals(List.of("0x80U", "0x02U", "0x81U", "0xFFU"), column(generation, "J1939Dcm_ConfiguredDMs", 2));
        assertEquals(List.of("0xDF00U,0x00U,0x00U"), generation.rows(LCFG_C, "J1939Dcm_ConfiguredRxDMs"));
    }

    /**
     * The pairs are applied in order, each to the result of the one before: DM01 becomes SWAP,
     * DM13 becomes DM01, and SWAP becomes DM13, which swaps the two names through a placeholder.
     */
    @Test
    public void dm1IdxLeavesOutDm13ListedBeforeDm01() throws Exception {
        /* node 0 lists DM13, DM05, DM01: its DMs in J1939Dcm_ConfiguredDMs are DM05, DM01 */
        Generation generation = new Generation("J1939DCM_DM01_SUPPORT", "SWAP", "J1939DCM_DM13_SUPPORT",
                "J1939DCM_DM01_SUPPORT", "SWAP", "J1939DCM_DM13_SUPPORT");

        // In the base model node 0 has DM1Idx 0, and here it is 1: DM13 takes no entry in
        // J1939Dcm_ConfiguredDMs, so DM01 comes second, after DM05.
        assertEquals("3U,128U,1U,0U,1U,0U,0U", generation.rows(LCFG_C, "J1939Dcm_ConfiguredNodes").get(0));
    }

    @Test
    public void removedOptionalParameterLeavesNoMacroInTheNextGeneration() throws Exception {
        // The expected text ends in "\n", so a longer value such as 10 would not match.
        assertTrue(new Generation().file(CFG_H).contains("#define J1939DCM_SPN_CMVERSION\t\t\t1\n"));
        assertTrue(J1939DcmGeneral.isNodeEnabled("J1939DcmDM01BufferSize"));

        // Replacing the whole element with an empty text removes the parameter from the model, and
        // this second generation runs after the first one in the same test.
        Generation generation = new Generation("<J1939DcmSpnCmVersion configclass=\"PreCompile\">1</J1939DcmSpnCmVersion>", "");
        assertFalse(generation.file(CFG_H).contains("J1939DCM_SPN_CMVERSION"));
    }

    @Test
    public void missingPduRIsReportedAndTheFilesAreWritten() throws Exception {
        // With the module attribute changed, no configuration carries module PduR, so code 10 is
        // expected, then one code 6 message for each referenced Pdu.
        Generation generation = new Generation("<PduR module=\"PduR\">", "<PduR module=\"Other\">");

        String notRouted = " is not routed: it must be referenced by PduRouter (PduRSrcPduRef).";
        assertEquals(List.of("J1939Dcm_10 There is no PduR configuration.",
                "J1939Dcm_6 Pdu Pdu_Dm01_Tx of DM01 in node Node_0" + notRouted,
                "J1939Dcm_6 Pdu Pdu_Dm02_Tx of DM02 in node Node_1" + notRouted,
                "J1939Dcm_6 Pdu Pdu_Dm05_Tx of DM05 in node Node_0" + notRouted,
                "J1939Dcm_6 Pdu Pdu_Dm13_Rx of DM13 in node Node_0" + notRouted), generation.messages());
        // TX_SIZE falls to 0, yet J1939Dcm_ConfiguredDMs still has 4 entries: the files are
        // written even though problems were reported.
        assertTrue(generation.file(CFG_H).contains("#define J1939DCM_TX_SIZE\t\t\t0U"));
        assertTrue(generation.file(LCFG_C).contains("J1939Dcm_ConfiguredDMs[4]"));
    }

    @Test
    public void metaDataLengthFollowsTheMetaDataItems() throws Exception {
        String priority = "<Item_0><MetaDataItemType>PRIORITY_8</MetaDataItemType></Item_0>";
        String target = "<Item_1><MetaDataItemType>TARGET_ADDRESS_16</MetaDataItemType></Item_1>";
        // Removing the PRIORITY_8 item lowers the first two Tx lengths from 4 to 2, and removing
        // TARGET_ADDRESS_16 as well lowers them to 1, while the third row keeps 4.
        assertEquals(List.of("2U", "2U", "4U"), column(new Generation(priority, ""), "J1939Dcm_TxPduIds", 2));
        assertEquals(List.of("1U", "1U", "4U"), column(new Generation(priority, "", target, ""), "J1939Dcm_TxPduIds", 2));

        // Every SOURCE_ADDRESS_16 becomes CAN_ID_32, so the two Pdus that need a source address
        // get code 7 and all three lengths fall back to 4.
        Generation wrongAddress = new Generation("SOURCE_ADDRESS_16", "CAN_ID_32");
        String configure = " gets the default meta data length 4: configure ";
        assertEquals(List.of("J1939Dcm_7 Tx Pdu TxDm01_0" + configure + "[SOURCE_ADDRESS_16] of its EcuC Pdu.",
                "J1939Dcm_7 Tx Pdu TxDm02_1" + configure + "[SOURCE_ADDRESS_16] of its EcuC Pdu."), wrongAddress.messages());
        assertEquals(List.of("4U", "4U", "4U"), column(wrongAddress, "J1939Dcm_TxPduIds", 2));

        /* DM05 and DM13 need one CAN_ID_32 item */
        Generation wrongCanId = new Generation("CAN_ID_32", "SOURCE_ADDRESS_16");
        // The reverse replacement affects the DM05 Tx Pdu, reported with code 7, and the DM13 Rx
        // Pdu, reported with code 15, and the Rx row keeps length 4.
        assertEquals(List.of("J1939Dcm_7 Tx Pdu TxDm05_0" + configure + "CAN_ID_32 of its EcuC Pdu.",
                "J1939Dcm_15 Rx Pdu RxDm13_0" + configure + "CAN_ID_32 of its EcuC Pdu."), wrongCanId.messages());
        assertEquals(List.of("3U,0U,4U"), wrongCanId.rows(LCFG_C, "J1939Dcm_RxPduIds"));
    }

    @Test
    public void configurationChecksOnlyReport() throws Exception {
        // DM02 and DM12 of node 1 both become DM01, so the node lists DM01 twice.
        Generation doubleDm01 = new Generation("J1939DCM_DM02_SUPPORT", "J1939DCM_DM01_SUPPORT",
                "J1939DCM_DM12_SUPPORT", "J1939DCM_DM01_SUPPORT");
        assertEquals(List.of("J1939Dcm_1 Node Node_1 supports DM01 more than once; only its first DM01 is used."),
                doubleDm01.messages());
        // Node 1 had DM1Idx 255 in the base model, and now its first DM01 sits at index 2.
        assertEquals("5U,129U,2U,2U,3U,1U,2U", doubleDm01.rows(LCFG_C, "J1939Dcm_ConfiguredNodes").get(1));

        // Replacing DM12 with DM07 gives a code 2 message, and DM07 stays STD_OFF.
        Generation unsupported = new Generation("J1939DCM_DM12_SUPPORT", "J1939DCM_DM07_SUPPORT");
        assertEquals(List.of("J1939Dcm_2 The diagnostic message J1939DCM_DM07_SUPPORT is not supported and stays off."),
                unsupported.messages());
        assertTrue(unsupported.file(CFG_H).contains("#define J1939DCM_DM07_AVAILABLE\t\t\t STD_OFF"));

        /* a common buffer below 8 is in J1939DcmGeneratorTest */
        Generation dm20 = new Generation("J1939DCM_DM12_SUPPORT", "J1939DCM_DM20_SUPPORT",
                "<J1939DcmCommonBufferSize configclass=\"PreCompile\">64<", "<J1939DcmCommonBufferSize configclass=\"PreCompile\">10<");
        // A buffer of 10 is at least 8, so only the DM20 rule fails, which needs 11, and codes 4
        // and 5 do not appear.
        assertEquals(List.of("J1939Dcm_3 J1939DcmCommonBufferSize must be at least 11 when DM20 is supported."),
                dm20.messages());

        // Pointing the routing reference at Pdu_Bus leaves Pdu_Dm05_Tx unreferenced, so only that
        // Pdu is reported.
        Generation notRouted = new Generation("<PduRSrcPduRef>ASPath:/EcuC/EcucPduCollection/Pdu/Pdu_Dm05_Tx<",
                "<PduRSrcPduRef>ASPath:/EcuC/EcucPduCollection/Pdu/Pdu_Bus<");
        assertEquals(List.of("J1939Dcm_6 Pdu Pdu_Dm05_Tx of DM05 in node Node_0 is not routed: it must be referenced by "
                + "PduRouter (PduRSrcPduRef)."), notRouted.messages());
        // The row "1U,2U,4U" of the base table drops out, leaving the two TP rows.
        assertEquals(List.of("0U,1U,4U", "2U,3U,4U"), notRouted.rows(LCFG_C, "J1939Dcm_TxPduIds"));
    }

    @Test
    public void unwritableOutputPathIsReportedForEachFile() throws Exception {
        /* the output folder is the model file itself */
        Generation generation = new Generation(Generation.model(), "model.xml");

        // A file cannot be opened as a folder, so each of the four generated files fails and gives
        // one message.
        assertEquals(4, generation.messages().size());
        for (String message : generation.messages()) {
            assertTrue(message, message.startsWith("J1939Dcm_11 The output file cannot be written: "));
        }

        /* a full disk: the failed write is reported and its file is closed */
        Path model = Generation.model();
        // Only J1939Dcm_Cfg.h is made a symbolic link to /dev/full, so writing it fails with
        // ENOSPC and exactly one message is expected.
        Path cfgH = Files.createDirectories(model.resolveSibling("out/include")).resolve("J1939Dcm_Cfg.h");
        Files.createSymbolicLink(cfgH, Path.of("/dev/full"));
        assertEquals(List.of("J1939Dcm_11 The output file cannot be written: No space left on device"),
                new Generation(model, "out").messages());
        // /proc/self/fd lists the JVM's open descriptors, and any descriptor whose canonical path
        // is /dev/full would be the failed file still open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals("/dev/full", fd.getCanonicalPath());
        }
    }

    @Test
    public void dtcFiltersAreNumberedInDmOrderAmongTheDmsThatAreOn() throws Exception {
        Generation generation = new Generation();
        // Three filter rows exist, and the SpecialInfo values 0, 1 and 2 of DM01, DM02 and DM12
        // follow the same order, while DM05 has 0xFF.
        assertEquals(List.of("DEM_J1939DTC_ACTIVE,DEM_DTC_KIND_ALL_DTCS", "DEM_J1939DTC_PREVIOUSLY_ACTIVE,DEM_DTC_KIND_ALL_DTCS",
                "DEM_J1939DTC_ACTIVE,DEM_DTC_KIND_EMISSION_REL_DTCS"), generation.rows(LCFG_C, "J1939Dcm_SelectDTCFilters"));
        /* SpecialInfo of DM01, DM05, DM02, DM12 */
        assertEquals(List.of("0x00U", "0xFFU", "0x01U", "0x02U"), column(generation, "J1939Dcm_ConfiguredDMs", 4));

        /* a discarded DM01 is off: no filter, and the nodes have no DM1Idx */
        Generation discarded = new Generation("<J1939DcmDmxSupport>J1939DCM_DM01_SUPPORT</J1939DcmDmxSupport>",
                "<J1939DcmDmxSupport>J1939DCM_DM01_SUPPORT</J1939DcmDmxSupport><J1939DcmDiscardDM>true</J1939DcmDiscardDM>");
        // With DM01 discarded it gets 0xFF, and DM02 and DM12 move down to filters 0 and 1.
        assertEquals(List.of("0xFFU", "0xFFU", "0x00U", "0x01U"), column(discarded, "J1939Dcm_ConfiguredDMs", 4));
        // These node rows have six values instead of seven because the DM1Idx column is left out.
        assertEquals(List.of("3U,128U,0U,1U,0U,0U", "5U,129U,2U,3U,1U,2U"), discarded.rows(LCFG_C, "J1939Dcm_ConfiguredNodes"));
        // The declaration in the header shrinks to the two remaining filters.
        assertTrue(discarded.file("include/J1939Dcm_Lcfg.h").contains("J1939Dcm_SelectDTCFilters[2];"));
    }

    @Test
    public void busTypeMaskHasTheBitsOfChannelsBelow16WhenRxDmsExist() throws Exception {
        // 0x12 has bits 1 and 4 set. Moving Can_1 from channel 1 to channel 16 drops bit 1,
        // because 16 is not below 16, which leaves 0x10.
        assertTrue(new Generation().file(LCFG_C).contains("J1939Dcm_BusTypeMask = 0x12;"));
        assertTrue(new Generation("<Can_1><ComMChannelId>1<", "<Can_1><ComMChannelId>16<").file(LCFG_C)
                .contains("J1939Dcm_BusTypeMask = 0x10;"));

        // DM13 is the only Rx DM of the base model, so replacing it with DM11 leaves none, and the
        // mask is absent from both files.
        Generation noRxDm = new Generation("J1939DCM_DM13_SUPPORT", "J1939DCM_DM11_SUPPORT");
        assertFalse(noRxDm.file(LCFG_C).contains("J1939Dcm_BusTypeMask"));
        assertFalse(noRxDm.file("include/J1939Dcm_Lcfg.h").contains("J1939Dcm_BusTypeMask"));
    }

    @Test
    public void msgLenTypeIsWideEnoughForTheLargestBuffer() throws Exception {
        // Each case gives a DM01 buffer size, the expected uint width, and the expected 8-bit and
        // 16-bit macro values: 128 gives uint8, 256 gives uint16, and 70000 gives uint32 with both
        // macros off.
        String[][] cases = { { "128", "8", "STD_ON", "STD_OFF" }, { "256", "16", "STD_OFF", "STD_ON" },
                { "70000", "32", "STD_OFF", "STD_OFF" } };
        for (String[] c : cases) {
            Generation generation = new Generation("<J1939DcmDM01BufferSize configclass=\"PreCompile\">128<",
                    "<J1939DcmDM01BufferSize configclass=\"PreCompile\">" + c[0] + "<");
            assertTrue(c[0], generation.file("include/J1939Dcm_CfgTypes.h").contains("typedef uint" + c[1] + " J1939Dcm_MsgLenType;"));
            // The trailing "\n" makes the match exact, so STD_ON cannot match as the prefix of a
            // longer value.
            assertTrue(c[0], generation.file(CFG_H).contains("#define J1939DCM_MSG_LENGTH_8_BITS\t\t\t" + c[2] + "\n"));
            assertTrue(c[0], generation.file(CFG_H).contains("#define J1939DCM_MSG_LENGTH_16_BITS\t\t\t" + c[3] + "\n"));
        }
    }
}
