/*
 * Lets the player browse six board styles with left and right arrows, confirm one, and start the
 * game with it. curBoard tracks the board being previewed. m_nCurBoard changes only when the
 * confirm button is pressed, so the play button sends the last confirmed board, not the one on
 * screen. DisplayBoard and ShowConfirmMessage both switch on an index from 0 to 5, and onClick
 * keeps that index in range by wrapping.
 */
package com.dalrefen.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class SelectBoard extends Activity implements View.OnClickListener
{
	/**
	 * The confirmed board index, sent as the "Board" extra. As an int field it starts at 0, so
	 * pressing play without confirming sends board 0.
	 */
	int m_nCurBoard;
	/**
	 * The previewed board index. onClick keeps it within 0 to 5.
	 */
	int curBoard;
	ImageButton leftBoard, rightBoard, playButton;
	Button confirmButton;
	ImageView board;
	TextView boardCaption, boardText;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectboard);
		curBoard = 0;
		setButtonListeners();
		boardCaption = (TextView)findViewById(R.id.board_name);
		boardCaption.setText("GREEN AND WHITE BOARD");
		board = (ImageView)findViewById(R.id.board);
		boardText = (TextView)findViewById(R.id.board_desc);
		boardText.setGravity(Gravity.CENTER);
		boardText.setText("A SOOTHING GREEN AND WHITE BOARD FOR EASY VIEWING AND RELAXED PLAYING EXPERIENCE");
	}
    
	/**
	 * Registers this activity as the single click listener for all four buttons, so onClick tells
	 * them apart by view id.
	 */
	void setButtonListeners()
	{
		leftBoard = (ImageButton)findViewById(R.id.leftSelect);
		leftBoard.setOnClickListener(this);
		rightBoard = (ImageButton)findViewById(R.id.rightSelect);
		rightBoard.setOnClickListener(this);
		confirmButton = (Button)findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(this);
		playButton = (ImageButton)findViewById(R.id.playButton);
		playButton.setOnClickListener(this);
	}
	
	/**
	 * Replaces the image, caption and description for curBoard. The case-0 texts repeat the ones
	 * onCreate sets, so the first screen matches board 0.
	 */
	void DisplayBoard()
	{
		switch(curBoard)
		{
			case 0:
				board.setImageResource(R.drawable.board);
				boardCaption.setText("GREEN AND WHITE BOARD");
				boardText.setText("A SOOTHING GREEN AND WHITE BOARD FOR EASY VIEWING AND RELAXED PLAYING EXPERIENCE");
			break;
			case 1:
				board.setImageResource(R.drawable.board_red);
				boardCaption.setText("RED AND WHITE BOARD");
				boardText.setText("VIVID RED MAKES THE BOARD BOLD AND FLAMBOYANT");
			break;
			case 2:
				board.setImageResource(R.drawable.board_yellowwhite);
				boardCaption.setText("YELLOW AND WHITE BOARD");
				boardText.setText("SMOOTH YELLOW AND WHITE BOARD IS EASY ON THE EYES AND RADIATES WARMTH");
			break;
			case 3:
				board.setImageResource(R.drawable.board_yelloworange);
				boardCaption.setText("YELLOWISH ORANGE BOARD");
				boardText.setText("ORANGE BOARD WITH YELLOWISH SHADE RADIATES WARMTH AND ENERGY");
			break;

			case 4:
				board.setImageResource(R.drawable.board_rainbow);
				boardCaption.setText("RAINBOW BOARD");
				boardText.setText("ENJOY THE COLORS OF RAINBOW FOR FUN FILLED MOMENTS");
			break;

			case 5:
				board.setImageResource(R.drawable.board_shiny);
				boardCaption.setText("GLOWING BOARD");
				boardText.setText("PLAY SNAKES AND LADDERS ON GLOWING DIAMONDS FOR REGAL EXPERIENCE");
			break;
		}
	}

	/**
	 * Picks the message from the confirmed index, not the previewed one. The index is always 0 to
	 * 5 when this runs, so one of the cases sets the message.
	 */
	void ShowConfirmMessage()
	{
		String strMessage = null;
		switch(m_nCurBoard)
		{
			case 0:
			strMessage = "Green and White Board selected";
			break;
			
			case 1:
			strMessage = "Red and White Board selected";
			break;
			
			case 2:
			strMessage = "Yellow and White Board selected";
			break;
			
			case 3:
			strMessage = "Yellowish Orange Board selected";
			break;
			
			case 4:
			strMessage = "Rainbow Board selected";
			break;
			
			case 5:
			strMessage = "Glowing Board selected";
			break;
			
		}
		// Because the dialog cannot be cancelled, it closes only through "Ok", which plays the
		// click sound when sound is on.
		AlertDialog ad = new AlertDialog.Builder(this)
						 .setMessage(strMessage)
						 .setIcon(R.drawable.ic_launcher)
						 .setTitle("Board Selection Confirmation")
						 .setNegativeButton("Ok",
						 new DialogInterface.OnClickListener(){
							 @Override
							 public void onClick(DialogInterface dialog, int which) {
								 	switch(which){
									case AlertDialog.BUTTON_NEGATIVE:
										if(Settings.soundEnabled)
										Assets.click.play(1);
										
									break;

								 }
							 }
						 })
						 .setCancelable(false)
						 .create();
		ad.show();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.leftSelect:
				if(Settings.soundEnabled)
				Assets.next.play(1);
				// Wraps left past the first board: from 0 it goes to 5.
				curBoard--;
				if(curBoard < 0)
					curBoard = 5;
				
				DisplayBoard();
				break;
			case R.id.rightSelect:
				if(Settings.soundEnabled)
				Assets.next.play(1);
				// Wraps right past the last board: from 5 it goes back to 0.
				curBoard++;
				if(curBoard > 5)
					curBoard = 0;
				DisplayBoard();
				break;
			case R.id.confirmButton:
				// Copies the previewed board into the confirmed one before the message reads it.
				m_nCurBoard = curBoard;
				ShowConfirmMessage();
				break;
			case R.id.playButton:
				// Starts DalreFenGame with a marker string and the confirmed board index as
				// extras.
				Intent i = new Intent(getApplicationContext(), DalreFenGame.class);
				i.putExtra("CalledFromSelectBoard", "CalledFromSelectBoard");
				i.putExtra("Board", m_nCurBoard);
				startActivity(i);
				break;
		}
	}
}
