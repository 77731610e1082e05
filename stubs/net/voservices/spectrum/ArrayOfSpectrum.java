// Stand-in for the client of the spectrum search web service, whose server can't be reached here.
package net.voservices.spectrum;

public class ArrayOfSpectrum
{
	private final Spectrum[] spectrum;

	ArrayOfSpectrum(Spectrum[] spectrum)
	{
		this.spectrum = spectrum;
	}

	public Spectrum[] getSpectrum() { return spectrum; }
}
