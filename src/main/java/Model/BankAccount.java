/*
 * Holds one bank account row and moves it between the database and memory. saveBankAccount deletes
 * the stored row and resets id to -1 when bank code, account number, BIC and IBAN are all empty.
 * Otherwise it writes the fields through DBQueryConstructor using the current id and keeps the id
 * that the constructor reports. getBankAccountById loads a row into a new instance. Both methods
 * use a copy of Main's DBAccess and disconnect it.
 */
package Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

public class BankAccount {

	/**
	 * The trailing space is harmless inside concatenated statements; the delete in saveBankAccount
	 * spells the table name in its own literal, so renaming the table means changing both places.
	 */
	private static final String tableName = "BANKACCOUNT ";

	private int id = -1;
	private String bank = new String();
	private String accountNumber = new String();
	private String bankCodeNumber = new String();
	private String bic = new String();
	private String iban = new String();

	public BankAccount() {}

	public void saveBankAccount() {
		final DBAccess dbAccess = Main.getDBAccess().copy();

		// The bank name is not part of this test, so an account with only a bank name is deleted
		// rather than stored.
		if (bankCodeNumber.equals("") && accountNumber.equals("") && bic.equals("") && iban.equals("")) {
			if (id != -1) {
				dbAccess.setSqlStmt("DELETE FROM bankAccount WHERE id = " + id);
				dbAccess.execSql();
			}
			id = -1;
			dbAccess.disconnect();
			return;
		}

		DBQueryConstructor dbqc = new DBQueryConstructor();
		dbqc.prepareQuery(tableName, id);
		dbqc.addValue("bank", bank);
		dbqc.addValue("accountNumber", accountNumber);
		dbqc.addValue("bankCodeNumber", bankCodeNumber);
		dbqc.addValue("bic", bic);
		dbqc.addValue("iban", iban);
		dbqc.endQuery();
		dbAccess.execSql(dbqc);
		// Keeping the reported id lets the next save reuse the same row.
		id = dbqc.getId();

		dbAccess.disconnect();

	}

	/**
	 * Unlike the other loaders, this one has no id guard and queries any id; with no matching row
	 * the result has id -1 and empty fields.
	 */
	public static BankAccount getBankAccountById(final int id) {
		final BankAccount bankAccount = new BankAccount();
		final DBAccess dbAccess = Main.getDBAccess().copy();

		final String query = "SELECT * FROM " + tableName + " WHERE id=" + id;
		dbAccess.setSqlStmt(query);
		dbAccess.execSql();

		if (dbAccess.cursorNext()) {
			bankAccount.id = dbAccess.getResultInt("id");
			bankAccount.bank = dbAccess.getResultString("bank");
			bankAccount.accountNumber = dbAccess.getResultString("accountNumber");
			bankAccount.bankCodeNumber = dbAccess.getResultString("bankCodeNumber");
			bankAccount.iban = dbAccess.getResultString("iban");
			bankAccount.bic = dbAccess.getResultString("bic");
			// Both the found path and the not-found path disconnect before returning.
			dbAccess.disconnect();
			return bankAccount;
		}
		dbAccess.disconnect();
		return bankAccount;
	}

	public static String getTableName() {
		return tableName;
	}

	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(final String bank) {
		this.bank = bank;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(final String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBankCodeNumber() {
		return bankCodeNumber;
	}

	public void setBankCodeNumber(final String bankCodeNumber) {
		this.bankCodeNumber = bankCodeNumber;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(final String bic) {
		this.bic = bic;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(final String iban) {
		this.iban = iban;
	}

}
