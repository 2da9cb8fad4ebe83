/*
 * Keeps a named bank account pool: an appellation paired with a BankAccount whose id is stored as
 * baid in the MD_BANKACCOUNT table. Saving writes the bank account first and then this row, so the
 * row refers to the account just stored. The static lookups rebuild the object by id or by
 * appellation and load the linked account through BankAccount.getBankAccountById. The lookups and
 * getAppellationList each use a copied connection that they disconnect, while saving goes through
 * the shared connection held in the dbAccess field.
 */
package Modules.Management.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Model.BankAccount;

import java.util.Vector;

/**
 * The internal bankaccount for the HR.
 */
public class MDBankAccount {
	private static final String tableName = "MD_BANKACCOUNT ";
	
	private int id = -1;
	
	/** the name of the bankaccount pool  */
	private String appellation = "";
	
	/** the internal bankaccount */
	private BankAccount bankAccount = new BankAccount();
	
	/** local reference to the databaseaccess */
	private DBAccess dbAccess = Main.getDBAccess();

	public MDBankAccount() {
	}

	public void saveMDBankAccount() {
		DBQueryConstructor dbqc = new DBQueryConstructor();

		// For an existing row, the stored baid is loaded into bankAccount first, so
		// saveBankAccount writes to the linked account instead of relying on the id the in-memory
		// account holds.
		if (id != -1) {
			dbAccess.setSqlStmt("SELECT baid from " +
									MDBankAccount.getTableName() +
									" WHERE id = " + id);
			dbAccess.execSql();
			
			if (dbAccess.cursorNext())
				bankAccount.setId(dbAccess.getResultInt("baid"));
		}

		// Must run before the row is built, because the baid written below is the id the bank
		// account has after this save.
		bankAccount.saveBankAccount();

        dbqc.prepareQuery(getTableName(), id);
        dbqc.addValue("appellation", appellation);
        dbqc.addValue("baid", bankAccount.getId());
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        // Copies the id reported by the query constructor back into this object, so a later save
        // targets the same row.
        id = dbqc.getId();
    }

	public static Vector getAppellationList() {
		DBAccess dbAccess = Main.getDBAccess().copy();
		Vector appellationList = new Vector();
		
		// Reads every appellation sorted alphabetically; an empty table yields an empty Vector.
		dbAccess.setSqlStmt("SELECT appellation FROM md_bankaccount ORDER BY appellation;");
		
		dbAccess.execSql();
		
		while(dbAccess.cursorNext())
			appellationList.add(dbAccess.getResultString("appellation"));
		
		dbAccess.disconnect();
		return appellationList;
	}

	public static MDBankAccount getMDBankAccountById(int id) {
		MDBankAccount mdBankAccount;
		DBAccess dbAccess = Main.getDBAccess().copy();

		String query =	"SELECT * FROM " + MDBankAccount.getTableName() +
							" WHERE id=" + id;
		dbAccess.setSqlStmt(query);
		dbAccess.execSql();

		// Returns null when no row has this id; the connection is disconnected on both paths.
		if(dbAccess.cursorNext()) {

			mdBankAccount = new MDBankAccount();

			mdBankAccount.id = dbAccess.getResultInt("id");
			mdBankAccount.appellation = dbAccess.getResultString("appellation");
			
			int baid = dbAccess.getResultInt("baid");
			mdBankAccount.bankAccount = BankAccount.getBankAccountById(baid);

			dbAccess.disconnect();
			return mdBankAccount;
		} else {
			dbAccess.disconnect();
			return null;
		}
	}

	public static MDBankAccount getMDBankAccountByAppellation(String appellation) {
		// A null appellation returns null without touching the database.
		if (appellation != null) {
			MDBankAccount mdBankAccount;
			DBAccess dbAccess = Main.getDBAccess().copy();
			DBQueryConstructor dbqc = new DBQueryConstructor();
	
			// The result is appended without surrounding quotes, so generateDBString is relied on
			// to turn the value into a complete SQL string literal.
			appellation = dbqc.generateDBString(appellation);
			
			String query =	"SELECT * FROM " + MDBankAccount.getTableName() +
								" WHERE appellation = " + appellation + ";";
			dbAccess.setSqlStmt(query);
			dbAccess.execSql();
	
			if(dbAccess.cursorNext()) {
	
				mdBankAccount = new MDBankAccount();
	
				mdBankAccount.id = dbAccess.getResultInt("id");
				mdBankAccount.appellation = dbAccess.getResultString("appellation");
				
				int baid = dbAccess.getResultInt("baid");
				mdBankAccount.bankAccount = BankAccount.getBankAccountById(baid);
	
				dbAccess.disconnect();
				return mdBankAccount;
			} else {
				dbAccess.disconnect();
			}
		}
		return null;
	}
	
	public static String getTableName() {
		return tableName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAppellation() {
		return appellation;
	}

	public void setAppellation(String appellation) {
		this.appellation = appellation;
	}

	public BankAccount getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(BankAccount bankAccount) {
		this.bankAccount = bankAccount;
	}

}
