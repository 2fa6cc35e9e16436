package com.dalrefen.game;

/*
 * The rolling dice: bounces around the screen while the roll animation runs,
 * then shows the face of the rolled value.
 */
public class Dice{
	// Decide the direction in which dice has to move
	enum Direction {TOP_LEFT,BOTTOM_LEFT,TOP_RIGHT,BOTTOM_RIGHT};
	Direction direction;
	
	final int INCREMENT = 2;
	
	/**
	 * Logical screen size that the dice bounces within.
	 */
	final int WIDTH = 320;
	final int HEIGHT = 480;
	
	final int TOP_EDGE = 0;
	final int LEFT_EDGE = 0;
	
	int idx = 0;
	public int x;
	public int y;
	
	/**
	 * Static, so the count of remaining roll frames is shared by all Dice instances.
	 */
	public static int timer;
	// Size of one face in the dice sprite
	static final int DICE_HEIGHT = 60;
	static final int DICE_WIDTH = 60;
	
	// Source coordinates of each roll animation frame in the dice sprite
	int diceX[] = new int [12];
	/**
	 * Frames 0 to 11 form the roll animation. Entries the constructor does not set stay 0.
	 */
	int diceY[] = new int [12];
	public int srcX;
	public int srcY;

	public Dice ()
	{
		// Slice the sprite properly
		diceX[1] = diceX[4] = DICE_WIDTH;
		diceX[5] = 2*DICE_WIDTH;
		diceX[6] = 4*DICE_WIDTH;
		diceX[7] = diceX[9] = 3*DICE_WIDTH;
		diceX[8] = 2*DICE_WIDTH;
		diceX[10] = diceX[11] = 4*DICE_WIDTH;
		
		diceY[2] = diceY[4] = diceY[7] = diceY[10] = DICE_HEIGHT;
		diceY[3] = diceY[8] = diceY[9] = diceY[11] = 2*DICE_HEIGHT;
		
		x = WIDTH/2; // center
		y = HEIGHT/2; // middle
	}
	
	// Picks the roll direction from the touch offset and starts the roll
	public void decideDirection (int X,int Y)
	{
		// An offset with a zero X or zero Y matches no case and keeps the previous direction.
		// Before the first roll that direction is null, so the dice does not move while the timer
		// runs.
		if (X > 0 && Y < 0)
			direction = Direction.TOP_RIGHT; // origin is top left corner
		if (X < 0 && Y < 0)
			direction = Direction.TOP_LEFT;
		if (X > 0 && Y > 0)
			direction = Direction.BOTTOM_RIGHT;
		if (X < 0 && Y > 0)
			direction = Direction.BOTTOM_LEFT;

		// A roll lasts 50 calls to draw.
		timer = 50; // Roll dice for 50 frames
		if (Settings.soundEnabled)
		{
			Assets.rolldice.play(); // stop at draw
			Assets.rolldice.setLooping(true);
		}
	}

	public void draw()
	{

		if (timer > 0)
		{
			timer--;
			// These ifs are not chained with else. When a bounce switches direction, a later
			// branch can run in the same frame, so the dice moves and animates twice in that
			// frame.
			if (direction == Direction.TOP_RIGHT)
			{				// TOP_RIGHT
				x += INCREMENT;	
				y -= INCREMENT;
				idx ++ ; 
				// Cycles through the 12 frames, wrapping from 11 back to 0.
				if (idx > 11)
					idx = 0;
				
				srcX = diceX[idx];
				srcY = diceY[idx];
				
				// Bounces trigger 10 units past an edge. For example, x > 270 means the 60-wide
				// dice extends beyond 330, which is 10 past WIDTH.
				if (y < TOP_EDGE - 10)
				{
					direction = Direction.BOTTOM_RIGHT;
				}
				if (x > WIDTH + 10 - DICE_WIDTH)
				{
					direction = Direction.TOP_LEFT;
				}
			}
			if (direction == Direction.TOP_LEFT)
			{		// TOP_LEFT
				x -= INCREMENT;
				y -= INCREMENT;
				idx ++ ; 
				if (idx > 11)
					idx = 0;
				srcX = diceX[idx];
				srcY = diceY[idx];
				if (x < LEFT_EDGE - 10)
				{
					direction = Direction.TOP_RIGHT;
				}
				if (y < TOP_EDGE - 10)
				{
					direction = Direction.BOTTOM_LEFT;
				}	
			}
			
			if (direction == Direction.BOTTOM_LEFT)
			{		
				// BOTTOM_LEFT
				x -= INCREMENT;
				y += INCREMENT;
				idx ++ ; 
				if (idx > 11)
					idx = 0;
				srcX = diceX[idx];
				srcY = diceY[idx];
				// Touch left edge
				if (x < LEFT_EDGE - 10)
				{
					direction = Direction.BOTTOM_RIGHT;
				}
				// Touch bottom edge
				if (y > HEIGHT + 10 - DICE_HEIGHT)
				{
					direction = Direction.TOP_LEFT;
				}
			}
			if (direction == Direction.BOTTOM_RIGHT)
			{		// BOTTOM_RIGHT
				x += INCREMENT;
				y += INCREMENT;
				idx ++ ; 
				if (idx > 11)
					idx = 0;
				srcX = diceX[idx];
				srcY = diceY[idx];
				// Touch right edge
				if (x > WIDTH + 10 - DICE_WIDTH)
				{
					direction = Direction.BOTTOM_LEFT;
				}
				if (y > HEIGHT + 10 - DICE_HEIGHT)
				{
					direction = Direction.TOP_RIGHT;
				}	
			}
			// This runs only on the draw that brings the timer to zero, so the player moves
			// exactly once per roll.
			if (timer == 0){
				// Stop rolldice sound and move the player
				if (Settings.soundEnabled)
					Assets.rolldice.stop();
				GameScreen.movePlayer();
			}
		}
		else
		{
			// The first roll that has a value marks the game as started.
			if (GameScreen.diceRoll > 0 && GameScreen.gameStarted == false)
			{
				GameScreen.gameStarted = true;
			}
			// Maps values 1 to 6 to their face cells, for example 1 at (60, 180). Any other value
			// keeps the last frame shown.
			switch (GameScreen.diceRoll) {
			case 1:
				srcX = DICE_WIDTH;
				srcY = 3 * DICE_HEIGHT;
				break;
			case 2:
				srcX = 2 * DICE_WIDTH;
				srcY = 3 * DICE_HEIGHT;
				break;
			case 3:
				srcX = 3 * DICE_WIDTH;
				srcY = 0;
				break;
			case 4:
				srcX = 2 * DICE_WIDTH;
				srcY = DICE_HEIGHT;
				break;
			case 5:
				srcX = 0;
				srcY = 3 * DICE_HEIGHT;
				break;
			case 6:
				srcX = 3 * DICE_WIDTH;
				srcY = 3 * DICE_HEIGHT;
				break;

			default:
				break;
			}
		}
	}
}
