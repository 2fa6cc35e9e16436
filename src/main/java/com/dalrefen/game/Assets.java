/*
 * Holds the game's images, sound effects, music tracks and font as public static fields, so every
 * screen can reach them without passing references. Each field stays null until assigned, so
 * loading has to run before any field is read.
 */
package com.dalrefen.game;

import android.graphics.Typeface;

import com.dalrefen.framework.Music;
import com.dalrefen.framework.Pixmap;
import com.dalrefen.framework.Sound;

public class Assets {
	public static Pixmap logo;
	public static Pixmap mainmenu;
	public static Pixmap settingsHelp;
	/**
	 * Sound fields can only be played at a chosen volume or disposed; unlike Music they offer no
	 * stop, pause or looping.
	 */
	public static Sound click;
	public static Sound kidsCheer;
	public static Sound climb;
	public static Sound whee;
	public static Sound next;
	/**
	 * Dice starts this track looping when a roll begins and stops it when the 50-frame roll timer
	 * reaches zero, both only while sound is enabled.
	 */
	public static Music rolldice;
	public static Pixmap buttons;
	public static Pixmap helpSmall;
	public static Pixmap numbers;
	public static Pixmap pausemenu;
	public static Pixmap gameover;
	/**
	 * Unlike its neighbours this is an Android Typeface, not a framework type, so it cannot be
	 * passed to drawPixmap.
	 */
	public static Typeface font;
	public static Pixmap dice;
	public static Pixmap board;
	public static Pixmap player1;
	public static Pixmap player2;
	public static Pixmap player3;
	public static Pixmap player4;
	public static Pixmap light;
	public static Pixmap confirm;
	public static Pixmap none;
	public static Pixmap play;

	public static Pixmap selectBoard;
	public static Pixmap playerSetting;
	public static Pixmap help;
	public static Pixmap HighScores;
	public static Pixmap ResetScore;
	public static Pixmap coolcap;
	public static Pixmap angela;
	public static Pixmap justina;
	public static Pixmap tommy;
	public static Pixmap charp;
	public static Pixmap computer;
	public static Pixmap sam;
	public static Pixmap luffy;
	public static Pixmap brett;
	public static Pixmap scott;
	public static Pixmap cutegirl;
	public static Pixmap sean;
	public static Pixmap redfairy;
	public static Pixmap reddress;
	public static Pixmap ponytail;
	public static Pixmap levar;
	public static Pixmap snake;
	public static Pixmap sierra;
	public static Pixmap christine;
	public static Pixmap ricky;
	public static Pixmap moe;
	public static Pixmap purpleshirt;
	public static Pixmap liz;
	public static Pixmap dice1;
	public static Pixmap dice2;
	public static Pixmap dice3;
	public static Pixmap dice4;
	public static Pixmap dice5;
	public static Pixmap dice6;
	public static Pixmap dice3D;
	public static Pixmap dice3D2;
	public static Pixmap board_red;
	public static Pixmap board_shiny;
	public static Pixmap board_yellowwhite;
	public static Pixmap board_yelloworange;
	public static Pixmap board_rainbow;

	public static Pixmap HSPlayer;
	public static Pixmap rightSelect;
	public static Pixmap leftSelect;
	public static Pixmap arjun;
	public static Pixmap wallace;
	public static Pixmap help1;
	public static Pixmap help2;
 	/**
 	 * Held as Music rather than Sound, so it can be looped, paused, stopped and checked with
 	 * isPlaying.
 	 */
 	public static Music footstep;
	
	public static Pixmap captainamerica;
	public static Pixmap captainfalcon;
}
