import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.BitSet;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The match from its setup to the series, pause and resume, and its rules. */
public class MatchTest {

    /** Waits for the condition while noting each match screen shown. */
    private static BitSet screensUntil(final SaveData s, String what, final Play.Check done) throws Exception {
        final BitSet seen = new BitSet();
        Play.waitFor(what, () -> {
            seen.set(s.screen);
            return done.ok();
        });
        return seen;
    }

    /** Column 1, zone 3, key 4 and a roll of 2: the ball hits the dog, 2 runs. */
    private static void hitForTwo(final Play p) throws Exception {
        p.roll(0);
        Play.waitFor("Hit", () -> p.state().hitWindow);
        p.roll(2);
        p.press(52);
    }

    @Test
    public void setupGoesFromTeamToTheField() throws Exception {
        SaveData s = Play.start().toField(1).state();
        assertEquals(0, s.tossResult);
        assertFalse(s.playerBatting);
        assertEquals(5, s.totalOvers);
    }

    @Test
    public void setupRules() throws Exception {
        Play p = Play.start();
        final SaveData s = p.state();
        p.press(Play.FIRE).on(TextScreen.class).press(Play.LEFT_SOFT).on(CricketCanvas.class).press(Play.FIRE);
        Play.waitFor("settings", () -> s.screen == 1);
        // Overs stay within 5..10.
        p.press(Play.LEFT);
        assertEquals(5, s.totalOvers);
        for (int i = 0; i < 7; i++) p.press(Play.RIGHT);
        assertEquals(10, s.totalOvers);
        // The Sound row toggles sound and saves it.
        p.press(Play.DOWN, Play.RIGHT);
        assertTrue(s.soundOff);
        RecordStore rs = RecordStore.openRecordStore("Cricket", false);
        assertEquals(0, rs.getRecord(1)[0]);
        rs.closeRecordStore();
        // A lost toss lets the computer choose: here it bats, so the player bowls.
        p.roll(1);
        p.press(Play.LEFT_SOFT);
        Play.waitFor("coin choice", () -> s.screen == 2);
        p.press(Play.FIRE);
        Play.waitFor("the field", () -> s.screen == 10 && !s.sliding);
        assertEquals(1, s.tossResult);
        assertFalse(s.playerBatting);
    }

    @Test
    public void battingBooksTheShotsRuns() throws Exception {
        Play p = Play.start().toField(0);
        final SaveData s = p.state();
        assertTrue(s.playerBatting);
        hitForTwo(p);
        BitSet seen = screensUntil(s, "the ball", () -> s.ballsInOver == 1);
        assertTrue(seen.get(5) && seen.get(6) && seen.get(7));
        assertEquals(2, s.playerRuns);
        assertEquals(0, s.playerWickets);
        assertEquals(0, s.opponentRuns);
    }

    @Test
    public void battingOutcomesFollowTheScoringText() throws Exception {
        Play p = Play.start().toField(0);
        final SaveData s = p.state();
        // Key 4 with a roll of 0 goes in the garbage: 1 run.
        p.roll(0);
        Play.waitFor("Hit", () -> s.hitWindow);
        p.press(52);
        p.awaitBall();
        assertEquals(1, s.playerRuns);
        // Key 5 misses and the ball stays on the road: no run.
        Play.waitFor("Hit", () -> s.hitWindow);
        p.press(53);
        p.awaitBall();
        assertEquals(1, s.playerRuns);
        // Rolls of 2 aim the ball at the stumps; left alone, it is bowled: out.
        p.roll(2);
        p.awaitBall();
        assertEquals(1, s.playerRuns);
        assertEquals(1, s.playerWickets);
        assertEquals("0.3", s.oversBowled + "." + s.ballsInOver);
    }

    @Test
    public void bowlingAimsSetsPowerAndBooksTheComputer() throws Exception {
        final Play p = Play.start().toField(1);
        final SaveData s = p.state();
        p.roll(0);
        CricketCanvas c = (CricketCanvas) p.current();
        c.keyPressed(Play.LEFT);
        Play.waitFor("the aim to move", () -> s.aimX < 104);
        c.keyReleased(Play.LEFT);
        p.press(53);
        assertTrue(s.aimLocked);
        Play.waitFor("power", () -> s.powerLevel > 0);
        p.press(53);
        assertTrue(s.runUpStarted);
        p.awaitBall();
        assertEquals(1, s.ballsInOver);
        assertEquals(0, s.playerRuns);
        assertEquals(s.ballRuns, s.opponentRuns);
        assertEquals(s.batterOut ? 1 : 0, s.opponentWickets);
    }

    @Test
    public void inningsMatchAndSeriesPlayOn() throws Exception {
        final Play p = Play.start().toField(0);
        final SaveData s = p.state();
        for (int match = 0; match < 3; match++) {
            // Ten runs and four down, the next ball is bowled: the innings ends.
            s.playerRuns = 10;
            s.inningsWickets = 4;
            p.roll(2);
            Play.waitFor("end of innings", () -> s.inningsOver);
            assertEquals(0, s.innings);
            p.press(Play.LEFT_SOFT);
            assertEquals(1, s.innings);
            assertFalse(s.playerBatting);
            // The chase's last ball: the innings ends on overs, and the player wins the match.
            s.oversBowled = (byte) (s.totalOvers - 1);
            s.ballsInOver = 5;
            p.roll(0);
            Play.waitFor("the field", () -> s.screen == 10);
            p.press(53);
            Play.waitFor("power", () -> s.powerLevel > 0);
            p.press(53);
            if (match < 2) {
                Play.waitFor("match result", () -> s.matchOver);
                p.press(Play.LEFT_SOFT);
                assertEquals(match + 1, s.matchesPlayed);
                assertEquals(2, s.screen);
                p.roll(0);
                p.press(Play.FIRE);
                Play.waitFor("role choice", () -> s.screen == 4);
                p.press(Play.FIRE);
                Play.waitFor("the field", () -> s.screen == 10 && !s.sliding);
            }
        }
        Play.waitFor("series", () -> s.seriesOver);
        assertEquals(3, s.playerWins);
        p.on(MenuCanvas.class);
        assertEquals(10, s.firstScore);
        assertEquals(1, p.screenId());
        assertEquals("New Game", p.item(0));
        assertFalse(s.paused);
    }

    @Test
    public void pauseSavesTheMatchAndOffersResume() throws Exception {
        Play p = Play.start().toField(0);
        final SaveData s = p.state();
        hitForTwo(p);
        p.awaitBall();
        p.press(Play.RIGHT_SOFT).on(MenuCanvas.class);
        assertTrue(s.paused);
        assertEquals(4, p.menu().itemCount);
        assertEquals("Resume", p.item(0));
        assertEquals("Sound-On", p.item(3));
        RecordStore rs = RecordStore.openRecordStore("Cricket", false);
        assertEquals(1, rs.getRecord(6)[12]);
        rs.closeRecordStore();
        // The high-score table takes a match's runs only when the match has ended.
        p.press(Play.DOWN, Play.DOWN, Play.FIRE, Play.FIRE).on(TextScreen.class);
        assertEquals(120, p.screenId());
        assertEquals(0, s.firstScore);
    }

    @Test
    public void resumeGoesOnAfterARestart() throws Exception {
        Play p = Play.start().toField(0);
        hitForTwo(p);
        p.awaitBall();
        p.press(Play.RIGHT_SOFT).on(MenuCanvas.class);

        final Play q = Play.restart();
        assertEquals("Resume", q.item(0));
        q.press(Play.FIRE).on(CricketCanvas.class);
        assertEquals(10, q.screenId());
        final SaveData r = q.state();
        assertEquals(10, r.screen);
        assertEquals(2, r.playerRuns);
        assertEquals(1, r.ballsInOver);
        assertEquals(5, r.totalOvers);
        q.roll(0);
        q.awaitBall();
        assertEquals(2, r.ballsInOver);
    }

    @Test
    public void chanceAndScoreRules() throws Exception {
        final Play p = Play.start();
        final SaveData s = p.state();
        // Column 2, zone 1, shot 2: a roll of 6 breaks the lamp post.
        s.aimColumn = 2;
        s.landingZone = 1;
        s.shotChoice = 2;
        p.roll(6);
        p.step("chooseShot");
        assertEquals(13, s.shotResult);
        // Column 4, zone 1, shot 2: a roll of 5 is bowled.
        s.aimColumn = 4;
        p.roll(5);
        p.step("chooseShot");
        assertEquals(14, s.shotResult);
        // A wicket plays out.mid, anything else shot.mid.
        Object out = Play.get(p.midlet, "outPlayer"), shot = Play.get(p.midlet, "shotPlayer");
        s.waitCounter = 5;
        s.batterOut = true;
        p.step("endShot");
        assertNotSame(out, Play.get(p.midlet, "outPlayer"));
        assertSame(shot, Play.get(p.midlet, "shotPlayer"));
        s.waitCounter = 5;
        s.batterOut = false;
        p.step("endShot");
        assertNotSame(shot, Play.get(p.midlet, "shotPlayer"));
        // The high-score table keeps the three best, best first.
        s.firstScore = 50;
        s.secondScore = 30;
        s.thirdScore = 10;
        s.playerRuns = 40;
        p.step("insertScore");
        assertEquals("50 40 30", s.firstScore + " " + s.secondScore + " " + s.thirdScore);
        s.playerRuns = 60;
        p.step("insertScore");
        assertEquals("60 50 40", s.firstScore + " " + s.secondScore + " " + s.thirdScore);
        s.playerRuns = 45;
        p.step("insertScore");
        assertEquals("60 50 45", s.firstScore + " " + s.secondScore + " " + s.thirdScore);
        // While the player bats, the computer's aim moves down on a roll of 3.
        p.toField(0);
        p.roll(3);
        Play.waitFor("the aim to move down", () -> s.aimY > 242);
    }
}
