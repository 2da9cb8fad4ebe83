/*
 * Checks the geodata and bank panels against the application's postal-code and bank-code data. A
 * country and postal code narrow the place list, and a place alone fills the postal-code list.
 * Choosing a place fills a linked latitude/longitude panel, which measures its distance to a
 * second panel. A bank code fills the bank name and BIC, after which the IBAN is computed. Each
 * panel step runs on the event thread, and closing a combo box popup is what makes a panel react
 * to a choice.
 */
package Tools.JavaExtensions.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Tools.Messages;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The address panels of the master data and staff screens: places from the postal-code database,
 * their coordinates and distance, and banks from the bank-code database.
 */
public class AddressPanelsTest {

    /**
     * Loads the bank panel's bundle, so the expected messages are compared with the bundle's texts
     * instead of being written out here.
     */
    private static final ResourceBundle BANK = ResourceBundle.getBundle("Tools/JavaExtensions/GUI/BankAccountPanel");

    @BeforeClass
    public static void start() throws Exception {
        File base = TestSupport.newBasedir();
        // Adds a Berlin row for postal code 10117 with its own coordinates before the application
        // starts. The second test expects exactly these coordinates when that code is chosen.
        TestSupport.sql(base, "GEONAME_DE.FDB",
                "INSERT INTO geoname (id, countrycode, postalcode, placename, name1, latitude, longitude) VALUES (6, 'DE', '10117', 'Berlin', 'Berlin', '52.5170', '13.3889')");
        Main.main(new String[]{"CalculationPro"});
    }

    @Test
    public void postalCodeNarrowsPlacesAndBackWithCoordinatesAndDistance() throws Exception {
        final JGeoNamePanel geo = new JGeoNamePanel();
        final JGeoNamePanel other = new JGeoNamePanel();
        final JLongitudeLatitudePanel from = new JLongitudeLatitudePanel();
        final JLongitudeLatitudePanel to = new JLongitudeLatitudePanel();
        TestSupport.onEdt(() -> {
            // from follows geo's place, and to is the panel from which from measures its distance.
            from.registerLLGeoNamePanel(geo);
            from.registerToPanel(to);
            geo.setCountry("DE");
            geo.setPostcode("50667");
            // Closing the postal-code popup for 50667 narrows the place list to the single entry
            // Köln.
            geo.getComboBoxPostcode().firePopupMenuWillBecomeInvisible();
        });
        assertEquals("DE", geo.getCountryCode());
        assertEquals(1, geo.getComboBoxResidence().getItemCount());
        assertEquals("Köln", geo.getComboBoxResidence().getItemAt(0));

        TestSupport.onEdt(() -> {
            geo.setResidence("Köln");
            // Choosing Köln puts 50.9387 and 6.9543 into from. other gets only the place Hamburg,
            // and closing its popup fills the postal-code list from that place instead.
            geo.getComboBoxResidence().firePopupMenuWillBecomeInvisible();
            to.setLatitude("52.5323");
            to.setLongitude("13.3846");
            other.setCountry("DE");
            other.setResidence("Hamburg");
            other.getComboBoxResidence().firePopupMenuWillBecomeInvisible();
        });
        assertEquals("50.9387", from.getLatitude());
        assertEquals("6.9543", from.getLongitude());
        double km = from.getDistance();
        // From Köln at 50.9387, 6.9543 to the point 52.5323, 13.3846, the distance must lie
        // between 470 and 485 km. The assertion message shows the actual value if it does not.
        assertTrue(String.valueOf(km), km > 470 && km < 485);
        TestSupport.onEdt(() -> {
            to.setLatitude("50.9387");
            to.setLongitude("6.9543");
        });
        // When to is given the same point as from, the distance is exactly 0.
        assertEquals(0.0, from.getDistance(), 0.0);
        assertEquals(1, other.getComboBoxPostcode().getItemCount());
        assertEquals("20095", other.getComboBoxPostcode().getItemAt(0));
    }

    @Test
    public void placeWithSeveralPostalCodesGetsTheCoordinatesOfTheChosenCode() throws Exception {
        final JGeoNamePanel geo = new JGeoNamePanel();
        final JLongitudeLatitudePanel at = new JLongitudeLatitudePanel();
        TestSupport.onEdt(() -> {
            at.registerLLGeoNamePanel(geo);
            geo.setCountry("DE");
            geo.setPostcode("10117");
            geo.getComboBoxPostcode().firePopupMenuWillBecomeInvisible();
            geo.setResidence("Berlin");
            geo.getComboBoxResidence().firePopupMenuWillBecomeInvisible();
        });
        assertEquals("10117", geo.getPostcode());
        assertEquals("52.5170", at.getLatitude());
        assertEquals("13.3889", at.getLongitude());
    }

    @Test
    public void bankCodeFillsBankAndBicAndIbanIsComputed() throws Exception {
        final JBankAccountPanelFull bank = new JBankAccountPanelFull();
        final JTextField code = Messages.field(bank, "textFieldBankCodeNumber");
        TestSupport.onEdt(() -> {
            // setText fires no key events, so every key listener of the code field gets a release
            // event by hand. That event is what makes the panel look up the bank for 37040044.
            bank.init(null);
            code.setText("37040044");
            KeyEvent typed = new KeyEvent(code, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_4, '4');
            for (java.awt.event.KeyListener listener : code.getKeyListeners()) {
                listener.keyReleased(typed);
            }
            bank.setAccountNumber("532013000");
        });
        assertEquals("Commerzbank Köln", bank.getBank());
        assertEquals("COBADEFFXXX", bank.getBic());

        JButton calculate = Messages.field(bank, "btnCalculateIban");
        // The click is queued to run later because it shows a message first, and the expected
        // message is ONLYFORGERMANBANKACCOUNT. After it is closed and the queue is drained, the
        // IBAN is DE89370400440532013000.
        TestSupport.later(calculate::doClick);
        assertEquals(BANK.getString("ONLYFORGERMANBANKACCOUNT"), Messages.waitForMessage());
        TestSupport.onEdt(() -> { });
        assertEquals("DE89370400440532013000", bank.getIban());

        // With the account number emptied, the same button answers FILLINFIELDS instead.
        TestSupport.onEdt(() -> bank.setAccountNumber(""));
        TestSupport.later(calculate::doClick);
        assertEquals(BANK.getString("FILLINFIELDS"), Messages.waitForMessage());
    }
}
