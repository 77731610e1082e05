// Stand-in for the client of the spectrum search web service, whose server can't be reached here:
// it locates the stand-in server, SearchServer, and the data file that it serves.
package net.voservices.spectrum;

import java.io.IOException;

public class SearchLocator
{
	/** The data file of spectra, set by the system property spectra.file. */
	public String getSearchSoapAddress()
	{
		return System.getProperty("spectra.file", "stubs/spectra.txt");
	}

	public SearchSoap getSearchSoap() throws IOException
	{
		return new SearchServer(getSearchSoapAddress());
	}
}
