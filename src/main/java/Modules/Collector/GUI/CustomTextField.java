/*
 * Shows one Datenfeld as a right-aligned name label beside an editable text field, with a popup
 * menu on the label for renaming or deleting the field. setDatenfeld must run before either menu
 * action or getDatenfeld, because all three read the datenfeld reference it stores. Renaming saves
 * the new name through the model and redraws the row. Deleting removes the stored record and then
 * this panel from its parent. Edits in the text field reach the model only when a caller fetches
 * it through getDatenfeld.
 */
package Modules.Collector.GUI;

import Modules.Collector.Model.Datenfeld;

import Tools.JavaExtensions.Message;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class CustomTextField extends JPanel
{

    public CustomTextField()
    {
        initComponents();
    }

    /**
     * Works like the no-argument constructor, then fills the label and text from f. f must not be
     * null, because setDatenfeld reads its fields.
     */
    public CustomTextField(Datenfeld f)
    {
        initComponents();
        setDatenfeld(f);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        popupMenu = new javax.swing.JPopupMenu();
        umbenennen = new javax.swing.JMenuItem();
        loeschen = new javax.swing.JMenuItem();
        label = new javax.swing.JLabel();
        textfield = new javax.swing.JTextField();

        umbenennen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/rename_menu.png"))); // NOI18N
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules/Collector/GUI/CollectorStrings"); // NOI18N
        umbenennen.setText(bundle.getString("Umbenennen")); // NOI18N
        umbenennen.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                umbenennenActionPerformed(evt);
            }
        });
        popupMenu.add(umbenennen);

        loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/recycle_bin2_small.png"))); // NOI18N
        loeschen.setText("Löschen");
        loeschen.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                loeschenActionPerformed(evt);
            }
        });
        popupMenu.add(loeschen);

        // The popup is attached to the label only, so right-clicking the text field shows no
        // rename or delete menu.
        label.setComponentPopupMenu(popupMenu);
        label.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        label.setText("Label");

        textfield.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(label, GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(textfield, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(3, 3, 3).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label).addComponent(textfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(13, Short.MAX_VALUE)));
    }// </editor-fold>//GEN-END:initComponents

    private void loeschenActionPerformed(ActionEvent evt)//GEN-FIRST:event_loeschenActionPerformed
    {//GEN-HEADEREND:event_loeschenActionPerformed
        String message = datenfeld.name + " wirklich löschen? Damit werden auch alle hinterlegten Daten gelöscht.";
        // Nothing is deleted or removed unless Message.yesNo returns true.
        boolean accept = Message.yesNo(this, message);

        if (accept)
        {
            // The stored record is deleted by id first, and only then is this panel detached from
            // its parent.
            Datenfeld.delete(datenfeld.id_feld);
            // The parent must be a JPanel for this cast to succeed.
            JPanel parent = (JPanel) this.getParent();
            parent.remove(this);
            // updateUI refreshes the parent so the removed row disappears from view.
            parent.updateUI();
        }
    }//GEN-LAST:event_loeschenActionPerformed

    private void umbenennenActionPerformed(ActionEvent evt)//GEN-FIRST:event_umbenennenActionPerformed
    {//GEN-HEADEREND:event_umbenennenActionPerformed
        String message = "Neuer Feldname";
        // The input dialog is prefilled with the label text, which holds the current name.
        String name = Message.input(this, message, label.getText());
        // A null result and an empty name both return early, so nothing is changed or saved.
        if (name == null)
        {
            return;
        }
        if (name.isEmpty())
        {
            return;
        }

        datenfeld.name = name;
        datenfeld.save();

        // Redraws the label from the saved name; setDatenfeld also rewrites the text field from
        // datenfeld.daten.
        setDatenfeld(datenfeld);
    }//GEN-LAST:event_umbenennenActionPerformed
    private Datenfeld datenfeld;

    public void setDatenfeld(Datenfeld f)
    {
        datenfeld = f;
        setLabel(f.name);
        setText(f.daten);
    }

    public Datenfeld getDatenfeld()
    {
        // Copies the typed text into daten of the same object this panel holds, so every call
        // updates the model as a side effect. Saving is left to the caller.
        datenfeld.daten = textfield.getText();
        return datenfeld;
    }

    private void setLabel(String text)
    {
        label.setText(text);
    }

    private void setText(String text)
    {
        textfield.setText(text);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel label;
    private javax.swing.JMenuItem loeschen;
    private javax.swing.JPopupMenu popupMenu;
    private javax.swing.JTextField textfield;
    private javax.swing.JMenuItem umbenennen;
    // End of variables declaration//GEN-END:variables
}
