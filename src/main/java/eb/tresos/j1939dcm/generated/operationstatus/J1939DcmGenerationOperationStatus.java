/*
 * Defines the status codes and status objects that the J1939Dcm generator reports. The static
 * block first registers a resource bundle. It then registers each code with
 * OperationStatusRegistry under a name, an id "J1939Dcm_n" and a severity, and stores the returned
 * string in the matching CODE_ constant. Java runs that block before any static method of the
 * class, so the factory methods always see filled constants. Each static factory method wraps one
 * code and its message arguments into a new status. The nested factory instead builds a status
 * from a bare code, looking its severity up in the registry.
 */
package eb.tresos.j1939dcm.generated.operationstatus;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.IOperationStatusFactory;
import dreisoft.tresos.lib2.util.ResourceHandler;
import dreisoft.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

public class J1939DcmGenerationOperationStatus extends APIOperationStatus
{
   public static final String CODEPREFIX = "J1939Dcm";

   /**
    * Each CODE_ field is a blank final assigned exactly once in the static block. The string it
    * holds is whatever register returns, and that string is later the key passed to the status
    * constructors and to getSeverity.
    */
   public static final String CODE_FOUND_DOUBLE_DM01_MESSAGE;

   public static final String CODE_FOUND_UNUSED_DMX_SUPPORT;

   public static final String CODE_FOUND_WRONG_COMMON_BUFFER_SIZE_11_DM20;

   public static final String CODE_FOUND_WRONG_COMMON_BUFFER_SIZE_8_DM20;

   public static final String CODE_FOUND_WRONG_COMMON_BUFFER_SIZE_DM01;

   public static final String CODE_REFERENCED_IPDU_MUST_BE_TX;

   public static final String CODE_DEFAULT_METADATALENGTH;

   public static final String CODE_IMPROPER_CONVERSION;

   public static final String CODE_PDUR_NOT_CONFIGURED;

   public static final String CODE_CONFIG_DOES_NOT_EXIST;

   public static final String CODE_FAILED_TO_OPEN_OUTFILE_FILE;

   public static final String CODE_ECUC_NOT_CONFIGURED;

   public static final String CODE_ECUCPDUID_NOT_CONFIGURED;

   public static final String CODE_J1939RM_USER_NOT_CONFIGURED;

   public static final String CODE_DEFAULT_RX_METADATALENGTH;

   static
   {
      // The bundle is registered under "J1939DcmGenerationOperationStatus", the same name
      // getResourceBundleName returns.
      ResourceHandler.registerResourceBundle("J1939DcmGenerationOperationStatus",
              "eb.tresos.j1939dcm.generated.resources.J1939DcmOperationStatus",
              J1939DcmGenerationOperationStatus.class.getClassLoader());
      // Each call passes this class, the code name, an id numbered in declaration order, and a
      // severity. Every code here uses severity 4 except IMPROPER_CONVERSION.
      CODE_FOUND_DOUBLE_DM01_MESSAGE = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "FOUND_DOUBLE_DM01_MESSAGE", "J1939Dcm_1", 4);
      CODE_FOUND_UNUSED_DMX_SUPPORT = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "FOUND_UNUSED_DMX_SUPPORT", "J1939Dcm_2", 4);
      CODE_FOUND_WRONG_COMMON_BUFFER_SIZE_11_DM20 = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "FOUND_WRONG_COMMON_BUFFER_SIZE_11_DM20", "J1939Dcm_3", 4);
      CODE_FOUND_WRONG_COMMON_BUFFER_SIZE_8_DM20 = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "FOUND_WRONG_COMMON_BUFFER_SIZE_8_DM20", "J1939Dcm_4", 4);
      CODE_FOUND_WRONG_COMMON_BUFFER_SIZE_DM01 = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "FOUND_WRONG_COMMON_BUFFER_SIZE_DM01", "J1939Dcm_5", 4);
      CODE_REFERENCED_IPDU_MUST_BE_TX = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "REFERENCED_IPDU_MUST_BE_TX", "J1939Dcm_6", 4);
      CODE_DEFAULT_METADATALENGTH = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "DEFAULT_METADATALENGTH", "J1939Dcm_7", 4);
      // This is the only code registered with severity 2, and the IMPROPER_CONVERSION method below
      // also passes 2, so both creation paths agree.
      CODE_IMPROPER_CONVERSION = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "IMPROPER_CONVERSION", "J1939Dcm_8", 2);
      CODE_PDUR_NOT_CONFIGURED = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "PDUR_NOT_CONFIGURED", "J1939Dcm_9", 4);
      CODE_CONFIG_DOES_NOT_EXIST = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "CONFIG_DOES_NOT_EXIST", "J1939Dcm_10", 4);
      CODE_FAILED_TO_OPEN_OUTFILE_FILE = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "FAILED_TO_OPEN_OUTFILE_FILE", "J1939Dcm_11", 4);
      CODE_ECUC_NOT_CONFIGURED = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "ECUC_NOT_CONFIGURED", "J1939Dcm_12", 4);
      CODE_ECUCPDUID_NOT_CONFIGURED = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "ECUCPDUID_NOT_CONFIGURED", "J1939Dcm_13", 4);
      CODE_J1939RM_USER_NOT_CONFIGURED = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "J1939RM_USER_NOT_CONFIGURED", "J1939Dcm_14", 4);
      CODE_DEFAULT_RX_METADATALENGTH = OperationStatusRegistry.register(J1939DcmGenerationOperationStatus.class, "DEFAULT_RX_METADATALENGTH", "J1939Dcm_15", 4);
   }

   /**
    * Builds statuses from a code alone. Neither newStatus hard-codes a severity: each asks the
    * registry for the one stored by the static block. Both always pass userStatus false.
    */
   public static class J1939DcmGenerationOperationStatusFactory implements IOperationStatusFactory<J1939DcmGenerationOperationStatus>
   {

      public J1939DcmGenerationOperationStatus newStatus(String code, Object[] params)
      {
         // An unregistered code gets whatever severity getSeverity returns for it; no check is
         // made here.
         return new J1939DcmGenerationOperationStatus(code, OperationStatusRegistry.getSeverity(J1939DcmGenerationOperationStatus.class, code), params, false);
      }

      public J1939DcmGenerationOperationStatus newStatus(String code, Object[] params, Date timestamp)
      {
         // Same as the other newStatus, but keeps the supplied timestamp instead of using the
         // superclass default.
         return new J1939DcmGenerationOperationStatus(code, OperationStatusRegistry.getSeverity(J1939DcmGenerationOperationStatus.class, code), params, false, timestamp);
      }

      public Class<J1939DcmGenerationOperationStatus> getOperationStatusClass()
      {
         return J1939DcmGenerationOperationStatus.class;
      }

   }

   /**
    * Used by every static method below and by the factory's first newStatus; the superclass stores
    * code, severity, parameters and flag.
    */
   protected J1939DcmGenerationOperationStatus(String code, int severity, Object[] parameters, boolean userStatus)
   {
      super(code, severity, parameters, userStatus);
   }

   /**
    * The only public constructor, and the only one that accepts a timestamp.
    */
   public J1939DcmGenerationOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp)
   {
      super(code, severity, parameters, userStatus, timestamp);
   }

   /**
    * Must stay equal to the name registered in the static block.
    */
   @Override
   public String getResourceBundleName()
   {
      return "J1939DcmGenerationOperationStatus";
   }

   /**
    * Each static method passes its severity as a literal that matches the value given to register.
    * Changing a severity therefore means editing both places, or statuses made here and through
    * the factory will differ. Arguments go into the parameter array in declaration order.
    */
   public static final J1939DcmGenerationOperationStatus FOUND_DOUBLE_DM01_MESSAGE(String node)
   {
      return new J1939DcmGenerationOperationStatus(CODE_FOUND_DOUBLE_DM01_MESSAGE, 4, new Object[]{ node }, false);
   }

   public static final J1939DcmGenerationOperationStatus FOUND_UNUSED_DMX_SUPPORT(String dmxSupport)
   {
      return new J1939DcmGenerationOperationStatus(CODE_FOUND_UNUSED_DMX_SUPPORT, 4, new Object[]{ dmxSupport }, false);
   }

   public static final J1939DcmGenerationOperationStatus FOUND_WRONG_COMMON_BUFFER_SIZE_11_DM20(String commonBufferSize)
   {
      return new J1939DcmGenerationOperationStatus(CODE_FOUND_WRONG_COMMON_BUFFER_SIZE_11_DM20, 4, new Object[]{ commonBufferSize }, false);
   }

   public static final J1939DcmGenerationOperationStatus FOUND_WRONG_COMMON_BUFFER_SIZE_8_DM20(String commonBufferSize)
   {
      return new J1939DcmGenerationOperationStatus(CODE_FOUND_WRONG_COMMON_BUFFER_SIZE_8_DM20, 4, new Object[]{ commonBufferSize }, false);
   }

   public static final J1939DcmGenerationOperationStatus FOUND_WRONG_COMMON_BUFFER_SIZE_DM01(String commonBufferSize)
   {
      return new J1939DcmGenerationOperationStatus(CODE_FOUND_WRONG_COMMON_BUFFER_SIZE_DM01, 4, new Object[]{ commonBufferSize }, false);
   }

   /**
    * The only method with four parameters, stored in the order txPdu, dm, node, reference.
    */
   public static final J1939DcmGenerationOperationStatus REFERENCED_IPDU_MUST_BE_TX(String txPdu, String dm, String node, String reference)
   {
      return new J1939DcmGenerationOperationStatus(CODE_REFERENCED_IPDU_MUST_BE_TX, 4, new Object[]{ txPdu, dm, node, reference }, false);
   }

   public static final J1939DcmGenerationOperationStatus DEFAULT_METADATALENGTH(String txPdu, String parameter)
   {
      return new J1939DcmGenerationOperationStatus(CODE_DEFAULT_METADATALENGTH, 4, new Object[]{ txPdu, parameter }, false);
   }

   /**
    * Severity 2, matching its registration; every other method passes 4.
    */
   public static final J1939DcmGenerationOperationStatus IMPROPER_CONVERSION(String number, String value)
   {
      return new J1939DcmGenerationOperationStatus(CODE_IMPROPER_CONVERSION, 2, new Object[]{ number, value }, false);
   }

   public static final J1939DcmGenerationOperationStatus PDUR_NOT_CONFIGURED(String configuration)
   {
      return new J1939DcmGenerationOperationStatus(CODE_PDUR_NOT_CONFIGURED, 4, new Object[]{ configuration }, false);
   }

   public static final J1939DcmGenerationOperationStatus CONFIG_DOES_NOT_EXIST(String configuration)
   {
      return new J1939DcmGenerationOperationStatus(CODE_CONFIG_DOES_NOT_EXIST, 4, new Object[]{ configuration }, false);
   }

   public static final J1939DcmGenerationOperationStatus FAILED_TO_OPEN_OUTFILE_FILE(String message)
   {
      return new J1939DcmGenerationOperationStatus(CODE_FAILED_TO_OPEN_OUTFILE_FILE, 4, new Object[]{ message }, false);
   }

   /**
    * EcuCPdusExtractor calls this with "Pdu" when its PDU collection has no Pdu child list.
    */
   public static final J1939DcmGenerationOperationStatus ECUC_NOT_CONFIGURED(String configuration)
   {
      return new J1939DcmGenerationOperationStatus(CODE_ECUC_NOT_CONFIGURED, 4, new Object[]{ configuration }, false);
   }

   public static final J1939DcmGenerationOperationStatus ECUCPDUID_NOT_CONFIGURED(String configuration)
   {
      return new J1939DcmGenerationOperationStatus(CODE_ECUCPDUID_NOT_CONFIGURED, 4, new Object[]{ configuration }, false);
   }

   public static final J1939DcmGenerationOperationStatus J1939RM_USER_NOT_CONFIGURED(String configuration)
   {
      return new J1939DcmGenerationOperationStatus(CODE_J1939RM_USER_NOT_CONFIGURED, 4, new Object[]{ configuration }, false);
   }

   /**
    * Mirrors DEFAULT_METADATALENGTH, taking an Rx PDU name instead of a Tx one.
    */
   public static final J1939DcmGenerationOperationStatus DEFAULT_RX_METADATALENGTH(String rxPdu, String parameter)
   {
      return new J1939DcmGenerationOperationStatus(CODE_DEFAULT_RX_METADATALENGTH, 4, new Object[]{ rxPdu, parameter }, false);
   }

}
