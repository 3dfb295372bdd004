/*
 * Counts how often each character of a sequence occurs, keeping tallies in a map whose 28 keys
 * (capitals A to Z, lowercase p and *) start at zero in the constructor.
 */
package renrelix;

import java.util.HashMap;

public class peptideComp {

    public HashMap pepAA = new HashMap();

    private String sequence;

    public peptideComp() {
        resetHash();
    }

    /**
     * Counts add to earlier ones, since the map is only zeroed in the constructor: "AC" then "A"
     * leaves A at 2 and C at 1.
     */
    public void countAAinPep(String seq){
        this.sequence=seq;
        countAA();
    }

    public HashMap getPepAA(){
        return pepAA;
    }

    private void countAA() {

        for (int t = 0; t < sequence.length(); t++) {
            String c = String.valueOf(sequence.charAt(t));
            // A character with no preset key, such as any lowercase letter but p, yields null here
            // and toString throws NullPointerException.
            int currentCount= Integer.parseInt(pepAA.get(c).toString());
            currentCount++;
            pepAA.put(c, currentCount);
        }
    }

    private void resetHash() {
        pepAA.put("A", 0);
        pepAA.put("B", 0);
        pepAA.put("C", 0);
        pepAA.put("D", 0);
        pepAA.put("E", 0);
        pepAA.put("F", 0);
        pepAA.put("G", 0);
        pepAA.put("H", 0);
        pepAA.put("I", 0);
        pepAA.put("J", 0);
        pepAA.put("K", 0);
        pepAA.put("L", 0);
        pepAA.put("M", 0);
        pepAA.put("N", 0);
        pepAA.put("O", 0);
        pepAA.put("P", 0);
        pepAA.put("Q", 0);
        pepAA.put("R", 0);
        pepAA.put("S", 0);
        pepAA.put("T", 0);
        pepAA.put("U", 0);
        pepAA.put("V", 0);
        pepAA.put("W", 0);
        pepAA.put("X", 0);
        pepAA.put("Y", 0);
        pepAA.put("Z", 0);
        pepAA.put("p", 0);
        pepAA.put("*", 0);

    }

}
