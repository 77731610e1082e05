package cds.tuto;

import cds.savot.model.FieldSet;
import cds.savot.model.ResourceSet;
import cds.savot.model.SavotData;
import cds.savot.model.SavotField;
import cds.savot.model.SavotResource;
import cds.savot.model.SavotTD;
import cds.savot.model.SavotTR;
import cds.savot.model.SavotTable;
import cds.savot.model.SavotTableData;
import cds.savot.model.SavotVOTable;
import cds.savot.model.TDSet;
import cds.savot.model.TRSet;
import cds.savot.model.TableSet;
import cds.savot.writer.SavotWriter;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TSVToVOTable {

	public void toVOTable(InputStream tsvIn, OutputStream votOut) {
		DataInputStream dis = new DataInputStream(
				new BufferedInputStream(tsvIn));
		try {
			//1.Get fields descriptions
			// (take lines between header # and first line)
			//    and convert it to Strings[] : each element is the content of a cell 
			//    for one column (field), in the first row of the table
			String[] fields = getFields(dis);
			//2. Get units descriptions
			//  (take lines between first line and second line)
			String[] units = getUnits(dis);
			
			//3. Construction VOTABLE, RESOURCE
			SavotVOTable vot = new SavotVOTable();
			
			SavotResource res = new SavotResource();
			ResourceSet resSet = new ResourceSet();
			// One resource holding one table; the writer follows VOTABLE, RESOURCE, TABLE, DATA,
			// TABLEDATA in that nesting.
			resSet.addItem(res);
			vot.setResources(resSet);
			
			//4. Construction TABLE
			SavotTable table = new SavotTable();
			TableSet tableSet = new TableSet();
			tableSet.addItem(table);
			res.setTables(tableSet);		
			
			//5. Construction FIELD
			addFields(fields, units, table);
			
			//6. Construction DATA et TABLEDATA
			SavotData data = new SavotData();
			table.setData(data);
			SavotTableData tableData = new SavotTableData();
			data.setTableData(tableData);
			
			//7. Construction TR TD à partir de tableData
			addData(dis, tableData);

			//8.Write generated document in output stream
			new SavotWriter().generateDocument(vot, votOut);
		} catch (IOException ioe) {
			// An IOException skips writing, so the output can be empty.
			ioe.printStackTrace();
		}
		
	}

	private void addData(DataInputStream dis, SavotTableData tableData) throws IOException {
		TRSet trSet = new TRSet();
		tableData.setTRs(trSet);
		String line;
		// readLine stops at a line terminator and maps bytes to chars without a charset, so only
		// single-byte text converts exactly.
		while( (line = dis.readLine()) != null ) {
			// The same skip rule as the header, so separators and comments between data rows are
			// dropped too.
			if (ignoreLine(line)) continue;
			//On découpe la ligne pour créer les colonnes(tr ,td)
			// split keeps empty cells, so each value stays under its own field.
			String[] cells = line.split("\t", -1);

			///Remplir un tr avec les différentes cells de la ligne
			// et ajouter ce tr au trset
			SavotTR tr = new SavotTR();
			TDSet tds = new TDSet();
			tr.setTDs(tds);
			trSet.addItem(tr);
			// Row length is not checked against the field count; rows with extra or missing cells
			// are written as they are.
			for (int i = 0; i < cells.length; i++) {
				SavotTD td = new SavotTD();
				td.setContent(cells[i]);
				tds.addItem(td);
			}
		}
		
	}

	/** Ajoute les fields et les units pour chaque champ
	 *  et remplit l'objet table
	 */
	private void addFields(String[] fields,	String[] units,
			SavotTable table) {
		FieldSet fset = new FieldSet();
		table.setFields(fset);
		for (int i = 0; fields != null && i < fields.length; i++) {
			SavotField field = new SavotField();
			field.setName(fields[i]);
			// Units are optional: a missing units line or a shorter units row leaves the remaining
			// fields without a unit.
			if (units != null && i < units.length)
				field.setUnit(units[i].replaceAll("\"", ""));
			fset.addItem(field);
		}
		
	}

	/**Retourne le tableau de string chaque atome est une cell de la ligne des fields
	 * 
	 * @param dis
	 * @throws IOException
	 */
	private String[] getFields(DataInputStream dis) throws IOException {
		String line;
		//croise les lignes # et ignore les empties ... 
		do {
			// Returns null when the stream ends before a non-ignored line; addFields then adds no field.
			if ((line = dis.readLine()) == null) return null; 
		}
		while (ignoreLine(line));
		//transforme le string en tableau de strings
		return line.split("\t", -1);
	}
	
	/**Retourne le tableau de string chaque atome est une cell de la ligne des units
	 * 
	 * @param dis
	 * @throws IOException
	 */
	private String[] getUnits(DataInputStream dis) throws IOException {
		String line;
		//croise les lignes # et ignore les empties ... 
		do {
			if ((line = dis.readLine()) == null) return null; 
		}
		while (ignoreLine(line));
		//transforme le string en tableau de strings
		// An empty cell is kept, so "a\t\tb" yields three units and the middle field has none.
		return line.split("\t", -1);
	}
	/**
	 * 
	 * @param line
	 * @return true si la ligne commence par # ou ----- ou est vide 
	 */
	private boolean ignoreLine(String line) {
		// Only lines of length zero count as empty; a line of spaces is kept as data.
		if (line.startsWith("#") || line.startsWith("-----") 
				|| line.length() == 0) {
			return true;
		}
		return false;
	}
		
	public static void main(String[] args) {
		if (args.length == 0) {
			System.out.println("Error : please enter the name of the TSV file");
			return;
		}
		try {  
			//Get the input stream and the outputstream
			OutputStream out = System.out;
			if (args.length > 1) {
				out = new FileOutputStream(args[1]);
			} 
			InputStream in = new FileInputStream(args[0]);			
			
			//Use the TSV2VOTable reader
			new TSVToVOTable().toVOTable(in, out);

		} catch (FileNotFoundException e) {
			System.out.println("File not found !!");
			e.printStackTrace();
		}	
	}
	
}
