/*
 * Models one token on a 10 by 10 board of 32 by 48 pixel cells and animates its walk. advance()
 * applies a dice roll to score and picks the starting direction. moveForward() then steps x or y
 * by half a cell per call and turns at row ends. Once the token stops, moveForward() applies any
 * snake or ladder. Stopping also arms the shared GameScreen.delayTime counter.
 */
package com.dalrefen.game;

import com.dalrefen.framework.Pixmap;

import java.util.Random;

public class Player {
	public static final int STILL = 0;
	public static final int UP = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	public static final int SRC_WIDTH = 32;
	public static final int SRC_HEIGHT = 48;

	public static final int STILL_SRC_X = 0;
	public static final int STILL_SRC_Y = 0;// Offset in pixmap

	public static final int LEFTDIRECTION_LEFTLEG = 96;
	public static final int LEFTDIRECTION_RIGHTTLEG = 32;
	public static final int RIGHTDIRECTION_LEFTLEG = 32;
	public static final int RIGHTDIRECTION_RIGHTLEG = 96;
	public static final int UPDIRECTION_LEFTLEG = 96;
	public static final int UPDIRECTION_RIGHTLEG = 32;

	Random randomNo = new Random();

	public int x = 0;
	/**
	 * y 432 is the bottom row (9 times 48), and x 0 is its left cell.
	 */
	public int y = 432;// Position of player in the virtual screen
	public int score = 0;
	public int direction = STILL;

	boolean changedDirFromUp;// If player changes direction from Upward to
								// Left/Right
	int leg = LEFTDIRECTION_LEFTLEG;
	public String playerName;
	public boolean dontMove;

	Pixmap pixmap;
	/**
	 * True when the roll crosses into another ten, so the horizontal stop test is skipped until
	 * the token climbs.
	 */
	boolean nextRow;

	public void advance(int dice) {
		// Direction comes from the cell before the move. A multiple of 10 ends a row and goes up;
		// rows whose tens digit is odd run left, and even ones run right. Example: 10 goes UP, 15
		// (tens 1) goes LEFT, 25 goes RIGHT, and 0 to 9 go RIGHT.
		if (this.score > 0 && this.score % 10 == 0) {
			direction = UP;
		} else if (this.score > 10 && this.score / 10 % 2 != 0) {
			direction = LEFT;
		} else {
			direction = RIGHT;
		}
		int oldscore = this.score;
		this.score = this.score + dice;
		// A roll past 100 is undone and dontMove is set. For example, 98 plus 5 stays at 98.
		if (this.score > 100) {
			dontMove = true;
			this.score = this.score - dice;
		} else if (dontMove) {
			dontMove = false;
		}
		// Starts the shared delay at 50 unless it is already running or the token has just reached
		// 100.
		if (this.score != 100 && GameScreen.delayTime == 0) {
			GameScreen.delayTime = 50;
		}
		// Example: 7 plus 5 moves from tens 0 to tens 1, so nextRow is true.
		if (oldscore / 10 != this.score / 10) {
			this.nextRow = true;
		} else {
			this.nextRow = false;
		}

	}

	public void moveForward() {
		if (direction == RIGHT) {
			// After a climb the first horizontal step is skipped, because the token already stands
			// in the right column.
			if (!this.changedDirFromUp) {
				this.x += 16;
			} else {
				changedDirFromUp = false;
			}
			// At the right edge (column 9) the token either stops on a multiple of 10 or climbs to
			// the next row.
			if (x >= 288) {
				this.leg = LEFTDIRECTION_LEFTLEG;
				if (this.score % 10 == 0) {
					direction = STILL;
					GameScreen.delayTime = 50;
				} else {
					direction = UP;
				}
			}
			// The target column in a right-running row is (score - 1) % 10; for example, score 5
			// stops at x 128.
			if (!nextRow && this.x >= (this.score - 1) % 10 * SRC_WIDTH) {
				direction = STILL;
				GameScreen.delayTime = 50;
			}
		}
		if (direction == LEFT) {
			if (!this.changedDirFromUp) {
				this.x -= 16;
			} else {
				changedDirFromUp = false;
			}
			if (this.x <= 0) {
				this.leg = RIGHTDIRECTION_RIGHTLEG;
				if (this.score % 10 == 0) {
					direction = STILL;
					if (this.score != 100) {
						GameScreen.delayTime = 50;
					}
				} else {
					direction = UP;
				}
			}
			// Left-running rows count from the right: score 15 stops at x (10 - 5) times 32 = 160.
			if (!nextRow && x <= (10 - this.score % 10) * SRC_WIDTH) {
				this.direction = STILL;
				if (GameScreen.delayTime == 0) {
					GameScreen.delayTime = 50;
				}
			}
		}
		if (direction == UP) {
			this.nextRow = false;
			// Climbs half a cell per call. At a whole row (y a multiple of 48) it turns: LEFT when
			// y is a multiple of 96, such as 384, and RIGHT otherwise, such as 336.
			this.y -= SRC_HEIGHT / 2;
			if (y % SRC_HEIGHT == 0) {
				this.changedDirFromUp = true;
				if (this.y % (SRC_HEIGHT * 2) == 0) {
					direction = LEFT;
				} else {
					direction = RIGHT;
				}
			}
		}
		if (direction == STILL) {
			// Runs on every call while the token is still.
			checkSnakeOrLadder();
		}
	}

	public int playDice() {
		GameScreen.touchDisabled = true;
		// Sets GameScreen.touchDisabled and returns a value from 1 to 6.
		return this.randomNo.nextInt(6) + 1;
	}

	private void checkSnakeOrLadder() {
		if (Settings.soundEnabled)
			Assets.footstep.stop();
		// Cells with a snake or ladder move score, x and y straight to the destination cell; for
		// example, 14 goes to 4 at x 96, y 432. Any other cell returns at once, without the pause.
		switch (this.score) {
		case 14: {
			this.score = 4;
			this.x = 32 * 3;
			this.y = 48 * 9;
			if (Settings.soundEnabled)
				Assets.whee.play(1);
			break;
		}
		case 31: {
			this.score = 10;
			this.x = 9 * 32;
			this.y = 48 * 9;
			if (Settings.soundEnabled)
				Assets.whee.play(1);
			break;
		}
		case 1: {
			this.score = 38;
			this.x = 32 * 2;
			this.y = 48 * 6;
			if (Settings.soundEnabled)
				Assets.climb.play(1);
			break;
		}
		case 8: {
			this.score = 32;
			this.x = 32 * 8;
			this.y = 48 * 6;
			if (Settings.soundEnabled)
				Assets.climb.play(1);
			break;
		}

		case 63: {
			this.score = 3;
			this.x = 32 * 2;
			this.y = 48 * 9;
			if (Settings.soundEnabled)
				Assets.whee.play(1);
			break;
		}
		case 93: {
			this.score = 73;
			this.x = 32 * 7;
			this.y = 96;
			if (Settings.soundEnabled)
				Assets.whee.play(1);
			break;
		}

		case 51: {
			this.score = 74;
			this.x = 32 * 6;
			this.y = 96;
			if (Settings.soundEnabled)
				Assets.climb.play(1);
			break;
		}

		case 71: {
			this.score = 92;
			this.x = 32 * 8;
			this.y = 0;
			if (Settings.soundEnabled)
				Assets.climb.play(1);
			break;
		}

		case 81: {
			this.score = 61;
			this.x = 0;
			this.y = 48 * 3;
			if (Settings.soundEnabled)
				Assets.whee.play(1);
			break;
		}
		case 97: {
			this.score = 53;
			this.x = 32 * 7;
			this.y = 48 * 4;
			if (Settings.soundEnabled)
				Assets.whee.play(1);
			break;
		}
		case 41: {
			this.score = 62;
			this.x = 32;
			this.y = 48 * 3;
			if (Settings.soundEnabled)
				Assets.climb.play(1);
			break;
		}
		case 27: {
			this.score = 83;
			this.x = 32 * 2;
			this.y = 48 * 1;
			if (Settings.soundEnabled)
				Assets.climb.play(1);
			break;
		}
		default:
			return;
		}
		try {
			// Holds the calling thread for 100 ms after a jump. On interrupt, the thread's
			// interrupt flag is restored.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
