/*
 * Serves as the game's Android entry activity: it gives the framework a LoadingScreen as the first
 * screen and opens a non-cancelable exit dialog on each back press. The static m_bExitApp flag
 * decides whether "Yes" sends the app to the background or returns to GameSettingsScreen.
 */
package com.dalrefen.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.apptracker.android.track.AppTracker;
import com.dalrefen.framework.Game;
import com.dalrefen.framework.Screen;
import com.dalrefen.framework.impl.AndroidGame;

public class DalreFenGame extends AndroidGame {
	static Game game;
	public static boolean backPressed = false, m_bExitApp = false;
	@Override
	public Screen getStartScreen() {
		// Keeps this activity in a static field so that the dialog listeners and other classes can
		// reach the running game.
		game = this;
        return new LoadingScreen(this);
    }
	
	private void ShowBackPressedAlert()
	{
		AppTracker.loadModule((Context)game, "inapp");
		backPressed = false;
		AlertDialog ad = new AlertDialog.Builder(this)
		.setMessage("Are you sure you wish to exit?")
		.setIcon(R.drawable.ic_launcher)
		.setTitle("Snakes And Ladders Exit")
		.setPositiveButton("No",
				new DialogInterface.OnClickListener(){
					  @Override
					  public void onClick(DialogInterface dialog, int which) {
						  switch(which){
						  case AlertDialog.BUTTON_POSITIVE:
							  if(Settings.soundEnabled)
									Assets.click.play(1);
						  }
					  }
					  })
		 .setNegativeButton("Yes",
				 new DialogInterface.OnClickListener(){
					 @Override
					 public void onClick(DialogInterface dialog, int which) {
						 	switch(which){
						 	case AlertDialog.BUTTON_NEGATIVE:
						 		if(Assets.footstep.isPlaying())
								Assets.footstep.stop();
							if(Assets.rolldice.isPlaying())
								Assets.rolldice.stop();
						 		if(Settings.soundEnabled)
								Assets.click.play(1);	
						 		// Playing sounds are stopped first so that they do not keep
						 		// playing after the app goes to the background or the screen
						 		// changes.
						 		if(m_bExitApp) {
							 		moveGameToBack();
						 		} else {
							 		setScreen(new GameSettingsScreen(game));
						 		}
						 	break;
						 		
					 }
				 }
				 })
				 .setCancelable(false)
				 .create();
		ad.show();		
	}

	@Override
    public void onBackPressed() {
		backPressed = true;
		ShowBackPressedAlert();
		// The dialog is shown first. If the following call returns false, the default activity
		// back handling also runs.
		if (!cb.onBackPressed())
	    {
	        super.onBackPressed();
	    }
    }
	
}
