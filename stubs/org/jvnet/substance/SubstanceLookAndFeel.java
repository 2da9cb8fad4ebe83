/*
 * Stand-in for the Substance look and feel API (not served): only what this project calls.
 * A working look and feel built on Swing's Metal look and feel. It installs the fonts of the
 * current font policy into its defaults, takes its colours from the chosen Metal theme (see
 * ColorThemes) and left-aligns tab labels of tabbed panes whose client property
 * "substancelaf.tabbedpanetextAlignmentKind" is TabTextAlignmentKind.ALWAYS_LEFT.
 */
package org.jvnet.substance;

import contrib.com.jgoodies.looks.common.FontPolicy;
import contrib.com.jgoodies.looks.common.FontSet;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTabbedPaneUI;
import javax.swing.plaf.metal.MetalTheme;

import org.jvnet.substance.theme.ColorThemes;
import org.jvnet.substance.theme.ThemeInfo;
import org.jvnet.substance.utils.SubstanceConstants.TabTextAlignmentKind;

public class SubstanceLookAndFeel extends MetalLookAndFeel {

    private static final String TAB_TEXT_ALIGNMENT = "substancelaf.tabbedpanetextAlignmentKind";

    /** Takes the fonts of the current Metal theme, with plain rather than bold control text. */
    private static final FontPolicy THEME_FONT_POLICY = new FontPolicy() {
        @Override
        public FontSet getFontSet(String lafName, UIDefaults table) {
            return new ThemeFontSet(MetalLookAndFeel.getCurrentTheme());
        }
    };

    private static final Map<String, ThemeInfo> THEMES;

    private static FontPolicy fontPolicy = THEME_FONT_POLICY;

    static {
        Map<String, ThemeInfo> themes = new LinkedHashMap<String, ThemeInfo>();
        for (Class<?> theme : new Class<?>[] {ColorThemes.Ocean.class, ColorThemes.Steel.class,
            ColorThemes.Aqua.class, ColorThemes.Olive.class, ColorThemes.Sand.class, ColorThemes.Rose.class,
            ColorThemes.Graphite.class}) {
            themes.put(theme.getSimpleName(), new ThemeInfo(theme.getSimpleName(), theme.getName()));
        }
        THEMES = Collections.unmodifiableMap(themes);
    }

    /** Sets the font policy the look and feel installs from then on; null restores the default. */
    public static void setFontPolicy(FontPolicy policy) {
        fontPolicy = policy == null ? THEME_FONT_POLICY : policy;
    }

    /** The font policy in force, never null. */
    public static FontPolicy getFontPolicy() {
        return fontPolicy;
    }

    /** All themes, in a fixed order, by display name. */
    public static Map<String, ThemeInfo> getAllThemes() {
        return THEMES;
    }

    /**
     * Makes the Metal theme of the given class (see ThemeInfo.getClassName) the current one. If
     * this look and feel is installed, it is installed again so that the theme takes effect; the
     * caller then updates the component trees that already exist.
     */
    public static void setCurrentTheme(String className) {
        MetalTheme theme;
        try {
            theme = (MetalTheme) Class.forName(className).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("Not a Metal theme: " + className, e);
        }
        MetalLookAndFeel.setCurrentTheme(theme);
        if (UIManager.getLookAndFeel() instanceof SubstanceLookAndFeel) {
            try {
                UIManager.setLookAndFeel(new SubstanceLookAndFeel());
            } catch (UnsupportedLookAndFeelException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public String getName() {
        return "Substance";
    }

    @Override
    public String getID() {
        return "Substance";
    }

    @Override
    public String getDescription() {
        return "Metal look and feel with selectable colour themes and font policy";
    }

    @Override
    public UIDefaults getDefaults() {
        UIDefaults table = super.getDefaults();
        FontSet fonts = fontPolicy.getFontSet(getName(), table);
        if (fonts != null) {
            for (Object key : new ArrayList<Object>(table.keySet())) {
                if (key instanceof String && isFontKey((String) key) && table.get(key) instanceof Font) {
                    table.put(key, fontFor((String) key, fonts));
                }
            }
            // Metal leaves this key out; option panes then fall back to their control font.
            table.put("OptionPane.messageFont", fonts.getMessageFont());
        }
        return table;
    }

    @Override
    protected void initClassDefaults(UIDefaults table) {
        super.initClassDefaults(table);
        table.put("TabbedPaneUI", AligningTabbedPaneUI.class.getName());
    }

    private static boolean isFontKey(String key) {
        return key.endsWith(".font") || key.endsWith("Font");
    }

    private static FontUIResource fontFor(String key, FontSet fonts) {
        if (key.startsWith("Menu") || key.startsWith("PopupMenu.") || key.startsWith("CheckBoxMenuItem.")
            || key.startsWith("RadioButtonMenuItem.")) {
            return fonts.getMenuFont();
        }
        if (key.startsWith("InternalFrame.")) {
            return fonts.getWindowTitleFont();
        }
        if (key.startsWith("TitledBorder.")) {
            return fonts.getTitleFont();
        }
        if (key.startsWith("ToolTip.")) {
            return fonts.getSmallFont();
        }
        if (key.equals("OptionPane.messageFont")) {
            return fonts.getMessageFont();
        }
        return fonts.getControlFont();
    }

    /** The fonts of a Metal theme. */
    private static class ThemeFontSet implements FontSet {

        private final FontUIResource control;
        private final FontUIResource menu;
        private final FontUIResource message;
        private final FontUIResource small;
        private final FontUIResource title;
        private final FontUIResource windowTitle;

        ThemeFontSet(MetalTheme theme) {
            control = styled(theme.getControlTextFont(), Font.PLAIN);
            menu = styled(theme.getMenuTextFont(), Font.PLAIN);
            message = styled(theme.getUserTextFont(), Font.PLAIN);
            small = styled(theme.getSubTextFont(), Font.PLAIN);
            title = styled(theme.getControlTextFont(), Font.BOLD);
            windowTitle = styled(theme.getWindowTitleFont(), Font.BOLD);
        }

        private static FontUIResource styled(Font font, int style) {
            return new FontUIResource(font.deriveFont(style));
        }

        @Override
        public FontUIResource getControlFont() {
            return control;
        }

        @Override
        public FontUIResource getMenuFont() {
            return menu;
        }

        @Override
        public FontUIResource getMessageFont() {
            return message;
        }

        @Override
        public FontUIResource getSmallFont() {
            return small;
        }

        @Override
        public FontUIResource getTitleFont() {
            return title;
        }

        @Override
        public FontUIResource getWindowTitleFont() {
            return windowTitle;
        }
    }

    /** Metal tabs whose icon and text start at the left edge when the pane asks for it. */
    public static class AligningTabbedPaneUI extends MetalTabbedPaneUI {

        public static ComponentUI createUI(JComponent c) {
            return new AligningTabbedPaneUI();
        }

        @Override
        protected void layoutLabel(int tabPlacement, FontMetrics metrics, int tabIndex, String title, Icon icon,
                Rectangle tabRect, Rectangle iconRect, Rectangle textRect, boolean isSelected) {
            super.layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);
            if (tabPane.getClientProperty(TAB_TEXT_ALIGNMENT) == TabTextAlignmentKind.ALWAYS_LEFT) {
                int labelLeft = icon == null ? textRect.x : Math.min(iconRect.x, textRect.x);
                int shift = tabRect.x + tabInsets.left - labelLeft;
                iconRect.x += shift;
                textRect.x += shift;
            }
        }
    }
}
