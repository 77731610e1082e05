// Stand-in for the client of the spectrum search web service, whose server can't be reached here:
// the VOTable that it returns, with the elements that its callers read.
package edu.jhu.pha.skyservice;

public class VOTABLE
{
	private final String description;
	private final RESOURCE[] resource;

	/** A VOTable of one resource holding one table of one row of cells. */
	public VOTABLE(String description, String... cells)
	{
		this.description = description;
		TD[] td = new TD[cells.length];
		for (int n = 0; n < cells.length; n++) td[n] = new TD(cells[n]);
		resource = new RESOURCE[] { new RESOURCE(new TABLE(new DATA(new TABLEDATA(new TR(td))))) };
	}

	public String getDESCRIPTION() { return description; }
	public RESOURCE[] getRESOURCE() { return resource; }

	public static class RESOURCE
	{
		private final TABLE[] table;
		RESOURCE(TABLE... table) { this.table = table; }
		public TABLE[] getTABLE() { return table; }
	}

	public static class TABLE
	{
		private final DATA data;
		TABLE(DATA data) { this.data = data; }
		public DATA getDATA() { return data; }
	}

	public static class DATA
	{
		private final TABLEDATA tabledata;
		DATA(TABLEDATA tabledata) { this.tabledata = tabledata; }
		public TABLEDATA getTABLEDATA() { return tabledata; }
	}

	public static class TABLEDATA
	{
		private final TR[] tr;
		TABLEDATA(TR... tr) { this.tr = tr; }
		public TR[] getTR() { return tr; }
	}

	public static class TR
	{
		private final TD[] td;
		TR(TD... td) { this.td = td; }
		public TD[] getTD() { return td; }
	}

	public static class TD
	{
		private final String value;
		TD(String value) { this.value = value; }
		public String getValue() { return value; }
	}
}
