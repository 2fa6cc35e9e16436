/*
 * Runs one board game screen: the constructor picks a board image by AndroidGame.m_nBoard, resets
 * shared statics and builds a World and a Dice, then update and present are called each frame and
 * branch on GameState. In RUNNING, a touch that starts on the dice and lifts anywhere becomes a
 * swipe vector for Dice.decideDirection, after which the current player rolls and the turn may
 * pass to the next player. present draws the board and dice, sets the current player walking or
 * STILL, and through drawPlayer counts down delayTime, which gates touches and triggers computer
 * rolls. The static fields are public, so other code can read and change them between frames. When
 * World reports gameOver, the winner's high score row is saved and the screen switches to
 * GAMEOVER, where two hit boxes lead to the main menu or send the app to the background.
 */
package com.dalrefen.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.dalrefen.framework.Game;
import com.dalrefen.framework.Graphics;
import com.dalrefen.framework.Input;
import com.dalrefen.framework.Pixmap;
import com.dalrefen.framework.Screen;
import com.dalrefen.framework.impl.AndroidGame;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class GameScreen extends Screen {
    /**
     * The constructor starts in RUNNING, and update and present both branch on this value every
     * frame.
     */
    enum GameState {
        READY, RUNNING, PAUSED, GAMEOVER
    }

    GameState state;
    public static World world;
    public static boolean gameStarted;
    /**
     * While positive, drawPlayer lowers it by one per frame, and a touch down on the dice is
     * ignored.
     */
    public static short delayTime = 0;
    /**
     * Touch down and touch up coordinates of a dice swipe; X and Y hold their difference.
     */
    int downX, downY, upX, upY, X, Y;
    public static int diceRoll = 0;
    boolean gameExited, diceClicked;
    public static boolean sixRolled;
    /**
     * While true, a touch down on the dice does not arm a roll; drawPlayer clears it when
     * delayTime reaches zero.
     */
    public static boolean touchDisabled;
    Dice dice;
    Pixmap board, dicePixmap;
    /**
     * Milliseconds that each walking frame sleeps in drawPlayer, blocking the thread that draws.
     */
    public static final int sleepTime = 250;

    public GameScreen (Game game) {
        super(game);
        // Static fields keep their values from any earlier GameScreen, so they are reset here.
        diceRoll = 0;
        delayTime = 0;
        sixRolled = false;
        Dice.timer = 0;
        // Only values 0 to 5 choose a board; any other value leaves board unset.
        switch (AndroidGame.m_nBoard) {
            case 0:
                board = Assets.board;
                break;
            case 1:
                board = Assets.board_red;
                break;
            case 2:
                board = Assets.board_yellowwhite;
                break;
            case 3:
                board = Assets.board_yelloworange;
                break;
            case 4:
                board = Assets.board_rainbow;
                break;
            case 5:
                board = Assets.board_shiny;
                break;
        }
        world = new World();
        gameExited = false;
        gameStarted = false;
        diceClicked = false;
        touchDisabled = false;
        state = GameState.RUNNING;
        dice = new Dice();
        DalreFenGame.m_bExitApp = false;
    }

    @Override
    public void update (float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

        // These are separate ifs, so a state change made by one handler is seen in the same frame:
        // when updateRunning sets GAMEOVER, updateGameOver runs next with the same touch events.
        if (state == GameState.READY)
            updateReady(touchEvents);
        if (state == GameState.RUNNING)
            updateRunning(touchEvents, deltaTime);
        if (state == GameState.PAUSED)
            updatePaused(touchEvents);
        if (state == GameState.GAMEOVER)
            updateGameOver(touchEvents);
    }

    public void updateReady (List<Input.TouchEvent> touchEvents) {

    }

    public void updateRunning (List<Input.TouchEvent> touchEvents, float deltaTime) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // touch down
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                if (!world.gameOver) {
                    // A roll is armed only when the game is not over, no turn delay runs, the
                    // touch lands inside the dice rectangle and touch is enabled.
                    if (delayTime == 0) {
                        if (game.inbounds(event, dice.x, dice.y, Dice.DICE_WIDTH, Dice.DICE_HEIGHT)) {
                            downX = event.x;
                            downY = event.y;
                            if (!touchDisabled) {
                                diceClicked = true;
                            }
                        }
                    }
                }
            }

            // touch up
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // The roll happens on lift, not on touch down; for example, down at (150,230) and
                // up at (200,210) gives X=50 and Y=-20 for decideDirection.
                if (diceClicked) {
                    // present makes the player walk only while dontMove is clear, so the flag is
                    // cleared before the roll.
                    if (world.currentPlayer.dontMove)
                        world.currentPlayer.dontMove = false;
                    upX = event.x;
                    upY = event.y;
                    X = upX - downX;
                    Y = upY - downY;
                    dice.decideDirection(X, Y);
                    diceRoll = world.currentPlayer.playDice();
                    // Before gameStarted is set, a roll does not pass the turn.
                    if (gameStarted)
                        world.nextPlayer();
                    if (diceRoll == 6)
                        sixRolled = true;
                    diceClicked = false;
                }
                // The back flag is checked only on a touch up; the return skips world.update for
                // this frame.
                if(DalreFenGame.backPressed == true)  // check if back button was pressed
                {

                    ShowBackPressedAlert();                 // show alert to confirm exit
                    return;
                }
            }
        }

        world.update(deltaTime);
        if (world.gameOver) {
            // Counted once, because the GAMEOVER state stops updateRunning on later frames. The row
            // is the winner's player number, not its index in the list of those who play.
            Settings.highscores[Arrays.asList(world.player1, world.player2, world.player3,
                    world.player4).indexOf(world.currentPlayer)] += 1;
            // Saved straight after the increment so the win count is kept even if the app is
            // closed next.
            Settings.save(game.getFileIO());
            state = GameState.GAMEOVER;
        }
    }
    private void ShowBackPressedAlert()
    {
        DalreFenGame.backPressed = false;             // reset flag - every new alert must be validated first with different backPressed value

        // create alert using AlertDialog builder
        AlertDialog ad = new AlertDialog.Builder((Context) this.game)

                .setMessage("Are you sure you wish to exit?")
                .setIcon(R.drawable.ic_launcher)						// set icon
                .setTitle("Snakes And Ladders Exit")

                .setPositiveButton("No", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch(which)				// what button did user press on alert
                        {
                            case DialogInterface.BUTTON_POSITIVE:

                                // No only plays a click and leaves the game running as it was.
                                if(Settings.soundEnabled)
                                    Assets.click.play(1);
                                return;
                        }
                    }
                })

                .setNegativeButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch(which)				// what button did user press on alert
                        {
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Yes stops the footstep loop started by movePlayer and the dice
                                // sound, clears the turn delay, then leaves for the settings
                                // screen.
                                if(Assets.footstep.isPlaying())
                                    Assets.footstep.stop();
                                if(Assets.rolldice.isPlaying())
                                    Assets.rolldice.stop();
                                if(delayTime > 0)
                                    delayTime = 0;
                                if(Settings.soundEnabled)
                                    Assets.click.play(1);
                                game.setScreen(new GameSettingsScreen(game));
                                return;
                        }
                    }
                })

                .setCancelable(false)

                .create();

        // show alert as a modal dialog

        ad.show();

    }
    public void updatePaused (List<Input.TouchEvent> touchEvents) {

    }

    public void updateGameOver (List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // touch up
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // The upper box at (52,213), 212 by 54, opens the main menu; the lower box at
                // (87,279), 141 by 38, sends the app to the background.
                if (game.inbounds(event, 52, 213, 212, 54)) {
                    if(Settings.soundEnabled)
                        Assets.click.play(1);
                    game.setScreen(new MainMenuScreen(game));
                    return;
                }
                if (game.inbounds(event, 87, 279, 141, 38)) {
                    if(Settings.soundEnabled)
                        Assets.click.play(1);
                    // resume reads this flag and opens the main menu when the app returns.
                    gameExited = true;
                    game.moveGameToBack();
                    return;
                }

            }
        }
    }

    @Override
    public void present (float deltaTime) {
        if (state == GameState.READY)
            drawReadyUI();
        if (state == GameState.RUNNING)
            drawRunningUI();
        if (state == GameState.PAUSED)
            drawPausedUI();
        // The current player walks only once the dice timer has run out and dontMove is clear.
        // Otherwise it is set STILL, which draws it standing.
        if (Dice.timer <= 0 && !world.currentPlayer.dontMove) {
            // Called every frame while the condition holds, so the walk proceeds one step per
            // frame.
            world.currentPlayer.moveForward();
        } else
            world.currentPlayer.direction = Player.STILL;

        dice.draw();
        if (gameStarted)
            drawPlayer(world);
        if (state == GameState.GAMEOVER)
            drawGameOverUI();
    }

    private void playDiceForComputer() {
        // The computer's swipe vector is a random point, X in 0 to 319 and Y in 0 to 479, and
        // otherwise follows the same roll steps as a touch up.
        Random randNum = new Random();
        int X = randNum.nextInt(320);
        int Y = randNum.nextInt(480);
        dice.decideDirection(X, Y);
        diceRoll = world.currentPlayer.playDice();
        if (gameStarted)
            world.nextPlayer();
        if (diceRoll == 6)
            sixRolled = true;
    }

    public void drawPlayer(World world) {
        int playerLeg = world.currentPlayer.leg;
        Graphics g = game.getGraphics();
        // The turn banner shows for as many frames as delayTime starts at; from 3 it shows for
        // three frames and the third one reaches zero.
        if (delayTime > 0) {
            g.drawRectangle(102, 2, 120, 20, Color.BLACK);
            g.drawText(world.getNextPlayer() + " turn", Color.WHITE, 14, 160,
                    17);
            delayTime--;
            if (delayTime == 0) {
                touchDisabled = false;
                if (!world.gameOver) {
                    // On a computer turn the roll is made here, once the delay runs out, with no
                    // touch needed.
                    if (world.getNextPlayer() == "Computer")
                        playDiceForComputer();
                }
            }
        }
        // The standing sprite is drawn only once the player has a positive score; the walking
        // sprites below are drawn whatever the score.
        if (world.currentPlayer.score > 0) {
            if (world.currentPlayer.direction == Player.STILL)
                g.drawPixmap(world.currentPlayer.pixmap,
                        world.currentPlayer.x, world.currentPlayer.y, Player.STILL_SRC_X,
                        Player.STILL_SRC_Y, Player.SRC_WIDTH, Player.SRC_HEIGHT);
        }
        // RIGHT and LEFT flip the sprite column between 32 and 96 on each frame to make a walk
        // cycle. Rows 96 and 48 of the sheet hold these directions.
        if (world.currentPlayer.direction == Player.RIGHT) {
            // From leg 32 this draws column 96 and stores it, so the next frame draws 32 again.
            playerLeg = playerLeg == 32 ? 96 : 32;
            g.drawPixmap(world.currentPlayer.pixmap, world.currentPlayer.x,
                    world.currentPlayer.y, playerLeg, 96, Player.SRC_WIDTH, Player.SRC_HEIGHT);
            world.currentPlayer.leg = playerLeg;
            try {
                // Each walking frame holds the thread for sleepTime, which slows the walk to about
                // four frames a second.
                Thread.sleep(sleepTime);
            } catch (InterruptedException ie) {
                // Restores the interrupt status that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
        if (world.currentPlayer.direction == Player.LEFT) {
            playerLeg = playerLeg == 96 ? 32 : 96;
            g.drawPixmap(world.currentPlayer.pixmap, world.currentPlayer.x,
                    world.currentPlayer.y, playerLeg, 48, Player.SRC_WIDTH, Player.SRC_HEIGHT);
            world.currentPlayer.leg = playerLeg;
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
        }
        // UP always draws the fixed frame at (0,144); the leg value still flips so a later LEFT or
        // RIGHT frame keeps alternating.
        if (world.currentPlayer.direction == Player.UP) {
            playerLeg = playerLeg == 96 ? 32 : 96;
            g.drawPixmap(world.currentPlayer.pixmap, world.currentPlayer.x,
                    world.currentPlayer.y, 0, 144, Player.SRC_WIDTH, Player.SRC_HEIGHT);
            world.currentPlayer.leg = playerLeg;
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
        }
        // Every other player with a positive score is drawn standing at its own position.
        if (world.playerList.size() > 1) {

            for (int i = 0; i < world.playerList.size(); i++) {
                if (world.playerList.get(i) != world.currentPlayer) {
                    if (world.playerList.get(i).score > 0) {
                        Player player = world.playerList.get(i);
                        g.drawPixmap(player.pixmap, player.x, player.y, Player.STILL_SRC_X,
                                Player.STILL_SRC_Y, Player.SRC_WIDTH, Player.SRC_HEIGHT);
                    }
                }
            }
        }
    }

    /**
     * Static so it can be called without a GameScreen instance; it moves the current player by the
     * last diceRoll.
     */
    public static void movePlayer() {

        world.currentPlayer.advance(diceRoll);
        if (!world.currentPlayer.dontMove) {
            if (Settings.soundEnabled) {
                // The footstep sound loops until stopped, as the Yes button of the back alert
                // does.
                Assets.footstep.play();
                Assets.footstep.setLooping(true);
            }
        }
    }

    public void drawReadyUI() {
        Graphics g = game.getGraphics();

        g.drawPixmap(Assets.board, 0, 0);
    }

    public void drawRunningUI() {
        Graphics g = game.getGraphics();

        // Draws the source region starting at x=2, 322 by 482 pixels, at the screen origin.
        g.drawPixmap(board, 0, 0, 2, 0, 322, 482);

        // Before any roll, diceRoll is 0 and a fixed face from source (180,0) is drawn at
        // (140,220); after that, the dice's own position and face offsets are used, shifted by 5.
        if (diceRoll > 0) {
            g.drawPixmap(Assets.dice, dice.x, dice.y, dice.srcX + 5,
                    dice.srcY + 5, Dice.DICE_WIDTH, Dice.DICE_HEIGHT);
        } else {
            g.drawPixmap(Assets.dice, 140, 220, 180, 0, Dice.DICE_WIDTH, Dice.DICE_HEIGHT);
        }
    }

    public void drawPausedUI() {

    }

    public void drawGameOverUI() {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.gameover, 33, 148);
    }

    @Override
    public void pause () {
        GameState state = GameState.GAMEOVER;
    }

    @Override
    public void resume () {
        // Clears a back press recorded while paused so the next touch up does not open the exit
        // alert.
        DalreFenGame.backPressed = false;
        if (gameExited) {
            game.setScreen(new MainMenuScreen(game));
            gameExited = false;
        }

    }

    @Override
    public void dispose () {

    }
}
