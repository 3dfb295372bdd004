/*
 * Drives a pIcalc_GUI through synthetic mouse releases and reflective reads of its private fields,
 * checking pI columns, bin columns, file open, the histogram and save. Helpers dispatch events on
 * the event thread, poll with waitFor for work that finishes later, and answer modal file choosers
 * found by showing. Each test gets a fresh window from the field initialisers, and closeWindows
 * disposes every window so dialogs do not leak into the next test.
 */
package renrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFrame;
import org.jfree.data.statistics.HistogramDataset;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the window through its own listeners; run under Xvfb. */
public class PIcalcGUITest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final pIcalc_GUI gui = new pIcalc_GUI();
    /**
     * Initialised after gui because field initialisers run in order and get reads gui.
     */
    private final JTable table = get("pITable");

    @After
    public void closeWindows() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    /**
     * A missing field fails the test as an AssertionError; the unchecked cast fails only where the
     * caller uses the value.
     */
    @SuppressWarnings("unchecked")
    private <T> T get(String name) {
        try {
            Field field = pIcalc_GUI.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(gui);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Releases the mouse over a component, as a click on it does. */
    private void release(String name) throws Exception {
        Component c = get(name);
        // invokeAndWait lets the handler finish before the test goes on; only a release with one
        // click at (1,1) is sent.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
                new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 polls 50 ms apart, about ten seconds, then the assertion fails instead of the
        // test hanging.
        for (int t = 0; t < 200 && !condition.getAsBoolean(); t++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The component that a showing dialog holds, if it is of the given type, else null. */
    private static <T> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog
                    && type.isInstance(((JDialog) w).getContentPane().getComponent(0))) {
                return type.cast(((JDialog) w).getContentPane().getComponent(0));
            }
        }
        return null;
    }

    /** Clicks a menu item that opens a file chooser, then picks the file, or cancels for null. */
    private void choose(String item, File file) throws Exception {
        Component c = get(item);
        // invokeLater, not invokeAndWait, because the click opens a modal chooser that blocks the
        // handler until it closes, which would stall this thread.
        SwingUtilities.invokeLater(() -> c.dispatchEvent(
                new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
        // A one-element array lets the polling lambda store the chooser, since lambdas capture
        // only effectively final locals.
        JFileChooser[] chooser = new JFileChooser[1];
        waitFor(() -> (chooser[0] = showing(JFileChooser.class)) != null);
        SwingUtilities.invokeAndWait(() -> {
            if (file == null) {
                chooser[0].cancelSelection();
            } else {
                chooser[0].setSelectedFile(file);
                chooser[0].approveSelection();
            }
        });
        // Waits until the event queue reaches this empty task, so work queued before it has run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    private void calculate(int columns) throws Exception {
        // The pI column appears asynchronously, so the test polls for the expected column count.
        release("calculatebutton");
        waitFor(() -> table.getColumnCount() == columns);
    }

    private File peptides() throws Exception {
        File file = folder.newFile("peptides.txt");
        // The tab-separated extra fields in the second line check that only the text before the
        // first tab becomes the peptide.
        Files.write(file.toPath(), List.of("MVSLPPQRN", "AAK\tx\tyy", "MVpSLPPQRN", "GGD"));
        return file;
    }

    @Test
    public void calculateAddsAPIColumnForATypedPeptide() throws Exception {
        table.setValueAt("GGpSK", 0, 1);
        // With ProMost on, 5.00 matches what renreLix gives for GGpSK with one phosphate and the
        // promost pair.
        this.<JComboBox>get("ProMost").setSelectedItem("Yes");
        calculate(3);
        assertEquals("pI: promost expasy", table.getColumnName(2));
        assertEquals(5.00, (Double) table.getValueAt(0, 2), 0.01);

        this.<JComboBox>get("ProMost").setSelectedItem("No");
        // The comma in "2,0" is read as a decimal point, as the column name "pKa1=2.0" shows.
        this.<JTextField>get("pKa_1").setText("2,0");
        this.<JTextField>get("pKa_2").setText("7.0");
        calculate(4);
        assertEquals("pI: pKa1=2.0 pKa2=7.0, expasy", table.getColumnName(3));
        assertEquals(5.22, (Double) table.getValueAt(0, 3), 0.01);
    }

    @Test
    public void binCountSetInTheDialogReachesTheCompositionTable() throws Exception {
        release("settings");
        JDialog params = get("params");
        assertTrue(params.isVisible());
        this.<JTextField>get("nrBinsInput").setText("10");
        release("setexit");
        assertFalse(params.isVisible());

        // no pKa option chosen: no pI column to bin yet
        release("calculatebutton");
        release("createBinColumn");
        assertEquals(2, table.getColumnCount());

        table.setValueAt("GGpSK", 0, 1);
        this.<JComboBox>get("ProMost").setSelectedItem("Yes");
        calculate(3);
        release("createBinColumn");
        assertEquals(11, table.getColumnCount());
        // pI 5.0 lies in bin 3 (4.2 to 5.6); G is 2 of the 5 letters
        assertEquals(40.0, (Double) table.getValueAt(6, 4), 0.001);
    }

    @Test
    public void openReadsEveryPeptideAndACancelledOpenKeepsThem() throws Exception {
        choose("open", peptides());
        assertEquals(4, table.getRowCount());
        assertEquals("AAK", table.getValueAt(1, 1));
        assertEquals("GGD", table.getValueAt(3, 1));

        // A cancelled chooser must keep the four rows; row 0, MVSLPPQRN without phosphates, then
        // gets pI 9.50.
        choose("open", null);
        this.<JComboBox>get("ProMost").setSelectedItem("Yes");
        calculate(3);
        assertEquals(4, table.getRowCount());
        assertEquals(9.50, (Double) table.getValueAt(0, 2), 0.01);

        // Reset removes the pI column but keeps the loaded rows.
        release("reset");
        assertEquals(2, table.getColumnCount());
        assertEquals(4, table.getRowCount());
    }

    @Test
    public void graphDrawsEveryRowsPI() throws Exception {
        choose("open", peptides());
        this.<JComboBox>get("ProMost").setSelectedItem("Yes");
        calculate(3);
        release("Graph");
        // Stays null if no chart window shows, and the later getYValue then fails the test.
        HistogramDataset dataset = null;
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof ChartFrame) {
                dataset = (HistogramDataset) ((ChartFrame) w).getChartPanel().getChart()
                        .getXYPlot().getDataset();
            }
        }
        double[] expected = new double[42];
        for (int row = 0; row < 4; row++) {
            // 42 bins over 0 to 14 are each 1/3 wide, so a pI of 9.50 lands in bin 28 (9.50 /
            // 0.333 = 28.5).
            expected[(int) ((Double) table.getValueAt(row, 2) / (14.0 / 42))]++;
        }
        for (int bin = 0; bin < 42; bin++) {
            assertEquals(expected[bin], dataset.getYValue(0, bin), 0.0);
        }
    }

    @Test
    public void saveWritesTheTableAsTabDelimitedText() throws Exception {
        choose("open", peptides());
        File saved = new File(folder.getRoot(), "saved.txt");
        choose("save", saved);
        List<String> lines = Files.readAllLines(saved.toPath());
        // Each cell, the last one included, is followed by a tab; one header line plus four rows
        // makes five lines.
        assertEquals("number\tPeptide\t", lines.get(0));
        assertEquals("2\tAAK\t", lines.get(2));
        assertEquals(5, lines.size());

        // A directory that does not exist makes saving fail, and the GUI must report it in an
        // option pane dialog.
        choose("save", new File(folder.getRoot(), "missing/saved.txt"));
        waitFor(() -> showing(JOptionPane.class) != null);
    }
}
