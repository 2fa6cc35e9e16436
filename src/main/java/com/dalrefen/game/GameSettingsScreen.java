/*
 * Lets the user choose a character skin and a player slot, set each of the four players to human,
 * computer or none, and buy locked skins through in-app billing. update() turns touch-up events
 * into changes of the shared static selection state (curSel, curPlayer, player1–player4,
 * Player1–Player4), and present() redraws that state every frame. Skins at indices 10–25 must be
 * confirmed as bought: the confirm button checks the purchase map, may show a purchase dialog, and
 * a successful purchase callback then applies the skin. The static fields outlive the screen, so
 * other screens can read the chosen players and images.
 */
package com.dalrefen.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.dalrefen.framework.Game;
import com.dalrefen.framework.Graphics;
import com.dalrefen.framework.Input;
import com.dalrefen.framework.Pixmap;
import com.dalrefen.framework.Screen;
import com.dalrefen.framework.impl.AndroidGame;
import com.dalrefen.util.IabHelper;
import com.dalrefen.util.IabResult;
import com.dalrefen.util.Purchase;

import java.util.List;

public class GameSettingsScreen extends Screen {
	/**
	 * Slot roles. player1 is always set to PLAYER1 here, and only player2–player4 are cycled by
	 * taps.
	 */
	public static PLAYER player1, player2, player3, player4;
	/**
	 * Index into playerPixmap, always kept in 0–25. Indices 10 and above are skins that must be
	 * bought.
	 */
	public static int curSel = 0;
	/**
	 * Slot being edited, kept in 1–4, so strPlayer[curPlayer] always reads "Player 1" to "Player
	 * 4".
	 */
	public static int curPlayer;
	enum PLAYER 
	{
		NONE, PLAYER1, PLAYER2, PLAYER3, PLAYER4, COMPUTER
	};
	
	/**
	 * Skin chosen for each slot. A new screen resets all four to Assets.arjun unless saveState is
	 * set.
	 */
	public static Pixmap Player1, Player2, Player3, Player4;
	
	/**
	 * Labels indexed by PLAYER.ordinal() order: NONE is 0 and COMPUTER is 5.
	 */
	public static String[] strPlayer = { "None", "Player 1",
		"Player 2", "Player 3", "Player 4", "Computer"};
	
	/**
	 * Exactly 26 skins, indexed by curSel. Entries 10 (redfairy) through 25 (wallace) match, in
	 * order, the SKU strings in PurchaseItem and CheckIfPlayerPurchased.
	 */
	Pixmap[] playerPixmap =
	{
			Assets.arjun, Assets.coolcap, Assets.captainamerica,
			Assets.reddress, Assets.ponytail, Assets.cutegirl,
			Assets.angela, Assets.purpleshirt, Assets.sam, Assets.sean,
			Assets.redfairy, Assets.brett, Assets.captainfalcon,
			Assets.charp, Assets.christine, Assets.justina, Assets.levar,
			Assets.light, Assets.liz, Assets.luffy, Assets.moe, Assets.ricky,
			Assets.scott, Assets.sierra, Assets.tommy, Assets.wallace
	};
	
	/**
	 * When true, the next constructor keeps the previous static selections and then clears the
	 * flag. It is set just before the board-selection activity starts.
	 */
	static boolean saveState = false;
	/**
	 * Billing callback. A failure only logs the result and sets m_bErrorInPurchasing. A success
	 * records a known SKU as bought, then applies playerPixmap[curSel] to the current slot and
	 * asks AndroidGame to re-query owned items.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() 
			{
		public void onIabPurchaseFinished(IabResult result, 
					Purchase purchase) 
		{
			if (result.isFailure()) {
				Log.d("SnakesAndLadder_InAppPurchase" , "Error purchasing: " + result);
				m_bErrorInPurchasing = true;
				return;
			}      
			else if (purchase.getSku().equals("redfairy")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("redfairy",true);
			}
			else if (purchase.getSku().equals("brett")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("brett",true);
			}
			else if (purchase.getSku().equals("captainfalcon")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("captainfalcon",true);
			}
			else if (purchase.getSku().equals("charp")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("charp",true);
			}
			else if (purchase.getSku().equals("christine")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("christine",true);
			}
			else if (purchase.getSku().equals("justina")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("justina",true);
			}
			else if (purchase.getSku().equals("levar")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("levar",true);
			}
			else if (purchase.getSku().equals("light")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("light",true);
			}
			else if (purchase.getSku().equals("liz")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("liz",true);
			}
			else if (purchase.getSku().equals("luffy")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("luffy",true);
			}
			else if (purchase.getSku().equals("moe")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("moe",true);
			}
			else if (purchase.getSku().equals("ricky")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("ricky",true);
			}
			else if (purchase.getSku().equals("scott")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("scott",true);
			}
			else if (purchase.getSku().equals("sierra")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("sierra",true);
			}
			else if (purchase.getSku().equals("tommy")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("tommy",true);
			}
			else if (purchase.getSku().equals("wallace")) 
			{
				AndroidGame.m_MapPurchasedPlayers.put("wallace",true);
			}
			// Runs for any successful result, using the curSel and curPlayer values at callback
			// time, not the values when the purchase began.
			SetPlayerImage();
			AndroidGame.QueryPurchasedItems();
		}
	};
	
	/**
	 * Returns true only when the map is non-empty and the entry for the skin at curSel is true.
	 * Indices below 10 fall to default and return false, so the caller only asks for curSel > 9.
	 */
	boolean CheckIfPlayerPurchased()
	{
		boolean bRet = false;
		if(AndroidGame.m_MapPurchasedPlayers.isEmpty())
		{
			 bRet =  false;
		}
		else
		{
			switch (curSel)
			{
			 case 10:
				if(AndroidGame.m_MapPurchasedPlayers.get("redfairy"))
				{
					 bRet = true;
				}
				break;
			 case 11:
					if(AndroidGame.m_MapPurchasedPlayers.get("brett"))
					{
						bRet = true;
					}
					break;
			 case 12:
					if(AndroidGame.m_MapPurchasedPlayers.get("captainfalcon"))
					{
						bRet = true;
					}
					break;
			 case 13:
					if(AndroidGame.m_MapPurchasedPlayers.get("charp"))
					{
						bRet = true;
					}
					break;
			 case 14:
					if(AndroidGame.m_MapPurchasedPlayers.get("christine"))
					{
						bRet = true;
					}
					break;
			 case 15:
					if(AndroidGame.m_MapPurchasedPlayers.get("justina"))
					{
						bRet = true;
					}
					break;
			 case 16:
					if(AndroidGame.m_MapPurchasedPlayers.get("levar"))
					{
						bRet = true;
					}
					break;
			 case 17:
					if(AndroidGame.m_MapPurchasedPlayers.get("light"))
					{
						bRet = true;
					}
					break;
			 case 18:
					if(AndroidGame.m_MapPurchasedPlayers.get("liz"))
					{
						bRet = true;
					}
					break;
			 case 19:
					if(AndroidGame.m_MapPurchasedPlayers.get("luffy"))
					{
						bRet = true;
					}
					break;
			 case 20:
					if(AndroidGame.m_MapPurchasedPlayers.get("moe"))
					{
						bRet = true;
					}
					break;
			 case 21:
					if(AndroidGame.m_MapPurchasedPlayers.get("ricky"))
					{
						bRet = true;
					}
					break;
			 case 22:
					if(AndroidGame.m_MapPurchasedPlayers.get("scott"))
					{
						bRet = true;
					}
					break;
			 case 23:
					if(AndroidGame.m_MapPurchasedPlayers.get("sierra"))
					{
						bRet = true;
					}
					break;
			 case 24:
					if(AndroidGame.m_MapPurchasedPlayers.get("tommy"))
					{
						bRet = true;
					}
					break;
			 case 25:
					if(AndroidGame.m_MapPurchasedPlayers.get("wallace"))
					{
						bRet = true;
					}
					break;
					
			 default:
				
				 break;
			}
		}
		
		return bRet;
	}
	
	/**
	 * The dialog is posted to the Android UI thread because views and dialogs must be built there.
	 * The positive button is labelled "No" and only plays a click. The negative button is labelled
	 * "Yes" and starts PurchaseItem, with any exception caught and printed.
	 */
	void DisplayPurchaseAlert()
	{
		((Activity) game).runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog ad = new AlertDialog.Builder((Context)game)
				.setMessage("Please purchase this item")
				.setIcon(R.drawable.ic_launcher)
				.setTitle("Snakes and Ladders")
				.setPositiveButton("No", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						switch(which){
						case DialogInterface.BUTTON_POSITIVE:
							if(Settings.soundEnabled)
								Assets.click.play(1);
							
							
							break;
						}
					}
				})
				.setNegativeButton("Yes", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						switch(which){
						case DialogInterface.BUTTON_NEGATIVE:
							if(Settings.soundEnabled)
								Assets.click.play(1);
							try
							{
								PurchaseItem();
							}
							catch (Exception e) 
							{
								e.printStackTrace();
							}
							break;
						}
					}
				}).setCancelable(false).create();
				ad.show();
			}
		});
	}

	/**
	 * Maps curSel 10–25 to its SKU string and starts the billing flow with request code 10001 and
	 * an empty payload. Any other index leaves the SKU null, so nothing is launched.
	 */
	void PurchaseItem()
	{
		String strPlayerSKU = null;
		switch (curSel)
		{
		 case 10:
			 strPlayerSKU = "redfairy";
			break;
		 case 11:
			 strPlayerSKU = "brett";
			break;
		 case 12:
			 strPlayerSKU = "captainfalcon";
			break;
		 case 13:
			 strPlayerSKU = "charp";
			break;
		 case 14:
			 strPlayerSKU = "christine";
			break;
		 case 15:
			 strPlayerSKU = "justina";
			break;
		 case 16:
			 strPlayerSKU = "levar";
			break;
		 case 17:
			 strPlayerSKU = "light";
			break;
		 case 18:
			 strPlayerSKU = "liz";
			break;
		 case 19:
			 strPlayerSKU = "luffy";
			break;
		 case 20:
			 strPlayerSKU = "moe";
			break;
		 case 21:
			 strPlayerSKU = "ricky";
			break;
		 case 22:
			 strPlayerSKU = "scott";
			break;
		 case 23:
			 strPlayerSKU = "sierra";
			break;
		 case 24:
			 strPlayerSKU = "tommy";
			break;
		 case 25:
			 strPlayerSKU = "wallace";
			break;
			
		 default:
			
			 break;
		}
		if(strPlayerSKU != null)
		{
			AndroidGame.mHelper.launchPurchaseFlow((Activity) game,
					strPlayerSKU , 10001, mPurchaseFinishedListener, "");
		}
	}
	
	
	Graphics graphics;
	/**
	 * Reuses the static selection unless saveState is false. In that case it resets to editing
	 * slot 1 with skin 0, player1 as human, the other three slots set to NONE, and every slot
	 * image set to Assets.arjun.
	 */
	public GameSettingsScreen(Game game) {
		super(game);
		graphics = game.getGraphics();
		
		
		if(!saveState)
		{
			curPlayer = 1;
			curSel = 0;
			player1 = PLAYER.PLAYER1;
			player2 = player3 = player4 = PLAYER.NONE;
			
			Player1 = Player2 = Player3 = Player4 = Assets.arjun;
		}
		else
		{
			saveState = false;
		}
		
		m_bErrorInPurchasing = false;
		DalreFenGame.m_bExitApp = true;
		
	}

	/**
	 * Help dialog for this screen, posted to the UI thread. Its "Ok" button sets
	 * HighScoresScreen.resetScores, and any exception during building is printed.
	 */
	public void ShowSmallHelpAlert() 
	{
		((Activity) game).runOnUiThread(new Runnable() {
			public void run() {
				try{
					AlertDialog ad = new AlertDialog.Builder((Context)game)
					.setMessage("CONFIRM - After selecting player skin(image) and player name using left and right arrow keys click CONFIRM button to set player image for the selected player\n\n" +
					"PLAYER Button - Select player to play on board. Maximum of 4 players (3 can be computer players)\n" +
					"Player 1 will always be Human player. If a player skin is set but the corresponding player is NONE then the player will not play")
					.setIcon(R.drawable.ic_launcher)
					.setTitle("Game Settings Help")
					.setNegativeButton("Ok", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which) {
							switch(which){

							case DialogInterface.BUTTON_NEGATIVE:
								if(Settings.soundEnabled)
									Assets.click.play(1);
								HighScoresScreen.resetScores = true;
								break;

							}
						}
					}).setCancelable(false).create();
					ad.show();
				}catch(Exception e){	e.printStackTrace();}
			}
		});
	}
	
	/**
	 * Copies the skin at curSel into the image field of slot curPlayer, then starts the "set"
	 * banner. For example, curPlayer 3 and curSel 12 store the captainfalcon pixmap in Player3.
	 */
	void SetPlayerImage()
	{
		switch (curPlayer) 
		{
		case 1:
			Player1 = playerPixmap[curSel];
			break;
		case 2:
			Player2 = playerPixmap[curSel];	
			break;
		case 3:
			Player3 = playerPixmap[curSel];
			break;
		case 4:
			Player4 = playerPixmap[curSel];
			break;
		}
		// present() draws the banner while this is positive and lowers it by one per call, so it
		// lasts 70 frames.
		confirmMsgTime = 70;
	}
	
	@Override
	public void update(float deltatime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// only touch-up events are handled
			if (event.type != Input.TouchEvent.TOUCH_UP)
				continue;
			
			// While the help overlay flag is set, any tap only clears it.
			if (settingsHelp) 
			{
				if (Settings.soundEnabled)
					Assets.click.play(1);
				settingsHelp = false;
			} 
			else
			{
				// While the back-exit prompt is active, only its two buttons respond: the left one
				// moves the app to the background and the right one dismisses the prompt. Any tap
				// then ends processing for this frame.
				if (DalreFenGame.backPressed)
				{
					if (game.inbounds(event, 64, 254, 96, 34))
					{
						if (Settings.soundEnabled)
							Assets.click.play(1);
						game.moveGameToBack();
					}
					if (game.inbounds(event, 160, 254, 96, 34)) 
					{
						if (Settings.soundEnabled)
							Assets.click.play(1);
						DalreFenGame.backPressed = false;
					}
					return;
				}
				
				// Tested before the other hit boxes, so this region wins over any that overlap it.
				if (game.inbounds(event, 235, 418, 78, 50)) 
				{
					game.setScreen(new GameScreen(game));
					if (Settings.soundEnabled)
						Assets.click.play(1);
					return;
				}
				
				// Player 1's button only plays a click, because that slot stays human.
				if (game.inbounds(event, 40, 250, 120, 50)) 
				{
					if (Settings.soundEnabled)
						Assets.click.play(1);
					return;
				}
				else if (game.inbounds(event, 161, 250, 120, 50)) {
					if (Settings.soundEnabled)
						Assets.click.play(1);
					// Each of slots 2–4 cycles NONE → PLAYERn → COMPUTER → NONE. Values outside
					// that cycle are left unchanged.
					switch(player2)
					{
					case NONE:
						player2 = PLAYER.PLAYER2;
					return;
					case PLAYER2:
						player2 = PLAYER.COMPUTER;
						return;
					case COMPUTER:
						player2 = PLAYER.NONE;
						return;
					default:
						return;
					}
				}
				else if (game.inbounds(event, 40, 300, 120, 50)) {
					if (Settings.soundEnabled)
						Assets.click.play(1);
					
					switch(player3)
					{
					case NONE:
						player3 = PLAYER.PLAYER3;
					return;
					case PLAYER3:
						player3 = PLAYER.COMPUTER;
						return;
					case COMPUTER:
						player3 = PLAYER.NONE;
						return;
					default:
						return;
					}
				} else if (game.inbounds(event, 161, 300, 120, 50)) {
					if (Settings.soundEnabled)
						Assets.click.play(1);
					
					switch(player4)
					{
					case NONE:
						player4 = PLAYER.PLAYER4;
					return;
					case PLAYER4:
						player4 = PLAYER.COMPUTER;
						return;
					case COMPUTER:
						player4 = PLAYER.NONE;
						return;
					default:
						return;
					}
				}
				else if (game.inbounds(event, 186, 100, 32, 48))
				{
					if (Settings.soundEnabled)
						Assets.next.play(1);
					curSel++;
					// Wraps both ways over the 26 skins: 25 + 1 becomes 0, and 0 − 1 becomes 25.
					if(curSel>25)
						curSel = 0;
					return;
				}
				else if (game.inbounds(event, 102, 100, 32, 48))
				{
					if (Settings.soundEnabled)
						Assets.next.play(1);
					
					curSel--;
					if(curSel < 0)
						curSel = 25;
					
					return;
				}
				else if (game.inbounds(event, 198, 150, 32, 48))
				{
					curPlayer ++;
					if (Settings.soundEnabled)
						Assets.next.play(1);
					// Wraps the slot over 1–4: 4 + 1 becomes 1.
					if(curPlayer > 4)
						curPlayer = 1;
					
					return;
				}
				else if (game.inbounds(event, 90, 150, 32, 48))
				{
					curPlayer --;
					if (Settings.soundEnabled)
						Assets.next.play(1);
					if(curPlayer < 1)
						curPlayer = 4;
					return;
				}
				else if (game.inbounds(event, 120, 206, 80, 24))
				{
					if (Settings.soundEnabled)
						Assets.click.play(1);
					
					// Skins 10–25 need a recorded purchase. Without one, the purchase dialog opens
					// and no image is set; on a successful purchase, the billing callback applies
					// the image instead.
					if(curSel > 9)
					{
						if(CheckIfPlayerPurchased() == false)
						{
							DisplayPurchaseAlert();
							return;
						}
					}
					
					SetPlayerImage();
					
					return;
					
				}
				else if (game.inbounds(event, 0, graphics.getHeight() - 50, 50,
						50)) {
					game.setScreen(new MainMenuScreen(game));
					if (Settings.soundEnabled)
						Assets.click.play(1);
					return;
				}
				else if (game.inbounds(event, 85, 370, 150,50))
				{
					// Set before the activity starts so that a later GameSettingsScreen keeps the
					// current choices instead of resetting them.
					saveState = true;
					((Context)game).startActivity(new Intent(((Context)game).getApplicationContext(), SelectBoard.class));
					if (Settings.soundEnabled)
						Assets.click.play(1);
					return;
				}
				else if (game.inbounds(event, 230, 200, 34,34))
				{
					if (Settings.soundEnabled)
						Assets.click.play(1);
					ShowSmallHelpAlert();
					return;
				}
			}
		}
	}
	/**
	 * Remaining frames for the "set" banner. SetPlayerImage sets it and present() counts it down.
	 */
	short confirmMsgTime;
	
	@Override
	public void present(float deltatime) 
	{
		// Redraws the whole screen each frame from the static selection state, in back-to-front
		// order.
		graphics.clear(0xF1C991);
		graphics.drawPixmap(Assets.playerSetting, 20, 30);
		//corner
		graphics.drawPixmap(Assets.buttons, 0, 430, 55, 57, 50, 50);
		
		//Player image
		graphics.drawPixmap(Assets.leftSelect, 102, 100);
		graphics.drawPixmap(Assets.rightSelect, 186, 100);
		// Draws only the 32×48 region at the top-left of the chosen skin pixmap.
		graphics.drawPixmap(playerPixmap[curSel], 144 , 100, 0,0,32,48);
		
		//player number
		graphics.drawPixmap(Assets.rightSelect, 198, 150, 0,0,32,48);
		graphics.drawPixmap(Assets.leftSelect, 90, 150, 0,0,32,48);
		graphics.drawText(strPlayer[curPlayer], 0xFF000000, 16, 160, 178);
		
		graphics.drawPixmap(Assets.confirm, 120, 206);
		
		//Player 1 is always human 
		graphics.drawPixmap(Assets.player1, 37, 250);
		
		switch(player2)
		{
		case NONE:
			graphics.drawPixmap(Assets.none, 170,250);
			break;
		case PLAYER2:
			graphics.drawPixmap(Assets.player2, 170,250);	
			break;
		case COMPUTER:
			graphics.drawPixmap(Assets.computer, 170,250);
			break;
		}
		switch (player3)
		{
		case NONE:
			graphics.drawPixmap(Assets.none, 37,295);
			break;
		case PLAYER3:
			graphics.drawPixmap(Assets.player3, 37,295);	
			break;
		case COMPUTER:
			graphics.drawPixmap(Assets.computer, 37,295);
			break;
		}
		
		switch (player4)
		{
		case NONE:
			graphics.drawPixmap(Assets.none, 170,295);
			break;
		case PLAYER4:
			graphics.drawPixmap(Assets.player4, 170,295);	
			break;
		case COMPUTER:
			graphics.drawPixmap(Assets.computer, 170,295);
			break;
		}
		
		graphics.drawPixmap(Assets.helpSmall, 230,200);
		
		graphics.drawPixmap(Assets.selectBoard, 80,370);
		graphics.drawPixmap(Assets.play, 235, 418);
		
		// The banner names curPlayer as it is when drawn, so changing slots while it shows changes
		// its text.
		if(confirmMsgTime > 0)
		{
			graphics.drawRectangle(100, 230, 125, 18, 0xFF000000);
			graphics.drawText(strPlayer[curPlayer] + " set", 0xFFFFFFFF, 14, 160, 243);
			confirmMsgTime--;
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// Clears any pending back-exit prompt when the screen resumes.
		DalreFenGame.backPressed = false;
	}

	@Override
	public void dispose() {
		
	}
	
	/**
	 * Cleared by the first tap in update(). No code here sets it to true.
	 */
	boolean settingsHelp = false;
	boolean m_bErrorInPurchasing;
}
