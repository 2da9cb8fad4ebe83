/*
 * Plain holder pairing a numeric id with its bezeichnung text.
 */
package Modules.Management;

public class Combo {
	public int id;
	public String bezeichnung;
}
