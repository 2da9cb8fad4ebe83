/*
 * Loads and stores a tour row together with its two place rows, a departure and an arrival, each
 * with a location and weather readings. getTourData selects the tour by id, copies its columns
 * into a new object, then has each embedded place run its own query using the ARRIVAL and DEPART
 * ids found in the tour row. saveTourData goes the other way: it builds the tour write, and while
 * adding the ARRIVAL and DEPART values it saves each place first and uses the place id it returns.
 * Callers change place and weather data through the delegating accessors, which only touch the
 * in-memory places until the next saveTourData.
 */
package Modules.Program.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;

public class TourData {

    
    //For the View PR_VIEW_TOUR
    public static String VIEWNAME = "PR_VIEW_TOUR";    
    
    //DB names for only one table
    public static String DBNAME = "PR_TOUR";    
    
    //Variables
    private int ID=-1;
    private String fnr="";
    private String fName="";
    private String fDesc="";
    /**
     * Both times stay null until set or loaded; saveTourData checks for null before choosing how
     * to write each one, so null is a valid state here.
     */
    private Calendar fDepart=null;
    private Calendar farrival=null;
    
    private String pigeon="";
    
    /**
     * Both places are created with the object, so the delegating accessors below never meet null,
     * and getTourData fills these same instances instead of replacing them.
     */
    private TourPlace arrival = new TourPlace();
    private TourPlace depart = new TourPlace();
    
    /**
     * The distance is kept as text and read and written as a string column.
     */
    private String distance="";
    
    
    /**
     * Returns a fully loaded tour, including both places, or null when no PR_TOUR row has this id.
     */
    public static TourData getTourData(int id) {
        TourData tour;
        // Each load works on its own copy of the shared access object, and the finally block
        // disconnects it on every path, including the early return of null.
        DBAccess dbAccess = Main.getDBAccess().copy();
        try {
           dbAccess.setSqlStmt("SELECT * FROM " + DBNAME + " WHERE id=" + id);
           dbAccess.execSql();
           // Only the first matching row is read.
           if (dbAccess.cursorNext()) {
               tour = new TourData();
               tour.ID = dbAccess.getResultInt("ID");
               tour.fnr = dbAccess.getResultString("FNR");
               tour.fName = dbAccess.getResultString("FNAME");
               tour.fDesc = dbAccess.getResultString("FDESC");
               tour.fDepart = dbAccess.getResultCalendarWithTime("FDEPART");
               tour.farrival = dbAccess.getResultCalendarWithTime("FARRIVAL");
               tour.pigeon=dbAccess.getResultString("PIGEON");
               tour.distance=dbAccess.getResultString("DISTANCE");
               
               // Each place runs its own query on its own access copy while this cursor is still
               // open; if no place row matches the stored id, that place keeps its default values.
               tour.arrival.fillTourPlace(dbAccess.getResultInt("ARRIVAL"));
               tour.depart.fillTourPlace(dbAccess.getResultInt("DEPART"));
           } else 
               return null;
        } finally {
           dbAccess.disconnect();
        }
        return tour;
    }

    /**
     * Writes the tour row and keeps the id it gets.
     */
    public void saveTourData() {
        DBQueryConstructor dbqc = new DBQueryConstructor();
        DBAccess dbAccess = Main.getDBAccess().copy();

        // prepareQuery gets the current ID (-1 for a tour never loaded or saved, or whatever setID
        // stored), and its return value replaces ID, so the next save of this object passes that
        // value back in.
        this.ID = dbqc.prepareQuery("PR_TOUR", this.ID);
        dbqc.addValue("FNR", this.fnr);
        dbqc.addValue("FNAME", this.fName);
        dbqc.addValue("FDESC", this.fDesc);
        // A missing time is stored as NULL.
        if (fDepart == null) dbqc.addValue("FDEPART", (Calendar) null);
        else dbqc.addTimeStamp("FDEPART", fDepart);
        if (farrival == null) 
            dbqc.addValue("FARRIVAL", (Calendar) null);
        else 
            dbqc.addTimeStamp("FARRIVAL", farrival);
        dbqc.addValue("PIGEON", this.pigeon);
        dbqc.addValue("DISTANCE", this.distance);
        // saveTourPlace writes the place row right away, before endQuery and execSql for the tour,
        // so arrival and then depart are stored first and the ids they return become this row's
        // foreign keys; a place whose write fails returns its previous id, for a new place -1.
        dbqc.addValue("ARRIVAL", arrival.saveTourPlace());
        dbqc.addValue("DEPART", depart.saveTourPlace());
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        dbAccess.disconnect();
    }
    
    public int getID() {
        return this.ID;
    }
    
    public void setID(int ID) {
        this.ID=ID;
    }
    
    public String getFNR() {
        return this.fnr;
    }
    
    public void setFNR(String FNR) {
        this.fnr=FNR;
    }
    
    public String getFNAME() {
        return this.fName;
    }
    
    public void setFNAME(String FNAME) {
        this.fName=FNAME;
    }
    
    public String getFDESC() {
        return this.fDesc;
    }
    
    public void setFDESC(String FDESC) {
        this.fDesc=FDESC;
    }
    
    public Calendar getFDEPART() {
        return this.fDepart;
    }
    
    public void setFDEPART(Calendar FDEPART) {
        this.fDepart=FDEPART;
    }
    
    public Calendar getFARRIVAL() {
        return this.farrival;
    }
    
    public void setFARRIVAL(Calendar FARRIVAL) {
        this.farrival=FARRIVAL;
    }

    public String getPigeon() {
        return pigeon;
    }

    public void setPigeon(String pigeon) {
        this.pigeon = pigeon;
    }

    
    /**
     * Location accessors hand straight through to the departure and arrival places.
     */
    public String getDepartCountry() {
        return depart.getCountry();
    }

    public void setDepartCountry(String departCountry) {
        depart.setCountry(departCountry);
    }

    public String getDepartPostCode() {
        return depart.getPostCode();
    }

    public void setDepartPostCode(String departPostCode) {
        depart.setPostCode(departPostCode);
    }
    public String getDepartPlace() {
        return depart.getPlace();
    }

    public void setDepartPlace(String departPlace) {
        depart.setPlace(departPlace);
    }

    public String getDepartLatitude() {
        return depart.getLatitude();
    }

    public void setDepartLatitude(String departLatitude) {
        depart.setLatitude(departLatitude);
    }

    public String getDepartLongitude() {
        return depart.getLongitude();
    }

    public void setDepartLongitude(String departLongitude) {
        depart.setLongitude(departLongitude);
    }
    
    public String getArrivalCountry() {
        return arrival.getCountry();
    }

    public void setArrivalCountry(String arrivalCountry) {
        arrival.setCountry(arrivalCountry);
    }

    public String getArrivalPostCode() {
        return arrival.getPostCode();
    }

    public void setArrivalPostCode(String arrivalPostCode) {
        arrival.setPostCode(arrivalPostCode);
    }
    public String getArrivalPlace() {
        return arrival.getPlace();
    }

    public void setArrivalPlace(String arrivalPlace) {
        arrival.setPlace(arrivalPlace);
    }

    public String getArrivalLatitude() {
        return arrival.getLatitude();
    }

    public void setArrivalLatitude(String arrivalLatitude) {
        arrival.setLatitude(arrivalLatitude);
    }

    public String getArrivalLongitude() {
        return arrival.getLongitude();
    }

    public void setArrivalLongitude(String arrivalLongitude) {
        arrival.setLongitude(arrivalLongitude);
    }
    
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Weather accessors work the same way; a place never loaded or set reports -1 for
     * characteristic and direction and 0.0 for speed and temperature, the field defaults below.
     */
    public int getDepartWCharacteristic() {
        return depart.getWCharateristic();
    }

    public void setDepartWCharacteristic(int character) {
        depart.setWCharateristic(character);
    }

    public int getDepartWDirection() {
        return depart.getWDirection();
    }

    public void setDepartWDirection(int direction) {
        depart.setWDirection(direction);
    }

    public double getDepartWSpeed() {
        return depart.getWSpeed();
    }

    public void setDepartWSpeed(double speed) {
        depart.setWSpeed(speed);
    }

    public double getDepartWTemperature() {
        return depart.getWTemperature();
    }

    public void setDepartWTemperature(double temp) {
        depart.setWTemperature(temp);
    }
    
    public int getArrivalWCharacteristic() {
        return arrival.getWCharateristic();
    }

    public void setArrivalWCharacteristic(int character) {
        arrival.setWCharateristic(character);
    }

    public int getArrivalWDirection() {
        return arrival.getWDirection();
    }

    public void setArrivalWDirection(int direction) {
        arrival.setWDirection(direction);
    }

    public double getArrivalWSpeed() {
        return arrival.getWSpeed();
    }

    public void setArrivalWSpeed(double speed) {
        arrival.setWSpeed(speed);
    }

    public double getArrivalWTemperature() {
        return arrival.getWTemperature();
    }

    public void setArrivalWTemperature(double temp) {
        arrival.setWTemperature(temp);
    }   
    
    /**
     * Holds one PR_TOURPLACE row; as an inner class each instance belongs to the enclosing tour,
     * which keeps one for departure and one for arrival.
     */
    private final class TourPlace {
        
        /**
         * saveTourPlace uses this name, while fillTourPlace writes the same table name as a
         * literal.
         */
        public final String PLACEDB = "PR_TOURPLACE";
        
        /**
         * Stays -1 until fillTourPlace finds a row or saveTourPlace gets an id from prepareQuery.
         */
        private int id=-1;
        private String country="";
        private String postCode="";
        private String place="";
        private String latitude="";
        private String longitude="";
        
        private double wTemperature=0.0;
        private int wDirection=-1;
        private double wSpeed=0.0;
        private int wCharateristic=-1;
        
        public TourPlace() {
        }
        
        /**
         * Reads the place with the given id into this object; when no row matches, every field, id
         * included, keeps its previous value.
         */
        public void fillTourPlace(int id) {
            DBAccess dbAcess = Main.getDBAccess().copy();
            try {
                dbAcess.setSqlStmt("SELECT * FROM PR_TOURPLACE WHERE id=" + id);
                dbAcess.execSql();
                if (dbAcess.cursorNext()) {
                    this.id=dbAcess.getResultInt("ID");
                    this.country=dbAcess.getResultString("COUNTRY");
                    this.place=dbAcess.getResultString("PLACE");
                    // The POSTAL column is where postCode is read from and written to.
                    this.postCode=dbAcess.getResultString("POSTAL");
                    this.latitude=dbAcess.getResultString("LATITUDE");
                    this.longitude=dbAcess.getResultString("LONGITUDE");
                    this.wCharateristic=dbAcess.getResultInt("WCHARACTERISTIC");
                    this.wDirection=dbAcess.getResultInt("WDIRECTION");
                    this.wSpeed=dbAcess.getResultDouble("WSPEED");
                    this.wTemperature=dbAcess.getResultDouble("WTEMPERATURE");
                }
            } finally {
               dbAcess.disconnect();
            }
        }
        
        /**
         * Writes this place and returns its id, which the tour stores as its ARRIVAL or DEPART
         * value.
         */
        public int saveTourPlace() {
            DBQueryConstructor dbqc = new DBQueryConstructor();
            DBAccess dbAccess = Main.getDBAccess().copy();
            // Kept so the id can be rolled back when the write changes nothing or throws.
            int previousId = this.id;
            try {
               this.id = dbqc.prepareQuery(PLACEDB, this.id);
               dbqc.addValue("COUNTRY", this.country);
               dbqc.addValue("PLACE", this.place);
               dbqc.addValue("POSTAL", this.postCode);
               dbqc.addValue("LATITUDE", this.latitude);
               dbqc.addValue("LONGITUDE", this.longitude);
               dbqc.addValue("WCHARACTERISTIC", this.wCharateristic);
               dbqc.addValue("WDIRECTION", this.wDirection);
               dbqc.addValue("WSPEED", this.wSpeed);
               dbqc.addValue("WTEMPERATURE", this.wTemperature);
               dbqc.endQuery();
               dbAccess.execSql(dbqc);
               // A row count of zero means nothing was written, so the id from prepareQuery is
               // dropped; for a new place that means -1 is returned again.
               if (dbAccess.getRowCount() == 0) {
                  this.id = previousId;
               }
            } catch (Throwable e) {
               // on error the previous id is restored and returned
               this.id = previousId;
            } finally {
               dbAccess.disconnect();
            }            
            return this.id;
        }
        
        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
        
        public double getWTemperature() {
            return wTemperature;
        }

        public void setWTemperature(double wTemperature) {
            this.wTemperature = wTemperature;
        }

        public int getWDirection() {
            return wDirection;
        }

        public void setWDirection(int wDirection) {
            this.wDirection = wDirection;
        }

        public double getWSpeed() {
            return wSpeed;
        }

        public void setWSpeed(double wSpeed) {
            this.wSpeed = wSpeed;
        }

        public int getWCharateristic() {
            return wCharateristic;
        }

        public void setWCharateristic(int wCharateristic) {
            this.wCharateristic = wCharateristic;
        }        
        
    }
    
    
}
