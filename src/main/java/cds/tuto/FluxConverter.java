package cds.tuto;

import cds.savot.model.FieldSet;
import cds.savot.model.SavotField;
import cds.savot.model.SavotResource;
import cds.savot.model.SavotTD;
import cds.savot.model.SavotVOTable;
import cds.savot.model.TDSet;
import cds.savot.model.TRSet;
import cds.savot.pull.SavotPullEngine;
import cds.savot.pull.SavotPullParser;
import cds.savot.writer.SavotWriter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Enumeration;

public class FluxConverter {
	
	public void addFluxColumn(InputStream in, OutputStream out, 
			String magCol, double zp) {
		
		//1. Open the input  
		SavotPullParser parser = new SavotPullParser(in, SavotPullEngine.FULL,null);
		
		//2. Get the "root" of the input VOTable : VOTABLE
		SavotVOTable vot = parser.getVOTable();
		
		//3. Get the list of resources. 
		//  Here, assume that we work on the first resource/table
		SavotResource firstRes = vot.getResources().getItemAt(0);
		//   - access to the first table : get the list of fields
		FieldSet fset = firstRes.getFieldSet(0);
		
		//4. Look for the column magCol : find its index
		Enumeration e = Collections.enumeration(fset.getItems() == null ? Collections.emptyList() : fset.getItems());
		// Only the first field with a matching name is used if names repeat.
		int idxMag = -1;
		// k counts fields in enumeration order, so idxMag is the column's position in each row's
		// TD list; -1 means no field has that name.
		for (int k=0; e.hasMoreElements(); k++) {
			SavotField curField = (SavotField)e.nextElement();
			if (curField.getName().equals(magCol)) {
				idxMag = k;
				break;
			}
		}
		
		//5. If not found, inform user and exit
		if (idxMag < 0) {
			// Nothing is written to the output when the column is missing.
			System.out.println("Could not find field with name " + magCol);
			return;
		}
		
		//6. Represent the new flux column
		SavotField fluxField = new SavotField();
		fluxField.setName("flux");
		fluxField.setUnit("Jy");
		fluxField.setDataType("double");
		fluxField.setDescription("Flux computed from magnitude " + magCol);
		
		//7. Add it to the field list of the first table
		fset.addItem(fluxField);
		
		//8. Loop over the list of rows 
		//HERE, assume only ONE TABLE (first table inside first resource)
		TRSet tr = firstRes.getTRSet(0);
		for (int i=0; i < tr.getItemCount(); i++) {
			TDSet theTDs = tr.getTDSet(i);	//liste des éléments de la ligne nb i
			//Extract the mag value for field idxMag
			// An empty or missing cell gives NaN, written as the row's null flux.
			SavotTD magTD = theTDs.getItemAt(idxMag);
			double mag = (magTD == null || magTD.getContent().trim().length() == 0) ? Double.NaN
					: Double.parseDouble(magTD.getContent());
			//Compute the flux with magToFlux
			double flux = magToFlux(mag, zp);
			//Add this value at the end of the list of tds
			SavotTD fluxValTD = new SavotTD();
			fluxValTD.setContent(Double.toString(flux));
			// The flux TD goes last in every row, matching the flux field appended last to the
			// field list, so column order stays aligned.
			theTDs.addItem(fluxValTD);
		}
		
		//9. Write updated VOTable to outputstream
		try {
			new SavotWriter().generateDocument(vot, out);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

	}
		
	private double magToFlux(double mag, double zp) {	
		// Inverse of mag = zp - 2.5 log10(flux): zp 8.4577 and mag 8.4577 give 1, and each
		// magnitude fainter divides the flux by about 2.512.
		return Math.pow(10, 0.4*(zp-mag));
	}
	
	public static void main(String[] args) {
		if (args.length == 0) {
			System.out.println("Error : please enter the name of the VOTable file");
			return;
		}
		try {
			//Get the input stream and the outputstream
			OutputStream out = System.out;
			if (args.length > 1) {
				out = new FileOutputStream(args[1]);
			} 
			InputStream in = new FileInputStream(args[0]);
			
			//Use the VOTable reader
			new FluxConverter().addFluxColumn(in, out, "Mtot", 8.4577);

		} catch (FileNotFoundException e) {
			// Also reached when the output file cannot be created, since FileOutputStream throws
			// the same exception.
			System.out.println("File not found !!");
			e.printStackTrace();
		}	
	}
	
}
