/* TECHNIK.FDB, part Management / Settings: the user administration, the general settings and the backup
   in the settings module of Panzer and Collector. Appended to TECHNIK.sql by scripts/db.sh. */
INSERT INTO SUBMODULE (ID, FID, BUTTONKEY, CLASSNAME, IMAGE) VALUES (160, 9, 'BTN_USERADMINISTRATION', 'Modules.Settings.GUI.UserAdministration', 'USERADMINISTRATION');
INSERT INTO SUBMODULE (ID, FID, BUTTONKEY, CLASSNAME, IMAGE) VALUES (161, 9, 'BTN_GENERALSETTINGSDIALOG', 'Modules.Settings.GUI.GeneralSettingsDialog', 'GENERALSETTINGSDIALOG');
INSERT INTO SUBMODULE (ID, FID, BUTTONKEY, CLASSNAME, IMAGE) VALUES (162, 9, 'BTN_IMPORTEXPORTDIALOG', 'Modules.Management.GUI.ImportExportDialog', 'IMPORTEXPORTDIALOG');
