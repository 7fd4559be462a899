/*
 * Checks the state just after start: progress reached 20, the splash timer is gone, no screen is
 * open, the menu track plays and the canvas value c changes.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest {

    @Test
    public void loadsEveryImageAndOpensTheAnimatedMenuWithItsTrack() throws Exception {
        final AppDriver app = new AppDriver();
        assertEquals(20, app.midlet.progress);
        assertNull("the splash timer is stopped", app.midlet.timer);
        assertEquals(-1, app.canvas.screen);
        AppDriver.waitFor("the menu track", () -> AppDriver.playing(app.midlet.player));
        final int frame = app.canvas.c;
        AppDriver.waitFor("the next menu frame", () -> app.canvas.c != frame);
    }
}
