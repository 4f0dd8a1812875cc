import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Applet that plays a frame-stepped sequence. Each ShowPartN call draws one frame into pix, pix1
 * and zbuffer and advances the animation by one step.
 */
public class Minmay extends Applet implements Runnable 
{
	/**
	 * timer counts frames within the current part and partnr selects the part. Each ShowPart sets
	 * timer back to 0 when it advances partnr.
	 */
	int i, i1, timer;
    int pix[], zbuffer[], pix1[];
    int cnt2, scnt;
	
	viewPoint camera = new viewPoint(1);
	SinCos sincos = new SinCos();
	int picxsize, picysize;
	
    point3d leg = new point3d(0, 0, -55);
	point3d arml = new point3d(-40, 0, -250);
	point3d armr = new point3d(40, 0, -250);
	point3d arml2 = new point3d(-20, 0, -250);
	point3d armr2 = new point3d(20, 0, -250);

    /**
     * Declared with 4 slots, yet the parts index up to object1[24], so it must be reassigned with
     * at least 25 entries, and cnt2 must not exceed its length, before any ShowPart runs.
     */
    obj3d object1[] = new obj3d[4];
    /**
     * Indexed 0..cnt2-1 when restoring, so it needs cnt2 entries, and each backup[i] must have no
     * more points than object1[i].
     */
    obj3d backup[] = new obj3d[1];
    
    obj3d spots[] = new obj3d[3];
    obj3d stage[] = new obj3d[1];
    
    int partnr = 1;
    
	
    public void ShowPart3() 
    {  
           // clear colour buffers and reset the depth buffer to far
           for (int j = 0; j < picysize; j++) 
           {
               // Every frame resets all three buffers, so each must hold picxsize * picysize
               // entries.
               int start = j * picxsize;
               for (int i = 0; i < picxsize; i++) 
               {
                   pix[i + start] = 0;
                   pix1[i + start] = 0;
                   zbuffer[i + start] = 16711680;
               }
           }
           
           for(int i0 = 0; i0 < scnt; i0++)
           {
			   for(int ii = 0; ii < stage[i0].numPolys; ii++)
			   {
					if(stage[i0].poly[ii].normal.rotoZ >= 0)
					{
						Shade_poly(stage[i0].poly[ii]);
					}
	           	}
	       }
	       
		// The count is 6..11, since (int)(Math.random() * 6) is 0..5. Each ring is drawn twice,
		// one pixel apart, and its colour steps down with i, e.g. i = 5 gives 84 - 40 = 44 and 191
		// - 40 = 151.
		int cc1 = 6 + (int)(Math.random() * 6);
		for(int i = 0; i < cc1; i++)
	     {
			 Circle(195, 55, i, 84 - (i<<3), 191 - (i<<3), 240);
			 Circle(196, 55, i, 84 - (i<<3), 191 - (i<<3), 240);
		 }
		 
		 int cc2 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc2; i++)
	     {
			 Circle(195, 80, i, 255, 143 - (i<<3), 89 - (i<<3));
			 Circle(196, 80, i, 255, 143 - (i<<3), 89 - (i<<3));
		 }
		 
		 int cc3 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc3; i++)
	     {
			 Circle(215, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
			 Circle(216, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
		 }
		 
		 int cc4 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc4; i++)
	     {
			 Circle(215, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(216, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 int cc5 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc5; i++)
	     {
			 Circle(115, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(116, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 
		 int cc6 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc6; i++)
	     {
			 Circle(95, 80, i, 84 - (i<<3), 191 - (i<<3), 240);
			 Circle(96, 80, i, 84 - (i<<3), 191 - (i<<3), 240);
		 }
		 
		 int cc7 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc7; i++)
	     {
			 Circle(95, 55, i, 255, 143 - (i<<3), 89 - (i<<3));
			 Circle(96, 55, i, 255, 143 - (i<<3), 89 - (i<<3));
		 }
		 
		 int cc8 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc8; i++)
	     {
			 Circle(115, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
			 Circle(116, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
		 }
		 
		 int cc9 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc9; i++)
	     {
			 Circle(115, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(116, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 
       // objects 20..22 are drawn without back-face culling
       for(int i = 0; i < cnt2; i++)
       {
		   for(int ii = 0; ii < object1[i].numPolys; ii++)
		   {
				if(i == 20 || i == 21 || i == 22)
				{
					Shade_poly(object1[i].poly[ii]);
				} 
				else 
				{
					if(object1[i].poly[ii].normal.rotoZ >= 0)
					{
						Shade_poly(object1[i].poly[ii]);
					}
				}
           	}
       }
       
       if(timer < 4)
       {
		   for(int i = 20; i < 23; i++)
		   {
			   object1[i].AroundpRotate(45, 0, 0, arml, sincos); 
			   object1[i].localRotate(0, 0, 0, sincos);
		   }
		   
			object1[4].AroundpRotate(45, 0, 0, arml, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
		    
		    // The pivot arml2 follows the arm's rotation so that later turns around it stay
		    // attached to the moved arm.
		    arml2.AroundpRotate(45, 0, 0, arml, sincos); 
	   }
		   
	   if(timer > 5 && timer < 8)
	   {
		   for(int i = 20; i < 23; i++)
		   {
			   object1[i].AroundpRotate(-45, 0, 0, arml, sincos); 
			   object1[i].localRotate(0, 0, 0, sincos);
		   }
		   
			object1[4].AroundpRotate(-45, 0, 0, arml, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
		    
		    // object1[0], [1], [4], [5] and 13..cnt2-1 get four -12 steps over timer 6..9 and four
		    // +12 steps over 10..13. object1[8] gets -10 on its first two steps.
		    for(int i = 0; i < 2; i++)
		    { 
			   object1[i].localRotate(0, -12, 0, sincos);
			   object1[i + 4].localRotate(0, -12, 0, sincos);
		    }
		    
		    object1[8].localRotate(0, -10, 0, sincos);
		    for(int i = 13; i < cnt2; i++)
			   object1[i].localRotate(0, -12, 0, sincos);
	   }
	   
	   if(timer > 7 && timer < 10)
	   {
		    for(int i = 0; i < 2; i++)
		    { 
			   object1[i].localRotate(0, -12, 0, sincos);
			   object1[i + 4].localRotate(0, -12, 0, sincos);
		    }
			
			object1[8].localRotate(0, -12, 0, sincos);
			for(int i = 13; i < cnt2; i++)
			    object1[i].localRotate(0, -12, 0, sincos);
		    
	    }
	   
	   if(timer > 9 && timer < 14)
	   {
		    for(int i = 0; i < 2; i++)
		    { 
			   object1[i].localRotate(0, 12, 0, sincos);
			   object1[i + 4].localRotate(0, 12, 0, sincos);
		    }
			
			object1[8].localRotate(0, 12, 0, sincos);
			for(int i = 13; i < cnt2; i++)
			    object1[i].localRotate(0, 12, 0, sincos);
		    
	    }
	   
	   // Timer 14 is left out of both windows, so the bake below runs on a frame where the arm is
	   // still.
	   if(timer > 14 && timer < 18)
	   {
		   for(int i = 20; i < 23; i++)
		   {
			   object1[i].AroundpRotate(0, 0, -30, arml2, sincos); 
			   object1[i].localRotate(0, 0, 0, sincos);
		   }
		   
			object1[4].AroundpRotate(0, 0, -30, arml2, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
	   }
	   
	   // bake the current pose into the source coordinates
	   if(timer == 14)
	   {
		   for(int i = 20; i < 23; i++)
		   {
			   for(int ii = 0; ii < object1[i].numPoints; ii++)
			   {
				   object1[i].point[ii].srcX = object1[i].point[ii].localX;
				   object1[i].point[ii].srcY = object1[i].point[ii].localY;
				   object1[i].point[ii].srcZ = object1[i].point[ii].localZ; 
			   }
			   
			   object1[i].ResetTurn2();
		   }
		   
		   for(int i = 0; i < object1[4].numPoints; i++)
		   {
			   object1[4].point[i].srcX = object1[4].point[i].localX;
			   object1[4].point[i].srcY = object1[4].point[i].localY;
			   object1[4].point[i].srcZ = object1[4].point[i].localZ; 
		   }
		   
		   object1[4].ResetTurn2();
		   
		   // The pivot is baked too, so the -30 turns at timer 15..17 pivot around where the arm
		   // now is.
		   arml2.x3d = arml2.localX;
		   arml2.y3d = arml2.localY;
		   arml2.z3d = arml2.localZ;
	   }
		   
		timer++;
	   
 	   // Tested after the increment, so part 3 renders 20 frames, timer 0..19, before it switches
 	   // to part 4.
 	   if(timer == 20)
 	   {
		   timer = 0;
		   partnr = 4;
		   point3d tempo = new point3d(0, 0, 0);
		   for(int i = 0; i < cnt2; i++)
		   {
			   
				// Both src and local coordinates are copied, so every object restarts from the
				// saved pose rather than from what part 3 left.
				for(int ii = 0; ii < backup[i].numPoints; ii++)
				{
					object1[i].point[ii].srcX = backup[i].point[ii].srcX;
					object1[i].point[ii].srcY = backup[i].point[ii].srcY;
					object1[i].point[ii].srcZ = backup[i].point[ii].srcZ;
					
					object1[i].point[ii].localX = backup[i].point[ii].localX;
					object1[i].point[ii].localY = backup[i].point[ii].localY;
					object1[i].point[ii].localZ = backup[i].point[ii].localZ;
				}
			    object1[i].ResetTurn2();
				object1[i].AroundpRotate(0, 0, 0, tempo, sincos); 
				object1[i].localRotate(0, 75, 0, sincos);		
				// Places each restored object for part 4; the end of ShowPart4 reverses this with
				// localRotate(-4, -75, 0) and translate(-50, 70, 3245).
				object1[i].translate(50, -70, -3200);
		   }
		   try
		   {
        		// A malformed URL is ignored so the animation keeps running. The page opens in the
        		// frame named "right".
        		URL myURL = new URL(getCodeBase(), "text2.html");
        		getAppletContext().showDocument(myURL, "right");
        	} 
        	catch (MalformedURLException e) { }
		}	    
	   
       // The light turns by 6 every frame in every part, and calcLength is rerun after each turn.
       camera.lights[0].localRotate(0, 6, 0, sincos);
       camera.lights[0].calcLength();
    }
    
    public void ShowPart4() 
    {
		// clear colour buffers and reset the depth buffer to far
		for (int j = 0; j < picysize; j++) 
        {
           int start = j * picxsize;
           for (int i = 0; i < picxsize; i++) 
           {
               pix[i + start] = 0;
               pix1[i + start] = 0;
               zbuffer[i + start] = 16711680;
           }
        }
       for(int i = 0; i < cnt2; i++)
       {
		   for(int ii = 0; ii < object1[i].numPolys; ii++)
		   {
				if(i == 20 || i == 21 || i == 22)
				{
					Shade_poly(object1[i].poly[ii]);
				} 
				else 
				{
					if(object1[i].poly[ii].normal.rotoZ >= 0)
					{
						Shade_poly(object1[i].poly[ii]);
					}
				}
           	}
           	
           // Applied after this object's polygons are drawn, so the change shows on the next
           // frame.
           if(timer < 3)
			   object1[i].localRotate(-2, 0, 0, sincos);
		   if(timer > 2 && timer < 7)
			   object1[i].localRotate(2, 0, 0, sincos);
		   if(timer > 3 && timer < 7)
				object1[i].translate(0, 0, -15);
       }
       
       timer++;
	
		if(timer == 8)
		{
			timer = 0;
			partnr = 5;
			
			for(int i = 0; i < cnt2; i++)
			{
				object1[i].localRotate(-4, -75, 0, sincos);		
				// 3245 undoes the -3200 from part 3's end plus the three translate(0, 0, -15)
				// steps at timer 4..6: 3200 + 45 = 3245.
				object1[i].translate(-50, 70, 3245);
		    }
		    
		    for(int i = 20; i < 23; i++)
		    {
				object1[i].AroundpRotate(90, 0, 0, arml, sincos); 
		        object1[i].localRotate(0, 0, 0, sincos);
			}
			
			object1[4].AroundpRotate(90, 0, 0, arml, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
		    
		    object1[5].AroundpRotate(90, 0, 0, armr, sincos); 
		    object1[5].localRotate(0, 0, 0, sincos);
		    
		    for(int i = 15; i < 18; i++)
		    {
				object1[i].AroundpRotate(90, 0, 0, armr, sincos); 
		        object1[i].localRotate(0, 0, 0, sincos);
			}
			
			object1[24].AroundpRotate(0, 10, 0, leg, sincos); 
		    object1[24].localRotate(0, 0, 0, sincos);
		    
		    // Recreated at its start position before being turned by 90 around arml, because
		    // earlier parts rotated and baked it.
		    arml2 = new point3d(-20, 0, -250);
		    arml2.AroundpRotate(90, 0, 0, arml, sincos);
		    armr2.AroundpRotate(90, 0, 0, armr, sincos);
		}
		
		camera.lights[0].localRotate(0, 6, 0, sincos);
        camera.lights[0].calcLength();
	} 
	
	public void ShowPart5() 
    {  
           // clear colour buffers and reset the depth buffer to far
           for (int j = 0; j < picysize; j++) 
           {
               int start = j * picxsize;
               for (int i = 0; i < picxsize; i++) 
               {
                   pix[i + start] = 0;
                   pix1[i + start] = 0;
                   zbuffer[i + start] = 16711680;
               }
           }
       for(int i0 = 0; i0 < scnt; i0++)
 	   {
             for(int ii = 0; ii < stage[i0].numPolys; ii++)
             {
                if(stage[i0].poly[ii].normal.rotoZ >= 0)
                {
                   Shade_poly(stage[i0].poly[ii]);
                }
             }
             // Five steps at timer 0..4 move the stage by (0, 50, 375) in all. The objects below
             // get the same steps, so they stay together.
             if(timer < 5)
	         	   stage[i0].translate(0, 10, 75);
	     }
		 
		 int cc1 = 6 + (int)(Math.random() * 6);
		 // The ring pairs appear in stages: timer > 6 shows the first, and > 7, > 8 and > 9 add
		 // more.
		 if(timer > 6)
		 {
		 for(int i = 0; i < cc1; i++)
	     {
			 Circle(195, 55, i, 84 - (i<<3), 191 - (i<<3), 240);
			 Circle(196, 55, i, 84 - (i<<3), 191 - (i<<3), 240);
		 }
		 }
		 
		 if(timer > 8)
		 {
		 int cc2 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc2; i++)
	     {
			 Circle(195, 80, i, 255, 143 - (i<<3), 89 - (i<<3));
			 Circle(196, 80, i, 255, 143 - (i<<3), 89 - (i<<3));
		 }
		 }
		 
		 if(timer > 9)
		 {
		 int cc3 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc3; i++)
	     {
			 Circle(215, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
			 Circle(216, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
		 }
		 }
		 
		 if(timer > 7)
		 {
		 int cc4 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc4; i++)
	     {
			 Circle(215, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(216, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 int cc5 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc5; i++)
	     {
			 Circle(115, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(116, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 }
		 
		 if(timer > 8)
		 {
		 int cc6 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc6; i++)
	     {
			 Circle(95, 80, i, 84 - (i<<3), 191 - (i<<3), 240);
			 Circle(96, 80, i, 84 - (i<<3), 191 - (i<<3), 240);
		 }
		 }
		 
		 if(timer > 6)
		 {
		 int cc7 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc7; i++)
	     {
			 Circle(95, 55, i, 255, 143 - (i<<3), 89 - (i<<3));
			 Circle(96, 55, i, 255, 143 - (i<<3), 89 - (i<<3));
		 }
		 }
		 
		 if(timer > 9)
		 {
		 int cc8 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc8; i++)
	     {
			 Circle(115, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
			 Circle(116, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
		 }
		 }
		 
		 if(timer > 7)
		 {
		 int cc9 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc9; i++)
	     {
			 Circle(115, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(116, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 }
       // objects 15..17 and 20..22 are drawn without back-face culling
       for(int i = 0; i < cnt2; i++)
       {
		   for(int ii = 0; ii < object1[i].numPolys; ii++)
		   {
				if(i == 20 || i == 21 || i == 22 || i == 15 || i == 16 || i == 17)
				{
					Shade_poly(object1[i].poly[ii]);
				} 
				else 
				{
					if(object1[i].poly[ii].normal.rotoZ >= 0)
					{
						Shade_poly(object1[i].poly[ii]);
					}
				}
           	}
           	
           	if(timer < 5)
	         	   object1[i].translate(0, 10, 75);
       }
       
       // Five 18 steps at timer 0..4 turn both arms around arml and armr, and the pivots arml2 and
       // armr2 follow.
       if(timer < 5)
       {
		   for(int i = 20; i < 23; i++)
		   {
			   object1[i].AroundpRotate(18, 0, 0, arml, sincos); 
			   object1[i].localRotate(0, 0, 0, sincos);
		   }
		   
			object1[4].AroundpRotate(18, 0, 0, arml, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
		    
		    object1[5].AroundpRotate(18, 0, 0, armr, sincos); 
		    object1[5].localRotate(0, 0, 0, sincos);
		    
		    for(int i = 15; i < 18; i++)
		    {
				object1[i].AroundpRotate(18, 0, 0, armr, sincos); 
		        object1[i].localRotate(0, 0, 0, sincos);
			}
			
			object1[24].AroundpRotate(0, 3, 0, leg, sincos); 
		    object1[24].localRotate(0, 0, 0, sincos);
		    
		    arml2.AroundpRotate(18, 0, 0, arml, sincos); 
		    armr2.AroundpRotate(18, 0, 0, armr, sincos); 
	   }
	   
	   // The left arm turns by +7 and the right by -7, so the two move as mirror images.
	   if(timer > 5 && timer < 11)
       {
		   for(int i = 20; i < 23; i++)
		   {
			   object1[i].AroundpRotate(0, 7, 0, arml2, sincos); 
			   object1[i].localRotate(0, 0, 0, sincos);
		   }
		   
			object1[4].AroundpRotate(0, 7, 0, arml2, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
		    
		    object1[5].AroundpRotate(0, -7, 0, armr2, sincos); 
		    object1[5].localRotate(0, 0, 0, sincos);
		    
		    for(int i = 15; i < 18; i++)
		    {
				object1[i].AroundpRotate(0, -7, 0, armr2, sincos); 
		        object1[i].localRotate(0, 0, 0, sincos);
			}
	   }   
	   
	   // bake the current arm poses into the source coordinates
	   if(timer == 5)
	   {
		   // Runs after the last 18 step at timer 4 and before the turns at timer 6..10 around the
		   // baked pivots.
		   for(int i = 20; i < 23; i++)
		   {
			   for(int ii = 0; ii < object1[i].numPoints; ii++)
			   {
				   object1[i].point[ii].srcX = object1[i].point[ii].localX;
				   object1[i].point[ii].srcY = object1[i].point[ii].localY;
				   object1[i].point[ii].srcZ = object1[i].point[ii].localZ; 
			   }
			   
			   object1[i].ResetTurn2();
		   }
		   
		   for(int i = 0; i < object1[4].numPoints; i++)
		   {
			   object1[4].point[i].srcX = object1[4].point[i].localX;
			   object1[4].point[i].srcY = object1[4].point[i].localY;
			   object1[4].point[i].srcZ = object1[4].point[i].localZ; 
		   }
		   
		   object1[4].ResetTurn2();
		   arml2.x3d = arml2.localX;
		   arml2.y3d = arml2.localY;
		   arml2.z3d = arml2.localZ;
		   
		   for(int i = 15; i < 18; i++)
		   {
			   for(int ii = 0; ii < object1[i].numPoints; ii++)
			   {
				   object1[i].point[ii].srcX = object1[i].point[ii].localX;
				   object1[i].point[ii].srcY = object1[i].point[ii].localY;
				   object1[i].point[ii].srcZ = object1[i].point[ii].localZ; 
			   }
			   
			   object1[i].ResetTurn2();
		   }
		   
		   for(int i = 0; i < object1[5].numPoints; i++)
		   {
			   object1[5].point[i].srcX = object1[5].point[i].localX;
			   object1[5].point[i].srcY = object1[5].point[i].localY;
			   object1[5].point[i].srcZ = object1[5].point[i].localZ; 
		   }
		   
		   object1[5].ResetTurn2();
		   armr2.x3d = armr2.localX;
		   armr2.y3d = armr2.localY;
		   armr2.z3d = armr2.localZ;
	   }
	   
	   // Checked before timer++, unlike parts 3 and 4, so this part renders for timer 0..11 and
	   // part 6 begins with timer already at 1.
	   if(timer == 11)
 	   {
		   timer = 0;
		   partnr = 6;
		   point3d tempo = new point3d(0, 0, 0);
		   for(int i = 0; i < cnt2; i++)
		   {
			   
				for(int ii = 0; ii < backup[i].numPoints; ii++)
				{
					object1[i].point[ii].srcX = backup[i].point[ii].srcX;
					object1[i].point[ii].srcY = backup[i].point[ii].srcY;
					object1[i].point[ii].srcZ = backup[i].point[ii].srcZ;
					
					object1[i].point[ii].localX = backup[i].point[ii].localX;
					object1[i].point[ii].localY = backup[i].point[ii].localY;
					object1[i].point[ii].localZ = backup[i].point[ii].localZ;
				}
			    object1[i].ResetTurn2();
				object1[i].AroundpRotate(0, -5, 0, tempo, sincos); 
				object1[i].localRotate(0, 0, 0, sincos);		
				object1[i].translate(0, 75, 2000);
		   }
		   
		   // Rebuilt at its start point, then turned by -5 around the origin like every object, so
		   // it lines up with the restored models.
		   arml2 = new point3d(-20, 0, -250);
		   arml2.ResetTurn2();
		   
		   leg.AroundpRotate(0, -5, 0, tempo, sincos); 
		   arml2.AroundpRotate(0, -5, 0, tempo, sincos); 
		   
		   for(int i = 0; i < object1[23].numPoints; i++)
		   {
			   object1[23].point[i].srcX = object1[23].point[i].localX;
			   object1[23].point[i].srcY = object1[23].point[i].localY;
			   object1[23].point[i].srcZ = object1[23].point[i].localZ; 
		   }
		   
		   object1[23].ResetTurn2();
		   // leg is baked after its -5 turn, like object1[23] just above.
		   leg.x3d = leg.localX;
		   leg.y3d = leg.localY;
		   leg.z3d = leg.localZ;
		   
		   for(int i = 0; i < scnt; i++)
		   {
				stage[i].translate(0, 75, 500);
		    }
		   
		   // two triangles forming the spotlight beam
		   spots[0] = new obj3d(0, 0, 4096, 3, 1);
    	   spots[1] = new obj3d(0, 0, 4096, 3, 1);
    	   spots[0].addLocalPoint(-110, -600, 3200);
    	   spots[0].addLocalPoint(200, 80, 3700);
    	   spots[0].addLocalPoint(-200, 80, 3700);
    	   spots[0].addLocalPoly(0, 1, 2, 0, 0, 0);
    	   
    	   spots[1].addLocalPoint(200, 80, 3700);
    	   spots[1].addLocalPoint(75, -600, 3200);
    	   spots[1].addLocalPoint(-110, -600, 3200);
    	   spots[1].addLocalPoly(0, 1, 2, 0, 0, 0);
    	   
    	   spots[0].localRotate(0, 0, -40, sincos);		
		   spots[1].localRotate(0, 0, -40, sincos);
		   
		   spots[0].translate(-210, 0, 0);		
	   	   spots[1].translate(-210, 0, 0);
		}	  
		timer++;
       camera.lights[0].localRotate(0, 6, 0, sincos);
       camera.lights[0].calcLength();
    }
}
