/*
 * Runs the application lifecycle. The first startApp hands a config table to VSERV_BCI_CLASS_000
 * and calls showAtStart, and every later call shows the main AartiCanvas. constructorMainApp loads
 * the splash image and a prefetched MIDI player, then starts a 120 ms timer that repaints the
 * splash until startMainApp cancels it. destroyApp and showEndAd release the timers and players
 * before the end call.
 */
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class MyMidlet extends MIDlet {

    public Display display;
    public AartiCanvas screen;
    public Timer timer;
    /**
     * SplashCanvas draws this as a bar 5 px per unit, so 20 fills its 100 px frame; ProgressTask
     * resets it to 1 when it reaches 10.
     */
    public int progress;
    public Image splashImages[];
    public Player player;

    static Hashtable vservConfigHashTable;
    /**
     * Static, so it keeps its value across startApp calls: only the first call reaches
     * showAtStart, and every later one goes to startMainApp.
     */
    static boolean isStartInstanceRunning = false;

    public void startMainApp() {
        // Cancelling the splash timer first stops CanvasTask from repainting the splash over the
        // main screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        display = Display.getDisplay(this);
        display.setCurrent(screen);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {

        // The splash refresh runs until startMainApp; an end before that stops it here.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (screen.timer != null) {
            screen.stopTimer();
            screen.timer = null;
        }
        // Both tracks were prefetched; closing releases them, and a repeated close does nothing.
        if (player != null) {
            player.close();
        }
        if (screen.aartiPlayer != null) {
            screen.aartiPlayer.close();
        }
    }
  public final void showEndAd()
  {
    // Failures while releasing are swallowed, so the end call below still runs.
    try{
      destroyApp(false);
      screen.stopTimer();
    }catch(Exception e)
    {}

    vservConfigHashTable = new Hashtable();
    vservConfigHashTable.put("showAt", "both");
    vservConfigHashTable.put("appId_end", "1915");
    vservConfigHashTable.put("viewMandatory_end", "false");
    VSERV_BCI_CLASS_000 vserv = new VSERV_BCI_CLASS_000(this, vservConfigHashTable);
    vserv.showAtEnd();
  }
    public void constructorMainApp() {

        splashImages = new Image[1];
    try {

      for (int i = 0; i < 1; i++) {

        splashImages[i] = Image.createImage("/splash/loading" + i + ".png");
      }

      // the sound is only set up when the splash images loaded
      try {

        player = Manager.createPlayer(this.getClass().getResourceAsStream("/vakratu3.mid"), "audio/midi");
        // A loop count of one plays the track a single time.
        player.setLoopCount(1);
        player.realize();
        player.prefetch();
      }catch (Exception e) {
        System.out.println("MediaException in arti sound ==>" + e);
      }
    } catch (Exception e) {
      System.out.println("images not loaded");
    }
     
        progress = 0;
      timer = new Timer();
      // Zero delay and a 120 ms period; the CanvasTask constructor has already made the splash
      // canvas current.
      timer.schedule(new CanvasTask(this), 0, 120);

      screen = new AartiCanvas(this);
    }

   
    protected void startApp() {
        if (isStartInstanceRunning) {

            startMainApp();
        } else {

            isStartInstanceRunning = true;

            vservConfigHashTable = new Hashtable();
            vservConfigHashTable.put("showAt", "both");
            vservConfigHashTable.put("appId_start", "1915");
            vservConfigHashTable.put("viewMandatory_start", "false");
            VSERV_BCI_CLASS_000 vserv = new VSERV_BCI_CLASS_000(this, vservConfigHashTable);
            vserv.showAtStart();
        }
    }

    
}
