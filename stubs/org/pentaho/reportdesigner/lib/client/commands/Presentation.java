// Stand-in for the report designer (not served): how a command shows in menus and tool bars.
package org.pentaho.reportdesigner.lib.client.commands;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Text, icons and state of a command. Each command has a template presentation; each run gets a
 * copy that also names the window the command works on.
 */
public class Presentation {

    private String text;
    private String description;
    private int mnemonic;
    private int displayedMnemonicIndex = -1;
    private final HashMap<String, Icon> icons = new HashMap<String, Icon>();
    private KeyStroke accelerator;
    private boolean enabled = true;
    private Component commandApplicationRoot;

    Presentation() {
    }

    Presentation(Presentation template, Component commandApplicationRoot) {
        text = template.text;
        description = template.description;
        mnemonic = template.mnemonic;
        displayedMnemonicIndex = template.displayedMnemonicIndex;
        icons.putAll(template.icons);
        accelerator = template.accelerator;
        enabled = template.enabled;
        this.commandApplicationRoot = commandApplicationRoot;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(int mnemonic) {
        this.mnemonic = mnemonic;
    }

    public int getDisplayedMnemonicIndex() {
        return displayedMnemonicIndex;
    }

    public void setDisplayedMnemonicIndex(int displayedMnemonicIndex) {
        this.displayedMnemonicIndex = displayedMnemonicIndex;
    }

    /**
     * The icon for a size such as "16*16".
     */
    public Icon getIcon(String size) {
        return icons.get(size);
    }

    public void setIcon(String size, Icon icon) {
        icons.put(size, icon);
    }

    public KeyStroke getAccelerator() {
        return accelerator;
    }

    public void setAccelerator(KeyStroke accelerator) {
        this.accelerator = accelerator;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The window the command was added to, null on the template presentation.
     */
    public Component getCommandApplicationRoot() {
        return commandApplicationRoot;
    }
}
