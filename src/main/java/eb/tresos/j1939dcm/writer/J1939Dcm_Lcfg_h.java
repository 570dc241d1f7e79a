/*
 * Builds the text of J1939Dcm_Lcfg.h, the declaration counterpart of J1939Dcm_Lcfg_c: banner,
 * include guard, the ComStack_Types.h, J1939Dcm.h and J1939Dcm_internal.h includes, then
 * declarations from the DCM node in the same 8-bit, unspecified, 16-bit and 32-bit memory
 * sections, ending with the link-time signature declaration and #endif. TEXT_1 already opens the
 * 8-bit section, so the first content written falls inside it. Optional blocks are left out when
 * their print method returns null.
 */
package eb.tresos.j1939dcm.writer;

import eb.tresos.j1939dcm.generators.J1939DcmGenContext;

public class J1939Dcm_Lcfg_h
{

  protected static String nl;

  /**
   * The static nl holds the separator only during construction, where NL reads it, and is reset
   * afterwards; synchronized so a concurrent create cannot overwrite it mid-construction.
   */
  public static synchronized J1939Dcm_Lcfg_h create(String lineSeparator)
  {
    nl = lineSeparator;

    J1939Dcm_Lcfg_h result = new J1939Dcm_Lcfg_h();

    nl = null;

    return result;
  }

  /**
   * Falls back to the system line.separator whenever nl is null, which is the case for any
   * instance made with new outside create.
   */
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
      + ""
      + NL
      + "#ifndef  J1939DCM_LCFG_H"
      + NL
      + "#define  J1939DCM_LCFG_H"
      + NL
      + ""
      + NL
      + "#include <ComStack_Types.h>"
      + NL
      + "#include <J1939Dcm.h>"
      + NL
      + "#include <J1939Dcm_internal.h>"
      + NL
      + ""
      + NL
      + "#define  J1939DCM_START_SEC_CONST_8"
      + NL
      + "#include <J1939Dcm_MemMap.h>" + NL + NL;
  protected final String TEXT_2 = NL;
  protected final String TEXT_3 = NL + NL + "#define  J1939DCM_STOP_SEC_CONST_8" + NL + "#include <J1939Dcm_MemMap.h>" + NL
      + "" + NL + "#define  J1939DCM_START_SEC_CONST_UNSPECIFIED" + NL + "#include <J1939Dcm_MemMap.h>" + NL;
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = NL;
  protected final String TEXT_8 = NL;
  protected final String TEXT_9 = NL;
  protected final String TEXT_10 = NL + NL + "#define  J1939DCM_STOP_SEC_CONST_UNSPECIFIED" + NL + "#include <J1939Dcm_MemMap.h>" + NL;
  protected final String TEXT_11 = NL + "#define  J1939DCM_START_SEC_CONST_16" + NL + "#include <J1939Dcm_MemMap.h>" + NL;
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = NL + NL + "#define  J1939DCM_STOP_SEC_CONST_16" + NL + "#include <J1939Dcm_MemMap.h>";
  protected final String TEXT_14 = NL + NL + "#define J1939DCM_START_SEC_CONST_32" + NL + "#include <J1939Dcm_MemMap.h>" + NL;
  protected final String TEXT_15 = NL;
  protected final String TEXT_16 = NL + NL + "#define  J1939DCM_STOP_SEC_CONST_32" + NL + "#include <J1939Dcm_MemMap.h>" + NL
      + "" + NL + "#endif /* End of J1939Dcm_Lcfg.h generated file - Successful! */";
  protected final String TEXT_17 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);

    final J1939DcmGenContext jCxt = (J1939DcmGenContext) argument;

    final String printJ1939DcmBusTypesDeclaration = jCxt
        .getdataExtractor().getDcmNode()
        .printJ1939DcmBusTypesDeclaration();
    // The bus types declaration goes into the 8-bit section only when non-null, with the method
    // called again for the appended text; TEXT_3 then closes that section whether or not anything
    // was written.
    if(printJ1939DcmBusTypesDeclaration != null) {
      stringBuffer.append(TEXT_2);
      stringBuffer
          .append(jCxt.getdataExtractor().getDcmNode()
              .printJ1939DcmBusTypesDeclaration());
    }
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    stringBuffer
        .append(jCxt.getdataExtractor().getDcmNode()
            .printJ1939DcmConfiguredNodesDeclaration());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(jCxt.getdataExtractor().getDcmNode()
        .printJ1939DcmSelectDTCFilters("d"));
    stringBuffer.append(TEXT_6);
    // Unlike the Rx declaration below, this is appended without a null check, and
    // StringBuffer.append writes a null String as the letters null, so this method has to return
    // text.
    stringBuffer
        .append(jCxt.getdataExtractor().getDcmNode()
            .printJ1939DcmTxPduIdsDeclaration());
    final String printJ1939DcmRxPduIdsDeclaration = jCxt
        .getdataExtractor().getDcmNode()
        .printJ1939DcmRxPduIdsDeclaration();
    // The Rx declaration and its leading line break are skipped together when the method returns
    // null.
    if(printJ1939DcmRxPduIdsDeclaration != null) {
      stringBuffer.append(TEXT_7);
      stringBuffer.append(printJ1939DcmRxPduIdsDeclaration);
    }
    stringBuffer.append(TEXT_8);
    stringBuffer
        .append(jCxt.getdataExtractor().getDcmNode()
            .printJ1939DcmSupportedDMsDeclaration());
    stringBuffer.append(TEXT_9);
    stringBuffer
        .append(jCxt.getdataExtractor().getDcmNode()
            .printJ1939DcmSupportedRxDMsDeclaration());
    stringBuffer.append(TEXT_10);
    final String printJ1939DcmBusTypeMaskDeclaration = jCxt
        .getdataExtractor().getDcmNode()
        .printJ1939DcmBusTypeMaskDeclaration();
    // The CONST_16 section and the mask declaration are emitted only together; TEXT_13 closes the
    // section right after the declaration.
    if(printJ1939DcmBusTypeMaskDeclaration != null) {
      stringBuffer.append(TEXT_11);
      stringBuffer.append(TEXT_12);
      stringBuffer
          .append(jCxt.getdataExtractor().getDcmNode()
              .printJ1939DcmBusTypeMaskDeclaration());
      stringBuffer.append(TEXT_13);
    }
    // Opens the 32-bit section for the text from decleareLinkTimeSignature; TEXT_16 closes it and
    // ends the include guard with #endif.
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(jCxt.decleareLinkTimeSignature());
    stringBuffer.append(TEXT_16);
    stringBuffer.append(TEXT_17);
    return stringBuffer.toString();
  }
}
