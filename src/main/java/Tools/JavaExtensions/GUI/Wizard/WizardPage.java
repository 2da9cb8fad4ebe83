package Tools.JavaExtensions.GUI.Wizard;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Eine Seite des WizardDialog: das angezeigte Panel und die Aktionen, die beim Anzeigen (init),
 * beim Weiterblaettern (next) und beim Fertigstellen (finish) ausgefuehrt werden.
 * Nicht gesetzte Aktionen bleiben null und werden vom WizardDialog uebersprungen.
 */
public class WizardPage {

    private JPanel panel;
    private ActionListener init;
    private ActionListener next;
    private ActionListener finish;

    public WizardPage(JPanel panel) {
        this.panel = panel;
    }

    public Component getPanel() {
        return panel;
    }

    public ActionListener getInit() {
        return init;
    }

    public void setInit(ActionListener init) {
        this.init = init;
    }

    public ActionListener getNext() {
        return next;
    }

    public void setNext(ActionListener next) {
        this.next = next;
    }

    public ActionListener getFinish() {
        return finish;
    }

    public void setFinish(ActionListener finish) {
        this.finish = finish;
    }
}
