/*
 * Builds the text of the C header J1939Dcm_CfgTypes.h: a fixed comment banner and include guard,
 * then the diagnostic message length text from the DCM node of the context's data extractor, then
 * the closing #endif. Instances come from create, so every line break uses the separator chosen
 * there.
 */
package eb.tresos.j1939dcm.writer;

import eb.tresos.j1939dcm.generators.J1939DcmGenContext;

public class J1939Dcm_CfgTypes_h
{

  protected static String nl;

  /**
   * Hands the separator to the NL field initializer through the static nl and clears it right
   * after construction; being synchronized, two concurrent calls cannot pick up each other's
   * separator.
   */
  public static synchronized J1939Dcm_CfgTypes_h create(String lineSeparator)
  {
    nl = lineSeparator;

    J1939Dcm_CfgTypes_h result = new J1939Dcm_CfgTypes_h();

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
      + "#ifndef  J1939DCM_CFGTYPES_H"
      + NL
      + "#define  J1939DCM_CFGTYPES_H" + NL;
  protected final String TEXT_2 = NL;
  protected final String TEXT_3 = NL + NL + "#endif  /* End of J1939Dcm_CfgTypes.h generated file - Successful! */" + NL;
  protected final String TEXT_4 = NL;

  /**
   * The argument must be a J1939DcmGenContext, since any other type throws ClassCastException at
   * the cast, and a null argument fails at the first getdataExtractor call.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);

    final J1939DcmGenContext jCxt = (J1939DcmGenContext) argument;

    stringBuffer.append(TEXT_2);
    stringBuffer
        .append(jCxt.getdataExtractor().getDcmNode()
            .printDiagMsgLength());
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
