/*
 * Selects the sound row, 109, and checks that it shows the off icon and stops both the menu and
 * aarti tracks, then that a second select shows the on icon and restarts the menu track.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class SoundTest {

    @Test
    public void soundRowTurnsBothTracksOffAndTheMenuTrackBackOn() throws Exception {
        final AppDriver app = new AppDriver();
        AppDriver.waitFor("the menu track", () -> AppDriver.playing(app.midlet.player));
        app.open(109);
        assertEquals("off icon", 0, app.canvas.sound);
        assertFalse(AppDriver.playing(app.midlet.player));
        assertFalse(AppDriver.playing(app.canvas.aartiPlayer));
        app.key(AppDriver.SELECT);
        assertEquals("on icon", 1, app.canvas.sound);
        AppDriver.waitFor("the menu track again", () -> AppDriver.playing(app.midlet.player));
    }
}
