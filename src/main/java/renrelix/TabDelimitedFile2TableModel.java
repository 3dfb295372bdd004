/*
 * Wraps a two-dimensional String array, kept by reference rather than copied, and reads columns
 * and rows out of it.
 */
package renrelix;

import java.util.Vector;

class TabDelimitedFile2TableModel {
    private String[][] matrix;
    
    public TabDelimitedFile2TableModel(String matrix[][]){
        this.matrix = matrix;
    }
    /**
     * Null cells are skipped, so the returned column can be shorter than the row count, and its
     * indices need not match row indices.
     */
    public Vector get_column(int colnr) {
        Vector column = new Vector();
        for (int i = 0; i < matrix.length; i++) {
		if (matrix[i][colnr] != null) {
			column.add(matrix[i][colnr]);
		}
	}
        return column;
    }
    /**
     * Width is taken from row 0, so an empty matrix throws here.
     */
    public int ColCount() {
        return matrix[0].length;
    }
    
    public Object[] get_row(int row) {
        return matrix[row];
    }
    public void add_column(int col) {
    }
                
    public void add_row(int row) {
    }
    
    public String[][] return_matrix() {
        return matrix;
    }
    
}
