package Modules.Print.Control;

import Control.Main;

import Modules.Print.GUI.Texteditor;

import Tools.File.FileFilterHTMLRTF;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

import org.jdesktop.swingx.action.BoundAction;

/**
 * OpenSaveAction encapsulates the behavior for having the open/save file
 * dialogs in the JEditorPane.
 */
public class OpenSaveAction extends BoundAction{

    /**
     * 1 stands for RTF and 0 for HTML, the same codes TextEditorFunctions.getFileType returns;
     * every constructor overwrites this with the editor's type.
     */
    private int fileType = 1;
    private JFileChooser fileChooserSave;
    private JFileChooser fileChooserOpen;
    private JEditorPane editorPane;
    private Texteditor textEditor;

    /**
     * Create an OpenSaveAction that is bound to the specified text editor.
     */
    public OpenSaveAction(Texteditor textEditor) {
        super();

        this.textEditor = textEditor;

        fileType = textEditor.getFileType();
        editorPane = textEditor.getEditorPane();
        setFileChooser();
    }

    /**
     * Create an OpenSaveAction that is bound to the specified text editor
     * and that has the specified text name.
     */
    public OpenSaveAction(String name, Texteditor textEditor) {
        super(name);

        this.textEditor = textEditor;

        fileType = textEditor.getFileType();
        editorPane = textEditor.getEditorPane();
        setFileChooser();
    }

    /**
     * Create an OpenSaveAction that is bound to the specified text editor
     * and that has the specified text name and icon.
     */
    public OpenSaveAction(String name, Icon icon, Texteditor textEditor) {
        super(name, icon);

        this.textEditor = textEditor;

        fileType = textEditor.getFileType();
        editorPane = textEditor.getEditorPane();
        setFileChooser();
    }

    /**
     * Create an OpenSaveAction that is bound to the specified text editor
     * and that has the specified text name and action command.
     */
    public OpenSaveAction(String name, String command, Texteditor textEditor) {
        super(name, command);

        this.textEditor = textEditor;

        fileType = textEditor.getFileType();
        editorPane = textEditor.getEditorPane();
        setFileChooser();
    }

    /**
     * Create an OpenSaveAction that is bound to the specified text editor
     * and that has the specified text name, action command and icon.
     */
    public OpenSaveAction(String name, String command, Icon icon, Texteditor textEditor) {
        super(name, command, icon);
        
        this.textEditor = textEditor;

        fileType = textEditor.getFileType();
        editorPane = textEditor.getEditorPane();
        setFileChooser();
    }

    // Creates the file choosers for saving and opening.
    private void setFileChooser() {
        // Both choosers are rebuilt from scratch, so they open at the editor's current file when
        // it has one. Otherwise they open at the directory in the homepath environment variable;
        // when that is unset, JFileChooser gets null and uses its default directory.
        if(textEditor.getFile() != null) {
            fileChooserSave = new JFileChooser(textEditor.getFile());
            fileChooserSave.setSelectedFile(textEditor.getFile());
            fileChooserOpen = new JFileChooser(textEditor.getFile());
        } else {
            fileChooserSave = new JFileChooser(System.getenv("homepath"));
            fileChooserOpen = new JFileChooser(System.getenv("homepath"));
        }
        // The save filter follows fileType, and a type of -1 leaves the save chooser without a
        // filter. The open chooser always gets argument 2, whatever the type.
        if(fileType == 1) {
            fileChooserSave.setFileFilter(new FileFilterHTMLRTF(1));
        } else if (fileType == 0) {
            fileChooserSave.setFileFilter(new FileFilterHTMLRTF(0));
        }
        fileChooserOpen.setFileFilter(new FileFilterHTMLRTF(2));
    }

    // Performs the open/save action according to the action command.
    @Override
    public void actionPerformed(ActionEvent evt) {
        // Rebuilt on every invocation, so each dialog starts at the file last saved or opened
        // through textEditor.setFile.
        setFileChooser();
        if(evt.getActionCommand().equals("save")) {
            int choice = fileChooserSave.showSaveDialog(Main.getMainFrame());
            if(choice == JFileChooser.APPROVE_OPTION) {
                File file = fileChooserSave.getSelectedFile();
                if(fileType == 1) {
                    // The pane's kit and document must match fileType, or these casts throw
                    // ClassCastException.
                    RTFEditorKit editorKit = (RTFEditorKit) editorPane.getEditorKit();
                    DefaultStyledDocument document
                            = (DefaultStyledDocument) editorPane.getDocument();
                    // The extension check ignores case, so "Brief.RTF" is kept as is and "Brief"
                    // becomes "Brief.rtf".
                    if(!file.getName().toLowerCase().endsWith(".rtf")) {
                        file = new File(file.getAbsolutePath().concat(".rtf"));
                    }
                    System.out.println("RTF: " + file);
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        editorKit.write(outputStream, document,
                                0, document.getLength());
                        outputStream.flush();
                        outputStream.close();
                    } catch(IOException ioe) {
                        showError(file, ioe);
                        return;
                    } catch(BadLocationException ble) {
                        showError(file, ble);
                        return;
                    }
                } else if(fileType == 0) {
                    HTMLEditorKit editorKit = (HTMLEditorKit) editorPane.getEditorKit();
                    HTMLDocument document
                            = (HTMLDocument) editorPane.getDocument();
                    // Both ".html" and ".htm" are accepted as they are; "bericht.txt" becomes
                    // "bericht.txt.html".
                    if(!(file.getName().toLowerCase().endsWith(".html")
                            || file.getName().toLowerCase().endsWith(".htm"))) {
                        file = new File(file.getAbsolutePath().concat(".html"));
                    }
                    System.out.println("HTML: " + file);
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        editorKit.write(outputStream, document,
                                0, document.getLength());
                        outputStream.flush();
                        outputStream.close();
                    } catch(IOException ioe) {
                        showError(file, ioe);
                        return;
                    } catch(BadLocationException ble) {
                        showError(file, ble);
                        return;
                    }
                }
                // The file is recorded once the write has succeeded, so the next dialog
                // starts there.
                textEditor.setFile(file);
            }
        } else if(evt.getActionCommand().equals("open")) {
            int choice = fileChooserOpen.showOpenDialog(Main.getMainFrame());
            if(choice == JFileChooser.APPROVE_OPTION) {
                // opens the file
                File file = fileChooserOpen.getSelectedFile();
                openFile(file);
            }
        }
    }
    
    public void openFile(File file) {
        // The type comes only from the extension and replaces fileType, so later saves use the
        // format of the opened file. For -1 the pane is left unchanged, but the file is still
        // recorded.
        int previousType = fileType;
        fileType = TextEditorFunctions.getFileType(file);
        if(fileType == 1) {
            try (FileInputStream inputStream = new FileInputStream(file)) {
                RTFEditorKit editorKit = new RTFEditorKit();
                // The content is read into a fresh document first; only then does setContentType
                // install the matching kit on the pane and the filled document replace the old one.
                DefaultStyledDocument document = new DefaultStyledDocument();
                editorKit.read(inputStream, document, 0);
                inputStream.close();
                editorPane.setContentType("text/rtf");
                editorPane.setText("");
                editorPane.setDocument(document);
            } catch(FileNotFoundException fnfe) {
                showError(file, fnfe);
                fileType = previousType;
                return;
            } catch(IOException ioe) {
                showError(file, ioe);
                fileType = previousType;
                return;
            } catch(BadLocationException ble) {
                showError(file, ble);
                fileType = previousType;
                return;
            }
        } else if(fileType == 0) {
            try (FileInputStream inputStream = new FileInputStream(file)) {
                HTMLEditorKit editorKit = new HTMLEditorKit();
                HTMLDocument document = new HTMLDocument();
                editorKit.read(inputStream, document, 0);
                inputStream.close();
                editorPane.setContentType("text/html");
                editorPane.setText("");
                editorPane.setDocument(document);
            } catch(FileNotFoundException fnfe) {
                showError(file, fnfe);
                fileType = previousType;
                return;
            } catch(IOException ioe) {
                showError(file, ioe);
                fileType = previousType;
                return;
            } catch(BadLocationException ble) {
                showError(file, ble);
                fileType = previousType;
                return;
            }
        }
        textEditor.setFile(file);
    }

    // Tells the user that reading or writing the given file failed.
    private void showError(File file, Exception e) {
        JOptionPane.showMessageDialog(Main.getMainFrame(), file.getPath() + "\n" + e,
                file.getName(), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * 0 = HTML, 1 = RTF, -1 = neither, as last set by a constructor, openFile or setFileType.
     */
    public int getFileType() {
        return fileType;
    }

    /**
     * The choosers are rebuilt so the save filter matches the new type straight away.
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
        setFileChooser();
    }
}
