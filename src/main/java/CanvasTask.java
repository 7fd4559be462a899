/*
 * Timer task that owns the splash canvas and repaints it on each tick.
 */
import java.util.TimerTask;

public final class CanvasTask extends TimerTask {

    public SplashCanvas canvas;

    public CanvasTask(MyMidlet midlet) {

        canvas = new SplashCanvas(midlet);
    }

    public final void run() {

        canvas.refresh();
    }
}
