/*
 * Reads the J1939DcmGeneral container into fields that callers read through getters. Mandatory
 * parameters are read directly. Each optional parameter is read only if it exists, and its key is
 * then added to the static dataSet. An absent optional parameter keeps its Java default, so
 * isNodeEnabled is the only way to tell "absent" from a real 0 or null. Because dataSet is static
 * and cleared on each construction, isNodeEnabled always reflects the most recently built
 * instance; building a second one wipes the keys of the first.
 */
package eb.tresos.j1939dcm.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import java.util.HashSet;
import java.util.Set;

public class J1939DcmGeneral {

  private int dcmComBufSize;
  private int dcmDM01BufSize;
  // Optional
  private int dcmDM01Priority;
  private String dcmSpnCmVersion;
  private boolean dcmDevErrorDetect;
  private float dcmMainFuncPeriod;
  // Optional
  private float dcmConfirmationTimeout;
  private int dcmMaxDTCsPerMainFunc;
  private int dcmMaxFreezeFramesPerMainFunc;
  private int dcmMaxRatiosPerMainFunc;
  private boolean dcmVersionInfoApi;
  private String dcmHeaderFiles;
  private int dcmMaxNbOfDTCTriggByDEM;
  /**
   * Static, read through isNodeEnabled; it holds the keys of the container the latest instance
   * read.
   */
  private static Set<String> dataSet = new HashSet<String>();

  public J1939DcmGeneral(DCtxt j1939general) {
    initJ1939DcmGeneral(j1939general);
  }

  private void initJ1939DcmGeneral(DCtxt j1939general) {

    // Keys of an earlier generation would write macros of parameters removed since.
    dataSet.clear();

    // Mandatory parameters are read without an isExisting check and never enter dataSet. For
    // example, isNodeEnabled("J1939DcmCommonBufferSize") is false even though the value is set.
    this.dcmComBufSize = (int) j1939general.var.getInt("J1939DcmCommonBufferSize");

    // Pattern for every optional parameter: record the key, then read the value. If
    // J1939DcmDM01Priority is absent, getDM01Priority returns 0 and
    // isNodeEnabled("J1939DcmDM01Priority") is false.
    if (j1939general.isExisting("J1939DcmDM01BufferSize")) {
      dataSet.add("J1939DcmDM01BufferSize");
      this.dcmDM01BufSize = (int) j1939general.var.getInt("J1939DcmDM01BufferSize");
    }

    if (j1939general.isExisting("J1939DcmDM01Priority")) {
      dataSet.add("J1939DcmDM01Priority");
      this.dcmDM01Priority = (int) j1939general.var.getInt("J1939DcmDM01Priority");
    }

    this.dcmDevErrorDetect = j1939general.var.getBool("J1939DcmDevErrorDetect");
    this.dcmMainFuncPeriod = (float) j1939general.var.getFloat("J1939DcmMainFunctionPeriod");


    // When absent, getConfirmationTimeout returns 0.0f.
    if (j1939general.isExisting("J1939DcmIfTxConfTimeout")) {
      dataSet.add("J1939DcmIfTxConfTimeout");
      this.dcmConfirmationTimeout = (float) j1939general.var.getFloat("J1939DcmIfTxConfTimeout");
    }

    // When absent, getSpnCmVersion returns null; the same holds for getHeaderFiles.
    if (j1939general.isExisting("J1939DcmSpnCmVersion")) {
      dataSet.add("J1939DcmSpnCmVersion");
      this.dcmSpnCmVersion = j1939general.var.get("J1939DcmSpnCmVersion").var.getValue();
    }

    if (j1939general.isExisting("J1939DcmMaxDTCsPerMainFunction")) {
      dataSet.add("J1939DcmMaxDTCsPerMainFunction");
      this.dcmMaxDTCsPerMainFunc = (int) j1939general.var.getInt("J1939DcmMaxDTCsPerMainFunction");
    }

    if (j1939general.isExisting("J1939DcmMaxFreezeFramesPerMainFunction")) {
      dataSet.add("J1939DcmMaxFreezeFramesPerMainFunction");
      this.dcmMaxFreezeFramesPerMainFunc = (int) j1939general.var.getInt("J1939DcmMaxFreezeFramesPerMainFunction");
    }

    if (j1939general.isExisting("J1939DcmMaxRatiosPerMainFunction")) {
      dataSet.add("J1939DcmMaxRatiosPerMainFunction");
      this.dcmMaxRatiosPerMainFunc = (int) j1939general.var.getInt("J1939DcmMaxRatiosPerMainFunction");
    }

    this.dcmVersionInfoApi = j1939general.var.getBool("J1939DcmVersionInfoApi");

    if (j1939general.isExisting("J1939DcmHeaderFiles")) {
      dataSet.add("J1939DcmHeaderFiles");
      this.dcmHeaderFiles = j1939general.var.getValue("J1939DcmHeaderFiles");
    }

    if (j1939general.isExisting("J1939DcmMaxNbOfDTCTriggeredByDEM")) {
      dataSet.add("J1939DcmMaxNbOfDTCTriggeredByDEM");
      this.dcmMaxNbOfDTCTriggByDEM = (int) j1939general.var.getInt("J1939DcmMaxNbOfDTCTriggeredByDEM");
    }

  }

  /**
   * Static, so it answers for whichever instance was constructed last. Keys must match the
   * parameter names exactly.
   */
  public static boolean isNodeEnabled(String key) {
    return dataSet.contains(key);
  }

  public int getCommonBufferSize() {
    return this.dcmComBufSize;
  }

  public int getDM01BufSize() {
    return this.dcmDM01BufSize;
  }

  public int getDM01Priority() {
    return this.dcmDM01Priority;
  }

  public String getSpnCmVersion() {
    return this.dcmSpnCmVersion;
  }

  public boolean getDevErrorDetect() {
    return this.dcmDevErrorDetect;
  }

  public float getMainFuncPeriod() {
    return this.dcmMainFuncPeriod;
  }

  public float getConfirmationTimeout() {
    return this.dcmConfirmationTimeout;
  }

  public int getMaxDTCsPerMainFunc() {
    return this.dcmMaxDTCsPerMainFunc;
  }

  public int getMaxFreezeFramesPerMainFunc() {
    return this.dcmMaxFreezeFramesPerMainFunc;
  }

  public int getMaxRatiosPerMainFunc() {
    return this.dcmMaxRatiosPerMainFunc;
  }

  public boolean getVersionInfoApi() {
    return this.dcmVersionInfoApi;
  }

  public String getHeaderFiles() {
    return this.dcmHeaderFiles;
  }

  public int getMaxNbOfDTCTriggByDEM() {
    return this.dcmMaxNbOfDTCTriggByDEM;
  }
}
