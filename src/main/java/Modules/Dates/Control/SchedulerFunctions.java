/*
 * Converts translated labels from the DateDialog bundle back into appointment keys, sorts type
 * keys into three reminder categories, and keeps each user's per-type colors in the
 * date_colorsettings table. getSchedulerColorSettingsListByUserId first runs
 * checkDefaultColorSettings, which calls saveColorSetting for every key from
 * getTypeOfDateAppellationList that has no row yet, so a read afterwards covers every known type.
 * Each database method works on its own copy of the shared DBAccess and disconnects that copy
 * before returning.
 */
package Modules.Dates.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Dates.Model.Appointment;

import java.awt.Color;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;

public class SchedulerFunctions {
	
	/**
	 * Loaded once when the class initialises and shared by every label-to-key lookup and by the
	 * translation in the color settings list.
	 */
	private static ResourceBundle bundleDateDialog = ResourceBundle.getBundle("Modules/Dates/GUI/DateDialog");    
	
	/**
	 * Compares the input with the translated text of each state and returns the first key whose
	 * translation matches; text that matches none is returned unchanged, and a null input throws
	 * on the first equals call.
	 */
	public static String getStateKey(String str){
		String key = str;
		if(key.equals(bundleDateDialog.getString(Appointment.normalState)))
			key = Appointment.normalState;
		else if(key.equals(bundleDateDialog.getString(Appointment.delayedState)))
			key = Appointment.delayedState;
		else if(key.equals(bundleDateDialog.getString(Appointment.cancelledState)))
			key = Appointment.cancelledState;
		else if(key.equals(bundleDateDialog.getString(Appointment.doneState)))
			key = Appointment.doneState;                            
		
		return key;
	}
	
	/**
	 * Same rule as getStateKey for the three priorities: the first matching translation wins,
	 * otherwise the input comes back as it was.
	 */
	public static String getPriorityKey(String str){
		String key = str;
		if(key.equals(bundleDateDialog.getString(Appointment.lowPriority)))
			key = Appointment.lowPriority;
		else if(key.equals(bundleDateDialog.getString(Appointment.mediumPriority)))
			key = Appointment.mediumPriority;
		else if(key.equals(bundleDateDialog.getString(Appointment.highPriority)))
			key = Appointment.highPriority;
		
		return key;
	}
	
	/**
	 * Checks the 15 type keys in a fixed order against their translations, so if two translations
	 * were equal the earlier key would be returned; unmatched text is passed through unchanged.
	 */
	public static String getTypeOfDateAppellationKey(String str){
		String key = str;
		
		if (key.equals(bundleDateDialog.getString(Appointment.birthdayType)))
			key = Appointment.birthdayType;
		else if (key.equals(bundleDateDialog.getString(Appointment.dayOfDeathType)))
			key = Appointment.dayOfDeathType;
		else if (key.equals(bundleDateDialog.getString(Appointment.companyAnniversaryType)))
			key = Appointment.companyAnniversaryType;
		else if (key.equals(bundleDateDialog.getString(Appointment.clubAnniversaryType)))
			key = Appointment.clubAnniversaryType;
		else if (key.equals(bundleDateDialog.getString(Appointment.holidayType)))
			key = Appointment.holidayType;
		else if (key.equals(bundleDateDialog.getString(Appointment.meetingType)))
			key = Appointment.meetingType;
		else if (key.equals(bundleDateDialog.getString(Appointment.businessType)))
			key = Appointment.businessType;
		else if (key.equals(bundleDateDialog.getString(Appointment.doctorType)))
			key = Appointment.doctorType;
		else if (key.equals(bundleDateDialog.getString(Appointment.telephoneType)))
			key = Appointment.telephoneType;
		else if (key.equals(bundleDateDialog.getString(Appointment.exhibitionType)))
			key = Appointment.exhibitionType;
		else if (key.equals(bundleDateDialog.getString(Appointment.presentationType)))
			key = Appointment.presentationType;
		else if (key.equals(bundleDateDialog.getString(Appointment.privateType)))
			key = Appointment.privateType;
		else if (key.equals(bundleDateDialog.getString(Appointment.callOnCustomersType)))
			key = Appointment.callOnCustomersType;
		else if (key.equals(bundleDateDialog.getString(Appointment.projectType)))
			key = Appointment.projectType;
		else if (key.equals(bundleDateDialog.getString(Appointment.noteType)))
			key = Appointment.noteType;
		
		return key;
	}
	
	/**
	 * Reverse lookup over every key of the global language bundle, returning the first key whose
	 * value equals str, or an empty string when none does.
	 */
	public static String getUnitOfTimeKey(String str){
		ResourceBundle bundle = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
		Enumeration enu = bundle.getKeys();
		String key = "";
		while(enu.hasMoreElements()){
			String tmp = (String)enu.nextElement();
			// ResourceBundle does not define the order of getKeys, so if two keys share the same
			// text, which one is returned is not fixed.
			if(str.equals(bundle.getString(tmp))){
				key = tmp;
				break;
			}
		}
		
		return key;
	}
	
	/**
	 * Category 0 covers the four anniversary keys, 1 covers doctor, telephone and note, and
	 * anything else, including an unknown key, falls to 2; SchedulerReminder uses this number to
	 * choose its message layout.
	 */
	public static int getTypeOfDate(String typeOfDateAppellationKey){
		int typeOfDate = -1;
		
		if (typeOfDateAppellationKey.equals(Appointment.birthdayType))
			typeOfDate = 0;
		else if (typeOfDateAppellationKey.equals(Appointment.dayOfDeathType))
			typeOfDate = 0;
		else if (typeOfDateAppellationKey.equals(Appointment.companyAnniversaryType))
			typeOfDate = 0;
		else if (typeOfDateAppellationKey.equals(Appointment.clubAnniversaryType))
			typeOfDate = 0;
		else if (typeOfDateAppellationKey.equals(Appointment.doctorType))
			typeOfDate = 1;
		else if (typeOfDateAppellationKey.equals(Appointment.telephoneType))
			typeOfDate = 1;
		else if (typeOfDateAppellationKey.equals(Appointment.noteType))
			typeOfDate = 1;
		else
			typeOfDate = 2;
		
		return typeOfDate;
	}
	
	/**
	 * Each entry is a small list of type key, stored RGB int and, only when doTranslate is set,
	 * the translated label at index 2.
	 */
	public static LinkedList getSchedulerColorSettingsListByUserId(int userId, boolean doTranslate){
		LinkedList schedulerColorSettingsList = new LinkedList();
		DBAccess dbAccess = Main.getDBAccess().copy();
		
		// Runs before the select so that every known type has at least one row for this user and
		// none is missing from the result.
		checkDefaultColorSettings(userId);
		
		dbAccess.setSqlStmt("SELECT * FROM date_colorsettings WHERE userid = " + (userId));
		dbAccess.execSql();
		while (dbAccess.cursorNext()) {
			LinkedList colorSetting = new LinkedList();
			
			String typeOfDateAppellation = dbAccess.getResultString("typeofdateappellation");
			colorSetting.add(typeOfDateAppellation);
			colorSetting.add(dbAccess.getResultInt("colorrgb"));
			if(doTranslate)
				colorSetting.add(bundleDateDialog.getString(typeOfDateAppellation));
			schedulerColorSettingsList.add(colorSetting);
		}
		
		// Sorting happens only when translated, because SchedulerSettingsComparator reads index 2,
		// which exists only in that case.
		if(doTranslate)
			Collections.sort(schedulerColorSettingsList, new SchedulerSettingsComparator());
        
		dbAccess.disconnect();
		
		return schedulerColorSettingsList;
	}
	
	/**
	 * Upsert for one user and type: an existing row only gets its color changed, otherwise a new
	 * row is inserted.
	 */
	public static void saveColorSetting(String typeOfDateAppellation, Color color, int userId){
		DBAccess dbAccess = Main.getDBAccess().copy();
		DBQueryConstructor dbqc = new DBQueryConstructor();
		
		dbAccess.setSqlStmt("SELECT userid FROM date_colorsettings WHERE userId = " + userId + " AND typeofdateappellation LIKE " + dbqc.generateDBString(typeOfDateAppellation));
		dbAccess.execSql();
		// No row for this user and key means an insert, otherwise an update restricted by the same
		// user and key condition as the lookup.
		if (!dbAccess.cursorNext()) {
			dbqc.prepareInsertQueryWithoutId("date_colorsettings");
			dbqc.addInsertValue("userId", userId);
			dbqc.addInsertValue("typeofdateappellation", typeOfDateAppellation);
			// getRGB stores the color as one packed int, which the color list later returns
			// unchanged.
			dbqc.addInsertValue("colorrgb", color.getRGB());
			dbqc.endInsert();
		} else {
			dbqc.prepareUpdateQuery("date_colorsettings");
			dbqc.addUpdateValue("colorrgb", color.getRGB());
			dbqc.endUpdate("userId = " + userId + " AND typeofdateappellation LIKE " + dbqc.generateDBString(typeOfDateAppellation) + ";");
		}
		dbAccess.execSql(dbqc);
		dbAccess.disconnect();
		
	}
	
	/**
	 * For each key that has no row for the user, saveColorSetting inserts the same fixed default
	 * color; rows that already exist are not touched.
	 */
	public static void checkDefaultColorSettings(int userId){
		LinkedList typeOfDateAppellationList = getTypeOfDateAppellationList();

		Iterator typeOfDateAppellationListIterator = typeOfDateAppellationList.iterator();
		DBAccess dbAccess = Main.getDBAccess().copy();
		DBQueryConstructor dbqc = new DBQueryConstructor();
        
		while(typeOfDateAppellationListIterator.hasNext()){
			String typeOfDateAppellation = (String)typeOfDateAppellationListIterator.next();
			dbAccess.setSqlStmt("SELECT userid FROM date_colorsettings WHERE userId = " + userId + " AND typeofdateappellation LIKE " + dbqc.generateDBString(typeOfDateAppellation));
			dbAccess.execSql();
			if (!dbAccess.cursorNext()) {
				// saveColorSetting repeats the lookup on its own connection copy and, finding
				// nothing, takes the insert branch.
				SchedulerFunctions.saveColorSetting(typeOfDateAppellation, new Color(-1446409), userId);
			}

		}
		
		dbAccess.disconnect();
	}
	
	/**
	 * The 15 type keys that get default colors; a fresh list is built on every call, so callers
	 * may modify it.
	 */
	public static LinkedList getTypeOfDateAppellationList(){
		LinkedList typeOfDateAppellationList = new LinkedList();
		
		typeOfDateAppellationList.add(Appointment.birthdayType);
		typeOfDateAppellationList.add(Appointment.businessType);
		typeOfDateAppellationList.add(Appointment.callOnCustomersType);
		typeOfDateAppellationList.add(Appointment.clubAnniversaryType);
		typeOfDateAppellationList.add(Appointment.companyAnniversaryType);
		typeOfDateAppellationList.add(Appointment.dayOfDeathType);
		typeOfDateAppellationList.add(Appointment.doctorType);
		typeOfDateAppellationList.add(Appointment.exhibitionType);
		typeOfDateAppellationList.add(Appointment.holidayType);
		typeOfDateAppellationList.add(Appointment.meetingType);
		typeOfDateAppellationList.add(Appointment.noteType);
		typeOfDateAppellationList.add(Appointment.presentationType);
		typeOfDateAppellationList.add(Appointment.privateType);
		typeOfDateAppellationList.add(Appointment.projectType);
		typeOfDateAppellationList.add(Appointment.telephoneType);
		
		return new LinkedList(typeOfDateAppellationList);
	}
}
