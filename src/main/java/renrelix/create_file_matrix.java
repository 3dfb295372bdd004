/*
 * Loads a tab-delimited file into a String[][] in two passes. The first pass counts lines to size
 * the outer array, and the second splits each line into a fixed-width row. Reading happens in the
 * constructor, and errors are only printed. After a failure the matrix may be null or only partly
 * filled.
 */
package renrelix;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

class create_file_matrix {
    private String filename;
    public String[][] matrix;
    
    public create_file_matrix (String filename){
        this.filename = filename;
        try {
            read_file();
        } catch(Exception e){
            System.out.println("Possible error in reading file: " + filename + " || " + e);
        }
    }
    private void read_file() throws IOException {
	DataInputStream inputstream = new DataInputStream(new BufferedInputStream(new FileInputStream(filename)));
	BufferedReader inputbuffered = new BufferedReader(new InputStreamReader(inputstream));
	String s;	
	int filelength = 0;
	int initial_columns=0;
	// First pass: only counts lines, so the array can be sized before any line is split.
	while ((s = inputbuffered.readLine()) != null ){
            filelength++;	
	}
	inputbuffered.close();
	DataInputStream inputstream2 = new DataInputStream(new BufferedInputStream(new FileInputStream(filename)));
	BufferedReader inputbuffered2 = new BufferedReader(new InputStreamReader(inputstream2));
	// The second read must yield the same number of lines as the first, or count runs past this
	// array.
	matrix = new String[filelength][];
	int count = 0;
	for (s = inputbuffered2.readLine(); s != null; s = inputbuffered2.readLine() ){
            // split drops trailing empty fields, so "a\t\tb\t" yields ["a","","b"]. Any missing
            // trailing cells stay null.
            String[] sarray = s.split("\t");
            int length = sarray.length;
            // The first line fixes the width of every row. Fields of a longer later line past
            // that width are not read.
            if (count == 0)
                initial_columns = length;
            matrix[count] = new String[initial_columns];
            // Every cell is cleared first, so cells that the line does not supply read as null.
            for (int t = 0; t < initial_columns; t++) 
                matrix[count][t]=null;
            for (int t = 0; t < length && t < initial_columns; t++) { 
		// An empty field in the middle of a line is also stored as null. For the example above,
		// the row becomes a, null, b.
		if (sarray[t].equalsIgnoreCase(""))
                    matrix[count][t]=null;
                else
                    matrix[count][t] = sarray[t];
            }
            count++;
	}
	inputbuffered2.close();
    }
	
    public String[][] return_matrix() {        
        return matrix;
    }
    
    public void show_filename() {
        System.out.println(filename);
    }
}
