/*
 * Full-screen splash that shows the loading image with a progress bar below it.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SplashCanvas extends FullCanvas {

  public Display display;
  public MyMidlet midlet;

  public SplashCanvas(MyMidlet midlet) {

    this.midlet = midlet;
    display = Display.getDisplay(this.midlet);
    display.setCurrent(this);

  }

  public final void paint(Graphics g) {
    try {
      // A missing image throws here and is only logged, so the bar is still drawn.
      g.drawImage(midlet.splashImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
    } catch (Exception e) {
      System.out.println("not loaded");
    }

    g.setColor(255, 100, 0);

    // Width is 5 px per progress unit, so a progress of 10 gives 50 px, half of the outline.
    g.fillRect(38, 195, (5 * midlet.progress), 6);
    
    g.setColor(51, 0, 255);
    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    g.drawRect(38, 195, 5 * 20, 6);


  }

  public final void refresh() {
  
    repaint();
    // Blocks until paint finishes, so each timer tick completes its drawing before the next.
    serviceRepaints();
  }
}
