/*
 * Checks that Addition.main prints exactly 30 and a newline, by capturing System.out while it
 * runs.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AdditionTest {

	@Test
	public void mainPrints30() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Addition.main(new String[0]);
		} finally {
			// Restoring in finally keeps a failing main from leaving later tests printing into
			// this buffer.
			System.setOut(stdout);
		}
		assertEquals("30\n", out.toString());
	}
}
