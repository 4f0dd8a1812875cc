import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

public class Minmay extends Applet implements Runnable {
    int i,i1;
    int timer;
    int[] pix,zbuffer,pix1;
    int cnt,cnt2,scnt,lcnt;
    viewPoint camera=new viewPoint(1);
    SinCos sincos=new SinCos();
    boolean pos=false;
    int picxsize,picysize;
    point3d leg=new point3d(0,0,-55);
    point3d arml=new point3d(-40,0,-250);
    point3d armr=new point3d(40,0,-250);
    point3d armr2=new point3d(20,0,-250);
    point3d head=new point3d(0,0,-300);
    obj3d[] object1=new obj3d[4];
    obj3d[] backup=new obj3d[1];
    obj3d[] spots=new obj3d[3];
    obj3d[] stage=new obj3d[1];
    int[] wx=new int[100];
    int[] wy=new int[100];
    double Stab[]=new double[361];
    double Ctab[]=new double[361];
    int partnr=1;
    
    public void ShowPart9()
    {
    	for (int i3=0;i3<picysize;i3++)
		{
			int i4=(int) (i3)*picxsize;
			for (int j=0;j<picxsize;j++)
			{
				pix[j+i4]=0x000000;
				pix1[j+i4]=0x000000;
				// Every frame clears colour, the pix1 mask and depth before anything is drawn.
				zbuffer[j+i4]=0xff0000;
			}
		}
		// Sunset
		for (int i=0;i<scnt;i++)
		{
			for (int i1=0;i1<stage[i].numPolys;i1++)
			{
				if (stage[i].poly[i1].normal.rotoZ>=0)
					Shade_poly(stage[i].poly[i1]);
			}
			if (timer<7)
				stage[i].translate(0,-4,0);
		}
		// The sun sinks 4 per frame for seven frames, 28 in total, keeping pace with the stage.
		if (timer<7)
			wy[0]=wy[0]-4;
		// Frames 0-1 of every four draw the lights at x 70 and frames 2-3 draw them at x 230. Each
		// radius is drawn at x and x+1, and at radius 14 green and blue fall to 255-56=199.
		if (timer%4<2)
		{
			for (int i=0;i<15;i++)
			{
				Circle(70,wy[0],i,255,255-(i<<2),255-(i<<2));
				Circle(71,wy[0],i,255,255-(i<<2),255-(i<<2));
			}
			for (int i=0;i<15;i++)
			{
				Circle(70,wy[0]+60,i,255,255-(i<<2),255-(i<<2));
				Circle(71,wy[0]+60,i,255,255-(i<<2),255-(i<<2));
			}
		}
		else
		{
			for (int i=0;i<15;i++)
			{
				Circle(230,wy[0],i,255,255-(i<<2),255-(i<<2));
				Circle(231,wy[0],i,255,255-(i<<2),255-(i<<2));
			}
			for (int i=0;i<15;i++)
			{
				Circle(230,wy[0]+60,i,255,255-(i<<2),255-(i<<2));
				Circle(231,wy[0]+60,i,255,255-(i<<2),255-(i<<2));
			}
		}
		// The small light steps through x 140, 145 and 150 on a three-frame cycle.
		if (timer%3==0)
		{
			for (int i=0;i<5;i++)
			{
				Circle(140,wy[0]+50,i,255,255-(i<<2),255-(i<<2));
				Circle(141,wy[0]+50,i,255,255-(i<<2),255-(i<<2));
			}
		}
		if (timer%3==1)
		{
			for (int i=0;i<5;i++)
			{
				Circle(145,wy[0]+45,i,255,255-(i<<2),255-(i<<2));
				Circle(146,wy[0]+45,i,255,255-(i<<2),255-(i<<2));
			}
		}
		if (timer%3==2)
		{
			for (int i=0;i<5;i++)
			{
				Circle(150,wy[0]+50,i,255,255-(i<<2),255-(i<<2));
				Circle(151,wy[0]+50,i,255,255-(i<<2),255-(i<<2));
			}
		}
		for (int i=0;i<cnt2;i++)
		{
			for (int i1=0;i1<object1[i].numPolys;i1++)
			{
				if ((i==20)||(i==21)||(i==22)||(i==15)||(i==16)||(i==17))
				{
					// shoulders of the two guys
					Shade_poly(object1[i].poly[i1]);
				}
				else
				{
					if ((object1[i].poly[i1].normal.rotoZ>=0))
						Shade_poly(object1[i].poly[i1]);
				}
			}
			if (timer<7)
				object1[i].translate(0,0,225);
			if (timer>6)
			{
				// la reta turning
				if (pos==true)
				{
					object1[i].localRotate(0,7,0,sincos);
					object1[i].translate(15,0,0);
				}
				else
				{
					object1[i].localRotate(0,-7,0,sincos);
					object1[i].translate(-15,0,0);			
				}
			}
		}
		// The spin is +7 for timer 0 to 3 and then -5 for timer 4 to 6, so the net turn is
		// 4*7-3*5=13.
		if (timer<4)
		{
			// bottom of support
			for (int i=0;i<2;i++)
			{
				object1[i+2].AroundpRotate(0,7,0,head,sincos);
				object1[i+6].AroundpRotate(0,7,0,head,sincos);
				object1[i+2].localRotate(0,0,0,sincos);
				object1[i+6].localRotate(0,0,0,sincos);
			}
			for (int i=9;i<13;i++)
			{
				object1[i].AroundpRotate(0,7,0,head,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		if ((timer>3)&&(timer<7))
		{
			// bottom of support
			for (int i=0;i<2;i++)
			{
				object1[i+2].AroundpRotate(0,-5,0,head,sincos);
				object1[i+6].AroundpRotate(0,-5,0,head,sincos);
				object1[i+2].localRotate(0,0,0,sincos);
				object1[i+6].localRotate(0,0,0,sincos);
			}
			for (int i=9;i<13;i++)
			{
				object1[i].AroundpRotate(0,-5,0,head,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		// Checks above this line see the old timer and checks below see the new one. So the frame
		// that runs the seventh slide-in step (old timer 6) already sways, and a stage test such
		// as timer==25 fires one call after timer reaches 24.
		timer++;
		if (timer>6)
		{
			// bottom of support
			for (int i=0;i<2;i++)
			{
				if (pos==true)
				{
					object1[i+2].AroundpRotate(3,0,0,head,sincos);
					object1[i+6].AroundpRotate(3,0,0,head,sincos);
				}
				else
				{
					object1[i+2].AroundpRotate(-3,0,0,head,sincos);
					object1[i+6].AroundpRotate(-3,0,0,head,sincos);			
				}
				object1[i+2].localRotate(0,0,0,sincos);
				object1[i+6].localRotate(0,0,0,sincos);
			}
			for (int i=9;i<13;i++)
			{
				if (pos==true)
				{
					object1[i].AroundpRotate(3,0,0,head,sincos);
				}
				else
				{
					object1[i].AroundpRotate(-3,0,0,head,sincos);			
				}
				object1[i].localRotate(0,0,0,sincos);
			}
			// cnt moves one step per frame and the direction flips once it passes 2 or -2. If it
			// starts between -3 and 3, it stays in that range.
			if (pos==true)
				cnt++;
			else
				cnt--;
			if (cnt>2)
				pos=false;
			if (cnt<-2)
				pos=true;
		}
		if (timer==14)
		{
			// Mount gun
			object1[5].AroundpRotate(-20,0,0,armr2,sincos);
			object1[5].localRotate(0,0,0,sincos);
			for (int i=15;i<18;i++)
			{
				object1[i].AroundpRotate(-60,0,0,armr2,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		if ((timer>14)&&(timer<19))
		{
			// Raise gun
			object1[5].AroundpRotate(0,10,0,armr2,sincos);
			object1[5].localRotate(0,0,0,sincos);
			for (int i=15;i<18;i++)
			{
				object1[i].AroundpRotate(0,20,0,armr2,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		if (timer==25)
		{
			partnr=10;
			timer=0;
			// position object
			try {
               URL u= new URL(this.getCodeBase(),"text3.html");
               this.getAppletContext().showDocument(u,"right");
            }
            catch (MalformedURLException e) {
            }
            point3d lpoint3d=new point3d(0,0,0);
			// Copying the source and local coordinates back from backup undoes every rotation and
			// move made in this part before the new pose is applied.
			for (int i=0;i<cnt2;i++)
			{
				for (int i1=0;i1<backup[i].numPoints;i1++)
				{
					object1[i].point[i1].srcX=backup[i].point[i1].srcX;
					object1[i].point[i1].srcY=backup[i].point[i1].srcY;
					object1[i].point[i1].srcZ=backup[i].point[i1].srcZ;
					object1[i].point[i1].localX=backup[i].point[i1].localX;
					object1[i].point[i1].localY=backup[i].point[i1].localY;
					object1[i].point[i1].localZ=backup[i].point[i1].localZ;
				}
				object1[i].ResetTurn2();
				object1[i].AroundpRotate(0,0,0,lpoint3d,sincos);
				object1[i].localRotate(0,120,0,sincos);
				object1[i].translate(0,225,8000);
			}
			// Setup spotlight
			spots[0]=new obj3d(0,0,4096,3,1);
			spots[0].addLocalPoint(0,-600,0);
			spots[0].addLocalPoint(100,200,0);
			spots[0].addLocalPoint(-100,200,0);
			spots[0].addLocalPoly(0,1,2,0,0,0);
			spots[0].localRotate(0,0,200,sincos);
			spots[0].translate(-40,0,0);
			// Setup stage
			for (int i=0;i<scnt;i++)
			{		
				stage[i].localRotate(0,120,0,sincos);
				stage[i].translate(0,50,6000);
			}
			for (int i=20;i<23;i++)
			{
				// Lift up arms from drums
				object1[i].AroundpRotate(70,0,0,arml,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
			object1[4].AroundpRotate(70,0,0,arml,sincos);
			object1[4].localRotate(0,0,0,sincos);
			object1[5].AroundpRotate(70,0,0,armr,sincos);
			object1[5].localRotate(0,0,0,sincos);
			for (int i=15;i<18;i++)
			{
				object1[i].AroundpRotate(70,0,0,armr2,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
			for (int i=23;i<25;i++)
			{
				object1[i].AroundpRotate(15,0,0,leg,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		camera.lights[0].localRotate(0,6,0,sincos);
		camera.lights[0].calcLength();
    }

    public void ShowPart10()
    {
    	for (int i3=0;i3<picysize;i3++)
		{
			int i4=i3*picxsize;
			for (int j=0;j<picxsize;j++)
			{
				pix[j+i4]=0x000000;
				pix1[j+i4]=0x000000;
				zbuffer[j+i4]=0xff0000;
			}
		}
		for (int i=0;i<scnt;i++)
		{
			for (int i1=0;i1<stage[i].numPolys;i1++)
			{
				if (stage[i].poly[i1].normal.rotoZ>=0)
					Shade_poly(stage[i].poly[i1]);
			}
		}
		for (int i=0;i<cnt2;i++)
		{
			for (int i1=0;i1<object1[i].numPolys;i1++)
			{
				if ((i==20)||(i==21)||(i==22)||(i==15)||(i==16)||(i==17))
				{
					// shoulders of the two guys
					Shade_poly(object1[i].poly[i1]);
				}
				else
				{
					if ((object1[i].poly[i1].normal.rotoZ>=0))
						Shade_poly(object1[i].poly[i1]);
				}
			}
		}
		// Leg 24 turns -5 on each of three frames (-15 total), and at timer==3 leg 23 is given the
		// same -15.
		if (timer<3)
		{
			object1[24].AroundpRotate(-5,0,0,leg,sincos);
			object1[24].localRotate(0,0,0,sincos);
		}
		if (timer==3)
		{
			partnr=11;
			timer=0;
			object1[23].AroundpRotate(-15,0,0,leg,sincos);
			for (int i=0;i<cnt2;i++)
			{
				// The turns of 120, 210 and 30 set in ShowPart9, ShowPart10 and ShowPart11 add up
				// to 360.
				object1[i].localRotate(0,210,0,sincos);
				// ShowPart11 reverses this shift with translate(0,210,8500) when it hands over to
				// part 12.
				object1[i].translate(0,-210,-8500);
			}
			for (int i=0;i<2;i++)
			{
				object1[i+2].AroundpRotate(-10,0,0,head,sincos);
				object1[i+6].AroundpRotate(-10,0,0,head,sincos);
				object1[i+2].localRotate(0,0,0,sincos);
				object1[i+6].localRotate(0,0,0,sincos);
			}
			for (int i=9;i<13;i++)
			{
				object1[i].AroundpRotate(-10,0,0,head,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		for (int i=0;i<1;i++)
			Flat_poly(spots[i].poly[0],1);
		// brighten red and green where the spotlight was drawn
		for (int i3=0;i3<picysize;i3++)
		{
			int i4=i3*picxsize;
			for (int j=0;j<picxsize;j++)
			{
				// Only pixels whose pix1 entry is positive get brightened. pix1 is cleared every
				// frame, so no marks carry over between frames.
				if (pix1[j+i4]>0)
				{
					int i5=(pix[j+i4]>>16)&0xff;
					int i6=pix[j+i4]&0xff;
					int i7=(pix[j+i4]>>8)&0xff;
					i7=i7+128;
					i5=i5+128;
					if (i5>255)
						i5=255;
					if (i7>255)
						i7=255;
					// Each channel is masked to 0..255 and shifted into its own byte, so adding
					// them to the alpha byte cannot carry. Red 200 becomes 255 and green 50
					// becomes 178, while blue is kept.
					pix[j+i4]=0xff000000+(i5<<16)+(i7<<8)+i6;
				}
			}
		}
		timer++;
		camera.lights[0].localRotate(0,6,0,sincos);
		camera.lights[0].calcLength();
    }

    public void ShowPart11()
    {
    	for (int i3=0;i3<picysize;i3++)
		{
			int i4=i3*picxsize;
			for (int j=0;j<picxsize;j++)
			{
				pix[j+i4]=0x000000;
				pix1[j+i4]=0x000000;
				zbuffer[j+i4]=0xff0000;
			}
		}
		for (int i=0;i<cnt2;i++)
		{
			for (int i1=0;i1<object1[i].numPolys;i1++)
			{
				if ((i==20)||(i==21)||(i==22)||(i==15)||(i==16)||(i==17))
				{
					// shoulders of the two guys
					Shade_poly(object1[i].poly[i1]);
				}
				else
				{
					if ((object1[i].poly[i1].normal.rotoZ>=0))
						Shade_poly(object1[i].poly[i1]);
				}
			}
			// The index advances 60 per frame, so it cycles 0,60,...,300 twice over the 12 frames
			// and always stays inside the 361-entry tables.
			object1[i].translate((int) (10*Stab[(timer*60)%360]),(int) (10*Ctab[(timer*60)%360]),0);
		}
		timer++;
		if (timer==12)
		{
			partnr=12;
			timer=0;
			for (int i=0;i<cnt2;i++)
			{
				object1[i].localRotate(0,30,0,sincos);
				object1[i].translate(0,210,8500);
			}
			for (int i=0;i<scnt;i++)
			{
				stage[i].localRotate(0,-120,0,sincos);
				stage[i].translate(0,0,-250);
				for (int i1=0;i1<5;i1++)
				{
					wx[i1]=110+i1*16;
					// Math.random()*20 cast to int gives 0..19, so wy ends up in 100..119.
					wy[i1]=100+(int) (Math.random()*20);
				}
				lcnt=210;
			}
		}
		camera.lights[0].localRotate(0,6,0,sincos);
		camera.lights[0].calcLength();
    }

    public void ShowPart12()
    {
    	for (int i3=0;i3<picysize;i3++)
		{
			int i4=i3*picxsize;
			for (int j=0;j<picxsize;j++)
			{
				pix[j+i4]=0x000000;
				pix1[j+i4]=0x000000;
				zbuffer[j+i4]=0xff0000;
			}
		}
		// Points are taken in pairs (i, i+1) as segments. The bound keeps i+1 in range and skips a
		// trailing odd point.
		for (int i=0;i<(spots[0].numPoints-1);i=i+2)
		{
			Line3d(spots[0].point[i],spots[0].point[i+1],0,0x80,0xff);
			spots[0].point[i].localZ=spots[0].point[i].localZ+100;
			spots[0].point[i+1].localZ=spots[0].point[i+1].localZ+100;
			// Depth moves up by 100 per frame and wraps to -4096 once it passes 5120, so the lines
			// keep scrolling.
			if (spots[0].point[i].localZ>5120)
				spots[0].point[i].localZ=-4096;
			if (spots[0].point[i+1].localZ>5120)
				spots[0].point[i+1].localZ=-4096;
		}
		spots[0].localRotate(0,0,0,sincos);
		for (int i=0;i<cnt2;i++)
		{
			for (int i1=0;i1<object1[i].numPolys;i1++)
			{
				if ((i==20)||(i==21)||(i==22)||(i==15)||(i==16)||(i==17))
				{
					// shoulders of the two guys
					Shade_poly(object1[i].poly[i1]);
				}
				else
				{
					if ((object1[i].poly[i1].normal.rotoZ>=0))
						Shade_poly(object1[i].poly[i1]);
				}
			}
		}
		// The legs reverse every two frames, so each one swings between two poses 10 apart.
		if (timer%4<2)
		{
			object1[23].AroundpRotate(10,0,0,leg,sincos);
			object1[24].AroundpRotate(-10,0,0,leg,sincos);
			for (int i=23;i<25;i++)
				object1[i].localRotate(0,0,0,sincos);
		}
		else
		{
			object1[23].AroundpRotate(-10,0,0,leg,sincos);
			object1[24].AroundpRotate(10,0,0,leg,sincos);
			for (int i=23;i<25;i++)
				object1[i].localRotate(0,0,0,sincos);
		}
		timer++;
		if (timer>10)
		{
			partnr=15;
			timer=0;
			for (int i=0;i<cnt2;i++)
			{
				object1[i].translate(0,-40,-2500);
				object1[i].localRotate(0,15,0,sincos);
			}
			for (int i=0;i<2;i++)
			{
				object1[i+2].ResetTurn2();
				object1[i+6].ResetTurn2();
				object1[i+2].AroundpRotate(0,0,35,head,sincos);
				object1[i+6].AroundpRotate(0,0,35,head,sincos);
				object1[i+2].localRotate(0,0,0,sincos);
				object1[i+6].localRotate(0,0,0,sincos);
			}
			for (int i=0;i<scnt;i++)
			{
				stage[i].localRotate(0,-90,0,sincos);
			}
			object1[5].AroundpRotate(0,-65,0,armr2,sincos);
			object1[5].localRotate(0,0,0,sincos);
			for (int i=15;i<18;i++)
			{
				object1[i].AroundpRotate(0,-65,0,armr2,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
			// This rotation uses a different pivot from the one above, so swapping the two blocks
			// changes the final arm pose.
			object1[5].AroundpRotate(155,0,0,armr,sincos);
			object1[5].localRotate(0,0,0,sincos);
			for (int i=15;i<18;i++)
			{
				object1[i].AroundpRotate(155,0,0,armr,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
			for (int i=9;i<13;i++)
			{
				object1[i].ResetTurn2();
				object1[i].AroundpRotate(0,0,35,head,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
			wx[0]=25;
			wx[1]=25;
		}
		camera.lights[0].localRotate(0,6,0,sincos);
		camera.lights[0].calcLength();
	}

}
