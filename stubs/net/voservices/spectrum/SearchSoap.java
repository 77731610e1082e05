// Stand-in for the client of the spectrum search web service (service Search, port SearchSoap),
// whose server can't be reached here: see SearchServer.
package net.voservices.spectrum;

import edu.jhu.pha.skyservice.VOTABLE;

import java.rmi.RemoteException;

public interface SearchSoap
{
	Spectrum getSpectrum(long id, boolean loadPoints) throws RemoteException;

	VOTABLE getSpectrumVoTable(long id, boolean loadPoints) throws RemoteException;

	/** Spectra within sr arcminutes of (ra, dec), in degrees. */
	ArrayOfSpectrum findSpectraCone(double ra, double dec, double sr, boolean loadPoints) throws RemoteException;
}
