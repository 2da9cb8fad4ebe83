/* Database TECHNIK.FDB (programs Panzer and Collector): the shared core and tools tables, then
   the MODULE rows of its programs.
   Created by scripts/db.sh; the parts TECHNIK-<part>.sql follow. */

INPUT 'shared-core.sql';
INPUT 'shared-tools.sql';

/* Programs of this database in the navigation (MODULE; row 9, the settings, is shared) */
INSERT INTO MODULE (ID, BUTTONKEY, PROPERTYFILE, IDENTIFIER) VALUES (1, 'BTN_PANZER', 'Modules/Technik/Panzer/GUI/LanguageStrings', 'Panzer');
INSERT INTO MODULE (ID, BUTTONKEY, PROPERTYFILE, IDENTIFIER) VALUES (2, 'COLLECTOR', 'Modules/ModuleStrings', 'Collector');
