/*
 * Turns a program number into a fixed set of startup properties: display name, database file,
 * first dialog, registration key, language bundle, button text key, module identifier, optional
 * base program, banner and version. The constructor switch overrides only some defaults per case,
 * so any property a case leaves out keeps its field initializer. Ready-made constants exist for
 * numbers 0 to 12 and 100. isProgram compares a string with identifier and baseProgram, so a
 * program that names a base also answers to the base's identifier. version is the only property
 * with a setter.
 */
package Model;

/**
 * Class which contains all details and properties belonging to any program
 * and/or module which can get started via this program.
 */
public class ProgramDetails {
	/**
	 * Each constant is built once at class initialization and carries its own ProgramSettings
	 * instance.
	 */
	public final static ProgramDetails CALCULATION = new ProgramDetails(0);
	public final static ProgramDetails PEDIGREE_DOG_BREEDER = new ProgramDetails(1);
	public final static ProgramDetails PANZER = new ProgramDetails(2);
	public final static ProgramDetails PEDIGREE_CAT_BREEDER = new ProgramDetails(3);
	public final static ProgramDetails PEDIGREE_PIGEON_BREEDER = new ProgramDetails(4);
	public final static ProgramDetails CARRIER_PIGEON = new ProgramDetails(5);
	public final static ProgramDetails HAUSHALTSPROFI = new ProgramDetails(6);
	public final static ProgramDetails DIENSTPLANSCOUT = new ProgramDetails(7);
	public final static ProgramDetails KONTAKT_UND_TERMIN = new ProgramDetails(8);
	public final static ProgramDetails FAHRZEUG = new ProgramDetails(9);
	public final static ProgramDetails KURIERDIENST = new ProgramDetails(10);
	public final static ProgramDetails COLLECTOR = new ProgramDetails(11);
	public final static ProgramDetails COACH = new ProgramDetails(12);
	public final static ProgramDetails TEST = new ProgramDetails(100);

	/**
	 * Every instance builds settings from the default argument; case 6 is the only case that
	 * replaces it with one built from a different argument.
	 */
	private ProgramSettings settings = new ProgramSettings("ScoutSystems");
	private String name = ""; // the name of the program
	/**
	 * Only cases 2 and 11 change the database file; every other program uses this default.
	 */
	private String db = "SFW.FDB"; // database for this program ( default
									// is
									// SFW.FDB )
	private String startDialog = "SchedulerDialog";
	private String regkey = "scsyso";
	private String banner = "/background/ShopBanner.jpg";
	private String bannerURL = "http://www.vendor.example";
	/**
	 * identifier and baseProgram stay null for the no-arg constructor and for unlisted numbers;
	 * isProgram then returns false for any string.
	 */
	private String identifier = null; // identifies the modules, which
										// are
										// usable in this program
	private String baseProgram = null;
	private String version = "";
	private String updateClubJahresbetrag = "12 Euro";

	/**
	 * These defaults equal the values case 0 sets, so case 0's assignments of bundle and
	 * button_text change nothing.
	 */
	private String bundle = "Modules/Operations/GUI/LanguageStrings";
	private String button_text = "BTN_OPERATIONS_TEXT";

	/**
	 * Leaves every field at its initializer: empty name and version, null identifier and
	 * baseProgram.
	 */
	public ProgramDetails() {

	}

	public ProgramDetails(final int program) {
		// There is no default branch, so a number not listed, such as 13, yields the same defaults
		// as the no-arg constructor.
		switch (program) {
		// Case 0 does not set startDialog, so it keeps "SchedulerDialog" from the initializer.
		case 0:
			this.name = "Calculation Pro";
			this.regkey = "cpro";
			this.bundle = "Modules/Operations/GUI/LanguageStrings";
			this.button_text = "BTN_OPERATIONS_TEXT";
			this.identifier = "CalculationPro";
			this.version = "1.6.5";
			break;
		case 1:
			this.name = "Pedigree Dog Breeder";
			this.regkey = "pdb";
			this.bundle = "Modules/Program/GUI/LanguageStrings";
			this.button_text = "BTN_PROGRAM_TEXT";
			this.identifier = "DogBreeder";
			this.banner = "/background/AnimalStore.jpg";
			this.bannerURL = "http://www.petshop.example/";
			this.version = "1.5.2";
			break;
		case 2:
			// Case 2 changes both the database file and the first dialog, unlike most cases.
			this.name = "Panzerscout";
			this.db = "TECHNIK.FDB";
			this.startDialog = "PanzerDialog";
			this.regkey = "pzs";
			this.bundle = "Modules/Technik/Panzer/GUI/LanguageStrings";
			this.button_text = "BTN_PANZER_TEXT";
			this.identifier = "Panzer";
			this.version = "1.0.5";
			break;
		case 3:
			this.name = "Pedigree Cat Breeder";
			this.startDialog = "SchedulerDialog";
			this.regkey = "pcb";
			this.bundle = "Modules/Program/GUI/LanguageStrings";
			this.button_text = "BTN_CAT_TEXT";
			this.banner = "/background/AnimalStore.jpg";
			this.bannerURL = "http://www.petshop.example/";
			this.identifier = "CatBreeder";
			this.version = "0.1.4";
			break;
		case 4:
			this.name = "Pedigree Pigeon Breeder";
			this.startDialog = "SchedulerDialog";
			this.regkey = "ppb";
			this.bundle = "Modules/Program/GUI/LanguageStrings";
			this.button_text = "BTN_PIGEON_TEXT";
			this.identifier = "PigeonBreeder";
			this.version = "1.06";
			this.banner = "/background/AnimalStore.jpg";
			this.bannerURL = "http://www.petshop.example/";
			break;
		case 5:
			this.name = "Carrier Pigeon";
			this.startDialog = "SchedulerDialog";
			this.regkey = "cpig";
			this.bundle = "Modules/Program/GUI/LanguageStrings";
			this.button_text = "BTN_PIGEON_TEXT";
			this.identifier = "Pigeon";
			this.version = "1.1.0";
			this.banner = "/background/AnimalStore.jpg";
			this.bannerURL = "http://www.petshop.example/";
			break;
		case 6:
			this.name = "Haushaltsprofi";
			// The replacement happens after the field initializer, so the default settings object
			// is built first and then discarded.
			this.settings = new ProgramSettings("Yieldsoft");
			this.startDialog = "Konten";
			this.regkey = "hsb";
			this.bundle = "Modules/Housekeeping/GUI/HaushaltStrings";
			this.button_text = "BTN_BUDGET_TEXT";
			this.identifier = "Haushalt";
			this.version = "1.0.6";
			break;
		case 7:
			this.name = "Dienstplanscout";
			this.startDialog = "DutyRosterDialog";
			this.regkey = "dps04";
			this.bundle = "Modules/DutyRoster/GUI/LanguageStrings";
			this.button_text = "BTN_DUTYROSTERDIALOG_TEXT";
			this.identifier = "Dienstplan";
			this.version = "0.4.1";
			break;
		case 8:
			this.name = "Termine und Kontakte";
			this.startDialog = "SchedulerDialog";
			this.regkey = "kut";
			this.bundle = "Modules/Operations/GUI/LanguageStrings";
			this.button_text = "BTN_OPERATIONS_TEXT";
			this.identifier = "KontaktUndTermin";
			this.version = "1.5.0";
			break;
		case 9:
			this.name = "Fahrzeugprofi";
			this.startDialog = "SchedulerDialog";
			this.regkey = "fzp";
			this.bundle = "Modules/Operations/GUI/LanguageStrings";
			this.button_text = "BTN_OPERATIONS_TEXT";
			this.identifier = "Fahrzeug";
			// Cases 9 and 10 name case 0's identifier as their base, so
			// isProgram("CalculationPro") is true for them as well as for case 0.
			this.baseProgram = "CalculationPro";
			this.version = "1.1.1";
			break;
		case 10:
			this.name = "Kurierdienst Business";
			this.startDialog = "SchedulerDialog";
			this.regkey = "kdb";
			this.bundle = "Modules/Operations/GUI/LanguageStrings";
			this.button_text = "BTN_OPERATIONS_TEXT";
			this.identifier = "Kurier";
			this.baseProgram = "CalculationPro";
			this.version = "1.0.0";
			break;
		case 11:
			this.name = "Sammlerscout";
			this.db = "TECHNIK.FDB";
			this.startDialog = "CollectorDialog";
			this.regkey = "col";
			this.bundle = "Modules/ModuleStrings";
			this.button_text = "COLLECTOR_TEXT";
			this.identifier = "Collector";
			this.version = "0.0.2";
			break;
		case 12:
			this.name = "Trainererscout";
			this.startDialog = "TeamDialog";
			this.regkey = "coach";
			this.bundle = "Modules/ModuleStrings";
			this.button_text = "BTN_TEAM_TEXT";
			this.identifier = "Trainer";
			this.version = "0.0.1";
			break;
		case 100:
			this.name = "Test";
			this.startDialog = "StatisticsDialog";
			this.regkey = "test";
			this.bundle = "Modules/ModuleStrings";
			this.button_text = "BTN_STATISTICS_TEXT";
			this.identifier = "Test";
			this.version = "0.1";
			break;
		}
	}

	public String getBundle() {
		return bundle;
	}

	/**
	 * The getter's capital T differs from the field name button_text, so callers must use
	 * getButton_Text.
	 */
	public String getButton_Text() {
		return button_text;
	}

	public String getDb() {
		return db;
	}

	public String getName() {
		return name;
	}

	public String getRegkey() {
		return regkey;
	}

	public ProgramSettings getSettings() {
		return settings;
	}

	public String getStartDialog() {
		return startDialog;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getBaseProgram() {
		return baseProgram;
	}

	public String getBanner() {
		return banner;
	}

	public String getBannerURL() {
		return bannerURL;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(final String version) {
		this.version = version;
	}

	public String getUpdateClubJahresbetrag() {
		return updateClubJahresbetrag;
	}

	/**
	 * Example: FAHRZEUG.isProgram("CalculationPro") fails against identifier "Fahrzeug", matches
	 * baseProgram and returns true. A null argument returns false before any equals call, and the
	 * comparison is case-sensitive.
	 */
	public boolean isProgram(final String program) {
		if (program == null) {
			return false;
		} else if (program.equals(identifier)) {
			return true;
		} else if (program.equals(baseProgram)) {
			return true;
		}
		return false;
	}
}
