/*
 * Empty base type for every item a MasterList stores.
 */
package A.Model;


public class Master
{
	



}
