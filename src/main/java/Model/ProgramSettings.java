package Model;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * Mit dieser Klasse werden die Programmeinstellungen gespeichert, wie z.B. Logo, Hintergrundfarbe etc.
 */
public class ProgramSettings {
    private ImageIcon logo      = new ImageIcon(getClass().getResource("/background/windowicon_scout.png")); //das Anwendungslogo das in der Taskleiste und im Hauptfenster steht
    
    private String splashDialog = "/background/SPLASHDIALOG.JPG"; //das Background-Image im SplashDialog
    private String loginDialog = "/background/LOGINDIALOG.JPG"; //das Background-Image im LoginDialog
    
    private Color background   = Color.decode("#BDDEFF"); //die (Haupt)Hintergrundfarbe
    private Color alternateBackground = Color.decode("#99CCFF"); //die zweite Hintergrundfarbe
    private Color rollover     = Color.decode("#337EDA"); //die Farbe die beim "rollovern" der Maus in Textsuchen verwendet wird
    
    private Color progressBar  = Color.decode("#FF6600"); //die Farbe der Anzeigebalken für den Ladevorgang eines Moduls etc.
    
    private String moduleFolder = "Scoutsystems"; //der Ordner aus dem die Modulklassen geladen werden
    
    private String homepage = "http://www.vendor-one.example"; //die Webseite des Programms
    
    /**
     * Konstruktor. Es wird die Standard-Version geladen.
     */
    public ProgramSettings() {
    }
    
    /**
     * Konstruktor. Es werden die Programmeinstellungen geladen entsprechend des Parameter-Strings
     */
    public ProgramSettings(String distribution) {
        if (distribution.equalsIgnoreCase("Yieldsoft")) {
            logo = new ImageIcon(getClass().getResource("/background/Yield-Logo.gif"));
            background = Color.decode("#78C878");
            alternateBackground = Color.decode("#A0DCA0");
            rollover = Color.decode("#33DA7E");
            moduleFolder = "Yieldsoft/";
            homepage = "http://www.vendor-two.example";
            splashDialog = "/background/YIELDSPLASH.JPG";
            loginDialog = "/background/YIELDLOGIN.JPG";
            progressBar = Color.decode("#0066FF");
        }
        else { //Standard-Version
            background   = Color.decode("#BDDEFF");
            alternateBackground = Color.decode("#99CCFF");
            rollover     = Color.decode("#337EDA");
            moduleFolder = "Scoutsystems/";
            homepage = "http://www.vendor-one.example";
            splashDialog = "/background/SPLASHDIALOG.JPG";
            loginDialog = "/background/LOGINDIALOG.JPG";
            progressBar  = Color.decode("#FF6600");
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Getters">
    public ImageIcon getLogo() {
        return logo;
    }
    
    public Color getBackground() {
        return background;
    }

    public Color getAlternateBackground() {
        return alternateBackground;
    }

    public Color getRollover() {
        return rollover;
    }

    public String getModuleFolder() {
        return moduleFolder;
    }

    public String getSplashDialog() {
        return splashDialog;
    }

    public String getLoginDialog() {
        return loginDialog;
    }

    public Color getProgressBar() {
        return progressBar;
    }

    public String getHomepage() {
        return homepage;
    }
    //</editor-fold>

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }
}
