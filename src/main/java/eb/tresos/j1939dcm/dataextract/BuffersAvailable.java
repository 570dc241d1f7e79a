/*
 * Holds one buffer's name, the macro that names its size, and its numeric size, each stored as
 * passed.
 */
package eb.tresos.j1939dcm.dataextract;

public class BuffersAvailable {
	String bufferName;
	String bufferSizeMacro;
	int buffersize;

	public BuffersAvailable(String myBufferName, String myBufferSizeMacro, int myBuffersize) {
		bufferName = myBufferName;
		bufferSizeMacro = myBufferSizeMacro;
		buffersize = myBuffersize;
	}
}
