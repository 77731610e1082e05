package cds.tuto;

import cds.savot.model.FieldSet;
import cds.savot.model.SavotField;
import cds.savot.model.SavotResource;
import cds.savot.model.SavotVOTable;
import cds.savot.model.TDSet;
import cds.savot.model.TRSet;
import cds.savot.pull.SavotPullEngine;
import cds.savot.pull.SavotPullParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;

public class PrintVOTable {

	public void print(InputStream in) {
		SavotPullParser sb=new SavotPullParser(in, SavotPullEngine.FULL,null);

		//Get VOTABLE object from reader
		SavotVOTable sv = sb.getVOTable();

		// Lecture des resources/tables/... (par parcourt de la hiérarchie)
		for (int l=0; l < sb.getResourceCount(); l++) {
			System.out.println("Lecture de la RESOURCE n° " + l);
			//récupère la n° l
			SavotResource currentResource = sv.getResources().getItemAt(l);
			
			for  (int m = 0; m < currentResource.getTableCount(); m++) {
				
					// --- Pour chaque table
					//Récupération de la liste des attr FIELD de tabledescription
				FieldSet fset = currentResource.getFieldSet(m);
				Enumeration enumeration = Collections.enumeration(fset.getItems() == null ? Collections.emptyList() : fset.getItems());
				while (enumeration.hasMoreElements()) {
					SavotField field = (SavotField)enumeration.nextElement();
					System.out.println(
							"FIELD " + field.getName() + "	 ucd=" + field.getUcd() 
							+ "	 unit=" + field.getUnit());
				}


				TRSet tr = currentResource.getTRSet(m);  //liste des TR (lignes)
				System.out.println("Nombre d'éléments dans TRset "
						+ "(= nombre de <TR></TR>) : "
						+ tr.getItemCount() );
		
				for (int i=0; i < tr.getItemCount(); i++) { //toutes les lignes
					TDSet theTDs = tr.getTDSet(i);			//liste des éléments de la ligne nb i
			
					for (int j=0; j < theTDs.getItemCount(); j++) {
						// Cells are tab-separated with a trailing tab, so a row with fewer cells
						// than fields leaves later columns blank instead of shifting.
						System.out.print(theTDs.getContent(j) + "	");
					}
					// println adds a second newline, leaving a blank line between rows.
					System.out.println("\n");
				}
			}
		}

	}

	public static void main(String[] args) 
	{
		if (args.length == 0) {
			System.out.println("Error : please enter the name of the VOTable file");
			return;
		}
		try {
			//Get the input stream
			InputStream in = new FileInputStream(args[0]);		

			//Use the VOTable reader
			new PrintVOTable().print(in);

		} catch (FileNotFoundException e) {
			System.out.println("File not found !!");
			e.printStackTrace();
		}	
	}
}
