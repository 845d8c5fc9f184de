/*
 * Runs a three-match cricket series on a full-screen canvas, with the player either batting or
 * bowling against the computer. A background thread in run ticks while the game is neither paused
 * nor hidden: it moves the aim, the power meter and the ball in flight, and makes the computer's
 * choices; it then waits 100 ms, repaints and blocks until that paint is done. The key callbacks
 * only change state fields. paint draws the screen chosen by saveData.screen and also advances
 * most animations, so the run-up, the batting close-up, the outcome scenes and the scoring in
 * drawMessage move once per paint. A ball goes from the field (screen 10) through the close-up
 * (5), an outcome scene (6) and a message (7); the message books the runs and then either calls
 * resetBall or ends the innings, match or series. Pausing ends the tick loop through gameOver,
 * saves SaveData and blocks run until showNotify wakes it.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable so that its own run method is the game loop; startMatch, resumeGame and
 * showNotify each start a thread on this object only when gameThread is still null. The key
 * callbacks, paint and the game thread all read and write the same SaveData object. The thread
 * synchronizes on this canvas only to wait and to be notified.
 */
public final class CricketCanvas extends FullCanvas implements Runnable {
    /**
     * The midlet plays and stops the numbered sounds and draws every text string through drawText.
     * It takes control back through resumeMidlet on a pause, and its ShowWindow is called when a
     * demo shot has been shown.
     */
    private Cricket midlet;
    /**
     * run keeps looping only while the thread running it is the one stored here. A new thread is
     * assigned only when this is null, so a later start call with a thread already stored leaves
     * that thread in place.
     */
    private Thread gameThread;
    /**
     * Holds all game and menu state: screen number, flags, scores, aim, ball and animation
     * counters. Input, the tick loop and painting all share it. save is called on it when the
     * sound setting changes (save(false)) and when the game pauses (save(true)).
     */
    private SaveData saveData;
    // Fixed-point scale used for slopes.
    private static int fixedScale = 1000;
    // Slope used when a line is vertical.
    private static int maxSlope = fixedScale * 10000;
    /**
     * Width and height are read once, when the canvas is built, and are used for the scoreboard
     * box and the button images; other drawing code calls getWidth and getHeight again each time.
     */
    private int canvasWidth = getWidth();
    private int canvasHeight = getHeight();
    /**
     * Set by requestPause and by the series-result timer in run. After the tick loop ends, run
     * uses it to decide whether to save and block, and clears it before blocking.
     */
    private volatile boolean pauseRequested = false;
    /**
     * Set by hideNotify and cleared by showNotify. While it is set, the tick loop in run stops
     * advancing and keyPressed ignores input.
     */
    private volatile boolean hidden;
    /**
     * The four held flags are raised by keyPressed only while the player is bowling, and lowered
     * by keyReleased. run reads them to move the aim marker one 4-pixel step per tick until the
     * aim is locked.
     */
    private boolean leftHeld;
    private boolean rightHeld;
    private boolean upHeld;
    private boolean downHeld;
    /**
     * When set, keyPressed ignores input and run plays the delivery without player control, making
     * the bat connect once the ball passes y 235. paint shows the demo layout with a shot title,
     * and drawMessage clears the flag and calls the midlet's ShowWindow instead of booking runs.
     */
    boolean demoPlaying;
    /**
     * The text of the message screen: the runs as a number, or "Out" for results 11 to 14.
     * drawOutcome sets it and drawMessage draws it.
     */
    private String outcomeText = "";
    /**
     * Every random choice uses nextInt() % n, whose remainder can be negative, so most uses wrap
     * it in Math.abs to get 0..n-1 with roughly equal odds. The computer bowler's power step and
     * its bat-or-bowl choice use the signed remainder directly.
     */
    private Random random;
    /**
     * Index 0 is the batter on the field, 1..8 are the shot sprites by shotChoice, and 9 is the
     * still pose in the close-up. Files 1..10 load into indexes 0..9.
     */
    private Image[] characterImages = new Image[10];
    /**
     * Images held in fields are loaded once in loadImages. Many scene, button and menu images are
     * instead created from resources inside the paint methods each time they are drawn.
     */
    private Image backgroundImage = null;
    private Image stumpImage;
    private Image boyImage;
    private Image girlImage;
    private Image dogImage;
    /**
     * Aim marker on the field. The same resource is also created again in paint to mark the active
     * row on the settings screen.
     */
    private Image targetImage;
    /**
     * Close-up backdrop, drawn centred on the canvas. zoomStump1Image is drawn on it as the
     * stumps, and result 14 uses zoomStump1Image while the ball moves and zoomStump2Image once it
     * stops.
     */
    private Image zoomViewImage;
    private Image zoomStump1Image;
    private Image ballImage;
    private Image bowlerImage;
    /**
     * Both text fields load /txt.png and are passed as the image argument of midlet.drawText. The
     * Hit prompt, demo titles and the innings, match and series screens use textImage; menus, the
     * scoreboard and the message screen use textImageAlt.
     */
    private Image textImage;
    private Image textImageAlt;
    /**
     * Icons drawn at leftIconX and rightIconX on the team screen, labelled Team A and Team B.
     */
    private Image chintuImage;
    private Image mintuImage;
    /**
     * Highlight drawn over the icon currently chosen on the team, coin and role screens; paint
     * shows it on alternate paints through blinkOn.
     */
    private Image blinkImage;
    /**
     * Sprite strip with 27-by-24 frames; the toss screen steps through frames 0 to 7.
     */
    private Image coinImage;
    /**
     * Power meter: ballBarImage0 is the frame and ballBarImage1 the fill, which is drawn at y =
     * getHeight() - powerLevel + 1. Each point of power raises the fill one pixel, so power 48
     * draws it 48 pixels higher than power 0.
     */
    private Image ballBarImage0;
    private Image ballBarImage1;
    private Image zoomStump2Image;
    /**
     * Full-screen backdrop behind the five menu screens: team, settings, coin choice, toss and
     * role.
     */
    private Image selectionImage;
    /**
     * Ball x for each close-up frame, indexed [shotChoice][frame]. Row 0 is empty because shot
     * 0 draws no ball. Row 4 has two entries because that shot animates two frames.
     */
    private short[][] shotOffsetsX = { new short[0], { 111, 117, 172 }, { 97, 90, 61 }, { 105, 94, 61 }, { 102, 108 }, { 90, 87, 60 }, { 104, 107, 171 }, { 91, 103, 171 }, { 115, 119, 171 } };
    /**
     * Ball y for each close-up frame, with rows shaped like those of shotOffsetsX. drawShotScreen
     * reads both tables at index shotFrame, which stops at the last index of each row: 2 for
     * three-entry rows and 1 for shot 4.
     */
    private short[][] shotOffsetsY = { new short[0], { 110, 100, 115 }, { 212, 160, 181 }, { 215, 162, 154 }, { 163, 215 }, { 215, 120, 99 }, { 215, 160, 181 }, { 214, 168, 126 }, { 215, 177, 173 } };
    /**
     * Indexed by landingZone 0..7. In flight the ball keeps climbing 6 pixels per tick while its y
     * is at least this height. From a release at y 280, zone 2 (206) therefore stops the ball at y
     * 202.
     */
    private short[] zoneHeights = { 190, 198, 206, 210, 216, 208, 210, 216 };
    /**
     * Animation step of the series result screen: 0..2 after a win or a loss and 0..5 after a tie.
     * paint advances it each time, and drawMessage sets it back to 0 when the series ends.
     */
    private byte faceFrame;
    /**
     * Counts ticks on the series result screen. At 40 ticks, each followed by a 100 ms wait, run
     * requests a pause, so the result is saved and control goes back to the midlet.
     */
    private byte resultTimer;

    /**
     * Prepares a fresh three-match series on the team screen (0) with five overs, then starts the
     * game thread if none is stored. Unlike resetInnings, it also clears matchesPlayed and both
     * sides' series wins.
     */
    public final void startMatch() {
        this.demoPlaying = false;
        this.saveData.paused = true;
        this.saveData.gameOver = false;
        this.saveData.matchOver = false;
        this.saveData.seriesOver = false;
        this.saveData.playerBatting = false;
        this.saveData.inningsOver = false;
        this.saveData.sliding = false;
        this.saveData.matchStarted = false;
        this.saveData.aimLocked = false;
        this.saveData.matchesPlayed = 0;
        // resetInnings ends in resetBall, which sets screen 10, so the screen must be set to 0
        // after this call.
        this.resetInnings();
        this.saveData.screen = 0;
        this.saveData.teamChoice = 0;
        this.saveData.settingsRow = 0;
        this.saveData.totalOvers = 5;
        // 5 and 138 are the start positions of the two selection icons; moveSelection slides them
        // from here.
        this.saveData.leftIconX = 5;
        this.saveData.rightIconX = 138;
        this.saveData.playerWins = 0;
        this.saveData.opponentWins = 0;
        if (this.gameThread == null) {
            this.gameThread = new Thread(this);
            this.gameThread.start();
        }
    }

    /**
     * Clears scores, wickets, over count and innings number for a new match, and resets the ball.
     * The match count (matchesPlayed) and the series wins are kept.
     */
    private void resetInnings() {
        this.saveData.innings = 0;
        this.saveData.playerRuns = 0;
        this.saveData.opponentRuns = 0;
        this.saveData.inningsWickets = 0;
        this.saveData.playerWickets = 0;
        this.saveData.opponentWickets = 0;
        this.saveData.oversBowled = 0;
        this.saveData.ballsInOver = 0;
        this.saveData.powerLevel = 0;
        // bystanderFrame is the boy-and-dog frame that drawField alternates between 0 and 1.
        this.saveData.bystanderFrame = 0;
        this.resetBall();
    }

    // Keeps the three best scores in order.
    private void insertScore() {
        // A score strictly above firstScore pushes both entries down: with 50, 30, 10 stored, a
        // new 60 gives 60, 50, 30.
        if (this.saveData.playerRuns > this.saveData.firstScore) {
            this.saveData.thirdScore = this.saveData.secondScore;
            this.saveData.secondScore = this.saveData.firstScore;
            this.saveData.firstScore = this.saveData.playerRuns;
            return;
        }
        // Ties go below the equal entry: a score equal to firstScore becomes the second entry, and
        // one equal to thirdScore is not stored. With 50, 30, 10 stored, a new 40 gives 50, 40,
        // 30.
        if (this.saveData.playerRuns > this.saveData.secondScore && this.saveData.playerRuns <= this.saveData.firstScore) {
            this.saveData.thirdScore = this.saveData.secondScore;
            this.saveData.secondScore = this.saveData.playerRuns;
            return;
        }
        // Only thirdScore changes here. A score not above thirdScore leaves the table unchanged,
        // so 0 runs never enters a table of positive scores.
        if (this.saveData.playerRuns > this.saveData.thirdScore && this.saveData.playerRuns <= this.saveData.secondScore) {
            this.saveData.thirdScore = this.saveData.playerRuns;
        }
    }

    /**
     * Pausing works through the tick loop: gameOver ends the inner loop of run, and pauseRequested
     * then makes run save and wait. Because of the gameOver check, a second request while already
     * paused changes nothing.
     */
    public final void requestPause() {
        if (!this.saveData.gameOver) {
            this.pauseRequested = true;
            this.saveData.gameOver = true;
        }
    }

    // Draws one frame of a horizontal sprite strip.
    private void drawClipped(Graphics g, Image src, int width, int height, int x, int y, int frame) {
        // The clip is the frame size plus 2 pixels of height. Shifting the whole strip left by
        // frame * width puts the wanted frame under the clip: frame 2 of a 17-pixel strip is drawn
        // from x - 34.
        g.setClip(x, y, width, height + 2);
        g.drawImage(src, x - frame * width, y, 0);
        // Restores a full-canvas clip so later drawing in the same paint is not cut to the sprite
        // box.
        g.setClip(0, 0, this.getWidth(), this.getHeight());
    }

    /**
     * Clears gameOver so the tick loop can run again, and starts a thread if none is stored. A
     * thread already blocked in the untimed wait in run is woken only by the notify in showNotify.
     */
    public final void resumeGame() {
        try {
            this.demoPlaying = false;
            this.saveData.gameOver = false;
            if (this.gameThread == null) {
                this.gameThread = new Thread(this);
                this.gameThread.start();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Construction goes on even when an image fails to load, because loadImages catches every
     * exception itself.
     */
    public CricketCanvas(Cricket cricket, SaveData saveData) {
        this.midlet = cricket;
        this.saveData = saveData;
        this.loadImages();
        this.random = new Random();
    }

    /**
     * Loads the images kept in fields, in this order. A failing createImage jumps to the empty
     * catch, so that image and every one after it in the list stays null.
     */
    private void loadImages() {
        try {
            this.backgroundImage = Image.createImage("/back.png");
            this.textImage = Image.createImage("/txt.png");
            this.textImageAlt = Image.createImage("/txt.png");
            this.targetImage = Image.createImage("/target.png");
            for (byte index = 0; index < 10; ++index) {
                this.characterImages[index] = Image.createImage("/char/" + (index + 1) + ".png");
            }
            this.stumpImage = Image.createImage("/objects/stump.png");
            this.boyImage = Image.createImage("/objects/boy.png");
            this.girlImage = Image.createImage("/girl.png");
            this.dogImage = Image.createImage("/objects/dog.png");
            this.zoomViewImage = Image.createImage("/actions/zoom_view.png");
            this.zoomStump1Image = Image.createImage("/actions/zoom_stump1.png");
            this.zoomStump2Image = Image.createImage("/actions/zoom_stump2.png");
            this.chintuImage = Image.createImage("/menu/chintu.png");
            this.mintuImage = Image.createImage("/menu/mintu.png");
            this.blinkImage = Image.createImage("/menu/blink.png");
            this.selectionImage = Image.createImage("/menu/selection.png");
            this.coinImage = Image.createImage("/menu/coin.png");
            this.bowlerImage = Image.createImage("/actions/bowler.png");
            this.ballImage = Image.createImage("/actions/ball.png");
            Image.createImage("/actions/shadow.png");
            this.ballBarImage0 = Image.createImage("/actions/ballbar0.png");
            this.ballBarImage1 = Image.createImage("/actions/ballbar1.png");
        } catch (Exception ex) {
        }
    }

    /**
     * Ignored while hidden, on the series screen (seriesOver) or while a Batting Demo shot plays.
     * Device codes are paired with digit keys throughout: -1 with 2, -2 with 8, -3 with 4 and -4
     * with 6.
     */
    public final void keyPressed(int keyCode) {
        // Input is ignored on the series screen because that screen ends on its own, through the
        // timer in run.
        if (!this.hidden && !this.saveData.seriesOver && !this.demoPlaying) {
            // The right soft key pauses only in the same states where the pause button is drawn,
            // not on the match, series or innings result screens.
            if (keyCode == KEY_SOFTKEY2 && !this.saveData.matchOver && !this.saveData.seriesOver && !this.saveData.inningsOver && !this.demoPlaying) {
                this.requestPause();
            }
            if (keyCode == KEY_SOFTKEY1) {
                // The left soft key confirms. On the team screen (0), the coin choice (2), or role
                // choice after a won toss (4 with tossResult 0), it starts the slide. Once the
                // slide runs, or on any other screen, it advances: settings go to the coin choice,
                // the end-of-innings screen starts the chase, and a match result starts the next
                // match.
                if (this.saveData.screen != 0 && this.saveData.screen != 2 && (this.saveData.screen != 4 || this.saveData.tossResult != 0) || this.saveData.sliding) {
                    // From settings the confirm key goes to the coin choice, with both icons back
                    // at their start and Head preselected.
                    if (this.saveData.screen == 1) {
                        this.saveData.screen = 2;
                        this.saveData.leftIconX = 5;
                        this.saveData.rightIconX = 138;
                        this.saveData.coinChoice = 0;
                        this.saveData.sliding = false;
                    } else if (this.saveData.inningsOver && this.saveData.matchStarted) {
                        ++this.saveData.innings;
                        if (this.saveData.playerBatting) {
                            this.saveData.playerBatting = false;
                        } else if (!this.saveData.playerBatting) {
                            this.saveData.playerBatting = true;
                        }
                        this.saveData.oversBowled = 0;
                        this.saveData.ballsInOver = 0;
                        this.saveData.inningsWickets = 0;
                        // resetBall restores the field screen and a fresh ball. inningsOver is
                        // cleared last, so the tick loop resumes play only once the new innings is
                        // fully set.
                        this.resetBall();
                        this.saveData.inningsOver = false;
                    } else if (this.saveData.matchOver) {
                        // The finished match's playerRuns go into the high-score table before
                        // resetInnings clears them, and matchesPlayed then moves on to the next
                        // match.
                        this.insertScore();
                        ++this.saveData.matchesPlayed;
                        this.resetInnings();
                        // The screen must be set after resetInnings, since resetBall inside it
                        // sets screen 10. The next match skips the team and settings screens and
                        // goes straight to the coin choice, with the coin animation reset and
                        // matchStarted off.
                        this.saveData.screen = 2;
                        this.saveData.coinChoice = 0;
                        this.saveData.leftIconX = 5;
                        this.saveData.rightIconX = 138;
                        this.saveData.sliding = false;
                        this.saveData.coinY = 185;
                        this.saveData.coinFrame = 0;
                        this.saveData.coinRising = true;
                        this.saveData.playerBatting = true;
                        this.saveData.matchOver = false;
                        this.saveData.matchStarted = false;
                    }
                } else {
                    // On the team screen, the coin screen and the role screen after a won toss, a
                    // press starts the slide toward the highlighted option, and moveSelection then
                    // changes the screen. A press during the slide finds sliding set, matches none
                    // of the advance cases and does nothing.
                    this.saveData.sliding = true;
                }
            }
            // Number keys pick a shot only while the player bats, the hitting window is open
            // (hitWindow) and no shot has been taken for this ball (shotTaken false). Key 2 has
            // no shot. Keys 4, 6 and 8 also reach their movement handling below.
            if (this.saveData.hitWindow && this.saveData.playerBatting && !this.saveData.shotTaken) {
                // Shot keys follow the keypad. Keys 1, 4 and 7 give shots 1, 3 and 6 (off-side up,
                // middle and ground), keys 3, 6 and 9 give shots 2, 5 and 8 (leg-side up, middle
                // and ground), key 5 gives the defence shot 4 and key 8 the straight drive 7, as
                // titled in drawShotScreen. Each calls startDelivery, which sets shotTaken so
                // later keys do nothing.
                switch (keyCode) {
                    case KEY_NUM1:
                        this.saveData.shotChoice = 1;
                        this.startDelivery();
                        break;
                    case KEY_NUM3:
                        this.saveData.shotChoice = 2;
                        this.startDelivery();
                        break;
                    case KEY_NUM4:
                        this.saveData.shotChoice = 3;
                        this.startDelivery();
                        break;
                    case KEY_NUM5:
                        this.saveData.shotChoice = 4;
                        this.startDelivery();
                        break;
                    case KEY_NUM6:
                        this.saveData.shotChoice = 5;
                        this.startDelivery();
                        break;
                    case KEY_NUM7:
                        this.saveData.shotChoice = 6;
                        this.startDelivery();
                        break;
                    case KEY_NUM8:
                        this.saveData.shotChoice = 7;
                        this.startDelivery();
                        break;
                    case KEY_NUM9:
                        this.saveData.shotChoice = 8;
                        this.startDelivery();
                        break;
                    default:
                        break;
                }
            }
            // This switch runs after the shot switch, so one key can both pick a shot and reach a
            // case below. Those cases change the aim only while the player bowls, and change menus
            // only on the matching menu screen.
            switch (keyCode) {
                case KEY_SOFTKEY3:
                    // Fire confirms the selection screens like the left soft key, but does not
                    // advance the innings or match result screens.
                    if (this.saveData.screen != 0 && this.saveData.screen != 2 && (this.saveData.screen != 4 || this.saveData.tossResult != 0)) {
                        if (this.saveData.screen == 1) {
                            this.saveData.screen = 2;
                            this.saveData.coinChoice = 0;
                            this.saveData.leftIconX = 5;
                            this.saveData.rightIconX = 138;
                            this.saveData.sliding = false;
                            return;
                        }
                        // Other screens, including the innings and match result screens, ignore
                        // fire.
                        return;
                    }
                    // On screens 0 and 2, and on screen 4 after a won toss, fire starts the slide
                    // the same way the left soft key does.
                    this.saveData.sliding = true;
                    return;
                case KEY_NUM2:
                case -1:
                    // Up marks a held key only while the player bowls; while the player bats, run
                    // moves the aim for the computer bowler.
                    if (!this.saveData.playerBatting) {
                        this.upHeld = true;
                    }
                    // On the settings screen, up and down move between the overs row (0) and the
                    // sound row (1), held in settingsRow.
                    if (this.saveData.screen == 1 && this.saveData.settingsRow > 0) {
                        --this.saveData.settingsRow;
                        return;
                    }
                    return;
                case KEY_NUM4:
                // Left picks option 0 on the selection screens (Team A, Head, Batting) unless a
                // slide is running, and lowers the overs on the settings screen. The role screen
                // accepts it only after a won toss.
                case -3:
                    if (!this.saveData.playerBatting) {
                        this.leftHeld = true;
                    }
                    if (this.saveData.screen == 0 && !this.saveData.sliding) {
                        this.saveData.teamChoice = 0;
                    } else if (this.saveData.screen == 1) {
                        // The settings screen always gets -3, whether key 4 or the left direction
                        // code was pressed, so handleMenuKey sees one code per direction; right
                        // passes -4 the same way.
                        this.handleMenuKey(-3);
                    } else if (this.saveData.screen == 2 && !this.saveData.sliding) {
                        this.saveData.coinChoice = 0;
                    } else if (this.saveData.screen == 4 && !this.saveData.sliding && this.saveData.tossResult == 0) {
                        this.saveData.roleChoice = 0;
                    }
                    // Only the left key asks for a repaint at once; the other keys wait for the
                    // repaint at the end of the next tick.
                    this.repaint();
                    return;
                case KEY_NUM5:
                    // Key 5 acts only for the bowling player. The first press calls releaseBall,
                    // which fixes the flight line and the aim zones and locks the aim; run then
                    // cycles the power meter until the second press.
                    if (!this.saveData.playerBatting) {
                        if (!this.saveData.aimLocked) {
                            this.releaseBall();
                            this.saveData.aimLocked = true;
                            return;
                        }
                        if (this.saveData.aimLocked) {
                            // powerZone is powerLevel / 11. The bowler's bar climbs 0, 6, ..., 48,
                            // so powerZone runs 0..4; for example, 42 gives 3. This second press
                            // also starts the run-up (runUpStarted) and works out the landing
                            // zone. Further presses recompute the same values, because power no
                            // longer changes once the run-up has started.
                            this.saveData.powerZone = (byte) (this.saveData.powerLevel / 11);
                            this.saveData.runUpStarted = true;
                            this.computeAimZones();
                            this.computeShotZone();
                            return;
                        }
                    }
                    return;
                case KEY_NUM6:
                case -4:
                    // Right mirrors left: it picks option 1 (Team B, Tail, Bowling), or raises the
                    // overs on the settings screen.
                    if (!this.saveData.playerBatting) {
                        this.rightHeld = true;
                    }
                    if (this.saveData.screen == 0 && !this.saveData.sliding) {
                        this.saveData.teamChoice = 1;
                        return;
                    }
                    if (this.saveData.screen == 1) {
                        this.handleMenuKey(-4);
                        return;
                    }
                    if (this.saveData.screen == 2 && !this.saveData.sliding) {
                        this.saveData.coinChoice = 1;
                        return;
                    }
                    if (this.saveData.screen == 4 && !this.saveData.sliding && this.saveData.tossResult == 0) {
                        this.saveData.roleChoice = 1;
                        return;
                    }
                    return;
                case KEY_NUM8:
                case -2:
                    // Down moves from the overs row to the sound row; settingsRow stays within
                    // 0..1.
                    if (!this.saveData.playerBatting) {
                        this.downHeld = true;
                    }
                    if (this.saveData.screen == 1 && this.saveData.settingsRow < 1) {
                        ++this.saveData.settingsRow;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Releases clear the held flags in every state, even while hidden or during a demo, so the aim
     * stops moving once the key is up. The right-key case breaks where the others return, with the
     * same effect.
     */
    public final void keyReleased(int keyCode) {
        switch (keyCode) {
            case -4:
            case KEY_NUM6:
                this.rightHeld = false;
                break;
            case -3:
            case KEY_NUM4:
                this.leftHeld = false;
                return;
            case -2:
            case KEY_NUM8:
                this.downHeld = false;
                return;
            case -1:
            case KEY_NUM2:
                this.upHeld = false;
                return;
            default:
                break;
        }
    }

    /**
     * Enters the batting close-up (screen 5) at its first frame. shotTaken marks the shot as taken
     * for this ball.
     */
    private void startDelivery() {
        // The close-up uses shotDelay to advance on every second paint, shotFrame as the sprite
        // and ball frame, and shotFrameCount as the number of steps taken. All three must start at
        // 0 for the full animation to play.
        this.saveData.shotFrame = 0;
        this.saveData.shotFrameCount = 0;
        this.saveData.shotDelay = 0;
        this.saveData.screen = 5;
        this.saveData.shotTaken = true;
    }

    /**
     * Row 0 changes the overs within 5..10, so left at 5 and right at 10 do nothing. Row 1 toggles
     * the sound flag with either left or right and then saves. Only the sound change is saved
     * here; a new overs value stays in SaveData without a save call.
     */
    private void handleMenuKey(int keyCode) {
        switch (this.saveData.settingsRow) {
            case 0:
                if (this.saveData.totalOvers > 5 && keyCode == -3) {
                    --this.saveData.totalOvers;
                    return;
                }
                if (this.saveData.totalOvers < 10 && keyCode == -4) {
                    ++this.saveData.totalOvers;
                    return;
                }
                return;
            case 1:
                break;
            default:
                return;
        }
        if (!this.saveData.soundOff) {
            this.saveData.soundOff = true;
        } else if (this.saveData.soundOff) {
            this.saveData.soundOff = false;
        }
        this.saveData.save(false);
    }

    /**
     * Stops sounds 1 to 7 before marking the canvas hidden; hidden then halts the tick loop and
     * blocks keys until showNotify.
     */
    public final void hideNotify() {
        this.midlet.stopSound(1);
        this.midlet.stopSound(2);
        this.midlet.stopSound(3);
        this.midlet.stopSound(4);
        this.midlet.stopSound(5);
        this.midlet.stopSound(6);
        this.midlet.stopSound(7);
        this.hidden = true;
    }

    /**
     * The notify wakes a game thread blocked in run, whether it is in the untimed wait after a
     * pause or in a 100 ms tick wait. Calling notify requires holding this object's monitor, hence
     * the synchronized block.
     */
    public final void showNotify() {
        this.hidden = false;
        if (this.gameThread == null) {
            this.gameThread = new Thread(this);
            this.gameThread.start();
        }
        try {
            synchronized (this) {
                this.notify();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Game loop. The outer loop lasts while this thread is gameThread. The inner loop ticks while
     * neither gameOver nor hidden is set: it updates demo, play or menu state, waits 100 ms, then
     * calls repaint and serviceRepaints. When the inner loop ends with a pause requested, the
     * state is saved and the thread waits for showNotify.
     */
    public final void run() {
        Thread localThread = Thread.currentThread();
        while (localThread == this.gameThread) {
            byte powerStep;
            while (!this.saveData.gameOver && !this.hidden) {
                if (!this.saveData.seriesOver) {
                    try {
                        // The demo branch skips the computer's aiming and power. It needs
                        // aimLocked already set, as selectShot leaves it, and waits for drawBowler
                        // in paint to set ballInFlight.
                        if (this.demoPlaying) {
                            // With demoPlaying set, the run-up starts as soon as the aim is locked.
                            if (!this.saveData.runUpStarted && this.saveData.aimLocked) {
                                this.saveData.runUpStarted = true;
                            }
                            // With demoPlaying set, the shot starts once the ball rises above y 235,
                            // and batConnected is set so the bat always connects. Until then the ball
                            // follows its release line 6 pixels per tick.
                            if (this.saveData.ballInFlight && this.saveData.screen == 10) {
                                if (this.saveData.ballY < 235) {
                                    this.saveData.batConnected = true;
                                    this.startDelivery();
                                } else {
                                    this.saveData.ballY -= 6;
                                    this.saveData.ballX = (this.saveData.ballY - this.saveData.flightIntercept) * fixedScale / this.saveData.flightSlope;
                                }
                            }
                        } else if (!this.saveData.sliding && !this.saveData.matchOver && this.saveData.matchStarted && !this.saveData.inningsOver) {
                            if (this.saveData.inningsOver) {
                                this.midlet.playSound(7);
                            } else if (!this.saveData.matchOver) {
                                if (this.saveData.seriesOver) {
                                    if (this.saveData.playerRuns > this.saveData.opponentRuns) {
                                        this.midlet.playSound(4);
                                    } else if (this.saveData.playerRuns < this.saveData.opponentRuns) {
                                        this.midlet.playSound(5);
                                    } else {
                                        this.midlet.playSound(0);
                                    }
                                }
                            } else {
                                this.midlet.playSound(0);
                            }
                            // With the player batting, the computer bowls: it nudges the aim for
                            // ten ticks, releases the ball, and then lets the power wander at
                            // random until the ball flies.
                            if (this.saveData.playerBatting) {
                                if (!this.saveData.runUpStarted && !this.saveData.aimLocked) {
                                    if (this.saveData.aimSteps < 10) {
                                        // The computer bowler nudges the aim by one random 4-pixel
                                        // step per tick for 10 ticks, counted in aimSteps, and
                                        // then releases the ball. Each nudge keeps within the same
                                        // bounds as the player's held keys.
                                        switch (Math.abs(this.random.nextInt() % 4)) {
                                            case 0:
                                                if (this.saveData.aimX > 96) {
                                                    this.saveData.aimX -= 4;
                                                }
                                                break;
                                            case 1:
                                                if (this.saveData.aimX < 112) {
                                                    this.saveData.aimX += 4;
                                                }
                                                break;
                                            case 2:
                                                if (this.saveData.aimY > 220) {
                                                    this.saveData.aimY -= 4;
                                                }
                                                break;
                                            case 3:
                                                if (this.saveData.aimY < 260) {
                                                    this.saveData.aimY += 4;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        ++this.saveData.aimSteps;
                                    } else {
                                        // For the batting player, releaseBall also starts the
                                        // run-up at once and sets aimSteps back to 0 for the next
                                        // delivery.
                                        this.releaseBall();
                                    }
                                }
                                // Computer bowler's power takes a random step of -11..11 per tick.
                                // It can only fall while above 15; otherwise the step's size is
                                // added. It is capped at 47 and stops changing once the ball is in
                                // flight (ballInFlight).
                                if (this.saveData.runUpStarted && !this.saveData.ballInFlight && this.saveData.powerLevel < 47) {
                                    // Example: power 20 with a step of -7 falls to 13, while power
                                    // 10 with the same step rises to 17 because the step's size is
                                    // added. A step of 11 from 40 gives 51, which the cap turns
                                    // into 47.
                                    powerStep = (byte) (this.random.nextInt() % 12);
                                    if (this.saveData.powerLevel > 15 && powerStep < 0) {
                                        this.saveData.powerLevel = (byte) (this.saveData.powerLevel + powerStep);
                                    } else {
                                        this.saveData.powerLevel = (byte) (this.saveData.powerLevel + Math.abs(powerStep));
                                        if (this.saveData.powerLevel > 47) {
                                            this.saveData.powerLevel = 47;
                                        }
                                    }
                                    // The landing zone follows the power on each tick, using the
                                    // aimRow that releaseBall's computeAimZones stored, so it
                                    // becomes final only when the ball starts flying.
                                    this.saveData.powerZone = (byte) (this.saveData.powerLevel / 11);
                                    this.computeShotZone();
                                }
                            } else if (!this.saveData.runUpStarted && !this.saveData.aimLocked) {
                                if (this.leftHeld && this.saveData.aimX > 96) {
                                    this.saveData.aimX -= 4;
                                } else if (this.rightHeld && this.saveData.aimX < 112) {
                                    this.saveData.aimX += 4;
                                } else if (this.upHeld && this.saveData.aimY > 220) {
                                    this.saveData.aimY -= 4;
                                } else if (this.downHeld && this.saveData.aimY < 260) {
                                    this.saveData.aimY += 4;
                                }
                            } else if (!this.saveData.runUpStarted && this.saveData.aimLocked) {
                                if (this.saveData.powerLevel < 47) {
                                    this.saveData.powerLevel += 6;
                                } else {
                                    this.saveData.powerLevel = 0;
                                }
                            }
                            if (this.saveData.ballInFlight && this.saveData.screen == 10) {
                                // The ball climbs 6 pixels per tick, and x is solved from the
                                // line. From (108, 280) toward the default aim the slope is 9500
                                // and the intercept -746, so at y 274, x = (274 + 746) * 1000 /
                                // 9500 = 107. From 280 the ball passes 232, 226, 220 and 214.
                                if (this.saveData.ballY >= zoneHeights[this.saveData.landingZone]) {
                                    this.saveData.ballY -= 6;
                                    this.saveData.ballX = (this.saveData.ballY - this.saveData.flightIntercept) * fixedScale / this.saveData.flightSlope;
                                }
                                // Once the ball is above the aim row (y smaller than aimY),
                                // the line is aimed again. It now runs from the ball's current
                                // spot to the aim column at the landing-zone height, so the second
                                // leg bends toward where power put the ball. This happens again on
                                // every tick while the ball stays above the aim row.
                                if (this.saveData.ballY < this.saveData.aimY) {
                                    this.saveData.flightSlope = computeSlope(this.saveData.ballX, this.saveData.ballY, this.saveData.aimX, zoneHeights[this.saveData.landingZone]);
                                    this.saveData.flightIntercept = zoneHeights[this.saveData.landingZone] - this.saveData.flightSlope * this.saveData.aimX / fixedScale;
                                }
                                // Ball y between 216 and 234 is the hitting window. hitWindow is
                                // set when the ball enters it, which shows "Hit" and enables the
                                // shot keys. Because the flag is set only on entry, this branch
                                // runs once per delivery.
                                if (!this.saveData.hitWindow && this.saveData.ballY < 235 && this.saveData.ballY > 215) {
                                    this.saveData.hitWindow = true;
                                    // The computer picks a shot here only when all of these hold:
                                    // the player is bowling (playerBatting false), the bat has not
                                    // connected (batConnected false) and no shot is decided yet
                                    // (shotDecided false). When the player bats, keyPressed picks the
                                    // shot instead.
                                    if (!this.saveData.batConnected && !this.saveData.playerBatting && !this.saveData.shotDecided) {
                                        // The computer batter picks a shot for the delivery.
                                        switch (this.saveData.aimColumn) {
                                            // Each aim column and landing zone allows a few shot
                                            // sprites, and one is picked at random. A landing zone
                                            // not listed for a column leaves shotChoice
                                            // unchanged.
                                            case 1:
                                                // Column 1 ignores the landing zone and picks shot
                                                // 6, 1 or 3.
                                                switch (Math.abs(this.random.nextInt() % 3)) {
                                                    case 0:
                                                        this.saveData.shotChoice = 6;
                                                        break;
                                                    case 1:
                                                        this.saveData.shotChoice = 1;
                                                        break;
                                                    case 2:
                                                        this.saveData.shotChoice = 3;
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 2:
                                                // Column 2 picks by landing zone: for example, zone
                                                // 2 gives shot 3 or 6, while zones 3 and 4 give shot
                                                // 4, 7, 6 or 3.
                                                switch (this.saveData.landingZone) {
                                                    case 0:
                                                    case 5:
                                                        switch (Math.abs(this.random.nextInt() % 2)) {
                                                            case 0:
                                                                this.saveData.shotChoice = 2;
                                                                break;
                                                            case 1:
                                                                this.saveData.shotChoice = 1;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    case 1:
                                                    case 6:
                                                        switch (Math.abs(this.random.nextInt() % 4)) {
                                                            case 0:
                                                                this.saveData.shotChoice = 2;
                                                                break;
                                                            case 1:
                                                                this.saveData.shotChoice = 6;
                                                                break;
                                                            case 2:
                                                                this.saveData.shotChoice = 1;
                                                                break;
                                                            case 3:
                                                                this.saveData.shotChoice = 3;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    case 2:
                                                        switch (Math.abs(this.random.nextInt() % 2)) {
                                                            case 0:
                                                                this.saveData.shotChoice = 3;
                                                                break;
                                                            case 1:
                                                                this.saveData.shotChoice = 6;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    case 3:
                                                    case 4:
                                                        switch (Math.abs(this.random.nextInt() % 4)) {
                                                            case 0:
                                                                this.saveData.shotChoice = 4;
                                                                break;
                                                            case 1:
                                                                this.saveData.shotChoice = 7;
                                                                break;
                                                            case 2:
                                                                this.saveData.shotChoice = 6;
                                                                break;
                                                            case 3:
                                                                this.saveData.shotChoice = 3;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    case 7:
                                                        switch (Math.abs(this.random.nextInt() % 3)) {
                                                            case 0:
                                                                this.saveData.shotChoice = 7;
                                                                break;
                                                            case 1:
                                                                this.saveData.shotChoice = 4;
                                                                break;
                                                            case 2:
                                                                this.saveData.shotChoice = 1;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            // Columns 3 and 4 share this table. The only
                                            // difference is the second pick for zones 0 and 5:
                                            // shot 2 in column 4 and shot 7 in column 3.
                                            case 3:
                                            case 4:
                                                switch (this.saveData.landingZone) {
                                                    case 0:
                                                    case 5:
                                                        switch (Math.abs(this.random.nextInt() % 2)) {
                                                            case 0:
                                                                this.saveData.shotChoice = 7;
                                                                break;
                                                            case 1:
                                                                if (this.saveData.aimColumn == 4) {
                                                                    this.saveData.shotChoice = 2;
                                                                    break;
                                                                }
                                                                this.saveData.shotChoice = 7;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    case 1:
                                                    case 6:
                                                        switch (Math.abs(this.random.nextInt() % 3)) {
                                                            case 0:
                                                                this.saveData.shotChoice = 5;
                                                                break;
                                                            case 1:
                                                                this.saveData.shotChoice = 8;
                                                                break;
                                                            case 2:
                                                                this.saveData.shotChoice = 4;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    case 2:
                                                    case 3:
                                                    case 4:
                                                        switch (Math.abs(this.random.nextInt() % 4)) {
                                                            case 0:
                                                                this.saveData.shotChoice = 5;
                                                                break;
                                                            case 1:
                                                                this.saveData.shotChoice = 7;
                                                                break;
                                                            case 2:
                                                                this.saveData.shotChoice = 8;
                                                                break;
                                                            case 3:
                                                                this.saveData.shotChoice = 4;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    case 7:
                                                        switch (Math.abs(this.random.nextInt() % 3)) {
                                                            case 0:
                                                                this.saveData.shotChoice = 5;
                                                                break;
                                                            case 1:
                                                                this.saveData.shotChoice = 7;
                                                                break;
                                                            case 2:
                                                                this.saveData.shotChoice = 8;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            // Column 5 uses only shots 2, 5 and 8.
                                            case 5:
                                                switch (this.saveData.landingZone) {
                                                    case 0:
                                                    case 5:
                                                        switch (Math.abs(this.random.nextInt() % 2)) {
                                                            case 0:
                                                                this.saveData.shotChoice = 8;
                                                                break;
                                                            case 1:
                                                                this.saveData.shotChoice = 2;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    case 1:
                                                    case 2:
                                                    case 3:
                                                    case 4:
                                                    case 6:
                                                    case 7:
                                                        switch (Math.abs(this.random.nextInt() % 2)) {
                                                            case 0:
                                                                this.saveData.shotChoice = 5;
                                                                break;
                                                            case 1:
                                                                this.saveData.shotChoice = 8;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        // Opens the batting close-up the same way startDelivery
                                        // does. shotTaken marks the shot as taken, and chooseShot
                                        // then settles whether it connects.
                                        this.saveData.shotFrame = 0;
                                        this.saveData.shotDelay = 0;
                                        this.saveData.screen = 5;
                                        this.saveData.shotTaken = true;
                                        // For the computer batter, chooseShot runs at once, so
                                        // whether the bat connects is known before the close-up
                                        // starts. The player's shot is settled by run on the tick
                                        // after the key press.
                                        this.chooseShot();
                                    }
                                } else if (this.saveData.ballY <= 215 && this.saveData.hitWindow) {
                                    this.saveData.hitWindow = false;
                                    switch (this.saveData.aimColumn) {
                                        case 0:
                                        case 1:
                                        case 4:
                                        case 5:
                                            this.saveData.shotResult = 0;
                                            this.saveData.batConnected = false;
                                            this.setBallTarget(70, 72);
                                            break;
                                        case 2:
                                        case 3:
                                            this.saveData.shotResult = 14;
                                            this.saveData.batterOut = true;
                                            this.saveData.batConnected = false;
                                            this.setBallTarget(10, 72);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // Runs on the tick after a batting player's shot key starts the shot
                            // (shotTaken). chooseShot sets shotDecided, so it is not called again for
                            // the same ball.
                            if (this.saveData.playerBatting && !this.saveData.batConnected && this.saveData.hitWindow && this.saveData.shotTaken && !this.saveData.shotDecided) {
                                this.chooseShot();
                            }
                        } else if (this.saveData.sliding) {
                            // sliding runs the selection slide toward the highlighted option,
                            // one step per tick.
                            switch (this.saveData.screen) {
                                case 0:
                                    this.moveSelection(this.saveData.teamChoice);
                                    break;
                                case 2:
                                    this.moveSelection(this.saveData.coinChoice);
                                    break;
                                case 4:
                                    this.moveSelection(this.saveData.roleChoice);
                                    break;
                                default:
                                    break;
                            }
                        } else if (!this.saveData.sliding && this.saveData.screen == 4 && this.saveData.tossResult != 0) {
                            // The computer chooses to bat or bowl after the player lost the toss.
                            // Setting sliding starts the same slide the player's own choice
                            // uses.
                            if (this.random.nextInt() % 2 == 0) {
                                this.saveData.playerBatting = false;
                                this.saveData.roleChoice = 0;
                                this.saveData.sliding = true;
                            } else {
                                this.saveData.playerBatting = true;
                                this.saveData.roleChoice = 1;
                                this.saveData.sliding = true;
                            }
                        }
                        // Object.wait needs this object's monitor, and waiting on it lets
                        // showNotify's notify end the 100 ms wait early.
                        try {
                            synchronized (this) {
                                this.wait(100L);
                            }
                        } catch (Exception ex) {
                        }
                        // serviceRepaints returns only after the requested paint has run, so the
                        // state moved inside paint changes once per tick and is settled before the
                        // next tick reads it.
                        this.repaint();
                        this.serviceRepaints();
                    } catch (Exception ex) {
                    }
                    continue;
                }
                // Reached only with seriesOver set, because the branch above handles every other
                // case and continues.
                if (this.saveData.matchOver) {
                    this.repaint();
                    continue;
                }
                // The series screen stays up for 40 ticks. Then run requests a pause with paused
                // false, so the pause block below records the score and saves.
                if (this.saveData.seriesOver) {
                    try {
                        if (this.resultTimer < 40) {
                            ++this.resultTimer;
                        } else {
                            if (!this.saveData.gameOver) {
                                this.saveData.paused = false;
                                this.pauseRequested = true;
                                this.saveData.gameOver = true;
                            }
                            this.resultTimer = 0;
                        }
                        synchronized (this) {
                            this.wait(100L);
                        }
                    } catch (Exception ex) {
                    }
                    this.repaint();
                    continue;
                }
            }
            // Runs once per pause. Only after the series has ended is the high-score table
            // updated and paused saved as false. The thread then waits until showNotify calls
            // notify.
            if (this.pauseRequested && !this.demoPlaying) {
                if (this.saveData.seriesOver) {
                    this.insertScore();
                    this.saveData.paused = false;
                } else {
                    this.saveData.paused = true;
                }
                // SaveData is saved with save(true) in both cases; resumeMidlet then hands control
                // to the midlet before this thread blocks.
                this.saveData.save(true);
                this.midlet.resumeMidlet();
                // Cleared before waiting, so a later pass through this block needs a new
                // requestPause or series timeout.
                this.pauseRequested = false;
                try {
                    synchronized (this) {
                        // Untimed wait: the thread stays here until a notify, which in this class
                        // only showNotify sends.
                        this.wait();
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Selection slide toward option 0 (left) or 1 (right). Left: both icons move right, the other
     * one 30 per tick, until leftIconX reaches 75; from 5 that takes 7 ticks and leaves rightIconX at
     * 348, off screen. Right: both move left until rightIconX is 75 or less; from 138 it stops at 68
     * with leftIconX at -205. After the slide, 10 more ticks pass before the next screen.
     */
    private void moveSelection(int param) {
        switch (param) {
            case 0:
                if (this.saveData.leftIconX < 75) {
                    this.saveData.leftIconX += 10;
                    this.saveData.rightIconX += 30;
                    return;
                }
                // waitCounter is shared with the toss screen, selectShot and endShot; each user
                // puts it back to 0 when it finishes.
                if (this.saveData.waitCounter < 10) {
                    ++this.saveData.waitCounter;
                    return;
                }
                // The team screen goes to settings. The coin screen goes to the toss animation,
                // with the coin at y 185 on frame 0 and rising. The role screen goes to the field
                // with matchStarted set, which is what lets run start play.
                switch (this.saveData.screen) {
                    case 0:
                        this.saveData.screen = 1;
                        break;
                    case 2:
                        this.saveData.screen = 3;
                        this.saveData.coinY = 185;
                        this.saveData.coinFrame = 0;
                        this.saveData.coinRising = true;
                        break;
                    case 4:
                        this.saveData.screen = 10;
                        this.saveData.matchStarted = true;
                        break;
                    default:
                        break;
                }
                this.saveData.waitCounter = 0;
                this.saveData.sliding = false;
                return;
            case 1:
                if (this.saveData.rightIconX > 75) {
                    this.saveData.rightIconX -= 10;
                    this.saveData.leftIconX -= 30;
                    return;
                }
                if (this.saveData.waitCounter < 10) {
                    ++this.saveData.waitCounter;
                    return;
                }
                this.saveData.sliding = false;
                switch (this.saveData.screen) {
                    case 0:
                        this.saveData.screen = 1;
                        break;
                    case 2:
                        this.saveData.screen = 3;
                        this.saveData.coinY = 185;
                        this.saveData.coinFrame = 0;
                        this.saveData.coinRising = true;
                        break;
                    case 4:
                        this.saveData.matchStarted = true;
                        this.saveData.screen = 10;
                        break;
                    default:
                        break;
                }
                this.saveData.waitCounter = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Sets up one of eight preset deliveries, chosen by keyno 0..7: the aim point, the shot
     * sprite, the outcome scene and the power shown on the meter. It then lays the flight line
     * from the ball's current spot to the aim, locks the aim and shows the field. With demoPlaying
     * set, run then starts the run-up on its next tick. Any other keyno keeps the previous aim and
     * shot.
     */
    public final void selectShot(int keyno) {
        System.out.println("......keyno===" + keyno);
        switch (keyno) {
            case 0:
                this.saveData.aimX = 96;
                this.saveData.aimY = 255;
                this.saveData.shotChoice = 1;
                // shotResult is set directly here; run's demo branch does not call chooseShot, so
                // this value picks the outcome scene.
                this.saveData.shotResult = 1;
                // powerLevel here only sets the meter's fill; the demo flight in run ends at y 235
                // rather than at a landing-zone height.
                this.saveData.powerLevel = 46;
                break;
            case 1:
                this.saveData.aimX = 96;
                this.saveData.aimY = 245;
                this.saveData.shotChoice = 3;
                this.saveData.shotResult = 3;
                this.saveData.powerLevel = 40;
                break;
            case 2:
                this.saveData.aimX = 100;
                this.saveData.aimY = 235;
                this.saveData.shotChoice = 6;
                this.saveData.shotResult = 4;
                this.saveData.powerLevel = 18;
                break;
            case 3:
                this.saveData.aimX = 104;
                this.saveData.aimY = 230;
                this.saveData.shotChoice = 4;
                this.saveData.shotResult = 7;
                this.saveData.powerLevel = 6;
                break;
            case 4:
                this.saveData.aimX = 108;
                this.saveData.aimY = 240;
                this.saveData.shotChoice = 7;
                this.saveData.shotResult = 2;
                this.saveData.powerLevel = 24;
                break;
            case 5:
                this.saveData.aimX = 112;
                this.saveData.aimY = 255;
                this.saveData.shotChoice = 2;
                this.saveData.shotResult = 8;
                this.saveData.powerLevel = 30;
                break;
            case 6:
                this.saveData.aimX = 104;
                this.saveData.aimY = 230;
                this.saveData.shotChoice = 5;
                this.saveData.shotResult = 5;
                this.saveData.powerLevel = 20;
                break;
            case 7:
                this.saveData.aimX = 112;
                this.saveData.aimY = 225;
                this.saveData.shotChoice = 8;
                this.saveData.shotResult = 6;
                this.saveData.powerLevel = 12;
                break;
            default:
                break;
        }
        // Example for keyno 0, with the ball at its reset spot (108, 280): slope = (255 - 280) *
        // 1000 / (96 - 108) = 2083 after truncation, and intercept = 255 - 2083 * 96 / 1000 = 56.
        this.saveData.flightSlope = computeSlope(this.saveData.ballX, this.saveData.ballY, this.saveData.aimX, this.saveData.aimY);
        this.saveData.flightIntercept = this.saveData.aimY - this.saveData.flightSlope * this.saveData.aimX / fixedScale;
        this.saveData.aimLocked = true;
        this.saveData.screen = 10;
        // messageTimer and waitCounter start at 0 so the message blinks and the outcome hold run
        // their full length.
        this.saveData.messageTimer = 0;
        this.saveData.waitCounter = 0;
    }

    /**
     * Sets up the next delivery. The ball starts at (108, 280), the aim at (104, 242), and the
     * bowler at x 104 (bowlerX + 30), y 320. Power is 0 and all per-ball flags are off.
     * shotResult 0 with batConnected false is what chooseShot leaves when the shot misses.
     */
    public final void resetBall() {
        // Every per-ball flag goes back to false, so run, keyPressed and chooseShot treat the next
        // delivery as new.
        this.saveData.runUpStarted = false;
        this.saveData.aimLocked = false;
        this.saveData.ballInFlight = false;
        this.saveData.hitWindow = false;
        this.saveData.shotTaken = false;
        this.saveData.batterOut = false;
        this.saveData.shotDecided = false;
        this.saveData.batConnected = false;
        this.saveData.shotChoice = 0;
        this.saveData.shotResult = 0;
        this.saveData.batterFrame = 0;
        this.saveData.extraFrame = 0;
        this.saveData.ballRuns = 0;
        this.saveData.bowlerFrame = 0;
        this.saveData.ballFrame = 0;
        // releaseBall and selectShot draw the flight line from the ball's current spot, which
        // after a reset is (108, 280).
        this.saveData.ballX = 108;
        this.saveData.ballY = 280;
        this.saveData.aimX = 104;
        this.saveData.aimY = 242;
        this.saveData.bowlerX = 74;
        this.saveData.bowlerY = 320;
        this.saveData.powerLevel = 0;
        this.saveData.shotFrame = 0;
        // Screen 10 is the field; when drawMessage calls this, play returns there for the next
        // ball.
        this.saveData.screen = 10;
        this.saveData.shotResult = 0;
    }

    /**
     * Locks the aim and fixes the flight line from the ball to the aim point. For the computer
     * bowler (player batting) it also starts the run-up and resets aimSteps. For the bowling
     * player, the run-up waits for the second key-5 press.
     */
    private void releaseBall() {
        this.saveData.flightSlope = computeSlope(this.saveData.ballX, this.saveData.ballY, this.saveData.aimX, this.saveData.aimY);
        // flightIntercept holds the line's y at x = 0, in pixels, so that each flight step can
        // solve x from y. With slope 9500 and aim (104, 242) it is 242 - 9500 * 104 / 1000 =
        // 242 - 988 = -746.
        // The slope and the intercept must always be recomputed together.
        this.saveData.flightIntercept = this.saveData.aimY - this.saveData.flightSlope * this.saveData.aimX / fixedScale;
        // The zones are needed next: computeShotZone reads aimRow, and chooseShot and the computer
        // batter read aimColumn.
        this.computeAimZones();
        this.saveData.aimLocked = true;
        if (this.saveData.playerBatting) {
            this.saveData.runUpStarted = true;
            this.saveData.aimSteps = 0;
        }
    }

    /**
     * Buckets the aim point into a column 1..5 from aimX and a row 1..6 from aimY. Every
     * boundary is exclusive, so the default aim (104, 242) gives column 3 and row 3.
     */
    private void computeAimZones() {
        if (this.saveData.aimX > 108) {
            this.saveData.aimColumn = 5;
        } else if (this.saveData.aimX > 104) {
            this.saveData.aimColumn = 4;
        } else if (this.saveData.aimX > 100) {
            this.saveData.aimColumn = 3;
        } else if (this.saveData.aimX > 96) {
            this.saveData.aimColumn = 2;
        } else {
            this.saveData.aimColumn = 1;
        }
        // Rows count up the screen: the lowest reachable aim, y 262, is row 1, and the highest, y
        // 218, is row 6. With aimX moving in 4-pixel steps from 104, the values 96, 100, 104, 108
        // and 112 give columns 1 to 5.
        if (this.saveData.aimY > 252) {
            this.saveData.aimRow = 1;
            return;
        }
        if (this.saveData.aimY > 244) {
            this.saveData.aimRow = 2;
            return;
        }
        if (this.saveData.aimY > 236) {
            this.saveData.aimRow = 3;
            return;
        }
        if (this.saveData.aimY > 228) {
            this.saveData.aimRow = 4;
            return;
        }
        if (this.saveData.aimY > 222) {
            this.saveData.aimRow = 5;
            return;
        }
        this.saveData.aimRow = 6;
    }

    /**
     * Turns aimRow and powerZone into landingZone 0..7, the index into zoneHeights. For rows 1..6
     * and power zones 0..4, every pair sets a zone; any other value leaves landingZone unchanged.
     * Within a row, more power gives the lower zone index: row 4 sends power zone 0 to zone 4, 1
     * or 2 to zone 3, and 3 or 4 to zone 2.
     */
    private void computeShotZone() {
        switch (this.saveData.aimRow) {
            case 1:
                if (this.saveData.powerZone == 3 || this.saveData.powerZone == 4) {
                    this.saveData.landingZone = 0;
                } else if (this.saveData.powerZone == 2) {
                    this.saveData.landingZone = 1;
                } else if (this.saveData.powerZone == 0 || this.saveData.powerZone == 1) {
                    this.saveData.landingZone = 2;
                }
                return;
            case 2:
                if (this.saveData.powerZone == 4) {
                    this.saveData.landingZone = 0;
                } else if (this.saveData.powerZone == 2 || this.saveData.powerZone == 3) {
                    this.saveData.landingZone = 1;
                } else if (this.saveData.powerZone == 0 || this.saveData.powerZone == 1) {
                    this.saveData.landingZone = 2;
                }
                return;
            case 3:
                if (this.saveData.powerZone == 2 || this.saveData.powerZone == 3 || this.saveData.powerZone == 4) {
                    this.saveData.landingZone = 2;
                } else if (this.saveData.powerZone == 0 || this.saveData.powerZone == 1) {
                    this.saveData.landingZone = 3;
                }
                return;
            case 4:
                if (this.saveData.powerZone == 3 || this.saveData.powerZone == 4) {
                    this.saveData.landingZone = 2;
                } else if (this.saveData.powerZone == 1 || this.saveData.powerZone == 2) {
                    this.saveData.landingZone = 3;
                } else if (this.saveData.powerZone == 0) {
                    this.saveData.landingZone = 4;
                }
                return;
            case 5:
                if (this.saveData.powerZone == 4) {
                    this.saveData.landingZone = 5;
                } else if (this.saveData.powerZone == 2 || this.saveData.powerZone == 3) {
                    this.saveData.landingZone = 6;
                } else if (this.saveData.powerZone == 0 || this.saveData.powerZone == 1) {
                    this.saveData.landingZone = 7;
                }
                return;
            case 6:
                if (this.saveData.powerZone == 3 || this.saveData.powerZone == 4) {
                    this.saveData.landingZone = 5;
                } else if (this.saveData.powerZone == 0 || this.saveData.powerZone == 1 || this.saveData.powerZone == 2) {
                    this.saveData.landingZone = 7;
                }
        }
    }

    /**
     * Decides whether the chosen shot (shotChoice) meets a ball with this aim column and
     * landing zone. On a match, shotResult picks the outcome scene and batConnected records that the
     * bat connected. Otherwise both keep their current values, which after resetBall are 0 and
     * false, sending the ball past to the street. shotDecided is always set at the end to mark the
     * shot as decided.
     */
    private void chooseShot() {
        // Each column and zone group lists the shots that fit, and a fitting shot draws one result
        // from its list with roughly equal odds. Example: column 3, zone 2 with shot 4 draws from
        // seven results. Three of them, 12, 13 and 14, end in a wicket, and 14 alone misses the
        // bat, a 1-in-7 chance.
        switch (this.saveData.aimColumn) {
            // Column 1 (aimX 96 or less) fits only shots 1, 3 and 6, and accepts shot 1 only in
            // zones 0, 1, 5 and 6.
            case 1:
                switch (this.saveData.landingZone) {
                    case 0:
                    case 5:
                        if (this.saveData.shotChoice == 1) {
                            switch (Math.abs(this.random.nextInt() % 2)) {
                                case 0:
                                    this.saveData.shotResult = 1;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 11;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 1:
                    case 6:
                        if (this.saveData.shotChoice == 1 || this.saveData.shotChoice == 3) {
                            switch (Math.abs(this.random.nextInt() % 2)) {
                                case 0:
                                    this.saveData.shotResult = 1;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 11;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 2:
                        if (this.saveData.shotChoice == 3 || this.saveData.shotChoice == 6) {
                            switch (Math.abs(this.random.nextInt() % 5)) {
                                case 0:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 12;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 3:
                    case 4:
                        if (this.saveData.shotChoice == 3 || this.saveData.shotChoice == 6) {
                            switch (Math.abs(this.random.nextInt() % 4)) {
                                case 0:
                                    this.saveData.shotResult = 7;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 8;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 7:
                        if (this.saveData.shotChoice == 3 || this.saveData.shotChoice == 6) {
                            switch (Math.abs(this.random.nextInt() % 4)) {
                                case 0:
                                    this.saveData.shotResult = 1;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 2;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                            }
                        }
                }
                break;
            // Column 2 (aimX 97..100) often allows a second group of shots with a shorter list. In
            // zone 7, shot 6 gives only result 2 or 4, both of which score.
            case 2:
                switch (this.saveData.landingZone) {
                    case 0:
                    case 5:
                        if (this.saveData.shotChoice == 2) {
                            switch (Math.abs(this.random.nextInt() % 7)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 7;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 8;
                                    this.saveData.batConnected = true;
                                    break;
                                case 6:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                            }
                        } else if (this.saveData.shotChoice == 1) {
                            switch (Math.abs(this.random.nextInt() % 3)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 1:
                    case 6:
                        if (this.saveData.shotChoice == 2 || this.saveData.shotChoice == 5) {
                            switch (Math.abs(this.random.nextInt() % 7)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 7;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 8;
                                    this.saveData.batConnected = true;
                                    break;
                                case 6:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                            }
                        } else if (this.saveData.shotChoice == 1 || this.saveData.shotChoice == 3) {
                            switch (Math.abs(this.random.nextInt() % 5)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 2:
                        if (this.saveData.shotChoice == 3 || this.saveData.shotChoice == 6) {
                            switch (Math.abs(this.random.nextInt() % 6)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 7;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 8;
                                    this.saveData.batConnected = true;
                            }
                        } else if (this.saveData.shotChoice == 5) {
                            switch (Math.abs(this.random.nextInt() % 5)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 3:
                    case 4:
                        if (this.saveData.shotChoice == 5 || this.saveData.shotChoice == 7) {
                            switch (Math.abs(this.random.nextInt() % 6)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 7;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 8;
                                    this.saveData.batConnected = true;
                            }
                        } else if (this.saveData.shotChoice == 3 || this.saveData.shotChoice == 6) {
                            switch (Math.abs(this.random.nextInt() % 5)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 7:
                        if (this.saveData.shotChoice == 6) {
                            switch (Math.abs(this.random.nextInt() % 2)) {
                                case 0:
                                    this.saveData.shotResult = 2;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                            }
                        } else if (this.saveData.shotChoice == 4) {
                            switch (Math.abs(this.random.nextInt() % 3)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                            }
                        }
                }
                break;
            // Column 3 (aimX 101..104) is the only column whose lists for zones 0 and 5 include
            // result 14.
            case 3:
                switch (this.saveData.landingZone) {
                    case 0:
                    case 5:
                        if (this.saveData.shotChoice == 4 || this.saveData.shotChoice == 5 || this.saveData.shotChoice == 8) {
                            switch (Math.abs(this.random.nextInt() % 7)) {
                                case 0:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 12;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                                    break;
                                // Result 14 with batConnected false is a ball that beats the bat and
                                // hits the stumps. No ball is drawn during the shot frames, and
                                // the outcome counts as a wicket.
                                case 6:
                                    this.saveData.shotResult = 14;
                                    this.saveData.batConnected = false;
                            }
                        }
                        break;
                    case 1:
                    case 6:
                        if (this.saveData.shotChoice == 2 || this.saveData.shotChoice == 5) {
                            switch (Math.abs(this.random.nextInt() % 8)) {
                                case 0:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 12;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                                    break;
                                case 6:
                                    this.saveData.shotResult = 14;
                                    this.saveData.batConnected = true;
                                    break;
                                case 7:
                                    this.saveData.shotResult = 14;
                                    this.saveData.batConnected = false;
                            }
                        }
                        break;
                    case 2:
                        if (this.saveData.shotChoice == 4 || this.saveData.shotChoice == 7 || this.saveData.shotChoice == 5) {
                            switch (Math.abs(this.random.nextInt() % 7)) {
                                case 0:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 12;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                                    break;
                                case 6:
                                    this.saveData.shotResult = 14;
                                    this.saveData.batConnected = false;
                            }
                        }
                        break;
                    case 3:
                    case 4:
                        if (this.saveData.shotChoice == 4 || this.saveData.shotChoice == 7 || this.saveData.shotChoice == 8) {
                            switch (Math.abs(this.random.nextInt() % 8)) {
                                case 0:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 2;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 12;
                                    this.saveData.batConnected = true;
                                    break;
                                case 6:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                                    break;
                                case 7:
                                    this.saveData.shotResult = 14;
                                    this.saveData.batConnected = false;
                            }
                        }
                        break;
                    case 7:
                        if (this.saveData.shotChoice == 7 || this.saveData.shotChoice == 8) {
                            switch (Math.abs(this.random.nextInt() % 2)) {
                                case 0:
                                    this.saveData.shotResult = 2;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                            }
                        } else if (this.saveData.shotChoice == 4) {
                            switch (Math.abs(this.random.nextInt() % 4)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 14;
                                    this.saveData.batConnected = false;
                            }
                        }
                }
                break;
            // Column 4 (aimX 105..108) fits shots 5 and 8 in most zones, 2 or 5 in zones 1 and 6,
            // and 7, 8 or 6 in zone 7.
            case 4:
                switch (this.saveData.landingZone) {
                    case 0:
                    case 5:
                        if (this.saveData.shotChoice == 8 || this.saveData.shotChoice == 5) {
                            switch (Math.abs(this.random.nextInt() % 5)) {
                                case 0:
                                    this.saveData.shotResult = 1;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 2;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 1:
                    case 6:
                        if (this.saveData.shotChoice == 2 || this.saveData.shotChoice == 5) {
                            switch (Math.abs(this.random.nextInt() % 6)) {
                                case 0:
                                    this.saveData.shotResult = 1;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 2;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 14;
                                    this.saveData.batConnected = false;
                            }
                        }
                        break;
                    case 2:
                        if (this.saveData.shotChoice == 5 || this.saveData.shotChoice == 8) {
                            switch (Math.abs(this.random.nextInt() % 8)) {
                                case 0:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 1;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 2;
                                    this.saveData.batConnected = true;
                                    break;
                                case 6:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                                    break;
                                case 7:
                                    this.saveData.shotResult = 14;
                                    this.saveData.batConnected = false;
                            }
                        }
                        break;
                    case 3:
                    case 4:
                        if (this.saveData.shotChoice == 5 || this.saveData.shotChoice == 8) {
                            switch (Math.abs(this.random.nextInt() % 8)) {
                                case 0:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 3;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 1;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 2;
                                    this.saveData.batConnected = true;
                                    break;
                                case 6:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                                    break;
                                case 7:
                                    this.saveData.shotResult = 14;
                                    this.saveData.batConnected = false;
                            }
                        }
                        break;
                    case 7:
                        if (this.saveData.shotChoice == 7 || this.saveData.shotChoice == 8) {
                            switch (Math.abs(this.random.nextInt() % 2)) {
                                case 0:
                                    this.saveData.shotResult = 2;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 4;
                                    this.saveData.batConnected = true;
                            }
                        } else if (this.saveData.shotChoice == 6) {
                            switch (Math.abs(this.random.nextInt() % 4)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 14;
                                    this.saveData.batConnected = false;
                            }
                        }
                }
                break;
            // Column 5 (aimX over 108) has no result 14, so a fitting shot there is never bowled,
            // though results 12 and 13 still count as out.
            case 5:
                switch (this.saveData.landingZone) {
                    case 0:
                    case 5:
                        if (this.saveData.shotChoice == 8 || this.saveData.shotChoice == 5) {
                            switch (Math.abs(this.random.nextInt() % 7)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 7;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 8;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 1;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 2;
                                    this.saveData.batConnected = true;
                                    break;
                                case 6:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 1:
                    case 6:
                        if (this.saveData.shotChoice == 2 || this.saveData.shotChoice == 5) {
                            switch (Math.abs(this.random.nextInt() % 7)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 7;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 8;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 6:
                                    this.saveData.shotResult = 13;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 2:
                        if (this.saveData.shotChoice == 5 || this.saveData.shotChoice == 8) {
                            switch (Math.abs(this.random.nextInt() % 7)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 7;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 8;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 6:
                                    this.saveData.shotResult = 12;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 3:
                    case 4:
                        if (this.saveData.shotChoice == 5 || this.saveData.shotChoice == 8) {
                            switch (Math.abs(this.random.nextInt() % 7)) {
                                case 0:
                                    this.saveData.shotResult = 9;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 10;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 7;
                                    this.saveData.batConnected = true;
                                    break;
                                case 3:
                                    this.saveData.shotResult = 8;
                                    this.saveData.batConnected = true;
                                    break;
                                case 4:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 5:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 6:
                                    this.saveData.shotResult = 12;
                                    this.saveData.batConnected = true;
                            }
                        }
                        break;
                    case 7:
                        if (this.saveData.shotChoice == 8 || this.saveData.shotChoice == 6) {
                            switch (Math.abs(this.random.nextInt() % 3)) {
                                case 0:
                                    this.saveData.shotResult = 5;
                                    this.saveData.batConnected = true;
                                    break;
                                case 1:
                                    this.saveData.shotResult = 6;
                                    this.saveData.batConnected = true;
                                    break;
                                case 2:
                                    this.saveData.shotResult = 12;
                                    this.saveData.batConnected = true;
                            }
                        }
                }
        }
        // Set even when no list fits, so run does not call chooseShot again for the same ball;
        // resetBall clears it.
        this.saveData.shotDecided = true;
    }

    /**
     * Places the ball at the start of the outcome scene and shows that scene (screen 6).
     */
    private void setBallTarget(int x, int y) {
        this.saveData.ballX = x;
        this.saveData.ballY = y;
        this.saveData.screen = 6;
    }

    // Fixed-point slope of the line from (x, y) to (dX, dY).
    private static int computeSlope(int x, int y, int dX, int dY) {
        // Equal x values would divide by zero, so a vertical line gets maxSlope instead.
        if (dX - x == 0) {
            return maxSlope;
        }
        // Integer division truncates: from (108, 280) to (104, 242) this is -38 * 1000 / -4 =
        // 9500, and to (96, 255) it is -25000 / -12 = 2083.
        return (dY - y) * fixedScale / (dX - x);
    }

    /**
     * Draws the current SaveData state and also advances many counters while drawing, so the
     * number of paints sets the pace of the run-up, the close-up, the outcomes, the toss and the
     * messages. The branches are tried in order: demo, normal play and menus, innings break, match
     * result, series result; the pause button comes last. An exception anywhere ends the paint in
     * the outer catch.
     */
    public final void paint(Graphics g) {
        Cricket.backLightOn();
        g.setColor(255, 255, 255);
        try {
            // The demo layout has no scoreboard and puts the power meter on the right, at x 227
            // instead of x 3.
            if (this.demoPlaying) {
                g.drawImage(this.backgroundImage, 0, 0, 0);
                this.drawField(g);
                if (this.saveData.hitWindow && this.saveData.screen == 10) {
                    g.setColor(255, 0, 0);
                    this.midlet.drawText(g, "Hit", 90, 180, this.textImage, 0);
                }
                if (this.saveData.screen == 10) {
                    g.drawImage(this.ballBarImage0, 227, 271, 0);
                    g.drawImage(this.ballBarImage1, 229, this.getHeight() - this.saveData.powerLevel + 1, 0);
                    // The target marker sits at the aim point (aimX, aimY), 2 pixels
                    // left.
                    g.drawImage(this.targetImage, this.saveData.aimX - 2, this.saveData.aimY, 0);
                    if (this.saveData.runUpStarted) {
                        this.drawBowler(g);
                    }
                    if (this.saveData.ballInFlight) {
                        this.drawBall(g);
                    }
                }
                switch (this.saveData.screen) {
                    case 5:
                        this.drawShotScreen(g);
                        break;
                    case 6:
                        this.drawOutcome(g);
                        break;
                    case 7:
                        this.drawMessage(g, this.outcomeText);
                        break;
                    default:
                        break;
                }
            } else if (!this.saveData.matchOver && !this.saveData.seriesOver && !this.saveData.inningsOver && !this.demoPlaying) {
                if (this.saveData.matchStarted) {
                    // The field and scoreboard are drawn only after the role choice sets
                    // matchStarted; before that, the menu screens are drawn on their own.
                    g.drawImage(this.backgroundImage, 0, 0, 0);
                    g.setColor(0, 0, 0);
                    // The black box is 50 pixels tall for three lines in the first innings, and 68
                    // in the second to fit the extra Target line.
                    switch (this.saveData.innings) {
                        case 0:
                            g.fillRect(this.canvasWidth - 112, 0, 112, 50);
                            break;
                        case 1:
                            g.fillRect(this.canvasWidth - 112, 0, 112, 68);
                            break;
                        default:
                            break;
                    }
                    g.setColor(255, 255, 255);
                    // The score shown belongs to the batting side: the player's runs and wickets
                    // while the player bats, the computer's while the player bowls.
                    if (this.saveData.playerBatting) {
                        this.midlet.drawText(g, "Runs: " + this.saveData.playerRuns + "/" + this.saveData.playerWickets, 130, 2, this.textImageAlt, 0);
                    } else {
                        this.midlet.drawText(g, "Runs: " + this.saveData.opponentRuns + "/" + this.saveData.opponentWickets, 130, 2, this.textImageAlt, 0);
                    }
                    // Example: oversBowled 2, ballsInOver 3 and totalOvers 5 show "Over: 2.3/5".
                    this.midlet.drawText(g, "Over: " + this.saveData.oversBowled + "." + this.saveData.ballsInOver + "/" + this.saveData.totalOvers, 130, 18, this.textImageAlt, 0);
                    this.midlet.drawText(g, "Match: " + (this.saveData.matchesPlayed + 1) + "/3", 130, 34, this.textImageAlt, 0);
                    switch (this.saveData.innings) {
                        case 1:
                            if (this.saveData.playerBatting) {
                                // The chasing side needs one run more than the other side's total:
                                // after a first innings of 40, the target is 41.
                                this.midlet.drawText(g, "Target: " + (this.saveData.opponentRuns + 1), 130, 50, this.textImageAlt, 0);
                                break;
                            }
                            this.midlet.drawText(g, "Target: " + (this.saveData.playerRuns + 1), 130, 50, this.textImageAlt, 0);
                            break;
                        default:
                            break;
                    }
                    this.drawField(g);
                    if (this.saveData.hitWindow && this.saveData.screen == 10) {
                        this.midlet.drawText(g, "Hit", 90, 180, this.textImage, 0);
                        this.saveData.blinkOn = false;
                    }
                    if (this.saveData.screen == 10) {
                        g.drawImage(this.ballBarImage0, 3, 271, 0);
                        g.drawImage(this.ballBarImage1, 5, this.getHeight() - this.saveData.powerLevel + 1, 0);
                        g.drawImage(this.targetImage, this.saveData.aimX - 2, this.saveData.aimY, 0);
                        if (this.saveData.runUpStarted) {
                            this.drawBowler(g);
                        }
                        if (this.saveData.ballInFlight) {
                            this.drawBall(g);
                        }
                    }
                }
                // Screens 0 to 4 are the menus, drawn full-screen over the selection image;
                // screens 5, 6 and 7 are drawn after the field. Screen 10 has no case because the
                // field drawn above is its whole view.
                switch (this.saveData.screen) {
                    case 0:
                        try {
                            g.drawImage(this.selectionImage, 0, 0, 0);
                            g.drawImage(this.chintuImage, this.saveData.leftIconX, 40, 0);
                            g.drawImage(this.mintuImage, this.saveData.rightIconX, 40, 0);
                            switch (this.saveData.teamChoice) {
                                case 0:
                                    // blinkOn flips on every paint, so the highlight blinks.
                                    // During the slide (sliding) it stays on once shown.
                                    if (this.saveData.blinkOn) {
                                        g.drawImage(this.blinkImage, this.saveData.leftIconX, 40, 0);
                                        if (!this.saveData.sliding) {
                                            this.saveData.blinkOn = false;
                                        }
                                    } else {
                                        this.saveData.blinkOn = true;
                                    }
                                    break;
                                case 1:
                                    if (this.saveData.blinkOn) {
                                        g.drawImage(this.blinkImage, this.saveData.rightIconX, 40, 0);
                                        if (!this.saveData.sliding) {
                                            this.saveData.blinkOn = false;
                                        }
                                    } else {
                                        this.saveData.blinkOn = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Labels move with their icons, so the label of the option not chosen
                            // slides off screen with its icon.
                            this.midlet.drawText(g, "Team A", this.saveData.leftIconX + 26, 134, this.textImageAlt, 0);
                            this.midlet.drawText(g, "Team B", this.saveData.rightIconX + 27, 134, this.textImageAlt, 0);
                            this.midlet.drawText(g, "Select Team", 70, 258, this.textImageAlt, 0);
                            if (!this.saveData.sliding) {
                                g.drawImage(Image.createImage("/buttons/ok.png"), 0, this.canvasHeight, Graphics.LEFT | Graphics.BOTTOM);
                            }
                        } catch (Exception exception) {
                        }
                        break;
                    case 1:
                        try {
                            g.drawImage(this.selectionImage, 0, 0, 0);
                            // Only the chosen team's icon stays on the settings screen, at the
                            // position where the slide left it.
                            switch (this.saveData.teamChoice) {
                                case 0:
                                    g.drawImage(this.chintuImage, this.saveData.leftIconX, 40, 0);
                                    this.midlet.drawText(g, "Team A", this.saveData.leftIconX + 26, 134, this.textImageAlt, 0);
                                    break;
                                case 1:
                                    g.drawImage(this.mintuImage, this.saveData.rightIconX, 40, 0);
                                    this.midlet.drawText(g, "Team B", this.saveData.rightIconX + 27, 134, this.textImageAlt, 0);
                                    break;
                                default:
                                    break;
                            }
                            this.midlet.drawText(g, "Settings", 90, 225, this.textImageAlt, 0);
                            // Arrows frame the value of the active row, at y 252 for overs and y
                            // 270 for sound; the target image at x 25 marks the same row further
                            // down.
                            switch (this.saveData.settingsRow) {
                                case 0:
                                    g.drawImage(Image.createImage("/left.png"), 121, 252, 0);
                                    g.drawImage(Image.createImage("/right.png"), 165, 252, 0);
                                    break;
                                case 1:
                                    g.drawImage(Image.createImage("/left.png"), 121, 270, 0);
                                    g.drawImage(Image.createImage("/right.png"), 165, 270, 0);
                                    break;
                                default:
                                    break;
                            }
                            this.midlet.drawText(g, "Overs: ", 50, 248, this.textImageAlt, 0);
                            this.midlet.drawText(g, "" + this.saveData.totalOvers, 140, 248, this.textImageAlt, 0);
                            if (!this.saveData.soundOff) {
                                this.midlet.drawText(g, "Sound: ", 50, 266, this.textImageAlt, 0);
                                this.midlet.drawText(g, "On", 140, 266, this.textImageAlt, 0);
                            } else {
                                this.midlet.drawText(g, "Sound: ", 50, 266, this.textImageAlt, 0);
                                this.midlet.drawText(g, "Off", 140, 266, this.textImageAlt, 0);
                            }
                            switch (this.saveData.settingsRow) {
                                case 0:
                                    g.drawImage(Image.createImage("/target.png"), 25, 252, 0);
                                    break;
                                case 1:
                                    g.drawImage(Image.createImage("/target.png"), 25, 270, 0);
                                    break;
                                default:
                                    break;
                            }
                            g.drawImage(Image.createImage("/buttons/ok.png"), 0, this.canvasHeight, Graphics.LEFT | Graphics.BOTTOM);
                        } catch (Exception exception) {
                        }
                        break;
                    case 2:
                        try {
                            g.drawImage(this.selectionImage, 0, 0, 0);
                            g.drawImage(Image.createImage("/menu/head.png"), this.saveData.leftIconX, 40, 0);
                            g.drawImage(Image.createImage("/menu/tail.png"), this.saveData.rightIconX, 40, 0);
                            switch (this.saveData.coinChoice) {
                                case 0:
                                    if (this.saveData.blinkOn) {
                                        g.drawImage(this.blinkImage, this.saveData.leftIconX, 40, 0);
                                        if (!this.saveData.sliding) {
                                            this.saveData.blinkOn = false;
                                        }
                                    } else {
                                        this.saveData.blinkOn = true;
                                    }
                                    break;
                                case 1:
                                    if (this.saveData.blinkOn) {
                                        g.drawImage(this.blinkImage, this.saveData.rightIconX, 40, 0);
                                        if (!this.saveData.sliding) {
                                            this.saveData.blinkOn = false;
                                        }
                                    } else {
                                        this.saveData.blinkOn = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            this.midlet.drawText(g, "Head", this.saveData.leftIconX + 30, 134, this.textImageAlt, 0);
                            this.midlet.drawText(g, "Tail", this.saveData.rightIconX + 34, 134, this.textImageAlt, 0);
                            this.midlet.drawText(g, "Head or Tail ?", 65, 256, this.textImageAlt, 0);
                            if (!this.saveData.sliding) {
                                g.drawImage(Image.createImage("/buttons/ok.png"), 0, this.canvasHeight, Graphics.LEFT | Graphics.BOTTOM);
                            }
                        } catch (Exception exception) {
                        }
                        break;
                    case 3:
                        try {
                            g.drawImage(this.selectionImage, 0, 0, 0);
                            // The coin rises for seven paints, one strip frame and 24 pixels each,
                            // from y 185 to y 17 at frame 7, then falls back the same way. While
                            // it rises, the chosen side is echoed.
                            if (this.saveData.coinRising) {
                                this.drawClipped(g, this.coinImage, 27, 24, this.getWidth() / 2 - 13, this.saveData.coinY, this.saveData.coinFrame);
                                if (this.saveData.coinFrame < 7) {
                                    ++this.saveData.coinFrame;
                                    this.saveData.coinY -= 24;
                                } else if (this.saveData.coinFrame >= 7) {
                                    this.saveData.coinRising = false;
                                }
                                switch (this.saveData.coinChoice) {
                                    case 0:
                                        this.midlet.drawText(g, "You have selected Head !", 24, 256, this.textImageAlt, 0);
                                        break;
                                    case 1:
                                        this.midlet.drawText(g, "You have selected Tail !", 24, 256, this.textImageAlt, 0);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            }
                            if (!this.saveData.coinRising) {
                                // Falling: each paint draws the current frame, then steps back one
                                // frame and 24 pixels down until frame 0 at y 185. waitCounter is
                                // held at 0 meanwhile, so the toss is drawn once frame 0 is
                                // reached.
                                if (this.saveData.coinFrame > 0) {
                                    this.drawClipped(g, this.coinImage, 27, 24, this.getWidth() / 2 - 13, this.saveData.coinY, this.saveData.coinFrame);
                                    --this.saveData.coinFrame;
                                    this.saveData.coinY += 24;
                                    this.saveData.waitCounter = 0;
                                    break;
                                }
                                if (this.saveData.coinFrame <= 0) {
                                    // The toss is drawn only on the first paint at frame 0, while
                                    // waitCounter is 0; later paints show the same tossResult. 0
                                    // means the player won.
                                    if (this.saveData.waitCounter == 0) {
                                        this.saveData.tossResult = (byte) Math.abs(this.random.nextInt() % 2);
                                    }
                                    switch (this.saveData.tossResult) {
                                        case 0:
                                            this.midlet.drawText(g, "You Won the toss !", 48, 256, this.textImageAlt, 0);
                                            break;
                                        case 1:
                                            this.drawClipped(g, this.coinImage, 27, 24, this.getWidth() / 2 - 13, this.saveData.coinY, this.saveData.coinFrame);
                                            this.midlet.drawText(g, "You Lose the toss !", 48, 256, this.textImageAlt, 0);
                                            break;
                                        default:
                                            break;
                                    }
                                    switch (this.saveData.coinChoice) {
                                        case 0:
                                            g.drawImage(Image.createImage("/head.png"), this.getWidth() / 2 - 13, this.saveData.coinY, 0);
                                            break;
                                        case 1:
                                            g.drawImage(Image.createImage("/tail.png"), this.getWidth() / 2 - 13, this.saveData.coinY, 0);
                                            break;
                                        default:
                                            break;
                                    }
                                    // The result stays up for nine paints, while waitCounter
                                    // counts 0..8. Then the role screen opens with both icons back
                                    // at their start.
                                    if (this.saveData.waitCounter < 8) {
                                        ++this.saveData.waitCounter;
                                        break;
                                    }
                                    this.saveData.waitCounter = 0;
                                    this.saveData.innings = 0;
                                    this.saveData.screen = 4;
                                    this.saveData.roleChoice = 0;
                                    this.saveData.leftIconX = 5;
                                    this.saveData.rightIconX = 138;
                                    this.saveData.sliding = false;
                                }
                            }
                        } catch (Exception exception) {
                        }
                        break;
                    case 4:
                        try {
                            g.drawImage(this.selectionImage, 0, 0, 0);
                            g.drawImage(Image.createImage("/menu/bat.png"), this.saveData.leftIconX, 40, 0);
                            g.drawImage(Image.createImage("/menu/ball.png"), this.saveData.rightIconX, 40, 0);
                            switch (this.saveData.roleChoice) {
                                case 0:
                                    if (this.saveData.blinkOn) {
                                        g.drawImage(this.blinkImage, this.saveData.leftIconX, 40, 0);
                                        if (!this.saveData.sliding) {
                                            this.saveData.blinkOn = false;
                                        }
                                    } else {
                                        this.saveData.blinkOn = true;
                                    }
                                    break;
                                case 1:
                                    if (this.saveData.blinkOn) {
                                        g.drawImage(this.blinkImage, this.saveData.rightIconX, 40, 0);
                                        if (!this.saveData.sliding) {
                                            this.saveData.blinkOn = false;
                                        }
                                    } else {
                                        this.saveData.blinkOn = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            this.midlet.drawText(g, "Batting", this.saveData.leftIconX + 20, 134, this.textImageAlt, 0);
                            this.midlet.drawText(g, "Bowling", this.saveData.rightIconX + 20, 134, this.textImageAlt, 0);
                            if (!this.saveData.sliding) {
                                this.midlet.drawText(g, "Batting or Bowling ?", 44, 256, this.textImageAlt, 0);
                            } else {
                                // Showing the confirmed role also sets playerBatting: true for
                                // batting, false for bowling.
                                switch (this.saveData.roleChoice) {
                                    case 0:
                                        if (this.saveData.tossResult == 0) {
                                            this.midlet.drawText(g, "You Selected to Bat !", 42, 256, this.textImageAlt, 0);
                                        } else {
                                            this.midlet.drawText(g, "You have to Bat !", 50, 256, this.textImageAlt, 0);
                                        }
                                        this.saveData.playerBatting = true;
                                        break;
                                    case 1:
                                        if (this.saveData.tossResult == 0) {
                                            this.midlet.drawText(g, "You Selected to Bowl !", 42, 256, this.textImageAlt, 0);
                                        } else {
                                            this.midlet.drawText(g, "You have to Bowl !", 50, 256, this.textImageAlt, 0);
                                        }
                                        this.saveData.playerBatting = false;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // After a lost toss there is no OK button, because run starts the
                            // slide by itself.
                            if (this.saveData.tossResult == 0 && !this.saveData.sliding) {
                                g.drawImage(Image.createImage("/buttons/ok.png"), 0, this.canvasHeight, Graphics.LEFT | Graphics.BOTTOM);
                            }
                        } catch (Exception exception) {
                        }
                        break;
                    case 5:
                        this.drawShotScreen(g);
                        break;
                    case 6:
                        this.drawOutcome(g);
                        break;
                    case 7:
                        this.drawMessage(g, this.outcomeText);
                        break;
                    default:
                        break;
                }
            } else if (this.saveData.inningsOver && !this.saveData.matchOver) {
                // Here playerBatting still names the side that just batted, because keyPressed
                // swaps it only on confirm, so the target is that side's runs plus one.
                g.drawImage(Image.createImage("/form.png"), 0, 0, 0);
                this.midlet.drawText(g, "End of the Inning !!!", 42, 60, this.textImage, 0);
                if (this.saveData.playerBatting) {
                    this.midlet.drawText(g, "Target: " + (this.saveData.playerRuns + 1), 56, 100, this.textImage, 0);
                } else {
                    this.midlet.drawText(g, "Target: " + (this.saveData.opponentRuns + 1), 56, 100, this.textImage, 0);
                }
                this.midlet.drawText(g, "Match:  " + (this.saveData.matchesPlayed + 1), 56, 140, this.textImage, 0);
                g.drawImage(Image.createImage("/buttons/ok.png"), 0, this.canvasHeight, Graphics.LEFT | Graphics.BOTTOM);
            } else if (this.saveData.matchOver) {
                g.drawImage(Image.createImage("/form.png"), 0, 0, 0);
                g.setColor(255, 255, 255);
                String str = "";
                // matchesPlayed is advanced only when this screen is confirmed, so 0 names the
                // first match.
                switch (this.saveData.matchesPlayed) {
                    case 0:
                        str = "First";
                        break;
                    case 1:
                        str = "Second";
                        break;
                    case 2:
                        str = "Third";
                        break;
                    default:
                        break;
                }
                // The match is decided by the runs of this match. The points lines show two points
                // per series win, so playerWins 2 shows "Points: 4".
                if (this.saveData.playerRuns > this.saveData.opponentRuns) {
                    this.midlet.drawText(g, "Hurrey", 94, 60, this.textImage, 0);
                    this.midlet.drawText(g, "You Won the " + str, 40, 80, this.textImage, 0);
                    this.midlet.drawText(g, "Match of the Series.", 40, 100, this.textImage, 0);
                    switch (this.saveData.teamChoice) {
                        case 0:
                            this.midlet.drawText(g, "Team A", 40, 120, this.textImage, 0);
                            break;
                        case 1:
                            this.midlet.drawText(g, "Team B", 40, 120, this.textImage, 0);
                            break;
                        default:
                            break;
                    }
                    this.midlet.drawText(g, "Score:  " + this.saveData.playerRuns + "/" + this.saveData.playerWickets, 40, 140, this.textImage, 0);
                    this.midlet.drawText(g, "Points: " + (this.saveData.playerWins << 1), 40, 160, this.textImage, 0);
                    switch (this.saveData.teamChoice) {
                        case 0:
                            this.midlet.drawText(g, "Team B", 40, 180, this.textImage, 0);
                            break;
                        case 1:
                            this.midlet.drawText(g, "Team A", 40, 180, this.textImage, 0);
                            break;
                        default:
                            break;
                    }
                    this.midlet.drawText(g, "Score:  " + this.saveData.opponentRuns + "/" + this.saveData.opponentWickets, 40, 200, this.textImage, 0);
                    this.midlet.drawText(g, "Points: " + (this.saveData.opponentWins << 1), 40, 220, this.textImage, 0);
                } else if (this.saveData.playerRuns < this.saveData.opponentRuns) {
                    this.midlet.drawText(g, "Oops", 100, 60, this.textImage, 0);
                    this.midlet.drawText(g, "You Lost the " + str, 40, 80, this.textImage, 0);
                    this.midlet.drawText(g, "Match of the Series.", 40, 100, this.textImage, 0);
                    switch (this.saveData.teamChoice) {
                        case 0:
                            this.midlet.drawText(g, "Team A", 40, 120, this.textImage, 0);
                            break;
                        case 1:
                            this.midlet.drawText(g, "Team B", 40, 120, this.textImage, 0);
                            break;
                        default:
                            break;
                    }
                    this.midlet.drawText(g, "Score:  " + this.saveData.playerRuns + "/" + this.saveData.playerWickets, 40, 140, this.textImage, 0);
                    this.midlet.drawText(g, "Points: " + (this.saveData.playerWins << 1), 40, 160, this.textImage, 0);
                    switch (this.saveData.teamChoice) {
                        case 0:
                            this.midlet.drawText(g, "Team B", 40, 180, this.textImage, 0);
                            break;
                        case 1:
                            this.midlet.drawText(g, "Team A", 40, 180, this.textImage, 0);
                            break;
                        default:
                            break;
                    }
                    this.midlet.drawText(g, "Score:  " + this.saveData.opponentRuns + "/" + this.saveData.opponentWickets, 40, 200, this.textImage, 0);
                    this.midlet.drawText(g, "Points: " + (this.saveData.opponentWins << 1), 40, 220, this.textImage, 0);
                } else if (this.saveData.playerRuns == this.saveData.opponentRuns) {
                    // A tie on runs shows both teams' scores and points without a win or loss
                    // line.
                    this.midlet.drawText(g, "Oops!!The Series is tie! " + str, 25, 60, this.textImage, 0);
                    switch (this.saveData.teamChoice) {
                        case 0:
                            this.midlet.drawText(g, "Team A", 100, 100, this.textImage, 0);
                            break;
                        case 1:
                            this.midlet.drawText(g, "Team B", 100, 100, this.textImage, 0);
                            break;
                        default:
                            break;
                    }
                    this.midlet.drawText(g, "Score:  " + this.saveData.playerRuns + "/" + this.saveData.playerWickets, 40, 120, this.textImage, 0);
                    this.midlet.drawText(g, "Points: " + (this.saveData.playerWins << 1), 40, 140, this.textImage, 0);
                    switch (this.saveData.teamChoice) {
                        case 0:
                            this.midlet.drawText(g, "Team B", 100, 180, this.textImage, 0);
                            break;
                        case 1:
                            this.midlet.drawText(g, "Team A", 100, 180, this.textImage, 0);
                            break;
                        default:
                            break;
                    }
                    this.midlet.drawText(g, "Score:  " + this.saveData.opponentRuns + "/" + this.saveData.opponentWickets, 40, 200, this.textImage, 0);
                    this.midlet.drawText(g, "Points: " + (this.saveData.opponentWins << 1), 40, 220, this.textImage, 0);
                }
                g.drawImage(Image.createImage("/buttons/ok.png"), 0, this.canvasHeight, Graphics.LEFT | Graphics.BOTTOM);
            } else if (this.saveData.seriesOver) {
                g.drawImage(Image.createImage("/form.png"), 0, 0, 0);
                g.setColor(255, 255, 255);
                // The series is decided by wins. faceFrame steps once per paint through three face
                // images after a win or a loss, and through six hand images after a tie.
                if (this.saveData.playerWins > this.saveData.opponentWins) {
                    this.midlet.drawText(g, "Congrats !!", 70, 60, this.textImage, 0);
                    this.midlet.drawText(g, "You won the Nukkad", 42, 90, this.textImage, 0);
                    this.midlet.drawText(g, "Cricket Championship!", 40, 120, this.textImage, 0);
                    g.drawImage(Image.createImage("/won/back.png"), 0, 153, 0);
                    switch (this.faceFrame) {
                        case 0:
                            g.drawImage(Image.createImage("/won/face1.png"), 110, 188, 0);
                            this.faceFrame = 1;
                            break;
                        case 1:
                            g.drawImage(Image.createImage("/won/face2.png"), 101, 188, 0);
                            this.faceFrame = 2;
                            break;
                        case 2:
                            g.drawImage(Image.createImage("/won/face3.png"), 101, 188, 0);
                            this.faceFrame = 0;
                            break;
                        default:
                            break;
                    }
                } else if (this.saveData.playerWins < this.saveData.opponentWins) {
                    this.midlet.drawText(g, "Sorry !", 90, 60, this.textImage, 0);
                    this.midlet.drawText(g, "Please try again !", 40, 110, this.textImage, 0);
                    g.drawImage(Image.createImage("/lost/back.png"), 0, 153, 0);
                    switch (this.faceFrame) {
                        case 0:
                            g.drawImage(Image.createImage("/lost/face1.png"), 101, 187, 0);
                            this.faceFrame = 1;
                            break;
                        case 1:
                            g.drawImage(Image.createImage("/lost/face2.png"), 92, 187, 0);
                            this.faceFrame = 2;
                            break;
                        case 2:
                            g.drawImage(Image.createImage("/lost/face3.png"), 92, 187, 0);
                            this.faceFrame = 0;
                            break;
                        default:
                            break;
                    }
                } else {
                    g.drawImage(Image.createImage("/draw/back.png"), 0, 103, 0);
                    switch (this.faceFrame) {
                        case 0:
                            g.drawImage(Image.createImage("/draw/hand1.png"), 101, 137, 0);
                            this.faceFrame = 1;
                            break;
                        case 1:
                            g.drawImage(Image.createImage("/draw/handup1.png"), 92, 137, 0);
                            this.faceFrame = 2;
                            break;
                        case 2:
                            g.drawImage(Image.createImage("/draw/hand2.png"), 92, 137, 0);
                            this.faceFrame = 3;
                            break;
                        case 3:
                            g.drawImage(Image.createImage("/draw/handup2.png"), 101, 137, 0);
                            this.faceFrame = 4;
                            break;
                        case 4:
                            g.drawImage(Image.createImage("/draw/hand3.png"), 92, 137, 0);
                            this.faceFrame = 5;
                            break;
                        case 5:
                            g.drawImage(Image.createImage("/draw/handup3.png"), 92, 137, 0);
                            this.faceFrame = 0;
                            break;
                        default:
                            break;
                    }
                }
            }
            // The pause button appears only in the states where the right soft key can pause.
            if (!this.saveData.matchOver && !this.saveData.seriesOver && !this.saveData.inningsOver && !this.demoPlaying) {
                g.drawImage(Image.createImage("/buttons/pause.png"), this.canvasWidth - 5, this.canvasHeight, Graphics.RIGHT | Graphics.BOTTOM);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Draws the field props and the idle batter, and advances their frames on every paint. Boy and
     * dog alternate strip frames 0 and 1. The batter holds each pose for two paints, frame 0 at x
     * 89 and frame 1 at x 91, a four-paint cycle kept in batterFrame.
     */
    private void drawField(Graphics g) {
        g.drawImage(this.stumpImage, 100, 209, 0);
        switch (this.saveData.bystanderFrame) {
            case 0:
                this.drawClipped(g, this.boyImage, 15, 25, 172, 218, 0);
                this.drawClipped(g, this.dogImage, 24, 20, 205, 256, 0);
                this.saveData.bystanderFrame = 1;
                break;
            case 1:
                this.drawClipped(g, this.boyImage, 15, 25, 172, 218, 1);
                this.drawClipped(g, this.dogImage, 24, 20, 205, 256, 1);
                this.saveData.bystanderFrame = 0;
                break;
            default:
                break;
        }
        switch (this.saveData.batterFrame) {
            case 0:
                this.drawClipped(g, this.characterImages[0], 17, 32, 89, 198, 0);
                this.saveData.batterFrame = 1;
                return;
            case 1:
                this.drawClipped(g, this.characterImages[0], 17, 32, 89, 198, 0);
                this.saveData.batterFrame = 2;
                return;
            case 2:
                this.drawClipped(g, this.characterImages[0], 17, 32, 91, 198, 1);
                this.saveData.batterFrame = 3;
                return;
            case 3:
                this.drawClipped(g, this.characterImages[0], 17, 32, 91, 198, 1);
                this.saveData.batterFrame = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Draws the batting close-up: zoom backdrop, stumps, the shot sprite and, when the bat
     * connected, the ball. It moves one step on every second paint and, after its last step, opens
     * the outcome scene chosen by shotResult. For shot 1 the steps draw the ball at (131, 110),
     * (137, 100) and (192, 115), and the eighth paint opens the outcome.
     */
    private void drawShotScreen(Graphics g) {
        try {
            g.drawImage(this.zoomViewImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(this.zoomStump1Image, 133, 149, 0);
            // The shot sprite's strip frame is shotFrame, the same index used into the offset
            // tables, so batter and ball frames stay in step. Shot 0 means no shot and shows the
            // still pose.
            switch (this.saveData.shotChoice) {
                case 0:
                    g.drawImage(this.characterImages[9], 92, 111, 0);
                    break;
                case 1:
                    // Each shot sprite has its own frame width, height and screen spot; the width
                    // must match the strip in the matching /char image so that drawClipped lands
                    // on frame boundaries.
                    this.drawClipped(g, this.characterImages[this.saveData.shotChoice], 69, 86, 76, 108, this.saveData.shotFrame);
                    break;
                case 2:
                    this.drawClipped(g, this.characterImages[this.saveData.shotChoice], 95, 86, 76, 108, this.saveData.shotFrame);
                    break;
                case 3:
                    this.drawClipped(g, this.characterImages[this.saveData.shotChoice], 68, 68, 81, 125, this.saveData.shotFrame);
                    break;
                case 4:
                    this.drawClipped(g, this.characterImages[this.saveData.shotChoice], 49, 86, 92, 111, this.saveData.shotFrame);
                    break;
                case 5:
                    this.drawClipped(g, this.characterImages[this.saveData.shotChoice], 100, 86, 79, 118, this.saveData.shotFrame);
                    break;
                case 6:
                    this.drawClipped(g, this.characterImages[this.saveData.shotChoice], 77, 83, 73, 115, this.saveData.shotFrame);
                    break;
                case 7:
                    this.drawClipped(g, this.characterImages[this.saveData.shotChoice], 43, 99, 97, 100, this.saveData.shotFrame);
                    break;
                case 8:
                    this.drawClipped(g, this.characterImages[this.saveData.shotChoice], 43, 88, 98, 108, this.saveData.shotFrame);
                    break;
                default:
                    break;
            }
            // In the demo, a title bar names the shot being played.
            if (this.demoPlaying) {
                g.setColor(139, 73, 51);
                g.fillRect(0, 0, this.getWidth(), 20);
                switch (this.saveData.shotChoice) {
                    case 1:
                        this.midlet.drawText(g, "Off-side up shot", 56, 5, this.textImage, 0);
                        break;
                    case 2:
                        this.midlet.drawText(g, "Leg-side up shot", 56, 5, this.textImage, 0);
                        break;
                    case 3:
                        this.midlet.drawText(g, "Off-side middle shot", 46, 5, this.textImage, 0);
                        break;
                    case 4:
                        this.midlet.drawText(g, "Defense shot", 70, 3, this.textImage, 0);
                        break;
                    case 5:
                        this.midlet.drawText(g, "Leg-side middle shot", 36, 5, this.textImage, 0);
                        break;
                    case 6:
                        this.midlet.drawText(g, "Off-side ground shot", 46, 5, this.textImage, 0);
                        break;
                    case 7:
                        this.midlet.drawText(g, "Straight drive shot", 52, 5, this.textImage, 0);
                        break;
                    case 8:
                        this.midlet.drawText(g, "Leg-side ground shot", 36, 5, this.textImage, 0);
                        break;
                    default:
                        break;
                }
            }
            // shotDelay makes every other paint return here, so the animation runs at half the
            // paint rate; it is set back to 0 at the end of each pass below.
            if (this.saveData.shotDelay < 1) {
                ++this.saveData.shotDelay;
                return;
            }
            // Shot 4 has two steps, matching its two-entry offset rows; every other shot has
            // three.
            if (this.saveData.shotChoice != 4 && this.saveData.shotFrameCount < 3 || this.saveData.shotChoice == 4 && this.saveData.shotFrameCount < 2) {
                // The ball is drawn only when the bat connected (batConnected) and the ball is not a
                // wicket. Its position is the table offset for the current frame, shifted 20
                // pixels right.
                if (this.saveData.batConnected && !this.saveData.batterOut) {
                    if (this.saveData.shotFrame > 0) {
                        this.saveData.ballX = this.shotOffsetsX[this.saveData.shotChoice][this.saveData.shotFrame] + 20;
                        this.saveData.ballY = this.shotOffsetsY[this.saveData.shotChoice][this.saveData.shotFrame];
                    } else {
                        this.saveData.ballX = this.shotOffsetsX[this.saveData.shotChoice][0] + 20;
                        this.saveData.ballY = this.shotOffsetsY[this.saveData.shotChoice][0];
                    }
                    // The close-up always draws ball strip frame 1.
                    this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 1);
                }
                // shotFrame stops at the last offset index (2, or 1 for shot 4), while
                // shotFrameCount keeps counting the steps.
                if (this.saveData.shotChoice != 4 && this.saveData.shotFrame < 2 || this.saveData.shotChoice == 4 && this.saveData.shotFrame < 1) {
                    ++this.saveData.shotFrame;
                }
                ++this.saveData.shotFrameCount;
            } else {
                // The shot is finished. The frame counters are cleared for the next ball, and
                // batConnected is cleared so the outcome scene alone decides what happens next.
                this.saveData.shotFrame = 0;
                this.saveData.shotFrameCount = 0;
                // Each result places the ball at the start of its scene; results 3 and 14 both
                // start at (10, 72) but play different scenes. Result 0 starts here at (75, 72),
                // while the no-shot path in run starts it at (70, 72).
                switch (this.saveData.shotResult) {
                    case 0:
                        this.setBallTarget(75, 72);
                        break;
                    case 1:
                        this.setBallTarget(0, 94);
                        break;
                    case 2:
                        this.setBallTarget(40, 60);
                        break;
                    case 3:
                        this.setBallTarget(10, 72);
                        break;
                    case 4:
                        this.setBallTarget(0, 0);
                        break;
                    case 5:
                        this.setBallTarget(75, 5);
                        break;
                    case 6:
                        this.setBallTarget(10, 0);
                        break;
                    case 7:
                        this.setBallTarget(0, 70);
                        break;
                    case 8:
                        this.setBallTarget(58, 0);
                        break;
                    case 9:
                        this.setBallTarget(56, 6);
                        break;
                    case 10:
                        this.setBallTarget(80, 0);
                        break;
                    case 11:
                        this.setBallTarget(80, 100);
                        break;
                    case 12:
                        this.setBallTarget(0, 80);
                        break;
                    case 13:
                        this.setBallTarget(25, 75);
                        break;
                    case 14:
                        this.setBallTarget(10, 72);
                        break;
                    default:
                        break;
                }
                this.saveData.batConnected = false;
            }
            this.saveData.shotDelay = 0;
        } catch (Exception ex) {
        }
    }

    /**
     * Animates the outcome scene for shotResult, one step per paint. Each case moves the ball by a
     * fixed step until it reaches its stop position. It then stores the runs in ballRuns and
     * the message in outcomeText, and calls endShot. endShot keeps being called on every later
     * paint until its wait ends. Results 11 to 14 are wickets: they set batterOut and show "Out".
     */
    private void drawOutcome(Graphics g) {
        try {
            switch (this.saveData.shotResult) {
                // Result 0, the ball past the bat: from (75, 72) it moves 10 left and 8 up per
                // paint until x is 6 or less, reaching (5, 16) after seven moves, and scores 0.
                case 0:
                    g.drawImage(Image.createImage("/shotarea/street.png"), 0, 0, 0);
                    if (this.saveData.ballX > 6) {
                        this.saveData.ballY -= 8;
                        this.saveData.ballX -= 10;
                    } else {
                        this.saveData.ballRuns = 0;
                        this.outcomeText = "" + this.saveData.ballRuns;
                        this.endShot();
                    }
                    this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                    break;
                case 1:
                    // Result 1: from (0, 94), 14 right and 2 up per paint, reaching (70, 84) after
                    // five moves. Then gamla_crack.png replaces gamla.png and 6 runs are scored.
                    g.drawImage(Image.createImage("/shotarea/khidki.png"), 0, 0, 0);
                    if (this.saveData.ballX < 70) {
                        this.saveData.ballY -= 2;
                        this.saveData.ballX += 14;
                        g.drawImage(Image.createImage("/shotarea/gamla.png"), 70, 61, 0);
                    } else {
                        g.drawImage(Image.createImage("/shotarea/gamla_crack.png"), 70, 63, 0);
                        this.saveData.ballRuns = 6;
                        this.outcomeText = "" + this.saveData.ballRuns;
                        this.endShot();
                    }
                    this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                    break;
                case 2:
                    g.drawImage(Image.createImage("/shotarea/top.png"), 0, 0, 0);
                    // Result 2: y falls by 8 per paint from 60 to 12 in six moves, with the ball
                    // drawn at a fixed x of 28; once it stops, it is no longer drawn. Six runs.
                    if (this.saveData.ballY > 15) {
                        this.saveData.ballY -= 8;
                        this.saveData.ballX -= 5;
                        this.drawClipped(g, this.ballImage, 6, 6, 28, this.saveData.ballY, 0);
                    } else {
                        this.saveData.ballRuns = 6;
                        this.outcomeText = "" + this.saveData.ballRuns;
                        this.endShot();
                    }
                    break;
                case 3:
                    g.drawImage(Image.createImage("/shotarea/home1.png"), 0, 0, 0);
                    // Result 3: from (10, 72), 10 right and 4 up per paint, reaching (80, 44)
                    // after seven moves. home2.png is drawn after the ball on every paint, so the
                    // ball passes behind it. Four runs.
                    if (this.saveData.ballX < 80) {
                        this.saveData.ballY -= 4;
                        this.saveData.ballX += 10;
                        this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                    } else {
                        this.saveData.ballRuns = 4;
                        this.outcomeText = "" + this.saveData.ballRuns;
                        this.endShot();
                    }
                    g.drawImage(Image.createImage("/shotarea/home2.png"), 65, 0, 0);
                    break;
                case 4:
                    g.drawImage(Image.createImage("/shotarea/flower.png"), 0, 0, 0);
                    // Result 4: from (0, 0), 6 right and 8 down per paint until y is at least 58,
                    // ending at (48, 64) after eight moves. Four runs.
                    if (this.saveData.ballY < 58) {
                        this.saveData.ballY += 8;
                        this.saveData.ballX += 6;
                    } else {
                        this.saveData.ballRuns = 4;
                        this.outcomeText = "" + this.saveData.ballRuns;
                        this.endShot();
                    }
                    this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                    break;
                case 5:
                    g.drawImage(Image.createImage("/shotarea/dog/back.png"), 0, 0, 0);
                    // Result 5: from (75, 5), 6 left and 9 down per paint until x is 35 or less,
                    // ending at (33, 68) after seven moves; hit.png is added once x is below 45.
                    // The ball then rests at (40, 68).
                    if (this.saveData.ballX > 35) {
                        this.saveData.ballX -= 6;
                        this.saveData.ballY += 9;
                        this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                        g.drawImage(Image.createImage("/shotarea/dog/sleeping.png"), 9, 44, 0);
                        if (this.saveData.ballX < 45) {
                            g.drawImage(Image.createImage("/shotarea/dog/hit.png"), 40, 40, 0);
                        }
                        break;
                    } else {
                        this.drawClipped(g, this.ballImage, 6, 6, 40, 68, 0);
                        // The dog strip alternates frames 0 and 1, and endShot runs only on frame
                        // 1, so the hold at the end lasts twice as many paints here. Two runs.
                        switch (this.saveData.dogFrame) {
                            case 0:
                                this.drawClipped(g, Image.createImage("/shotarea/dog/dog.png"), 47, 38, 12, 27, this.saveData.dogFrame);
                                this.saveData.dogFrame = 1;
                                return;
                            case 1:
                                this.drawClipped(g, Image.createImage("/shotarea/dog/dog.png"), 47, 38, 12, 27, this.saveData.dogFrame);
                                this.saveData.dogFrame = 0;
                                this.saveData.ballRuns = 2;
                                this.outcomeText = "" + this.saveData.ballRuns;
                                this.endShot();
                                return;
                        }
                    }
                    return;
                case 6:
                    g.drawImage(Image.createImage("/shotarea/uncleback.png"), 0, 0, 0);
                    // Result 6: from (10, 0), 6 right and 7 down per paint until y reaches at
                    // least 26; it stops at (34, 28) after four moves.
                    if (this.saveData.ballY < 26) {
                        this.saveData.ballX += 6;
                        this.saveData.ballY += 7;
                        this.drawClipped(g, Image.createImage("/shotarea/uncle.png"), 33, 70, 30, 29, 0);
                        this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                        break;
                    } else {
                        // At y 28 the second uncle.png frame is drawn once and the ball jumps to
                        // (20, 75). From then on, y 75 takes the last branch, which scores 2 runs.
                        if (this.saveData.ballY >= 26 && this.saveData.ballY < 40) {
                            this.drawClipped(g, Image.createImage("/shotarea/uncle.png"), 33, 70, 30, 29, 1);
                            this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                            this.saveData.ballY = 75;
                            this.saveData.ballX = 20;
                            break;
                        }
                        this.drawClipped(g, Image.createImage("/shotarea/uncle.png"), 33, 70, 30, 29, 0);
                        this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                        this.saveData.ballRuns = 2;
                        this.outcomeText = "" + this.saveData.ballRuns;
                        this.endShot();
                    }
                    break;
                case 7:
                    g.drawImage(Image.createImage("/shotarea/kachra.png"), 0, 0, 0);
                    // Result 7: from (0, 70), 2 right and 6 up per paint until y is 20 or less,
                    // ending at (18, 16) after nine moves. One run.
                    if (this.saveData.ballY > 20) {
                        this.saveData.ballX += 2;
                        this.saveData.ballY -= 6;
                    } else {
                        this.saveData.ballRuns = 1;
                        this.outcomeText = "" + this.saveData.ballRuns;
                        this.endShot();
                    }
                    this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                    break;
                case 8:
                    g.drawImage(Image.createImage("/shotarea/car.png"), 0, 0, 0);
                    // Result 8: from y 0 the ball drops 4 per paint, drawn at x 44, reaching y 16
                    // after four moves. Then car_crack.png is drawn and 1 run is scored.
                    if (this.saveData.ballY < 15) {
                        this.saveData.ballY += 4;
                    } else {
                        g.drawImage(Image.createImage("/shotarea/car_crack.png"), 37, 12, 0);
                        this.saveData.ballRuns = 1;
                        this.outcomeText = "" + this.saveData.ballRuns;
                        this.endShot();
                    }
                    this.drawClipped(g, this.ballImage, 6, 6, 44, this.saveData.ballY, 0);
                    break;
                case 9:
                    g.drawImage(Image.createImage("/shotarea/wall.png"), 0, 0, 0);
                    // Result 9: from (56, 6) the ball moves 6 down per paint, and x drops by 5
                    // while the new y is below 24 and by 4 after that, ending at (18, 60) after
                    // nine moves. It scores 0 without a wicket.
                    if (this.saveData.ballY < 56) {
                        this.saveData.ballY += 6;
                        if (this.saveData.ballY < 24) {
                            this.saveData.ballX -= 5;
                        } else {
                            this.saveData.ballX -= 4;
                        }
                        this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                        break;
                    } else {
                        this.saveData.ballRuns = 0;
                        this.outcomeText = "" + this.saveData.ballRuns;
                        this.endShot();
                    }
                    break;
                case 10:
                    g.drawImage(Image.createImage("/shotarea/street.png"), 0, 0, 0);
                    // Result 10: from (80, 0), 9 left and 9 down per paint until x is 10 or less,
                    // ending at (8, 72) after eight moves; 0 runs, not out.
                    if (this.saveData.ballX > 10) {
                        this.saveData.ballX -= 9;
                        this.saveData.ballY += 9;
                        this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                        break;
                    } else {
                        this.saveData.ballRuns = 0;
                        this.outcomeText = "" + this.saveData.ballRuns;
                        this.endShot();
                    }
                    break;
                case 11:
                    g.drawImage(Image.createImage("/shotarea/khidki.png"), 0, 0, 0);
                    // Result 11: from (80, 100), 5 left and 8 up per paint until y is 50 or less,
                    // ending at (45, 44) after seven moves. Then khidki_crack.png is drawn, the
                    // ball is no longer drawn, and the batter is out.
                    if (this.saveData.ballY > 50) {
                        this.saveData.ballX -= 5;
                        this.saveData.ballY -= 8;
                        this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                        break;
                    } else {
                        g.drawImage(Image.createImage("/shotarea/khidki_crack.png"), 30, 42, 0);
                        this.saveData.ballRuns = 0;
                        this.outcomeText = "Out";
                        this.saveData.batterOut = true;
                        this.endShot();
                    }
                    break;
                case 12:
                    g.drawImage(Image.createImage("/shotarea/gutter.png"), 0, 0, 0);
                    // Result 12: from (0, 80), 5 right and 6 up per paint, ending at (40, 32)
                    // after eight moves; the batter is out.
                    if (this.saveData.ballY > 35) {
                        this.saveData.ballX += 5;
                        this.saveData.ballY -= 6;
                        this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                        break;
                    } else {
                        this.saveData.ballRuns = 0;
                        this.outcomeText = "Out";
                        this.saveData.batterOut = true;
                        this.endShot();
                    }
                    break;
                case 13:
                    g.drawImage(Image.createImage("/shotarea/lamp.png"), 0, 0, 0);
                    // Result 13: from (25, 75), 3 right and 5 up per paint, ending at (55, 25)
                    // after ten moves; lamp_crack.png is drawn and the batter is out.
                    if (this.saveData.ballY > 25) {
                        this.saveData.ballX += 3;
                        this.saveData.ballY -= 5;
                    } else {
                        g.drawImage(Image.createImage("/shotarea/lamp_crack.png"), 42, 11, 0);
                        this.saveData.ballRuns = 0;
                        this.outcomeText = "Out";
                        this.saveData.batterOut = true;
                        this.endShot();
                    }
                    this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                    break;
                case 14:
                    g.drawImage(Image.createImage("/shotarea/street.png"), 0, 0, 0);
                    // Result 14: from (10, 72), 4 right and 8 up per paint, over the first stumps
                    // image, until y is 15 or less at (42, 8) after eight moves. Then the second
                    // stumps image and the ball at y 12 show the wicket.
                    if (this.saveData.ballY > 15) {
                        g.drawImage(this.zoomStump1Image, 35, 10, 0);
                        this.saveData.ballX += 4;
                        this.saveData.ballY -= 8;
                        this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, 0);
                        break;
                    } else {
                        g.drawImage(this.zoomStump2Image, 35, 7, 0);
                        this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, 12, 0);
                        this.saveData.ballRuns = 0;
                        this.outcomeText = "Out";
                        this.saveData.batterOut = true;
                        this.endShot();
                    }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Holds the final outcome frame. The first five calls only count. The sixth plays sound 3
     * after a wicket (batterOut) or sound 2 otherwise, clears the counter and moves to the message
     * screen (7).
     */
    private void endShot() {
        // Example: with waitCounter at 0, calls one to five raise it to 5 and the sixth call
        // changes the screen, so the final outcome frame stays up for six paints, or twelve in the
        // dog scene.
        if (this.saveData.waitCounter < 5) {
            ++this.saveData.waitCounter;
        } else {
            if (this.saveData.batterOut) {
                this.midlet.playSound(3);
            } else {
                this.midlet.playSound(2);
            }
            this.saveData.screen = 7;
            this.saveData.waitCounter = 0;
        }
    }

    /**
     * Shows the message screen, then books the ball. For ten paints the girl image is drawn, with
     * the text only on even counts, five blinks in all. The eleventh paint adds runs and wickets
     * to the batting side, moves the over count, and decides whether to go on, end the innings, or
     * end the match or series.
     */
    private void drawMessage(Graphics g, String message) {
        if (this.saveData.messageTimer < 10) {
            g.drawImage(this.girlImage, this.getWidth() / 2, this.getHeight() - this.girlImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
            g.setColor(255, 255, 255);
            if (this.saveData.messageTimer % 2 == 0) {
                if (!this.saveData.batterOut) {
                    this.midlet.drawText(g, message, 117, 220, this.textImageAlt, 0);
                } else {
                    this.midlet.drawText(g, message, 108, 220, this.textImageAlt, 0);
                }
            }
            ++this.saveData.messageTimer;
            return;
        }
        if (this.saveData.messageTimer >= 10) {
            if (!this.demoPlaying) {
                // playerBatting true means the player is batting, so the player's runs and wickets
                // grow. Otherwise the computer's do.
                if (this.saveData.playerBatting) {
                    if (this.saveData.batterOut) {
                        ++this.saveData.playerWickets;
                    }
                    // ballRuns was set by drawOutcome for this ball and is cleared by resetBall.
                    this.saveData.playerRuns += this.saveData.ballRuns;
                } else if (!this.saveData.playerBatting) {
                    if (this.saveData.batterOut) {
                        ++this.saveData.opponentWickets;
                    }
                    this.saveData.opponentRuns += this.saveData.ballRuns;
                }
                // Six balls make an over: ballsInOver counts 0..5, and the ball after 5 advances
                // oversBowled, so from 2.5 the next ball shows 3.0.
                if (this.saveData.ballsInOver < 5) {
                    ++this.saveData.ballsInOver;
                } else if (this.saveData.ballsInOver >= 5) {
                    ++this.saveData.oversBowled;
                    this.saveData.ballsInOver = 0;
                }
                // inningsWickets counts the wickets in this innings. Five of them end the innings,
                // just as running out of overs does.
                if (this.saveData.batterOut) {
                    ++this.saveData.inningsWickets;
                }
                // innings 0 is the first innings. It ends only on overs or wickets, and then
                // shows the end-of-innings screen (inningsOver). innings 1 is the chase.
                switch (this.saveData.innings) {
                    case 0:
                        // With 5 overs, the first innings ends after 30 balls or at the fifth
                        // wicket, whichever comes first.
                        if (this.saveData.oversBowled < this.saveData.totalOvers && this.saveData.inningsWickets < 5) {
                            this.resetBall();
                        } else {
                            this.saveData.inningsOver = true;
                        }
                        break;
                    case 1:
                        // In the chase, the match ends as soon as the batting side passes the
                        // first-innings total; otherwise play goes on until the overs or wickets
                        // run out.
                        if (this.saveData.oversBowled < this.saveData.totalOvers && this.saveData.inningsWickets < 5) {
                            // playerRuns above opponentRuns while the player bats means the chase
                            // succeeded, so the player gains one series win.
                            if (this.saveData.playerBatting && this.saveData.playerRuns > this.saveData.opponentRuns) {
                                ++this.saveData.playerWins;
                                // matchesPlayed counts the matches already played, 0..2. Before the
                                // third match ends, a match-result screen follows
                                // (matchOver). After the third, the series screen follows
                                // (seriesOver) with its sound, and faceFrame and resultTimer
                                // restart.
                                if (this.saveData.matchesPlayed < 2) {
                                    this.saveData.matchOver = true;
                                } else {
                                    this.saveData.seriesOver = true;
                                    this.faceFrame = 0;
                                    this.resultTimer = 0;
                                    if (this.saveData.playerWins > this.saveData.opponentWins) {
                                        this.midlet.playSound(4);
                                    } else if (this.saveData.playerWins < this.saveData.opponentWins) {
                                        this.midlet.playSound(5);
                                    } else {
                                        this.midlet.playSound(0);
                                    }
                                }
                            } else if (!this.saveData.playerBatting && this.saveData.playerRuns < this.saveData.opponentRuns) {
                                ++this.saveData.opponentWins;
                                if (this.saveData.matchesPlayed < 2) {
                                    this.saveData.matchOver = true;
                                } else {
                                    this.saveData.seriesOver = true;
                                    this.faceFrame = 0;
                                    this.resultTimer = 0;
                                    if (this.saveData.playerWins > this.saveData.opponentWins) {
                                        this.midlet.playSound(4);
                                    } else if (this.saveData.playerWins < this.saveData.opponentWins) {
                                        this.midlet.playSound(5);
                                    } else {
                                        this.midlet.playSound(0);
                                    }
                                }
                            } else if (this.saveData.playerRuns == this.saveData.opponentRuns && (this.saveData.oversBowled >= this.saveData.totalOvers || this.saveData.inningsWickets >= 5)) {
                                if (this.saveData.matchesPlayed < 2) {
                                    this.saveData.matchOver = true;
                                } else {
                                    this.saveData.seriesOver = true;
                                    this.faceFrame = 0;
                                    this.resultTimer = 0;
                                    if (this.saveData.playerWins > this.saveData.opponentWins) {
                                        this.midlet.playSound(4);
                                    } else if (this.saveData.playerWins < this.saveData.opponentWins) {
                                        this.midlet.playSound(5);
                                    } else {
                                        this.midlet.playSound(0);
                                    }
                                }
                            } else {
                                // Nobody has won yet and balls remain, so the next delivery is set
                                // up.
                                this.resetBall();
                            }
                        } else {
                            if (this.saveData.playerRuns > this.saveData.opponentRuns) {
                                ++this.saveData.playerWins;
                            } else if (this.saveData.playerRuns < this.saveData.opponentRuns) {
                                ++this.saveData.opponentWins;
                            }
                            // matchesPlayed below 2 means this was the first or second match, so
                            // the match result screen follows; the third match ends the series.
                            if (this.saveData.matchesPlayed < 2) {
                                this.saveData.matchOver = true;
                            } else {
                                this.saveData.seriesOver = true;
                                this.faceFrame = 0;
                                this.resultTimer = 0;
                                if (this.saveData.playerWins > this.saveData.opponentWins) {
                                    this.midlet.playSound(4);
                                } else if (this.saveData.playerWins < this.saveData.opponentWins) {
                                    this.midlet.playSound(5);
                                } else {
                                    this.midlet.playSound(0);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Reset only after booking, so the next ball's message starts its blink count from
                // 0.
                this.saveData.messageTimer = 0;
                return;
            }
            // With demoPlaying set, the delivery is not booked to any score. The canvas leaves play
            // and hands over to the midlet.
            this.demoPlaying = false;
            this.midlet.ShowWindow(1210);
        }
    }

    /**
     * Draws the flying ball and picks the next frame by height: frame 0 until y drops below 260,
     * frame 1 from 259 down to 240, and frame 2 once y is below 240. The frame takes effect on the
     * next paint, and resetBall sets it back to 0.
     */
    private void drawBall(Graphics g) {
        this.drawClipped(g, this.ballImage, 6, 6, this.saveData.ballX, this.saveData.ballY, this.saveData.ballFrame);
        if (this.saveData.ballY < 240) {
            this.saveData.ballFrame = 2;
            return;
        }
        if (this.saveData.ballY < 260) {
            this.saveData.ballFrame = 1;
        }
    }

    /**
     * Advances the run-up once per paint. The bowler walks up 10 pixels per frame, drawn at y 320,
     * 310, 300 and 290, then plays delivery frames 0..3 at 280. From frame 2 on, ballInFlight is set
     * and the ball starts flying. Because this state moves inside paint, any extra repaint speeds
     * up the run-up.
     */
    private void drawBowler(Graphics g) {
        this.drawClipped(g, this.bowlerImage, 42, 43, this.saveData.bowlerX + 30, this.saveData.bowlerY, this.saveData.bowlerFrame);
        if (this.saveData.bowlerY > 280) {
            this.saveData.bowlerY -= 10;
            return;
        }
        // The frame stops at 3, so the last delivery pose holds while the ball is in flight.
        if (this.saveData.bowlerFrame < 3) {
            ++this.saveData.bowlerFrame;
        }
        if (this.saveData.bowlerFrame > 1) {
            this.saveData.ballInFlight = true;
        }
    }
}
