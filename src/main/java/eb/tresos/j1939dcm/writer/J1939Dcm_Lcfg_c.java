/*
 * Builds the text of J1939Dcm_Lcfg.c: banner and includes, the header-file text from the DCM node,
 * then definitions placed in memory sections that are opened and closed through J1939Dcm_MemMap.h
 * for 8-bit, unspecified, 16-bit and 32-bit constants. Each section's content comes from a print
 * method of the DCM node reached through the context's data extractor, and the optional blocks
 * (bus types, Tx and Rx PDU IDs, bus type mask) are skipped when their method returns null. The
 * link-time signature value from the context goes last, inside the 32-bit section.
 */
package eb.tresos.j1939dcm.writer;

import eb.tresos.j1939dcm.generators.J1939DcmGenContext;

public class J1939Dcm_Lcfg_c
{

  protected static String nl;

  /**
   * Same separator hand-off as the other writers: static nl is set, the instance is built so NL
   * captures it, then nl is reset; synchronized so concurrent callers do not interleave.
   */
  public static synchronized J1939Dcm_Lcfg_c create(String lineSeparator)
  {
    nl = lineSeparator;

    J1939Dcm_Lcfg_c result = new J1939Dcm_Lcfg_c();

    nl = null;

    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
      : nl;

  protected final String TEXT_1 = "/**"
      + NL
      + " * \\file"
      + NL
      + " *"
      + NL
      + " * \\brief AUTOSAR J1939Dcm"
      + NL
      + " *"
      + NL
      + " * This file contains the implementation of the AUTOSAR"
      + NL
      + " * module J1939Dcm."
      + NL
      + " *"
      + NL
      + " * \\version 1.1.14"
      + NL
      + " *"
      + NL
      + " * \\author Example Vendor Corp, 00000 Sampletown, Exampleland"
      + NL
      + " *"
      + NL
      + " * Copyright 2005 - 2024 Example Vendor Corp"
      + NL
      + " * All rights exclusively reserved for Example Vendor Corp,"
      + NL
      + " * unless expressly agreed to otherwise."
      + NL
      + " */"
      + NL
      + ""
      + NL
      + "#include <J1939Dcm_Lcfg.h> /* Include own header file */"
      + NL
      + "#include <Dem.h>";
  protected final String TEXT_2 = NL;
  /**
   * Opens the 8-bit constant section; TEXT_5 closes it and opens the unspecified section, so
   * anything written between them lands among the 8-bit constants.
   */
  protected final String TEXT_3 = NL + "#define  J1939DCM_START_SEC_CONST_8" + NL + "#include <J1939Dcm_MemMap.h>"
      + NL + NL;
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = NL + NL + "#define  J1939DCM_STOP_SEC_CONST_8" + NL + "#include <J1939Dcm_MemMap.h>" + NL
      + "" + NL + "#define  J1939DCM_START_SEC_CONST_UNSPECIFIED" + NL + "#include <J1939Dcm_MemMap.h>" + NL;
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = NL;
  protected final String TEXT_8 = NL;
  protected final String TEXT_9 = NL;
  protected final String TEXT_10 = NL;
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = NL;
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = NL;
  protected final String TEXT_16 = NL + NL + "#define  J1939DCM_STOP_SEC_CONST_UNSPECIFIED" + NL + "#include <J1939Dcm_MemMap.h>" + NL;
  protected final String TEXT_17 = NL + "#define  J1939DCM_START_SEC_CONST_16" + NL + "#include <J1939Dcm_MemMap.h>" + NL;
  protected final String TEXT_18 = NL;
  protected final String TEXT_19 = NL + "#define  J1939DCM_STOP_SEC_CONST_16" + NL + "#include <J1939Dcm_MemMap.h>";
  protected final String TEXT_20 = NL + NL + "#define J1939DCM_START_SEC_CONST_32" + NL + "#include <J1939Dcm_MemMap.h>" + NL;
  protected final String TEXT_21 = NL;
  protected final String TEXT_22 = NL + NL + "#define  J1939DCM_STOP_SEC_CONST_32" + NL + "#include <J1939Dcm_MemMap.h>" + NL
      + "" + NL + "/* End of J1939Dcm_Lcfg.c generated file - Successful! */";
  protected final String TEXT_23 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);

    final J1939DcmGenContext jCxt = (J1939DcmGenContext) argument;

    stringBuffer.append(TEXT_2);
    stringBuffer
        .append(jCxt.getdataExtractor().getDcmNode()
            .printJ1939DcmHeaderFiles());
    stringBuffer.append(TEXT_3);
    final String printJ1939DcmBusTypes = jCxt
        .getdataExtractor().getDcmNode()
        .printJ1939DcmBusTypes();
    // Bus types are written into the 8-bit section only when non-null, and the method is called a
    // second time for the appended text, so it has to return the same text on both calls.
    if(printJ1939DcmBusTypes != null) {
      stringBuffer.append(TEXT_4);
      stringBuffer
          .append(jCxt.getdataExtractor().getDcmNode()
              .printJ1939DcmBusTypes());
    }
    // Tx and Rx PDU ID texts are fetched here but appended later inside the unspecified section,
    // each framed by its own line breaks and left out entirely when null.
    final String printJ1939DcmTxPduIds = jCxt
        .getdataExtractor().getDcmNode()
        .printJ1939DcmTxPduIds();
    final String printJ1939DcmRxPduIds = jCxt
        .getdataExtractor().getDcmNode()
        .printJ1939DcmRxPduIds();
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    stringBuffer
        .append(jCxt.getdataExtractor().getDcmNode()
            .printJ1939DcmConfiguredNodes());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(TEXT_8);
    // The argument "c" is passed here, while J1939Dcm_Lcfg_h passes "d" to the same method.
    stringBuffer.append(jCxt.getdataExtractor().getDcmNode()
        .printJ1939DcmSelectDTCFilters("c"));
    stringBuffer.append(TEXT_9);
    if(printJ1939DcmTxPduIds != null) {
      stringBuffer.append(TEXT_10);
      stringBuffer.append(printJ1939DcmTxPduIds);
      stringBuffer.append(TEXT_11);
    }
    if(printJ1939DcmRxPduIds != null) {
      stringBuffer.append(TEXT_12);
      stringBuffer.append(printJ1939DcmRxPduIds);
      stringBuffer.append(TEXT_13);
    }
    stringBuffer.append(TEXT_14);
    stringBuffer
        .append(jCxt.getdataExtractor().getDcmNode()
            .printJ1939DcmSupportedDMs());
    stringBuffer.append(TEXT_15);
    stringBuffer
        .append(jCxt.getdataExtractor().getDcmNode()
            .printJ1939DcmSupportedRxDMs());
    stringBuffer.append(TEXT_16);
    final String printJ1939DcmBusTypeMask = jCxt
        .getdataExtractor().getDcmNode()
        .printJ1939DcmBusTypeMask();
    // The 16-bit section is opened and closed only around a non-null bus type mask, so without a
    // mask no empty CONST_16 section is emitted.
    if(printJ1939DcmBusTypeMask != null) {
      stringBuffer.append(TEXT_17);
      stringBuffer.append(TEXT_18);
      stringBuffer
          .append(jCxt.getdataExtractor().getDcmNode()
              .printJ1939DcmBusTypeMask());
      stringBuffer.append(TEXT_19);
    }
    // The 32-bit section is always emitted and holds the link-time signature value; TEXT_22 closes
    // it and adds the end-of-file marker comment.
    stringBuffer.append(TEXT_20);
    stringBuffer.append(TEXT_21);
    stringBuffer.append(jCxt.getLinkTimeSignatureValue());
    stringBuffer.append(TEXT_22);
    stringBuffer.append(TEXT_23);
    return stringBuffer.toString();
  }
}
