import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Random;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts the MIDlet as the host does and presses keys on the current screen, as a player would.
 */
final class Play {

    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    final Cricket midlet;
    Object firstStartPlayer;
    long splashMillis;

    private Play(Cricket midlet) {
        this.midlet = midlet;
    }

    private static File home;

    /** Starts the MIDlet with an empty record store. */
    static Play start() throws Exception {
        if (home == null) {
            home = Files.createTempDirectory("cricket").toFile();
            System.setProperty("user.home", home.getPath());
        }
        File store = new File(home, ".microemulator/suite-null/Cricket.rs");
        store.delete();
        return restart();
    }

    /** Starts the MIDlet again in a new emulator that keeps the record store. */
    static Play restart() throws Exception {
        final Object before = MIDletBridge.getCurrentMIDlet();
        Thread host = new Thread(new Runnable() {
            public void run() {
                Headless.main(new String[] {"--rms", "file", "--device", "org/microemu/device/resizable/device.xml", "--resizableDevice", "240", "320", "--appclassloader", "system", "Cricket"});
            }
        });
        host.setDaemon(true);
        host.start();
        waitFor("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() != before
                && MIDletBridge.getCurrentMIDlet() instanceof Cricket);
        Play p = new Play((Cricket) MIDletBridge.getCurrentMIDlet());
        long t = System.currentTimeMillis();
        waitFor("the logo", () -> p.current() instanceof SplashScreen);
        assertTrue("logo shown", !(Boolean) get(p.current(), "show"));
        p.firstStartPlayer = get(p.midlet, "startPlayer");
        waitFor("the main menu", () -> p.current() instanceof MenuCanvas);
        p.splashMillis = System.currentTimeMillis() - t;
        return p;
    }

    Canvas current() {
        return (Canvas) midlet.display.getCurrent();
    }

    /** Waits until a screen of the given kind is current. */
    Play on(final Class<?> kind) throws Exception {
        waitFor(kind.getName(), () -> kind.isInstance(current()) && current().isShown());
        return this;
    }

    /** Presses and releases a key on the current screen. */
    Play press(int... keys) throws Exception {
        for (int k : keys) {
            Canvas c = current();
            if (c instanceof MenuCanvas) ((MenuCanvas) c).keyPressed(k);
            else if (c instanceof TextScreen) ((TextScreen) c).keyPressed(k);
            else if (c instanceof CricketCanvas) {
                ((CricketCanvas) c).keyPressed(k);
                ((CricketCanvas) c).keyReleased(k);
            }
            settle();
        }
        return this;
    }

    /** Waits until the host has handled what the key asked of the display. */
    void settle() throws Exception {
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        midlet.display.callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        assertTrue("the display answers", done.await(5, java.util.concurrent.TimeUnit.SECONDS));
    }

    MenuCanvas menu() {
        return (MenuCanvas) get(midlet, "menu");
    }

    String item(int i) {
        return ((String[]) get(menu(), "items"))[i];
    }

    int screenId() {
        return (Integer) get(midlet, "screenId");
    }

    SaveData state() {
        return midlet.gameState;
    }

    /** Replaces the match's random source with one that returns v until the next call. */
    void roll(final int v) {
        set(midlet.game, "random", new Random() {
            public int nextInt() {
                return v;
            }
        });
    }

    /** New Game, Skip, then team A, the settings as they are, Head, and the toss as roll gives it. */
    Play toRoleChoice(int toss) throws Exception {
        final SaveData s = state();
        press(FIRE).on(TextScreen.class).press(LEFT_SOFT).on(CricketCanvas.class);
        roll(toss);
        press(FIRE);
        waitFor("settings", () -> s.screen == 1);
        press(LEFT_SOFT);
        waitFor("coin choice", () -> s.screen == 2);
        press(FIRE);
        waitFor("role choice", () -> s.screen == 4);
        return this;
    }

    /** Wins the toss, chooses to bat (role 0) or bowl (role 1), and waits for the field. */
    Play toField(int role) throws Exception {
        toRoleChoice(0);
        press(role == 0 ? LEFT : RIGHT, FIRE);
        final SaveData s = state();
        waitFor("the field", () -> s.screen == 10 && !s.sliding);
        return this;
    }

    /** Waits until the current ball is booked: the ball count moves on. */
    void awaitBall() throws Exception {
        final SaveData s = state();
        final int before = s.oversBowled * 6 + s.ballsInOver;
        waitFor("the ball to be booked", () -> s.oversBowled * 6 + s.ballsInOver != before || s.inningsOver || s.matchOver || s.seriesOver);
    }

    interface Check {
        boolean ok() throws Exception;
    }

    static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!check.ok()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs one of the match's own steps, as the game loop would. */
    void step(String method) throws Exception {
        java.lang.reflect.Method m = CricketCanvas.class.getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(midlet.game);
    }

    private static Field field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static Object get(Object o, String name) {
        try {
            return field(o, name).get(o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object o, String name, Object value) {
        try {
            field(o, name).set(o, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
