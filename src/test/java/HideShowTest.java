/*
 * Covers the canvas with an Alert that never times out and checks that the canvas pauses, drops
 * its timer and stops the menu track. It then pauses and restarts the MIDlet through the
 * emulator's MIDletAccess and checks that the same canvas comes back with a new timer and its
 * track playing.
 */
import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class HideShowTest {

    @Test
    public void coveredCanvasStopsTimerAndTrackAndResumeRestartsThem() throws Exception {
        final AppDriver app = new AppDriver();
        final AartiCanvas canvas = app.canvas;
        AppDriver.waitFor("the menu track", () -> AppDriver.playing(app.midlet.player));
        Alert alert = new Alert("Call");
        alert.setTimeout(Alert.FOREVER);
        app.midlet.display.setCurrent(alert);
        AppDriver.waitFor("hideNotify to stop the timer", () -> canvas.paused && canvas.timer == null);
        assertFalse(AppDriver.playing(app.midlet.player));

        MIDletAccess access = MIDletBridge.getMIDletAccess(app.midlet);
        // pauseApp then startApp follows the order MIDP gives a resumed app.
        access.pauseApp();
        access.startApp();
        AppDriver.waitFor("the canvas again", () -> app.midlet.display.getCurrent() == canvas);
        assertSame(canvas, app.midlet.screen);
        AppDriver.waitFor("the timer again", () -> canvas.timer != null);
        AppDriver.waitFor("the menu track again", () -> AppDriver.playing(app.midlet.player));
    }
}
