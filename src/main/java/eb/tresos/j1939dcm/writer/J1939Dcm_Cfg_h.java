/*
 * Builds the text of J1939Dcm_Cfg.h: banner, include guard and Std_Types include, then the
 * pre-compile and public-info signature macros, the PbcfgM support macro, and the DCM node's Tx
 * symbolic names, available DMs, module macros and memory allocation macro, each separated by line
 * breaks, ending with #endif. create hands the line separator to the instance, and since all TEXT
 * constants are built from NL during construction they carry that separator.
 */
package eb.tresos.j1939dcm.writer;

import eb.tresos.j1939dcm.generators.J1939DcmGenContext;
import eb.tresos.j1939dcm.model.OutputHelper;

public class J1939Dcm_Cfg_h
{

  protected static String nl;

  /**
   * Stores the separator in static nl only while the constructor runs, where NL reads it, then
   * resets it to null so a later plain new falls back to line.separator; synchronized keeps two
   * concurrent callers from swapping separators.
   */
  public static synchronized J1939Dcm_Cfg_h create(String lineSeparator)
  {
    nl = lineSeparator;

    J1939Dcm_Cfg_h result = new J1939Dcm_Cfg_h();

    nl = null;

    return result;
  }

  /**
   * Declared ahead of the TEXT constants because their initializers concatenate NL and instance
   * fields are initialized top to bottom.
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
      + "#ifndef  J1939DCM_CFG_H"
      + NL
      + "#define  J1939DCM_CFG_H"
      + NL
      + ""
      + NL
      + "#include <Std_Types.h>" + NL;
  /**
   * Ends with the macro name and tabs but no value: generate appends the signature right after it
   * and TEXT_3 opens with the U suffix, so a signature of 1234 gives the line #define
   * J1939DCM_CFG_SIGNATURE followed by two tabs and 1234U.
   */
  protected final String TEXT_2 = NL + NL + "/** \\brief Compile time verification value */" + NL
      + "#if (defined J1939DCM_CFG_SIGNATURE)" + NL + "#error J1939DCM_CFG_SIGNATURE already defined!"
      + NL + "#endif /* #if( defined J1939DCM_CFG_SIGNATURE)*/" + NL
      + "#define J1939DCM_CFG_SIGNATURE\t\t";
  protected final String TEXT_3 = "U" + NL + "" + NL
      + "/** \\brief Compile time Published information verfication value */" + NL
      + "#if (defined J1939DCM_PUBLIC_INFO_SIGNATURE)" + NL
      + "#error J1939DCM_PUBLIC_INFO_SIGNATURE already defined!" + NL
      + "#endif /* #if( defined J1939DCM_PUBLIC_INFO_SIGNATURE)*/" + NL
      + "#define J1939DCM_PUBLIC_INFO_SIGNATURE\t";
  protected final String TEXT_4 = "U" + NL;
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = NL;
  protected final String TEXT_8 = NL + "  ";
  protected final String TEXT_9 = NL;
  protected final String TEXT_10 = NL;
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = NL + NL + NL + "#endif  /* End of J1939Dcm_Cfg.h generated file - Successful! */";
  protected final String TEXT_13 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);

    final J1939DcmGenContext jCxt = (J1939DcmGenContext) argument;

    stringBuffer.append(TEXT_2);
    stringBuffer.append(jCxt.getPreCompileSignature());
    stringBuffer.append(TEXT_3);
    stringBuffer.append(jCxt.getPublicInfoSignature());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    // The macro name, the value from the data extractor, a description and the separator go to
    // OutputHelper.defineMacro, and its returned text is appended unchanged.
    stringBuffer.append(OutputHelper.defineMacro("J1939DCM_PBCFGM_SUPPORT_ENABLED", jCxt
        .getdataExtractor().getJ1939DcmPbcfgM_Support(),
         "This macro specifies if the J1939Dcm is referenced by the PbcfgM module.", NL));
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    // The symbolic-name block and its two-space indented line break (TEXT_8) are written only when
    // the node returns text; a null result leaves out both.
    if(
       (jCxt.getdataExtractor().getDcmNode()
           .printJ1939DcmTxSymbolicNames() != null)
         ) {
      stringBuffer.append(TEXT_8);
      stringBuffer
          .append(jCxt.getdataExtractor().getDcmNode()
              .printJ1939DcmTxSymbolicNames());
    }
    stringBuffer.append(TEXT_9);
    stringBuffer.append(jCxt.getdataExtractor().getDcmNode()
        .printJ1939DcmAvailableDMs());
    stringBuffer.append(TEXT_10);
    stringBuffer
        .append(jCxt.getdataExtractor().getDcmNode()
            .printJ1939DcmMacros());
    stringBuffer.append(TEXT_11);
    stringBuffer
        .append(jCxt.getdataExtractor().getDcmNode()
            .getMemAllocationMacro());
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    return stringBuffer.toString();
  }
}
