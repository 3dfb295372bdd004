/*
 * Computes a pI value for every peptide in column 1 of the table model on its own thread, using
 * one renreLix calculator set up from the chosen set name, AA pI set, pKa values, phospho number
 * and methylation flag. Each row's result goes into a vector, or "NA" when it exceeds 20.0. The
 * vector is appended as a new column once all rows are done. Progress percentage and text go to
 * the frame as rows are processed, and the column itself is added on the Swing event thread.
 */
package renrelix;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class piCalc_thread extends Thread {

    /**
     * Receives the percentage and status text shown while rows are processed.
     */
    private pIcalc_GUI frame;
    private String piCalcSet;
    private JTable pITable;
    private JLabel progressLable;
    private DefaultTableModel dTM;

    /**
     * Passed to setAApI and also shown in progress text and in the new column's heading.
     */
    private String AApISet;


    /**
     * Either the literal "auto", meaning the phospho number is worked out per peptide, or a whole
     * number as text. The promost, scansite and user branches parse it on every row, and any other
     * text makes Integer.parseInt throw NumberFormatException.
     */
    private String NRpep;
    private Boolean auto;
    /**
     * Only the user branch reads these, through setUserPka.
     */
    private double pKa1 = 0.0;
    private double pKa2 = 0.0;

    private boolean methylated = false;

    public piCalc_thread(pIcalc_GUI frm,
            String nrpep,
            String pIcalcSet,
            String AApIset,
            JTable piTable,
            DefaultTableModel Dtm,
            JLabel prL,
            double pka1,
            double pka2,
            boolean methyl) {

        frame = frm;
        pITable = piTable;
        piCalcSet = pIcalcSet;
        progressLable = prL;
        AApISet = AApIset;
        dTM = Dtm;
        pKa1 = pka1;
        pKa2 = pka2;
        NRpep = nrpep;

        methylated = methyl;

        auto = false;
        if (NRpep.equals("auto")) {
            auto = true;
        }

    }

    @Override
    public void run() {

        // The bar is reset before calcpI and the text set to "ready" after it. The column is
        // queued with invokeLater, so it can appear after "ready" is shown.
        frame.setProgressBar(0);
        frame.setProgressBarText(AApISet);
        calcpI(); // performs the pI calculation
        frame.setProgressBarText("ready");


    }


    /**
     * Adds the column on the event thread, as Swing requires. This also keeps threads that finish
     * together from changing the shared model at the same time.
     */
    private void addColumn(final String name, final Vector column) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dTM.addColumn(name, column);
                pITable.setModel(dTM);
            }
        });
    }

    private void calcpI() {
        // Read once before any branch. With zero rows every loop is skipped, so the percentage
        // division never runs, and an empty column is still added.
        int nrofrows = dTM.getRowCount();
        String methl = "";
        if (methylated) {
            // Appended to the column heading so methylated and plain runs on the same set get
            // distinct headings.
            methl = ", methylated";
        }

        // The four set names differ, so at most one branch runs. An unrecognised name adds no
        // column.
        if(piCalcSet.equals("AAdep")){
            frame.setProgressBarText("AA dependent pI's");
            renreLix pc = new renreLix();
            // This branch sets the AA-dependent phospho flag instead of a pKa set, and never reads
            // NRpep or sets a phospho number.
            pc.setPhospAAdep(true);
            pc.setAApI(AApISet);
            pc.setMethylatedPeptides(methylated);

            Vector tempV = new Vector();
            for (int t = 0; t < nrofrows; t++) {
                String pepti = dTM.getValueAt(t, 1).toString();

                    frame.setProgressBarText("AA dependent pI's :" + t + " of " + nrofrows);
                    double outcome = pc.calculate(pepti);
                    // Results above 20.0 are stored as the String "NA", so the finished column
                    // mixes Strings and Doubles.
                    if (outcome > 20.0) {
                        tempV.add("NA");
                    } else {
                        tempV.add(outcome);
                    }
                // Integer percentage of rows before this one: row 5 of 20 gives 25, and the last
                // of 20 rows gives 95, which is why 100 is set after the loop.
                int percent = (t * 100) / nrofrows;
                frame.setProgressBar(percent);
            }

            addColumn("pI: AA dependent, " + AApISet + methl, tempV);
            frame.setProgressBar(100);
        }



        if (piCalcSet.equals("promost")) {
            frame.setProgressBarText("ProMost pI's");

            renreLix pc = new renreLix();
            pc.setAApI(AApISet);
            pc.setpKaSet("promost");
            pc.setMethylatedPeptides(methylated);


            Vector tempV = new Vector();

            for (int t = 0; t < nrofrows; t++) {
                String pepti = dTM.getValueAt(t, 1).toString();

                if (auto) {
                    // In auto mode the phospho number comes from each peptide itself; otherwise
                    // the same fixed number is parsed again for every row.
                    pc.setPhosfoNumber(pc.getPhosphoNumber(pepti));
                } else {
                    pc.setPhosfoNumber(Integer.parseInt(NRpep));
                }
                double outcome = pc.calculate(pepti);
                if (outcome > 20.0) {
                    tempV.add("NA");
                } else {
                    tempV.add(outcome);
                }

                int percent = (t * 100) / nrofrows;
                frame.setProgressBarText("ProMost pI's " + t + " of " + nrofrows);
                frame.setProgressBar(percent);
            }

            addColumn("pI: promost " + AApISet + methl, tempV);
            frame.setProgressBar(100);
        }




        if (piCalcSet.equals("scansite")) {
            frame.setProgressBarText("sansite");
            renreLix pc = new renreLix();
            pc.setAApI(AApISet);
            pc.setpKaSet("scansite");
            pc.setMethylatedPeptides(methylated);


            Vector tempV = new Vector();

            for (int t = 0; t < nrofrows; t++) {

                String pepti = dTM.getValueAt(t, 1).toString();

                if (auto) {
                    pc.setPhosfoNumber(pc.getPhosphoNumber(pepti));
                } else {
                    pc.setPhosfoNumber(Integer.parseInt(NRpep));
                }


                double outcome = pc.calculate(pepti);

                if (outcome > 20.0) {
                    tempV.add("NA");
                } else {
                    tempV.add(outcome);
                }
                int percent = (t * 100) / nrofrows;
                frame.setProgressBar(percent);
                frame.setProgressBarText("scansite " + t + " of " + nrofrows);
            }

            addColumn("pI: scansite " + AApISet + methl, tempV);
            frame.setProgressBar(100);
        }


        if (piCalcSet.equals("user")) {
            frame.setProgressBarText("User defined pI's");
            renreLix pc = new renreLix();
            pc.setAApI(AApISet);
            pc.setUserPka(pKa1, pKa2);
            pc.setMethylatedPeptides(methylated);

            Vector tempV = new Vector();

            for (int t = 0; t < nrofrows; t++) {

                String pepti = dTM.getValueAt(t, 1).toString();

                if (auto) {
                    pc.setPhosfoNumber(pc.getPhosphoNumber(pepti));
                } else {
                    pc.setPhosfoNumber(Integer.parseInt(NRpep));
                }

                double outcome = pc.calculate(pepti);

                if (outcome > 20.0) {
                    tempV.add("NA");
                } else {
                    tempV.add(outcome);
                }
                int percent = (t * 100) / nrofrows;
                frame.setProgressBar(percent);
                frame.setProgressBarText("User defined pI's " + t + " of " + nrofrows);

            }
            // Double concatenation gives headings such as "pI: pKa1=5.6 pKa2=6.1, " followed by
            // the AA set name and any methylation suffix.
            addColumn("pI: pKa1=" + pKa1 + " pKa2=" + pKa2 + ", " + AApISet + methl, tempV);
            frame.setProgressBar(100);
        }




    }

}
