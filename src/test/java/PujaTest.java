/*
 * Opens the puja screen from menu row 92 and checks that the aarti track replaces the menu track,
 * that left and right move the text scroll, that four selects make the four offerings in turn, and
 * that the left soft key goes back to the menu with its track.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class PujaTest {

    @Test
    public void pujaMakesTheFourOfferingsInTurnAndBackPlaysTheMenuTrack() throws Exception {
        final AppDriver app = new AppDriver();
        final AartiCanvas canvas = app.canvas;
        app.open(92);
        assertEquals(2, canvas.screen);
        AppDriver.waitFor("the intro and the puja scene", () -> canvas.checkTransition);
        AppDriver.waitFor("the aarti track", () -> AppDriver.playing(canvas.aartiPlayer));
        assertFalse(AppDriver.playing(app.midlet.player));

        // With RIGHT held, a LEFT press moves aartiScroll by 6 and a further RIGHT moves it back,
        // e.g. 10 to 16 to 10.
        app.press(AppDriver.RIGHT);
        int held = canvas.aartiScroll;
        app.press(AppDriver.LEFT);
        assertEquals(held + 6, canvas.aartiScroll);
        app.key(AppDriver.RIGHT);
        assertEquals(held, canvas.aartiScroll);

        for (int offering = 1; offering <= 4; offering++) {
            app.key(AppDriver.SELECT);
            assertEquals(offering, canvas.offering);
            assertFalse(canvas.donef);
            if (offering == 1) {
                app.key(AppDriver.SELECT);
                assertEquals("select while the coins move is ignored", 1, canvas.offering);
            }
            AppDriver.waitFor("offering " + offering, () -> canvas.donef);
        }
        // A doneCount above 10 is taken as the Completed state being reached.
        AppDriver.waitFor("Completed", () -> canvas.doneCount > 10);

        app.key(AppDriver.LEFT_SOFT);
        assertEquals(-1, canvas.screen);
        AppDriver.waitFor("the menu track again", () -> AppDriver.playing(app.midlet.player));
        assertFalse(AppDriver.playing(canvas.aartiPlayer));
    }
}
