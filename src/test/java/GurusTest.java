import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class GurusTest {

    @Test
    public void galleryWalksTheTenGurusThenGoesBackAndExits() throws Exception {
        final AppDriver app = new AppDriver();
        final AartiCanvas canvas = app.canvas;
        app.open(58);
        assertEquals(0, canvas.screen);
        AppDriver.waitFor("the slide-in", () -> canvas.checkTransition);
        assertEquals("Guru Nanak Dev Ji", 0, canvas.gurucount);

        app.key(AppDriver.LEFT);
        assertEquals("left on the first is ignored", 0, canvas.gurucount);
        assertTrue(canvas.canslideg);

        for (int guru = 1; guru <= 9; guru++) {
            app.key(AppDriver.RIGHT);
            assertEquals(guru, canvas.gurucount);
            AppDriver.waitFor("the slide to guru " + guru, () -> canvas.canslideg);
        }
        app.key(AppDriver.RIGHT);
        assertEquals("right on the tenth is ignored", 9, canvas.gurucount);
        assertTrue(canvas.canslideg);

        app.key(AppDriver.LEFT);
        assertEquals(8, canvas.gurucount);
        AppDriver.waitFor("the slide back", () -> canvas.canslideg);

        app.key(AppDriver.LEFT_SOFT);
        assertEquals(-1, canvas.screen);

        app.open(58);
        AppDriver.waitFor("the slide-in", () -> canvas.checkTransition);
        assertEquals(0, canvas.gurucount);
        app.send(AppDriver.RIGHT_SOFT);
        AppDriver.waitFor("the host to end the app", () -> MIDletBridge.getCurrentMIDlet() != app.midlet);
        assertNull(canvas.timer);
    }
}
