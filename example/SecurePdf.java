/*
 * Runs PDFSecure from args[0] into args[1] with key args[2], exiting with its code.
 */
import soldebex.*;

public class SecurePdf {
	public static void main(String[] args) {
		int rc = PDFSecure.init("SecurePdf", args[0], args[2]);
		if (rc == PDFSecure.PDFSECURE_OK)
			rc = PDFSecure.run(args[1], new PDFSecureCallback(), null);
		System.exit(rc);
	}
}
