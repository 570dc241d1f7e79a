/*
 * Builds C preprocessor text for generated headers. It produces an STD_ON or STD_OFF switch
 * string, and a macro definition guarded against an earlier definition of the same name, with its
 * doc comment wrapped to a line width.
 */
package eb.tresos.j1939dcm.model;

public final class OutputHelper {

	public static final String STD_ON = "STD_ON";
	public static final String STD_OFF = "STD_OFF";
	
	/**
	 * Return on/off string
	 * @param on the flag to convert
	 * @return STD_ON if the flag is set, STD_OFF otherwise
	 */
	public static String onoff( boolean on ) {
		return on?STD_ON:STD_OFF;
	}
	

    /**
     * Converts the boolean to STD_ON or STD_OFF, then delegates to the string overload.
     */
    public static String defineMacro(final String macroName, final boolean macroValue, final String comment, final String nl) {
        return defineMacro(macroName, onoff(macroValue), comment, nl);
    }
	
    /**
     * Emits a guard that stops compilation with #error if the macro is already defined, then a
     * blank line, the wrapped doc comment and the #define. Every line ends with the caller's nl.
     */
    public static String defineMacro(final String macroName, final String macroValue, final String comment, final String nl) {
        final StringBuilder macro = new StringBuilder();
        macro.append(String.format("#if (defined %s) /* to prevent double declaration */%s", macroName, nl));
        macro.append(String.format("#error %s already defined%s", macroName, nl));
        macro.append(String.format("#endif /* if (defined %s) */%s", macroName, nl));
        macro.append(String.format("%s", nl));
        macro.append(insertLineBreak(String.format("/** \\brief %s */%s", comment, nl), nl));
        macro.append(String.format("#define %s %s%s", macroName, macroValue, nl));
        return macro.toString();
    }
    /**
     * Splits on single spaces and adds the space back after every word except the last. A running
     * count tracks the characters on the current line. When adding a word brings the count to 100
     * or more, that word starts a new line after nl and the prefix, and the count restarts at the
     * prefix length plus that word.
     */
    private static String insertLineBreak(final String comment, final String nl){
    	final int lineLength = 100;
    	final String prefix = "  *        ";
    	final String lineDelim = " ";
    	int strLen = 0;
		int counter = 0;
    	final StringBuilder newComment = new StringBuilder();

    	final String[] splitResult = comment.split(lineDelim);
    	for (String string : splitResult) {
			counter++;
			if (counter < splitResult.length){
				string = string.concat(lineDelim);
			}
			strLen += string.length();
			if (strLen < lineLength){
				newComment.append(string);
			}else{
				newComment.append(nl);
				newComment.append(prefix);
				newComment.append(string);
				strLen = prefix.length() + string.length();
			}
		}


    	return  newComment.toString();
    }




}
