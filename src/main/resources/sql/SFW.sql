/* Database SFW.FDB: the shared core and tools tables, then the MODULE rows of its programs.
   Created by scripts/db.sh; the parts SFW-<part>.sql follow. */

INPUT 'shared-core.sql';
INPUT 'shared-tools.sql';

/* Programs of this database in the navigation (MODULE; row 9, the settings, is shared) */
INSERT INTO MODULE (ID, BUTTONKEY, PROPERTYFILE, IDENTIFIER) VALUES (1, 'BTN_OPERATIONS', 'Modules/Operations/GUI/LanguageStrings', 'CalculationPro,KontaktUndTermin');
INSERT INTO MODULE (ID, BUTTONKEY, PROPERTYFILE, IDENTIFIER) VALUES (2, 'BTN_PROGRAM', 'Modules/Program/GUI/LanguageStrings', 'DogBreeder');
INSERT INTO MODULE (ID, BUTTONKEY, PROPERTYFILE, IDENTIFIER) VALUES (3, 'BTN_CAT', 'Modules/Program/GUI/LanguageStrings', 'CatBreeder');
INSERT INTO MODULE (ID, BUTTONKEY, PROPERTYFILE, IDENTIFIER) VALUES (4, 'BTN_PIGEON', 'Modules/Program/GUI/LanguageStrings', 'PigeonBreeder,Pigeon');
INSERT INTO MODULE (ID, BUTTONKEY, PROPERTYFILE, IDENTIFIER) VALUES (5, 'BTN_BUDGET', 'Modules/Housekeeping/GUI/HaushaltStrings', 'Haushalt');
INSERT INTO MODULE (ID, BUTTONKEY, PROPERTYFILE, IDENTIFIER) VALUES (6, 'BTN_DUTYROSTERDIALOG', 'Modules/DutyRoster/GUI/LanguageStrings', 'Dienstplan');
INSERT INTO MODULE (ID, BUTTONKEY, PROPERTYFILE, IDENTIFIER) VALUES (7, 'BTN_TEAM', 'Modules/ModuleStrings', 'Trainer');
INSERT INTO MODULE (ID, BUTTONKEY, PROPERTYFILE, IDENTIFIER) VALUES (8, 'BTN_STATISTICS', 'Modules/ModuleStrings', 'Test');
