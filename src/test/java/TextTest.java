/*
 * Opens the text screen from row 75 and checks that the menu track stops, that lt rises by more
 * than 2 on its own, that held keys move it by hand, and that the left soft key brings back the
 * menu track.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class TextTest {

    @Test
    public void textScrollsByItselfAndByHandAndBackPlaysTheMenuTrack() throws Exception {
        final AppDriver app = new AppDriver();
        final AartiCanvas canvas = app.canvas;
        AppDriver.waitFor("the menu track", () -> AppDriver.playing(app.midlet.player));
        app.open(75);
        assertEquals(1, canvas.screen);
        assertFalse("the menu track stops", AppDriver.playing(app.midlet.player));
        AppDriver.waitFor("the slide-in", () -> canvas.checkTransition);
        final int line = canvas.lt;
        AppDriver.waitFor("the text to scroll", () -> canvas.lt > line + 2);

        // With DOWN held, an UP press moves lt by 4 and a further DOWN moves it back.
        app.press(AppDriver.DOWN);
        int held = canvas.lt;
        app.press(AppDriver.UP);
        assertEquals(held + 4, canvas.lt);
        app.key(AppDriver.DOWN);
        assertEquals(held, canvas.lt);

        app.key(AppDriver.LEFT_SOFT);
        assertEquals(-1, canvas.screen);
        AppDriver.waitFor("the menu track again", () -> AppDriver.playing(app.midlet.player));
    }
}
