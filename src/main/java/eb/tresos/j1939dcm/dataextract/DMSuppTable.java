/*
 * Records one DM entry: its PGN, name, and whether it is supported, has variable size and is
 * served on request. Neither constructor sets status or specialIndex, so they start as null and 0.
 */
package eb.tresos.j1939dcm.dataextract;

public class DMSuppTable {
	int pGN;
	String status;
	String dMName;
	boolean dMSupported;
	boolean isVarSize;
	int specialIndex;
	boolean isOnRequest;

	public DMSuppTable(int myPGN,
			String myDMName,
			boolean mySupported, boolean varSize, boolean onRequest) {
		pGN = myPGN;
		dMName = myDMName;
		dMSupported = mySupported;
		isVarSize = varSize;
		isOnRequest = onRequest;
	}
	public DMSuppTable(int myPGN,
			String myDMName,
			boolean mySupported) {
		// The short form marks the entry as variable-size and on-request.
		this(myPGN, myDMName, mySupported, true, true);
	}
}
