/*
 * Holds the state of one game for one to four players. The constructor builds the turn order from
 * the choices stored in GameSettingsScreen. update checks at fixed ticks whether the current
 * player has reached cell (0,0), which ends the game. nextPlayer and getNextPlayer advance or
 * predict the turn using GameScreen's sixRolled and diceRoll. The turn index is static and is
 * reset by each constructor.
 */
package com.dalrefen.game;

import java.util.ArrayList;
import java.util.Random;

public class World {
    static final float TICK_INITIAL = 0.5f;
    static final int WORLD_WIDTH = 10;
    static final int WORLD_HEIGHT = 10;

    public boolean fields[][] = new boolean[WORLD_WIDTH][WORLD_HEIGHT];
    public boolean gameOver = false;
    public Player currentPlayer;
    public Player player1,player2,player3,player4;
	ArrayList<Player> playerList;

    Random random = new Random();
    float tickTime = 0;
    static float tick = TICK_INITIAL;
    public static int curPlayerIdx = 0;

    public World() {
    	playerList = new ArrayList<Player>();
    	player1 = new Player();
    	player1.pixmap = GameSettingsScreen.Player1;
    	player1.playerName = "Player 1";
    	playerList.add(player1);
    	curPlayerIdx = 0;
    	currentPlayer = player1;
    	// Players 2 to 4 join only when not set to NONE, and they are appended in order. With
    	// player2 NONE, player3 sits at list index 1.
    	if(GameSettingsScreen.player2 != GameSettingsScreen.PLAYER.NONE)
    	{
        	player2 = new Player();
        	player2.pixmap = GameSettingsScreen.Player2;
        	player2.playerName = GameSettingsScreen.strPlayer[GameSettingsScreen.player2.ordinal()];
        	playerList.add(player2);
    	}
    	if(GameSettingsScreen.player3 != GameSettingsScreen.PLAYER.NONE)
    	{
        	player3 = new Player();
        	player3.pixmap = GameSettingsScreen.Player3;
        	player3.playerName = GameSettingsScreen.strPlayer[GameSettingsScreen.player3.ordinal()];
        	playerList.add(player3);
    	}
    	if(GameSettingsScreen.player4 != GameSettingsScreen.PLAYER.NONE)
    	{
        	player4 = new Player();
        	player4.pixmap = GameSettingsScreen.Player4;
        	player4.playerName = GameSettingsScreen.strPlayer[GameSettingsScreen.player4.ordinal()];
        	playerList.add(player4);
    	}
    }

    public void update(float deltaTime) {
        if (gameOver)
            return;

        tickTime += deltaTime;

        // Uses elapsed time in 0.5 s steps. A delta of 1.2 s from zero runs the check twice and
        // carries 0.2 s over.
        while (tickTime > tick) {
            tickTime -= tick;
            if(currentPlayer.x == 0 && currentPlayer.y == 0) {
	      if(Settings.soundEnabled)
            	Assets.kidsCheer.play(1);
            	gameOver = true;
            	return;
            }
        }

    }
   
    public void nextPlayer()
    {
    	// A six keeps the same player for another turn and clears the flag. Otherwise the index
    	// wraps, so with 3 players, index 2 goes back to 0.
    	if(!GameScreen.sixRolled) {
    	curPlayerIdx++;
    	if(curPlayerIdx == playerList.size())
    		curPlayerIdx = 0;
    	}
    	else
    	{
    		GameScreen.sixRolled = false;
    	}
    	currentPlayer = playerList.get(curPlayerIdx);
    }
    
    public String getNextPlayer()
    {
    	String strPlayer = "Player 1";
    	if(playerList.size() > 1) {
    	// Uses the dice value: with one player it returns "Player 1". With three players at index
    	// 2 and a roll of 4, it names the player at index 0.
    	if(GameScreen.diceRoll == 6)
    		strPlayer = playerList.get(curPlayerIdx).playerName;
    	else
    	{
    		if(curPlayerIdx+1 == playerList.size())
    			strPlayer = playerList.get(0).playerName;
    		else
    			strPlayer = playerList.get(curPlayerIdx+1).playerName;
    		
    	}
    	}
    	return strPlayer;
    }
}
