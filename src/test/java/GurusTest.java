/*
 * Walks the guru gallery, opened from menu row 58, through its ten portraits with left and right
 * keys, and checks that both ends ignore a key that would run past them. It then goes back to the
 * menu with the left soft key, reopens the gallery and exits with the right soft key. A recording
 * Graphics captures where one painted frame puts the last portrait.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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
        // Waits for the slide-in to finish before the first key, so each gurucount check below
        // starts from a finished transition.
        AppDriver.waitFor("the slide-in", () -> canvas.checkTransition);
        assertEquals("Guru Nanak Dev Ji", 0, canvas.gurucount);

        app.key(AppDriver.LEFT);
        assertEquals("left on the first is ignored", 0, canvas.gurucount);
        assertTrue(canvas.canslideg);

        for (int guru = 1; guru <= 9; guru++) {
            app.key(AppDriver.RIGHT);
            assertEquals(guru, canvas.gurucount);
            // Waits until canslideg is set again, so the next RIGHT starts from a resting portrait
            // and not mid-slide.
            AppDriver.waitFor("the slide to guru " + guru, () -> canvas.canslideg);
        }
        assertEquals("the resting portrait stays where the slide left it, at x 70",
                Arrays.asList(70, 70), leftEdges(app, canvas.guru[9]));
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
        // Uses send because the right soft key ends the app here, and key would wait on a queue
        // that no longer runs.
        app.send(AppDriver.RIGHT_SOFT);
        AppDriver.waitFor("the host to end the app", () -> MIDletBridge.getCurrentMIDlet() != app.midlet);
        assertNull(canvas.timer);
    }

    /** Paints one frame and gives the left edge of each draw of the image. */
    private static List<Integer> leftEdges(AppDriver app, Image image) throws Exception {
        final List<Integer> lefts = new ArrayList<>();
        // Overrides the drawing calls one frame of this screen makes, so paint runs without
        // drawing anything and records only the draws of the given image.
        final Graphics recorder = new Graphics() {
            public void drawImage(Image drawn, int x, int y, int anchor) {
                if (drawn == image) {
                    // Turns a right-anchored x into a left edge, e.g. x 110 with a 40-wide image
                    // gives 70; any other anchor keeps x as it is.
                    lefts.add((anchor & RIGHT) != 0 ? x - drawn.getWidth() : x);
                }
            }

            // The frame's other calls draw nothing here.
            public void drawRegion(Image i, int sx, int sy, int w, int h, int t, int x, int y, int a) { }
            public void drawString(String s, int x, int y, int anchor) { }
            public void fillRect(int x, int y, int w, int h) { }
            public void setClip(int x, int y, int w, int h) { }
            public void setColor(int rgb) { }
            public void setFont(Font font) { }
        };
        // Paints on the event thread through serially, so the frame is not drawn while a key is
        // being handled.
        app.serially(() -> app.canvas.paint(recorder));
        return lefts;
    }
}
