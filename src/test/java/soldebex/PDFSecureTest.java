/*
 * Tests PDFSecure.init and run on a minimal PDF written under target, checking return codes and
 * what the recording callback appends to app. Run takes only the output path, so each test calls
 * init first.
 */
package soldebex;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.junit.Test;

public class PDFSecureTest {
	StringBuilder app = new StringBuilder();

	/**
	 * Logs every callback into the StringBuilder app, each entry ending in '|', and answers
	 * password prompts with pw.
	 */
	static class Log extends PDFSecureCallback {
		protected String GetPass(String prompt, Object app) { Msg(prompt, app); return "pw"; }
		protected void Msg(String msg, Object app) { ((StringBuilder) app).append(msg + "|"); }
		protected void Error(String msg, Object app) { Msg("error " + msg, app); }
		protected void OutFilename(String fn, Object app) { Msg("out " + fn, app); }
	}

	void init(String key) throws IOException {
		Files.write(Paths.get("target/in.pdf"), "trailer<</Root<</Pages<</Kids[]>>>>>>".getBytes());
		// An empty key makes init return 2, otherwise 0.
		assertEquals(key.isEmpty() ? 2 : 0, PDFSecure.init("t", "target/in.pdf", key));
	}

	@Test
	public void runWithConsoleCallback() throws IOException {
		init("k");
		System.setIn(new ByteArrayInputStream("pw".getBytes()));
		assertEquals(0, PDFSecure.run("target/new/out.pdf", new PDFSecureCallback(), null));
		PDFSecure.init("t", "target/new/out.pdf", "k");
		// Running again on the first run's output returns 1 with a password message.
		assertEquals(1, PDFSecure.run("target/out2.pdf", new Log(), app));
		assertTrue(app.toString().contains("password"));
	}

	@Test
	public void runWithOwnCallback() throws IOException {
		init("k");
		assertEquals(0, PDFSecure.run("target/out.pdf", new Log(), app));
		assertEquals("Password: |Password: |out target/out.pdf|t: secured target/in.pdf as target/out.pdf\n|", app.toString());
	}

	@Test
	public void errors() throws IOException {
		init("");
		// The output folder would sit under a file, so it cannot be made and run returns 3.
		assertEquals(3, PDFSecure.run("target/in.pdf/out.pdf", new Log(), app));
		PDFSecure.init("t", "target/none.pdf", "k");
		assertEquals(1, PDFSecure.run("target/out.pdf", new Log(), app));
		assertTrue(app.toString().matches("error t: cannot create folder target/in.pdf\\|.*error open .*"));
	}
}
