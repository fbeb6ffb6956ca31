package soldebex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PDFSecureCallback {
	public static int PDFSECURE_ERROR			= 1;
	public static int PDFSECURE_MSG				= 2;
	public static int PDFSECURE_GETPASS			= 3;
	public static int PDFSECURE_OUT_FILENAME	= 4;

	
	/**
	 * Only GETPASS returns a meaningful value; every other type, including unrecognised ones,
	 * returns an empty string.
	 */
	public String Callback(
			//* The callback type constant
			int type,
			//* Input parameter
			String in,
			//* Application state object
			Object app) 
	{
		if (type == PDFSECURE_ERROR) {
			Error(in, app);
		} else if (type == PDFSECURE_MSG) {
			Msg(in, app);
		} else if (type == PDFSECURE_GETPASS) {
			return GetPass(in, app);
		} else if (type == PDFSECURE_OUT_FILENAME) {
			OutFilename(in, app);		
		}
		return "";
	}
	
	/**
	 * Receives the output filename. Does nothing by default.
	 *
	 * @param filename The output filename
	 * @param app Application state pointer
	 */
	protected void OutFilename(String filename, Object app) {
	}
	
	/**
	 * Reads a password from stdin.
	 *
	 * @param prompt The prompt text
	 * @param app Application state pointer
	 * @return The password, or an empty string if none could be read
	 */
	protected String GetPass(String prompt, Object app) {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(System.in));
		String inputString = null;
		
		try {
			// End of input and a read failure both yield an empty string, which cannot be told
			// apart from an entered empty line.
			if ((inputString = bufferedReader.readLine()) == null) {
				return "";
			} else {
				return inputString;
			}
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Outputs the given message.
	 *
	 * @param msg The message
	 * @param app Application state pointer
	 */
	protected void Msg(String msg, Object app) {
		// No newline is added, so line breaks must come from the message itself, unlike Error.
		System.out.print(msg);
	}

	/**
	 * Outputs the error message.
	 *
	 * @param errormsg The error message
	 * @param app Application state pointer
	 */
	protected void Error(String errormsg, Object app) {
		System.out.println("Error: " + errormsg);
	}
};
