/*
 * Drives the MIDlet through its splash, menus and texts with the Play helper, which starts a fresh
 * emulator on an empty record store, presses keys on whatever canvas is current and reads private
 * fields by reflection. Screen ids add one digit per level, the chosen item's index: from the main
 * menu (1), Info is 12, its first item 120, its second 121, and the first item under that 1210.
 * Back drops the last digit, so 1213 goes to 121, then 12, then 1. Each press ends by waiting on
 * the display, so assertions see the handled key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The splash, the menus, the sound toggle, the story and the texts. */
public class MenuTest {

    @Test
    public void startShowsSplashThenMainMenu() throws Exception {
        Play p = Play.start();
        // Timing runs from the MIDlet's appearance to the main menu, so this bounds the splash
        // together with its transition.
        assertTrue(p.splashMillis >= 4000);
        assertEquals(1, p.screenId());
        // The front image asks for the start sound, which replaces the start player.
        assertNotSame(p.firstStartPlayer, Play.get(p.midlet, "startPlayer"));
        RecordStore rs = RecordStore.openRecordStore("Cricket", false);
        // The store was deleted before launch, so the first start alone creates six records, the
        // sixth 106 bytes long.
        assertEquals(6, rs.getNumRecords());
        assertEquals(106, rs.getRecord(6).length);
        rs.closeRecordStore();
    }

    @Test
    public void mainMenuWrapsSelectsAndExits() throws Exception {
        Play p = Play.start();
        assertEquals(3, p.menu().itemCount);
        assertEquals("New Game", p.item(0));
        assertEquals("Info", p.item(1));
        assertEquals("Sound-On", p.item(2));
        // UP from index 0 wraps to the last of three items, and DOWN from 2 wraps back to 0.
        p.press(Play.UP);
        assertEquals(2, p.menu().selectedIndex);
        p.press(Play.DOWN);
        assertEquals(0, p.menu().selectedIndex);
        // LEFT_SOFT selects like FIRE, opening Info (12), and RIGHT_SOFT backs out to 1.
        p.press(Play.DOWN, Play.LEFT_SOFT);
        assertEquals(12, p.screenId());
        p.press(Play.RIGHT_SOFT);
        assertEquals(1, p.screenId());
        // An item is removed at its own position, also from a full menu.
        MenuCanvas m = p.menu();
        // Removing index 1 from New Game, Info, Sound-On shifts Sound-On down to index 1.
        m.removeItem(1);
        assertEquals("New Game", p.item(0));
        assertEquals("Sound-On", p.item(1));
        while (m.itemCount < 20) m.appendItem("Info");
        m.removeItem(0);
        assertEquals(19, m.itemCount);
        // Exit ends the MIDlet, so no later key is waited for.
        p.menu().keyPressed(Play.RIGHT_SOFT);
        assertTrue(p.state().gameOver);
    }

    @Test
    public void soundToggleIsSavedKeptAndSilences() throws Exception {
        Play p = Play.start();
        // Two DOWNs reach Sound-On, and FIRE toggles it in place: the screen stays 1 and the label
        // flips.
        p.press(Play.DOWN, Play.DOWN, Play.FIRE);
        assertTrue(p.state().soundOff);
        assertEquals("Sound-Off", p.item(2));
        assertEquals(1, p.screenId());
        RecordStore rs = RecordStore.openRecordStore("Cricket", false);
        // The first byte of record 1 holds the sound setting, 0 once sound is off.
        assertEquals(0, rs.getRecord(1)[0]);
        rs.closeRecordStore();

        // restart keeps the record store, so the sound setting is read back at launch.
        Play q = Play.restart();
        assertTrue(q.state().soundOff);
        assertEquals("Sound-Off", q.item(2));
        // With sound off the start player is not replaced, unlike in the first test.
        assertSame(q.firstStartPlayer, Play.get(q.midlet, "startPlayer"));
        // UP wraps from New Game to the sound item, and FIRE turns sound back on.
        q.press(Play.UP, Play.FIRE);
        assertFalse(q.state().soundOff);
        assertEquals("Sound-On", q.item(2));
    }

    @Test
    public void newGameStorySkipStartsMatchOnce() throws Exception {
        Play p = Play.start();
        p.press(Play.FIRE).on(TextScreen.class);
        assertEquals(11, p.screenId());
        TextScreen story = (TextScreen) p.current();
        p.press(Play.LEFT_SOFT).on(CricketCanvas.class);
        final SaveData s = p.state();
        assertEquals(0, s.screen);
        p.press(Play.FIRE);
        Play.waitFor("settings", () -> s.screen == 1);
        // A second Skip on the story, no longer shown, must leave the match on settings rather
        // than restart it.
        story.keyPressed(Play.LEFT_SOFT);
        Thread.sleep(300);
        assertEquals(1, s.screen);
    }

    @Test
    public void textsGoOnByThemselvesOnceScrolled() throws Exception {
        // After the high-score table, About Us still scrolls and goes back to Info by itself.
        final Play p = Play.start();
        // FIRE on Info's first item opens the high-score table, id 120.
        p.press(Play.DOWN, Play.FIRE).press(Play.FIRE).on(TextScreen.class);
        assertEquals(120, p.screenId());
        p.press(Play.LEFT_SOFT).on(MenuCanvas.class);
        p.press(Play.DOWN, Play.DOWN, Play.FIRE).on(TextScreen.class);
        assertEquals(122, p.screenId());
        // waitFor polls for up to 30 seconds, so About Us must scroll through and return by itself
        // within that.
        Play.waitFor("Info", () -> p.screenId() == 12 && p.current() instanceof MenuCanvas);
        // Left alone, the story starts the match.
        p.press(Play.RIGHT_SOFT).press(Play.FIRE).on(TextScreen.class);
        p.on(CricketCanvas.class);
        assertEquals(0, p.state().screen);
    }

    @Test
    public void highScoreShowsTheTableAndOkGoesBack() throws Exception {
        Play p = Play.start();
        p.press(Play.DOWN, Play.FIRE).press(Play.FIRE).on(TextScreen.class);
        assertEquals(120, p.screenId());
        assertTrue(p.midlet.scoreScreen);
        p.press(Play.FIRE).on(MenuCanvas.class);
        assertEquals(12, p.screenId());
        assertFalse(p.midlet.scoreScreen);
    }

    @Test
    public void helpAndInfoTextsScrollAndOkGoesBack() throws Exception {
        final Play p = Play.start();
        p.press(Play.DOWN, Play.FIRE);
        String[] titles = {"ABOUT US", "DISCLAIMER"};
        for (int i = 0; i < 2; i++) {
            // About Us is Info's third item and Disclaimer its fourth, hence two DOWNs plus i.
            p.on(MenuCanvas.class).press(Play.DOWN, Play.DOWN);
            for (int d = 0; d < i; d++) p.press(Play.DOWN);
            p.press(Play.FIRE).on(TextScreen.class);
            assertEquals(titles[i], Play.get(p.current(), "title"));
            p.press(Play.LEFT_SOFT).on(MenuCanvas.class);
            assertEquals(12, p.screenId());
        }
        p.press(Play.DOWN, Play.FIRE);
        assertEquals(121, p.screenId());
        String[] help = {"THEME", "STRATEGY", "KEYS", "SCORING"};
        for (int i = 0; i < 4; i++) {
            // i+1 DOWNs pass the batting demo at index 0 to reach help text i.
            for (int d = 0; d <= i; d++) p.press(Play.DOWN);
            p.press(Play.FIRE).on(TextScreen.class);
            final TextScreen t = (TextScreen) p.current();
            assertEquals(help[i], Play.get(t, "title"));
            // A scroll_y above 5 shows the text scrolls without any key.
            Play.waitFor("scrolling", () -> (Integer) Play.get(t, "scroll_y") > 5);
            p.press(Play.FIRE).on(MenuCanvas.class);
            assertEquals(121, p.screenId());
        }
    }

    @Test
    public void battingDemoPlaysEachShotAndComesBack() throws Exception {
        final Play p = Play.start();
        p.press(Play.DOWN, Play.FIRE).press(Play.DOWN, Play.FIRE).press(Play.FIRE);
        assertEquals(1210, p.screenId());
        // Key 1 hits the flower pot for six, Key 4 the flowers for four.
        String[] runs = {"6", "4"};
        for (int i = 0; i < 2; i++) {
            p.on(MenuCanvas.class);
            for (int d = 0; d < i; d++) p.press(Play.DOWN);
            p.press(Play.FIRE).on(CricketCanvas.class);
            assertTrue(p.midlet.game.demoPlaying);
            p.on(MenuCanvas.class);
            assertEquals(1210, p.screenId());
            // outcomeText still holds the last demo shot's runs after the menu returns.
            assertEquals(runs[i], Play.get(p.midlet.game, "outcomeText"));
        }
        p.press(Play.DOWN);
        // One DOWN lands on index 1, so the selection is back at 0 after a demo.
        assertEquals(1, p.menu().selectedIndex);
        // A ninth entry is drawn when selected, in the bottom row.
        final MenuCanvas m = p.menu();
        m.appendItem("Key 2");
        // Two UPs from index 0 wrap to the last of nine entries, index 8.
        p.press(Play.UP, Play.UP);
        assertEquals(8, m.selectedIndex);
        Play.waitFor("the slide-in", () -> !(Boolean) Play.get(m, "slidingIn"));
        m.paint(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
        // After the slide-in, painting onto a 240 by 320 image must place the ninth entry's text
        // at x 130.
        assertEquals(130, Play.get(m, "textX"));
    }

    @Test
    public void backGoesToTheParentScreen() throws Exception {
        Play p = Play.start();
        p.press(Play.DOWN, Play.FIRE).press(Play.DOWN, Play.FIRE);
        // Three DOWNs from index 0 pick the fourth item, id 1213.
        p.press(Play.DOWN, Play.DOWN, Play.DOWN, Play.FIRE).on(TextScreen.class);
        assertEquals(1213, p.screenId());
        p.press(Play.LEFT_SOFT).on(MenuCanvas.class);
        assertEquals(121, p.screenId());
        p.press(Play.RIGHT_SOFT);
        assertEquals(12, p.screenId());
        p.press(Play.RIGHT_SOFT);
        assertEquals(1, p.screenId());
        // DOWN then FIRE opens Info again, so the main menu's selection is back on New Game.
        p.press(Play.DOWN, Play.FIRE);
        assertEquals(12, p.screenId());
    }
}
