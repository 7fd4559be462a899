/*
 * Steps down through the five menu rows from the start row, 58, checking each highlight position
 * and the wrap back to 58, then steps up twice and checks that no screen opened.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class MenuTest {

    @Test
    public void downAndUpMoveOverTheFiveRowsAndWrap() throws Exception {
        AppDriver app = new AppDriver();
        int[] rows = {75, 92, 109, 126, 58};
        for (int i = 0; i < rows.length; i++) {
            app.key(AppDriver.DOWN);
            assertEquals(rows[i], app.canvas.dc1);
        }
        app.key(AppDriver.UP);
        assertEquals(126, app.canvas.dc1);
        app.key(AppDriver.UP);
        assertEquals(109, app.canvas.dc1);
        assertEquals("moving does not open a screen", -1, app.canvas.screen);
    }
}
