/*
 * Stand-in for the theme description of the Substance look and feel API (not served):
 * only what this project calls. Names a theme and the class that implements it.
 */
package org.jvnet.substance.theme;

public class ThemeInfo {

    private final String displayName;
    private final String className;

    public ThemeInfo(String displayName, String className) {
        this.displayName = displayName;
        this.className = className;
    }

    /** The name the theme is listed under. */
    public String getDisplayName() {
        return displayName;
    }

    /** Binary name of the MetalTheme class, as SubstanceLookAndFeel.setCurrentTheme takes it. */
    public String getClassName() {
        return className;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
