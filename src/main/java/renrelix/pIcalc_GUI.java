/*
 * A Swing window that loads peptide sequences from a tab-delimited file or a hand-edited table
 * and, when Calculate is pressed, starts one piCalc_thread for each chosen pKa option. Afterwards
 * it can draw a histogram of the pI columns, build a table of amino-acid composition per pI bin,
 * and save whatever the table shows as tab-separated text. The JTable pITable is the shared
 * surface: open replaces its model with number and peptide columns, each calculation thread is
 * handed it together with pITableModel, and the graph, binning and save handlers read back from
 * its current model. Binning and the histogram both use numberOfBins equal bins between
 * binStartRange and binEndRange. fileLoaded decides whether Calculate and reset work on the opened
 * file or on the manual table, and setProgressBar and setProgressBarText post their updates to the
 * Swing event thread so they can be called from any thread.
 */
package renrelix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.statistics.HistogramDataset;

public class pIcalc_GUI extends javax.swing.JFrame {

    /** open and save **/
    private File openFile = null;

    /** pI - table interactions **/
    private javax.swing.table.DefaultTableModel pITableModel = new javax.swing.table.DefaultTableModel();
    private TabDelimitedFile2TableModel TM; //tabe delimitered file 2 tabelmodel
    /**
     * Peptide sequences from the first column of the opened file. Reset adds this same vector back
     * as the Peptide column, so it must keep the file's peptides for as long as fileLoaded is
     * true.
     */
    private java.util.Vector peptideVector = new java.util.Vector();
    /**
     * Row labels for the number column, rebuilt by open and reset to match peptideVector.size().
     * Three peptides give 1, 2, 3.
     */
    private java.util.Vector numberVector = new java.util.Vector();
    private String AApKaSET = "expacy";
    /**
     * Set to true by open and not cleared anywhere below. After the first open, both Calculate and
     * reset work from the file's data rather than from the manual table.
     */
    private boolean fileLoaded = false; //is a file loaded



    /**
     * Bin count shared by pIBins, whatBin and the histogram. It starts at the same 42 that
     * nrBinsInput shows, and only paramsMouseReleased overwrites it.
     */
    private int numberOfBins = 42;
    /**
     * Lower end of the binned pI range. With 0 to 14 and 42 bins, each bin is 14 / 42 = 1/3 pH
     * unit wide.
     */
    private double binStartRange = 0;
    /**
     * Upper end of the range. whatBin puts a value equal to this in no bin, because each interval
     * excludes its upper edge.
     */
    private double binEndRange = 14;

    /** Creates new form pIcalc_GUI */
    public pIcalc_GUI ()
    {
        // Builds and lays out every component. All widget fields stay null until this returns, so
        // nothing that touches them may run before it.
        initComponents ();
        // Hidden until Calculate is pressed, because pIBins reads a pI from column 2, which the
        // starting two-column table does not have. pIBins does nothing until that column exists.
        createBinColumn.setVisible (false);
    }

    /**
     * Counts the amino acids of each row's peptide into the bin that the row's pI falls in. It
     * then replaces the table's model with a composition table that has one row per amino-acid key
     * and one column of percentages per bin. Only column 2 is binned, even when several options
     * have added more pI columns. After this runs, the pI columns are no longer shown, and save
     * and Graph read the bin table instead.
     */
    private void pIBins ()
    {
        System.out.println ("pi BINS");
        // Built off-screen and installed only at the end, so the old table stays visible until
        // every bin column is filled.
        javax.swing.table.DefaultTableModel binTM = new javax.swing.table.DefaultTableModel();
        // Index of the pI read for each row. Columns 0 and 1 hold the number and the peptide.
        int binColumn = 2;
        if (pITable.getColumnCount () <= binColumn)
        {
            return;
        }
        //create bin array
        ArrayList<peptideComp> pCarray = new ArrayList<peptideComp> ();
        // One peptideComp per bin, stored at the bin's index, so the number whatBin returns
        // selects the accumulator directly. Each one collects counts through countAAinPep and
        // hands them back through getPepAA.
        for (int t = 0; t<numberOfBins;t++)
        {
            peptideComp pC = new peptideComp();
            pCarray.add (t, pC);
        }

        for (int i = 0; i < pITable.getRowCount (); i++)
        {
            // Each cell must hold text that Double.parseDouble accepts. A blank cell is null, and
            // calling toString on it throws. Example: pI 7.2 with 42 bins over 0 to 14 falls in
            // bin 21.
            int bin = whatBin ( Double.parseDouble (pITable.getValueAt (i, binColumn).toString ()));
            System.out.println ( pITable.getValueAt (i,1)+" BIN: "+bin);
            // Adds the peptide in column 1 to that bin's counts. Several peptides in the same bin
            // accumulate in one peptideComp.
            pCarray.get (bin).countAAinPep (pITable.getValueAt (i, 1).toString ()) ;
        }
        
        //create A vector
        java.util.Vector A = new java.util.Vector ();
        A.add (0, "A");
        A.add (1, "B");
        A.add (2, "C");
        A.add (3, "D");
        A.add (4, "E");
        A.add (5, "F");
        A.add (6, "G");
        A.add (7, "H");
        A.add (8, "I");
        A.add (9, "J");
        A.add (10, "K");
        A.add (11, "L");
        A.add (12, "M");
        A.add (13, "N");
        A.add (14, "O");
        A.add (15, "P");
        A.add (16, "Q");
        A.add (17, "R");
        A.add (18, "S");
        A.add (19, "T");
        A.add (20, "U");
        A.add (21, "V");
        A.add (22, "W");
        A.add (23, "X");
        A.add (24, "Y");
        A.add (25, "Z");
        A.add (26, "p");
        A.add (27, "*");
        // The first column. Every bin column added after it has the same 28 rows.
        binTM.addColumn ("Aminoacid", A);
        
        //add all bins to a vector and make the vector to a column in the table
        for (int t = 0; t<numberOfBins;t++)
        {
            // getPepAA returns the bin's key-to-count map. binToVector needs all 28 keys to be
            // present in it.
            java.util.HashMap HM = pCarray.get (t).getPepAA ();
            binTM.addColumn ("bin: "+t, binToVector(HM,t));
        }

        
        
        //create table
        pITable.setModel (binTM);
    }

    /**
     * Turns one bin's counts into percentages of that bin's total, in the fixed key order used by
     * the Aminoacid column. Each count is read through toString and parsed, so any value whose
     * text is a number works. If a key is missing, AL.get returns null and the toString call
     * throws NullPointerException.
     */
    private Vector binToVector (HashMap AL, int b)
    {
        // Sum of all 28 counts, including "p" and "*", so those also take a share of the 100
        // percent. Example: A=2, K=1 and every other count 0 gives total 3, so A becomes 100*2/3 ≈
        // 66.7 and K ≈ 33.3.
        double total = 0;
        total += Double.parseDouble (AL.get ("A").toString ());
        total += Double.parseDouble (AL.get ("B").toString ());
        total += Double.parseDouble (AL.get ("C").toString ());
        total += Double.parseDouble (AL.get ("D").toString ());
        total += Double.parseDouble (AL.get ("E").toString ());
        total += Double.parseDouble (AL.get ("F").toString ());
        total += Double.parseDouble (AL.get ("G").toString ());
        total += Double.parseDouble (AL.get ("H").toString ());
        total += Double.parseDouble (AL.get ("I").toString ());
        total += Double.parseDouble (AL.get ("J").toString ());
        total += Double.parseDouble (AL.get ("K").toString ());
        total += Double.parseDouble (AL.get ("L").toString ());
        total += Double.parseDouble (AL.get ("M").toString ());
        total += Double.parseDouble (AL.get ("N").toString ());
        total += Double.parseDouble (AL.get ("O").toString ());
        total += Double.parseDouble (AL.get ("P").toString ());
        total += Double.parseDouble (AL.get ("Q").toString ());
        total += Double.parseDouble (AL.get ("R").toString ());
        total += Double.parseDouble (AL.get ("S").toString ());
        total += Double.parseDouble (AL.get ("T").toString ());
        total += Double.parseDouble (AL.get ("U").toString ());
        total += Double.parseDouble (AL.get ("V").toString ());
        total += Double.parseDouble (AL.get ("W").toString ());
        total += Double.parseDouble (AL.get ("X").toString ());
        total += Double.parseDouble (AL.get ("Y").toString ());
        total += Double.parseDouble (AL.get ("Z").toString ());
        total += Double.parseDouble (AL.get ("p").toString ());
        total += Double.parseDouble (AL.get ("*").toString ());
        // If every count is 0, total is 0 and each entry is 0.0/0.0. In double arithmetic that
        // gives NaN rather than an exception.
        java.util.Vector V=new java.util.Vector();
        V.add (0,100*(Double.valueOf (AL.get ("A").toString ())/ total));
        V.add (1,100*(Double.valueOf (AL.get ("B").toString ())/ total));
        V.add (2,100*(Double.valueOf (AL.get ("C").toString ())/ total));
        V.add (3,100*(Double.valueOf (AL.get ("D").toString ())/ total));
        V.add (4,100*(Double.valueOf (AL.get ("E").toString ())/ total));
        V.add (5,100*(Double.valueOf (AL.get ("F").toString ())/ total));
        V.add (6,100*(Double.valueOf (AL.get ("G").toString ())/ total));
        V.add (7,100*(Double.valueOf (AL.get ("H").toString ())/ total));
        V.add (8,100*(Double.valueOf (AL.get ("I").toString ())/ total));
        V.add (9,100*(Double.valueOf (AL.get ("J").toString ())/ total));
        V.add (10,100*(Double.valueOf (AL.get ("K").toString ())/ total));
        V.add (11,100*(Double.valueOf (AL.get ("L").toString ())/ total));
        V.add (12,100*(Double.valueOf (AL.get ("M").toString ())/ total));
        V.add (13,100*(Double.valueOf (AL.get ("N").toString ())/ total));
        V.add (14,100*(Double.valueOf (AL.get ("O").toString ())/ total));
        V.add (15,100*(Double.valueOf (AL.get ("P").toString ())/ total));
        V.add (16,100*(Double.valueOf (AL.get ("Q").toString ())/ total));
        V.add (17,100*(Double.valueOf (AL.get ("R").toString ())/ total));
        V.add (18,100*(Double.valueOf (AL.get ("S").toString ())/ total));
        V.add (19,100*(Double.valueOf (AL.get ("T").toString ())/ total));
        V.add (20,100*(Double.valueOf (AL.get ("U").toString ())/ total));
        V.add (21,100*(Double.valueOf (AL.get ("V").toString ())/ total));
        V.add (22,100*(Double.valueOf (AL.get ("W").toString ())/ total));
        V.add (23,100*(Double.valueOf (AL.get ("X").toString ())/ total));
        V.add (24,100*(Double.valueOf (AL.get ("Y").toString ())/ total));
        V.add (25,100*(Double.valueOf (AL.get ("Z").toString ())/ total));
        V.add (26,100*(Double.valueOf (AL.get ("p").toString ())/ total));
        V.add (27, 100*(Double.valueOf (AL.get ("*").toString ())/ total));
        return V;
    }

    /**
     * Searches the bins in order for the half-open interval [t*binSize, (t+1)*binSize) that holds
     * nr, where the width is the range divided by numberOfBins and the edges are measured from 0.
     * Values below 0, values at or above the last edge, and NaN match no interval. Example: 42
     * bins over 14 gives width 1/3, so 7.2 lies in [7.0, 7.33) and returns 21, while 14.0 returns
     * 42.
     */
    private int whatBin (double nr)
    {
        double binRange = binEndRange - binStartRange;
        double binSize = binRange / numberOfBins;
        for (int t = 0; t < numberOfBins; t++)
        {
            double binstart = t * binSize;
            double binend = (t + 1) * binSize;
            if (nr >= binstart && nr < binend)
            {
                return t;
            }
        }
        // Returned when the value lies in no bin. It is one past the last valid bin index.
        return numberOfBins;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents ()
    {
        // All components are created first because the property, listener and layout code below
        // refers to them by field.
        aboutDia = new javax.swing.JDialog();
        aboutScr = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();
        aboutclose = new javax.swing.JButton();
        chartwindow = new javax.swing.JDialog();
        chart = new javax.swing.JLabel();
        params = new javax.swing.JDialog();
        jPanel1 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        nrBinsInput = new javax.swing.JTextField();
        setexit = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        pITable = new javax.swing.JTable();
        PhosPho = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        calculatebutton = new javax.swing.JButton();
        Methylated = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        AAdeppKa = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        ProMost = new javax.swing.JComboBox();
        jLabel4 = new javax.swing.JLabel();
        scansite = new javax.swing.JComboBox();
        jLabel5 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        pKa_1 = new javax.swing.JTextField();
        pKa_2 = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        reset = new javax.swing.JButton();
        AApkAset = new javax.swing.JComboBox();
        jLabel6 = new javax.swing.JLabel();
        progressBar = new javax.swing.JProgressBar();
        progressLabel = new javax.swing.JLabel();
        jMenuBar1 = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        open = new javax.swing.JMenuItem();
        save = new javax.swing.JMenuItem();
        exit = new javax.swing.JMenuItem();
        Tools = new javax.swing.JMenu();
        Graph = new javax.swing.JMenuItem();
        settings = new javax.swing.JMenuItem();
        createBinColumn = new javax.swing.JMenuItem();
        Help = new javax.swing.JMenu();
        About = new javax.swing.JMenuItem();

        aboutDia.setTitle("About");

        aboutScr.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        aboutScr.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // Static text for the About dialog, including the usage notes on input format. Changing it
        // affects only what the dialog shows.
        jTextPane1.setText("Calculate pI's   (version 1.0, feb 2007)\n"
                        + "====================================\n"
                        + "(c) Dr. A. Author, Example Research Group,\n"
                        + "Example University \n Example Street 1, 1000 AA Example City, \n"
                        + "Example Country\n"
                        + "info@research.example\n"
                        + "www.research.example\n"
                        + "www.centre.example\n"
                        + "====================================\n"
                        + "This software is available under GNU lesser Public License\n"
                        + "Source code available per mail request\n"
                        + "====================================\n\n"
                        + "*** MANUAL ***\n\n"
                        + "This program uses a TAB DELIMITED file as input or you can manually enter ONE peptide (press ENTER after inserting the peptide).\n\n"
                        + "The first column in the Tab delimited file should contain your peptide sequences.\n"
                        + "You can create such a file using excel. Copy the peptide column to an empty sheet.\n"
                        + "Click on SAVE AS, an select from the pull down menu (bottom of the save as window) Tab Delimited (*.txt).\n\n"

                        + "Peptide format: All Aminoacids should be in CAPITAL.\n"
                        + "in order for calculate pI to determine the amount of phosphorylated aminoacids and even which aminoacids is phosphorylated you can best use peptides looking like:\n\n"
                        + "MVSpSQRpTVL  where the p stands for phospho group on S or T or Y... (before the AA) OR,\n"
                        + "MVSS#QRT#VL where the # stands for the phospho group on the S or T or Y (after the AA).\n\n"
                        + "Calculate pI also has several pKa settings found in literature.\n"
                        + "3 sets of pKa values for the aminoacids. Bjellqvist et al (Bjell)\n"
                        + "Skoog et al. (Skoog) and expasy.\n\n"
                        + "It also has several options for phospho pKa's: User defined, ProMost pKa's and Scansite pKa's and also pKa's for pS/T and pY.\n\n"
                        + "Set peptide number to AUTO (default) for automatic Phospho detection (p)\n"
                        + "To calculate peptides as if they don't contain phosphorylations:\n"
                        + "\tSet 0 and select ProMost or Scansite to Yes to calculate peptides without using Phospho PTM's\n"
                        + "\tor set any number to find out what will happen if you would have multiple p's\n\n"
                        + "When - use pS/T and pY -  is set to YES, this will overide the # of peptides option !\n\n"
                        + "Calculating peptides that have Methylation should be performed with caution. Peptides without Methylation will have a huge shift in pI, some peptides will not be able to be determined.\n\n"
                        + "Set all to Yes to obtain multiple columns of pI calculations to compare the influence of the different pKa's\n\n"
                        + "*** GRAPHS (pI plots) ***\n"
                        + "You can select tools, graph to display the pI distribution of your dataset. Right click on this image for extra options such as:\n"
                        + "\t- save as (png) image\n"
                        + "\t- zoom in en zoom out.\n"
                        + "\t- Change the graph properties, x,y lables, title etc.\n"
                        + "You can also zoom by selecting a rectangle on the image (with your left mouse button),\n\n\n"
                        + "Good luck,\n\n"
                        + "Questions: info@research.example\n\n"
                        + "Feb 14th 2007");
        aboutScr.setViewportView(jTextPane1);

        aboutclose.setText("close");
        // Closing only hides the dialog, so the same instance and its scroll position are reused
        // on the next About.
        aboutclose.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                aboutcloseMouseReleased (evt);
            }
        });

        // Layouts here use org.jdesktop.layout.GroupLayout rather than javax.swing.GroupLayout, so
        // the swing-layout library must be on the class path.
        org.jdesktop.layout.GroupLayout aboutDiaLayout = new org.jdesktop.layout.GroupLayout(aboutDia.getContentPane());
        aboutDia.getContentPane().setLayout(aboutDiaLayout);
        aboutDiaLayout.setHorizontalGroup(
                aboutDiaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(aboutDiaLayout.createSequentialGroup().add(aboutDiaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(aboutDiaLayout.createSequentialGroup().add(309, 309, 309).add(aboutclose)).add(aboutDiaLayout.createSequentialGroup().addContainerGap().add(aboutScr, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE))).addContainerGap()));
        aboutDiaLayout.setVerticalGroup(
                aboutDiaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, aboutDiaLayout.createSequentialGroup().addContainerGap(27, Short.MAX_VALUE).add(aboutScr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 539, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(20, 20, 20).add(aboutclose).addContainerGap()));

        org.jdesktop.layout.GroupLayout chartwindowLayout = new org.jdesktop.layout.GroupLayout(chartwindow.getContentPane());
        chartwindow.getContentPane().setLayout(chartwindowLayout);
        chartwindowLayout.setHorizontalGroup(
                chartwindowLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(chartwindowLayout.createSequentialGroup().addContainerGap().add(chart).addContainerGap(435, Short.MAX_VALUE)));
        chartwindowLayout.setVerticalGroup(
                chartwindowLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(chartwindowLayout.createSequentialGroup().addContainerGap().add(chart).addContainerGap(305, Short.MAX_VALUE)));

        // The bin count is committed when the mouse is released over the params dialog itself or
        // over its Set and exit button.
        params.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                paramsMouseReleased (evt);
            }
        });

        jLabel13.setText("Number of pI Bins");
        jLabel13.setToolTipText("Set the number of pI bins");

        // The starting text matches the numberOfBins default of 42, so confirming the dialog
        // unchanged keeps the same bins.
        nrBinsInput.setText("42");
        nrBinsInput.setToolTipText("Set the number of pI bins");

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jLabel13).add(67, 67, 67).add(nrBinsInput, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 32, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(329, Short.MAX_VALUE)));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jLabel13).add(nrBinsInput, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap(145, Short.MAX_VALUE)));

        setexit.setText("Set and exit");
        setexit.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                paramsMouseReleased (evt);
            }
        });

        org.jdesktop.layout.GroupLayout paramsLayout = new org.jdesktop.layout.GroupLayout(params.getContentPane());
        params.getContentPane().setLayout(paramsLayout);
        paramsLayout.setHorizontalGroup(
                paramsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(paramsLayout.createSequentialGroup().add(paramsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(paramsLayout.createSequentialGroup().addContainerGap().add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(paramsLayout.createSequentialGroup().add(220, 220, 220).add(setexit))).addContainerGap()));
        paramsLayout.setVerticalGroup(
                paramsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(paramsLayout.createSequentialGroup().addContainerGap().add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 200, Short.MAX_VALUE).add(setexit).addContainerGap()));

        // Closing the main window ends the JVM, including any calculation threads still running.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("renreLix");

        // Both scroll bars are always shown, so the view can scroll sideways as columns are added.
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // One blank row under number and peptide lets the user type a single peptide directly.
        // Calculate uses this model when no file has been opened.
        pITable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]
                {
                    {null, null}
                },
                new String[]
                {
                    "number", "peptide"
                }));
        pITable.setToolTipText("Load a tab delimited file, or Manual enter a peptide sequence");
        // With auto-resize off, columns keep their width and the horizontal scroll bar is used,
        // instead of the columns being squeezed as more are added.
        pITable.setAutoResizeMode (javax.swing.JTable.AUTO_RESIZE_OFF);
        pITable.setCellSelectionEnabled(true);
        jScrollPane1.setViewportView(pITable);

        // These strings are passed unchanged to piCalc_thread as the phosphorylation count for the
        // ProMost, Scansite and user-defined options.
        PhosPho.setModel(new javax.swing.DefaultComboBoxModel(new String[]
                {
                    "auto", "0", "1", "2", "3", "4"
                }));
        PhosPho.setToolTipText("select the number of phosphorilations in the peptide(s) this setting will be used on all peptides. Auto tries to determine the amount of phospho groups automatically from the peptide. The format has to be like: MVSpYLKK");
        PhosPho.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                PhosPhoActionPerformed (evt);
            }
        });

        jLabel1.setText("# Phosphorylations");

        calculatebutton.setText("Calculate");
        calculatebutton.setToolTipText("press to calculate the pI's of the peptides");
        // Calculate, like the menu items below, reacts to mouse release rather than to an action
        // event. Activating it from the keyboard does not run the handler.
        calculatebutton.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                calculatebuttonMouseReleased (evt);
            }
        });

        // Selecting "Yes" sets the methyl flag that Calculate passes to every thread it starts.
        Methylated.setModel(new javax.swing.DefaultComboBoxModel(new String[]
                {
                    "No", "Yes"
                }));
        Methylated.setToolTipText("are the peptides methylated");

        jLabel2.setText("Methylated phospho peptides?");

        // When set to "Yes", Calculate starts a thread with the count fixed to "auto", whatever
        // PhosPho shows.
        AAdeppKa.setModel(new javax.swing.DefaultComboBoxModel(new String[]
                {
                    "No", "Yes"
                }));

        jLabel3.setText("Use pS/T and pY pKa's");
        jLabel3.setToolTipText("Selecting this option overrides all other pKa settings");

        // Checked separately from scansite. Setting both to "Yes" starts two threads.
        ProMost.setModel(new javax.swing.DefaultComboBoxModel(new String[]
                {
                    "No", "Yes"
                }));

        jLabel4.setText("(ProMost) pKa1 = 1.2 pKa2 = 6.5");
        jLabel4.setToolTipText("http://proteomics.mcw.edu/promost/index.jsp");

        scansite.setModel(new javax.swing.DefaultComboBoxModel(new String[]
                {
                    "No", "Yes"
                }));

        jLabel5.setText("(Scansite) pKa1 = 2.12 pKa2 = 7.21");
        jLabel5.setToolTipText("http://scansite.mit.edu/calc_mw_pi.html");

        jLabel7.setText("and/or");

        jLabel8.setText("and/or");

        jLabel9.setText("and/or");

        jLabel10.setText("Set your own pKa for phoshorylation");

        pKa_1.setToolTipText("enter pKa1");
        pKa_1.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                pKa_1ActionPerformed (evt);
            }
        });

        pKa_2.setToolTipText("enter pKa2");

        jLabel11.setText("pKa1");

        jLabel12.setText("pKa2");

        reset.setText("reset table");
        reset.setToolTipText("Deletes the calculated values and clear the table");
        reset.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                resetMouseReleased (evt);
            }
        });

        // The selected name is passed as text to every calculation thread as the amino-acid pKa
        // set.
        AApkAset.setModel(new javax.swing.DefaultComboBoxModel(new String[]
                {
                    "expasy", "Optimized", "Skoog", "Bjell"
                }));
        AApkAset.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                AApkAsetActionPerformed (evt);
            }
        });

        jLabel6.setText("select pKa set for the Aminoacids");
        jLabel6.setToolTipText("Amino Acids have their own pKa's, however in literature different pKa sets can be found. Select here one of the three most commonly used pKa sets.");

        progressBar.setToolTipText("progressbar");

        // Starting status text. Calculate writes to this label directly, and setProgressBarText
        // updates it from any thread.
        progressLabel.setText("ready");

        fileMenu.setText("File");
        fileMenu.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                fileMenuActionPerformed (evt);
            }
        });

        open.setText("open");
        // Menu items here react to mouse release, not to ActionEvent, so choosing them from the
        // keyboard does not reach the handlers.
        open.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                openMouseReleased (evt);
            }
        });
        fileMenu.add(open);

        save.setText("save");
        save.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                saveMouseReleased (evt);
            }
        });
        fileMenu.add(save);

        exit.setText("exit");
        exit.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                exitMouseReleased (evt);
            }
        });
        fileMenu.add(exit);

        jMenuBar1.add(fileMenu);

        Tools.setText("Tools");
        Tools.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                ToolsActionPerformed (evt);
            }
        });

        Graph.setText("Graph");
        Graph.setToolTipText("draws a graphical representation of the pI distribution");
        Graph.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                GraphMouseReleased (evt);
            }
        });
        Tools.add(Graph);

        settings.setText("Settings and Parameters");
        settings.setToolTipText("Change parameters/settigns");
        settings.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                settingsMouseReleased (evt);
            }
        });
        Tools.add(settings);

        // The constructor hides this item and Calculate makes it visible.
        createBinColumn.setText("Get AminoAcid composition per Bin");
        createBinColumn.setToolTipText("Creates a table with the AA compositons per pI bin");
        createBinColumn.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                createBinColumnMouseReleased (evt);
            }
        });
        Tools.add(createBinColumn);

        jMenuBar1.add(Tools);

        Help.setText("Help");

        About.setText("About");
        About.setToolTipText("About this programm ");
        About.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseReleased (java.awt.event.MouseEvent evt)
            {
                AboutMouseReleased (evt);
            }
        });
        Help.add(About);

        jMenuBar1.add(Help);

        setJMenuBar(jMenuBar1);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Main window arrangement: the option controls form a left column with the pKa fields
        // beside them, and the table's scroll pane sits on the right at 628 pixels wide.
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(30, 30, 30).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jLabel11).add(jLabel12)).add(225, 225, 225)).add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup().add(10, 10, 10).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(22, 22, 22).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jLabel2).add(layout.createSequentialGroup().add(12, 12, 12).add(jLabel4)).add(layout.createSequentialGroup().add(14, 14, 14).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jLabel3).add(jLabel1))).add(jLabel6).add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false).add(org.jdesktop.layout.GroupLayout.LEADING, progressBar, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, progressLabel).add(layout.createSequentialGroup().add(calculatebutton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(reset))).add(10, 10, 10)))).add(layout.createSequentialGroup().add(32, 32, 32).add(jLabel5)).add(layout.createSequentialGroup().addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jLabel8).add(jLabel7).add(jLabel9)))).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false).add(scansite, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, ProMost, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, Methylated, 0, 54, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup().addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(PhosPho, 0, 54, Short.MAX_VALUE).add(AAdeppKa, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))).add(AApkAset, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(org.jdesktop.layout.GroupLayout.TRAILING, pKa_2).add(org.jdesktop.layout.GroupLayout.TRAILING, pKa_1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE))).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED))).add(layout.createSequentialGroup().add(30, 30, 30).add(jLabel10))).add(36, 36, 36).add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 628, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(PhosPho, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jLabel1)).add(18, 18, 18).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(6, 6, 6).add(jLabel3).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jLabel7).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(ProMost, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jLabel4))).add(layout.createSequentialGroup().add(5, 5, 5).add(AAdeppKa, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jLabel8).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jLabel5).add(scansite, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jLabel9).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 18, Short.MAX_VALUE).add(jLabel10).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(pKa_1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jLabel11)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(pKa_2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jLabel12)).add(59, 59, 59).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, Methylated, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel2)).add(57, 57, 57).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jLabel6).add(AApkAset, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(26, 26, 26).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(calculatebutton).add(reset)).add(56, 56, 56).add(progressLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(progressBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(org.jdesktop.layout.GroupLayout.TRAILING, jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)).addContainerGap()));

        // Sizes the frame to the preferred sizes from the layout. main then makes it visible.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reachable only after Calculate, because the item is hidden until then. Until a calculation
     * thread has added the first pI column, it does nothing.
     */
    private void createBinColumnMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_createBinColumnMouseReleased
    {
         System.out.println("Menu option selected");
         pIBins ();
    }//GEN-LAST:event_createBinColumnMouseReleased

    private void settingsMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_settingsMouseReleased
    {//GEN-HEADEREND:event_settingsMouseReleased
        // Packing before each show sizes the dialog to its contents. A JDialog built with no owner
        // or modality is modeless, so the main window stays usable while it is open.
        params.pack ();
        params.setVisible (true);
    }//GEN-LAST:event_settingsMouseReleased

    private void paramsMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_paramsMouseReleased
    {//GEN-HEADEREND:event_paramsMouseReleased
         // Parsed before the dialog is hidden. Text that is not an integer throws
         // NumberFormatException, so the dialog stays open and numberOfBins keeps its old value.
         // The new count applies to the next pIBins or Graph call; "7", for example, gives bins 2
         // pH units wide. Tables already built keep their old bins.
         numberOfBins = Integer.parseInt (nrBinsInput.getText ());
         params.setVisible (false);
    }//GEN-LAST:event_paramsMouseReleased

    private void GraphMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_GraphMouseReleased
    {//GEN-HEADEREND:event_GraphMouseReleased
        // Builds one histogram series per column from index 2 on, named after that column. When
        // several pI columns exist, each option's distribution is drawn over the others.
        HistogramDataset dataset = new HistogramDataset();
        int nrrow = pITable.getRowCount();
        // One buffer sized to the row count, refilled for each column.
        double[] values = new double[nrrow];
        int nrcol = pITable.getColumnCount();
        // If the table has only number and peptide, the loop adds no series and an empty chart is
        // shown.
        if (nrcol > 1)
        {
            for (int i = 2; i < nrcol; i++)
            {
                for (int t = 0; t < nrrow; t++)
                {
                    // Every cell in these columns must parse as a double. A blank cell is null
                    // here, and calling toString on it throws.
                    values[t] = Double.parseDouble(pITable.getValueAt(t, i).toString());
                }
                // The same range and bin count as pIBins, so the chart bins match its bins.
                dataset.addSeries(pITable.getColumnName(i), values, numberOfBins, binStartRange, binEndRange);
            }
        }

        // Title "pI plot" with no axis labels. The legend and tooltips are on and URLs are off.
        JFreeChart chart = ChartFactory.createHistogram("pI plot",
                null, null, dataset, PlotOrientation.VERTICAL,
                true, true, false);
        XYPlot plot = (XYPlot) chart.getPlot();
        // Partial opacity keeps overlapping series visible through each other.
        plot.setForegroundAlpha(0.7f);
        XYBarRenderer renderer = (XYBarRenderer) plot.getRenderer();
        renderer.setDrawBarOutline(false);

        // Each click opens a new, separate chart window. Earlier ones stay open.
        ChartFrame cframe = new ChartFrame("pI chart", chart);
        cframe.pack();
        cframe.setVisible(true);
    }//GEN-LAST:event_GraphMouseReleased

    private void ToolsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_ToolsActionPerformed
    {//GEN-HEADEREND:event_ToolsActionPerformed
    }//GEN-LAST:event_ToolsActionPerformed

    private void aboutcloseMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_aboutcloseMouseReleased
    {//GEN-HEADEREND:event_aboutcloseMouseReleased
        aboutDia.setVisible (false);
    }//GEN-LAST:event_aboutcloseMouseReleased

    private void AboutMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_AboutMouseReleased
    {//GEN-HEADEREND:event_AboutMouseReleased
        // The dialog is shown first and then packed, which resizes the visible dialog to fit its
        // contents.
        aboutDia.setVisible (true);
        aboutDia.pack ();
        aboutDia.repaint ();
    }//GEN-LAST:event_AboutMouseReleased

    /**
     * The selected set is read when Calculate is pressed, so selecting a set needs no handling
     * here.
     */
    private void AApkAsetActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_AApkAsetActionPerformed
    {//GEN-HEADEREND:event_AApkAsetActionPerformed
    }//GEN-LAST:event_AApkAsetActionPerformed

    private void saveMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_saveMouseReleased
    {//GEN-HEADEREND:event_saveMouseReleased
        // The dialog starts in the working directory. On cancel, nothing is written. A chosen file
        // that already exists is overwritten, because FileOutputStream truncates it.
        JFileChooser fileChooser = new JFileChooser(".");
        int status = fileChooser.showSaveDialog(null);
        if (status == JFileChooser.APPROVE_OPTION)
        {
            File selectedFile = fileChooser.getSelectedFile();
            String file = selectedFile.getAbsolutePath();
            save_table(file);
        }
    }//GEN-LAST:event_saveMouseReleased

    private void resetMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_resetMouseReleased
    {//GEN-HEADEREND:event_resetMouseReleased
        // Without a file, reset discards the manual table and any columns added to it, leaving one
        // blank row.
        if (fileLoaded == false)
        {
            pITable.setModel(new javax.swing.table.DefaultTableModel(
                    new Object[][]
                    {
                        {
                            null, null
                        }
                    },
                    new String[]
                    {
                        "number", "peptide"
                    }));
        }
        else
        {
            // Clearing the user pKa fields means the next Calculate starts no user-defined thread
            // unless new values are entered.
            pKa_1.setText("");
            pKa_2.setText("");
            // The body does not use t, and it replaces pITableModel with a two-column model, so
            // the loop condition then fails. With 4 columns, t=1 rebuilds the model and the new
            // count of 2 ends the loop. If pITableModel has one column or none, nothing is
            // rebuilt.
            for (int t = 1; t < pITableModel.getColumnCount(); t++)
            {
                // A fresh model, so no extra columns of the old model are carried over to the
                // view.
                pITableModel = new DefaultTableModel();
                numberVector = new Vector();
                for (int g = 0; g < peptideVector.size(); g++)
                {
                    // Numbers are 1-based: peptide g is labelled g + 1.
                    numberVector.add(g, g + 1);
                }
                pITableModel.addColumn("number", numberVector);
                pITableModel.addColumn("Peptide", peptideVector);

                pITable.setModel(pITableModel);
            }
        }
    }//GEN-LAST:event_resetMouseReleased

    /**
     * Can be called from any thread: the update is queued with SwingUtilities.invokeLater, so the
     * bar is only touched on the event thread, and queued updates run in the order they were
     * posted. synchronized serializes only the queuing, not the later update itself.
     */
    public synchronized void setProgressBar(int n)
    {
        SwingUtilities.invokeLater(
                new Runnable()
                {

                    public void run()
                    {
                        // The bar keeps JProgressBar's default range of 0 to 100, so n is read
                        // against that range.
                        progressBar.setValue(n);
                    }
                });
    }

    /**
     * Uses the same queuing as setProgressBar, but for the status label's text.
     */
    public synchronized void setProgressBarText(String text)
    {
        SwingUtilities.invokeLater(
                new Runnable()
                {

                    public void run()
                    {
                        progressLabel.setText(text);
                    }
                });
    }

    private void calculatebuttonMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_calculatebuttonMouseReleased
    {//GEN-HEADEREND:event_calculatebuttonMouseReleased
        //without a loaded file, use the manually entered table
        if (fileLoaded == false)
        {
            // The cast holds because every model this class installs is a DefaultTableModel.
            // Whatever was typed into the manual table is what the threads receive.
            pITableModel = (javax.swing.table.DefaultTableModel) pITable.getModel();
        }

        // Read once here and passed unchanged to every thread started below.
        boolean methyl = false;
        if (Methylated.getSelectedItem().equals("Yes"))
        {
            methyl = true;
        }

        //1
        if (AAdeppKa.getSelectedItem().equals("Yes"))
        {
            // pKa1 and pKa2 are passed as 0 here and in the next two calls. Only the user-defined
            // branch passes entered values.
            piCalc_thread pit = new piCalc_thread(this, "auto", "AAdep", AApkAset.getSelectedItem().toString(), pITable, pITableModel, progressLabel, 0, 0, methyl);
            pit.start();
        }

        //2
        if (ProMost.getSelectedItem().equals("Yes"))
        {
            piCalc_thread pit = new piCalc_thread(this, PhosPho.getSelectedItem().toString(), "promost", AApkAset.getSelectedItem().toString(), pITable, pITableModel, progressLabel, 0, 0, methyl);
            pit.start();
        }

        //3
        if (scansite.getSelectedItem().equals("Yes"))
        {
            piCalc_thread pit = new piCalc_thread(this, PhosPho.getSelectedItem().toString(), "scansite", AApkAset.getSelectedItem().toString(), pITable, pITableModel, progressLabel, 0, 0, methyl);
            pit.start();
        }
        //4
        if (pKa_1.getText().equals("") == false || pKa_2.getText().equals("") == false)
        {
            // The label changes here even when no thread is then started.
            progressLabel.setText("User defined pI's");
            double pKa1 = 0;
            double pKa2 = 0;
            // Requires at least one digit, with digits on either side of at most one separator
            // from ",", "|" or ".", so "7" gives "7." and 7.0. For example, "6,5" gives groups
            // "6" and "5", which are rejoined as "6.5". A comma is accepted so that comma-decimal
            // input works.
            Pattern P = Pattern.compile("(?=.*\\d)(\\d*)[,|\\.]?(\\d*)");
            Matcher M = P.matcher(pKa_1.getText());
            if (M.matches() == true)
            {
                // The groups are rejoined with a dot. ".5" gives "" and "5", which rejoin as ".5"
                // and parse to 0.5.
                pKa1 = Double.parseDouble(M.group(1) + "." + M.group(2));
                Matcher M2 = P.matcher(pKa_2.getText());
                if (M2.matches() == true)
                {
                    pKa2 = Double.parseDouble(M2.group(1) + "." + M2.group(2));
                    piCalc_thread pit = new piCalc_thread(this, PhosPho.getSelectedItem().toString(), "user", AApkAset.getSelectedItem().toString(), pITable, pITableModel, progressLabel, pKa1, pKa2, methyl);
                    pit.start();
                }
            }
        }
        //allow creating the bin table once pI's are calculated
        createBinColumn.setVisible (true);
    }//GEN-LAST:event_calculatebuttonMouseReleased
    /**
     * Writes whatever model the table currently shows: a header line of column names, then one
     * line per row. Every field, including the last, is followed by a tab. Null cells are written
     * as empty fields so the columns stay aligned. Any exception, such as an unwritable path, is
     * reported on stderr and in a message dialog.
     */
    public void save_table(String file)
    {
        try
        {

            FileOutputStream out = new FileOutputStream(file);
            PrintStream p = new PrintStream(out);
            javax.swing.table.DefaultTableModel newTablemodel = (javax.swing.table.DefaultTableModel) pITable.getModel();
            // Rows are read straight from the data vector, each row a Vector of cell values in
            // column order. Empty cells come back as null here.
            java.util.Vector data = newTablemodel.getDataVector();
            int colnumbers = newTablemodel.getColumnCount();
            int rownumbers = newTablemodel.getRowCount();
            int colcount = 0;
            int rowcount = 0;
            for (colcount = 0; colcount < colnumbers; colcount++)
            {
                // The header uses the model's column names, so a saved bin table starts with
                // Aminoacid and the "bin: n" names.
                p.print(newTablemodel.getColumnName(colcount));
                p.print("\t");
            }

            p.println();

            for (rowcount = 0; rowcount < rownumbers; rowcount++)
            {
                for (colcount = 0; colcount < colnumbers; colcount++)
                {
                    if (((java.util.Vector) data.get(rowcount)).get(colcount) == null)
                    {
                        p.print("\t");
                    }
                    else
                    {
                        p.print(((java.util.Vector) data.get(rowcount)).get(colcount));
                        p.print("\t");
                    }
                }
                p.println();
            }
            // Closing flushes the buffered output to the file and releases it.
            p.close();

        }
        catch (Exception e)
        {
            System.err.println("Error writing to file");
            JOptionPane.showMessageDialog(this, "Error writing to file " + file, "Save", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The pKa text is read when Calculate is pressed, so pressing Enter in this field does nothing
     * on its own.
     */
    private void pKa_1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_pKa_1ActionPerformed
    {//GEN-HEADEREND:event_pKa_1ActionPerformed
    }//GEN-LAST:event_pKa_1ActionPerformed

    private void exitMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_exitMouseReleased
    {//GEN-HEADEREND:event_exitMouseReleased
        // Ends the JVM at once with status 0, as closing the main window does.
        System.exit(0);
    }//GEN-LAST:event_exitMouseReleased

    private void openMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_openMouseReleased
    {//GEN-HEADEREND:event_openMouseReleased
        // The dialog starts in the working directory. Cancel returns before anything changes, so
        // the current table and fileLoaded stay as they were.
        JFileChooser fileChooser = new JFileChooser(".");
        int status = fileChooser.showOpenDialog(null);
        if (status != JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        // A new model on each open, so columns from an earlier file or calculation are not kept.
        pITableModel = new DefaultTableModel();
        openFile = fileChooser.getSelectedFile();
        String file = openFile.getAbsolutePath();
        // The whole file is read into a matrix and wrapped, but only column 0 is used, as the
        // peptide list.
        create_file_matrix FM = new create_file_matrix(file);
        TM = new TabDelimitedFile2TableModel(FM.return_matrix());
        peptideVector = TM.get_column(0);
        numberVector = new Vector();
        for (int g = 0; g < peptideVector.size(); g++)
        {
            numberVector.add(g, g + 1);
        }
        pITableModel.addColumn("number", numberVector);
        pITableModel.addColumn("Peptide", peptideVector);

        // Installing this model replaces the manual table, and any peptide typed there is
        // discarded.
        pITable.setModel(pITableModel);
        // From here on, Calculate uses pITableModel instead of the table's current model, and
        // reset rebuilds from peptideVector.
        fileLoaded = true;
    }//GEN-LAST:event_openMouseReleased

    /**
     * The selected count is read when Calculate is pressed, so a selection needs no handling here.
     */
    private void PhosPhoActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_PhosPhoActionPerformed
    {//GEN-HEADEREND:event_PhosPhoActionPerformed
    }//GEN-LAST:event_PhosPhoActionPerformed

    private void fileMenuActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_fileMenuActionPerformed
    {//GEN-HEADEREND:event_fileMenuActionPerformed
    }//GEN-LAST:event_fileMenuActionPerformed
    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // Creates and shows the frame on the Swing event thread, where Swing components are meant
        // to be built.
        java.awt.EventQueue.invokeLater(new Runnable()
        {

            public void run()
            {
                new pIcalc_GUI().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem About;
    /**
     * When "Yes", Calculate starts an extra thread that ignores the PhosPho setting.
     */
    private javax.swing.JComboBox AAdeppKa;
    private javax.swing.JComboBox AApkAset;
    private javax.swing.JDialog aboutDia;
    private javax.swing.JScrollPane aboutScr;
    private javax.swing.JButton aboutclose;
    private javax.swing.JButton calculatebutton;
    private javax.swing.JLabel chart;
    private javax.swing.JDialog chartwindow;
    /**
     * Menu item that runs pIBins. It is hidden until the first Calculate.
     */
    private javax.swing.JMenuItem createBinColumn;
    private javax.swing.JMenuItem exit;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenuItem Graph;
    private javax.swing.JMenu Help;
    private javax.swing.JComboBox Methylated;
    /**
     * The phosphorylation count; its text is passed to the ProMost, Scansite and user-defined
     * threads.
     */
    private javax.swing.JComboBox PhosPho;
    private javax.swing.JComboBox ProMost;
    private javax.swing.JMenu Tools;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextPane jTextPane1;
    /**
     * Bin count text, parsed as an integer by paramsMouseReleased.
     */
    private javax.swing.JTextField nrBinsInput;
    private javax.swing.JMenuItem open;
    /**
     * The single table whose model every handler reads or replaces, and which each calculation
     * thread is given.
     */
    private javax.swing.JTable pITable;
    /**
     * The first user pKa, parsed with the pattern in Calculate and cleared by reset once a file is
     * loaded.
     */
    private javax.swing.JTextField pKa_1;
    private javax.swing.JTextField pKa_2;
    /**
     * Settings dialog holding nrBinsInput. Releasing the mouse over it or over its Set and exit
     * button commits the count and hides it.
     */
    private javax.swing.JDialog params;
    /**
     * Updated only through setProgressBar, which posts its changes to the event thread.
     */
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JLabel progressLabel;
    private javax.swing.JButton reset;
    private javax.swing.JMenuItem save;
    private javax.swing.JComboBox scansite;
    private javax.swing.JButton setexit;
    private javax.swing.JMenuItem settings;
    // End of variables declaration//GEN-END:variables
}
