// Stand-in for the client of the spectrum search web service, whose server can't be reached here.
package net.voservices.spectrum;

public class Spectrum
{
	private final String name;
	private final double ra, dec;
	private final Points points;

	Spectrum(String name, double ra, double dec, Points points)
	{
		this.name = name;
		this.ra = ra;
		this.dec = dec;
		this.points = points;
	}

	public String getName() { return name; }
	public double getRa() { return ra; }
	public double getDec() { return dec; }
	/** null unless the spectrum was asked for with its points. */
	public Points getPoints() { return points; }

	Spectrum withPoints(boolean loadPoints)
	{
		return loadPoints ? this : new Spectrum(name, ra, dec, null);
	}

	public static class Points
	{
		private final Point[] point;

		Points(Point[] point) { this.point = point; }

		public Point[] getPoint() { return point; }
	}

	public static class Point
	{
		private final double wavelength, value;

		Point(double wavelength, double value)
		{
			this.wavelength = wavelength;
			this.value = value;
		}

		public double getWavelength() { return wavelength; }
		public double getValue() { return value; }
	}
}
