/*
 * Maps the names of the DM support constants, DM01 through DM57, to their DM numbers as integers.
 * Each constant carries its number as a decimal string. getDMXValue resolves a trimmed constant
 * name through valueOf, fills a shared static map from every constant on first use, and parses the
 * stored string. The map holds nothing beyond the constants' own values, keyed by constant, so a
 * lookup returns the same number that getValue would give.
 */
package eb.tresos.j1939dcm.model;

import java.util.HashMap;
import java.util.Map;

public enum DmxSupportType {
	
	
	/**
	 * Each value is the DM number without a leading zero, so DM01 holds "1" and parses to 1.
	 */
	J1939DCM_DM01_SUPPORT("1"),
	J1939DCM_DM02_SUPPORT("2"),
	J1939DCM_DM03_SUPPORT("3"),
	J1939DCM_DM04_SUPPORT("4"),
	J1939DCM_DM05_SUPPORT("5"),
	J1939DCM_DM06_SUPPORT("6"),
	J1939DCM_DM07_SUPPORT("7"),
	J1939DCM_DM08_SUPPORT("8"),
	J1939DCM_DM09_SUPPORT("9"),
	J1939DCM_DM10_SUPPORT("10"),
	J1939DCM_DM11_SUPPORT("11"),
	J1939DCM_DM12_SUPPORT("12"),
	J1939DCM_DM13_SUPPORT("13"),
	J1939DCM_DM14_SUPPORT("14"),
	J1939DCM_DM15_SUPPORT("15"),
	J1939DCM_DM16_SUPPORT("16"),
	J1939DCM_DM17_SUPPORT("17"),
	J1939DCM_DM18_SUPPORT("18"),
	J1939DCM_DM19_SUPPORT("19"),
	J1939DCM_DM20_SUPPORT("20"),
	J1939DCM_DM21_SUPPORT("21"),
	J1939DCM_DM22_SUPPORT("22"),
	J1939DCM_DM23_SUPPORT("23"),
	J1939DCM_DM24_SUPPORT("24"),
	J1939DCM_DM25_SUPPORT("25"),
	J1939DCM_DM26_SUPPORT("26"),
	J1939DCM_DM27_SUPPORT("27"),
	J1939DCM_DM28_SUPPORT("28"),
	J1939DCM_DM29_SUPPORT("29"),
	J1939DCM_DM30_SUPPORT("30"),
	J1939DCM_DM31_SUPPORT("31"),
	J1939DCM_DM32_SUPPORT("32"),
	J1939DCM_DM33_SUPPORT("33"),
	J1939DCM_DM34_SUPPORT("34"),
	J1939DCM_DM35_SUPPORT("35"),
	J1939DCM_DM36_SUPPORT("36"),
	J1939DCM_DM37_SUPPORT("37"),
	J1939DCM_DM38_SUPPORT("38"),
	J1939DCM_DM39_SUPPORT("39"),
	J1939DCM_DM40_SUPPORT("40"),
	J1939DCM_DM41_SUPPORT("41"),
	J1939DCM_DM42_SUPPORT("42"),
	J1939DCM_DM43_SUPPORT("43"),
	J1939DCM_DM44_SUPPORT("44"),
	J1939DCM_DM45_SUPPORT("45"),
	J1939DCM_DM46_SUPPORT("46"),
	J1939DCM_DM47_SUPPORT("47"),
	J1939DCM_DM48_SUPPORT("48"),
	J1939DCM_DM49_SUPPORT("49"),
	J1939DCM_DM50_SUPPORT("50"),
	J1939DCM_DM51_SUPPORT("51"),
	J1939DCM_DM52_SUPPORT("52"),
	J1939DCM_DM53_SUPPORT("53"),
	J1939DCM_DM54_SUPPORT("54"),
	J1939DCM_DM55_SUPPORT("55"),
	J1939DCM_DM56_SUPPORT("56"),
	J1939DCM_DM57_SUPPORT("57");
	
	
	/**
	 * Assigned only in the constructor, once per constant.
	 */
	private String value;
	
	/**
	 * Shared by all lookups and empty until loadType runs; getDMXValue treats emptiness as the
	 * sign that loading is still needed.
	 */
	private static Map<DmxSupportType, String> type = new HashMap<DmxSupportType, String>();
	
	DmxSupportType(String value) {

		this.value = value;
	}
	
	public String getValue() {

		return value;
	}
	
	/**
	 * Puts every constant with its own value. Put replaces an equal key, so a repeated call leaves
	 * the map with the same 57 entries.
	 */
	public static void loadType() {
		
		type.put(J1939DCM_DM01_SUPPORT, J1939DCM_DM01_SUPPORT.getValue());
		type.put(J1939DCM_DM02_SUPPORT, J1939DCM_DM02_SUPPORT.getValue());
		type.put(J1939DCM_DM03_SUPPORT, J1939DCM_DM03_SUPPORT.getValue());
		type.put(J1939DCM_DM04_SUPPORT, J1939DCM_DM04_SUPPORT.getValue());
		type.put(J1939DCM_DM05_SUPPORT, J1939DCM_DM05_SUPPORT.getValue());
		type.put(J1939DCM_DM06_SUPPORT, J1939DCM_DM06_SUPPORT.getValue());
		type.put(J1939DCM_DM07_SUPPORT, J1939DCM_DM07_SUPPORT.getValue());
		type.put(J1939DCM_DM08_SUPPORT, J1939DCM_DM08_SUPPORT.getValue());
		type.put(J1939DCM_DM09_SUPPORT, J1939DCM_DM09_SUPPORT.getValue());
		type.put(J1939DCM_DM10_SUPPORT, J1939DCM_DM10_SUPPORT.getValue());
		type.put(J1939DCM_DM11_SUPPORT, J1939DCM_DM11_SUPPORT.getValue());
		type.put(J1939DCM_DM12_SUPPORT, J1939DCM_DM12_SUPPORT.getValue());
		type.put(J1939DCM_DM13_SUPPORT, J1939DCM_DM13_SUPPORT.getValue());
		type.put(J1939DCM_DM14_SUPPORT, J1939DCM_DM14_SUPPORT.getValue());
		type.put(J1939DCM_DM15_SUPPORT, J1939DCM_DM15_SUPPORT.getValue());
		type.put(J1939DCM_DM16_SUPPORT, J1939DCM_DM16_SUPPORT.getValue());
		type.put(J1939DCM_DM17_SUPPORT, J1939DCM_DM17_SUPPORT.getValue());
		type.put(J1939DCM_DM18_SUPPORT, J1939DCM_DM18_SUPPORT.getValue());
		type.put(J1939DCM_DM19_SUPPORT, J1939DCM_DM19_SUPPORT.getValue());
		type.put(J1939DCM_DM20_SUPPORT, J1939DCM_DM20_SUPPORT.getValue());
		type.put(J1939DCM_DM21_SUPPORT, J1939DCM_DM21_SUPPORT.getValue());
		type.put(J1939DCM_DM22_SUPPORT, J1939DCM_DM22_SUPPORT.getValue());
		type.put(J1939DCM_DM23_SUPPORT, J1939DCM_DM23_SUPPORT.getValue());
		type.put(J1939DCM_DM24_SUPPORT, J1939DCM_DM24_SUPPORT.getValue());
		type.put(J1939DCM_DM25_SUPPORT, J1939DCM_DM25_SUPPORT.getValue());
		type.put(J1939DCM_DM26_SUPPORT, J1939DCM_DM26_SUPPORT.getValue());
		type.put(J1939DCM_DM27_SUPPORT, J1939DCM_DM27_SUPPORT.getValue());
		type.put(J1939DCM_DM28_SUPPORT, J1939DCM_DM28_SUPPORT.getValue());
		type.put(J1939DCM_DM29_SUPPORT, J1939DCM_DM29_SUPPORT.getValue());
		type.put(J1939DCM_DM30_SUPPORT, J1939DCM_DM30_SUPPORT.getValue());
		type.put(J1939DCM_DM31_SUPPORT, J1939DCM_DM31_SUPPORT.getValue());
		type.put(J1939DCM_DM32_SUPPORT, J1939DCM_DM32_SUPPORT.getValue());
		type.put(J1939DCM_DM33_SUPPORT, J1939DCM_DM33_SUPPORT.getValue());
		type.put(J1939DCM_DM34_SUPPORT, J1939DCM_DM34_SUPPORT.getValue());
		type.put(J1939DCM_DM35_SUPPORT, J1939DCM_DM35_SUPPORT.getValue());
		type.put(J1939DCM_DM36_SUPPORT, J1939DCM_DM36_SUPPORT.getValue());
		type.put(J1939DCM_DM37_SUPPORT, J1939DCM_DM37_SUPPORT.getValue());
		type.put(J1939DCM_DM38_SUPPORT, J1939DCM_DM38_SUPPORT.getValue());
		type.put(J1939DCM_DM39_SUPPORT, J1939DCM_DM39_SUPPORT.getValue());
		type.put(J1939DCM_DM40_SUPPORT, J1939DCM_DM40_SUPPORT.getValue());
		type.put(J1939DCM_DM41_SUPPORT, J1939DCM_DM41_SUPPORT.getValue());
		type.put(J1939DCM_DM42_SUPPORT, J1939DCM_DM42_SUPPORT.getValue());
		type.put(J1939DCM_DM43_SUPPORT, J1939DCM_DM43_SUPPORT.getValue());
		type.put(J1939DCM_DM44_SUPPORT, J1939DCM_DM44_SUPPORT.getValue());
		type.put(J1939DCM_DM45_SUPPORT, J1939DCM_DM45_SUPPORT.getValue());
		type.put(J1939DCM_DM46_SUPPORT, J1939DCM_DM46_SUPPORT.getValue());
		type.put(J1939DCM_DM47_SUPPORT, J1939DCM_DM47_SUPPORT.getValue());
		type.put(J1939DCM_DM48_SUPPORT, J1939DCM_DM48_SUPPORT.getValue());
		type.put(J1939DCM_DM49_SUPPORT, J1939DCM_DM49_SUPPORT.getValue());
		type.put(J1939DCM_DM50_SUPPORT, J1939DCM_DM50_SUPPORT.getValue());
		type.put(J1939DCM_DM51_SUPPORT, J1939DCM_DM51_SUPPORT.getValue());
		type.put(J1939DCM_DM52_SUPPORT, J1939DCM_DM52_SUPPORT.getValue());
		type.put(J1939DCM_DM53_SUPPORT, J1939DCM_DM53_SUPPORT.getValue());
		type.put(J1939DCM_DM54_SUPPORT, J1939DCM_DM54_SUPPORT.getValue());
		type.put(J1939DCM_DM55_SUPPORT, J1939DCM_DM55_SUPPORT.getValue());
		type.put(J1939DCM_DM56_SUPPORT, J1939DCM_DM56_SUPPORT.getValue());
		type.put(J1939DCM_DM57_SUPPORT, J1939DCM_DM57_SUPPORT.getValue());
	}
	
	public static int getDMXValue(String dcmEntry) {
		
		// Loads lazily on the first lookup. Nothing in this enum removes entries, so after loading
		// the map stays full and this check is skipped.
		if (type.isEmpty()) {
			loadType();
		}
		// The entry must match a constant name exactly, apart from surrounding whitespace. valueOf
		// throws IllegalArgumentException for any other name, and trim throws NullPointerException
		// on null. Example: " J1939DCM_DM13_SUPPORT " trims to the DM13 constant.
		DmxSupportType dcmEnum = DmxSupportType.valueOf(dcmEntry.trim());
		String value = type.get(dcmEnum);
		// Every stored string is a plain decimal, so parsing cannot fail here; the DM13 example
		// reads "13" and returns 13.
		return Integer.parseInt(value);
	}
}
