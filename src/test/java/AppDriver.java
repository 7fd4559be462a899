import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/** Starts the app in MicroEmulator, in this JVM, and drives it as the phone's keys do. */
public class AppDriver {

    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    public MyMidlet midlet;
    public AartiCanvas canvas;

    /** MyMidlet starts once per JVM, so each test class runs in a fork of its own. */
    public AppDriver() throws Exception {
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--appclassloader", "system", "MyMidlet"});
        midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
        waitFor("the menu", () -> midlet.screen != null && midlet.display != null
                && midlet.display.getCurrent() == midlet.screen);
        canvas = midlet.screen;
    }

    /** Presses and releases a key through the host's event queue, and waits until it is handled. */
    public void key(int code) throws Exception {
        press(code);
        access().keyReleased(code);
        handled();
    }

    /** Presses a key and holds it. */
    public void press(int code) throws Exception {
        send(code);
        handled();
    }

    /** Presses a key without waiting, for a key that ends the app and its event queue. */
    public void send(int code) {
        access().keyPressed(code);
    }

    /** Moves the highlight to a menu row and selects it. */
    public void open(int row) throws Exception {
        while (canvas.dc1 != row) {
            key(DOWN);
        }
        key(SELECT);
    }

    public static boolean playing(Player player) {
        return player.getState() == Player.STARTED;
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    private DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Runs work on the host's event thread, where keys and frames are handled, and waits for it. */
    public void serially(Runnable work) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(() -> {
            work.run();
            done.countDown();
        });
        done.await();
    }

    private void handled() throws InterruptedException {
        serially(() -> { });
    }
}
