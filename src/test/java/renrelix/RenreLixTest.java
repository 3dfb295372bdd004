/*
 * Checks renreLix against values that can be traced by hand: the pKa tables and termini rules, the
 * named and user phosphate pairs, mark counting, per-residue phosphates, methylation and the three
 * lines Main prints.
 */
package renrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RenreLixTest {

    private static final double PRECISION = 0.01;

    @Test
    public void aminoAcidSetsGiveTheMeanOfTheTwoTerminiForABarePeptide() {
        // With only the two termini charged, the pI is the mean of their pKa's, since at that pH
        // both fractions are equal and cancel.
        renreLix pc = new renreLix();
        // expasy: the N-terminal pKa follows A (7.59), the C-terminal one G (3.55)
        assertEquals((7.59 + 3.55) / 2, pc.calculate("AG"), PRECISION);
        // expasy: a C-terminal D gives 4.55 instead of 3.55
        assertEquals(4.30, pc.calculate("AGD"), PRECISION);
        // Bjell uses the unadjusted 7.5 for the N-terminus.
        pc.setAApI("Bjell");
        assertEquals((7.5 + 3.55) / 2, pc.calculate("AG"), PRECISION);
        assertEquals(3.80, pc.calculate("AGD"), PRECISION);
        pc.setAApI("Skoog");
        assertEquals((8.6 + 3.6) / 2, pc.calculate("GG"), PRECISION);
        pc.setAApI("Optimized");
        assertEquals((9.564 + 2.383) / 2, pc.calculate("GG"), PRECISION);
    }

    @Test
    public void phosphatePairsAreNamedOrTheUsersOwn() {
        renreLix pc = new renreLix();
        pc.setPhosfoNumber(1);
        assertEquals(5.00, pc.calculate("GGpSK"), PRECISION);
        pc.setpKaSet("scansite");
        assertEquals(5.30, pc.calculate("GGpSK"), PRECISION);
        pc.setUserPka(2.0, 7.0);
        assertEquals(5.22, pc.calculate("GGpSK"), PRECISION);
    }

    @Test
    public void phosphateCountIsSetByTheCallerAndMarksAreNoResidues() {
        renreLix pc = new renreLix();
        assertEquals(2, pc.getPhosphoNumber("MVSpSQRpTVL"));
        assertEquals(2, pc.getPhosphoNumber("MVSS#QRT#VL"));
        assertEquals(0, pc.getPhosphoNumber("MVSLPPQRN"));
        // phosfoNumber defaults to 0, so the mark alone adds no charge and the pI matches the
        // unmarked 9.50.
        assertEquals(9.50, pc.calculate("MVpSLPPQRN"), PRECISION);
        pc.setPhosfoNumber(2);
        // A count of 2 lowers the pI of a peptide with no marks at all.
        assertEquals(2.54, pc.calculate("MVSLPPQRN"), PRECISION);
    }

    @Test
    public void aminoAcidDependentPhosphatesFollowEachMarkedResidue() {
        renreLix pc = new renreLix();
        pc.setPhosfoNumber(3);
        pc.setPhospAAdep(true);
        assertEquals(4.57, pc.calculate("MVpSLPPQRN"), PRECISION);
        assertEquals(4.57, pc.calculate("MVS#LPPQRN"), PRECISION);
        assertEquals(4.71, pc.calculate("MVpYLPPQRN"), PRECISION);
        // The count of 3 is ignored in this mode, so an unmarked peptide keeps 9.50.
        assertEquals(9.50, pc.calculate("MVSLPPQRN"), PRECISION);
    }

    @Test
    public void methylationNeutralisesCarboxylsAndCanLeaveNoPI() {
        renreLix pc = new renreLix();
        pc.setAApI("Bjell");
        pc.setMethylatedPeptides(true);
        // only the N-terminus and the C side chain stay charged
        assertEquals((7.5 + 9.0) / 2, pc.calculate("GDC"), PRECISION);
        // GGK then has no negative group, so calculate returns 99.0.
        assertTrue(pc.calculate("GGK") > 20.0);
        // resetParams also clears methylation and restores expasy.
        pc.resetParams();
        assertEquals(4.30, pc.calculate("AGD"), PRECISION);
    }

    @Test
    public void mainPrintsItsThreeResults() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            Main.main(new String[0]);
        } finally {
            // Restored in finally so a failing main cannot leave System.out redirected for later
            // tests.
            System.setOut(out);
        }
        String[] lines = buffer.toString().trim().split("\\R");
        assertEquals(3, lines.length);
        assertEquals(9.50, Double.parseDouble(lines[0]), PRECISION);
        assertEquals(2.54, Double.parseDouble(lines[1]), PRECISION);
        assertEquals(4.57, Double.parseDouble(lines[2]), PRECISION);
    }
}
