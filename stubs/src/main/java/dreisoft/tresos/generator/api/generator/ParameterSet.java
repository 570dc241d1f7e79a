/*
 * Stand-in for the host tool's API, not the tool itself: just enough of it for the plug-in's own
 * code to run on a model file (see README.md, "The host stand-in").
 */
package dreisoft.tresos.generator.api.generator;

/**
 * The parameters the host passes when it asks a generator for its modes; the plug-in reads none.
 */
public class ParameterSet {
}
