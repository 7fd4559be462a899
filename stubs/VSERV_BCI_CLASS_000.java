/*
 * Stand-in for the VSERV ad SDK, which is not rebuilt: it shows no ad at start or at end, and
 * only hands the app its start and its end.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VSERV_BCI_CLASS_000 {

    public MIDlet midlet;

    public VSERV_BCI_CLASS_000(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        ((MyMidlet) midlet).constructorMainApp();
        ((MyMidlet) midlet).startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
