/*
 * Generates the test model as it is and with small text replacements, then checks the reported
 * messages and the text of the generated header and source files. Each Generation writes a new
 * temporary model and generates into an "out" folder beside it, so the two tests share no output.
 */
package eb.tresos.j1939dcm.generators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * The generate job as the host runs it.
 */
public class J1939DcmGeneratorTest {

    @Test
    public void generateWritesTheNodesAndDmsOfTheModel() throws Exception {
        // With no replacements the model is generated unchanged, and the empty message list below
        // is the baseline the other tests compare against.
        Generation generation = new Generation();

        assertEquals(List.of(), generation.messages());
        assertTrue(generation.file("include/J1939Dcm_Cfg.h").contains("#define J1939DCM_NB_OF_CONFIGURED_NODES\t\t\t2U"));
        /* NmNodeId, preferred address, DM1Idx, first and last DM, first and last channel */
        assertEquals(List.of("3U,128U,0U,0U,1U,0U,0U", "5U,129U,255U,2U,3U,1U,2U"),
                generation.rows("src/J1939Dcm_Lcfg.c", "J1939Dcm_ConfiguredNodes"));
        /* function, PGN and channel index of each on-request DM */
        List<String> dms = generation.rows("src/J1939Dcm_Lcfg.c", "J1939Dcm_ConfiguredDMs").stream()
                .map(row -> row.split(",")).map(v -> v[0] + "," + v[1] + "," + v[3]).collect(Collectors.toList());
        // Each DM row is cut at its commas and only values 0, 1 and 3 are kept, so the TxInfo and
        // SpecialInfo columns do not affect this check.
        assertEquals(List.of("&J1939Dcm_ReportDTC_RequestProcessing,0xFECAU,0x00U",
                "&J1939Dcm_DM05_RequestProcessing,0xFECEU,0x00U",
                "&J1939Dcm_ReportDTC_RequestProcessing,0xFECBU,0x02U",
                "&J1939Dcm_ReportDTC_RequestProcessing,0xFED4U,0x01U"), dms);
        assertTrue(generation.file("include/J1939Dcm_Cfg.h").contains("#define J1939DCM_PBCFGM_SUPPORT_ENABLED STD_ON"));

        // Generation.model asserts that the model contains "ASPath:/J1939Dcm<", so this check
        // fails at once if that reference text changes.
        Generation notReferenced = new Generation("ASPath:/J1939Dcm<", "ASPath:/J1939Nm<");
        assertTrue(notReferenced.file("include/J1939Dcm_Cfg.h").contains("#define J1939DCM_PBCFGM_SUPPORT_ENABLED STD_OFF"));
    }

    @Test
    public void problemIsReportedWithItsTextFromTheBundle() throws Exception {
        // The common buffer goes from 64 to 7, and codes 4 and 5 are then both expected, in that
        // order.
        Generation generation = new Generation("<J1939DcmCommonBufferSize configclass=\"PreCompile\">64<",
                "<J1939DcmCommonBufferSize configclass=\"PreCompile\">7<");

        assertEquals(List.of("J1939Dcm_4 J1939DcmCommonBufferSize must be at least 8.",
                "J1939Dcm_5 J1939DcmCommonBufferSize must be at least 8 when DM01 is supported."), generation.messages());
        // The numeric severity of the first message is compared as the context stores it.
        assertEquals(4, generation.context.getMessages().get(0).getSeverity());
    }
}
