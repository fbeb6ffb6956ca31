/*
 * Exposes two native routines from the pdfsecure library through public static methods that return
 * the integer result codes below, passing a program name, input and key to init, and a callback
 * and application object to run.
 */
package soldebex;

public final class PDFSecure {
	
	static {
		// A missing library fails class initialization with UnsatisfiedLinkError.
		System.loadLibrary("pdfsecure");
	}

	/*
	 * Result codes
	 */
	public static final int PDFSECURE_OK = 0;
	public static final int PDFSECURE_ERR = 1;
	public static final int PDFSECURE_ERR_BADKEY = 2;
	public static final int PDFSECURE_ERR_DIRCREATE = 3;
	
	/*
	 * Declare the native methods.  These are used to call methods in external C-code
	 */
	private final native static int PDFSecureInit(String progname, 
			String input, String key);
	private final native static int PDFSecureRun(String fn,
			Object callback,
			Object app);
	
	public final static int init(String progname, String input, String key) {
		return PDFSecureInit(progname, input, key);
	}
	/**
	 * The callback is typed here but reaches native code as a plain Object.
	 */
	public final static int run(String fn, PDFSecureCallback callback, Object app) {
		return PDFSecureRun(fn, callback, app);
	}
}
