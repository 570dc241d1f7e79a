/*
 * Groups a DTC status filter, a DTC kind and a DM number, all kept as strings.
 */
package eb.tresos.j1939dcm.dataextract;

public class DTCFilters {
	String statusFilter;
	String dTCKind;
	String dMNumber;
	public DTCFilters(String myStatusFilter, String myDTCKind, String myDMNumber) {
		statusFilter = myStatusFilter;
		dTCKind = myDTCKind;
		dMNumber = myDMNumber;
	}
}
