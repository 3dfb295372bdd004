/*
 * Runs piCalc_thread directly on a shared two-row model holding an unmarked and a marked peptide.
 * Checks that each run appends one column named after its options, holding the expected pIs.
 */
package renrelix;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class PiCalcThreadTest {

    private final pIcalc_GUI frame = new pIcalc_GUI();
    private final DefaultTableModel model = new DefaultTableModel(new Object[][] {
        {1, "MVSLPPQRN"}, {2, "MVpSLPPQRN"}}, new String[] {"number", "Peptide"});

    private void run(String nrpep, String set, String aaSet, double pka1, double pka2, boolean methyl)
            throws Exception {
        piCalc_thread pit = new piCalc_thread(frame, nrpep, set, aaSet, new JTable(), model,
                new JLabel(), pka1, pka2, methyl);
        pit.start();
        pit.join();
        SwingUtilities.invokeAndWait(() -> { }); // the column is added on the event thread
    }

    private void assertColumn(String name, Object first, double second) {
        int column = model.findColumn(name);
        // Non-Double expectations such as "NA" are compared exactly.
        if (first instanceof Double) {
            assertEquals((Double) first, (Double) model.getValueAt(0, column), 0.01);
        } else {
            assertEquals(first, model.getValueAt(0, column));
        }
        assertEquals(second, (Double) model.getValueAt(1, column), 0.01);
    }

    @Test
    public void eachOptionAddsItsOwnColumnOfPIs() throws Exception {
        // With "auto", the unmarked row gets 9.50 and the marked row gets the pI for its one
        // phosphate.
        run("auto", "AAdep", "expasy", 0, 0, false);
        assertColumn("pI: AA dependent, expasy", 9.50, 4.57);
        run("auto", "promost", "expasy", 0, 0, false);
        assertColumn("pI: promost expasy", 9.50, 4.96);
        // A fixed count of one phosphate ignores the marks, so both rows get the same pI.
        run("1", "scansite", "expasy", 0, 0, false);
        assertColumn("pI: scansite expasy", 5.18, 5.18);
        run("auto", "user", "Bjell", 2.0, 7.0, true);
        // When methylated, row 0 keeps only positive charges, so it has no pI and shows "NA".
        assertColumn("pI: pKa1=2.0 pKa2=7.0, Bjell, methylated", "NA", 7.25);
        // Two starting columns plus one for each run.
        assertEquals(6, model.getColumnCount());
    }
}
