package Modules.Collector.Control;

import Control.Main;

import Modules.Collector.GUI.WizAmazonResult;
import Modules.Collector.GUI.WizAmazonSearch;
import Modules.Collector.Model.AmazonSearch;
import Modules.Collector.Model.Item;

import Tools.JavaExtensions.Control.ImageArchive;
import Tools.JavaExtensions.GUI.Wizard.WizardDialog;
import Tools.JavaExtensions.GUI.Wizard.WizardModel;
import Tools.JavaExtensions.GUI.Wizard.WizardPage;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 * In dieser Klasse werden
 * alle Funktionen bereitgestellt, die f\u00FCr
 * den Wizard, zur Amazon Suche nach Items n\u00F6tig sind
 *
 */
public class AmazonWizardFunktionen
{

  /**
  * Der Wizard zum Amazon suchen wird erstellt.
  * @param location   Das Fenster, auf dem der Wizard erscheint.
  */
  public static void createAmazonWizard(Component location, final int typ)
  {
    // Variablen definitionen
    ActionListener page2Next, page3Finish;
    ActionListener page2Start;

    // WizardDialog anlegen
    final WizardDialog wiz = new WizardDialog(Main.getMainFrame(), location);

    // Die beiden Guipanels für den Wizard in jeweils instanzieren
    final WizAmazonSearch panel2 = new WizAmazonSearch();
    final WizAmazonResult panel3 = new WizAmazonResult();

    // 1.Seite des WizardPagen erzeugen.
    WizardPage page2 = new WizardPage(panel2);

    page2Start = new ActionListener()
    {
      public void actionPerformed(ActionEvent e){
        // The result list is emptied every time the search page opens, so a repeated search does
        // not append to the hits of an earlier one.
        panel3.removeAllItems();
      }
    };
    page2.setInit(page2Start);

    // Folgeseite setzen
    // Befehl, wenn ich auf weiter klicke
    page2Next = new ActionListener()
    {
      public void actionPerformed(ActionEvent e){
        // These three keys are read back by amazonSucheStarten and must match the names used
        // there.
        wiz.data.setData("suchbegriff", panel2.getSuchbegriff());
        wiz.data.setData("seite", panel2.getSeite());
        wiz.data.setData("searchindex", panel2.getSearchIndex());
        // nun die Suche starten
        amazonSucheStarten(wiz.data, typ, panel3);
      }
    };
    page2.setNext(page2Next);

    // 2.Seite des WizardPagen erzeugen.
    WizardPage page3 = new WizardPage(panel3);

    // Befehl, wenn ich auf Fertigstellen drücke
    page3Finish = new ActionListener()
    {
      public void actionPerformed(ActionEvent e){
        amazonErgebnisseSpeichern(panel3);
      }
    };
    page3.setFinish(page3Finish);

    // hinzufügen der Seiten
    wiz.addWizardPage(page2);
    wiz.addWizardPage(page3);

    // ...und starten
    wiz.startWizard();
  }

  /**
   * Speichert die in der Result - Liste markierten Items ab
   * @param panel
   */
  public static void amazonErgebnisseSpeichern(WizAmazonResult panel)
  {
    Vector items = panel.getSelectedItems();
    for(int i=0; i<items.size(); i++)
    {
      Item item = (Item)items.get(i);
      // The item is saved before the image is handled, so an unusable image URL never prevents the
      // item itself from being stored.
      item.save();

      // falls vorhandem auch das Bild abspeichern
      try
      {
        // If the URL cannot be parsed, the item keeps no image.
        URL imageUrl = new URL(item.amazonImageUrl);
        ImageArchive.storeImage(imageUrl, "Collector", item.id, item.hersteller + " - " + item.bezeichnung);
      }
      catch(MalformedURLException e)
      {
        // Wenn URL fehlerhaft keine Bilder
      }
    }
  }


  /**
   * Diese Methode startet die Suche nach Medienartikel bei Amazon.
   * Für die Suchparameter wird ein WizardModel übergeben und für
   * das Anzeigen der Ergebnisse ein Panel
   *
   * @param data
   */
  public static void amazonSucheStarten(WizardModel data, int typ, WizAmazonResult ergebnisPanel)
  {
    String seite = data.getString("seite");
    // Hyphens and spaces are dropped so an ISBN typed as "3-12 345" becomes "312345"; keyword
    // searches lose their spaces as well.
    String suchbegriff = data.getString("suchbegriff");    // die Zeichen Minus und Leerzeichen werden entfernt
    suchbegriff = suchbegriff.replace("-", "");
    suchbegriff = suchbegriff.replace(" ", "");

    String seitenURL;

    // Every site other than amazon.com, compared case-insensitively, goes to the German endpoint.
    // The host comes from the setting productsearch.host (default: this machine).
    String host = System.getProperty("productsearch.host", "localhost:8089");
    if(seite.equalsIgnoreCase("amazon.com"))
      seitenURL = "http://" + host + "/com/onca/xml";
    else
      seitenURL = "http://" + host + "/de/onca/xml";

    // Amazon - Service Instanzieren
    AmazonSearch as = new AmazonSearch();
    // zuerst Suche nach ISBN, wenn nicht erfolgreich dann nach Schlüsselwort
    Vector ergebnisVector = as.sucheNachISBN(suchbegriff, seitenURL);

    // Keyword search runs only when the ISBN lookup found nothing.
    if(ergebnisVector.size() == 0)
    {
      // The model must hold an Integer under "searchindex", because it is unboxed here.
      int searchIndex = (Integer)data.getObject("searchindex");
      String searchIndexString = "";
      // Indexes outside 0 to 2 pass an empty search index.
      switch(searchIndex)
      {
        case 0:
          searchIndexString = "Books";
          break;
        case 1:
          searchIndexString = "Music";
          break;
        case 2:
          searchIndexString = "DVD";
          break;
      }
      ergebnisVector = as.sucheNachKeyWords(suchbegriff, searchIndexString, seitenURL);
    }

    // Each hit is a Hashtable keyed by the element path in the response.
    for(int i=0; i<ergebnisVector.size(); i++)
    {
      Hashtable hashtable = (Hashtable)ergebnisVector.get(i);
      Item item = new Item(typ);
      item.bezeichnung = (String)hashtable.get("Items->Item->ItemAttributes->Title");
      item.hersteller = (String)hashtable.get("Items->Item->ItemAttributes->Creator");
      // The article number can stay null when the response carries no ISBN.
      item.artikelnummer = (String)hashtable.get("Items->Item->ItemAttributes->ISBN");
      // Title and maker are never left null, because they are joined into the image title when the
      // item is saved.
      if(item.bezeichnung == null)
        item.bezeichnung = new String();
      if(item.hersteller == null)
        item.hersteller = new String();

      // Variable Felder
      item.variablesFeldZuweisen("Verlag", (String)hashtable.get("Items->Item->ItemAttributes->Manufacturer"));
      item.variablesFeldZuweisen("EAN", (String)hashtable.get("Items->Item->ItemAttributes->EAN"));
      item.variablesFeldZuweisen("Herstellungsdatum", (String)hashtable.get("Items->Item->ItemAttributes->PublicationDate"));
      item.variablesFeldZuweisen("Listenpreis", (String)hashtable.get("Items->Item->OfferSummary->LowestCollectiblePrice->FormattedPrice"));
      item.variablesFeldZuweisen("Verlag", (String)hashtable.get("Items->Item->ItemAttributes->Manufacturer"));
      item.variablesFeldZuweisen("Umfang", (String)hashtable.get("Items->Item->ItemAttributes->NumberOfPages"));
      item.variablesFeldZuweisen("Auflage", (String)hashtable.get("Items->Item->ItemAttributes->Edition"));
      item.variablesFeldZuweisen("Buchart", (String)hashtable.get("Items->Item->ItemAttributes->Binding"));

      item.amazonImageUrl = (String)hashtable.get("Items->Item->LargeImage->URL");
      item.amazonUrl = (String)hashtable.get("Items->Item->DetailPageURL");

      // Hinzufügen in der Liste
      ergebnisPanel.addItem(item);
    }
  }
}
