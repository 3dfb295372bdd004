/*
 * Finds a peptide's isoelectric point by bisecting pH 0 to 14 for a zero net charge. calculate
 * chooses a pKa table from AApI, adjusting the termini for expasy, then calls charge at each step.
 * charge sums Henderson–Hasselbalch fractions for the termini, the charged residues and the
 * phosphates. Setter state holds for every later call until resetParams restores the defaults.
 */
package renrelix;

/**
 * Calculates the isoelectric point (pI) of a peptide, phosphopeptides included. Upper-case letters
 * are residues; a phosphosite is marked by "p" before its residue (MVSpSQRpTVL) or by "#" after it
 * (MVSS#QRT#VL).
 */
public class renreLix {

    // pKa's in the order N-terminus, C-terminus, K, R, H, D, E, C, Y
    private static final double[] BJELL = {7.5, 3.55, 10.0, 12.0, 5.98, 4.05, 4.45, 9.0, 10.0};
    private static final double[] SKOOG = {8.6, 3.6, 10.8, 12.5, 6.5, 3.9, 4.1, 8.5, 10.1};
    private static final double[] OPTIMIZED = {9.564, 2.383, 10.517, 12.503, 6.018, 3.887, 4.317, 8.297, 10.071};

    /**
     * Skoog and Optimized select their arrays, and any other non-null value selects the Bjell one;
     * expasy also adjusts the termini.
     */
    private String AApI;
    /**
     * Used only when phospAAdep is false.
     */
    private double pKa1;
    private double pKa2;
    private int phosfoNumber;
    private boolean phospAAdep;
    private boolean methylated;

    public renreLix() {
        resetParams();
    }

    public void resetParams() {
        AApI = "expasy";
        setpKaSet("promost");
        phosfoNumber = 0;
        phospAAdep = false;
        methylated = false;
    }

    public void setAApI(String set) {
        AApI = set;
    }

    public void setpKaSet(String set) {
        if (set.equals("promost")) {
            setUserPka(1.2, 6.5);
        }
        if (set.equals("scansite")) {
            setUserPka(2.12, 7.21);
        }
    }

    public void setUserPka(double pka1, double pka2) {
        pKa1 = pka1;
        pKa2 = pka2;
    }

    public void setPhosfoNumber(int number) {
        phosfoNumber = number;
    }

    /**
     * Only counts the marks; the count reaches calculate only through setPhosfoNumber.
     */
    public int getPhosphoNumber(String peptide) {
        int count = 0;
        for (int t = 0; t < peptide.length(); t++) {
            if (peptide.charAt(t) == 'p' || peptide.charAt(t) == '#') {
                count++;
            }
        }
        return count;
    }

    public void setPhospAAdep(boolean aadep) {
        phospAAdep = aadep;
    }

    public void setMethylatedPeptides(boolean methyl) {
        methylated = methyl;
    }

    /**
     * Returns the pH between 0 and 14 where the net charge is zero, or 99.0 when the charge does
     * not change sign in that range.
     */
    public double calculate(String peptide) {
        // Marks are dropped, so "MVpSLPPQRN" is charged as "MVSLPPQRN"; charge reads the marks
        // from peptide instead.
        String residues = peptide.replaceAll("[^A-Z]", "");
        // Cloned so the expasy edits below never change BJELL for later calls; SKOOG and OPTIMIZED
        // are shared but never written.
        double[] pK = BJELL.clone();
        if (AApI.equals("Skoog")) {
            pK = SKOOG;
        }
        if (AApI.equals("Optimized")) {
            pK = OPTIMIZED;
        }
        if (AApI.equals("expasy") && residues.length() > 0) {
            // The termini's pKa's follow the first and the last residue.
            int first = "AMSPTVE".indexOf(residues.charAt(0));
            if (first >= 0) {
                pK[0] = new double[] {7.59, 7.0, 6.93, 8.36, 6.82, 7.44, 7.7}[first];
            }
            char last = residues.charAt(residues.length() - 1);
            if (last == 'D') {
                pK[1] = 4.55;
            }
            if (last == 'E') {
                pK[1] = 4.75;
            }
        }

        double low = 0.0;
        double high = 14.0;
        // Charge falls as pH rises, so a negative charge at 0 or a positive one at 14 leaves no
        // zero in range, as for a methylated "GGK".
        if (charge(peptide, residues, pK, low) < 0 || charge(peptide, residues, pK, high) > 0) {
            return 99.0;
        }
        // Fourteen halvings shrink 14 to about 0.00085; a positive charge at mid puts the pI above
        // it.
        while (high - low > 0.001) {
            double mid = (low + high) / 2;
            if (charge(peptide, residues, pK, mid) > 0) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return (low + high) / 2;
    }

    private double charge(String peptide, String residues, double[] pK, double pH) {
        double total = positive(pK[0], pH);
        // Methylation drops only the C-terminal and D/E carboxyl charges.
        if (!methylated) {
            total -= negative(pK[1], pH);
        }
        for (int t = 0; t < residues.length(); t++) {
            switch (residues.charAt(t)) {
                case 'K': total += positive(pK[2], pH); break;
                case 'R': total += positive(pK[3], pH); break;
                case 'H': total += positive(pK[4], pH); break;
                case 'D': total -= methylated ? 0 : negative(pK[5], pH); break;
                case 'E': total -= methylated ? 0 : negative(pK[6], pH); break;
                case 'C': total -= negative(pK[7], pH); break;
                case 'Y': total -= negative(pK[8], pH); break;
                default: break;
            }
        }

        // phosfoNumber is ignored here; each "p" before a character or "#" after one adds a
        // phosphate with pKa's 1.2 and 5.6, or 5.9 on Y.
        if (phospAAdep) {
            // One phosphate for each marked site, with the pKa's of the marked residue.
            for (int t = 0; t < peptide.length(); t++) {
                char site = ' ';
                if (peptide.charAt(t) == 'p' && t + 1 < peptide.length()) {
                    site = peptide.charAt(t + 1);
                }
                if (peptide.charAt(t) == '#' && t > 0) {
                    site = peptide.charAt(t - 1);
                }
                if (site != ' ') {
                    total -= negative(1.2, pH) + negative(site == 'Y' ? 5.9 : 5.6, pH);
                }
            }
        } else {
            // The count comes from phosfoNumber, not from the marks, so an unmarked peptide can
            // still carry phosphates.
            total -= phosfoNumber * (negative(pKa1, pH) + negative(pKa2, pH));
        }
        return total;
    }

    private static double positive(double pKa, double pH) {
        // Protonated fraction: 0.5 at pH = pKa, near 1 below it and near 0 above it; negative is
        // its mirror image.
        return 1.0 / (1.0 + Math.pow(10, pH - pKa));
    }

    private static double negative(double pKa, double pH) {
        return 1.0 / (1.0 + Math.pow(10, pKa - pH));
    }
}
