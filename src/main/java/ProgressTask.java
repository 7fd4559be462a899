/*
 * Timer task that redraws the AartiCanvas on every tick and wraps progress back to 1, with
 * screenState 0, once it hits 10.
 */
import java.util.TimerTask;

public final class ProgressTask extends TimerTask {

    public AartiCanvas screen;

    public ProgressTask(AartiCanvas screen) {
        this.screen = screen;
    }

    public final void run() {
        if (screen.midlet.progress == 10) {
            screen.screenState = 0;
            screen.midlet.progress = 1;

        }
        // anyhow we have to refresh the screen
        screen.updateScreen();
    }
}
