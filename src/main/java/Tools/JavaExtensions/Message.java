package Tools.JavaExtensions;

import Tools.GlobalLanguageStrings;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Einfache Meldungsfenster (Fehler, Hinweis, Ja/Nein-Frage, Eingabe).
 * Die Fenstertitel kommen aus GlobalLanguageStrings.
 */
public class Message {

    /** Zeigt eine Fehlermeldung. Ohne Text (null) wird nichts angezeigt.
     */
    public static void error(Component parent, String msg) {
        // null wird absichtlich übergeben, z.B. bei der automatischen Updateprüfung,
        // die keine Fehler melden soll
        if (msg == null) return;
        JOptionPane.showMessageDialog(parent, msg, GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
    }

    /** Zeigt einen Hinweis. Ohne Text (null) wird nichts angezeigt.
     */
    public static void info(Component parent, String msg) {
        if (msg == null) return;
        JOptionPane.showMessageDialog(parent, msg, GlobalLanguageStrings.hint, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Stellt eine Ja/Nein-Frage, liefert true, wenn mit Ja beantwortet wurde
     */
    public static boolean yesNo(Component parent, String msg) {
        int answer = JOptionPane.showConfirmDialog(parent, msg, GlobalLanguageStrings.hint,
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        return answer == JOptionPane.YES_OPTION;
    }

    /** Bringt ein Eingabefenster mit dem Vorgabewert initValue, liefert den eingegebenen Text
     * oder null, wenn abgebrochen wurde
     */
    public static String input(Component parent, String msg, String initValue) {
        return JOptionPane.showInputDialog(parent, msg, initValue);
    }
}
