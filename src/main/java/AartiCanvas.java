/*
 * Draws and animates a full-screen devotional app with four screens chosen by the screen field: a
 * menu, a gallery of ten portraits with captions, a scrolling text page, and an offering scene
 * with a swinging chandelier and four staged offerings. The constructor prepares the puja track,
 * loads every image while raising midlet.progress, then resets counters and starts the menu track.
 * Each paint starts a 120 ms ProgressTask timer when none runs and the canvas is not paused, then
 * draws one frame and advances its counters, so every animation moves one step per paint.
 * keyPressed, hideNotify and showNotify mostly change fields that the next paint acts on, and the
 * one-shot flags psound and paarti tell paint to restart the menu or puja track.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class AartiCanvas extends FullCanvas {

    /**
     * Null whenever no timer runs; paint and showNotify test for null before creating one, and
     * stopTimer sets it back to null so a later paint can schedule a fresh Timer, since a
     * cancelled Timer cannot take new tasks.
     */
    public Timer timer;
    /**
     * Owning midlet, used for its menu Player, its progress counter raised during loading, and
     * showEndAd, which every exit path calls after stopping both players.
     */
    public MyMidlet midlet;

    public Image background;
    public Image main_menu;
    public Image nanak;
    public Image selection;
    public Image on;
    public Image off;
    public Image text;
    /**
     * Two frames alternated on the menu: index 0 while c is 0 or 1, index 1 while c is 2 or 3.
     */
    public Image[] chakra = new Image[2];
    public Image tomb;
    public Image backb;
    public Image exit;
    /**
     * Two frames swapped on every menu paint by the parity of c.
     */
    public Image[] ray = new Image[2];

    /**
     * Overlay frames for the slide transitions, chosen by tran_count.
     */
    public Image[] tran = new Image[2];
    /**
     * Cycles 0..3 across every transition paint; values 0 and 1 pick tran[0] and 2 and 3 pick
     * tran[1], so the overlay changes every two frames. The slide-in and slide-out share it and
     * nothing resets it, so a transition may start on either frame.
     */
    public int tran_count;
    /**
     * base[0] is the plain backing and base[1] its alternate form; drawing base[1] on odd values
     * of c1 makes the next offering's backing blink.
     */
    public Image[] base = new Image[2];
    public Image side;
    public Image garland;
    public Image upper;
    public Image flower_icon;
    /**
     * Flower images for the last offering stage; distribute draws six of them, using frames 2 and
     * 3 twice each.
     */
    public Image[] flower = new Image[4];
    public Image pujascrn;
    public Image granth;
    public Image coin_icon;
    /**
     * Chandelier frames for the swing in paint's gfc switch; frames 0 to 2 are reused mirrored
     * through DirectGraphics for the opposite side, so seven positions come from four images.
     */
    public Image[] cchol = {null, null, null, null};
    public Image coin;
    public Image cloth_icon;
    public Image cloth;
    public Image halwa;
    public Image garland_icon;
    public Image aarti;
    public Image textscrn;
    public Image satnaam;
    public Image temple;
    /**
     * Two frames of the offering scene's intro, swapped every three paints by c.
     */
    public Image[] water = new Image[2];
    public Image arrow;

    /**
     * Selects what paint draws: -1 menu, 0 portrait gallery, 1 text page, 2 offering scene. Every
     * keyPressed branch that changes it also zeroes tran_pos, so the new screen opens with the
     * slide-in.
     */
    public int screen = -1;
    /**
     * Frame counters shared by paint and its helpers: c drives menu and intro frames, c1 the 0..3
     * blink cycle, dc1 the menu row (58 to 126 in steps of 17), lt the text scroll, dx the intro
     * length, tran_pos transition progress, gfc and ff the chandelier swing, and garlandx, cy,
     * finalr, prw, hx, hy, lc, ci and cj the offering paths. gwidth is the satnaam reveal width,
     * aartiScroll the strip offset, and screenno is 1 while the menu accepts keys.
     */
    public int c, c1, ci, cj, dx, lt, dc1, tran_pos, gfc, ff, garlandx, cy, finalr, prw, hx, hy, lc,
            gwidth, aartiScroll, screenno;
    public int screenState;
    /**
     * Offering stage 0..4 read by distribute; the select key raises it by one only after the
     * previous stage sets donef, and stops at 4.
     */
    public int offering = 0;
    /**
     * Counts paints of the final stage after the flowers land: the flower backing blinks while it
     * is below 10 and a Completed box is drawn while it is 11 to 59.
     */
    public int doneCount = 0;

    /**
     * Ten portraits indexed by gurucount, which the arrow-key branches keep within 0..9.
     */
    public Image[] guru = new Image[10];
    /**
     * Slide offset for gleft and gright, zeroed by an arrow key and raised by 2 per frame until it
     * equals 138, so each slide takes 69 frames. It stays at 138 afterwards, which is what places
     * the resting portrait inside the frame.
     */
    public int gother;
    // 1 = sound on, 0 = sound off
    public int sound = 1;
    /**
     * Set by hideNotify; while true, paint starts no timer and keyPressed answers only the two
     * soft keys.
     */
    public boolean paused;
    /**
     * gflag turns on with the first arrow press and stops paint drawing guru[0] at its fixed spot;
     * sleft and sright name the running slide; canslideg is false while a slide runs, which blocks
     * further arrow presses and hides the caption.
     */
    public boolean gflag = false, sright = false, sleft = false, canslideg = true;
    public int gurucount = 0;
    /**
     * One-shot restart flags: paint restarts the menu track while psound is 1 on the menu and the
     * puja track while paarti is 1 on the offering scene, clearing each flag only after the start
     * succeeds.
     */
    public int psound = 1, paarti = 0;
    /**
     * mov marks the coins' falling half, mov6 the chandelier's swing direction, checkAart that the
     * offering scene is on screen, and donef that the current offering has finished, which the
     * select key requires.
     */
    public boolean mov, mov6, checkAart, donef;
    /**
     * donet marks the end of the offering scene's intro; checkTransition marks the end of a
     * screen's slide-out and gates the soft keys; iskeydown holds the automatic text and strip
     * scrolling while a scroll key is down, until keyReleased clears it.
     */
    public boolean donet = false, checkTransition = false, iskeydown = false;
    /**
     * Looping puja track, created once in the constructor and stopped by every exit path.
     */
    public Player aartiPlayer;
    /**
     * Rebuilt from each paint's Graphics so mirrored draws land on the same surface as the plain
     * ones.
     */
    public DirectGraphics dgs;

    /**
     * Builds the canvas in a fixed order: the puja track, then the images, then resetState, which
     * with sound on starts midlet.player and so relies on the midlet having created it.
     */
    public AartiCanvas(MyMidlet midlet) {
        super();
        this.midlet = midlet;
        try {
            // Loads the MIDI resource and prepares it with realize and prefetch so a later start
            // has less to do; a loop count of -1 repeats it without end. A failure is only
            // printed, and construction continues.
            aartiPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/jaganesh.mid"), "audio/midi");
            aartiPlayer.realize();
            aartiPlayer.prefetch();
            aartiPlayer.setLoopCount(-1);
        } catch (Exception e) {
            System.out.println("MediaException in arti sound ==>" + e);
        }
        // progress starts at 1 here; loadImages raises it 19 times, so it reaches 20 when every
        // image loads and stops lower at the first failure.
        midlet.progress = 1;
        loadImages();
        resetState();
    }

    /**
     * Returns counters and flags to start-of-app values and, with sound on, replays the menu track
     * from time 0 in an endless loop. dc1 58 puts the highlight on the first menu row, donef true
     * lets the first select through, and mov6 true makes the chandelier start swinging forward.
     */
    private void resetState() {
        if (sound == 1) {
            try {
                midlet.player.prefetch();
                midlet.player.setMediaTime(0);
                midlet.player.setLoopCount(-1);
                midlet.player.start();
            } catch (Exception e) {
                System.out.println("MediaException ex==>" + e);
            }
        }
        paused = false;
        gurucount = 0;
        dx = 0;
        ff = 0;
        checkAart = false;
        mov = false;
        mov6 = true;
        lt = 0;
        donef = true;
        c1 = 0;
        screenno = 1;
        garlandx = 0;
        cy = 0;
        dc1 = 58;
        finalr = 0;
        prw = 0;
        ci = 0;
        cj = 0;
        hx = 0;
        hy = 0;
        tran_pos = 0;
        lc = 0;
        c = 0;
        gfc = 0;
        offering = 0;
        aartiScroll = 0;
        gwidth = 0;
    }

    /**
     * Loads every image from the application resources inside one try block, so the first missing
     * or unreadable file ends the loading and the images after it stay null. Paths for framed sets
     * are built by appending the index, as in /main/ray0.png and /main/ray1.png.
     */
    private void loadImages() {

            try {
                midlet.progress++;
                background = Image.createImage("/main/back.png");
                aarti = Image.createImage("/puja/aarti.png");
                midlet.progress++;
                for (int a = 0; a < 2; a++) {
                    chakra[a] = Image.createImage("/main/chakra" + a + ".png");
                }
                midlet.progress++;
                nanak = Image.createImage("/main/nanakji.png");
                arrow = Image.createImage("/main/arrow.png");
                midlet.progress++;
                on = Image.createImage("/main/on.png");
                tomb = Image.createImage("/main/tomb.png");
                midlet.progress++;
                backb = Image.createImage("/main/backb.png");
                exit = Image.createImage("/main/exit.png");
                midlet.progress++;

                for (int a = 0; a < 2; a++) {
                    ray[a] = Image.createImage("/main/ray" + a + ".png");
                }
                midlet.progress++;
                off = Image.createImage("/main/off.png");
                main_menu = Image.createImage("/main/main_menu.png");
                midlet.progress++;
                selection = Image.createImage("/main/selection.png");
                midlet.progress++;

                for (int a = 0; a < 2; a++) {
                    water[a] = Image.createImage("/transition/water" + a + ".png");
                }
                midlet.progress++;

                temple = Image.createImage("/transition/temple.png");
                satnaam = Image.createImage("/transition/satnaam.png");
                for (int a = 0; a < 10; a++) {
                    guru[a] = Image.createImage("/gurus/guru" + a + ".png");
                }

                for (int a = 0; a < 2; a++) {
                    base[a] = Image.createImage("/puja/base" + a + ".png");
                }

                for (int a = 0; a < 2; a++) {
                    water[a] = Image.createImage("/transition/water" + a + ".png");
                }
                midlet.progress++;
                side = Image.createImage("/puja/side.png");
                garland = Image.createImage("/puja/garland.png");
                midlet.progress++;
                upper = Image.createImage("/puja/upper.png");
                flower_icon = Image.createImage("/puja/flower_icon.png");
                midlet.progress++;
                pujascrn = Image.createImage("/puja/pujascrn.png");
                granth = Image.createImage("/puja/granth.png");
                midlet.progress++;
                coin_icon = Image.createImage("/puja/coin_icon.png");
                coin = Image.createImage("/puja/coin.png");
                midlet.progress++;
                cloth_icon = Image.createImage("/puja/cloth_icon.png");
                cloth = Image.createImage("/puja/cloth.png");
                midlet.progress++;
                halwa = Image.createImage("/puja/halwa.png");
                garland_icon = Image.createImage("/puja/garland_icon.png");
                midlet.progress++;
                for (int a = 0; a < 4; a++) {
                    cchol[a] = Image.createImage("/puja/chol" + a + ".png");
                }
                midlet.progress++;

			for (int a = 0; a < 2; a++)
			{
				tran[a] = Image.createImage("/transition/tran" + a + ".png");
			}

			textscrn=Image.createImage("/text/textscrn.png");
		    text=Image.createImage("/text/text.png");

			for (int a=0;a<4;a++)
			{
				flower[a] = Image.createImage("/puja/flower" + a + ".png");
			}
                midlet.progress++;

            } catch (Exception e) {
                System.out.println(e);
            }

    }

    /**
     * Schedules a new ProgressTask on a fresh Timer with no delay and a 120 ms period; both
     * callers check timer for null first, so only one timer runs at a time.
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new ProgressTask(this), 0, 120);
    }

    /**
     * Cancels and forgets the timer; calling it with no timer does nothing.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Draws one frame for the current screen; most branches also advance their counters here, so
     * the pace of every animation follows how often paint runs.
     */
    public final void paint(Graphics g) {
        // Lazy timer start: the first paint after construction, or after hideNotify cancelled the
        // timer, creates a new one, but not while paused.
        if (timer == null && !paused) {
            startTimer();
        }
        dgs = DirectUtils.getDirectGraphics(g);
        // Menu Screen
        if (screen == -1) {
            // Menu music restart, done once per psound arming: both players are stopped, so
            // returning from the offering scene silences the puja track, then the menu track
            // replays from time 0 in a loop.
            if (sound == 1 && psound == 1 && !paused) {
                try {
                    if (midlet.player.getState() != Player.CLOSED)
                        midlet.player.stop();
                    if (aartiPlayer.getState() != Player.CLOSED)
                        aartiPlayer.stop();
                    midlet.player.prefetch();
                    midlet.player.setMediaTime(0);
                    midlet.player.setLoopCount(-1);
                    midlet.player.start();
                    psound = 0;
                } catch (Exception e) {
                    System.out.println("MediaException ex==>" + e);
                }
            }
            g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);

            // c cycles 0..3 on the menu, so each chakra frame shows for two paints while the ray
            // frames swap every paint.
            if (c < 2) {
                g.drawImage(chakra[0], 99, 98, Graphics.TOP | Graphics.LEFT);
            }
            if (c < 4 && c >= 2) {
                g.drawImage(chakra[1], 99, 98, Graphics.TOP | Graphics.LEFT);
            }
            g.drawImage(nanak, 83, 120, Graphics.TOP | Graphics.LEFT);
            g.drawImage(tomb, 43, 239, Graphics.TOP | Graphics.LEFT);
            if ((c % 2) == 0) {
                g.drawImage(ray[0], 67, 224, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(ray[1], 67, 224, Graphics.TOP | Graphics.LEFT);
            }
            // c is held while paused so the frames on screen stay put.
            if (!paused) {
                c++;
            }
            if (c >= 4) {
                c = 0;
            }

            g.drawImage(main_menu, 47, 127, Graphics.TOP | Graphics.LEFT);
            if (sound == 1) {
                g.drawImage(on, 102, 177, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(off, 102, 177, Graphics.TOP | Graphics.LEFT);
            }

            // Highlight y is dc1 + 64, so the five rows sit at y 122, 139, 156, 173 and 190;
            // keyPressed maps dc1 58, 75, 92, 109 and 126 to gallery, text page, offering scene,
            // sound toggle and exit.
            g.drawImage(selection, 32, dc1 + 64, Graphics.TOP | Graphics.LEFT);
        }

        // General Screens
        if (screen == 0) {

            // The slide-in runs first and draws no content; everything below waits for tran_pos
            // 350, so on the frame transition lifts tran_pos to 350 the content and the first
            // slide-out step are drawn in the same paint.
            transition(g);

            if (tran_pos >= 350) {
                g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
                g.drawImage(backb, 13, 307, Graphics.LEFT | Graphics.TOP);
                g.drawImage(exit, 184, 307, Graphics.LEFT | Graphics.TOP);


                // Arrows appear only where another portrait exists: the left one, mirrored through
                // DirectGraphics, when gurucount is above 0, and the right one when it is below 9.
                if (gurucount > 0) {
                    dgs.drawImage(arrow, 37, 126, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
                }
                if (gurucount < 9) {
                    g.drawImage(arrow, 179, 126, Graphics.LEFT | Graphics.TOP);
                }
                // Four 2-px bars frame the portrait window from x 72 to 170 and y 88 to 173, drawn
                // in the current color.
                g.fillRect(72, 88, 98, 2);
                g.fillRect(72, 171, 98, 2);

                g.fillRect(72, 88, 2, 83);
                g.fillRect(168, 88, 2, 84);
                // Before the first arrow press the first portrait is drawn straight into the
                // frame; the resting draws further down use gother 0 then, which puts them at x
                // 208 and at a right edge of 32, both outside the clip.
                if (!gflag)
                    g.drawImage(guru[0], 72, 90, Graphics.LEFT | Graphics.TOP);
                // This is the slide-out. tran_pos 360..540 moves the background to x -10..-190,
                // drawn over the content just painted. Screens 1 and 2 repeat the same pattern.
                if (tran_pos < 540 && tran_pos >= 350) {
                    tran_pos += 10;
                    g.drawImage(background, 350 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
                    if (tran_count == 0 || tran_count == 1) {
                        g.drawImage(tran[0], 350 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
                    }
                    if (tran_count == 2 || tran_count == 3) {
                        g.drawImage(tran[1], 350 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
                    }
                    tran_count++;
                    if (tran_count == 4) {
                        tran_count = 0;
                    }

                }

                // Clips to the window inside the frame, x 74 to 167 and y 26 to 170, so sliding
                // portraits are cut at its edges; the full-screen clip comes back only in the
                // tran_pos 540 block below.
                g.setClip(74, 26, 94, 145);
                g.setColor(0, 0, 0);
                // Slides run only after the slide-out has ended, since the arrow-key branches
                // themselves require checkTransition.
                if (checkTransition && gflag) {
                    if (sleft) {
                        canslideg = false;
                        gleft(g, gurucount);
                    }
                    if (sright) {
                        canslideg = false;
                        gright(g, gurucount);
                    }
                }

                // Portraits and names appear only once the outgoing background has fully left
                // (tran_pos 540). That is also when back and exit start working here.
                if (tran_pos >= 540) {
                    checkTransition = true;
                    // Resting draw: after a left slide gother is 138, so the portrait sits
                    // left-anchored at x 70; after a right slide its right edge is at 170. While a
                    // slide runs, canslideg suppresses both draws.
                    if (!sleft && canslideg) {
                        g.drawImage(guru[gurucount], 208 - gother, 90, Graphics.LEFT | Graphics.TOP);
                    }
                    if (!sright && canslideg) {
                        g.drawImage(guru[gurucount], 32 + gother, 90, Graphics.TOP | Graphics.RIGHT);
                    }
                    g.setClip(0, 0, 240, 320);
                    if (canslideg) {
                        // Each caption is drawn twice, dark red at the given spot and then orange
                        // 2 px up and to the left, which gives a drop shadow; there is one case
                        // per portrait index.
                        g.setColor(51, 0, 0);
                        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
                        switch (gurucount) {

                            case 0:
                                g.drawString("Sri Guru", 120, 200, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Nanak Dev Ji", 120, 222, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(255, 60, 0);
                                g.drawString("Sri Guru", 118, 198, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Nanak Dev Ji", 118, 220, Graphics.TOP | Graphics.HCENTER);
                                break;
                            case 1:
                                g.drawString("Sri Guru", 120, 200, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Angad Dev Ji", 120, 222, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(255, 60, 0);
                                g.drawString("Sri Guru", 118, 198, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Angad Dev Ji", 118, 220, Graphics.TOP | Graphics.HCENTER);
                                break;
                            case 2:
                                g.drawString("Sri Guru", 120, 200, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Amar Das Ji", 120, 222, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(255, 60, 0);
                                g.drawString("Sri Guru", 118, 198, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Amar Das Ji", 118, 220, Graphics.TOP | Graphics.HCENTER);
                                break;
                            case 3:
                                g.drawString("Sri Guru", 120, 200, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Ram Das Ji", 120, 222, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(255, 60, 0);
                                g.drawString("Sri Guru", 118, 198, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Ram Das Ji", 118, 220, Graphics.TOP | Graphics.HCENTER);
                                break;
                            case 4:
                                g.drawString("Sri Guru", 120, 200, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Arjan Dev Ji", 120, 222, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(255, 60, 0);
                                g.drawString("Sri Guru", 118, 198, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Arjan Dev Ji", 118, 220, Graphics.TOP | Graphics.HCENTER);
                                break;
                            case 5:
                                g.drawString("Sri Guru", 120, 200, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Hargobind Ji", 120, 222, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(255, 60, 0);
                                g.drawString("Sri Guru", 118, 198, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Hargobind Ji", 118, 220, Graphics.TOP | Graphics.HCENTER);
                                break;
                            case 6:
                                g.drawString("Sri Guru", 120, 200, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Har Rai Ji", 120, 222, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(255, 60, 0);
                                g.drawString("Sri Guru", 118, 198, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Har Rai Ji", 118, 220, Graphics.TOP | Graphics.HCENTER);
                                break;
                            case 7:
                                g.drawString("Sri Guru", 120, 200, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Har Krishan Ji", 120, 222, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(255, 60, 0);
                                g.drawString("Sri Guru", 118, 198, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Har Krishan Ji", 118, 220, Graphics.TOP | Graphics.HCENTER);
                                break;
                            case 8:
                                g.drawString("Sri Guru", 120, 200, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Teg Bahadur Ji", 120, 222, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(255, 60, 0);
                                g.drawString("Sri Guru", 118, 198, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Teg Bahadur Ji", 118, 220, Graphics.TOP | Graphics.HCENTER);
                                break;
                            case 9:
                                g.drawString("Sri Guru", 120, 200, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Gobind Singh Ji", 120, 222, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(255, 60, 0);
                                g.drawString("Sri Guru", 118, 198, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Gobind Singh Ji", 118, 220, Graphics.TOP | Graphics.HCENTER);
                                break;
                        }

                    }
                }
            }

        }

        if (screen == 1) {

            transition(g);

            if (tran_pos >= 350) {
                // The text page sits behind the same slide-out as the gallery, drawn over it
                // below.
                g.drawImage(textscrn, 0, 0, Graphics.LEFT | Graphics.TOP);
                g.drawImage(backb, 13, 307, Graphics.LEFT | Graphics.TOP);
                g.drawImage(exit, 184, 307, Graphics.LEFT | Graphics.TOP);
                if (tran_pos < 540 && tran_pos >= 350) {
                    tran_pos += 10;
                    g.drawImage(background, 350 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
                    if (tran_count == 0 || tran_count == 1) {
                        g.drawImage(tran[0], 350 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
                    }
                    if (tran_count == 2 || tran_count == 3) {
                        g.drawImage(tran[1], 350 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
                    }
                    tran_count++;
                    if (tran_count == 4) {
                        tran_count = 0;
                    }

                }
                // The scrolling text is clipped to the top 80 rows and drawn at y 100 - lt, so at
                // lt 0 its top is below the clip and it first shows once lt passes 20.
                g.setClip(0, 0, 240, 80);

              // lt gains 1 per paint unless a key is held, and up or down moves it by 4 per press;
              // at 400 it wraps to 0, putting the text top back at y 100.
              if (lt < 400 && tran_pos >= 240) {
                 checkTransition = true;
                 g.drawImage(text, 120, 100 - lt, Graphics.TOP | Graphics.HCENTER);
                 if(!iskeydown)
                 {
                     lt++;
                 }
              }

                if (lt >= 400) {
                    lt = 0;
                }
              g.setClip(0, 0, 240, 320);
            }

        }

        if (screen == 2) {
            transition(g);
            // The intro phase runs 52 frames (dx 0..51) after the slide-in. At dx 52 it zeroes
            // tran_pos, so transition() plays again before the puja scene.
            if (dx < 52 && tran_pos >= 350 && !donet) {

               // Intro frame: background, animated water, temple, and after 18 frames the satnaam
               // reveal.
               g.drawImage(background,0,0,Graphics.LEFT|Graphics.TOP);

                // The intro reuses c with a 0..5 cycle: water[0] for 0 to 2 and water[1] for 3 to
                // 5, each drawn twice 28 px apart. Because the menu wraps c at 4, c is below 6
                // when the scene opens.
                if (c < 3) {
                    g.drawImage(water[0], 0, 183, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(water[0], 0, 211, Graphics.LEFT | Graphics.TOP);
                }
                if (c < 6 && c >= 3) {
                    g.drawImage(water[1], 0, 183, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(water[1], 0, 211, Graphics.LEFT | Graphics.TOP);
                }
                c++;
                if (c >= 6) {
                    c = 0;
                }

                g.drawImage(temple, 0, 59, Graphics.TOP | Graphics.LEFT);
                dx++;
                // satnaam is revealed left to right by a clip 10 px wider each frame. dx runs 19
                // to 52 here, 34 frames, and gwidth wraps from 170 to 0, so it sweeps widths 0 to
                // 160 twice.
                if (dx > 18) {
                    g.setClip(4, 4, gwidth, 32);
                    g.drawImage(satnaam, 4, 4, Graphics.LEFT | Graphics.TOP);
                    g.setClip(0, 0, 240, 320);
                    gwidth += 10;
                }
                if (gwidth >= 168) {
                    gwidth = 0;
                }
                if (dx == 52) {
                    tran_pos = 0;
                    donet = true;

                }
            }
            // Puja scene, shown only once the second slide-in, started at dx 52, has reached
            // tran_pos 350.
            if (dx >= 52) {
                if (donet) {
                    if (tran_pos >= 350) {
                        // paarti is raised by the menu choice and by showNotify. Dropping it after
                        // start keeps the aarti track from rewinding every frame. If anything
                        // throws, paarti stays 1 and the next frame retries.
                        if(sound == 1 && paarti==1){
                            try {
                                if(midlet.player.getState() != Player.CLOSED)
                                    midlet.player.stop();
                                if(aartiPlayer.getState() != Player.CLOSED)
                                    aartiPlayer.stop();
                                aartiPlayer.setMediaTime(0);
                                aartiPlayer.setLoopCount(-1);
                                aartiPlayer.start();
                                paarti=0;
                            } catch (Exception e) {
                                System.out.println("MediaException ex==>" + e);
                            }
                        }
                        // checkAart enables the select key and, together with checkTransition, the
                        // soft keys on this screen.
                        checkAart = true;
                        g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
                        // Before the first offering (offering 0), the coin base blinks as c1 runs
                        // 0..3. After that, distribute() blinks the base of the next offering.
                        if (offering == 0 && c1 % 2 != 0) {
                            g.drawImage(base[1], 12, 38, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawImage(base[0], 12, 38, Graphics.TOP | Graphics.LEFT);
                        }
                        // Four backings carry the offering icons: coins top-left, garland
                        // top-right, cloth lower-left and flowers lower-right; distribute redraws
                        // the next one over these to make it blink.
                        g.drawImage(coin_icon, 25, 32, Graphics.TOP | Graphics.LEFT);
                        c1++;
                        if (c1 == 4) {
                            c1 = 0;
                        }
                        g.drawImage(base[0], 179, 38, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(garland_icon, 192, 32, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(base[0], 12, 70, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(cloth_icon, 18, 58, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(base[0], 179, 70, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(flower_icon, 192, 59, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(pujascrn, 14, 28, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(side, 0, 17, Graphics.TOP | Graphics.LEFT);
                        // The side border is drawn again mirrored at x 226 for the right edge.
                        dgs.drawImage(side, 226, 17, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                        g.drawImage(upper, 0, 0, Graphics.TOP | Graphics.LEFT);

                        g.drawImage(backb, 13, 307, Graphics.LEFT | Graphics.TOP);
                        g.drawImage(exit, 184, 307, Graphics.LEFT | Graphics.TOP);

                        // swings the chandelier frame back and forth
                        switch (gfc) {
                            // gfc runs 0 to 6 while mov6 is true and back down while it is false;
                            // ff counts up to 3 at each end before the direction flips, so the
                            // chandelier lingers there. From resetState's mov6 true and ff 0, the
                            // first frame already moves on to 1.
                            case 0:
                                g.drawImage(cchol[0], 90, 209, Graphics.TOP | Graphics.LEFT);
                                ff++;
                                if (ff == 3) {
                                    mov6 = true;
                                    ff = 0;
                                }
                                if (mov6) {
                                    gfc++;
                                }
                                break;

                            case 1:
                                g.drawImage(cchol[1], 94, 200, Graphics.TOP | Graphics.LEFT);
                                if (mov6) {
                                    gfc++;
                                } else {
                                    gfc--;
                                }
                                break;
                            case 2:
                                g.drawImage(cchol[2], 100, 197, Graphics.TOP | Graphics.LEFT);
                                if (mov6) {
                                    gfc++;
                                } else {
                                    gfc--;
                                }
                                break;
                            case 3:
                                g.drawImage(cchol[3], 109, 193, Graphics.TOP | Graphics.LEFT);
                                if (mov6) {
                                    gfc++;
                                } else {
                                    gfc--;
                                }
                                break;
                            case 4:
                                // Positions 4 to 6 reuse frames 2, 1 and 0 mirrored, so the swing
                                // is symmetric with four images.
                                dgs.drawImage(cchol[2], 114, 195, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                                if (mov6) {
                                    gfc++;
                                } else {
                                    gfc--;
                                }
                                break;
                            case 5:
                                dgs.drawImage(cchol[1], 118, 197, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                                if (mov6) {
                                    gfc++;
                                } else {
                                    gfc--;
                                }
                                break;
                            case 6:
                                dgs.drawImage(cchol[0], 118, 203, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                                ff++;
                                if (ff == 3) {
                                    mov6 = false;
                                    ff = 0;
                                }
                                if (!mov6) {
                                    gfc--;
                                }
                                break;
                        }
                        // Granth and halwa go under the strip and offering animations, which are
                        // drawn next.
                        g.drawImage(granth, 78, 228, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(halwa, 35, 269, Graphics.TOP | Graphics.LEFT);
                        aarti_moving(g);
                        distribute(g);
                        // Back and exit are drawn again last so the strip and offerings never
                        // cover them.
                        g.drawImage(backb, 13, 307, Graphics.LEFT | Graphics.TOP);
                        g.drawImage(exit, 184, 307, Graphics.LEFT | Graphics.TOP);


                    }
                }
            }


            // On screen 2 the slide-out runs after the puja scene so that it covers it. Stepping
            // by 10 from 350, tran_pos hits exactly 540 once. On that frame checkTransition turns
            // on, and back and exit on this screen need it.
            if (tran_pos < 540 && tran_pos >= 350) {

                tran_pos += 10;

                g.drawImage(background, 350 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
                if (tran_count == 0 || tran_count == 1) {
                    g.drawImage(tran[0], 350 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
                }
                if (tran_count == 2 || tran_count == 3) {
                    g.drawImage(tran[1], 350 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
                }
                tran_count++;
                if (tran_count == 4) {
                    tran_count = 0;
                }
                // The first slide-out, during the intro, runs while checkAart is false and leaves
                // checkTransition off; only the one after the puja scene appears sets it.
                if (tran_pos == 540 && checkAart) {
                    checkTransition = true;
                }

            }
        }

    }

    private void gleft(Graphics g, int current) {
        // current was just incremented from a value of at least 0, so current - 1 is the outgoing
        // guru and never drops below 0. The outgoing image starts at x 70 and leaves to the left.
        // The incoming one moves from 208 to 70 (208 - 138).
        g.drawImage(guru[current - 1], 38 - gother + 32, 90, Graphics.LEFT | Graphics.TOP);
        g.drawImage(guru[current], 208 - gother, 90, Graphics.LEFT | Graphics.TOP);
        // gother starts at 0 and steps by 2, so it equals 138 exactly after 69 frames; the test is
        // equality, so it must only move in steps of 2 from 0. Turning canslideg back on lets
        // paint's resting draw and caption take over.
        gother += 2;

        if (gother == 138) {
            canslideg = true;
            sleft = false;
        }
    }

    private void gright(Graphics g, int current) {
        // current was just decremented from a value of at most 9, so current + 1 is the outgoing
        // guru and stays within the 10 images. Both images are right-anchored, and the current
        // one's right edge moves from 32 to 170.
        g.drawImage(guru[current + 1], 138 + gother + 32, 90, Graphics.RIGHT | Graphics.TOP);
        g.drawImage(guru[current], 32 + gother, 90, Graphics.RIGHT | Graphics.TOP);
        gother += 2;
        // Same ending as gleft: after 69 frames canslideg returns and paint's resting draw holds
        // the portrait's right edge at 170.
        if (gother == 138) {
            canslideg = true;
            sright = false;
        }
    }

    private void aarti_moving(Graphics g) {
        // scrolls the aarti text strip along the top
        g.setClip(15, 0, 200, 14);
        // Strip x is 190 - aartiScroll inside a 200-px window from x 15, so it enters from the
        // right; at 874, x is -684 and the strip restarts, which at 2 px a frame is 437 frames a
        // pass. Left and right keys jump it by 6 and pause the automatic step while held.
        g.drawImage(aarti, 190 - aartiScroll, 0, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, 240, 320);
        if (aartiScroll >= 874) {
            aartiScroll = 0;
        }
        if (!iskeydown) {
            aartiScroll += 2;
        }
    }

    /**
     * This is the shared slide-in. For tran_pos 0..180 the background and the tran overlay move
     * from x 180 to 0 in 10 px steps. For tran_pos 190..340 they hold at 0 for 16 frames. Callers
     * draw their own content once tran_pos reaches 350.
     */
    private void transition(Graphics g) {
        // tran_pos 0 to 180 gives 19 moving frames, and both branches raise tran_pos by 10, so the
        // values callers test, 350 and 540, are reached exactly.
        if (tran_pos < 190) {
            g.drawImage(background, 180 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
            if (tran_count == 0 || tran_count == 1) {
                g.drawImage(tran[0], 180 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
            }
            if (tran_count == 2 || tran_count == 3) {
                g.drawImage(tran[1], 180 - tran_pos, 0, Graphics.LEFT | Graphics.TOP);
            }
            tran_pos += 10;
            tran_count++;
            if (tran_count == 4) {
                tran_count = 0;
            }
        }
        if (tran_pos >= 190 && tran_pos < 350) {
            g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
            if (tran_count == 0 || tran_count == 1) {
                g.drawImage(tran[0], 0, 0, Graphics.LEFT | Graphics.TOP);
            }
            if (tran_count == 2 || tran_count == 3) {
                g.drawImage(tran[1], 0, 0, Graphics.LEFT | Graphics.TOP);
            }
            tran_pos += 10;

            tran_count++;
            if (tran_count == 4) {
                tran_count = 0;
            }
        }


    }

    private void distribute(Graphics g) {
        // offering is the stage set by the select key: 1 coins, 2 cloth, 3 garland, 4 flowers.
        // Each stage sets donef when its animation ends, which re-enables the select key.
        switch (offering) {
            // Coins rise 4 px a frame while moving 4 px inward, ci copying cj, until cj is 40,
            // then drop 4 px a frame inside a clip starting at y 240. ci is not updated on the way
            // down, so they fall straight: the first coin goes from (62, 292) to (102, 252) and
            // back down toward (102, 292). Meanwhile the cloth backing blinks to show the next
            // offering.
            case 1:
                if (c1 % 2 == 0) {
                    g.drawImage(base[0], 12, 70, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(base[1], 12, 70, Graphics.TOP | Graphics.LEFT);
                }
                g.drawImage(cloth_icon, 18, 58, Graphics.TOP | Graphics.LEFT);
                if (!donef) {
                    if (!mov) {
                        g.drawImage(coin, 30 + ci + 32, 208 - cj + 64 + 20, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(coin, 130 - ci + 32, 208 - cj + 64 + 20, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(coin, 25 + ci + 32, 208 - cj + 64 + 20, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(coin, 120 - ci + 32, 208 - cj + 64 + 20, Graphics.TOP | Graphics.LEFT);
                        cj += 4;
                        ci = (cj * 40) / 40;
                        if (cj >= 40) {
                            mov = true;
                        }

                    }

                    if (mov) {
                        g.setClip(30, 240, 200, 80);
                        g.drawImage(coin, 30 + ci + 32, 208 - cj + 64 + 20, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(coin, 130 - ci + 32, 208 - cj + 64 + 20, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(coin, 25 + ci + 32, 208 - cj + 64 + 20, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(coin, 120 - ci + 32, 208 - cj + 64 + 20, Graphics.TOP | Graphics.LEFT);
                        g.setClip(0, 0, 240, 320);
                        cj = cj - 4;
                        if (cj <= 0) {
                            donef = true;
                        }
                    }
                }
                break;
            // lc counts cloth frames: lc 0 to 25 moves it 3 px right with hy = hx * 47 / 90,
            // ending at hx 78 and hy 40, lc 26 to 40 holds it 15 frames, then it slides right with
            // hy fixed. 141 is 47 steps of 3, so hx == 141 is hit exactly, and from then on the
            // cloth is drawn 7 px further right at (160, 240), the spot cases 3 and 4 redraw.
            case 2:
                if (c1 % 2 == 0) {
                    g.drawImage(base[0], 179, 38, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(base[1], 179, 38, Graphics.TOP | Graphics.LEFT);
                }
                g.drawImage(garland_icon, 192, 32, Graphics.TOP | Graphics.LEFT);
                if (!donef && lc <= 25) {
                    g.drawImage(cloth, -20 + hx + 32, 116 + hy + 84, Graphics.TOP | Graphics.LEFT);
                    hx += 3;
                    hy = (hx * 47) / 90;
                    lc++;
                }
                if (!donef && lc > 25 && lc <= 40) {
                    g.drawImage(cloth, -20 + hx + 32, 116 + hy + 84, Graphics.TOP | Graphics.LEFT);
                    lc++;
                }
                if (!donef && lc > 40) {
                    g.drawImage(cloth, -20 + hx + 32, 116 + hy + 84, Graphics.TOP | Graphics.LEFT);
                    hx += 3;
                }

                if (hx == 141) {
                    donef = true;
                    g.drawImage(cloth, -20 + hx + 32 + 7, 116 + hy + 84, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 3:
                if (c1 % 2 == 0) {
                    g.drawImage(base[0], 179, 70, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(base[1], 179, 70, Graphics.TOP | Graphics.LEFT);
                }
                g.drawImage(flower_icon, 192, 59, Graphics.TOP | Graphics.LEFT);
                g.drawImage(cloth, -20 + hx + 32 + 7, 116 + hy + 84, Graphics.TOP | Graphics.LEFT);

                // The check runs before the move, so the garland halves finish one frame after
                // garlandx reaches 80 (40 steps of 2). cy = garlandx * 36 / 80, so at garlandx 40
                // cy is 18.
                if (garlandx >= 80) {
                    donef = true;
                }



                if (!donef) {
                    // The left half starts at (12, 199) and moves right and down, the mirrored
                    // right half starts at (213, 199) and moves left; once done both are drawn
                    // fixed at (92, 236) and (133, 236).
                    g.drawImage(garland, -20 + garlandx + 32, 115 + cy + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    dgs.drawImage(garland, 176 - garlandx + 32 + 5, 115 + cy + 84, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                    garlandx += 2;
                    cy = (garlandx * 36) / 80;
                }
                if (donef) {
                    g.drawImage(garland, 92, 236, Graphics.TOP | Graphics.LEFT);
                    dgs.drawImage(garland, 133, 236, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                }
                break;
            case 4:
                // finalr and prw rise by 8 per frame for 10 frames until 80, so each flower moves
                // 80 px toward the centre and 80 px down. The return skips doneCount while they
                // move, so its count starts once they land.
                if (doneCount < 10) {
                    if (c1 % 2 == 0) {
                        g.drawImage(base[0], 179, 70, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.drawImage(base[1], 179, 70, Graphics.TOP | Graphics.LEFT);
                    }
                }

                g.drawImage(cloth, -20 + hx + 32 + 7, 116 + hy + 84, Graphics.TOP | Graphics.LEFT);
                g.drawImage(garland, 92, 236, Graphics.TOP | Graphics.LEFT);
                dgs.drawImage(garland, 133, 236, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);

                if (finalr >= 80) {
                    donef = true;
                }
                if (!donef) {
                    g.drawImage(flower[0], -20 + finalr + 32, 102 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(flower[1], 185 - finalr + 32, 98 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(flower[2], -15 + finalr + 32, 92 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(flower[3], 168 - finalr + 32, 104 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(flower[2], -40 + finalr + 32, 110 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(flower[3], 196 - finalr + 32, 98 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    finalr += 8;
                    prw = (finalr * 80) / 80;
                    return;
                }
                if (donef) {
                    g.drawImage(flower[0], -20 + finalr + 32, 102 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(flower[1], 185 - finalr + 32, 98 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(flower[2], -15 + finalr + 32, 92 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(flower[3], 168 - finalr + 32, 104 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(flower[2], -40 + finalr + 32, 110 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(flower[3], 196 - finalr + 32, 98 + prw + 64 + 20, Graphics.TOP | Graphics.LEFT);
                }
                // A black 96 by 40 box with a 4-px border around a yellow panel carries the
                // Completed text; after count 59 it disappears while the flowers stay.
                if (doneCount > 10 && doneCount < 60) {
                    g.setColor(0, 0, 0);
                    g.fillRect(72, 148, 96, 40);
                    g.setColor(255, 204, 0);
                    g.fillRect(76, 152, 88, 32);
                    g.setColor(0, 0, 0);
                    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
                    g.drawString("Completed", 120, 159, Graphics.TOP | Graphics.HCENTER);
                }

                doneCount++;
                break;
        }
    }

    /**
     * Requests a repaint and blocks until pending paints are done, so the frame is drawn before
     * the caller returns.
     */
    public final void updateScreen() {
        repaint();
        serviceRepaints();
    }

    /**
     * Releasing any key clears iskeydown, resuming automatic scrolling of the text page and the
     * aarti strip.
     */
    public final void keyReleased(int keyCode) {
        iskeydown = false;
    }

    /**
     * Held keys repeat as presses, so holding up or down keeps moving the menu highlight or the
     * text, and holding left or right keeps shifting the strip.
     */
    public final void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }

    // Key codes: -1 up, -2 down, -3 left, -4 right, -5 select, -6 left soft key, -7 right soft key
    public final void keyPressed(int keyCode) {
        // Branches are tested in order and only the first match runs; every branch before the last
        // two requires !paused, so while paused only the two soft-key branches respond.
        if (screen == -1 && keyCode == -2 && screenno == 1 && !paused) {
            // Down moves the highlight 17 px and wraps from the last row (126) to the first (58);
            // up wraps the other way.
            dc1 += 17;
            if (dc1 > 126) {
                dc1 = 58;
            }
        } else if (screen == -1 && keyCode == -1 && screenno == 1 && !paused) {
            dc1 -= 17;
            if (dc1 < 58) {
                dc1 = 126;
            }
        } else if (screen == 2 && keyCode == -5 && donef && checkAart && !paused) {
            // Select on the offering scene advances one stage only after the scene is up and the
            // previous stage has finished; at offering 4 it does nothing.
            if (offering < 4) {
                offering++;
                donef = false;
            }
        } else if (screen == -1 && keyCode == -5 && screenno == 1 && !paused) {
            // Gallery: starts its slide-in and resets the slide state so the first portrait shows;
            // the menu track keeps playing and screenno stays 1.
            if (dc1 == 58) {
                screen = 0;
                tran_pos = 0;
                gurucount = 0;
                gflag = false;
                sright = false;
                sleft = false;
                canslideg = true;
                return;
            }
            // Text page: the menu track is stopped and no track replaces it; screenno stays 0
            // until back on that page sets it to 1.
            if (dc1 == 75) {
                screen = 1;
                try {
                    midlet.player.stop();
                } catch (Exception e) {
                    System.out.println("MediaException ex==>" + e);
                }
                tran_pos = 0;
                screenno = 0;
                return;
            }
            // Row 92 opens the puja screen. paarti = 1 starts the aarti track when the scene first
            // shows.
            if (dc1 == 92) {
                screen = 2;
                try {
                    midlet.player.stop();
                } catch (Exception e) {
                    System.out.println("MediaException ex==>" + e);
                }
                tran_pos = 0;
                paarti = 1;
                screenno = 0;
                return;
            }
            // Sound toggle: turning on only re-arms psound, so the next menu paint restarts the
            // track; turning off stops both players, and paint's restart checks then skip because
            // they need sound 1.
            if (dc1 == 109) {
                switch (sound) {
                    case 0:
                        sound = 1;
                        if (screen == -1) {
                            psound = 1;
                        }
                        if (screen == 2) {
                            paarti = 1;
                        }
                        break;
                    case 1:
                        sound = 0;
                        try {
                            aartiPlayer.stop();
                            midlet.player.stop();
                        } catch (Exception e) {
                            System.out.println("MediaException ex==>" + e);
                        }
                        break;
                }
                return;
            }
            // Exit stops both tracks before handing over to showEndAd.
            if (dc1 == 126) {
                try {
                    aartiPlayer.stop();
                    midlet.player.stop();
                } catch (Exception e) {
                    System.out.println("MediaException ex==>" + e);
                }
                midlet.showEndAd();
            }
        } else if (screen == 2 && keyCode == -6 && checkAart && checkTransition && !paused) {
            // Back from the offering scene, allowed only after its slide-out ended, zeroes the
            // scene counters as resetState does and re-arms psound, so the next menu paint stops
            // the puja track and restarts the menu one.
            offering = 0;
            gfc = 0;
            ff = 0;
            mov6 = true;
            dx = 0;
            garlandx = 0;
            cy = 0;
            finalr = 0;
            prw = 0;
            ci = 0;
            cj = 0;
            hx = 0;
            hy = 0;
            aartiScroll = 0;
            gwidth = 0;
            checkTransition = false;
            psound = 1;
            doneCount = 0;
            lc = 0;
            screenno = 1;
            tran_pos = 0;
            donef = true;
            checkAart = false;
            screen = -1;
            mov = false;
            donet = false;
        } else if (screen == 2 && keyCode == -7 && checkAart && checkTransition && !paused) {
            try {
                aartiPlayer.stop();
                midlet.player.stop();
            } catch (Exception e) {
                System.out.println("MediaException ex==>" + e);
            }
            midlet.showEndAd();
        } else if (screen == 2 && (keyCode == -3 || keyCode == -4) && !paused) {
            // Left and right shift the aarti strip by 6 px a press and set iskeydown so its
            // automatic 2-px step pauses until release.
            iskeydown = true;
            if (keyCode == -3) {
                aartiScroll += 6;
            } else if (keyCode == -4) {
                aartiScroll -= 6;
            }
        } else if (screen == 1 && keyCode == -7 && checkTransition && !paused) {
            try {
                aartiPlayer.stop();
                midlet.player.stop();
            } catch (Exception e) {
                System.out.println("MediaException ex==>" + e);
            }
            midlet.showEndAd();
        } else if (screen == 1 && keyCode == -6 && checkTransition && !paused) {
            // Back to the menu re-arms psound, since the menu track was stopped on entry to the
            // text page.
            screen = -1;
            psound = 1;
            lt = 0;
            tran_pos = 0;
            screenno = 1;
            checkTransition = false;
        } else if (screen == 1 && (keyCode == -1 || keyCode == -2) && !paused) {
            iskeydown = true;
            if (keyCode == -1) {
                lt += 4;
            } else if (keyCode == -2) {
                lt -= 4;
            }
        } else if (screen == 0 && keyCode == -7 && checkTransition && !paused) {
            try {
                aartiPlayer.stop();
                midlet.player.stop();
            } catch (Exception e) {
                System.out.println("MediaException ex==>" + e);
            }
            midlet.showEndAd();
        } else if (screen == 0 && keyCode == -6 && checkTransition && !paused) {
            // Back from the gallery leaves psound alone, as the menu track was not stopped on the
            // way in.
            screen = -1;
            lt = 0;
            tran_pos = 0;
            screenno = 1;
            checkTransition = false;
        } else if (screen == 0 && keyCode == -4 && checkTransition && !paused && canslideg && gurucount < 9) {
            // Right arrow starts a left slide to the next portrait: gurucount is raised at once,
            // so gleft draws the old portrait from index current - 1, and canslideg false blocks
            // more presses until the slide ends.
            sleft = true;
            sright = false;
            gother = 0;
            canslideg = false;
            gurucount++;
            gflag = true;
            if (gurucount > 9) {
                gurucount = 9;
            }
        } else if (screen == 0 && keyCode == -3 && checkTransition && !paused && canslideg && gurucount > 0) {
            // Left arrow mirrors it with a right slide to the previous portrait, read by gright
            // from index current + 1.
            sright = true;
            sleft = false;
            gother = 0;
            canslideg = false;
            gurucount--;
            gflag = true;
            if (gurucount < 0) {
                gurucount = 0;
            }
        } else if (paused && keyCode == -6) {
            // Clearing the flag is enough to resume: the next paint sees no timer and starts one.
            paused = false;
        } else if (paused && keyCode == -7) {
            try {
                aartiPlayer.stop();
                midlet.player.stop();
            } catch (Exception e) {
                System.out.println("MediaException ex==>" + e);
            }
            midlet.showEndAd();
        }
    }

    /**
     * Pauses and stops the track of the current screen; exceptions from stop are swallowed so
     * stopTimer still runs.
     */
    public final void hideNotify() {
        if (screen >= -1) {
            paused = true;
            if (screen == -1) {
                try {
                    midlet.player.stop();
                } catch (Exception e) {
                }
            } else if (screen == 2) {
                try {
                    aartiPlayer.stop();
                } catch (Exception e) {
                }
            }
        }
        stopTimer();
    }

    /**
     * Re-arming psound or paarti lets the next paint restart that screen's track. The gallery has
     * no such flag, so its timer and menu music restart here.
     */
    public final void showNotify() {
        // Screens -1 and 2 only re-arm their flag and rely on the next paint, which also starts
        // the timer because paused is now false; the text page gets neither, as no track plays
        // there.
        if (screen >= -1) {
            paused = false;
            if (sound == 1) {
                if (screen == -1) {
                    psound = 1;
                } else if (screen == 2) {
                    paarti = 1;
                }
            }
        }
        if (screen == 0) {
            if (timer == null) {
                startTimer();
            }
            paused = false;
            if (sound == 1) {
                try {
                    psound = 1;
                    midlet.player.prefetch();
                    midlet.player.start();
                } catch (Exception e) {
                    System.out.println("start  shownotify");
                }
            }
        }
    }
}
