import edu.jhu.pha.skyservice.VOTABLE;

import net.voservices.spectrum.ArrayOfSpectrum;
import net.voservices.spectrum.SearchLocator;
import net.voservices.spectrum.SearchSoap;
import net.voservices.spectrum.Spectrum;

/** 
 * Spectra Webservice calls in java
 * This class makes different calls and print different metadata on 
 * spectra
 * 
 */
public class Spectra 
{

	public Spectra()
	{
		try
		{
			//Create locator to Spectra web service and print its URL		
			System.out.println("\n-->Spectra Web Service URL");
			SearchLocator wl=new SearchLocator();
			System.out.println(wl.getSearchSoapAddress());
			SearchSoap p=wl.getSearchSoap();


			//Get spectrum by id and print data (only first 10 points)		
			System.out.println("\n-->Retrieving a spectrum by its ID (example 200000)");
			Spectrum s=p.getSpectrum(200000, true);
			System.out.println(s.getName());
			// Prints the first 10 points and assumes the spectrum has at least that many,
			// otherwise the array index throws and the remaining calls are skipped.
			for(int i=0; i<10;i++) System.out.println("\t"+s.getPoints().getPoint()[i].getWavelength()+" "+s.getPoints().getPoint()[i].getValue()) ;

			//Get spectrum by id in VOTABLE and print its description and one value
			System.out.println("\n-->Retrieving a spectrum by its ID (example 200000) in VOTable format");
			VOTABLE v=p.getSpectrumVoTable(200000, false);
			System.out.print(v.getDESCRIPTION()+": ");
			// Reads cell index 1 of the first row of the first table in the first resource, so the
			// VOTable must have at least two columns and one row.
			System.out.println(v.getRESOURCE()[0].getTABLE()[0].getDATA().getTABLEDATA().getTR()[0].getTD()[1].getValue());	

			//Return all spectra available around coordinates 
			System.out.println("\n-->Returning spectra in a virtual observational field");
			// Cone search around position 180.0, 0.0 with radius 5.0; the last argument matches
			// the false flag used for the VOTable call.
			ArrayOfSpectrum aos=p.findSpectraCone(180.0, 0.0, 5.0, false);
			Spectrum[]  sa=aos.getSpectrum();
			System.out.println("# of objects found: "+sa.length);
			Spectrum c=null;
			for(int si=0; si<sa.length; si++)
			{
				c=sa[si];
				System.out.println("	"+c.getRa()+"	"+c.getDec());
			}
		}
		catch (Exception e) {
			// Any failure only prints the exception, so later calls in the sequence are not
			// attempted.
			System.out.println(e.toString());
		}//Exception
	}//Spectra	

	public static void main(String[] args) throws Exception 
	{
		// All the work runs in the constructor.
		new Spectra();
	}//main
}//Spectra
