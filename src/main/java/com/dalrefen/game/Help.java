/*
 * Shows the game's help text: it loads the help layout and fills its product_label TextView with
 * left-aligned rules covering the goal, dice movement, snakes and ladders.
 */
package com.dalrefen.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class Help extends Activity 
{
    /** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		TextView helpText = (TextView)findViewById(R.id.product_label);
		// The gravity is set to left alignment so the long multi-line rules read as paragraphs,
		// whatever alignment the layout's label uses by default.
		helpText.setGravity(Gravity.LEFT);
		
		helpText.setText("Goal of the Game -\n\n" +
		 "Goal of the game is to be the first player to reach the last square by moving across the board from square one to square hundred. Player will walk the board from bottom to top, moving right to left and vice versa.\n\n" +
		 "How To Play -\n\n" +
		 "Roll the dice. " +
		 "Player moves forward the number on the dice\n" +
		 "Snake: If a player lands on the snake's head, player get bitten and slides down to snake's tail\n" +
		 "Ladder: If a player lands at the bottom of the ladder he climbs to the top of the ladder");
    }
	
}
