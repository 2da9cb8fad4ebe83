package Tools.JavaExtensions.Control;

import java.util.Hashtable;

/**
 * Builds an IBAN from country code, bank code and account number using the mod 97 check.
 */
public class IbanCalculator {

	/**
	 * Calculates the the IBAN number of accounts with given bank code and
	 * account number. Accepts 2-digit country code.
	 * 
	 * @param countryCode
	 * @param bankCodeNumber
	 * @param accountNumber
	 * @return IBAN number
	 */
	public static String calculateIban(String countryCode,
			String bankCodeNumber, String accountNumber) {
		
		Hashtable characterConversionTable = new Hashtable();
		String iban = new String();
		String tmp = new String();
		int checkDigit = 0;

		String[] character = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
				"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
				"V", "W", "X", "Y", "Z" };

		// Maps A=10 through Z=35. Only uppercase letters are converted, and any other non-digit
		// makes parseInt throw.
		for (int i = 0; i < 26; i++) {
			characterConversionTable.put(character[i], "" + (i + 10));
		}

		// if the accountNumber is less than 10 characters long, fill the empty
		// space with zeros
		int lengthOfAccountNumber = accountNumber.length();
		// Pads to 10 digits. Longer numbers stay unchanged, for example "532013000" becomes
		// "0532013000".
		for (int i = 0; i < 10 - lengthOfAccountNumber; i++) {
			accountNumber = "0" + accountNumber;
		}

		// Country code and "00" placeholder check digits follow the bank and account part.
		iban = bankCodeNumber + accountNumber + countryCode + "00";

		// the special calculation rules do not allow to calculate the the whole
		// IBAN number at once
		// so we have to separate the first nine digits from the rest
		int lengthOfIban = iban.length();
		String tmpIban = new String();
		for (int i = 0; i < lengthOfIban; i++) {

			tmp = String.valueOf(iban.charAt(i));
			tmp = (String) characterConversionTable.get(tmp);
			if (tmp == null)
				tmpIban += String.valueOf(iban.charAt(i));
			else
				tmpIban += tmp;
		}

		tmp = tmpIban.substring(0, 9);
		// Nine digits always fit in an int. Fewer than nine characters throws
		// StringIndexOutOfBoundsException.
		checkDigit = Integer.parseInt(tmp) % 97;

		// now we calculate nines until we add up the whole tmpIban
		// (the single parts are left-padded with checkDigit)
		int lengthOfTmpIban = tmpIban.length();
		int countCalculatedDigits = 9;
		int lengthOfCheckDigit;
		while (countCalculatedDigits < lengthOfTmpIban) {
			tmp = "" + checkDigit;
			lengthOfCheckDigit = tmp.length();
			int lastIndex;
			if (countCalculatedDigits + (9 - lengthOfCheckDigit) > lengthOfTmpIban) {
				lastIndex = lengthOfTmpIban;
			} else {
				lastIndex = countCalculatedDigits + (9 - lengthOfCheckDigit);
			}
			// The remainder is prepended so each chunk stays at nine digits or fewer. For example,
			// 42 and "1234567" give "421234567".
			tmp = checkDigit + tmpIban.substring(countCalculatedDigits,
					lastIndex);
			checkDigit = Integer.parseInt(tmp) % 97;
			countCalculatedDigits += 9 - lengthOfCheckDigit;
		}

		// For example, DE, 37040044 and 532013000 give check digits 89.
		checkDigit = 98 - checkDigit;
		// the check digits always have two places
		String checkDigits = (checkDigit < 10 ? "0" : "") + checkDigit;
		return iban = countryCode + checkDigits + bankCodeNumber + accountNumber;
	}

}
