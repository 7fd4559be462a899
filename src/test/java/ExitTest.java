/*
 * Starts the app, waits for the menu track, moves the highlight to the exit row and selects it,
 * then checks that the host ends the app with both tracks stopped and no timer left.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class ExitTest {

    @Test
    public void exitRowStopsTracksAndTimerAndEndsTheApp() throws Exception {
        final AppDriver app = new AppDriver();
        AppDriver.waitFor("the menu track", () -> AppDriver.playing(app.midlet.player));
        // From the start row, 58, UP wraps to the last row, 126.
        app.key(AppDriver.UP);
        assertEquals(126, app.canvas.dc1);
        // Uses send, not key, because the exit ends the event queue that key would wait on.
        app.send(AppDriver.SELECT);
        AppDriver.waitFor("the host to end the app", () -> MIDletBridge.getCurrentMIDlet() != app.midlet);
        assertFalse(AppDriver.playing(app.midlet.player));
        assertFalse(AppDriver.playing(app.canvas.aartiPlayer));
        assertNull(app.canvas.timer);
    }
}
