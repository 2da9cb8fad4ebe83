/*
 * Filters and highlights rows of a JXTable from two text boxes and shows the selected row's values
 * in a read-only info area. init attaches the table and must run before any key is typed, because
 * every key release in either box calls filterTextFieldsearchUpdate, which reads resultTable.
 * updateFilterPanel fills the column choice with one radio button per column name. The update
 * turns the filter text into a regular expression and installs a PatternFilter for the chosen
 * column, or removes all filters when the text is empty. It then adds a SearchHighlighter built
 * from the search text. Selecting a row lists its non-empty values, except the id column, in the
 * info area.
 */
package Tools.JavaExtensions.GUI;

import Control.Listeners.FocusListener;
import Control.Listeners.HelpDescriptionListener;

import Tools.Global;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.HighlighterPipeline;
import org.jdesktop.swingx.decorator.PatternFilter;
import org.jdesktop.swingx.decorator.SearchHighlighter;

/**
 * The <code>SearchPanel</code> can be used to filter and search the results of
 * a table.
 *
 * Filter: with help of regular expressions the rows of the table are filtered
 *      on the selected column and only the matching rows are displayed
 * 
 * Search: matches in the table are highlighted
 *
 * When a row is selected, its values are shown in the info area.
 *
 * Installing SearchPanel:
 *      
 * <code> 
 * bpPanel = new SearchPanel(); // define the panel
 * bpPanel.init(resultTable); // register the searchPanel with the table
 * </code> 
 * This class uses the <code>SearchHighlighter</code>
 * 
 * @see SearchHighlighter
 */
public class SearchPanel extends JPanel {

    /**
     * Table being filtered. It is set only by init and is read by both the filter update and the
     * row display.
     */
    private JXTable resultTable;
    /**
     * Shared by all column buttons, so at most one column is selected for filtering.
     */
    private ButtonGroup filterGroup;
    private JLabel filterLabel;
    /**
     * Holds the column radio buttons in one column; filterTextFieldsearchUpdate reads their
     * selection from here.
     */
    private JPanel filterPanel;
    private JScrollPane filterScrollPane;
    private JTextField filterTextField;
    private JScrollPane infoScrollPane;
    private JTextArea infoTextArea;
    private JLabel searchLabel;
    private JTextField searchTextField;

    /** Creates a new search panel. */
    public SearchPanel() {
        initComponents();
    }

    /** Creates a new search panel registered with the given table. */
    public SearchPanel(JXTable table) {
        this();

        init(table);
    }

    /**
     * Creates the components and the layout of the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        filterGroup = new ButtonGroup();
        filterLabel = new JLabel();
        searchLabel = new JLabel();
        filterTextField = new JTextField();
        searchTextField = new JTextField();
        filterScrollPane = new JScrollPane();
        filterPanel = new JPanel();
        infoScrollPane = new JScrollPane();
        infoTextArea = new JTextArea();

        ResourceBundle bundle = ResourceBundle.getBundle("Tools/JavaExtensions/GUI/SearchPanel");
        setName(bundle.getString("SearchPanel.name")); // NOI18N

        filterLabel.setText(bundle.getString("SearchPanel.filterLabel.text")); // NOI18N

        searchLabel.setText(bundle.getString("SearchPanel.searchLabel.text")); // NOI18N

        filterTextField.setText("");
        filterTextField.setBorder(BorderFactory.createEtchedBorder());
        // Filter and highlight are recomputed together on each key release in the filter field.
        filterTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                filterTextFieldsearchUpdate(evt);
            }
        });

        searchTextField.setText("");
        searchTextField.setBorder(BorderFactory.createEtchedBorder());
        // The search field uses the same handler, so typing here also reapplies the filter.
        searchTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                filterTextFieldsearchUpdate(evt);
            }
        });

        filterScrollPane.setBorder(BorderFactory.createTitledBorder(bundle.getString("SearchPanel.filterScrollPane.border.title"))); // NOI18N

        filterPanel.setLayout(new GridLayout(0, 1));
        filterScrollPane.setViewportView(filterPanel);

        infoScrollPane.setBorder(BorderFactory.createEtchedBorder());

        infoTextArea.setBackground(new Color(235, 235, 235));
        infoTextArea.setColumns(20);
        infoTextArea.setEditable(false);
        infoTextArea.setFont(new Font("Courier", Font.PLAIN, 14));

        infoTextArea.setRows(5);
        infoTextArea.setAutoscrolls(false);
        infoTextArea.setBorder(null);
        infoScrollPane.setViewportView(infoTextArea);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(filterLabel)
                .addComponent(searchLabel))
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(searchTextField)
                .addComponent(filterTextField, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)))
                .addComponent(infoScrollPane, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterScrollPane, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(filterLabel)
                .addComponent(filterTextField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(searchLabel)
                .addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addComponent(infoScrollPane, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(filterScrollPane, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)))
                .addContainerGap())
                );
    }

    private void filterTextFieldsearchUpdate(KeyEvent evt) {
        if (filterTextField.getText().length() > 0) {
            // Includes hidden columns, so the index found below is a position in this full list,
            // not in the visible view.
            List allColumns = resultTable.getColumns(true);
            Vector<String> columnNames = new Vector<String>();
            // Collects the action command, which is the column name, of each selected button.
            // Because all buttons share filterGroup, this yields at most one name.
            for (int i = 0; i < filterPanel.getComponents().length; i++) {
                JRadioButton box = (JRadioButton) filterPanel.getComponent(i);
                if (box.isSelected()) {
                    columnNames.add(box.getActionCommand());
                }
            }
            int[] columns = new int[columnNames.size()];

            // Maps each name to its index by a case-insensitive match on the column identifier. A
            // name with no match, or a null identifier caught below, leaves the entry at its
            // default 0, the first column.
            for (int j = 0; j < columnNames.size(); j++) {
                {
                    try {
                        boolean found = false;
                        for (int i = 0; i < allColumns.size(); i++) {
                            if (((TableColumn) allColumns.get(i)).getIdentifier().toString().equalsIgnoreCase(columnNames.get(j)) && !found) {
                                columns[j] = i;
                                found = true;
                                break;
                            }
                        }
                    } catch (NullPointerException npe) {
                    }
                }
            }

            // Turns the typed text into a regular expression: * becomes .*, ? becomes .? and each
            // space becomes an alternative, so "ber* ham?" becomes "ber.*|ham.?". Other regex
            // characters pass through unchanged.
            String patternFilter = filterTextField.getText().trim().replaceAll("\\*", ".\\*").replaceAll("\\?", ".\\?").replaceAll(" ", "\\|");

            // One case-insensitive PatternFilter per chosen column. With no button selected, the
            // array is empty and the pipeline carries no filter.
            Filter[] filters = new Filter[columns.length];
            for (int i = 0; i < filters.length; i++) {
                filters[i] = new PatternFilter(patternFilter,
                        Pattern.CASE_INSENSITIVE,
                        columns[i]);
            }

            FilterPipeline pipeline = new FilterPipeline(filters);

            resultTable.setFilters(pipeline);

        } else {
            // Empty filter text removes all filtering, so every row shows again.
            resultTable.setFilters(null);
        }

        // The highlighter part runs whether or not a filter is set. Each call adds a new
        // SearchHighlighter to the pipeline from Global and sets that pipeline on the table.
        HighlighterPipeline pipe = Global.getHighlighters();
        // Same wildcard conversion as for the filter text.
        String patternSearch = searchTextField.getText().trim().replaceAll("\\*", ".\\*").replaceAll("\\?", ".\\?").replaceAll(" ", "\\|");

// add a search Highlighter
        SearchHighlighter search = new SearchHighlighter(Color.decode("#337EDA"), Color.WHITE);
        // Case-insensitive, like the filter.
        search.setPattern(patternSearch, Pattern.CASE_INSENSITIVE);

        search.setEnabled(true);
        pipe.addHighlighter(search);
        resultTable.setHighlighters(pipe);
    }

    public void init(JXTable table) {
        resultTable = table;
        // Each selection change redraws the info area from the newly selected row.
        resultTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedTable();
            }
        });

        // Registers this panel with the listener classes from Control.Listeners.
        FocusListener focusListener = new FocusListener();
        focusListener.addListener(this);
        new HelpDescriptionListener(this);
    }

    public void updateFilterPanel(Vector<String> columns) {
        // Old buttons are dropped from the panel before the new column list is added.
        filterPanel.removeAll();

        for (int i = 0; i < columns.size(); i++) {
            String column = columns.get(i);

            JRadioButton c = new JRadioButton(column);
            // The action command carries the column name that filterTextFieldsearchUpdate compares
            // with the table's column identifiers.
            c.setActionCommand(column);
            c.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    // Changing the column reapplies the current filter and search text at once.
                    rbActionPerformed(evt);
                }
            });
            filterGroup.add(c);
            filterPanel.add(c);
            // The first column is preselected, so a filter always has a column once the list is
            // non-empty.
            if (i == 0) {
                c.setSelected(true);
            }
        }
        // Refreshes the panel so the replaced buttons are drawn.
        filterPanel.updateUI();
    }

    public void reset() {
        // Clearing the filter text first makes the following update remove the table filters.
        filterTextField.setText("");
        filterTextFieldsearchUpdate(null);
        searchTextField.setText("");
        infoTextArea.setText("");
    }

    private void rbActionPerformed(ActionEvent evt) {
        filterTextFieldsearchUpdate(null);
    }

    private void rowSelectedTable() {
        // Every exception in this method is swallowed, so a failure leaves the info area as it
        // was.
        try {
            // View row index. It is converted to a model index so values are read from the right
            // model row even when the table is filtered or sorted.
            int row = resultTable.getSelectedRow();
            row = resultTable.convertRowIndexToModel(row);
            // Nothing is written when no row is selected; the info area keeps its old text.
            if (resultTable.getSelectedRowCount() != 0) {
                String infoText = "";
                String column = "";
                String columnName;
                String value = "";
                List allColumns = resultTable.getColumns(true);
                // Walks the model columns and takes each name from getColumns(true) at the same
                // index, so both must list the columns in the same order.
                for (int i = 0; i < resultTable.getModel().getColumnCount(); i++) {
                    columnName = ((TableColumn) allColumns.get(i)).getIdentifier().toString();

                    // The id column is left out of the info text; the name is matched
                    // case-insensitively.
                    if (!columnName.equalsIgnoreCase("id")) {
                        column = "";
                        value = "";
                        column = ((TableColumn) allColumns.get(i)).getIdentifier().toString() + ": ";
                        try {
                            // A null cell raises NullPointerException here, which is caught and
                            // leaves value empty.
                            value = resultTable.getModel().getValueAt(row, i).toString();

                        } catch (NullPointerException nex) {
                        }
                        // Empty values are skipped. A row with name "A", id 5 and an empty zip
                        // shows only "name: A".
                        if (!value.equals("")) {
                            infoText += column + value + "\n";
                        }
                    }
                }
                infoTextArea.setText(infoText);
            }
        } catch (Exception ex) {
        }

    }
}
