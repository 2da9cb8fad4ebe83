/*
 * Builds a scrollable, vertically stacked navigation bar in which each module becomes a
 * collapsible JXTaskPane holding a one-column grid of icon buttons, one per submodule. Each
 * addModule call reads the module's texts from its resource bundle, fills the pane through
 * addSubModuleButton, and records the pane in a list shared by the static and instance methods.
 * Buttons are numbered in creation order across all modules, and a click opens the internal frame
 * at that same position in the workspace controller's frame list, so modules must be added in the
 * order their frames appear there. A property listener on each pane keeps only one pane open when
 * the look-and-feel settings forbid several expanded modules.
 */
package GUI;

import Control.LookAndFeelController;
import Control.WorkSpaceController;

import Model.Module;
import Model.SubModule;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalButtonUI;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.VerticalLayout;

/**
 * Panel for the Navigation bar with scroll function
 */
public class NavigationPanel extends JPanel {

    /**
     * Module currently being built; addModule sets it and panelSubModule before addSubModuleButton
     * reads them, so that method only works while addModule runs.
     */
    private Module module;
    private JPanel panelSubModule;
    /**
     * Static and replaced by each new NavigationPanel, so setAnimationEnabled acts on the panes of
     * the most recently constructed panel.
     */
    private static Vector moduleGUIList;
    private int moduleIndex;
    /**
     * Running number used as button names, never reset, so numbering continues from one module to
     * the next; startSubModule parses it back as a frame index.
     */
    private int subModuleButtonIndex;
    private WorkSpaceController workSpaceController;
    private JPanel modulePanel;
    private JScrollPane scrollPane;

    public NavigationPanel(WorkSpaceController workSpaceController) {
        this.workSpaceController = workSpaceController;
        moduleGUIList = new Vector();
        moduleIndex = 0;
        initComponents();
        LookAndFeelController.loadUserSettings();

    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        modulePanel = new JPanel();

        setLayout(new BorderLayout());

        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        modulePanel.setLayout(new VerticalLayout());
        scrollPane.setViewportView(modulePanel);
        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Generated Module GUIs
     *
     * @param module
     */
    public void addModule(Module module) {

        this.module = module;
        Vector subModules = module.getSubModules();

        ModuleGUI moduleGUI = new ModuleGUI();
        int i = 0, countSubModules = 0;
        // The title key is the module's button key plus "_TEXT"; a missing bundle or key throws
        // MissingResourceException out of addModule, unlike the submodule texts, which have a
        // fallback.
        String buttonText = ResourceBundle.getBundle(module.getPropertyFile()).getString(module.getButtonKey() + "_TEXT");
        final JXTaskPane jxPane = new JXTaskPane();
        jxPane.setAnimated(LookAndFeelController.getNavigationMenuAnimation());
        jxPane.setTitle(buttonText);

        PropertyChangeListener propertyListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Reacts only to the "expanded" property; when several expanded modules are
                // disallowed and this pane has just opened, all other panes are collapsed. Those
                // collapses fire the listener on the other panes, but they are not expanded then,
                // so nothing further happens.
                if (evt.getPropertyName().equals("expanded") && !LookAndFeelController.getAllowMultipleExpandedModules()) {
                    if (jxPane.isExpanded()) {
                        collapseOtherPanes(jxPane.getTitle());
                    }
                }
            }
        };

        jxPane.addPropertyChangeListener(propertyListener);

        panelSubModule = new JPanel();
        panelSubModule.setName("" + moduleIndex);
        countSubModules = subModules.size();
        // One row per submodule with 10-pixel gaps; with zero submodules the grid gets zero rows,
        // which GridLayout accepts because the column count is one.
        panelSubModule.setLayout(new GridLayout(countSubModules, 1, 10, 10));
        modulePanel.add(panelSubModule);
        //		Generating subModules inside panel
        for (i = 0; i < countSubModules; i++) {
            SubModule subModule = (SubModule) subModules.get(i);
            addSubModuleButton(subModule.buttonKey, subModule.image, subModule.className);
        }

        jxPane.setExpanded(false);
        jxPane.add(panelSubModule, "" + moduleIndex);
        modulePanel.add(jxPane);

        moduleGUI.jxTaskPane = jxPane;
        moduleGUI.panelModule = panelSubModule;
        // The entry's position in the list equals moduleIndex at the time of the call.
        moduleGUIList.add(moduleGUI);

        moduleIndex++;
    }

    /**
     * Generated subModule for Module
     *
     * @param buttonKey
     * @param image
     * @param className
     */
    private void addSubModuleButton(String buttonKey, String image, String className) {
        final SubmoduleButton subModuleButton = new SubmoduleButton();
        JPanel subModuleButtonPanel = new JPanel();
        subModuleButtonPanel.setLayout(new BoxLayout(subModuleButtonPanel, BoxLayout.Y_AXIS));
        subModuleButtonPanel.setOpaque(false);
        subModuleButton.setHorizontalAlignment(SwingConstants.LEFT);
        try {
            String buttonText = ResourceBundle.getBundle(module.getPropertyFile()).getString(buttonKey + "_TEXT");
            // Double underscores are replaced before single ones, so "A__B_C" becomes
            // "A-<br>B<br>C"; in the other order "__" would become two line breaks. The HTML
            // wrapper makes the button honour the breaks.
            buttonText = buttonText.replace("__", "-<br>");
            buttonText = buttonText.replace("_", "<br>");
            buttonText = "<html>" + buttonText + "</html>";

            subModuleButton.setText(buttonText);
            subModuleButton.setToolTipText(ResourceBundle.getBundle(module.getPropertyFile()).getString(buttonKey + "_TOOLTIP"));
        } catch (MissingResourceException e) {
            subModuleButton.setText(ResourceBundle.getBundle("Modules.ModuleStrings").getString(buttonKey + "_TEXT"));
            subModuleButton.setToolTipText(ResourceBundle.getBundle("Modules.ModuleStrings").getString(buttonKey + "_TOOLTIP"));
        }
        subModuleButton.setIcon(image);
        subModuleButton.setContentAreaFilled(false);
        subModuleButton.setFocusPainted(false);
        subModuleButton.setHorizontalTextPosition(SwingConstants.CENTER);
        subModuleButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        subModuleButton.setBorderPainted(false);
        subModuleButton.setUI(new MetalButtonUI());
        // Uses the current counter, then increments it: the first button is "0", the next "1", and
        // so on across modules.
        subModuleButton.setName("" + subModuleButtonIndex++);
        subModuleButton.setOpaque(false);
        subModuleButton.setBorder(null);
        subModuleButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Marks this button pressed before its frame opens, which releases the previously
                // pressed button.
                subModuleButton.setDown(true);
                startSubModule(ae);
            }
        });

        subModuleButton.getInsets().set(0, 0, 0, 0);
        subModuleButtonPanel.add(subModuleButton);
        panelSubModule.add(subModuleButtonPanel);
    }

    /**
     * get selected subModule and call controller function
     *
     * @param ae
     */
    public void startSubModule(java.awt.event.ActionEvent ae) {
        // Relies on the name being the decimal index set in addSubModuleButton, and the index must
        // lie within the controller's frame list.
        int button = Integer.parseInt(((JButton) ae.getSource()).getName());
        workSpaceController.openInternalFrame((JInternalFrame) workSpaceController.getInternalFrameList().get(button));
    }

    /**
     * Per-module record kept in moduleGUIList; addModule fills panelModule and jxTaskPane.
     */
    public class ModuleGUI {

        public JButton buttonUp;
        public JButton buttonDown;
        public JPanel panelModule;
        public JXTaskPane jxTaskPane;
    }

    /**
     * Matches panes by title, so a pane sharing the expanded pane's title stays open as well.
     */
    private void collapseOtherPanes(String expandedPane) {
        ModuleGUI tmpmoduleGUI;
        String tmpPaneTitle;

        for (int i = 0; i < moduleGUIList.size(); i++) {
            tmpmoduleGUI = (ModuleGUI) moduleGUIList.get(i);
            tmpPaneTitle = tmpmoduleGUI.jxTaskPane.getTitle();
            if (!tmpPaneTitle.equals(expandedPane)) {
                tmpmoduleGUI.jxTaskPane.setExpanded(false);
            }
        }
    }

    /**
     * Needs a NavigationPanel to have been constructed, since the constructor creates the list
     * this loop reads.
     */
    public static void setAnimationEnabled(boolean animation) {
        ModuleGUI tmpmoduleGUI;

        for (int i = 0; i < moduleGUIList.size(); i++) {
            tmpmoduleGUI = (ModuleGUI) moduleGUIList.get(i);
            tmpmoduleGUI.jxTaskPane.setAnimated(animation);
        }
    }

    /**
     * Expands every pane whose title equals btnText, doing nothing if none matches; in
     * single-expand mode the listener then collapses the others.
     */
    public void clickModuleButton(String btnText) {
        ModuleGUI tmpmoduleGUI;

        for (int i = 0; i < moduleGUIList.size(); i++) {
            tmpmoduleGUI = (ModuleGUI) moduleGUIList.get(i);
            if (tmpmoduleGUI.jxTaskPane.getTitle().equals(btnText)) {
                tmpmoduleGUI.jxTaskPane.setExpanded(true);
            }
        }
    }
}
