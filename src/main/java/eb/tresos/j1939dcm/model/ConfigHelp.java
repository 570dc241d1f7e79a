/*
 * Reads one XPath value from a data context, falling back to the given default when the lookup
 * yields null.
 */
package eb.tresos.j1939dcm.model;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

public final class ConfigHelp {

	public static String getValue(DCtxt dCtxt, String xPath,
			String defaultStr) {
		String str = dCtxt.xpath.getValue(xPath);
		return str == null ? defaultStr : str;
	}
}
