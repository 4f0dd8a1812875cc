import java.applet.Applet;

public class Minmay extends Applet implements Runnable{
    int i,i1;
    int timer;
    int pix[];
    int zbuffer[];
    int pix1[];
    int cnt,cnt2,tcnt,scnt,lcnt;

    viewPoint camera = new viewPoint(1);
    SinCos sincos = new SinCos();

    boolean pos=false;

    int picxsize,picysize;

    point3d origin = new point3d(0,0,0);
    point3d origin2 = new point3d(0,-150,0);
    point3d leg = new point3d(0,0,-55);

    point3d arml = new point3d(-40,0,-250);
    point3d armr = new point3d(40,0,-250);
    point3d armr2 = new point3d(20,0,-250);
    point3d head = new point3d(0,0,-300);

    obj3d object1[]=new obj3d[4];
    obj3d spots[]= new obj3d[3];
    obj3d stage[]= new obj3d[1];

    int cy=-145;

    double Stab[]=new double[361];  // sin /cos table
    double Ctab[]=new double[361];

    int partnr=1;

    public void ShowPart() {
	// clear frame, light mask and z-buffer
	for (int y=0; y<picysize; y++)
	    for (int x=0; x<picxsize; x++)
		{
		    pix[x+y*picxsize]=0;
		    // pix1 records which spotlight, from 1 to 3, covers each pixel, and 0 means none; the
		    // tint pass below reads it.
		    pix1[x+y*picxsize]=0;
		    // The depth buffer is reset every frame so that depths left from the last frame cannot
		    // hide this frame's polygons.
		    zbuffer[x+y*picxsize]=0x00ff0000;
		}

	for (int o=0; o<scnt; o++)
	    {
		for (int k=0; k<stage[o].numPolys; k++)
		    if (stage[o].poly[k].normal.rotoZ>=0) {
			Shade_poly(stage[o].poly[k]);
		    }

		if ((timer>5) && (timer<32)) stage[o].translate(0,-3,0);
	    }


	// The rings have radius 140 to 142 at x 150 and 151, and get brighter outward: (255,176,112)
	// at 140 and (255,180,116) at 142.
	for (int p=140; p<143; p++) {
	    Circle(150,cy,p,255,176+((p-140)<<1),112+((p-140)<<1));
	    Circle(151,cy,p,255,176+((p-140)<<1),112+((p-140)<<1));
	}
	// cy moves over the same timer window as the stage, 6 to 31, so the rings stay with it.
	if ((timer>5) && (timer<32)) cy++;

	if (timer>8) {
	    // lcnt grows by 4 per frame and stops at exactly 140 rays.
	    if (lcnt<140) lcnt+=4;
	    for (int p=0; p<lcnt; p++) {
		int angle=(int)(Math.random()*360);

		// The rays run from radius 141, just outside the rings, to 281, and angle stays within
		// 0..359 of the 361 entry tables.
		int x1=150+(int)(141*Ctab[angle]);
		int y1=cy+(int)(141*Stab[angle]);

		int x2=150+(int)(281*Ctab[angle]);
		int y2=cy+(int)(281*Stab[angle]);

		int xs=(int)(64*Math.random());

		line(x1,y1,x2,y2,255,176+xs,112+xs);
	    }
	}


	for (int o=0; o<cnt2; o++) {
	    for (int k=0; k<object1[o].numPolys; k++) 
		if (object1[o].poly[k].normal.rotoZ>=0) {
		    Shade_poly(object1[o].poly[k]);
		}
	    
	    if ((timer>5) && (timer<32)) object1[o].translate(0,-3,-130);

	    // Objects 13, 23 and 24 are left out of the sway; 23 and 24 are swung about leg below.
	    if ((o!=13) && (o!=23) && (o!=24) && (timer<6)) {
		if (pos)
		    object1[o].AroundpRotate(0,3,0,origin,sincos);
		else 
		    object1[o].AroundpRotate(0,-3,0,origin,sincos);
		object1[o].localRotate(0,0,0,sincos);
	    }
	}

	// pos flips as soon as cnt leaves zero, so cnt swings between -1 and 1 and the sway changes
	// direction every frame or two.
	if ((timer<6)) {
	    if (pos) cnt++; else cnt--;
	    if (cnt >0) pos=false;
	    if (cnt <0) pos=true;
	}

	if ((tcnt>5) && (tcnt<7)) {
	    object1[23].AroundpRotate(20,0,0,leg,sincos);
	    object1[23].localRotate(0,0,0,sincos);
	    for (int k=0; k<23; k++) 
		if (k!=13) {
		    object1[k].localRotate(0,-4,0,sincos);
		}
	}
	if ((tcnt>6) && (tcnt<8)) {
	    object1[23].AroundpRotate(-20,0,0,leg,sincos);
	    object1[23].localRotate(0,0,0,sincos);
	    object1[24].AroundpRotate(20,0,0,leg,sincos);
	    object1[24].localRotate(0,0,0,sincos);
	    for (int k=0; k<23; k++) 
		if (k!=13) {
		    object1[k].localRotate(0,8,0,sincos);
		}
	}
	if ((tcnt>7) && (tcnt<9)) {
	    object1[23].AroundpRotate(20,0,0,leg,sincos);
	    object1[23].localRotate(0,0,0,sincos);
	    object1[24].AroundpRotate(-20,0,0,leg,sincos);
	    object1[24].localRotate(0,0,0,sincos);

	    for (int k=0; k<23; k++) 
		if (k!=13){
		    object1[k].localRotate(0,-8,0,sincos);
		}
	}

	// The else pairs with the inner if, so reaching 9 sends tcnt back to 6 while timer is below
	// 32, and to 0 only once timer is 32 or more; steps 6 to 8 repeat as a loop.
	if (tcnt==9) if (timer<32) tcnt=6;
	else tcnt=0;


	if (timer<8) {
	    for (int k=0; k<3; k++) {
		Flat_poly(spots[k].poly[0],k+1);
	    }
	}


	// tint pixels covered by the spotlights
	for (int y=0; y<picysize; y++)
	    for (int x=0; x<picxsize; x++)
		if (pix1[x+y*picxsize]>0) {
		    int r1=((pix[x+y*picxsize])>>16)&0xff;
		    int b1=(pix[x+y*picxsize])&0xff;
		    int g1=((pix[x+y*picxsize])>>8)&0xff;
		    int no=pix1[x+y*picxsize];

		    if (no==1) {
			b1+=96;
			r1+=128;
			if (r1>255) r1=255;
			if (b1>255) b1=255;
		    }

		    if (no==2) {
			g1+=8;
			b1+=64;
			r1+=8;
			if (r1>255) r1=255;
			if (g1>255) g1=255;
			if (b1>255) b1=255;
		    }

		    if (no==3) {
			g1+=128;
			r1+=128;
			if (r1>255) r1=255;
			if (g1>255) g1=255;
		    }


		    // Adds full alpha and packs the capped channels back into one ARGB pixel.
		    pix[x+y*picxsize]= 0xff000000 + (r1<<16)+(g1<<8)+b1;
		}

	timer++;

	
	// tcnt stops advancing once timer reaches 36.
	if (timer<36) tcnt++;

	// After 41 frames the scene turns to part 2, and spots[0] is rebuilt as a single triangle from
	// the origin.
	if (timer>40) {
	    partnr=2;

	    timer=0;
	    tcnt=0;
	    
	    for (int k=0; k<cnt2; k++) {
		object1[k].localRotate(0,-180,0,sincos);
		object1[k].translate(0,-10,150);
	    }
	    pos=true;
	    cnt=0;

	    for (int o=0; o<scnt; o++)
		stage[o].localRotate(0,-270,0,sincos);

	    spots[0]= new obj3d(0,0,0x1000,3,1);
	    spots[0].addLocalPoint(0,0,0);
	    spots[0].addLocalPoint(480,200,-1000);
	    spots[0].addLocalPoint(480,-200,-1000);
	    spots[0].addLocalPoly(0,1,2,0,0,0);	

	}

	camera.lights[0].localRotate(0,6,0,sincos);
	camera.lights[0].calcLength();
    }

    public void ShowPart2() {
	// clear frame, light mask and z-buffer
	for (int y=0; y<picysize; y++)
	    for (int x=0; x<picxsize; x++)
		{
		    pix[x+y*picxsize]=0;
		    pix1[x+y*picxsize]=0;
		    zbuffer[x+y*picxsize]=0x00ff0000;
		}

	for (int o=0; o<scnt; o++)
	    {
		for (int k=0; k<stage[o].numPolys; k++)
		    if (stage[o].poly[k].normal.rotoZ>=0) {
			Shade_poly(stage[o].poly[k]);
		    }
	    }

	if  (partnr!=16)
	    for (int o=0; o<cnt2; o++) {
		for (int k=0; k<object1[o].numPolys; k++) 
		    if (object1[o].poly[k].normal.rotoZ>=0) {
			Shade_poly(object1[o].poly[k]);
		    }
	

		if (partnr==2) {
		    if (pos)
			object1[o].AroundpRotate(0,0,10,origin2,sincos);
		    else 
			object1[o].AroundpRotate(0,0,-10,origin2,sincos);
		    object1[o].localRotate(0,0,0,sincos);
		}
		if (partnr==13) {
		    if (pos)
			object1[o].translate(0,25,0);
		    else 
			object1[o].translate(0,-25,0);
		}
	    }

	// Part 16 shades every polygon and skips the normal test used above.
	if (partnr ==16) 
	    for (int o=0; o<cnt2; o++) {
		for (int k=0; k<object1[o].numPolys; k++) 
		    Shade_poly(object1[o].poly[k]);
		if (timer<10) object1[o].translate(5,0,-150);
	    }

	// The triangle is drawn four times at 90 degree steps, and each turn is undone straight away,
	// so only the 20 degree step after the loop builds up from frame to frame.
	for (int k=0; k<4; k++) {
	    spots[0].localRotate(0,0,k*90,sincos);
	    Flat_poly(spots[0].poly[0],1);
	    spots[0].localRotate(0,0,-k*90,sincos);
	}
	spots[0].localRotate(0,0,20,sincos);	


	// brighten pixels covered by the spotlights
	for (int y=0; y<picysize; y++)
	    for (int x=0; x<picxsize; x++)
		if (pix1[x+y*picxsize]>0){
		    int r1=((pix[x+y*picxsize])>>16)&0xff;
		    int b1=(pix[x+y*picxsize])&0xff;
		    int g1=((pix[x+y*picxsize])>>8)&0xff;

		    // Each channel is raised by 196 and capped at 255, so covered pixels come out close to
		    // white.
		    g1+=196;
		    b1+=196;
		    r1+=196;

		    if (r1>255) r1=255;
		    if (g1>255) g1=255;
		    if (b1>255) b1=255;


		    pix[x+y*picxsize]= 0xff000000 + (r1<<16)+(g1<<8)+b1;
		}

	timer++;

	if (partnr==16) {
	    if (timer<7) {

		object1[5].AroundpRotate(-5,5,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);

		for (int k=15; k<18; k++) {
		    object1[k].AroundpRotate(-5,5,0,armr,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}
	    }

	    if (timer==10) {
		partnr=17;
		timer=0;


		for (int k=0; k<cnt2; k++) {
		    object1[k].localRotate(0,90,0,sincos);
		    object1[k].translate(-70,-35,-200);
		}

		object1[5].ResetTurn2();
		object1[5].AroundpRotate(0,0,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);
		
		for (int k=15; k<18; k++) {
		    object1[k].ResetTurn2();
		    object1[k].AroundpRotate(0,0,0,armr,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}
		for (int k=0; k<2; k++) {
		    object1[k+2].AroundpRotate(15,0,0,head,sincos);
		    object1[k+6].AroundpRotate(15,0,0,head,sincos);

		    object1[k+2].localRotate(0,0,0,sincos);
		    object1[k+6].localRotate(0,0,0,sincos);
		}
		
		for (int k=9; k<13; k++) {
		    object1[k].AroundpRotate(15,0,0,head,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}

	    }
	}


	if (timer>15) {
	    if (partnr==2) {
		timer=0;

		for (int k=0; k<cnt2; k++) {
		    object1[k].ResetTurn2();
		    object1[k].AroundpRotate(0,0,0,origin,sincos);		    

		    object1[k].localRotate(0,-180,0,sincos);
		    object1[k].translate(0,0,300);
		}
		pos=true;
		cnt=0;
		partnr=3;

		for (int o=0; o<scnt; o++)
		    stage[o].localRotate(0,270,0,sincos);
	    }

	   if (partnr==13) {
		timer=0;
		partnr=14;

		for (int k=0; k<cnt2; k++) {
		    object1[k].localRotate(0,180,0,sincos);
		    object1[k].translate(0,-150,-750);
		}
		
		for (int k=20; k<23; k++) {
		    object1[k].AroundpRotate(-180,0,0,arml,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}

		object1[4].AroundpRotate(-180,0,0,arml,sincos);
		object1[4].localRotate(0,0,0,sincos);
		object1[5].AroundpRotate(-180,0,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);

		for (int k=15; k<18; k++) {
		    object1[k].AroundpRotate(-180,0,0,armr2,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}
		
		object1[5].AroundpRotate(0,65,0,armr2,sincos);
		object1[5].localRotate(0,0,0,sincos);
		
		for (int k=15; k<18; k++) {
		    object1[k].AroundpRotate(0,65,0,armr2,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}
		
		object1[24].AroundpRotate(20,0,0,leg,sincos);
		object1[24].localRotate(0,0,0,sincos);
		
		for (int k=0; k<2; k++) {
		    object1[k+2].AroundpRotate(0,0,20,head,sincos);
		    object1[k+6].AroundpRotate(0,0,20,head,sincos);
		    
		    object1[k+2].localRotate(0,0,0,sincos);
		    object1[k+6].localRotate(0,0,0,sincos);
		}
		
		for (int k=9; k<13; k++) {
		    object1[k].AroundpRotate(0,0,20,head,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}
		
		// Sixteen points in pairs at x = -500 and 500, with z stepping down by 1024 from 4096 at
		// k=0 to -3072 at k=7.
		spots[0]=new obj3d(0,0,0x1000,100,0);
		
		for (int k=0; k<8; k++) {
		    spots[0].addLocalPoint(-500,0,0x1000-k*1024);
		    spots[0].addLocalPoint(500,0,0x1000-k*1024);
		}			
		spots[0].localRotate(190,0,15,sincos);
	    }
        }

	if (pos) cnt++;
	else cnt--;

	// cnt turns at 3 and -3 here, and at 2 and -2 in part 13 below.
	if (partnr==2 ) {
	    if (cnt >2) pos=false;
	    if (cnt <-2) pos=true;
	}
	
	if (partnr==13) {
	    if (cnt > 1) pos=false;
	    if (cnt < -1) pos=true;
	}
	

	camera.lights[0].localRotate(0,6,0,sincos);
	camera.lights[0].calcLength();
    }

}
