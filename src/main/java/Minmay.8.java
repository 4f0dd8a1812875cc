import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Applet that plays a demo in numbered parts. Each ShowPartN call renders one frame into pix,
 * advances timer, and sets up the next part when its timer runs out.
 */
public class Minmay extends Applet implements Runnable {
  int i;
  int i1;
  int timer;
  /**
   * pix, pix1 and zbuffer are indexed as x + y * picxsize, one row of picxsize pixels after
   * another.
   */
  int pix[];
  int zbuffer[];
  int pix1[];
  int cnt;
  int cnt2;
  int scnt;
  int lcnt;
  viewPoint camera = new viewPoint(1);
  SinCos sincos = new SinCos();
  boolean pos = false;
  int picxsize, picysize;
  /**
   * Pivot points passed to AroundpRotate. arml2 and armr2 are replaced with new points when parts
   * 8 and 9 start.
   */
  point3d leg = new point3d(0, 0, -55);
  point3d arml = new point3d(-40, 0, -250);
  point3d armr = new point3d(40, 0, -250);
  point3d arml2 = new point3d(-20, 0, -250);
  point3d armr2 = new point3d(20, 0, -250);
  point3d head = new point3d(0, 0, -300);

  obj3d[] object1 = new obj3d[4];
  obj3d[] backup = new obj3d[1];
  obj3d[] spots = new obj3d[3];
  obj3d[] stage = new obj3d[1];
  int wx[] = new int[100];
  int wy[] = new int[100];
  /**
   * The tables hold 361 entries, so index 360 is valid. ShowPart7 reads Ctab[360 - counter]
   * starting at counter 0.
   */
  double Stab[] = new double[361];
  double Ctab[] = new double[361];
  /**
   * Advanced by the parts themselves: 6 sets 7, ShowPart7 sets 8 from 7 or 13 from 12, and 8 sets
   * 9.
   */
  int partnr = 1;

  public void ShowPart6() {
    int counter, subcounter;
    point3d lpoint3d;
    int r, g, b;

    for (counter = 0; counter < picysize; counter++) {
      for (subcounter = 0; subcounter < picxsize; subcounter++) {
        pix[subcounter + counter * picxsize] = 0;
        pix1[subcounter + counter * picxsize] = 0;
        // Every buffer is reset for every pixel before drawing, so no depth value or pix1 mark
        // from the previous frame survives.
        zbuffer[subcounter + counter * picxsize] = 0xff0000;
      }
    }
    for (counter = 0; counter < scnt; counter++) {
      for (subcounter = 0; subcounter < stage[counter].numPolys; subcounter++) {
        // Stage polygons are shaded only when normal.rotoZ >= 0. The rest are skipped.
        if (stage[counter].poly[subcounter].normal.rotoZ >= 0) {
          Shade_poly(stage[counter].poly[subcounter]);
        }
      }
    }
    for (counter = 0; counter < cnt2; counter++) {
      for (subcounter = 0; subcounter < object1[counter].numPolys; subcounter++) {
        // Parts 15-17 and 20-22 are shaded whatever their normal. All other parts need
        // normal.rotoZ >= 0.
        if ((counter != 20) && (counter != 21) && (counter != 22) && (counter != 15) && (counter != 16)
            && (counter != 17)) {
          if (object1[counter].poly[subcounter].normal.rotoZ >= 0) {
            Shade_poly(object1[counter].poly[subcounter]);
          }
        } else {
          Shade_poly(object1[counter].poly[subcounter]);
        }
      }
    }
    // Frames 0-4 turn parts 0-22 by 3 per frame about the origin, 15 in all.
    if (timer < 5) {
      lpoint3d = new point3d(0, 0, 0);
      for (counter = 0; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, 3, 0, lpoint3d, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      // arml2 turns with the body, so it is still at the arm's position when it serves as a pivot
      // in frames 6-8.
      arml2.AroundpRotate(0, 3, 0, lpoint3d, sincos);
      // Part 23 turns the other way about leg, -3 per frame.
      object1[23].AroundpRotate(0, -3, 0, leg, sincos);
      object1[23].localRotate(0, 0, 0, sincos);
    }
    // Frame 5 bakes the rotated local coordinates into src for parts 20-22 and 4, then resets
    // their turn. Later rotations then start from the pose reached so far instead of the original
    // one.
    if (timer == 5) {
      for (counter = 20; counter < 23; counter++) {
        for (subcounter = 0; subcounter < object1[counter].numPoints; subcounter++) {
          object1[counter].point[subcounter].srcX = object1[counter].point[subcounter].localX;
          object1[counter].point[subcounter].srcY = object1[counter].point[subcounter].localY;
          object1[counter].point[subcounter].srcZ = object1[counter].point[subcounter].localZ;
        }
        object1[counter].ResetTurn2();
      }
      for (subcounter = 0; subcounter < object1[4].numPoints; subcounter++) {
        object1[4].point[subcounter].srcX = object1[4].point[subcounter].localX;
        object1[4].point[subcounter].srcY = object1[4].point[subcounter].localY;
        object1[4].point[subcounter].srcZ = object1[4].point[subcounter].localZ;
      }
      object1[4].ResetTurn2();
      // The pivot takes its rotated local position as its new base coordinates.
      arml2.x3d = arml2.localX;
      arml2.y3d = arml2.localY;
      arml2.z3d = arml2.localZ;
    }
    // Frames 6-8 swing parts 20-22 and 4 by -5 per frame about arml2.
    if ((timer > 5) && (timer < 9)) {
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, -5, 0, arml2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      object1[4].AroundpRotate(0, -5, 0, arml2, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
    }
    if (timer == 9) {
      // Reset before the timer++ at the end of this method, so ShowPart7 first runs with timer 1.
      timer = 0;
      partnr = 7;
      lpoint3d = new point3d(0, 0, 0);
      for (counter = 0; counter < cnt2; counter++) {
        // Both src and local coordinates come back from backup, which undoes every rotation made
        // in this part.
        for (subcounter = 0; subcounter < backup[counter].numPoints; subcounter++) {
          object1[counter].point[subcounter].srcX = backup[counter].point[subcounter].srcX;
          object1[counter].point[subcounter].srcY = backup[counter].point[subcounter].srcY;
          object1[counter].point[subcounter].srcZ = backup[counter].point[subcounter].srcZ;
          object1[counter].point[subcounter].localX = backup[counter].point[subcounter].localX;
          object1[counter].point[subcounter].localY = backup[counter].point[subcounter].localY;
          object1[counter].point[subcounter].localZ = backup[counter].point[subcounter].localZ;
        }
        object1[counter].ResetTurn2();
        // A zero rotation, so localRotate rebuilds the positions from the restored coordinates.
        object1[counter].AroundpRotate(0, 0, 0, lpoint3d, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
        // Parts and stage move 3000 along z. ShowPart7 moves them back by 8000 and 6000.
        object1[counter].translate(0, 0, 3000);

      } // end of copy backup to object
      for (counter = 0; counter < scnt; counter++) {
        stage[counter].translate(0, 0, 3000);
      }
      for (counter = 0; counter < 5; counter++) {
        // Five circle centres at x 110, 126, 142, 158, 174, with y random in 100-119.
        wx[counter] = 110 + counter * 16;
        wy[counter] = 100 + (int) (Math.random() * 20);
      }
      try {
        // Opens greets.html in the frame named "left". If the URL is malformed, no page is shown
        // and the part carries on.
        URL url = new URL(getCodeBase(), "greets.html");
        getAppletContext().showDocument(url, "left");
      } catch (MalformedURLException err) {
      }
      // Start index into Stab/Ctab for the rays that ShowPart7 draws first.
      lcnt = 210;
    }

    // Only spots 0 and 1 are drawn, both with mode 1.
    for (counter = 0; counter < 2; counter++) {
      Flat_poly(spots[counter].poly[0], 1);
    }

    // brighten the pixels marked in pix1
    for (counter = 0; counter < picysize; counter++) {
      for (subcounter = 0; subcounter < picxsize; subcounter++) {
        // Any positive pix1 value gets the same tint here.
        if (pix1[subcounter + counter * picxsize] > 0) {
          r = (pix[subcounter + counter * picxsize] >> 16) & 0xff;
          b = pix[subcounter + counter * picxsize] & 0xff;
          g = (pix[subcounter + counter * picxsize] >> 8) & 0xff;
          // Red and green are raised by 128 and clamped, blue is kept. Example: r 200 becomes 328
          // and is clamped to 255, r 50 becomes 178.
          g += 128;
          r += 128;
          if (r > 255) {
            r = 255;
          }
          if (g > 255) {
            g = 255;
          }

          // Alpha is forced opaque. Each channel is at most 255 after clamping, so the sums cannot
          // carry into the next channel.
          pix[subcounter + counter * picxsize] = (0xff000000) + (r << 16) + (g << 8) + b;

        }
      }
    }
    timer++;
    camera.lights[0].localRotate(0, 6, 0, sincos);
    camera.lights[0].calcLength();
  } // end showPart6

  public void ShowPart7() {
    int counter, subcounter;
    int x1, y1;
    int x2, y2;
    int r, g, b;

    for (counter = 0; counter < picysize; counter++) {
      for (subcounter = 0; subcounter < picxsize; subcounter++) {
        pix[subcounter + counter * picxsize] = 0;
        pix1[subcounter + counter * picxsize] = 0;
        zbuffer[subcounter + counter * picxsize] = 0xff0000;
      }
    }

    for (counter = 0; counter < scnt; counter++) {
      for (subcounter = 0; subcounter < stage[counter].numPolys; subcounter++) {
        if (stage[counter].poly[subcounter].normal.rotoZ >= 0) {
          Shade_poly(stage[counter].poly[subcounter]);
        }
      }
    }
    for (counter = 0; counter < cnt2; counter++) {
      for (subcounter = 0; subcounter < object1[counter].numPolys; subcounter++) {
        if ((counter != 20) && (counter != 21) && (counter != 22)

            && (counter != 15) && (counter != 16) && (counter != 17)) {
          if (object1[counter].poly[subcounter].normal.rotoZ >= 0) {
            Shade_poly(object1[counter].poly[subcounter]);
          }
        } else {
          Shade_poly(object1[counter].poly[subcounter]);
        }
      }
    }

    for (counter = 0; counter < 5; counter++) {
      for (subcounter = 0; subcounter < 35; subcounter++) {
        // Drawn at x and x + 1 for radii 0-34, which widens each circle by one pixel.
        OCircle(wx[counter], wy[counter], subcounter, 1);
        OCircle(wx[counter] + 1, wy[counter], subcounter, 1);
      }
      // Each centre moves -3 to +3 on each axis per frame.
      wx[counter] += -3 + (int) (Math.random() * 7);
      wy[counter] += -3 + (int) (Math.random() * 7);
    }

    if (timer < 8) {
      // 14 rays, at indices lcnt, lcnt+6, ... lcnt+78, taken modulo 360 so they stay inside the
      // tables.
      for (counter = 0; counter < 80; counter += 6) {
        x1 = (150 + (int) (Ctab[(counter + lcnt) % 360] * 140));
        y1 = (100 + (int) (Stab[(counter + lcnt) % 360] * 140));
        // A ray is drawn only if its end lies above the centre row y = 100.
        if (y1 < 100) {
          lline(150, 100, x1, y1, 2);
        }
      }
    }

    if (timer > 7) {
      // The fan grows by 15 index steps per frame from timer 8. At timer 13 counter runs to 88.
      for (counter = 0; counter < ((timer - 7) * 15); counter += 4) {
        x1 = (150 + (int) (Ctab[(counter + 180) % 360] * 180));
        y1 = (125 + (int) (Stab[(counter + 180) % 360] * 180));
        // One ray set walks up from index 180 and the other walks down from 360.
        x2 = (150 + (int) (Ctab[360 - counter] * 180));
        y2 = (125 + (int) (Stab[360 - counter] * 180));
        lline(150, 125, x1, y1, 2);
        lline(150, 125, x2, y2, 2);
      }
    }

    for (counter = 0; counter < picysize; counter++) {
      for (subcounter = 0; subcounter < picxsize; subcounter++) {
        if (pix1[subcounter + counter * picxsize] > 0) {
          r = (pix[subcounter + counter * picxsize] >> 16) & 0xff;
          b = pix[subcounter + counter * picxsize] & 0xff;
          g = (pix[subcounter + counter * picxsize] >> 8) & 0xff;
          // Mark 1 gives a yellowish tint and mark 2 a bluish one. Any other positive mark only
          // gets its alpha set. Example: r 100 with mark 2 is 260, clamped to 255.
          if (pix1[subcounter + counter * picxsize] == 1) {
            g += 228;
            b += 128;
            r += 228;
          }
          if (pix1[subcounter + counter * picxsize] == 2) {
            g += 200;
            b += 255;
            r += 160;
          }
          if (r > 255) {
            r = 255;
          }
          if (b > 255) {
            b = 255;
          }
          if (g > 255) {
            g = 255;
          }
          pix[subcounter + counter * picxsize] = (0xff000000) + (r << 16) + (g << 8) + b;
        }
      }
    }
    // This runs before the checks below, so the lcnt changes take effect on the frame after timer
    // reaches 2-6.
    timer++;
    // ShowPart7 serves as both part 7 and part 12. Only partnr decides which setup runs at timer
    // 14.
    if (timer == 14) {

      if (partnr == 7) {
        partnr = 8;
        timer = 0;
        for (counter = 0; counter < scnt; counter++) {
          stage[counter].translate(0, 0, -6000);
        }
        for (counter = 0; counter < cnt2; counter++) {
          object1[counter].translate(40, -210, -8000);
          object1[counter].localRotate(0, 25, 0, sincos);
        }
        arml2 = new point3d(-40, 0, -260);
        armr2 = new point3d(40, 0, -260);
      }
      // Sets up part 13: cnt is cleared, pos is set, and the scene, head and arms are posed.
      if (partnr == 12) {
        partnr = 13;
        timer = 0;
        cnt = 0;
        pos = true;
        for (counter = 0; counter < scnt; counter++) {
          stage[counter].translate(0, 50, -6000);
          stage[counter].localRotate(0, 90, 0, sincos);
        }
        for (counter = 0; counter < cnt2; counter++) {
          object1[counter].translate(0, 0, -5000);
          object1[counter].localRotate(0, 190, 0, sincos);
        }
        // turn head
        for (counter = 0; counter < 2; counter++) {
          object1[counter + 2].AroundpRotate(-10, 0, 10, head, sincos);
          object1[counter + 6].AroundpRotate(-10, 0, 10, head, sincos);
          object1[counter + 2].localRotate(0, 0, 0, sincos);
          object1[counter + 6].localRotate(0, 0, 0, sincos);
        }
        for (counter = 9; counter < 13; counter++) {
          object1[counter].AroundpRotate(-10, 0, 10, head, sincos);
          object1[counter].localRotate(0, 0, 0, sincos);
        }

        for (counter = 20; counter < 23; counter++) {
          object1[counter].AroundpRotate(110, 0, 0, arml, sincos);
          object1[counter].localRotate(0, 0, 0, sincos);
        }
        object1[4].AroundpRotate(110, 0, 0, arml, sincos);
        object1[4].localRotate(0, 0, 0, sincos);
        object1[5].AroundpRotate(110, 0, 0, armr, sincos);
        object1[5].localRotate(0, 0, 0, sincos);
        for (counter = 15; counter < 18; counter++) {
          object1[counter].AroundpRotate(110, 0, 0, armr2, sincos);
          object1[counter].localRotate(0, 0, 0, sincos);
        }
        // spots[0] becomes a single triangle with its apex at the local origin and its base points
        // at x 480, y ±200, z -1000.
        spots[0] = new obj3d(0, 0, 6096, 3, 1);
        spots[0].addLocalPoint(0, 0, 0);
        spots[0].addLocalPoint(480, 200, -1000);
        spots[0].addLocalPoint(480, -200, -1000);
        spots[0].addLocalPoly(0, 1, 2, 0, 0, 0);
      }

    }

    if (timer == 2) {
      lcnt = 300;
    }
    if (timer == 3) {
      lcnt = 120;
    }
    if (timer == 4) {
      lcnt = 190;
    }
    if (timer == 5) {
      lcnt = 250;
    }
    if (timer == 6) {
      lcnt = 20;
    }

    // The light turns 6 about y every frame in every part.
    camera.lights[0].localRotate(0, 6, 0, sincos);
    camera.lights[0].calcLength();
  } // end showPart7

  public void ShowPart8() {
    int counter, subcounter;
    int kind;
    int tcount;

    for (counter = 0; counter < picysize; counter++) {
      for (subcounter = 0; subcounter < picxsize; subcounter++) {
        pix[subcounter + counter * picxsize] = 0;
        pix1[subcounter + counter * picxsize] = 0;
        zbuffer[subcounter + counter * picxsize] = 0xff0000;
      }
    }
    for (counter = 0; counter < scnt; counter++) {
      for (subcounter = 0; subcounter < stage[counter].numPolys; subcounter++) {
        if (stage[counter].poly[subcounter].normal.rotoZ >= 0) {
          Shade_poly(stage[counter].poly[subcounter]);
        }
      }
    }

    // tcount is 6-11. Kind 0 uses this value, while the other kinds draw a new one.
    tcount = 6 + (int) (Math.random() * 6);
    // One of eight random flashes per frame, each drawn at x and x + 1.
    kind = (int) (Math.random() * 8);
    if (kind == 0) {
      for (counter = 0; counter < tcount; counter++) {
        // Colour falls by 8 per radius step. At radius 5, red is 84 - 40 = 44 and green 191 - 40 =
        // 151.
        Circle(195, 55, counter, 84 - (counter << 3), 191 - (counter << 3), 240);
        Circle(196, 55, counter, 84 - (counter << 3), 191 - (counter << 3), 240);
      }
    }
    if (kind == 1) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(195, 80, counter, 255, 143 - (counter << 3), 89 - (counter << 3));
        Circle(196, 80, counter, 255, 143 - (counter << 3), 89 - (counter << 3));
      }
    }
    if (kind == 2) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(215, 90, counter, 255 - (counter << 2), 255 - (counter << 2), 255 - (counter << 4));
        Circle(216, 90, counter, 255 - (counter << 2), 255 - (counter << 2), 255 - (counter << 4));
      }
    }
    if (kind == 3) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(215, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
        Circle(216, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
      }
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(115, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
        Circle(116, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
      }
    }
    if (kind == 4) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(95, 80, counter, 84 - (counter << 3), 191 - (counter << 3), 240);
        Circle(96, 80, counter, 84 - (counter << 3), 191 - (counter << 3), 240);
      }
    }
    if (kind == 5) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(95, 55, counter, 255, 143 - (counter << 3), 89 - (counter << 3));
        Circle(96, 55, counter, 255, 143 - (counter << 3), 89 - (counter << 3));
      }
    }
    if (kind == 6) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(115, 90, counter, 255 - (counter << 2), 255 - (counter << 2), 255 - (counter << 4));
        Circle(116, 90, counter, 255 - (counter << 2), 255 - (counter << 2), 255 - (counter << 4));
      }
    }
    if (kind == 7) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(115, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
        Circle(116, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
      }
    }

    for (counter = 0; counter < cnt2; counter++) {
      for (subcounter = 0; subcounter < object1[counter].numPolys; subcounter++) {
        if ((counter != 20) && (counter != 21) && (counter != 22) && (counter != 15) && (counter != 16)
            && (counter != 17)) {
          if (object1[counter].poly[subcounter].normal.rotoZ >= 0) {
            Shade_poly(object1[counter].poly[subcounter]);
          }
        } else {
          Shade_poly(object1[counter].poly[subcounter]);
        }
      }

      // Moves are made after the part is shaded, so they show up on the next frame.
      if (timer < 5) {
        // Frames 0-4 move each part (-15, 0, 175) per frame, (-75, 0, 875) in all.
        object1[counter].translate(-15, 0, 175);
      }

      // Frames 5-8 turn each part 20 per frame, 80 in all.
      if ((timer > 4) && (timer < 9)) {
        object1[counter].localRotate(0, 20, 0, sincos);
      }
      if ((timer > 8) && (timer < 12)) {
        object1[counter].localRotate(0, 82, 0, sincos);
        object1[counter].translate(9, 0, 30);
      }
    }
    // Frames 9-11 swing the arms 26 per frame in opposite directions and frames 12-13 bring them
    // back 15. Frames 14-24 swing them ±15 over 5 and then 6 frames.
    if ((timer > 8) && (timer < 12)) {
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, -26, 0, arml2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      object1[4].AroundpRotate(0, -26, 0, arml2, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
      object1[5].AroundpRotate(0, 26, 0, armr2, sincos);
      object1[5].localRotate(0, 0, 0, sincos);
      for (counter = 15; counter < 18; counter++) {
        object1[counter].AroundpRotate(0, 26, 0, armr2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
    }
    if ((timer > 11) && (timer < 14)) {
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, 15, 0, arml2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      object1[4].AroundpRotate(0, 15, 0, arml2, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
      object1[5].AroundpRotate(0, -15, 0, armr2, sincos);
      object1[5].localRotate(0, 0, 0, sincos);
      for (counter = 15; counter < 18; counter++) {
        object1[counter].AroundpRotate(0, -15, 0, armr2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
    }
    if ((timer > 13) && (timer < 19)) {
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, -15, 0, arml, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      // Parts 4 and 5 keep arml2/armr2 as pivots while 20-22 and 15-17 use arml/armr.
      object1[4].AroundpRotate(0, -15, 0, arml2, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
      object1[5].AroundpRotate(0, 15, 0, armr2, sincos);
      object1[5].localRotate(0, 0, 0, sincos);
      for (counter = 15; counter < 18; counter++) {
        object1[counter].AroundpRotate(0, 15, 0, armr, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
    }
    if ((timer > 18) && (timer < 25)) {
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, 15, 0, arml, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      object1[4].AroundpRotate(0, 15, 0, arml2, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
      object1[5].AroundpRotate(0, -15, 0, armr2, sincos);
      object1[5].localRotate(0, 0, 0, sincos);
      for (counter = 15; counter < 18; counter++) {
        object1[counter].AroundpRotate(0, -15, 0, armr, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
    }
    timer++;
    // After timer++, so frame 24 is the last one drawn. Part 9 then starts with timer 0.
    if (timer == 25) {

      partnr = 9;
      timer = 0;
      cnt = 0;
      for (counter = 0; counter < scnt; counter++) {
        stage[counter].translate(0, 0, -950);
      }
      for (counter = 0; counter < cnt2; counter++) {
        // ResetTurn2 runs before the move and turn, so part 9 is posed from a reset turn state.
        object1[counter].ResetTurn2();
        object1[counter].translate(0, 10, -1200);
        object1[counter].localRotate(0, 10, 0, sincos);
      }
      // turn head
      for (counter = 0; counter < 2; counter++) {
        object1[counter + 2].AroundpRotate(0, -10, 0, head, sincos);
        object1[counter + 6].AroundpRotate(0, -10, 0, head, sincos);
        object1[counter + 2].localRotate(0, 0, 0, sincos);
        object1[counter + 6].localRotate(0, 0, 0, sincos);
      }
      for (counter = 9; counter < 13; counter++) {
        object1[counter].AroundpRotate(0, -10, 0, head, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      // New pivot points, so the rotations below do not use the ones moved during this part.
      arml2 = new point3d(-40, 0, -260);
      armr2 = new point3d(40, 0, -240);
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(60, 15, 0, arml, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      object1[4].AroundpRotate(20, 0, 0, arml, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
      object1[5].AroundpRotate(20, 0, 0, armr2, sincos);
      object1[5].localRotate(0, 0, 0, sincos);
      for (counter = 15; counter < 18; counter++) {
        object1[counter].AroundpRotate(60, -15, 0, armr2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      wy[0] = 20;

    } // end if timer
    camera.lights[0].localRotate(0, 6, 0, sincos);
    camera.lights[0].calcLength();
  } // end showPart8

}
