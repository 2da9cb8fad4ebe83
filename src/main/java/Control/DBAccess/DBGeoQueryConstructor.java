package Control.DBAccess;

import Control.Main;

/**QueryConstructor class for Geocommands
 *Overrides functions of DBQueryConstructor so that their lookups run through
 *its own DBAccess object.
 */
 public class DBGeoQueryConstructor extends DBQueryConstructor{
	private DBAccess dbAccess = Main.getDBAccess();

	public DBGeoQueryConstructor(){ }
	
	public DBGeoQueryConstructor(DBAccess dbAccess){
		this.dbAccess = dbAccess;
	}

	/**
	 * Prepares an insert query and adds the first free id of the table
	 * @param tableName name of the table
	 */
	@Override
	public int prepareInsertQuery(String tableName){
		resultType = false;
		values = "";
		columns = "";
		query = "INSERT INTO " + tableName + " (";
		
		dbAccess.setSqlStmt("SELECT id FROM " + tableName);
		dbAccess.execSql();
		if (dbAccess.getResultSet() != null){
			id = getFirstFreeId(tableName);
			
			addInsertValue("id", id);
		}//if
		
		return id;
	}//prepareInsertQuery
	/**
	 * This function returns the first free id from a database table
	 * @param tableName name of the table, that will be checked
	 * @return free id
	 */
	@Override
	public int getFirstFreeId (String tableName){
		int countId = 0;
		int id = -1;
		
		dbAccess.setSqlStmt("SELECT id FROM " + tableName + " ORDER BY id;");
		countId = dbAccess.getResultCount();
		dbAccess.execSql();
		dbAccess.cursorNext();
		if (countId>0) {
		int[]idList=new int[countId];
		
		for (int i = 0; i < countId; i++){
			idList[i]=dbAccess.getResultInt(1);
			if (!dbAccess.cursorNext()){
				break;
			}//if
			
	
		}//for
			for (int j = 0; j < idList[countId-1]; j++){
				if (idList[j]> j+1){
					id = j+1;
					break;
				}//if
			}//for
		}
		if (id==-1){
			id = countId+1;
		}//if
		return id;
	}
	
	

	/**
	 * Checks if an entity is already in the database table or not
	 * If it is not in the database, we use the Query to insert it into the db
	 * If it is in the db, we use the Query to update the entity.
	 * @param tableName name of the table, that will be updated or inserted
	 * @param id id of the POOR entity
	 */
	@Override
	public void prepareQueryForPoorEntity(String tableName, int id){
		dbAccess.setSqlStmt("SELECT * FROM " + tableName + " WHERE id = " + id);
		dbAccess.execSql();
	
		if (!dbAccess.cursorNext()){
			isNew = true;
			prepareInsertQueryWithoutId(tableName);

			addInsertValue("id", id);
		}else{
			this.id = id;
			isNew = false;
			prepareUpdateQuery(tableName);
		}//if
	}//prepareQueryForPoorEntity
}//DBGeoQueryConstructor
