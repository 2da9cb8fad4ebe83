/*
 * Stand-in for the colour themes of the Substance look and feel API (not served): a handful of
 * Metal themes, each with its own colours. SubstanceLookAndFeel lists them in getAllThemes and
 * selects one by its class name in setCurrentTheme.
 */
package org.jvnet.substance.theme;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.OceanTheme;

public final class ColorThemes {

    private ColorThemes() {
    }

    /** Swing's own Ocean theme. */
    public static class Ocean extends OceanTheme {
    }

    /** Swing's own flat Steel theme. */
    public static class Steel extends DefaultMetalTheme {
    }

    /**
     * A Metal theme made of three primary colours (dark to light, for selections and focus) and
     * three secondary ones (dark to light, for borders and backgrounds), with soft gradients on
     * buttons, scroll bars and the menu bar drawn from those colours.
     */
    public abstract static class Base extends DefaultMetalTheme {

        private final String name;
        private final ColorUIResource primary1;
        private final ColorUIResource primary2;
        private final ColorUIResource primary3;
        private final ColorUIResource secondary1;
        private final ColorUIResource secondary2;
        private final ColorUIResource secondary3;

        protected Base(String name, int primary1, int primary2, int primary3,
                int secondary1, int secondary2, int secondary3) {
            this.name = name;
            this.primary1 = new ColorUIResource(primary1);
            this.primary2 = new ColorUIResource(primary2);
            this.primary3 = new ColorUIResource(primary3);
            this.secondary1 = new ColorUIResource(secondary1);
            this.secondary2 = new ColorUIResource(secondary2);
            this.secondary3 = new ColorUIResource(secondary3);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        protected ColorUIResource getPrimary1() {
            return primary1;
        }

        @Override
        protected ColorUIResource getPrimary2() {
            return primary2;
        }

        @Override
        protected ColorUIResource getPrimary3() {
            return primary3;
        }

        @Override
        protected ColorUIResource getSecondary1() {
            return secondary1;
        }

        @Override
        protected ColorUIResource getSecondary2() {
            return secondary2;
        }

        @Override
        protected ColorUIResource getSecondary3() {
            return secondary3;
        }

        @Override
        public void addCustomEntriesToTable(UIDefaults table) {
            super.addCustomEntriesToTable(table);
            // Metal gradient entries: share of the first fade, share of the flat band, then the
            // start colour, the band colour and the end colour.
            List<Object> control = gradient(0.3f, 0f, mix(primary3, getWhite()), getWhite(), secondary2);
            List<Object> bar = gradient(1f, 0f, getWhite(), secondary3, secondary3);
            for (String key : new String[] {"Button.gradient", "ToggleButton.gradient", "CheckBox.gradient",
                "RadioButton.gradient", "ScrollBar.gradient", "Slider.gradient"}) {
                table.put(key, control);
            }
            table.put("MenuBar.gradient", bar);
            table.put("InternalFrame.activeTitleGradient", gradient(0.3f, 0f, primary3, getWhite(), primary2));
        }

        private static List<Object> gradient(float fade, float band, Color start, Color middle, Color end) {
            return Arrays.<Object>asList(Float.valueOf(fade), Float.valueOf(band), start, middle, end);
        }

        private static ColorUIResource mix(Color a, Color b) {
            return new ColorUIResource((a.getRed() + b.getRed()) / 2, (a.getGreen() + b.getGreen()) / 2,
                (a.getBlue() + b.getBlue()) / 2);
        }
    }

    public static class Aqua extends Base {
        public Aqua() {
            super("Aqua", 0x1F6E8C, 0x5FB4D6, 0xB8E2F2, 0x6F8A96, 0xAFC6CF, 0xE4EFF3);
        }
    }

    public static class Olive extends Base {
        public Olive() {
            super("Olive", 0x556B2F, 0x8FA65A, 0xCFDDAE, 0x7A7F6A, 0xB7BBA5, 0xE8EADF);
        }
    }

    public static class Sand extends Base {
        public Sand() {
            super("Sand", 0x8C6A33, 0xC9A46A, 0xEBD9B5, 0x8A8170, 0xC4BBA8, 0xF0EBE0);
        }
    }

    public static class Rose extends Base {
        public Rose() {
            super("Rose", 0x9C3B5A, 0xD47F9C, 0xF2C9D7, 0x8F7880, 0xC8B4BB, 0xF3E9EC);
        }
    }

    public static class Graphite extends Base {
        public Graphite() {
            super("Graphite", 0x3A3F44, 0x7D858C, 0xC4C9CE, 0x5E6266, 0xA3A7AB, 0xDCDEE0);
        }
    }
}
