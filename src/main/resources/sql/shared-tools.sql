/* Part tools: screens of the settings module, picture galleries, image and file archives and the
   load order of the tables for the data takeover. Read through INPUT by SFW.sql and TECHNIK.sql. */

/* Report designer and update check in the settings module (every program) */
INSERT INTO SUBMODULE (ID, FID, BUTTONKEY, CLASSNAME, IMAGE) VALUES (100, 9, 'BTN_SCOUTDESIGNER', 'Tools.Pentaho.GUI.ScoutDesigner', 'SCOUTDESIGNER');
INSERT INTO SUBMODULE (ID, FID, BUTTONKEY, CLASSNAME, IMAGE) VALUES (101, 9, 'BTN_UPDATE', 'Update.GUI.UpdateDialog', 'UPDATE');

/* Picture galleries of a record: SID the owning screen, DID the record (-1 = none) */
CREATE TABLE GALLERY (
  ID INTEGER NOT NULL PRIMARY KEY,
  SID INTEGER,
  DID INTEGER,
  NAME VARCHAR(100),
  DESCRIPTION VARCHAR(2000)
);

/* Pictures of a gallery, numbered 1..n */
CREATE TABLE GALLERY_PICTURES (
  ID INTEGER NOT NULL PRIMARY KEY,
  GID INTEGER,
  NUMBER INTEGER,
  DATA BLOB SUB_TYPE 0
);

/* Image archive of a record: IDENT the record, TYP its kind (Collector, Panzer, Inventar) */
CREATE TABLE IMAGE_ARCHIVE (
  ID INTEGER NOT NULL PRIMARY KEY,
  IDENT INTEGER,
  TYP VARCHAR(50),
  DESCRIPTION VARCHAR(2000),
  SOURCE VARCHAR(500),
  EXTENSION VARCHAR(10),
  DATA BLOB SUB_TYPE 0,
  THUMBS BLOB SUB_TYPE 0
);

/* File archive of a record: ID_IDENT the record, TYP its kind (Vehicle, Collector, Panzer, Fahrzeug) */
CREATE TABLE FILE_ARCHIVE (
  ID INTEGER NOT NULL PRIMARY KEY,
  ID_IDENT INTEGER,
  FILENAME VARCHAR(255),
  DESCRIPTION VARCHAR(2000),
  TYP VARCHAR(50),
  FILE_DATA BLOB SUB_TYPE 0
);

/* Load order of the user tables for the data takeover (no foreign keys: creation order) */
CREATE VIEW GENERATE_TABLE_ORDER (ID, RESULT) AS
  SELECT RDB$RELATION_ID, RDB$RELATION_NAME FROM RDB$RELATIONS
  WHERE RDB$SYSTEM_FLAG = 0 AND RDB$VIEW_BLR IS NULL;

COMMIT;
