/*
 * Static store for per-user look-and-feel choices, saved in general settings under the current
 * user's id. loadUserSettings reads the two navigation flags, setStandard reads font size and
 * theme and hands them to setLookAndFeel. That installs Substance with a font policy that adds the
 * size to every base font, applies the theme by name and redraws the main frame if one exists.
 * saveToDB only stores values; they take effect after the setters or setLookAndFeel are called.
 */
package Control;

import GUI.MainFrame;
import GUI.NavigationPanel;

import Modules.Settings.Control.GeneralSettingsDBAccess;

import Tools.ToolClass;

import contrib.com.jgoodies.looks.common.FontPolicy;
import contrib.com.jgoodies.looks.common.FontSet;

import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.jvnet.substance.SubstanceLookAndFeel;
import org.jvnet.substance.theme.ThemeInfo;

public class LookAndFeelController
{

  /**
   * Defaults, kept if no setting is stored when loadUserSettings runs.
   */
  private static boolean allowMultipleExpandedModules = false;
  private static boolean navigationMenuAnimation      = true;
  
  public static void loadUserSettings()
  {
    // The current value is passed as the fallback, so a user without a stored setting keeps the
    // default.
    allowMultipleExpandedModules = GeneralSettingsDBAccess.getGeneralSettingsBoolean(
      Main.getAccessRight().getUserId(), "allow_multiple_expanded_modules", allowMultipleExpandedModules);
    navigationMenuAnimation = GeneralSettingsDBAccess.getGeneralSettingsBoolean(Main.getAccessRight().getUserId(),
      "navigation_menu_animation", navigationMenuAnimation);
  }

  public static void setStandard()
  {
    String fontSizeString = GeneralSettingsDBAccess
      .getGeneralSettings(Main.getAccessRight().getUserId(), "laf_fontsize");
    String theme = GeneralSettingsDBAccess.getGeneralSettings(Main.getAccessRight().getUserId(), "laf_theme");
    // The stored size is an increment, not a point size: 2 turns a 12-point control font into 14
    // points.
    int fontSize = ToolClass.stringToInt(fontSizeString);

    // An empty stored theme becomes null, which makes setLookAndFeel skip choosing a theme.
    if (theme.isEmpty())
      theme = null;

    setLookAndFeel(fontSize, theme);
  }

  public static void saveToDB(int fontSize, String theme, boolean menu_animation, boolean multiple_expanded)
  {
    GeneralSettingsDBAccess.saveGeneralSettings(Main.getAccessRight().getUserId(), "laf_theme", theme);
    GeneralSettingsDBAccess.saveGeneralSettings(Main.getAccessRight().getUserId(), "laf_fontsize", "" + fontSize);
    GeneralSettingsDBAccess.saveGeneralSettings(Main.getAccessRight().getUserId(), "navigation_menu_animation",
      menu_animation);
    GeneralSettingsDBAccess.saveGeneralSettings(Main.getAccessRight().getUserId(),
      "allow_multiple_expanded_modules", multiple_expanded);
  }

  public static void setLookAndFeel(final int fontSize, String theme)
  {
    // Clearing the policy first means the base set below is read from Substance's own policy, not
    // from a wrapper left by an earlier call, so the increment is not applied twice.
    SubstanceLookAndFeel.setFontPolicy(null);
    final FontSet substanceCoreFontSet = SubstanceLookAndFeel.getFontPolicy().getFontSet("Substance", null);
    FontPolicy newFontPolicy = new FontPolicy() {

      @Override
      public FontSet getFontSet(String lafName, UIDefaults table)
      {
        // Every lookup gets a new wrapper over the same base set, with the size fixed at this
        // call.
        return new WrapperFontSet(substanceCoreFontSet, fontSize);
      }
    };

    try {
      // The policy is set before the look and feel is installed so that the new defaults are built
      // with the enlarged fonts.
      SubstanceLookAndFeel.setFontPolicy(newFontPolicy);
      UIManager.setLookAndFeel(new SubstanceLookAndFeel());

      if (theme != null) {
        // The theme string must be a key of getAllThemes().
        ThemeInfo themeInfo = (ThemeInfo) SubstanceLookAndFeel.getAllThemes().get(theme);
        SubstanceLookAndFeel.setCurrentTheme(themeInfo.getClassName());
      }

      MainFrame mf = Main.getMainFrame();
      
      // Before the main frame exists only the UIManager defaults change; components created later
      // pick them up.
      if(mf != null)
        SwingUtilities.updateComponentTreeUI(mf);
      
    }
    catch (Exception exc) {
      // Failures are only printed; the caller gets no signal.
      System.err.println("LAF Exception: " + exc.getMessage());
      exc.printStackTrace();
    }
  }

  public static boolean getAllowMultipleExpandedModules()
  {
    return allowMultipleExpandedModules;
  }

  public static boolean getNavigationMenuAnimation()
  {
    return navigationMenuAnimation;
  }

  public static void setAllowMultipleExpandedModules(boolean enabled)
  {
    allowMultipleExpandedModules = enabled;
  }

  public static void setNavigationMenuAnimation(boolean enabled)
  {
    navigationMenuAnimation = enabled;
    // Unlike the other setter, this one also applies the change to the navigation panel at once.
    NavigationPanel.setAnimationEnabled(navigationMenuAnimation);
  }

  /**
   * Font set that forwards to a base set and adds a fixed point increment to each font.
   */
  private static class WrapperFontSet
    implements
    FontSet
  {

    private int     extra;

    private FontSet delegate;

    public WrapperFontSet(FontSet delegate, int extra)
    {
      this.delegate = delegate;
      this.extra = extra;
    }

    private FontUIResource getWrappedFont(FontUIResource systemFont)
    {
      // Keeps the name and style and changes only the size, so a negative extra shrinks the fonts.
      return new FontUIResource(systemFont.getFontName(), systemFont.getStyle(), systemFont.getSize() + extra);
    }

    @Override
    public FontUIResource getControlFont()
    {
      return getWrappedFont(delegate.getControlFont());
    }

    @Override
    public FontUIResource getMenuFont()
    {
      return getWrappedFont(delegate.getMenuFont());
    }

    @Override
    public FontUIResource getMessageFont()
    {
      return getWrappedFont(delegate.getMessageFont());
    }
  
    @Override
    public FontUIResource getSmallFont()
    {
      return getWrappedFont(delegate.getSmallFont());
    }

    @Override
    public FontUIResource getTitleFont()
    {
      return getWrappedFont(delegate.getTitleFont());
    }

    @Override
    public FontUIResource getWindowTitleFont()
    {
      return getWrappedFont(delegate.getWindowTitleFont());
    }
  }
}
