/*
 * Exercises three VOTable tools: TSVToVOTable turns tab-separated text into VOTable XML,
 * PrintVOTable lists fields and rows on System.out, and FluxConverter appends a flux column
 * derived from a magnitude column. Inputs are a small in-memory VOTable, an inline TSV string or
 * an example file. Results are captured in byte buffers, or through the stdout helper for printed
 * text, and checked by substring.
 */
package cds.tuto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VOTableToolsTest {

	static final String VOT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VOTABLE version=\"1.2\"><RESOURCE><TABLE>"
			+ "<FIELD name=\"Name\"/><FIELD name=\"Mtot\" ucd=\"phot.mag\" unit=\"mag\"/><DATA><TABLEDATA>"
			+ "<TR><TD>G1</TD><TD>8.4577</TD></TR><TR><TD>G2</TD><TD>10.9577</TD></TR>"
			+ "</TABLEDATA></DATA></TABLE></RESOURCE></VOTABLE>\n";

	/**
	 * Builds a fresh stream on each call, since a reader consumes what it reads.
	 */
	static InputStream vot() {
		return new ByteArrayInputStream(VOT.getBytes());
	}

	/** What the job prints on System.out. */
	static String stdout(Runnable job) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			job.run();
		} finally {
			System.setOut(stdout);
		}
		return out.toString();
	}

	@Test
	public void toVOTableSkipsCommentsSeparatorAndEmptyLines() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The path is relative, so the test must run from the project root.
		new TSVToVOTable().toVOTable(new FileInputStream("examples/galaxies.tsv"), out);
		String xml = out.toString();
		assertTrue(xml, xml.contains("<FIELD name=\"Name\" unit=\"-\"/>\n<FIELD name=\"RA\" unit=\"h:m:s\"/>\n"
				+ "<FIELD name=\"Dec\" unit=\"d:m:s\"/>\n<FIELD name=\"Mtot\" unit=\"mag\"/>\n"));
		assertTrue(xml, xml.contains("<TABLEDATA>\n"
				+ "<TR><TD>G1</TD><TD>00 42 44.3</TD><TD>+41 16 09</TD><TD>8.4577</TD></TR>\n"
				+ "<TR><TD>G2</TD><TD>01 33 50.9</TD><TD>+30 39 37</TD><TD>10.9577</TD></TR>\n"
				+ "<TR><TD>G3</TD><TD>13 29 52.7</TD><TD>+47 11 43</TD><TD>12.4577</TD></TR>\n</TABLEDATA>"));
		// Neither the '#' comment lines nor the dashed separator line may appear anywhere in the
		// XML.
		assertFalse(xml, xml.contains("#") || xml.contains("-----"));
	}

	@Test
	public void toVOTableKeepsEmptyCellsInTheirColumns() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Header A B C, then the unit line m, empty, s, then the row x, empty, z; the empty cells
		// must not shift s or z left into column B.
		new TSVToVOTable().toVOTable(new ByteArrayInputStream("A\tB\tC\nm\t\ts\nx\t\tz\n".getBytes()), out);
		String xml = out.toString();
		assertTrue(xml, xml.contains("<FIELD name=\"A\" unit=\"m\"/>\n<FIELD name=\"B\"/>\n<FIELD name=\"C\" unit=\"s\"/>"));
		assertTrue(xml, xml.contains("<TR><TD>x</TD><TD></TD><TD>z</TD></TR>"));
	}

	@Test
	public void printListsFieldsAndRows() {
		String printed = stdout(() -> new PrintVOTable().print(vot()));
		assertTrue(printed, printed.contains("FIELD Name\t ucd=\t unit=\nFIELD Mtot\t ucd=phot.mag\t unit=mag\n"));
		// Each cell is expected to end with a tab and each row with an empty line; 2 is the row
		// count.
		assertTrue(printed, printed.contains(": 2\nG1\t8.4577\t\n\nG2\t10.9577\t\n\n"));
	}

	@Test
	public void addFluxColumnAppendsFluxFieldAndCells() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The reference magnitude equals G1's, so G1's flux is 1.0; G2 is 2.5 magnitudes fainter
		// and is expected at 0.1, a factor of ten lower.
		new FluxConverter().addFluxColumn(vot(), out, "Mtot", 8.4577);
		String xml = out.toString();
		assertTrue(xml, xml.contains("<FIELD name=\"Mtot\" ucd=\"phot.mag\" unit=\"mag\"/>\n<FIELD name=\"flux\" datatype=\"double\" unit=\"Jy\">"));
		assertTrue(xml, xml.contains("<TR><TD>G1</TD><TD>8.4577</TD><TD>1.0</TD></TR>\n<TR><TD>G2</TD><TD>10.9577</TD><TD>0.1</TD></TR>"));
	}

	@Test
	public void addFluxColumnGivesNaNForAnEmptyMagnitude() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Blanking G2's magnitude yields an empty cell, written as <TD/>, and its flux cell must
		// read NaN.
		new FluxConverter().addFluxColumn(new ByteArrayInputStream(VOT.replace("10.9577", "").getBytes()), out, "Mtot", 8.4577);
		String xml = out.toString();
		assertTrue(xml, xml.contains("<TR><TD>G1</TD><TD>8.4577</TD><TD>1.0</TD></TR>\n<TR><TD>G2</TD><TD/><TD>NaN</TD></TR>"));
	}

	@Test
	public void addFluxColumnWithoutThatColumnWritesNothing() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String printed = stdout(() -> new FluxConverter().addFluxColumn(vot(), out, "Vmag", 8.4577));
		// An unknown column only prints this message; not a single byte reaches the output stream.
		assertEquals("Could not find field with name Vmag\n", printed);
		assertEquals(0, out.size());
	}
}
