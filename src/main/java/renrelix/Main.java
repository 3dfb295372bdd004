/*
 * Runs three calculations on the same sequence string through one renreLix instance and prints
 * each result, changing the phosfo number, resetting parameters and enabling phospAAdep between
 * runs.
 */
package renrelix;

/**
 * The Main Class
 * 
 */
public class Main {

    public Main() {

	renreLix pc = new renreLix();

	pc.setPhosfoNumber(0);
	double outcome = pc.calculate("MVSLPPQRN");
	System.out.println(outcome);

	pc.setPhosfoNumber(2);
	outcome = pc.calculate("MVSLPPQRN");
	System.out.println(outcome);

	pc.setPhosfoNumber(0);
	pc.resetParams();
	pc.setPhospAAdep(true);

	outcome = pc.calculate("MVpSLPPQRN");
	System.out.println(outcome);
    }

    public static void main(String[] args) {
	new Main();
    }
}
