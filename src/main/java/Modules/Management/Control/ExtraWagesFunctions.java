package Modules.Management.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Management.Model.ExtraWages;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

public class ExtraWagesFunctions {

    
    /**
     * This method fetches a instance of the class ExtraWages by a given id.
     * 
     * @param id Type int : the id of the ExtraWages.
     * 
     * @return Type ExtraWages : the Instance of the class ExtraWage.
     */
    public static ExtraWages getExtraWagesById(int id){
	DBAccess dbAccess = Main.getDBAccess().copy();		
	ExtraWages extraWages = new ExtraWages();
	dbAccess.setSqlStmt("SELECT * FROM extra_wages" +
			" WHERE id = " + id);
	dbAccess.execSql();
	if(dbAccess.cursorNext()){
	    extraWages = getExtraWagesByResultSet(dbAccess);
	}
	
	dbAccess.disconnect();
	return extraWages;
    }

    /**
     * This method fetches a instance of the class ExtraWages by a given String,
     * the string represents the Appelation.
     * 
     * @param appellation Type String : the Appellation as String.
     * 
     * @return Type ExtraWages : the Instance of the class ExtraWage.
     */
    public static ExtraWages getExtraWagesByAppellation(String appellation){
	DBAccess dbAccess = Main.getDBAccess().copy();
	DBQueryConstructor dbqc = new DBQueryConstructor();	
	ExtraWages extraWages = new ExtraWages();
	dbAccess.setSqlStmt("SELECT * FROM extra_wages" +
			" WHERE appellation LIKE " + dbqc.generateDBString(appellation));
	dbAccess.execSql();
	if(dbAccess.cursorNext()){
	    extraWages = getExtraWagesByResultSet(dbAccess);
	}
	
	dbAccess.disconnect();
	return extraWages;
    }
    
    /**
     * This method creates a StringList (type LinkedList<String>) and fills the
     * list with the Appellations of the table extra_wages.
     * 
     * @return type List<String> : the StringList with the Appellations.
     */
    public static List<String> getExtraWagesAppellationList(){
	DBAccess dbAccess = Main.getDBAccess().copy();		
	LinkedList appellationList = new LinkedList<String>();
	dbAccess.setSqlStmt("SELECT appellation FROM extra_wages ORDER BY appellation"); 
	dbAccess.execSql();
	
	while(dbAccess.cursorNext()){
	    appellationList.add(dbAccess.getResultString("appellation"));
	}
	dbAccess.disconnect();
	return appellationList;
    }
    
    /**
     * The private method getExtraWagesByResultSet builds an instance of the
     * class ExtraWages by getting a DBAccess with a ResutSet.
	 * 
     * @param dbAccess of Type DBAcess : the DBAcess dbAccess with the initialized
     * ResultSet.
     * 
     * @return type ExtraWages : the filled Instance of the class ExtraWages.
     */
    private static ExtraWages getExtraWagesByResultSet(DBAccess dbAccess){
	ExtraWages extraWages = new ExtraWages();
	extraWages.setId(dbAccess.getResultInt("id"));
	extraWages.setAppellation(dbAccess.getResultString("appellation"));
	extraWages.setPercentage(dbAccess.getResultFloat("percentage"));
	int type = dbAccess.getResultInt("ewtype");
	extraWages.setType(type);
	if(type != 2){
	    extraWages.setFromTime(dbAccess.getResultTime("fromtime"));
	    extraWages.setTillTime(dbAccess.getResultTime("tilltime"));
		 if (type ==1 ){
		    extraWages.setDaysOfWeek(dbAccess.getResultString("daysofweek"));		    	    
		 }
	}	
	return extraWages;
    }    
	
    /**
     * The method saveExtraWages saves the given instance of the class ExtraWages
     * into the database. If the instance is new, an id will be created and added
     * the the table. If the instance already exists, the tuple will be updated.
     * This method will return the id.
     * 
     * @param extraWages of Type ExtraWage : the instance with all information
     * that the table extra_wages will need to save.
     *  
     * @return Type int : the id of the inserted/ updated tuple.
     */
    
    public static int saveExtraWages(ExtraWages extraWages){
	DBAccess dbAccess = Main.getDBAccess().copy();		
        DBQueryConstructor dbqc = new DBQueryConstructor();
        dbqc.prepareQuery("extra_wages", extraWages.getId());
        dbqc.addValue("appellation", extraWages.getAppellation());
        dbqc.addValue("percentage", extraWages.getPercentage());
        int type = extraWages.getType();
        dbqc.addValue("ewtype", type);
		if(type != 2){			
            dbqc.addTime("fromtime", extraWages.getFromTime());
            dbqc.addTime("tilltime", extraWages.getTillTime());
			if (type == 1){
				dbqc.addValue("daysofweek", extraWages.getDaysOfWeek());	    	    
			}
	    }
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        int id = dbqc.getId();
        if (type == 0){
            dbqc.prepareDeleteQuery("ew_ho");
            dbqc.addDeleteValue("ewid", id);
            dbqc.endDelete();
            dbAccess.execSql(dbqc);
            String insert = "INSERT INTO ew_ho(ewid,hid) VALUES (" + id;
            Iterator hidListIterator = extraWages.getHidList().iterator();
            while(hidListIterator.hasNext()){
		dbAccess.setSqlStmt(insert + "," 
                            + (Integer) hidListIterator.next() + ") ");
                dbAccess.execSql();
            }
	}
    	dbAccess.disconnect();
    	return id;
    }
	
    
    /** 
    * This method returns the type of the extraWages corresponding to the given 
    * appellation of the string as a int.
    *
    * @param String appellation : the appellation of a SimpleComboData of one of the types
    *
    * @return int : the type of the extraWages corresponding to the given appellation.
    */
    public static int getTypeByAppellation(String appellation){
    	ResourceBundle bundle = ResourceBundle.getBundle("Modules/Management/GUI/Staff");
    	if (bundle.getString("TYPE_HOLIDAY").equals(appellation)){
    		return 0;
    	}
    	if (bundle.getString("TYPE_TIME").equals(appellation)){
    		return 1;
    	}
    	if (bundle.getString("TYPE_WORKSPACE").equals(appellation)){
    		return 2;
    	}
    	return -1;
    }
    
    /** 
     * This method returns the appellations of all holidays that are in ExtraWages
     * with given id.
     * 
     * @param int id : the id of the ExtraWages hat has holidays.
     * 
     * @return List<String> : a List<String> with all appellations of the holidays. 
     */
    public static List<String> getHolidayAppellationByEwid(int id){
    	DBAccess dbAccess = Main.getDBAccess().copy();		
		LinkedList appellationList = new LinkedList<String>();
    	dbAccess.setSqlStmt("SELECT appellation FROM holiday WHERE id IN(SELECT hid FROM ew_ho WHERE ewid = "+id+")"); 
    	dbAccess.execSql();
    	while(dbAccess.cursorNext()){
    		appellationList.add(dbAccess.getResultString("appellation"));
    	}
    	dbAccess.disconnect();
    	return appellationList;
    }
    
    
}
