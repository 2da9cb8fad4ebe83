/*
 * Shows an internal frame for managing user accounts: a user table, one access-right slider per
 * module, and fields and buttons for the name and language. The constructor builds the widgets,
 * binds tableUser to the user_account table through TableData and TablePopupListener, and fills
 * it. Selecting a row calls rowSelected, which loads that User into the fields and sliders through
 * fillTextFields. setDBAccess stores the DBAccess used by save, delete and password changes, and
 * creates one slider per module. Each slider keeps its module id in its accessible description,
 * which fillTextFields and buttonSaveActionPerformed read back to match slider values to modules.
 */
package Modules.Settings.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.FocusListener;
import Control.Listeners.HelpDescriptionListener;
import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Model.AccessRight;
import Model.Module;
import Model.User;

import Modules.Dates.Control.SchedulerFunctions;

import Tools.Global;
import Tools.GlobalLanguageStrings;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * receiveData and setTransmitter have empty bodies here; the interface methods with behaviour are
 * setAccessRight, setDBAccess and updateInternalFrame.
 */
public class UserAdministration extends JInternalFrame implements DialogCommunication, InternalFrameInit
{
    public UserAdministration()
    {
        workSpaceController=Main.getWorkSpaceController();

        // Widgets must exist first, because TableData and every listener below work on tableUser
        // and the buttons.
        initComponents();
        
        tableData=new TableData(tableUser);
        
        // Column indexes handed to TablePopupListener: column 1 is passed as static and column 2
        // as invisible for the user_account model, with labels from this module's LanguageStrings
        // bundle.
        int[] staticColumns={1};
        int[] invisibleColumns={2};
        final TablePopupListener tablePopupListener= new TablePopupListener(tableData,"user_account", 
                "Modules/Settings/GUI/LanguageStrings", staticColumns, invisibleColumns, true);
        // The table model has to be built before updateInternalFrame fills rows into it.
        tablePopupListener.createTableModel();
        
        updateInternalFrame();   // update the table
        
        // Fires on every selection change; rowSelected itself returns early when no id above zero
        // is selected, so clearing the selection leaves the form as it is.
        ListSelectionListener listener = new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent evt) {rowSelected();}
        }; 
        
        tableData.setListener(listener);   

        // The combo shows language names converted from letter codes; buttonSaveActionPerformed
        // converts the chosen name back with languageToLetterCode, so both ToolClass conversions
        // must match each other.
        Iterator availableLanguagesIterator=Global.getAvailableLanguages().iterator();
        while (availableLanguagesIterator.hasNext())
            comboBoxLanguage.addItem(ToolClass.letterCodeToLanguage((String)availableLanguagesIterator.next()));
        
        new HelpDescriptionListener(this);

        FocusListener focusListener= new FocusListener();
        focusListener.addListener(this);
    }
    
    // set the tooltip of the slider according to its value
    private void setLabelAccessRight(JSlider sliderAccessRight)
    {
        // Relies on the layout built in addSlider: the parent panel holds group label, slider and
        // value label in that order, so index 2 is the value label. Only the tooltip changes; the
        // label is just refreshed.
        JPanel            sourcePanel=(JPanel)sliderAccessRight.getParent();
        JLabel            labelAccessRight=(JLabel)sourcePanel.getComponent(2);

        int value= sliderAccessRight.getValue();

        String noAccess=ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("NOACCESS");
        String readAccess=ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("READACCESS");
        String fullAccess=ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("FULLACCESS");

        // addSlider limits the range to 0 to 2, so one branch always applies; for example a value
        // of 1 sets the READACCESS text.
        if (value==0)
        {
            sliderAccessRight.setToolTipText(noAccess);
        }
        else if (value==1)
        {
            sliderAccessRight.setToolTipText(readAccess);
        }
        else if (value==2)
        {
            sliderAccessRight.setToolTipText(fullAccess);
        }

        labelAccessRight.updateUI();
    }

    /**
     * One listener shared by all sliders. It is a field initializer, so it already exists when
     * setDBAccess calls addSlider after construction.
     */
    ChangeListener sliderListener= new ChangeListener()
    {
        public void stateChanged(ChangeEvent e)
        {
            // get the source of the slider
            JSlider sliderAccessRight=(JSlider)e.getSource();
            setLabelAccessRight(sliderAccessRight);
        }
    };

    public void receiveData(String typ, Object data) { }
    /**
     * With write false, Save is disabled and the password button hidden; the flag is also read
     * later, so rowSelected leaves the password button disabled and fillTextFields leaves Delete
     * disabled.
     */
    public void setAccessRight(boolean write){buttonSave.setEnabled(write); buttonPassword.setVisible(write); this.write=write;}

    /**
     * Must be called before Save, Delete or a password change, since those use dbAccess. Each call
     * adds one slider per module to panelAccessRight.
     */
    public void setDBAccess(DBAccess dbAccess)
    {
        this.dbAccess=dbAccess;
        int countModules=Main.getModules().size();
        int userId=Main.getAccessRight().getUserId();
        User user=User.getUserById(userId);

        for (int i=0;i<countModules; i++)
        {
            Module module=(Module)Main.getModules().get(i) ;
            // The slider label is the module's button text, looked up as its button key plus _TEXT
            // in the module's own property file.
            String moduleName=ResourceBundle.getBundle(module.getPropertyFile()).getString(module.getButtonKey()+"_TEXT"); 

            // The first slider values come from the logged-in user's rights, not from a selected
            // row; when that user cannot be loaded, each module starts at 2, the highest value.
            if (user!=null)
                addSlider(moduleName,user.getAccessRight(module.getId()), module.getId());  
            else
                addSlider(moduleName,2, module.getId());  
        }
    }

    public void setTransmitter(DialogCommunication transmitter) { }  
    public void updateInternalFrame()
    {
        // The selected id is read before the refill because tableData.update rebuilds the rows,
        // and the same user is then selected again by id.
        int userId=gt.getSelIdFromTable(tableUser, tableData);
        
        tableData.update(""); // fill table

        if (userId>0)
            gt.selectTableRow(tableUser, tableData, userId); // reselect row
    }
    
    private void buttonNewActionPerformed(ActionEvent evt) 
    {
        // Clearing the selection and filling from a blank User prepares the form for a new
        // account; Delete and the password change stay off until a saved row is selected.
        tableUser.clearSelection();
        fillTextFields(null);
        buttonDelete.setEnabled(false);
        buttonPassword.setEnabled(false);
    }

    private void rowSelected()
    {
        // Looks up the id of the selected row through tableData.
        int id=gt.getSelIdFromTable(tableUser, tableData);
            
        if (id<=0) return; // nothing selected
        
        // fill text fields with data of selected row
        fillTextFields(User.getUserById(id)); 

        // The password button follows the write flag, so read-only users can select rows but not
        // change passwords.
        buttonPassword.setEnabled(write);
    }

    private void fillTextFields(User user)
    {
        // A blank User supplies the default name, language and rights used for the New button and
        // after a delete.
        if (user==null) user=new User(); // to create empty entries

        textFieldUserName.setText(user.getName());
        comboBoxLanguage.setSelectedItem(ToolClass.letterCodeToLanguage(user.getLanguageCode()));
        
        // Each slider is set from the user's right for the module id stored in its accessible
        // description by addSlider; setValue fires sliderListener, so the tooltips follow. With no
        // sliders, the enabled states below are left unchanged.
        int countSlider=panelAccessRight.getComponentCount();
        for (int i=0;i<countSlider;i++)
        {
            JPanel containerPanel=(JPanel)panelAccessRight.getComponent(i); 
            JSlider slider=(JSlider)containerPanel.getComponent(1);
            int moduleId=Integer.parseInt(slider.getAccessibleContext().getAccessibleDescription()); 
            int value=user.getAccessRight(moduleId); 
            slider.setValue(value);
            
            // don't change the access for admin
            if (user.getName()!=null && user.getName().equals("Admin"))
            {
                slider.setEnabled(false);
                textFieldUserName.setEnabled(false);
                buttonDelete.setEnabled(false);
            }
            else
            {
                slider.setEnabled(true);
                textFieldUserName.setEnabled(true);
                // Delete is enabled for other users only when write access was granted through
                // setAccessRight.
                buttonDelete.setEnabled(write);
            }
        }
    }

    private void buttonDeleteActionPerformed(ActionEvent evt)
    {
        // Deleting the logged-in user is handled separately: after an OK/Cancel confirmation, the
        // account row and its access data are removed directly and the application exits, since
        // the current session's user no longer exists.
        int userId=gt.getSelIdFromTable(tableUser, tableData);

        int doClose=-1;
        if (userId==Main.getAccessRight().getUserId())
        {
            doClose= javax.swing.JOptionPane.showConfirmDialog(this, (bundle.getString("DELETE_CURRENT_USER")),
                GlobalLanguageStrings.warning,javax.swing.JOptionPane.OK_CANCEL_OPTION);

            // Any answer other than OK, including closing the dialog, cancels before anything is
            // deleted.
            if (doClose!=javax.swing.JOptionPane.OK_OPTION) return;

            dbAccess.setSqlStmt("DELETE FROM user_account WHERE id = "+userId);
            dbAccess.execSql();
            // Access data is removed before Main.exit so that no rights remain for the deleted id.
            User.deleteAccessdataByUserId(dbAccess, userId);
            Main.exit();
        }
        else
        {
            // For any other user, deleteFromTable handles the row removal and reports whether it
            // happened; only on true are the access rows removed and the form reset.
            boolean isDeleted= DBHelpFunctions.deleteFromTable(tableUser, tableData, "user_account");
            if (isDeleted)
            {        
                User.deleteAccessdataByUserId(dbAccess, userId);
                tableUser.clearSelection();
                fillTextFields(null);
                buttonDelete.setEnabled(false);
                buttonPassword.setEnabled(false);
                // Refreshes the table; with the selection cleared just before, no row is
                // reselected.
                updateInternalFrame();
            }
        }
    }

    private void buttonSaveActionPerformed(ActionEvent evt)
    {
        // The selected row's id decides between update and insert; an id of -1 is treated as a new
        // user below.
        int userId=gt.getSelIdFromTable(tableUser, tableData);
        
        // create new user and set all important data
        User user=new User();
        user.setUserId(userId);
        user.setName(textFieldUserName.getText());
        
        // check if username is typed
        if (user.getName().length()==0)
        {
            String enterUser=ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("ENTERUSER");
            JOptionPane.showMessageDialog(this, enterUser, GlobalLanguageStrings.error,JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // check if new user exists
        User oldUser=(userId==-1) ? null : User.getUserById(userId);
        if ((oldUser==null || !user.getName().equals(oldUser.getName())) && (User.checkUsernameExists(dbAccess, user.getName())))
        {
            String userExists1=ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("USEREXISTS1");
            String userExists2=ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("USEREXISTS2");
            JOptionPane.showMessageDialog(this, userExists1+" "+user.getName()+" "+userExists2, GlobalLanguageStrings.error,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // set language of user
        String languageCode=ToolClass.languageToLetterCode((String)comboBoxLanguage.getSelectedItem());
        user.setLanguageCode(languageCode);

        // The loop and the reselect below both use user.getUserId(), so they must run after this
        // call, which also gives a new user its id.
        user.saveToDb(); // save user and get id

        int countSlider=panelAccessRight.getComponentCount();
        // Saves one right per slider, pairing each slider's value from 0 to 2 with the module id
        // in its accessible description.
        for (int i=0;i<countSlider;i++)
        {
            JPanel containerPanel=(JPanel)panelAccessRight.getComponent(i); 
            JSlider slider=(JSlider)containerPanel.getComponent(1);
            int value=slider.getValue(); 
            int moduleId=Integer.parseInt(slider.getAccessibleContext().getAccessibleDescription()); 
            user.saveAccessRight(moduleId,value); // save the accessright
        }

        // make sure default color settings exist for the user
        SchedulerFunctions.checkDefaultColorSettings(user.getUserId());

        // Refills the table and selects the saved user by id, which also works for a user that was
        // just inserted.
        tableData.update(""); // fill table
        gt.selectTableRow(tableUser, tableData, user.getUserId()); // select the saved user

        // After a successful save, the hint text from the bundle is shown over the main frame.
        JOptionPane.showMessageDialog(Main.getMainFrame(),bundle.getString("MSG_RESTART_AFTER_SAVE") ,
                GlobalLanguageStrings.hint,JOptionPane.INFORMATION_MESSAGE);
    }

    private void buttonPasswordActionPerformed(ActionEvent evt)
    {
        // A password can only be changed for a selected user with an id above zero.
        int userId=gt.getSelIdFromTable(tableUser, tableData);

        if (userId<=0)
        {
            JOptionPane.showMessageDialog(Main.getMainFrame(), bundle.getString("SELECT_USER"), 
                    GlobalLanguageStrings.hint,JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The dialog receives the user's stored password hash; its return status is read after
        // setVisible returns.
        PasswordDialog passwordDialog= new PasswordDialog(workSpaceController.getMainFrame(),true,AccessRight.getPwdHashByUserId(userId));
        WorkSpaceController.centerFrame(passwordDialog);
        passwordDialog.setVisible(true);
        
        // Only a return status of 1 stores the new int hash; any other status leaves the password
        // unchanged.
        if (passwordDialog.getReturnStatus()==1)
        {
            int hash=passwordDialog.getPWDhash();
            User.savePwdHash(dbAccess, userId, hash);
        }
    }

    private void addSlider(String label, int value, int moduleId)
    {
        // Builds one row of group label, slider and value label; setLabelAccessRight and the
        // slider loops expect exactly this order, with the slider at index 1 and the label at
        // index 2.
        JPanel containerPanel=new JPanel();

        JLabel groupLabel=new JLabel(label);
        JLabel valueLabel=new JLabel();

        groupLabel.setPreferredSize(new Dimension(100,16));
        valueLabel.setPreferredSize(new Dimension(100,16));

        containerPanel.add(groupLabel);

        JSlider slider=new JSlider();
        // A new JSlider starts at 50 within 0 to 100; setMaximum(2) pulls the value down to 2,
        // leaving three steps, 0, 1 and 2, with snapping.
        slider.setMinimum(0); 
        slider.setMaximum(2); 
        slider.setSnapToTicks(true);
        slider.setMajorTickSpacing(1); 
        slider.setPaintTicks(true);
        slider.setPreferredSize(new Dimension(120,16));

        slider.addChangeListener(sliderListener);
        // The module id is kept as text in the accessible description, where fillTextFields and
        // buttonSaveActionPerformed parse it back with Integer.parseInt.
        slider.getAccessibleContext().setAccessibleDescription(""+moduleId); 

        containerPanel.add(slider);
        containerPanel.add(valueLabel);

        // The slider is already inside containerPanel here, which the change listener needs
        // because it reads the slider's parent.
        slider.setValue(value);
        panelAccessRight.add(containerPanel);
        panelAccessRight.updateUI(); // repaint
        // Called directly because setValue fires no change event when the value is already 2,
        // which would leave the tooltip unset.
        setLabelAccessRight(slider); 
    }

    private void initComponents()
    {//GEN-BEGIN:initComponents
        mainScrollPanel = new javax.swing.JScrollPane();
        tabbedPaneMain = new javax.swing.JTabbedPane();
        panelBackground = new javax.swing.JPanel();
        panelInput = new javax.swing.JPanel();
        labelUserName = new javax.swing.JLabel();
        buttonPassword = new javax.swing.JButton();
        textFieldUserName = new javax.swing.JTextField();
        buttonSave = new javax.swing.JButton();
        buttonDelete = new javax.swing.JButton();
        buttonNew = new javax.swing.JButton();
        labelLanguage = new javax.swing.JLabel();
        comboBoxLanguage = new javax.swing.JComboBox();
        scrollPaneAccessRight = new javax.swing.JScrollPane();
        panelAccessRight = new javax.swing.JPanel();
        scrollPaneTableUser = new javax.swing.JScrollPane();
        tableUser = new org.jdesktop.swingx.JXTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setResizable(true);
        // A local bundle, separate from the bundle field, used only for the texts set in this
        // method.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings");
        setTitle(bundle.getString("IF_USERADMINISTRATION_TEXT"));
        mainScrollPanel.setBorder(null);
        tabbedPaneMain.setPreferredSize(new java.awt.Dimension(459, 500));
        panelInput.setPreferredSize(new java.awt.Dimension(300, 100));
        labelUserName.setText(bundle.getString("LABEL_USERNAME"));

        buttonPassword.setIcon(new javax.swing.ImageIcon(""));
        buttonPassword.setText(bundle.getString("BTN_CHANGEPASSWORD_TEXT"));
        buttonPassword.setToolTipText("");
        buttonPassword.setEnabled(false);
        buttonPassword.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonPasswordActionPerformed(evt);
            }
        });

        textFieldUserName.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        textFieldUserName.setName(bundle.getString("TEXTFIELD_USERNAME_DESCRIPTION"));
        textFieldUserName.getAccessibleContext().setAccessibleName("hoschi");

        buttonSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save.gif")));
        buttonSave.setText(bundle.getString("BTN_SAVE_TEXT"));
        buttonSave.setToolTipText("");
        buttonSave.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonSaveActionPerformed(evt);
            }
        });

        buttonDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete.gif")));
        buttonDelete.setText(bundle.getString("BTN_DELETE_TEXT"));
        buttonDelete.setToolTipText("");
        buttonDelete.setEnabled(false);
        buttonDelete.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonDeleteActionPerformed(evt);
            }
        });

        buttonNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new.gif")));
        buttonNew.setText(bundle.getString("BTN_NEW_TEXT"));
        buttonNew.setToolTipText("");
        buttonNew.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonNewActionPerformed(evt);
            }
        });

        labelLanguage.setText(ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("LANGUAGE"));

        org.jdesktop.layout.GroupLayout panelInputLayout = new org.jdesktop.layout.GroupLayout(panelInput);
        panelInput.setLayout(panelInputLayout);
        panelInputLayout.setHorizontalGroup(
            panelInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelInputLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panelInputLayout.createSequentialGroup()
                        .add(panelInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, labelLanguage, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, labelUserName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(comboBoxLanguage, 0, 113, Short.MAX_VALUE)
                            .add(textFieldUserName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE))
                        .add(10, 10, 10))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, panelInputLayout.createSequentialGroup()
                        .add(panelInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(panelInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                .add(buttonPassword, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 140, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(buttonDelete, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 140, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                .add(org.jdesktop.layout.GroupLayout.TRAILING, buttonSave, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                                .add(org.jdesktop.layout.GroupLayout.TRAILING, buttonNew, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 140, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())))
        );

        // The four action buttons are given the same width.
        panelInputLayout.linkSize(new java.awt.Component[] {buttonDelete, buttonNew, buttonPassword, buttonSave}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        panelInputLayout.setVerticalGroup(
            panelInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelInputLayout.createSequentialGroup()
                .add(30, 30, 30)
                .add(panelInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(textFieldUserName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelUserName))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelLanguage)
                    .add(comboBoxLanguage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(buttonNew, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(buttonSave, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(buttonDelete, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(buttonPassword, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        scrollPaneAccessRight.setBorder(null);
        // FlowLayout alignment 0 is FlowLayout.LEFT, so the slider rows line up from the left.
        panelAccessRight.setLayout(new java.awt.FlowLayout(0));

        panelAccessRight.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        panelAccessRight.setMinimumSize(new java.awt.Dimension(300, 0));
        panelAccessRight.setName(bundle.getString("PANEL_ACCESSRIGHT_DESCRIPTION"));
        panelAccessRight.setPreferredSize(new java.awt.Dimension(300, 100));
        scrollPaneAccessRight.setViewportView(panelAccessRight);

        scrollPaneTableUser.setOpaque(false);
        // tableUser starts with an empty model here; createTableModel is called in the constructor
        // after this method returns.
        tableUser.setModel(new DefaultTableModel(new Object [][] {},new String []{}));

        scrollPaneTableUser.setViewportView(tableUser);

        org.jdesktop.layout.GroupLayout panelBackgroundLayout = new org.jdesktop.layout.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .add(scrollPaneTableUser, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 147, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(scrollPaneAccessRight, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelInput, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 217, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelBackgroundLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(scrollPaneTableUser, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 565, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, scrollPaneAccessRight, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 565, Short.MAX_VALUE)
                    .add(panelInput, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 228, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        tabbedPaneMain.addTab(bundle.getString("USER"), panelBackground);
        mainScrollPanel.setViewportView(tabbedPaneMain);

        getContentPane().add(mainScrollPanel, java.awt.BorderLayout.CENTER);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 700 by 650 frame on the screen; for example, a 1280 by 1024 screen gives x 290
        // and y 187.
        setBounds((screenSize.width-700)/2, (screenSize.height-650)/2, 700, 650);
    }//GEN-END:initComponents
    private JButton buttonDelete;
    private JButton buttonNew;
    private JButton buttonPassword;
    private JButton buttonSave;
    private JComboBox comboBoxLanguage;
    private JLabel labelLanguage;
    private JLabel labelUserName;
    private JScrollPane mainScrollPanel;
    private JPanel panelAccessRight;
    private JPanel panelBackground;
    private JPanel panelInput;
    private JScrollPane scrollPaneAccessRight;
    private JScrollPane scrollPaneTableUser;
    private JTabbedPane tabbedPaneMain;
    private JXTable tableUser;
    private JTextField textFieldUserName;
    
    /**
     * Gives the password dialog its owner frame.
     */
    private WorkSpaceController workSpaceController;
    /**
     * Links tableUser to the user_account data; used for refills and for mapping between ids and
     * rows.
     */
    private TableData tableData;
    /**
     * Stays null until setDBAccess is called.
     */
    private DBAccess dbAccess;

    /**
     * Holds the texts for the delete, save and password messages.
     */
    private ResourceBundle bundle= ResourceBundle.getBundle("Modules.Settings.GUI.LanguageStrings");
    /**
     * Starts true, so all actions are available until setAccessRight says otherwise.
     */
    private boolean write=true;

}
