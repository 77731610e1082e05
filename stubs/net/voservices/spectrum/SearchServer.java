// Stand-in for the server of the spectrum search web service, which can't be reached here. It serves
// the spectra of a plain data file, one a line: id, name, ra and dec in degrees, then
// wavelength/value pairs; lines that start with # are comments.
package net.voservices.spectrum;

import edu.jhu.pha.skyservice.VOTABLE;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SearchServer implements SearchSoap
{
	private final Map<Long, Spectrum> spectra = new LinkedHashMap<Long, Spectrum>();

	SearchServer(String file) throws IOException
	{
		for (String line : Files.readAllLines(Paths.get(file)))
		{
			String[] t = line.trim().split("\\s+");
			if (t[0].isEmpty() || t[0].startsWith("#")) continue;
			Spectrum.Point[] points = new Spectrum.Point[(t.length - 4) / 2];
			for (int i = 0; i < points.length; i++)
				points[i] = new Spectrum.Point(Double.parseDouble(t[4 + 2 * i]), Double.parseDouble(t[5 + 2 * i]));
			spectra.put(Long.valueOf(t[0]), new Spectrum(t[1], Double.parseDouble(t[2]), Double.parseDouble(t[3]), new Spectrum.Points(points)));
		}
	}

	public Spectrum getSpectrum(long id, boolean loadPoints) throws RemoteException
	{
		Spectrum s = spectra.get(id);
		if (s == null) throw new RemoteException("No spectrum with id " + id);
		return s.withPoints(loadPoints);
	}

	/** One resource, one table, one row: id, name, ra, dec. */
	public VOTABLE getSpectrumVoTable(long id, boolean loadPoints) throws RemoteException
	{
		Spectrum s = getSpectrum(id, loadPoints);
		return new VOTABLE("Spectrum " + id, Long.toString(id), s.getName(), Double.toString(s.getRa()), Double.toString(s.getDec()));
	}

	public ArrayOfSpectrum findSpectraCone(double ra, double dec, double sr, boolean loadPoints)
	{
		List<Spectrum> found = new ArrayList<Spectrum>();
		for (Spectrum s : spectra.values())
			if (arcminutes(ra, dec, s.getRa(), s.getDec()) <= sr) found.add(s.withPoints(loadPoints));
		return new ArrayOfSpectrum(found.toArray(new Spectrum[0]));
	}

	/** Great-circle distance, by the haversine formula, between two positions in degrees. */
	private static double arcminutes(double ra1, double dec1, double ra2, double dec2)
	{
		double h = Math.pow(Math.sin(Math.toRadians(dec2 - dec1) / 2), 2)
				+ Math.cos(Math.toRadians(dec1)) * Math.cos(Math.toRadians(dec2)) * Math.pow(Math.sin(Math.toRadians(ra2 - ra1) / 2), 2);
		return Math.toDegrees(2 * Math.asin(Math.sqrt(h))) * 60;
	}
}
