import java.applet.Applet;
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipInputStream;

/**
 * An applet that runs on its own thread. LoadData reads zipped 3D models from the applet's code
 * base and builds the generated point sets and fragment motion.
 */
public class Minmay extends Applet implements Runnable {

    int timer;
    int cnt2;
    int scnt;
    int mcnt;
    int olcnt;
    int vcnt;
    int thcnt;
    int mlcnt;
    SinCos sincos  = new SinCos();
    Thread killme;
    /**
     * These twelve arrays are parallel, and index j in each of them describes fragment j of the
     * 560.
     */
    int addx[]    = new int[560];
    int addy[]    = new int[560];
    int addz[]    = new int[560];
    int rotx[]    = new int[560];
    int roty[]    = new int[560];
    int rotz[]    = new int[560];
    int xpos[]    = new int[560];
    int ypos[]    = new int[560];
    int zpos[]    = new int[560];
    int adrotx[]  = new int[560];
    int adroty[]  = new int[560];
    int adrotz[]  = new int[560];
    obj3d midlogo[] = new obj3d[1];
    obj3d object1[] = new obj3d[4];
    obj3d object2[] = new obj3d[1];
    obj3d backup[]  = new obj3d[1];
    obj3d spots[]   = new obj3d[3];
    obj3d stage[]   = new obj3d[1];
    obj3d ologo[]   = new obj3d[1];
    obj3d theend[]  = new obj3d[1];
    obj3d parts[]   = new obj3d[1];
    obj3d vfs2[]    = new obj3d[1];
    obj3d stars[]   = new obj3d[1];
    /**
     * The sine and cosine tables have 361 entries. The code here indexes them 0..359.
     */
    double Stab[]  = new double[361];
    double Ctab[]  = new double[361];
    int partnr = 1;

    /**
     * Reads each model file in the same format: a count, then for each object a point count and
     * polygon count, its x, y, z points, and its polygons as three point indices and three colour
     * values. It also sets up the stars, spots, particle ring and fragment start state.
     */
    public void LoadData() {
        int pcnt  = 0;
        int tcnt  = 0;
        int i     = 0;
        int Scnt  = 0;
        int Sangle = 0;
        try {
            URL satzobjurl = new URL(getCodeBase(), "minmay.dat");
            ZipInputStream bytes = new ZipInputStream((InputStream) satzobjurl.getContent());
            // Only the first entry of each zip archive is read.
            bytes.getNextEntry();
            DataInputStream datas = new DataInputStream(bytes);
            cnt2 = datas.readInt();
            // The file stores one less than the number of objects, so after the increment cnt2 is
            // the number of objects the loop reads. Every other file read below follows the same
            // rule.
            cnt2++;
            // These arrays replace the field arrays and are sized cnt2 + 2, which leaves two
            // unused slots after the loaded objects.
            object1 = new obj3d[cnt2 + 2];
            backup = new obj3d[cnt2 + 2];
            while (i < cnt2) {
                pcnt = datas.readInt();
                tcnt = datas.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                object1[i] = new obj3d(0, -180, 7000, pcnt, tcnt);
                backup[i] = new obj3d(0, -180, 7000, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas.readInt();
                    int y = datas.readInt();
                    int z = datas.readInt();
                    // The z value is negated as it is read. object1 and backup get identical
                    // points and polygons, which keeps the two copies in step index by index.
                    object1[i].addLocalPoint(x, y, -z);
                    backup[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas.readInt();
                    int p2 = datas.readInt();
                    int p3 = datas.readInt();
                    int c = datas.readInt();
                    int edgec = datas.readInt();
                    int shadec = datas.readInt();
                    object1[i].addLocalPoly(p1, p2, p3, c, edgec, shadec);
                    backup[i].addLocalPoly(p1, p2, p3, c, edgec, shadec);
                    tcnt2++;
                }
                i++;
            }
            datas.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        // Normals are set before the local rotation, the same order used for every model loaded
        // here.
        for (i = 0; i < cnt2; i++) {
            object1[i].setGNormals();
            backup[i].setGNormals();
            object1[i].localRotate(90, 0, 0, sincos);
            backup[i].localRotate(90, 0, 0, sincos);
        }
        i = 0;
        Scnt = 0;
        Sangle = 0;
        try {
            URL stageurl = new URL(getCodeBase(), "stage.dat");
            ZipInputStream bytes = new ZipInputStream((InputStream) stageurl.getContent());
            bytes.getNextEntry();
            DataInputStream datas = new DataInputStream(bytes);
            scnt = datas.readInt();
            scnt++;
            stage = new obj3d[scnt + 2];
            while (i < scnt) {
                pcnt = datas.readInt();
                tcnt = datas.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                stage[i] = new obj3d(0, -180, 7000, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas.readInt();
                    int y = datas.readInt();
                    int z = datas.readInt();
                    stage[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas.readInt();
                    int p2 = datas.readInt();
                    int p3 = datas.readInt();
                    int c = datas.readInt();
                    int edgec = datas.readInt();
                    int shadec = datas.readInt();
                    stage[i].addLocalPoly(p1, p2, p3, c, edgec, shadec);
                    tcnt2++;
                }
                i++;
            }
            datas.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < scnt; i++) {
            stage[i].setGNormals();
            stage[i].localRotate(90, 0, 0, sincos);
        }
        i = 0;
        pcnt = 0;
        tcnt = 0;
        try {
            URL satzobjurl = new URL(getCodeBase(), "minmay2.dat");
            ZipInputStream bytes = new ZipInputStream((InputStream) satzobjurl.getContent());
            bytes.getNextEntry();
            DataInputStream datas = new DataInputStream(bytes);
            mcnt = datas.readInt();
            mcnt++;
            object2 = new obj3d[mcnt + 2];
            while (i < mcnt) {
                pcnt = datas.readInt();
                tcnt = datas.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                object2[i] = new obj3d(0, -180, 7000, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas.readInt();
                    int y = datas.readInt();
                    int z = datas.readInt();
                    object2[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas.readInt();
                    int p2 = datas.readInt();
                    int p3 = datas.readInt();
                    int c = datas.readInt();
                    int edgec = datas.readInt();
                    int shadec = datas.readInt();
                    object2[i].addLocalPoly(p1, p2, p3, c, edgec, shadec);
                    tcnt2++;
                }
                i++;
            }
            datas.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < mcnt; i++) {
            object2[i].setGNormals();
            object2[i].localRotate(90, 0, 0, sincos);
        }
        i = 0;
        pcnt = 0;
        tcnt = 0;
        try {
            URL vfsurl = new URL(getCodeBase(), "pioneerl.dat");
            ZipInputStream bytes = new ZipInputStream((InputStream) vfsurl.getContent());
            bytes.getNextEntry();
            DataInputStream datas = new DataInputStream(bytes);
            olcnt = datas.readInt();
            olcnt++;
            ologo = new obj3d[olcnt + 2];
            while (i < olcnt) {
                pcnt = datas.readInt();
                tcnt = datas.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                ologo[i] = new obj3d(0, 0, 3600, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas.readInt();
                    int y = datas.readInt();
                    int z = datas.readInt();
                    // Each coordinate is scaled by 1.5 and truncated toward zero. For example, x =
                    // 100 becomes 150, and z = 3 becomes (int)(−4.5) = −4.
                    ologo[i].addLocalPoint((int)(x * 1.5D), (int)(y * 1.5D), (int)(-z * 1.5D));
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas.readInt();
                    int p2 = datas.readInt();
                    int p3 = datas.readInt();
                    int c = datas.readInt();
                    int edgec = datas.readInt();
                    int shadec = datas.readInt();
                    ologo[i].addLocalPoly(p1, p2, p3, c, edgec, shadec);
                    tcnt2++;
                }
                i++;
            }
            datas.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < olcnt; i++) {
            ologo[i].setGNormals();
            ologo[i].localRotate(180, 0, 0, sincos);
        }
        // This object is made with room for 3000 points and no polygons. The loop below adds 72 ×
        // 5 = 360 points, so it stays well within that room.
        parts[0] = new obj3d(0, 200, 3600, 3000, 0);
        for (i = 0; i < 72; i++) {
            for (int j = 120; j < 155; j += 8) {
                // The radius j takes the values 120, 128, 136, 144 and 152. The angle (j + 5i) %
                // 360 stays between 0 and 359, and its largest raw value is 152 + 355 = 507, which
                // becomes 147. This reads Stab and Ctab, so both tables must be filled before
                // LoadData runs.
                parts[0].addLocalPoint((int)(j * Ctab[((j + i * 5) % 360)]), 0, (int)(j * Stab[((j + i * 5) % 360)]));
            }
        }
        parts[0].localRotate(5, 0, 0, sincos);
        i = 0;
        pcnt = 0;
        tcnt = 0;
        try {
            URL vfsurl = new URL(getCodeBase(), "cvfs2.dat");
            ZipInputStream bytes = new ZipInputStream((InputStream) vfsurl.getContent());
            bytes.getNextEntry();
            DataInputStream datas = new DataInputStream(bytes);
            vcnt = datas.readInt();
            vcnt++;
            vfs2 = new obj3d[vcnt + 2];
            while (i < vcnt) {
                pcnt = datas.readInt();
                tcnt = datas.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                vfs2[i] = new obj3d(0, -550, 6000, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas.readInt();
                    int y = datas.readInt();
                    int z = datas.readInt();
                    vfs2[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas.readInt();
                    int p2 = datas.readInt();
                    int p3 = datas.readInt();
                    int c = datas.readInt();
                    int edgec = datas.readInt();
                    int shadec = datas.readInt();
                    vfs2[i].addLocalPoly(p1, p2, p3, c, edgec, shadec);
                    tcnt2++;
                }
                i++;
            }
            datas.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < vcnt; i++) {
            vfs2[i].setGNormals();
            vfs2[i].localRotate(90, 180, 0, sincos);
        }
        i = 0;
        pcnt = 0;
        tcnt = 0;
        try {
            URL Midurl = new URL(getCodeBase(), "midlogo.dat");
            ZipInputStream bytes3 = new ZipInputStream((InputStream) Midurl.getContent());
            bytes3.getNextEntry();
            DataInputStream datas2 = new DataInputStream(bytes3);
            mlcnt = datas2.readInt();
            mlcnt++;
            midlogo = new obj3d[mlcnt + 2];
            while (i < mlcnt) {
                pcnt = datas2.readInt();
                tcnt = datas2.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                midlogo[i] = new obj3d(0, 0, 4096, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas2.readInt();
                    int y = datas2.readInt();
                    int z = datas2.readInt();
                    midlogo[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas2.readInt();
                    int p2 = datas2.readInt();
                    int p3 = datas2.readInt();
                    int c = datas2.readInt();
                    int edgec = datas2.readInt();
                    int shadec = datas2.readInt();
                    midlogo[i].addLocalPoly(p1, p2, p3, c, edgec, shadec);
                    tcnt2++;
                }
                i++;
            }
            datas2.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < mlcnt; i++) {
            midlogo[i].setGNormals();
            midlogo[i].localRotate(90, 0, 0, sincos);
        }
        i = 0;
        pcnt = 0;
        tcnt = 0;
        try {
            URL endurl = new URL(getCodeBase(), "theend.dat");
            ZipInputStream bytes4 = new ZipInputStream((InputStream) endurl.getContent());
            bytes4.getNextEntry();
            DataInputStream datas3 = new DataInputStream(bytes4);
            thcnt = datas3.readInt();
            thcnt++;
            theend = new obj3d[thcnt + 2];
            while (i < thcnt) {
                pcnt = datas3.readInt();
                tcnt = datas3.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                theend[i] = new obj3d(0, 0, 2300, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas3.readInt();
                    int y = datas3.readInt();
                    int z = datas3.readInt();
                    theend[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas3.readInt();
                    int p2 = datas3.readInt();
                    int p3 = datas3.readInt();
                    int c = datas3.readInt();
                    int edgec = datas3.readInt();
                    int shadec = datas3.readInt();
                    theend[i].addLocalPoly(p1, p2, p3, c, edgec, shadec);
                    tcnt2++;
                }
                i++;
            }
            datas3.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < thcnt; i++) {
            theend[i].setGNormals();
            theend[i].localRotate(150, 180, 0, sincos);
        }
        partnr = -5;
        for (i = 0; i < 560; i++) {
            // The fragments start at 150/180/0, the same angles theend is turned to just above.
            rotx[i] = 150;
            roty[i] = 180;
            // The chained assignment sets rotz and all three positions to 0.
            rotz[i] = (xpos[i] = ypos[i] = zpos[i] = 0);
            // Math.random() is below 1.0, so after truncation this gives −4..3. addz gives
            // −40..59, and the adrot values give −3..2.
            addy[i] = (-4 + (int)(Math.random() * 8.0D));
            addz[i] = (-40 + (int)(Math.random() * 100.0D));
            addx[i] = (-4 + (int)(Math.random() * 8.0D));
            adrotx[i] = (-3 + (int)(Math.random() * 6.0D));
            adroty[i] = (-3 + (int)(Math.random() * 6.0D));
            adrotz[i] = (-3 + (int)(Math.random() * 6.0D));
        }
        // advance every fragment 30 steps ahead
        for (int k = 0; k < 30; k++) {
            for (int j = 0; j < 560; j++) {
                rotx[j] += adrotx[j];
                roty[j] += adroty[j];
                rotz[j] += adrotz[j];
                xpos[j] += addx[j];
                ypos[j] += addy[j];
                zpos[j] += addz[j];
            }
        }
        // Each spot is one triangle with its tip at the origin and a base 80 wide, 250 along y
        // (230 for the middle one). The room for 3 points and 1 polygon matches exactly.
        spots[0] = new obj3d(-150, 150, 1024, 3, 1);
        spots[0].addLocalPoint(0, 0, 0);
        spots[0].addLocalPoint(-40, 250, 0);
        spots[0].addLocalPoint(40, 250, 0);
        spots[0].addLocalPoly(0, 1, 2, 0, 0, 0);
        // Turning the two side spots by 210 and 150 degrees tilts them symmetrically about the
        // middle spot's 180.
        spots[0].localRotate(0, 0, 210, sincos);
        spots[1] = new obj3d(150, 150, 1024, 3, 1);
        spots[1].addLocalPoint(0, 0, 0);
        spots[1].addLocalPoint(-40, 250, 0);
        spots[1].addLocalPoint(40, 250, 0);
        spots[1].addLocalPoly(0, 1, 2, 0, 0, 0);
        spots[1].localRotate(0, 0, 150, sincos);
        spots[2] = new obj3d(0, 150, 1024, 3, 1);
        spots[2].addLocalPoint(0, 0, 0);
        spots[2].addLocalPoint(-40, 230, 0);
        spots[2].addLocalPoint(40, 230, 0);
        spots[2].addLocalPoly(0, 1, 2, 0, 0, 0);
        spots[2].localRotate(0, 0, 180, sincos);
        i = 0;
        int j = 0;
        i = 0;
        timer = -20;
        // Room for 3600 points matches the loop exactly, because 10 × 90 × 4 = 3600. Adding more
        // points per pass would go past that room.
        stars[0] = new obj3d(0, 0, 1000, 3600, 0);
        for (int k = 0; k < 10; k++) {
            for (j = 0; j < 90; j++) {
                // k2 runs from 2j − 19 up to 2j, so for j below 10 it can be negative. A negative
                // value puts the point on the opposite side of the centre.
                int k2 = (j << 1) - (int)(Math.random() * 20.0D);
                int k3 = -10 + (int)(Math.random() * 20.0D);
                // The index 4j runs from 0 to 356. The four calls use the same radius and depth at
                // angles 90 degrees apart, and % 360 keeps the shifted indices inside the tables.
                stars[0].addLocalPoint((int)(k2 * Stab[(j << 2)]), (int)(k2 * Ctab[(j << 2)]), k3);
                stars[0].addLocalPoint((int)(k2 * Stab[((90 + (j << 2)) % 360)]), (int)(k2 * Ctab[((90 + (j << 2)) % 360)]), k3);
                stars[0].addLocalPoint((int)(k2 * Stab[((180 + (j << 2)) % 360)]), (int)(k2 * Ctab[((180 + (j << 2)) % 360)]), k3);
                stars[0].addLocalPoint((int)(k2 * Stab[((270 + (j << 2)) % 360)]), (int)(k2 * Ctab[((270 + (j << 2)) % 360)]), k3);
            }
        }
        stars[0].localRotate(75, 0, 0, sincos);
    }

    public void start() {
        // A thread is only made when none exists, so repeated start calls never run a second one.
        if (killme == null) {
            killme = new Thread(this);
            // Priority 1 is Thread.MIN_PRIORITY.
            killme.setPriority(1);
            killme.start();
        }
    }

    /**
     * The default update clears the background before painting. Calling paint directly skips that
     * clear.
     */
    public void update(Graphics g) {
        paint(g);
    }
}
