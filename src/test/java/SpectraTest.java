/*
 * Checks everything the Spectra constructor prints, captured from System.out: the service address,
 * one spectrum by id with its points, that spectrum's VOTable description, and a cone search.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SpectraTest {

	/** Runs on the stand-in's data file, stubs/spectra.txt. */
	@Test
	public void printsSpectrumVOTableAndCone() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// The constructor alone does all the printing, so the instance is discarded.
			new Spectra();
		} finally {
			System.setOut(stdout);
		}
		// Each point is expected as a tab, then wavelength and value; the cone section expects a
		// count of 2 and one tab-separated coordinate pair per object.
		assertEquals("\n-->Spectra Web Service URL\nstubs/spectra.txt\n"
				+ "\n-->Retrieving a spectrum by its ID (example 200000)\nJ122258.1+122355\n"
				+ "\t3800.0 1.21\n\t4000.0 1.34\n\t4200.0 1.52\n\t4400.0 1.47\n\t4600.0 1.63\n"
				+ "\t4800.0 2.95\n\t5000.0 1.71\n\t5200.0 1.68\n\t5400.0 1.66\n\t5600.0 1.59\n"
				+ "\n-->Retrieving a spectrum by its ID (example 200000) in VOTable format\nSpectrum 200000: J122258.1+122355\n"
				+ "\n-->Returning spectra in a virtual observational field\n# of objects found: 2\n"
				+ "\t180.05\t0.02\n\t179.97\t-0.03\n", out.toString());
	}
}
