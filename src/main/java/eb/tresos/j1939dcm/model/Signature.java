/*
 * Reads four configuration signatures of the J1939Dcm module from the data model once, at
 * construction, and exposes them as final longs through fields and getters alike.
 */
package eb.tresos.j1939dcm.model;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

public class Signature{

	final public long cfgSignature;
	final public long publicInfoSignature;
	final public long lcfgSignature;
	final public long platformSignature;
	
	/**
	 * Default used when a lookup yields null, so an absent signature reads as Long.MAX_VALUE.
	 */
	final static public String MAX_LONG_STR = Long.toString(Long.MAX_VALUE);
	public Signature(DCtxt dCtxt){ 
		// Each lookup computes a signature over leaf nodes of one configuration class. A
		// non-numeric result makes Long.parseLong throw NumberFormatException out of the
		// constructor.
		cfgSignature = 			Long.parseLong(ConfigHelp.getValue(dCtxt,"asc:getConfigSignature(as:modconf('J1939Dcm')[1]//*[not(child::*) and (node:configclass() = 'PreCompile')])",MAX_LONG_STR));
		lcfgSignature = 		Long.parseLong(ConfigHelp.getValue(dCtxt,"asc:getConfigSignature(as:modconf('J1939Dcm')[1]//*[not(child::*) and (node:configclass() = 'Link')])",MAX_LONG_STR));
		platformSignature =		Long.parseLong(ConfigHelp.getValue(dCtxt,"asc:getPlatformSignature()",MAX_LONG_STR));
		// Covers published-information leaves with the Release subtree removed through
		// node:difference.
		publicInfoSignature =   Long.parseLong(ConfigHelp.getValue(dCtxt,"asc:getConfigSignature(node:difference(as:modconf('J1939Dcm')[1]/CommonPublishedInformation//*[not(child::*) and (node:configclass() = 'PublishedInformation')], as:modconf('J1939Dcm')[1]/CommonPublishedInformation/Release))",MAX_LONG_STR));
	}

	public long getCfgSignature() {
		return cfgSignature;
	}

	public long getLcfgSignature() {
		return lcfgSignature;
	}

	public long getPlatformSignature() {
		return platformSignature;
	}

	public long getPublicInfoSignature() {
		return publicInfoSignature;
	}
	
	
}
