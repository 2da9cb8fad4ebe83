/* Postal codes of one country (data/GEONAME_<COUNTRYCODE>.FDB), read by the place auto-completion */
CREATE TABLE GEONAME (
  ID INTEGER NOT NULL PRIMARY KEY,
  COUNTRYCODE VARCHAR(10),
  POSTALCODE VARCHAR(20),
  PLACENAME VARCHAR(180),
  NAME1 VARCHAR(100),
  CODE1 VARCHAR(20),
  NAME2 VARCHAR(100),
  CODE2 VARCHAR(20),
  NAME3 VARCHAR(100),
  LATITUDE VARCHAR(20),
  LONGITUDE VARCHAR(20)
);

INSERT INTO GEONAME VALUES (1, 'DE', '10115', 'Berlin', 'Berlin', 'BE', 'Berlin, Stadt', '00', 'Berlin', '52.5323', '13.3846');
INSERT INTO GEONAME VALUES (2, 'DE', '20095', 'Hamburg', 'Hamburg', 'HH', 'Hamburg, Freie und Hansestadt', '00', 'Hamburg', '53.5511', '10.0026');
INSERT INTO GEONAME VALUES (3, 'DE', '50667', 'Köln', 'Nordrhein-Westfalen', 'NW', 'Regierungsbezirk Köln', '053', 'Köln', '50.9387', '6.9543');
INSERT INTO GEONAME VALUES (4, 'DE', '80331', 'München', 'Bayern', 'BY', 'Oberbayern', '091', 'München', '48.1374', '11.5755');
INSERT INTO GEONAME VALUES (5, 'DE', '01067', 'Dresden', 'Sachsen', 'SN', 'Direktionsbezirk Dresden', '00', 'Dresden', '51.0577', '13.7215');

COMMIT;
