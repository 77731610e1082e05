/**
 * Adds two ints; main prints 10 plus 20, giving 30.
 */
public class Addition {
	
	public int plus(int x, int y)
	{
		// Int overflow wraps around without error.
		return x+y;
	}
				
		
	
	
	public static void main(String[] args) {
	
		 Addition AnAddition = new Addition();
		   int resultat = AnAddition.plus(10,20);
		   System.out.println(resultat);
	}

}
