/*
 * Imports a tab-separated file of postal codes and places into the geoname table, and reads one
 * stored place name back into a label. The import button lets the user pick a file and splits each
 * UTF-8 line into a GeoName record. It passes the records to saveGeoNameList in batches of up to
 * 100. saveGeoNameList builds one INSERT per record with consecutive ids and runs the statements
 * in order. Each database action works on its own copy of Main's DB access and disconnects that
 * copy when it is done, and the three InternalFrameInit hooks have empty bodies.
 */
package Modules.Settings.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Interfaces.InternalFrameInit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JFileChooser;

public class DatabaseSettings extends javax.swing.JInternalFrame implements InternalFrameInit{
    
    /** Creates new form DatabaseSettings */
    public DatabaseSettings() {
        initComponents();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        textFieldImportFile = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();

        setClosable(true);

        // Import button; its handler reads the whole file and writes every batch synchronously, so
        // the frame waits until the last batch is stored.
        jButton1.setText("Postleitzahlen einlesen");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("jButton2");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // The text field and the label share a left column 226 pixels wide, with the two buttons
        // stacked in a column to its right. The label is held at 17 pixels high, and extra
        // vertical space goes below the second row.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, textFieldImportFile, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 226, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jButton1)
                    .add(jButton2))
                .addContainerGap(11, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(textFieldImportFile, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jButton1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jButton2))
                .addContainerGap(231, Short.MAX_VALUE))
        );
        pack();
    }//GEN-END:initComponents

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Works on a copy of Main's access and disconnects that copy at the end, whether or not a
        // row came back.
        final DBAccess dbAccess = Main.getDBAccess().copy();
        
        dbAccess.setSqlStmt("SELECT placename FROM geoname WHERE id = 24");
        dbAccess.execSql();

        // The label changes only when a row with id 24 exists; otherwise it keeps its previous
        // text. The GeoName only holds the one column read.
        if (dbAccess.cursorNext()) {
            final GeoName geoName = new GeoName();
            geoName.placeName = dbAccess.getResultString("placename");
            jLabel1.setText(geoName.placeName);
        }
        dbAccess.disconnect();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        int choice;
        int countGeoNames = 0;
        JFileChooser chooser = new JFileChooser();
        // showOpenDialog blocks until the chooser closes; any result other than APPROVE_OPTION,
        // such as cancel, ends the handler with nothing read.
        choice = chooser.showOpenDialog(null);
        String selectedFile="";
        // Holds the current batch; it is cleared each time it reaches 100, so at most 100 parsed
        // records are kept at once.
        final LinkedList geoNameList = new LinkedList();
        if (choice == JFileChooser.APPROVE_OPTION) {
            if (chooser.getSelectedFile() != null) {
                File file = chooser.getSelectedFile();
                selectedFile = file + "";
                textFieldImportFile.setText(selectedFile);
                
                BufferedReader reader = null;
                try {
                    // The bytes are decoded as UTF-8 whatever the platform default is.
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                    String s = reader.readLine();
                    GeoName geoName;
                    // readLine is called once before the loop and again at the end of both paths
                    // through the body, including the skip path in the catch, so each line is
                    // consumed exactly once.
                    while (s != null) {
                        geoName = new GeoName();
                        try {
                            // Each field is cut at the next tab, and the rest of the line after
                            // that tab is kept for the following field. A line needs at least nine
                            // tabs: with fewer, indexOf returns -1, substring(0, -1) throws, and
                            // the catch skips the line. Example:
                            // AA\t111\tPlace\tN1\tC1\tN2\tC2\tN3\t1.5\t2.5 gives countryCode AA,
                            // postalCode 111, placeName Place, latitude 1.5 and longitude 2.5. Two
                            // tabs in a row give an empty field.
                            geoName.countryCode = s.substring(0, s.indexOf("\t"));
                            s = s.substring(s.indexOf("\t") + 1, s.length());

                            geoName.postalCode = s.substring(0, s.indexOf("\t"));
                            s = s.substring(s.indexOf("\t") + 1, s.length());

                            // Only the place name goes through repairString, which returns it
                            // unchanged.
                            geoName.placeName = repairString(s.substring(0, s.indexOf("\t")));
                            s = s.substring(s.indexOf("\t") + 1, s.length());

                            geoName.name1 = s.substring(0, s.indexOf("\t"));
                            s = s.substring(s.indexOf("\t") + 1, s.length());

                            geoName.code1 = s.substring(0, s.indexOf("\t"));
                            s = s.substring(s.indexOf("\t") + 1, s.length());

                            geoName.name2 = s.substring(0, s.indexOf("\t"));
                            s = s.substring(s.indexOf("\t") + 1, s.length());

                            geoName.code2 = s.substring(0, s.indexOf("\t"));
                            s = s.substring(s.indexOf("\t") + 1, s.length());

                            geoName.name3 = s.substring(0, s.indexOf("\t"));
                            s = s.substring(s.indexOf("\t") + 1, s.length());

                            geoName.latitude = s.substring(0, s.indexOf("\t"));
                            s = s.substring(s.indexOf("\t") + 1, s.length());

                            // Longitude takes everything after the ninth tab, so any further
                            // tab-separated columns end up inside it.
                            geoName.longitude = s.substring(0, s.length());
                        } catch (StringIndexOutOfBoundsException sioobe) {
                            // A line that fails to split is dropped without a message, together
                            // with its partly filled GeoName, and reading moves on.
                            s = reader.readLine();
                            continue;
                        }

                        s = reader.readLine();

                        // A record reaches the batch only after all ten fields were cut from its
                        // line.
                        geoNameList.add(geoName);
                        int size = geoNameList.size();
                        // A full batch is written, the running total is printed and the list is
                        // cleared. Example: 250 valid lines give writes of 100 and 100 in the loop
                        // and 50 after it, with 100 and 200 printed.
                        if (size == 100) {
                            saveGeoNameList(geoNameList);
                            countGeoNames = countGeoNames + size;
                            System.out.println("" + countGeoNames + "\n\n");
                            geoNameList.clear();
                        }
                    }
                    // Writes the last partial batch. This is skipped when the record count is a
                    // multiple of 100, because that batch was already written inside the loop.
                    if(!geoNameList.isEmpty()){
                        this.saveGeoNameList(geoNameList);
                        countGeoNames = countGeoNames + geoNameList.size();
                    }
                } catch (FileNotFoundException ex) {
                    // A missing file prints a stack trace, while encoding and read errors end the
                    // import with no output. In each case, batches already written stay in the
                    // table and the records still in geoNameList are not written.
                    ex.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                } catch (IOException ioe) {
                } finally {
                    // The reader is closed whenever it was opened, including after an exception; a
                    // failure while closing is ignored.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException ioe) {
                        }
                    }
                }
            }
        }
}//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Turns one batch into INSERT statements, then runs them in list order on a fresh copy of
     * Main's access. Ids come from a single getFirstFreeId lookup and are then counted up locally:
     * a batch of 100 starting at free id 500 uses ids 500 to 599. This relies on no other insert
     * taking those ids before the batch runs. An empty list builds no statements and only
     * disconnects the copy.
     */
    private void saveGeoNameList(LinkedList geoNameList){
        final DBAccess dbAccess = Main.getDBAccess().copy();
        final DBQueryConstructor dbqc = new DBQueryConstructor();
        final Iterator iterator = geoNameList.iterator();
        final Vector sqlStmtList = new Vector<String>();

        int id = dbqc.getFirstFreeId("geoname");
        while (iterator.hasNext()) {
            final GeoName geoNameOutput = (GeoName) iterator.next();
            // The same builder is prepared again for each record, given the eleven column values,
            // closed with endInsert, and its query text is collected before the next record
            // starts.
            dbqc.prepareInsertQueryWithoutId("geoname");
            dbqc.addInsertValue("id", id);
            dbqc.addInsertValue("countrycode", geoNameOutput.countryCode);
            dbqc.addInsertValue("postalCode", geoNameOutput.postalCode);
            dbqc.addInsertValue("placeName", geoNameOutput.placeName);
            dbqc.addInsertValue("name1", geoNameOutput.name1);
            dbqc.addInsertValue("code1", geoNameOutput.code1);
            dbqc.addInsertValue("name2", geoNameOutput.name2);
            dbqc.addInsertValue("code2", geoNameOutput.code2);
            dbqc.addInsertValue("name3", geoNameOutput.name3);
            dbqc.addInsertValue("latitude", geoNameOutput.latitude);
            dbqc.addInsertValue("longitude", geoNameOutput.longitude);

            dbqc.endInsert();
            sqlStmtList.add(dbqc.getQuery());
            id++;
        }
        /* Write the collected statements to the DB. */
        final Iterator sqlStmtIterator = sqlStmtList.iterator();
        while (sqlStmtIterator.hasNext()) {
            // Statements run one at a time in the order they were built, so rows go in with
            // ascending ids.
            dbAccess.setSqlStmt((String) sqlStmtIterator.next());
            dbAccess.execSql();
        }
        dbAccess.disconnect();

    }
    
    /**
     * Returns its argument unchanged; the import applies it to placeName and to no other field.
     */
    public String repairString(String s1) {
        return s1;
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField textFieldImportFile;
    // End of variables declaration//GEN-END:variables
    
    public class GeoName {

        /**
         * Holds the ten columns of one import line in file order, all as raw text; latitude and
         * longitude stay strings and are stored that way.
         */
        public String countryCode;
        public String postalCode;
        public String placeName;
        public String name1;
        public String code1;
        public String name2;
        public String code2;
        public String name3;
        public String latitude;
        public String longitude;
    }

    /**
     * Empty body, so a refresh requested through InternalFrameInit changes nothing in this frame.
     */
    public void updateInternalFrame() {
    }

    /**
     * The given access is not stored; both the lookup and the import take their own copies from
     * Main.
     */
    public void setDBAccess(DBAccess dbAccess) {
        // Nothing to do here
    }

    /**
     * The write flag is ignored, so both buttons stay usable whatever access right is given.
     */
    public void setAccessRight(boolean write) {
        // Nothing to do here
    }
}
