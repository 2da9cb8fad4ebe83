package Tools.JavaExtensions.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import Tools.Global;
import Tools.ToolClass;

/**
 * Diese Hilfsklasse bietet eine automatische Vervollständigung von Ortsnamen,
 * Postleitzahlen und der dazugehörigen Bundesstaaten in einer Oberfläche, die
 * aufgrund der getroffenen Auswahl die beiden anderen Komboboxen füllt.
 *
 *
 * <dt><b>Beispielaufruf:</b>
 * <dt><code>
 * <dd>new GeoNameAutoCompletion(this,
 * <dd>    this.comboBoxPostalCode, this.comboBoxPlaceName, this.comboBoxCountry);
 * </code>
 *
 * <dt><b>Vorraussetzung:</b>
 * <dd>PostalCodes und PlaceName können nicht schon mit fixen Werten gefüllt sein.
 * </dl>
 *
 **/
public class GeoNameAutoCompletion {

  /**
   *  Das TextField der PostalCode-Box.
   **/
  protected javax.swing.JTextField textFieldPostalCode;

  /**
   *  Das TextField der PlaceName-Box.
   **/
  protected javax.swing.JTextField textFieldPlaceName;

  /**
   *  Das TextField der Country-Box.
   **/
  protected javax.swing.JTextField textFieldCountry;

  /**
   *  Die Combobox für PostalCode.
   **/
  protected javax.swing.JComboBox comboBoxPostalCode;

  /**
   *  Die Combobox für PlaceName.
   **/
  protected javax.swing.JComboBox comboBoxPlaceName;

  /**
   *  Die Combobox für Country.
   **/
  protected javax.swing.JComboBox comboBoxCountry;

  /**
   *  Die Combobox für den Bundsstaat.
   **/
  protected javax.swing.JComboBox comboBoxState = null;

  /**
   *  Das TextField für die Latitude.
   **/
  protected javax.swing.JTextField textFieldLatitude = null;

  /**
   *  Das TextField für die Longitude.
   **/
  protected javax.swing.JTextField textFieldLongitude = null;

  /**
   *  Das Grunpanel für die Komponente.
   **/
  protected javax.swing.JPanel panel;

  /**
   *  Hashtable der Postleitzahlen.
   **/
  protected java.util.Hashtable hashtablePostalcodes = new java.util.Hashtable();

  /**
   *  Hashtable der Ortsnamen.
   **/
  protected java.util.Hashtable hashtablePlaceName = new java.util.Hashtable();

  /**
   *  Liste der Postleitzahlen.
   **/
  protected java.util.Vector postalCodeList = new java.util.Vector();

  /**
   *  Liste der Ortsnamen.
   **/
  protected java.util.Vector placeNameList = new java.util.Vector();

  
/**
   * Liste der Bundesstaaten.
   **/
  protected java.util.Vector stateList = new java.util.Vector();
  
  /**
   *  Eine Verbindung zur Datenbank mit allen relevanten Daten.
   **/
  protected DBAccess dbAccessPostalCodes;

  /**
   *  Der Name des momentan ausgewählten Landes.
   **/
  protected String selectedCountryName;

  /**
   *  Der Code des momentan ausgewählten Landes.
   **/
  protected String selectedCountryCode;

  /**
   *  Das id des zuletzt ausgewählten Landes.
   **/
  protected int previousSelectedCountry = -1;

  /**
   * Dieser Konstruktor tut nichts.
  **/
  public GeoNameAutoCompletion() {
    // Leaves the panel and all combo boxes unset, so most methods need the four-argument
    // constructor instead.
    return;
  }

  /**
   * @param panel Das Gruppenpanel für die Komponente.
   * @param comboBoxPostalCode Die Combobox für PostalCode.
   * @param comboBoxPlaceName Die Combobox für PlaceName.
   * @param comboBoxCountry Die Combobox für Country.
   **/
  public GeoNameAutoCompletion(javax.swing.JPanel panel,
                               javax.swing.JComboBox comboBoxPostalCode,
                               javax.swing.JComboBox comboBoxPlaceName,
                               javax.swing.JComboBox comboBoxCountry) {
    super();
    this.panel = panel;
    // set up the auto-completion....
    this.comboBoxCountry = comboBoxCountry;
    org.jdesktop.swingx.autocomplete.AutoCompleteDecorator.decorate(comboBoxCountry);
    // The editor is fetched after decorate, which makes the box editable. The cast assumes the
    // editor component is a JTextField.
    textFieldCountry = (javax.swing.JTextField) comboBoxCountry.getEditor().getEditorComponent();
    comboBoxCountry.setModel(new javax.swing.DefaultComboBoxModel(Global.getAvailableCountriesForGeoName()));
    comboBoxCountry.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            @Override
      public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {
        return;
      }

            @Override
      public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
        // Runs when the popup closes and on each key press. Calls that leave the selected index
        // unchanged have no effect.
        countryChanged();
      }

            @Override
      public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
        return;
      }
    });
    textFieldCountry.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
      public void keyPressed(java.awt.event.KeyEvent e) {
        e.getKeyCode();
        // keyPressed fires before the character reaches the editor, so this check sees the
        // selection as it was before this keystroke.
        countryChanged();
      }
    });

    // set up the auto-completion....
    this.comboBoxPostalCode = comboBoxPostalCode;
    org.jdesktop.swingx.autocomplete.AutoCompleteDecorator.decorate(comboBoxPostalCode);
    textFieldPostalCode = (javax.swing.JTextField) comboBoxPostalCode.getEditor().getEditorComponent();
    comboBoxPostalCode.addPopupMenuListener(
            new javax.swing.event.PopupMenuListener() {
            @Override
      public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {return;}
            @Override
      public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
        postalCodeChanged();
      }
            @Override
      public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {return;}
    });

    textFieldPostalCode.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
      public void keyReleased(java.awt.event.KeyEvent e) {
        // Enter-Taste auswerten
        int keyCode = e.getKeyCode();
        // Postal codes are looked up only on Enter or when the popup closes, not on every
        // keystroke.
        if (keyCode == java.awt.event.KeyEvent.VK_ENTER) {
          postalCodeChanged();
        }
      }
    });
    
    // set up the auto-completion....
    this.comboBoxPlaceName = comboBoxPlaceName;
    org.jdesktop.swingx.autocomplete.AutoCompleteDecorator.decorate(this.comboBoxPlaceName);
    textFieldPlaceName = (javax.swing.JTextField) comboBoxPlaceName.getEditor().getEditorComponent();
    comboBoxPlaceName.addPopupMenuListener(
            new javax.swing.event.PopupMenuListener() {
            @Override
      public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {return;}
            @Override
      public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
        placeNameChanged();
      }
            @Override
      public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {return;}
    });
    textFieldPlaceName.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
      public void keyTyped(java.awt.event.KeyEvent e) {
        // keyTyped also runs before the character is inserted into the field, so the place name
        // checked is the text without this keystroke.
        placeNameChanged();
      }
    });
  }

  /**
   * Verdoppelt Hochkommas, damit der Wert sicher in ein SQL-Literal passt.
   **/
  private static String quoteSql(String value) {
    // Doubles every apostrophe so the value cannot end the SQL literal early, e.g. L'Aquila
    // becomes L''Aquila. null stays null.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Diese Methode füllt die Combobox Postalcode entsprechend
   * des ausgewählten Landes.
   *
   * @param useDefault Ob die Standardliste verwendet werden soll.
   **/
  protected void setComboBoxPostalCode(boolean useDefault) {
    // The current entry is read before the model is replaced so it can be put back afterwards,
    // even if the new list lacks it.
    String selectedPostalCode = (String) comboBoxPostalCode.getSelectedItem();
    if (!useDefault) {
      comboBoxPostalCode.removeAllItems();
      postalCodeList = getPostalCodeListByCountryCode(selectedCountryCode);
    } else {
      postalCodeList = Global.getDefaultPostalCodeList();
    }
    comboBoxPostalCode.setModel(new javax.swing.DefaultComboBoxModel(postalCodeList));
    comboBoxPostalCode.setSelectedItem(selectedPostalCode);
  }

  /**
   * Liest aus der Geoname-Datenbank die vorhandenen Postleitzahlen.
   *
   * @param countryCode Ländercode.
   *
   * @return Die Liste der Postleitzahlen.
   **/
  public static java.util.Vector getPostalCodeListByCountryCode(String countryCode) {
    // Returns an empty list if building or running the query throws a NullPointerException. Any
    // other exception reaches the caller.
    java.util.Vector postalCodeList = new java.util.Vector();
    String databaseURL = Main.getDatabaseBasedir() +
                         "GEONAME_" + countryCode + ".FDB";

    try {
      DBAccess dbAccess = new DBAccess();
      dbAccess.setDriver("org.firebirdsql.jdbc.FBDriver");
      dbAccess.setUrl(databaseURL);
      dbAccess.setLogin(Main.DB_USER, Main.DB_PASSWORD);

      String sqlStmt = "SELECT DISTINCT postalcode FROM geoname " +
                               "WHERE countrycode LIKE '" + quoteSql(countryCode) + "' " +
                               "ORDER BY postalcode;";
      dbAccess.setSqlStmt(sqlStmt);

      dbAccess.connect();
      dbAccess.execSql();

      System.gc();
      // DISTINCT with ORDER BY yields each postal code once, in ascending order.
      while (dbAccess.cursorNext()) {
        postalCodeList.add(dbAccess.getResultString("postalcode"));
      }
      dbAccess.disconnect();
    } catch (NullPointerException npe) {
      System.err.println("Die Verbindung zu der Datenbankdatei "
                         + databaseURL + " konnte nicht hergestellt werden.\n");
      System.err.println(npe);
    }
    return postalCodeList;
  }

  /**
   * Diese Methode füllt die Combobox Placename entsprechend
   * des ausgewählten Landes.
   *
   * @param useDefault Ob die Standardliste verwendet werden soll.
   **/
  protected void setComboBoxPlaceName(boolean useDefault) {
    String selectedPlaceName = (String) comboBoxPlaceName.getSelectedItem();
    if (!useDefault) {
      comboBoxPlaceName.removeAllItems();
      placeNameList = getPlaceNameListByCountryCode(selectedCountryCode);
    } else {
      placeNameList = Global.getDefaultPlaceNameList();
    }
    comboBoxPlaceName.setModel(new javax.swing.DefaultComboBoxModel(placeNameList));
    comboBoxPlaceName.setSelectedItem(selectedPlaceName);
  }

  /**
   * Liest aus der Geoname-Datenbank die vorhandenen Gemeinden.
   *
   * @param countryCode Ländercode.
   *
   * @return Die Liste der Gemeinden.
   **/
  public static java.util.Vector getPlaceNameListByCountryCode(String countryCode) {
    java.util.Vector placeNameList = new java.util.Vector();
    String databaseURL = Main.getDatabaseBasedir() +
                         "GEONAME_" + countryCode + ".FDB";

    try {
      DBAccess dbAccess = new DBAccess();
      dbAccess.setDriver("org.firebirdsql.jdbc.FBDriver");
      dbAccess.setUrl(databaseURL);
      dbAccess.setLogin(Main.DB_USER, Main.DB_PASSWORD);

      String sqlStmt = "SELECT DISTINCT placename FROM geoname " +
                               "WHERE countrycode LIKE '" + quoteSql(countryCode) + "' " +
                               "ORDER BY placename;";
      dbAccess.setSqlStmt(sqlStmt);

      dbAccess.connect();
      dbAccess.execSql();

      placeNameList.clear();
      System.gc();
      while (dbAccess.cursorNext()) {
        placeNameList.add(dbAccess.getResultString("placename"));
      }
      dbAccess.disconnect();
    } catch (NullPointerException npe) {
      System.err.println("Die Verbindung zu der Datenbankdatei "
                         + databaseURL + " konnte nicht hergestellt werden.\n");
      System.err.println(npe);
    }
    return placeNameList;
  }

  /**
   * Diese Methode füllt die Combobox für den Bundesstaat entsprechend
   * des ausgewählten Landes.
   *
   * @param useDefault Ob die Standardliste verwendet werden soll.
   **/
  protected void setComboBoxState(boolean useDefault) {
    String selectedState = (String) comboBoxState.getSelectedItem();
    if (!useDefault) {
      comboBoxState.removeAllItems();
      stateList = getStateListByCountryCode(selectedCountryCode);
    } else {
      stateList = Global.getDefaultStateList();
    }
    comboBoxState.setModel(new javax.swing.DefaultComboBoxModel(stateList));
    comboBoxState.setSelectedItem(selectedState);

  }

  /**
   * Liest aus der Geoname-Datenbank die vorhanden Bundesstaaten.
   *
   * @param countryCode Ländercode.
   *
   * @return Die Liste der Bundesstaaten.
   **/
  public static java.util.Vector getStateListByCountryCode(String countryCode) {
    java.util.Vector stateList = new java.util.Vector();
    String databaseURL = Main.getDatabaseBasedir() +
                         "GEONAME_" + countryCode + ".FDB";

    try {
      DBAccess dbAccess = new DBAccess();
      dbAccess.setDriver("org.firebirdsql.jdbc.FBDriver");
      dbAccess.setUrl(databaseURL);
      dbAccess.setLogin(Main.DB_USER, Main.DB_PASSWORD);

      String sqlStmt = "SELECT DISTINCT name1 FROM geoname " +
                               "WHERE countrycode LIKE '" + quoteSql(countryCode) + "' " +
                               "ORDER BY name1;";
      dbAccess.setSqlStmt(sqlStmt);

      dbAccess.connect();
      dbAccess.execSql();

      stateList.clear();
      System.gc();
      while (dbAccess.cursorNext()) {
        stateList.add(dbAccess.getResultString("name1"));
      }
      dbAccess.disconnect();
    } catch (NullPointerException npe) {
      System.err.println("Die Verbindung zu der Datenbankdatei "
                         + databaseURL + " konnte nicht hergestellt werden.\n");
      System.err.println(npe);
    }
    return stateList;
  }

  /**
   * Diese Methode wird aufgerufen, wenn das Land
   * mit einem anderen ersetzt wurde. Wird diese
   * Methode vom Benutzer aufgerufen, wenn das Land
   * nicht geändert wurde, so hat dies keine Auswirkungen.
   **/
  public void countryChanged() {
    int selectedCountry = comboBoxCountry.getSelectedIndex();
    String selectedCountryName = (String) comboBoxCountry.getSelectedItem();
    // Lists are reloaded only for a real selection that differs from the remembered index. Index
    // -1 means the editor text matches no entry; previousSelectedCountry starts at -1, so the
    // first choice always loads.
    if (selectedCountry != -1 && this.previousSelectedCountry != selectedCountry) {
      this.previousSelectedCountry = selectedCountry;
      selectedCountryName = (String) comboBoxCountry.getSelectedItem();
      // The code is looked up by display name. A name missing from the table leaves the code null,
      // and the file name then contains "null".
      selectedCountryCode = (String) Global.getHashtableCountries().get(selectedCountryName);

      // Every country has its own database file under the base directory, e.g. code AT gives
      // GEONAME_AT.FDB.
      String databaseURL = Main.getDatabaseBasedir() +
                           "GEONAME_" + this.selectedCountryCode + ".FDB";
      // This connection is kept as a template. postalCodeChanged, placeNameChanged, setState and
      // setLongitudeLatitude all work on copies of it, so a country must have been selected here
      // before any of them runs.
      this.dbAccessPostalCodes = new DBAccess();
      this.dbAccessPostalCodes.setDriver("org.firebirdsql.jdbc.FBDriver");
      this.dbAccessPostalCodes.setUrl(databaseURL);
      this.dbAccessPostalCodes.setLogin(Main.DB_USER, Main.DB_PASSWORD);

      try {
        boolean useDefault = false;
        // If the chosen name equals the display name of the JVM's default locale country, the
        // lists come from Global's defaults instead of the country's database file.
        if (selectedCountryName.equals(java.util.Locale.getDefault().getDisplayCountry())) {
          useDefault = true;
        }
        this.setComboBoxPostalCode(useDefault);
        this.setComboBoxPlaceName(useDefault);
        if (this.comboBoxState != null) {
          this.setComboBoxState(useDefault);
        }
      } catch (java.lang.NullPointerException npe) {
        System.err.println("Die Verbindung zu der Datenbankdatei "
                           + databaseURL
                           + " konnte nicht hergestellt werden.\n");
        System.err.println(npe);
        this.setUnknownCountry();
      }
    } else {
      // Land abgewählt
      if (selectedCountry == -1 && selectedCountryName != null) {
        this.previousSelectedCountry = -1;
        this.setUnknownCountry();
      }
    }
  }

  /**
   * Diese Methode wird aufgerufen, wenn die Postleitzahl
   * ersetzt wurde.
   **/
  public void postalCodeChanged() {
    String selectedPostalCode = (String) comboBoxPostalCode.getSelectedItem();
    String selectedPlaceName = (String) this.comboBoxPlaceName.getSelectedItem();

    // Copies of the full lists are taken before any model is swapped, so the full lists can be
    // restored when no code matches.
    java.util.Vector tmpPlaceNameList = new java.util.Vector(placeNameList);
    java.util.Vector tmpPostalCodeList = new java.util.Vector(postalCodeList);

    // A postal code is known only if it is in the full list of the country. Anything else restores
    // the full place list.
    if (postalCodeList.contains(selectedPostalCode)) {
      DBAccess dbAccess = this.dbAccessPostalCodes.copy();
      dbAccess.setSqlStmt("SELECT placename " +
                          "FROM geoname " +
                          "WHERE postalcode LIKE '" + quoteSql(selectedPostalCode) + "';");
      dbAccess.execSql();
      java.util.Vector tmp = new java.util.Vector();
      while (dbAccess.cursorNext()) {
        String placeName = dbAccess.getResultString("placename");
        tmp.add(placeName);
      }
      // An empty result leaves the place box unchanged.
      if (tmp.size() > 0) {
        // Sorted here because this query has no ORDER BY.
        java.util.Collections.sort(tmp);

        comboBoxPlaceName.removeAllItems();
        // placeNameList keeps the full list of the country while the box shows only the matching
        // places. Later contains checks therefore still test against every place, not just the
        // narrowed ones.
        this.placeNameList = tmpPlaceNameList;
        comboBoxPlaceName.setModel(new javax.swing.DefaultComboBoxModel(tmp));
      }
      dbAccess.disconnect();
      // The condition starts with a space because setState appends it directly after FROM geoname.
      setState(" WHERE postalcode LIKE '" + quoteSql(selectedPostalCode) + "'");
    } else {
      comboBoxPlaceName.removeAllItems();
      this.placeNameList = tmpPlaceNameList;
      comboBoxPlaceName.setModel(new javax.swing.DefaultComboBoxModel(this.placeNameList));
      // An emptied postal code also restores the full postal code list and clears its selection.
      if (selectedPostalCode != null && selectedPostalCode.equals("")) {
        comboBoxPostalCode.removeAllItems();
        this.postalCodeList = tmpPostalCodeList;
        comboBoxPostalCode.setModel(new javax.swing.DefaultComboBoxModel(this.postalCodeList));
        comboBoxPostalCode.setSelectedIndex(-1);
      }
      setState(null);
    }
    // The earlier place name is restored after the model swap.
    comboBoxPlaceName.setSelectedItem(selectedPlaceName);
    setLongitudeLatitude();
  }

  /**
   * Diese Methode wird aufgerufen, wenn das Gemeinde
   * ersetzt wurde.
   **/
  public void placeNameChanged() {
    String selectedPlaceName = (String) this.comboBoxPlaceName.getSelectedItem();
    String selectedPostalCode = (String) this.comboBoxPostalCode.getSelectedItem();
    java.util.Vector tmpPostalCodeList = new java.util.Vector(this.postalCodeList);
    java.util.Vector tmpPlaceNameList = new java.util.Vector(this.placeNameList);

    // Same steps as postalCodeChanged, with place name and postal code swapped.
    if (placeNameList.contains(selectedPlaceName)) {
      DBAccess dbAccess = this.dbAccessPostalCodes.copy();
      dbAccess.setSqlStmt("SELECT postalcode " +
                          "FROM geoname " +
                          "WHERE placename LIKE '" + quoteSql(selectedPlaceName) + "';");
      dbAccess.execSql();
      java.util.Vector tmp = new java.util.Vector();
      while (dbAccess.cursorNext()) {
        String postalCode = dbAccess.getResultString("postalCode");
        tmp.add(postalCode);
      }
      if (tmp.size() > 0) {
        java.util.Collections.sort(tmp);
        comboBoxPostalCode.removeAllItems();
        this.postalCodeList = tmpPostalCodeList;
        comboBoxPostalCode.setModel(new javax.swing.DefaultComboBoxModel(tmp));
      }
      dbAccess.disconnect();
      setState(" WHERE placename LIKE '" + quoteSql(selectedPlaceName) + "'");
    } else {
      comboBoxPostalCode.removeAllItems();
      this.postalCodeList = tmpPostalCodeList;
      comboBoxPostalCode.setModel(new javax.swing.DefaultComboBoxModel(this.postalCodeList));
      // An emptied place name restores the full place list and clears its selection.
      if (selectedPlaceName != null && selectedPlaceName.equals("")) {
        this.placeNameList = tmpPlaceNameList;
        comboBoxPlaceName.setModel(new javax.swing.DefaultComboBoxModel(this.placeNameList));
        comboBoxPlaceName.setSelectedIndex(-1);
      }
      setState(null);
    }
    setLongitudeLatitude();
    comboBoxPostalCode.setSelectedItem(selectedPostalCode);
    // Looked up again, so a restored postal code of this place gets its own coordinates.
    setLongitudeLatitude();
  }

  /**
   * Diese Methode füllt den Bundesstaat entsprechend
   * der übergebenen Bedingung.
   **/
  protected void setState(String where) {
    if (this.comboBoxState != null) {
      String selectedState = (String) this.comboBoxState.getSelectedItem();
      java.util.Vector tmpStateList = new java.util.Vector(stateList);
      // null restores the full state list. Otherwise the states matching the condition are loaded,
      // and the condition must begin with " WHERE".
      if (where != null) {
        DBAccess dbAccess = this.dbAccessPostalCodes.copy();
        dbAccess.setSqlStmt("SELECT distinct name1 " +
                            "FROM geoname " + where +
                            " ORDER BY name1");
        dbAccess.execSql();
        java.util.Vector tmp = new java.util.Vector();
        while (dbAccess.cursorNext()) {
          String state = dbAccess.getResultString("name1");
          tmp.add(state);
        }
        // If nothing matches, the state box keeps its current items.
        if (tmp.size() > 0) {
          java.util.Collections.sort(tmp);
          comboBoxState.removeAllItems();
          this.stateList = tmpStateList;
          this.comboBoxState.setModel(new javax.swing.DefaultComboBoxModel(tmp));
        }
        dbAccess.disconnect();
      } else {
        java.util.Vector tmp = new java.util.Vector(this.stateList);
        this.comboBoxState.setModel(new javax.swing.DefaultComboBoxModel(tmp));
      }
      // An empty or missing earlier state leaves nothing selected.
      if (selectedState != null && !selectedState.equals("")) {
        this.comboBoxState.setSelectedItem(selectedState);
      } else {
        this.comboBoxState.setSelectedIndex(-1);
      }
    }
  }

  /**
   * Dieser Getter liefert jenen Ländercode, der momentan
   * selektiert ist.
   *
   * @return Der ISO-Ländercode.
   **/
  public String getSelectedCountryCode() {
    // The code comes from the displayed name. If ToolClass gives null, the displayed text itself
    // is returned, so callers may get a name instead of a code. This also overwrites
    // selectedCountryCode, which later database file names use.
    selectedCountryName = (String) this.comboBoxCountry.getSelectedItem();
    selectedCountryCode = ToolClass.countryToLetterCode(selectedCountryName);
    if (selectedCountryCode != null) {
      return selectedCountryCode;
    } else {
      return (String) this.comboBoxCountry.getSelectedItem();
    }
  }

  /**
   * Dieser Listener wird beim Auswählen eines neuen
   * Bundesstaates aufgerufen.
   **/
  private void stateChanged() {
    String selectedState = (String) this.comboBoxState.getSelectedItem();
    // Only an emptied state box triggers anything: the full state list comes back.
    if (selectedState != null && selectedState.equals("")) {
      setState(null);
    }
  }

  /**
   * Über diese Methode kann eine JCombobox für den Bundesstaat in dieser
   * Komponente registriert werden.
   *
   * @param comboBoxState Die JCombobox für den Bundesstaat.
   **/
  public void registerComboBoxState(javax.swing.JComboBox comboBoxState) {
    // Must follow the four-argument constructor, because panel is used below. comboBoxState must
    // already sit in a container, since its parent gets a name.
    this.comboBoxState = comboBoxState;
    comboBoxState.addPopupMenuListener(
            new javax.swing.event.PopupMenuListener() {
            @Override
      public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {return;}
            @Override
      public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
        stateChanged();
      }
            @Override
      public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {return;}
    });
    comboBoxState.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
      public void keyTyped(java.awt.event.KeyEvent e) {
        stateChanged();
      }
    });

    // Needs the GeoNamePanel resource bundle, else getBundle throws MissingResourceException.
    this.panel.setName(java.util.ResourceBundle.getBundle("Tools/JavaExtensions/GUI/GeoNamePanel").
                       getString("PANEL_GEONAME_DESCRIPTION2"));
    comboBoxState.getParent().setName(java.util.ResourceBundle.getBundle(
                                              "Tools/JavaExtensions/GUI/GeoNamePanel").
                                      getString("PANEL_GEONAME_DESCRIPTION2"));

  }

  /**
   * Über diese Methode kann eine JTextField für die Latitude in dieser
   * Komponente registriert werden.
   *
   * @param textFieldLatitude Die JTextField für die Latitude.
   **/
  public void registerTextFieldLatitude(javax.swing.JTextField textFieldLatitude) {
    this.textFieldLatitude = textFieldLatitude;
  }

  /**
   * Über diese Methode kann eine JTextField für die Longitude in dieser
   * Komponente registriert werden.
   *
   * @param textFieldLongitude Die JTextField für die Longitude.
   **/
  public void registerTextFieldLongitude(javax.swing.JTextField textFieldLongitude) {
    this.textFieldLongitude = textFieldLongitude;
  }

  /**
   * Diese Methode wird verwendet, um den aktuell gesetzte Wert
   * der Textfelder nicht zu löschen.
   **/
  protected void setUnknownCountry() {
    String selectedPlaceName = (String) this.comboBoxPlaceName.getSelectedItem();
    String selectedPostalCode = (String) this.comboBoxPostalCode.getSelectedItem();

    // Items are removed from boxes and lists first, then the earlier texts are set again, so typed
    // values survive an unknown country.
    this.comboBoxPlaceName.removeAllItems();
    this.comboBoxPostalCode.removeAllItems();

    this.postalCodeList.removeAllElements();
    this.placeNameList.removeAllElements();

    this.comboBoxPlaceName.setSelectedItem(selectedPlaceName);
    this.comboBoxPostalCode.setSelectedItem(selectedPostalCode);

    // The state box is handled only when one has been registered.
    if (this.comboBoxState != null) {
      String selectedState = (String) this.comboBoxState.getSelectedItem();
      this.comboBoxState.removeAllItems();
      this.stateList.removeAllElements();
      this.comboBoxState.setSelectedItem(selectedState);
    }
  }

  /**
   * Diese Methode füllt Latitude und Longitude entsprechend
   * Postleitzahl und Ortsnamen.
   **/
  protected void setLongitudeLatitude() {
    // Coordinates are filled only when both fields are registered.
    if (this.textFieldLatitude != null && this.textFieldLongitude != null) {
      String selectedLatitude = this.textFieldLatitude.getText();
      String selectedLongitude = this.textFieldLongitude.getText();

      java.util.Vector tmpStateList = new java.util.Vector(stateList);
      String selectedPostalCode = (String) this.comboBoxPostalCode.getSelectedItem();
      String selectedPlaceName = (String) this.comboBoxPlaceName.getSelectedItem();

      // Both a postal code and a place name are needed for a lookup. Otherwise the fields keep
      // their current text.
      if (selectedPostalCode != null && selectedPlaceName != null) {
        String where = " WHERE postalcode = '" + quoteSql(selectedPostalCode) + "'";
        where += " AND placename = '" + quoteSql(selectedPlaceName) + "'";

        if (where != null) {
          DBAccess dbAccess = this.dbAccessPostalCodes.copy();
          dbAccess.setSqlStmt("SELECT distinct LATITUDE,LONGITUDE " +
                              "FROM geoname " + where);
          dbAccess.execSql();
          // Only the first row is used when a code and place pair has several coordinates.
          if (dbAccess.cursorNext()) {
            selectedLatitude = dbAccess.getResultString("LATITUDE");
            selectedLongitude = dbAccess.getResultString("LONGITUDE");
          }
          dbAccess.disconnect();
        } else {
          java.util.Vector tmp = new java.util.Vector(this.stateList);
          this.comboBoxState.setModel(new javax.swing.DefaultComboBoxModel(tmp));
        }
      }
      // A null or empty value clears the field.
      if (selectedLatitude != null && !selectedLatitude.equals("")) {
        this.textFieldLatitude.setText(selectedLatitude);
      } else {
        this.textFieldLatitude.setText("");
      }
      if (selectedLongitude != null && !selectedLongitude.equals("")) {
        this.textFieldLongitude.setText(selectedLongitude);
      } else {
        this.textFieldLongitude.setText("");
      }
    }
  }

}
