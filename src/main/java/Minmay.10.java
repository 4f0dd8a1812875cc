import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

public class Minmay extends Applet implements Runnable{
int i,i1,timer;

int [] pix,zbuffer,pix1;

int cnt2,scnt;
viewPoint camera=new viewPoint(1);
SinCos sincos=new SinCos();

int picxsize;
int picysize;

point3d origin = new point3d(0,0,  0);

point3d armr=new point3d( 40,0,-250);
point3d head=new point3d(0,0,-300);


obj3d []object1=new obj3d[4];
obj3d []backup=new obj3d[1];
obj3d []spots=new obj3d[3];
obj3d []stage=new obj3d[1];
int wx[]=new int[100];
int partnr=1;
	
//////////////////**************************************
	public void ShowPart13(){
	// Draws one frame of part 13 and advances timer. After 8 frames it switches partnr to 16 and
	// restores the scene. The depth buffer is reset to 0xFF0000 each frame, as in the other parts.
	for (int y=0;y<picysize;y++)
	{
		int pos=y*picxsize;
		for (int x = 0;x<picxsize;x++){
			pix[x+pos]=0;//BG
			// From timer 7, the last frame of this part, every pixel is marked, so the tint below
			// covers the whole frame.
			if (timer<7) pix1[x+pos]=0;
			else		 pix1[x+pos]=1;
			zbuffer[x+pos]=0xFF0000;//BG
		}
	}//y
	
	// Stage faces with negative rotoZ are skipped.
	for (int c=0;c<scnt;c++){
	for (int f=0;f<stage[c].numPolys;f++)
		if (stage[c].poly[f].normal.rotoZ>=0)					
			Shade_poly(stage[c].poly[f]);
	}
	/* blinders */
	if (timer<3)
	{
	for (int c2=0;c2<wx[0];c2++)
	{
		Circle(145,120,c2,255,255-c2,255-(c2<<2));
		Circle(146,120,c2,255,255-c2,255-(c2<<2));
	}
	// wx[0] shrinks by 5 each frame, so each later frame draws fewer rings.
	wx[0]-=5;
	}
	if ((timer>1)&&(timer<4))
	{
	for (int c2=0;c2<wx[1];c2++)
	{
		Circle(25,120,c2,255,255-c2,255-(c2<<2));
		Circle(26,120,c2,255,255-c2,255-(c2<<2));
	}
	wx[1]-=5;
	}
	if (timer==1){
		for (int c2=0;c2<15;c2++){
		Circle(40,25,c2,255-c2,255-(c2<<4),0);
		Circle(41,25,c2,255-c2,255-(c2<<4),0);
		}
		for (int c2=0;c2<15;c2++){
		Circle(40,50,c2,0,255-c2,255-(c2<<2));
		Circle(41,50,c2,0,255-c2,255-(c2<<2));
		}
		for (int c2=0;c2<15;c2++){
		Circle(15,38,c2,255-(c2<<3),255-(c2<<3),255);
		Circle(16,38,c2,255-(c2<<3),255-(c2<<3),255);
		}
		for (int c2=0;c2<12;c2++){
		Circle(145,90,c2,0,255-c2,255-(c2<<2));
		Circle(146,90,c2,0,255-c2,255-(c2<<2));
		}
		for (int c2=0;c2<12;c2++){
		Circle(120,105,c2,255-c2,255-(c2<<4),0);
		Circle(121,105,c2,255-c2,255-(c2<<4),0);
		}
		
	}
	if (timer==3)
		for (int c2=0;c2<20;c2++){
		Circle(15,38,c2,255-(c2<<3),255-(c2<<3),255);
		Circle(16,38,c2,255-(c2<<3),255-(c2<<3),255);
	}
	if (timer==4){
		for (int c2=0;c2<20;c2++){
		Circle(145,90,c2,0,255-c2,255-(c2<<2));
		Circle(146,90,c2,0,255-c2,255-(c2<<2));
	}
		for (int c2=0;c2<20;c2++){
		Circle(145,120,c2,255,255-c2,255-(c2<<2));
		Circle(146,120,c2,255,255-c2,255-(c2<<2));
		}
		for (int c2=0;c2<15;c2++){
		Circle(145,90,c2,0,255-c2,255-(c2<<2));
		Circle(146,90,c2,0,255-c2,255-(c2<<2));
		}
	}
	if (timer==5){
		for (int c2=0;c2<25;c2++){
		Circle(15,38,c2,255-(c2<<3),255-(c2<<3),255);
		Circle(16,38,c2,255-(c2<<3),255-(c2<<3),255);
		}
		for (int c2=0;c2<15;c2++){
		Circle(145,120,c2,255,255-c2,255-(c2<<2));
		Circle(146,120,c2,255,255-c2,255-(c2<<2));
		}
		for (int c2=0;c2<15;c2++){
		Circle(120,105,c2,255-c2,255-(c2<<4),0);
		Circle(121,105,c2,255-c2,255-(c2<<4),0);
		}
		for (int c2=0;c2<15;c2++){
		Circle(40,25,c2,255-c2,255-(c2<<4),0);
		Circle(41,25,c2,255-c2,255-(c2<<4),0);
		}
	}
	if (timer==6)
	{
		for (int c2=0;c2<15;c2++){
		Circle(40,25,c2,255-c2,255-(c2<<4),0);
		Circle(41,25,c2,255-c2,255-(c2<<4),0);
		}
		for (int c2=0;c2<15;c2++){
		Circle(40,50,c2,0,255-c2,255-(c2<<2));
		Circle(41,50,c2,0,255-c2,255-(c2<<2));
		}
		for (int c2=0;c2<15;c2++){
		Circle(15,38,c2,255-(c2<<3),255-(c2<<3),255);
		Circle(16,38,c2,255-(c2<<3),255-(c2<<3),255);
		
		}
		for (int c2=0;c2<15;c2++){
		Circle(15,38,c2,255-(c2<<3),255-(c2<<3),255);
		Circle(16,38,c2,255-(c2<<3),255-(c2<<3),255);
		}
		for (int c2=0;c2<25;c2++){
		Circle(145,120,c2,255,255-c2,255-(c2<<2));
		Circle(146,120,c2,255,255-c2,255-(c2<<2));
		}
	}			

	// Objects 15-17 and 20-22 draw every face. The others skip faces with negative rotoZ.
	for (int c=0;c<cnt2;c++){
	for (int f=0;f<object1[c].numPolys;f++)
		if ((c==20)||(c==21)||(c==22)||(c==15)||(c==16)||(c==17))
			Shade_poly(object1[c].poly[f]);
		else {
			if (object1[c].poly[f].normal.rotoZ>=0)					
				Shade_poly(object1[c].poly[f]);
		}		
	}
	// The arm pieces move after drawing, so the turn shows in the next frame.
	if (timer<7)
	{
	object1[5].AroundpRotate(0,-2,0,armr,sincos);
	object1[5].localRotate(0,0,0,sincos);
	for (int c=15;c<18;c++)
	{
	object1[c].AroundpRotate(0,-2,0,armr,sincos);
	object1[c].localRotate(0,0,0,sincos);
	}
	}

	/*****blue tint on the pixels marked in pix1*****/
	for (int y=0;y<picysize;y++)
	{
		int pos=y*picxsize;
		for (int x = 0;x<picxsize;x++){
			if (pix1[x+pos]>0){
			int rr = (pix[x+pos]>>16)&0xFF;
			int zz = pix[x+pos]&0xFF ;
			int gg = (pix[x+pos]>>8)&0xFF;
			// Adds 196 to blue and clamps it. Blue 40 becomes 236, while blue 100 would be 296 and
			// is clamped to 255. Red and green are kept and alpha is forced to 255.
			zz+=196;
			if (zz>255)  zz=255;
			pix[x+pos] =(255<<24)+(rr<<16)+(gg<<8)+zz;
			}
		}} //y
	/*************************************/

	timer++;
	// Point coordinates come back from backup and the turn state is cleared, so object1 starts
	// part 16 from its stored pose.
	if (timer==8)
	{
	partnr=16;
	timer=0;
	
	//restore object1
	point3d nullp= new point3d(0,0,0);
	for (int i=0;i<cnt2;i++)
	{
		for (int j=0;j<backup[i].numPoints;j++)
		{
			object1[i].point[j].srcX=backup[i].point[j].srcX;
			object1[i].point[j].srcY=backup[i].point[j].srcY;
			object1[i].point[j].srcZ=backup[i].point[j].srcZ;

			object1[i].point[j].localX=backup[i].point[j].localX;
			object1[i].point[j].localY=backup[i].point[j].localY;
			object1[i].point[j].localZ=backup[i].point[j].localZ;
			object1[i].point[j].yDeg=0;
			object1[i].point[j].zDeg=0;
		}
		
			object1[i].ResetTurn2();
			object1[i].AroundpRotate(0,0,0,nullp,sincos);
			object1[i].localRotate(0,180,0,sincos);
	}
	// Arm pieces 5 and 15-17 are set to a 155 degree turn about armr.
	object1[5].AroundpRotate(155,-10,0,armr,sincos);
	object1[5].localRotate(0,0,0,sincos);
	for (int c3=15;c3<18;c3++){
	object1[c3].AroundpRotate(155,-10,0,armr,sincos);
	object1[c3].localRotate(0,0,0,sincos);
		}
	for (int c3=0;c3<scnt;c3++) 
		stage[c3].localRotate(0,90,0,sincos);
	//putting on the light
			spots[0]=new obj3d(0,0,6096,3,1); //light intensity here!
			spots[0].addLocalPoint(0,0,0);
			spots[0].addLocalPoint(480,200,-1000); //the x,y defines side of triangle
			spots[0].addLocalPoint(480,-200,-1000);
			spots[0].addLocalPoly(0,1,2,0,0,0);
	}
	/* rotate the light */
	camera.lights[0].localRotate(0,6,0,sincos);
	// The light turns 6 degrees per frame in every part.
	camera.lights[0].calcLength();
	}

//////////////////**************************************
    public void ShowPart14(){
	// Runs sub-parts 17 and 18, selected by partnr. Switches are tested before timer++, so each
	// new sub-part starts at timer 1.
	for (int y=0;y<picysize;y++)
	{
		int pos=y*picxsize;
		for (int x = 0;x<picxsize;x++){
			pix[x+pos]=0;//BG
			pix1[x+pos]=0;
			zbuffer[x+pos]=0xFF0000;//BG
		}
	}//y		
		
		for (int c=0;c<cnt2;c++)
		{
			for (int f=0;f<object1[c].numPolys;f++)
				Shade_poly(object1[c].poly[f]);
			// In part 17, timer 5 to 9 moves every object 5 per frame, 25 in all.
			if ((timer>4)&&(partnr==17))
				object1[c].translate(0,5,0);
			// In part 18, timer 1 to 4 turns each object 3 degrees and moves it (9,0,-75) per
			// frame.
			if ((timer<5)&&(partnr==18)){
				object1[c].localRotate(0,3,0,sincos);
				object1[c].translate(9,0,-75);
			}
		}
		if ((timer<10)&&(partnr==17))
		for (int c=0;c<2;c++)
		{
		// Head pieces 2, 3, 6, 7 and 9-12 tilt -4 degrees per frame about head while timer is
		// below 10.
		object1[c+2].AroundpRotate(-4,0,0,head,sincos);
		object1[c+6].AroundpRotate(-4,0,0,head,sincos);
		object1[c+2].localRotate(0,0,0,sincos);
		object1[c+6].localRotate(0,0,0,sincos);
		}
		if ((timer<10)&&(partnr==17))
		for (int c=9;c<13;c++)
		{
			object1[c].AroundpRotate(-4,0,0,head,sincos);
			object1[c].localRotate(0,0,0,sincos);
		}
		if ((timer<5)&&(partnr==18))
		{
		object1[5].AroundpRotate(3,0,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);
		for (int c=15;c<18;c++){
		object1[c].AroundpRotate(3,0,0,armr,sincos);
		object1[c].localRotate(0,0,0,sincos);
		}
		}
	
	if ((timer==10)&&(partnr==17))
	{ 
	partnr=18;
	timer=0;
	for (int c=0;c<cnt2;c++){
	object1[c].translate(0,-190,250);
	object1[c].localRotate(0,-40,0,sincos);
	}

	object1[5].ResetTurn2();
	object1[5].AroundpRotate(165,0,0,armr,sincos);
	object1[5].localRotate(0,0,0,sincos);
	for (int c=15;c<18;c++){
	object1[c].ResetTurn2();
	object1[c].AroundpRotate(165,0,0,armr,sincos);
	object1[c].localRotate(0,0,0,sincos);
	}
	} 
	
	if ((timer==5)&&(partnr==18))
	{ 
	partnr=19;
	timer=0;
	// ReNewData runs before the objects and stage are placed for part 19.
	ReNewData();
		for (int c=0;c<cnt2;c++)
		{
		object1[c].translate(0,35,-5000);
		object1[c].localRotate(0,60,0,sincos);
		}
		for (int c=0;c<scnt;c++)
		{
		stage[c].localRotate(0,-30,0,sincos);
		stage[c].translate(0,35,1000);
		}	

	object1[5].AroundpRotate(90,0,0,armr,sincos);
	object1[5].localRotate(0,0,0,sincos);
	for (int c=15;c<18;c++){
	object1[c].ResetTurn2();
	object1[c].AroundpRotate(90,0,0,armr,sincos);
	object1[c].localRotate(0,0,0,sincos);
	}
		
	}
	timer++;
	/* rotate the light */
	camera.lights[0].localRotate(0,6,0,sincos);
	camera.lights[0].calcLength();
	}


//////////////////**************************************
    public void ShowPart15(){
	// Timeline: timer 0-9 moves stage and objects, 10 re-places them, 11-20 slides the stage, and
	// 21 ends the part.
	for (int y=0;y<picysize;y++)
	{
		int pos=y*picxsize;
		for (int x = 0;x<picxsize;x++){
			pix[x+pos]=0;//BG
			zbuffer[x+pos]=0xFF0000;//BG
		}
	}//y		

		for (int c=0;c<scnt;c++)
		{
			for (int f=0;f<stage[c].numPolys;f++)
				if  (stage[c].poly[f].normal.rotoZ>=0)					
					Shade_poly(stage[c].poly[f]);
		if (timer<10)
			stage[c].translate(4,-12,0);
		if ((timer>4)&&(timer<10))
			stage[c].localRotate(0,-5,0,sincos);
		// Five frames of +75 then five of -90 leave the stage 75 left of where it started.
		if ((timer>10)&&(timer<16))
			stage[c].translate(75,0,0);
		if ((timer>15)&&(timer<21))
			stage[c].translate(-90,0,0);
		}
		for (int c=0;c<cnt2;c++)
		{
			for (int f=0;f<object1[c].numPolys;f++)
				if ((c==20)||(c==21)||(c==22)||(c==15)||(c==16)||(c==17))
					Shade_poly(object1[c].poly[f]);
				else {
				if  (object1[c].poly[f].normal.rotoZ>=0)					
					Shade_poly(object1[c].poly[f]);	
				}
			if (timer<10)
				object1[c].translate(4,-10,0);
			if ((timer>4)&&(timer<10))
				object1[c].localRotate(0,-5,0,sincos);
		}	

		if (timer<5)
		{
		object1[5].AroundpRotate(-15,0,0,armr,sincos);
		object1[5].localRotate(0,  0,0,sincos);
		for (int c4=15;c4<18;c4++)
		{
			object1[c4].AroundpRotate(-15,0,0,armr,sincos);
			object1[c4].localRotate(0,  0,0,sincos);
		}
		}
		if ((timer>4)&&(timer<10))
		{
		object1[5].AroundpRotate(0,5,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);
		for (int c4=15;c4<18;c4++)
		{
			object1[c4].AroundpRotate(0,15,0,armr,sincos);
			object1[c4].localRotate(0,0,0,sincos);
		}
		}
		// Six frames of 5 degrees (timer 11 to 16) undo the -15 turn set at timer 10 and add 15
		// more.
		if ((timer>10)&&(timer<17))
		{
			for (int c=0;c<cnt2;c++) //not eyes& nose
				if ((c!=23)&&(c!=24))
				{
				object1[c].AroundpRotate(0,5,0,origin,sincos);
				object1[c].localRotate(0,0,0,sincos);
				}
		}
		if (timer==10)
		{
		for (int c=0;c<scnt;c++)
		{
		stage[c].localRotate(0,-30,0,sincos);
		stage[c].translate(0,0,1000);
		}
		for (int c=0;c<cnt2;c++)
		{
		object1[c].localRotate(0,-30,0,sincos);
		object1[c].translate(0,0,1000);
		}	

		object1[5].ResetTurn2();
		object1[5].AroundpRotate(0,0,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);
		for (int c4=15;c4<18;c4++){
			object1[c4].ResetTurn2();
			object1[c4].AroundpRotate(0,0,0,armr,sincos);
			object1[c4].localRotate(0,  0,0,sincos);
			}
		for (int c=0;c<cnt2;c++) //not eyes& nose
			if ((c!=23)&&(c!=24))
			{
			object1[c].AroundpRotate(0,-15,0,origin,sincos);
			object1[c].localRotate(0,0,0,sincos);
			}
		}
		// Objects 23 and 24 are left out of every turn about origin.
		if (timer==21) {
			partnr=20;timer=0;
			for (int c=0;c<cnt2;c++) //not eyes& nose
				if ((c!=23)&&(c!=24))
				{
				object1[c].AroundpRotate(-15,-15,0,origin,sincos);
				object1[c].localRotate(0,0,0,sincos);
				}
		//open the greets page
			try{
		   // Resolved against the applet code base and shown in the frame named "left". A
		   // malformed URL only skips the page. The part still switches.
		   URL demo=new URL(getCodeBase(), "cgreets.html");
			getAppletContext().showDocument(demo, "left");
			}catch(MalformedURLException err){}

			for (int c=0;c<cnt2;c++)
			{
			object1[c].localRotate(0,60,0,sincos);
			object1[c].translate(0,0,250);
			}			

		}
		
		timer++;
		/* rotate the light */
		camera.lights[0].localRotate(0,6,0,sincos);
		camera.lights[0].calcLength();
	
	}

}
