import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Each ShowPart method renders one frame into pix using zbuffer, steps its own counter (cnter in
 * ShowOLogo), and on its last frame sets partnr to the next part and resets the counter. EndPart
 * never hands over.
 */
public class Minmay extends Applet implements Runnable {

    int i, i1, timer, pix[], zbuffer[], pix1[], tex[];
    int scnt, mcnt, thcnt;
    viewPoint camera = new viewPoint(1); // init camera
    SinCos sincos = new SinCos(); // init the sin & cos tables
    int delay, picxsize, picysize;
    point3d origin = new point3d(0, 0, 0);

    /**
     * One slot per theend polygon, indexed by the running count l2 in EndPart: position, angle and
     * the per-frame step subtracted from each.
     */
    int addx[] = new int[560];
    int addy[] = new int[560];
    int addz[] = new int[560];
    int rotx[] = new int[560];
    int roty[] = new int[560];
    int rotz[] = new int[560];
    int xpos[] = new int[560];
    int ypos[] = new int[560];
    int zpos[] = new int[560];
    int adrotx[] = new int[560];
    int adroty[] = new int[560];
    int adrotz[] = new int[560];
// rotation coordinates for Minmay

    point3d leg = new point3d(0, 0, -55);
    /**
     * Pivots for AroundpRotate; leg is the pivot for pieces 23 and 24.
     */
    point3d arml = new point3d(-40, 0, -250);
    point3d armr = new point3d(40, 0, -250);
    point3d head = new point3d(0, 0, -300);

    obj3d object1[] = new obj3d[4];
    obj3d object2[] = new obj3d[1];
    obj3d spots[] = new obj3d[3];
    obj3d stage[] = new obj3d[1];
    obj3d ologo[] = new obj3d[1];
    obj3d theend[] = new obj3d[1];
    obj3d parts[] = new obj3d[1];
    obj3d stars[] = new obj3d[1];

    /**
     * Positions of the 50 circles drawn in ShowPart17, seeded at the end of ShowPart16.
     */
    int wx[] = new int[100];
    int wy[] = new int[100];


    double Stab[] = new double[361];
    double Ctab[] = new double[361];

    int cnt1, cnt2, cnter;
    int partnr = 1;


    public void ShowPart17() {
        // Every frame starts from cleared buffers, colour 0 and depth 0xff0000, so nothing from
        // the previous frame survives.
        for (int i1 = 0; i1 < picysize; i1++) {
            for (int i = 0; i < picxsize; i++) {
                pix[i + i1 * picxsize] = 0;
                zbuffer[i + i1 * picxsize] = 0xff0000;
            }
        }
        for (int i1 = 0; i1 < scnt; i1++) {
            for (int i = 0; i < stage[i1].numPolys; i++) {
                if (stage[i1].poly[i].normal.rotoZ >= 0) {
                    Shade_poly(stage[i1].poly[i]);
                }
            }
            // Twelve frames (timer 4 to 15) of 60 slide the stage 720, which the -720 at timer 38
            // takes back.
            if ((timer > 3) && (timer < 16)) {
                stage[i1].translate(60, 0, 0);
            }
        }
        if (timer > 18) {
            // The first 20 circles move 12 per frame and wrap to -50 past 320; the other 30 move
            // 14 and wrap past 220.
            for (int l = 0; l < 20; l++) {
                for (int l1 = 0; l1 < 6; l1++) {
                    Circle(wx[l], wy[l], l1, 255, 255, 255);
                    Circle(wx[l] + 1, wy[l], l1, 255, 255, 255);
                }
                wx[l] += 12;
                if (wx[l] > 320) {
                    wx[l] = -50;
                }
            }
        }
        if (timer < 19) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                for (int i = 0; i < object1[i1].numPolys; i++) {
                    // These six pieces are drawn with every polygon, without the rotoZ >= 0 facing
                    // test the others get.
                    if ((i1 == 20) || (i1 == 21) || (i1 == 22) || (i1 == 15) || (i1 == 16) || (i1 == 17)) {
                        Shade_poly(object1[i1].poly[i]);
                    } else {
                        if (object1[i1].poly[i].normal.rotoZ >= 0) {
                            Shade_poly(object1[i1].poly[i]);
                        }
                    }
                }
                if ((timer > 3) && (timer < 16)) {
                    object1[i1].localRotate(0, 15, 0, sincos);
                }
                if ((timer > 15) && (timer < 20)) {
                    object1[i1].translate(0, 0, 150);
                }
            }
        }
        if (timer > 18) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                // Pieces switch from object1 to object2 from the top index down: at timer 19 only
                // index cnt2-1, at timer 20 the last three, then two more each frame. Both sets
                // get the same turn every frame, swapped or not.
                if (i1 > (cnt2 - ((timer - 18) << 1))) {
                    for (int i = 0; i < object2[i1].numPolys; i++) {
                        if (object2[i1].poly[i].normal.rotoZ >= 0) {
                            Shade_poly(object2[i1].poly[i]);
                        }
                    }
                } else {
                    for (int i = 0; i < object1[i1].numPolys; i++) {
                        if (object1[i1].poly[i].normal.rotoZ >= 0) {
                            Shade_poly(object1[i1].poly[i]);
                        }
                    }
                }
                object1[i1].localRotate(0, 20, 0, sincos);
                object2[i1].localRotate(0, 20, 0, sincos);
            }
            // object2 pieces from cnt2 up to mcnt have no object1 counterpart and are drawn
            // throughout this phase.
            for (int i1 = cnt2; i1 < mcnt; i1++) {
                for (int i = 0; i < object2[i1].numPolys; i++) {
                    if (object2[i1].poly[i].normal.rotoZ >= 0) {
                        Shade_poly(object2[i1].poly[i]);
                    }
                }
                object2[i1].localRotate(0, 15, 0, sincos);
            }
        }

        // Head pieces 2, 3, 6, 7 and 9 to 12 tilt -5 about head per frame, in two windows: timer
        // below 3 and timer 9 to 12.
        if ((timer < 3) || ((timer > 8) && (timer < 13))) {
            for (int i = 0; i < 2; i++) {
                object1[i + 2].AroundpRotate(0, 0, -5, head, sincos);
                object1[i + 6].AroundpRotate(0, 0, -5, head, sincos);
                object1[i + 2].localRotate(0, 0, 0, sincos);
                object1[i + 6].localRotate(0, 0, 0, sincos);
            }
            for (int i = 9; i < 13; i++) {
                object1[i].AroundpRotate(0, 0, -5, head, sincos);
                object1[i].localRotate(0, 0, 0, sincos);
            }
        }

        // Right arm pieces 5 and 15 to 17 turn 10 per frame about armr for timer 14 to 17, 40 in
        // all.
        if ((timer > 13) && (timer < 18)) {
            object1[5].AroundpRotate(0, 10, 0, armr, sincos);
            object1[5].localRotate(0, 0, 0, sincos);
            for (int i = 15; i < 18; i++) {
                object1[i].AroundpRotate(0, 10, 0, armr, sincos);
                object1[i].localRotate(0, 0, 0, sincos);
            }
        }
        if (timer > 18) {
            for (int l = 20; l < 50; l++) {
                for (int l1 = 0; l1 < 10; l1++) {
                    Circle(wx[l], wy[l], l1, 255, 255, 255);
                    Circle(wx[l] + 1, wy[l], l1, 255, 255, 255);
                }
                wx[l] += 14;
                if (wx[l] > 220) {
                    wx[l] = -50;
                }
            }
        }

        // Handover to part 22: object2 and stage move 15000 in z and tilt, the object2 head and
        // left-arm pieces are posed, and the spot points are built before pgreets.html opens in
        // the "left" frame.
        if (timer == 38) {
            partnr = 22;
            timer = 0;
            for (int i = 0; i < mcnt; i++) {
                object2[i].translate(0, 200, 15000);
                object2[i].localRotate(-65, -20, 0, sincos);
            }
            for (int i = 0; i < scnt; i++) {
                stage[i].translate(-720, 75, 15000);
                stage[i].localRotate(-60, 0, 0, sincos);
            }
            for (int i = 2; i < 4; i++) {
                object2[i].AroundpRotate(50, 0, 35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            for (int i = 6; i < 9; i++) {
                object2[i].AroundpRotate(50, 0, 35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            for (int i = 10; i < 14; i++) {
                object2[i].AroundpRotate(50, 0, 35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            object2[1].AroundpRotate(0, -40, 0, arml, sincos);
            object2[1].localRotate(0, 0, 0, sincos);
            for (int i = 21; i < 24; i++) {
                object2[i].AroundpRotate(0, -40, 0, arml, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            spots[0] = new obj3d(0, 0, 8192, 100, 0);
            // 8 directions (table index 0, 45, up to 315) times 10 depths from 0 to -7650 in steps
            // of 850 gives 80 points, scaled by 40.
            for (int l1 = 0; l1 < 8; l1++) {
                for (int l = 0; l < 10; l++) {
                    spots[0].addLocalPoint((int) (Ctab[l1 * 45] * 40.0), (int) (Stab[l1 * 45] * 40.0), -l * 850);
                }
            }
            // A malformed URL only skips the page; partnr and timer are already switched.
            try {
                URL url = new URL(getCodeBase(), "pgreets.html");
                getAppletContext().showDocument(url, "left");
            } catch (MalformedURLException m) {
            }
        }
        // This also runs after the handover block, so the next part first sees timer 1, not 0.
        timer++;
        camera.lights[0].localRotate(0, 6, 0, sincos);
        camera.lights[0].calcLength();
    }

    public void ShowPart18() {
        for (int i1 = 0; i1 < picysize; i1++) {
            for (int i = 0; i < picxsize; i++) {
                pix[i + i1 * picxsize] = 0;
                zbuffer[i + i1 * picxsize] = 0xff0000;
            }
        }
        for (int i1 = 0; i1 < scnt; i1++) {
            for (int i = 0; i < stage[i1].numPolys; i++) {
                if (stage[i1].poly[i].normal.rotoZ >= 0) {
                    Shade_poly(stage[i1].poly[i]);
                }
            }
            if ((timer > 9) && (timer < 15)) {
                stage[i1].localRotate(15, 10, 0, sincos);
                stage[i1].translate(0, -450, 0);
            }
        }
        if (timer < 11) {
            for (int i1 = 0; i1 < spots[0].numPoints; i1++) {
                Circ3d(spots[0].point[i1], 255, 255, 255);
            }
        }
        // The spots keep moving -150 in z every frame, also after they stop being drawn at timer
        // 11.
        spots[0].translate(0, 0, -150);
        for (int i1 = 0; i1 < cnt2; i1++) {
            for (int i = 0; i < object2[i1].numPolys; i++) {
                Shade_poly(object2[i1].poly[i]);
            }
            if (timer < 11) {
                object2[i1].translate(-3, 25, -1550);
            }
            if ((timer > 9) && (timer < 13)) {
                object2[i1].localRotate(15, 10, 0, sincos);
                object2[i1].translate(0, -35, 0);
            }
            if ((timer > 12) && (timer < 23)) {
                object2[i1].localRotate(0, 10, 0, sincos);
            }
            if ((timer > 12) && (timer < 15)) {
                object2[i1].translate(0, 70, 0);
            }
            if ((timer > 14) && (timer < 23)) {
                object2[i1].translate(0, 40, 600);
            }
            if ((timer > 12) && (timer < 23)) {
                object2[i1].localRotate(-2, 0, 0, sincos);
            }
            if ((timer > 23)) {
                object2[i1].translate(0, 67, 1000);
            }
        }
        timer++;
        camera.lights[0].localRotate(0, 6, 0, sincos);
        camera.lights[0].calcLength();
        // Tested after the increment, so this part ends on the frame where timer was 45, and the
        // next part starts at timer 0.
        if (timer > 45) {
            try {
                URL url = new URL(getCodeBase(), "text4.html");
                getAppletContext().showDocument(url, "right");
            } catch (MalformedURLException m) {
            }
            partnr = 23;
            timer = 0;
            cnter = 0;
            int fps = 30;
            // 1000 / 30 truncates to 33; the guard gives 100 only for a non-positive fps.
            delay = (fps > 0) ? (1000 / fps) : 100;
        }
    }

    public void EndPart() {
        for (int i1 = 0; i1 < picysize; i1++) {
            for (int i = 0; i < picxsize; i++) {
                pix[i + i1 * picxsize] = 0;
                zbuffer[i + i1 * picxsize] = 0xff0000;
            }
        }
        // Exactly 3600 star points are drawn, so stars[0] must hold at least that many.
        for (int i1 = 0; i1 < 3600; i1++) {
            Circle3d_2(stars[0].point[i1]);
        }
        stars[0].localRotate(0, 0, 3, sincos);

        // l2 numbers every polygon of every theend object in order, one slot per polygon in the
        // 560-entry offset arrays, so the total polygon count must stay within 560.
        int l2 = 0;
        for (int l = 0; l < thcnt; l++) {
            for (int l1 = 0; l1 < theend[l].numPolys; l1++) {
                // The offset is applied only for drawing and then reversed with the negated
                // values, so xpos to rotz, not the polygon, carry each polygon's displacement
                // between frames.
                theend[l].poly[l1].localRotate(rotx[l2], roty[l2], rotz[l2], sincos);
                theend[l].poly[l1].translate(xpos[l2], ypos[l2], zpos[l2]);
                if (theend[l].poly[l1].normal.rotoZ >= 0) {
                    Shade_poly(theend[l].poly[l1]);
                }
                theend[l].poly[l1].localRotate(-rotx[l2], -roty[l2], -rotz[l2], sincos);
                theend[l].poly[l1].translate(-xpos[l2], -ypos[l2], -zpos[l2]);
                // Offsets shrink by their add* step while timer is below 30, then freeze; with
                // addx 5, xpos falls by 150 over timer 0 to 29.
                if (timer < 30) {
                    xpos[l2] -= addx[l2];
                    ypos[l2] -= addy[l2];
                    zpos[l2] -= addz[l2];
                    rotx[l2] -= adrotx[l2];
                    roty[l2] -= adroty[l2];
                    rotz[l2] -= adrotz[l2];
                }
                l2++;
            }
        }

        if (timer > 9) {
            // shift each colour channel by its own texture-driven offset
            for (int i1 = 0; i1 < picysize; i1++) {
                for (int i = 0; i < picxsize; i++) {
                    int offsetx = tex[i + i1 * picxsize] >> 4;
                    // With offsetx 8 (tex 128 to 143) all three channels sample the pixel itself;
                    // with tex 0, red comes from (i-8, i1-4), green from (i-4, i1-8) and blue from
                    // (i-8, i1-8).
                    int j = i - 8 + offsetx, j1 = i1 - 4 + (offsetx >> 1);
                    // Each sample coordinate is clamped to the screen, so offsets near a border
                    // repeat the edge pixel instead of indexing outside pix.
                    if (j < 0) {
                        j = 0;
                    }
                    if (j > picxsize - 1) {
                        j = picxsize - 1;
                    }
                    if (j1 < 0) {
                        j1 = 0;
                    }
                    if (j1 > picysize - 1) {
                        j1 = picysize - 1;
                    }
                    int r = pix[j + j1 * picxsize];
                    r = (r >> 16) & 255;
                    offsetx = tex[i + i1 * picxsize] >> 4;
                    j = i - 4 + (offsetx >> 1);
                    j1 = i1 - 8 + offsetx;
                    if (j < 0) {
                        j = 0;
                    }
                    if (j > picxsize - 1) {
                        j = picxsize - 1;
                    }
                    if (j1 < 0) {
                        j1 = 0;
                    }
                    if (j1 > picysize - 1) {
                        j1 = picysize - 1;
                    }
                    int g = pix[j + j1 * picxsize];
                    g = (g >> 8) & 255;
                    offsetx = tex[i + i1 * picxsize] >> 4;
                    j = i - 8 + offsetx;
                    j1 = i1 - 8 + offsetx;
                    if (j < 0) {
                        j = 0;
                    }
                    if (j > picxsize - 1) {
                        j = picxsize - 1;
                    }
                    if (j1 < 0) {
                        j1 = 0;
                    }
                    if (j1 > picysize - 1) {
                        j1 = picysize - 1;
                    }
                    int b = pix[j + j1 * picxsize];
                    b = b & 255;
                    // Results go to pix1, not pix, because later pixels still read their
                    // neighbours from pix; writing in place would sample colours already shifted.
                    // Alpha is always set to 0xff.
                    pix1[i + i1 * picxsize] = 0xff000000 + (r << 16) + (g << 8) + b;
                }
            }
            // Copy back so pix holds the shifted image after the frame.
            for (int i1 = 0; i1 < picysize; i1++) {
                for (int i = 0; i < picxsize; i++) {
                    pix[i + i1 * picxsize] = pix1[i + i1 * picxsize];
                }
            }
        }
        timer++;
    }


    public void ShowPart16() {
        for (int i1 = 0; i1 < picysize; i1++) {
            for (int i = 0; i < picxsize; i++) {
                pix[i + i1 * picxsize] = 0;
                zbuffer[i + i1 * picxsize] = 0xff0000;
            }
        }
        for (int i1 = 0; i1 < cnt2; i1++) {
            for (int i = 0; i < object1[i1].numPolys; i++) {
                if ((i1 == 20) || (i1 == 21) || (i1 == 22) || (i1 == 15) || (i1 == 16) || (i1 == 17)) {
                    Shade_poly(object1[i1].poly[i]);
                } else {
                    if (object1[i1].poly[i].normal.rotoZ >= 0) {
                        Shade_poly(object1[i1].poly[i]);
                    }
                }
            }
            if ((timer < 5)) {
                object1[i1].localRotate(0, -14, 0, sincos);
            }
            // The -20 shift at timer 7 is reversed at timer 10.
            if (timer == 7) {
                object1[i1].translate(-20, 0, 0);
            }
            if (timer == 10) {
                object1[i1].translate(20, 0, 0);
            }
        }
        if (timer < 5) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                // Pieces 23 and 24 stay out of the body turns; they are turned separately about
                // leg.
                if ((i1 != 23) && (i1 != 24)) {
                    object1[i1].AroundpRotate(3, 0, 0, origin, sincos);
                    object1[i1].localRotate(0, 0, 0, sincos);
                }
            }
        }
        // The body turns about y over timer 5 to 11 cancel (-5 twice, +10, +5, -5), as do those of
        // piece 23 (-10 twice, +20, -20, +20).
        if ((timer > 4) && (timer < 7)) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                if ((i1 != 23) && (i1 != 24)) {
                    object1[i1].AroundpRotate(0, -5, 0, origin, sincos);
                    object1[i1].localRotate(0, 0, 0, sincos);
                }
            }
            object1[23].AroundpRotate(0, -10, 0, leg, sincos);
            object1[23].localRotate(0, 0, 0, sincos);
        }
        // Piece 24 gets +10 at timers 7 and 8 and -20 at timer 9; the arm's (45, -30) at timer 7
        // is reversed at timer 9.
        if (timer == 7) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                if ((i1 != 23) && (i1 != 24)) {
                    object1[i1].AroundpRotate(0, 10, 0, origin, sincos);
                    object1[i1].localRotate(0, 0, 0, sincos);
                }
            }
            object1[23].AroundpRotate(0, 20, 0, leg, sincos);
            object1[24].AroundpRotate(0, 10, 0, leg, sincos);
            object1[24].localRotate(0, 0, 0, sincos);
            object1[5].AroundpRotate(45, -30, 0, armr, sincos);
            object1[5].localRotate(0, 0, 0, sincos);
            for (int i = 15; i < 18; i++) {
                object1[i].AroundpRotate(45, -30, 0, armr, sincos);
                object1[i].localRotate(0, 0, 0, sincos);
            }
        }
        if (timer == 8) {
            object1[24].AroundpRotate(0, 10, 0, leg, sincos);
        }
        if (timer == 9) {
            object1[24].AroundpRotate(0, -20, 0, leg, sincos);
            object1[5].AroundpRotate(-45, 30, 0, armr, sincos);
            object1[5].localRotate(0, 0, 0, sincos);
            for (int i = 15; i < 18; i++) {
                object1[i].AroundpRotate(-45, 30, 0, armr, sincos);
                object1[i].localRotate(0, 0, 0, sincos);
            }
        }
        if (timer == 10) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                if ((i1 != 23) && (i1 != 24)) {
                    object1[i1].AroundpRotate(0, 5, 0, origin, sincos);
                    object1[i1].localRotate(0, 0, 0, sincos);
                }
            }
            object1[23].AroundpRotate(0, -20, 0, leg, sincos);
        }
        if (timer == 11) {
            partnr = 21;
            timer = 0;
            for (int i1 = 0; i1 < cnt2; i1++) {
                if ((i1 != 23) && (i1 != 24)) {
                    object1[i1].AroundpRotate(0, -5, 0, origin, sincos);
                    object1[i1].localRotate(0, 0, 0, sincos);
                }
            }
            object1[23].AroundpRotate(0, 20, 0, leg, sincos);
            // object1 and stage get the same shift, so they keep their relative placement.
            for (int i1 = 0; i1 < cnt2; i1++) {
                object1[i1].localRotate(0, 180, 0, sincos);
                object1[i1].translate(0, -100, -1750);
            }
            for (int i1 = 0; i1 < scnt; i1++) {
                stage[i1].translate(0, -100, -1750);
            }
            for (int i1 = 0; i1 < mcnt; i1++) {
                object2[i1].translate(40, -155, -4700);
            }
            for (int i = 2; i < 4; i++) {
                object2[i].AroundpRotate(0, 0, -35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            for (int i = 6; i < 9; i++) {
                object2[i].AroundpRotate(0, 0, -35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            for (int i = 10; i < 14; i++) {
                object2[i].AroundpRotate(0, 0, -35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            object2[0].AroundpRotate(0, 40, 0, armr, sincos);
            object2[0].localRotate(0, 0, 0, sincos);
            for (int i = 16; i < 19; i++) {
                object2[i].AroundpRotate(0, 40, 0, armr, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            // Seeds the 50 circle positions used in ShowPart17: wx from -50 to 199, wy from 0 to
            // 166.
            for (int l = 0; l < 50; l++) {
                wx[l] = -50 + (int) (Math.random() * 250);
                wy[l] = (int) (Math.random() * 167);
            }
        }
        // This also runs after the handover at timer 11, so the next part first sees timer 1.
        timer++;
        camera.lights[0].localRotate(0, 6, 0, sincos);
        camera.lights[0].calcLength();
    }

    public void ShowOLogo() {
        for (int i1 = 0; i1 < picysize; i1++) {
            for (int i = 0; i < picxsize; i++) {
                pix[i + i1 * picxsize] = 0;
                zbuffer[i + i1 * picxsize] = 0xff0000;
            }
        }
        // Only pieces from cnt1 to 2 are drawn; cnt1 drops to 0 at cnter 28, after which all three
        // appear.
        for (int i1 = cnt1; i1 < 3; i1++) {
            for (int i = 0; i < ologo[i1].numPolys; i++) {
                Shade_poly(ologo[i1].poly[i]);
            }
            // For cnter 29 to 41, 13 steps move the logo (-260, 260, 1950) in all.
            if ((cnter > 28) && (cnter < 42)) {
                ologo[i1].translate(-20, 20, 150);
            }
        }
        if (cnter < 28) {
            for (int i1 = 0; i1 < parts[0].numPoints; i1++) {
                Circle3d(parts[0].point[i1]);
            }
        }
        if (cnter < 28) {
            camera.lights[0].rotoY += 23;
        }
        // Tested before the increment, so the light is reset to 10 one frame after cnt1 changes;
        // until then it turns 23 per frame.
        if (cnter == 28) camera.lights[0].rotoY = 10;
        camera.lights[0].calcLength();
        if (cnter < 19) {
            parts[0].localRotate(0, 4, 0, sincos);
        }
        if (cnter < 19) {
            parts[0].translate(0, -10, 0);
        }
        if (cnter < 7) {
            parts[0].localRotate(2, 0, 0, sincos);
        }
        if ((cnter > 18) && (cnter < 28)) {
            parts[0].localRotate(8, 8, 0, sincos);
        }
        cnter++;
        if (cnter == 28) {
            cnt1 = 0;
        }
        // Hands over to part -4 with the light reset; nothing increments timer afterwards, so the
        // next part starts at 0.
        if (cnter > 55) {
            cnter = 0;
            partnr = -4;
            timer = 0;
            camera.setLight(0, 10, 50, 40);
            camera.lights[0].calcLength();
        }
    }

}
