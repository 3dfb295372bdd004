/*
 * Writes the contents of a JTable's model to a tab-separated text file. The first line holds the
 * column names and each following line holds one table row. Saving starts as soon as the object is
 * constructed.
 */
package renrelix;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class TableModel2TabDelimitedFile {
    private JTable Table;
    private String filename;
    
	public TableModel2TabDelimitedFile(JTable Table, String filename) {
            this.Table = Table;
            this.filename = filename;
            // Constructing the object writes the file at once, so a separate call to save_table
            // writes it again.
            save_table(filename);
        }
    
	public void save_table(String file){
        	PrintStream printer = null;
        	try{
       		//Open an output stream
            	FileOutputStream out = new FileOutputStream(file);
            	printer = new PrintStream(out); 
    		
	   			    TableModel model = Table.getModel();

                    		// The cast works only for a DefaultTableModel. Any other model throws
                    		// ClassCastException, which is caught below and reported only as a
                    		// write error.
                    		DefaultTableModel newTablemodel = (DefaultTableModel)model;
                    		Vector data = newTablemodel.getDataVector();
				int colnumbers = newTablemodel.getColumnCount();
				int rownumbers = newTablemodel.getRowCount();
				int colcount = 0;
				int rowcount = 0;
				// A tab follows every name, including the last, so each output line ends with a
				// trailing tab.
				for (colcount = 0; colcount < colnumbers; colcount++){
					printer.print(newTablemodel.getColumnName(colcount));
					printer.print("\t");
				}
				printer.println();
				for (rowcount = 0; rowcount < rownumbers; rowcount++){
					for (colcount = 0; colcount < colnumbers; colcount++){
						// A null cell writes only the tab, which keeps columns aligned. For
						// example, cells "A", null, "B" give "A\t\tB\t".
						if (((Vector)data.get(rowcount)).get(colcount) == null)
                            printer.print("\t");
						else{
                            printer.print(((Vector)data.get(rowcount)).get(colcount));
                            printer.print("\t");
						}
					}
					printer.println();
				
				}
            	}
           	catch (Exception e){//Catch exception if any
               	// Every failure ends up here, and the file may already be partly written.
               	System.err.println("Error writing to file");
        	}
        	finally{
        		// Closed on failure too, so no file handle is left open.
        		if (printer != null)
        			printer.close();
        	}
		
    	}
    }
