package renrelix;

/**
 * The Main Class
 * 
 */
public class Main {

    public Main() {

	// Each call overwrites outcome; the results are never printed or returned.
	renreLix pc = new renreLix();

	pc.setPhosfoNumber(0);
	double outcome = pc.calculate("MVSLPPQRN");

	pc.setPhosfoNumber(2);
	outcome = pc.calculate("MVSLPPQRN");

	pc.setPhosfoNumber(0);
	pc.resetParams();
	pc.setPhospAAdep(true);

	outcome = pc.calculate("MVpSLPPQRN");
    }

    public static void main(String[] args) {
	new Main();
    }
}
