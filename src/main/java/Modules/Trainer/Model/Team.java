/*
 * Groups a club name, team name, crest image and a list of Player objects for one team.
 */
package Modules.Trainer.Model;

import java.awt.Image;
import java.util.ArrayList;

	public class Team 
	{
		
		private String clubname;
		private String teamname;
		private Image clubwappen;
		private ArrayList<Player> spieler;
		
	
		public void loadTeam()
		{
		// 	noch nicht implementiert
		}
		
	}
