import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.MemoryImageSource;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipInputStream;

public class Minmay extends Applet implements Runnable {

	int		i1;
	int		timer;
	int		pix[];				//pixels
	int		zbuffer[];			//Zbuffer for picture
	int		pix1[];
	int		tex[];
	int		cnt;
	int		cnt2;
	int		lcnt;
	Image	Img;				//Image
	Image	banner;				//Banner
	Image	banner1;
	Image	pic1;
	viewPoint camera = new viewPoint(1);
	SinCos sincos = new SinCos();
	MemoryImageSource source;
	Graphics offGraphics;
	MediaTracker tracer = new MediaTracker(this);
       int delay;
	int picxsize,picysize;
	int cloud[] = new int[256*256];	//cloud array
	int cloud1[] = new int[256*256];
	obj3d object1[] = new obj3d[4];
	PL poly_hullxs[] = new PL[4000];
	PL poly_hullxe[] = new PL[4000];
	double [] Stab=new double [361];
	double [] Ctab=new double [361];
	AudioClip song;
	public void Shade_poly(polygon poly)
	{
	int i;
	int ii=0;
	int i1=0;
		int i2=0;
	POLY3_2 p3 = new POLY3_2();
		p3.x[0]=poly.p1.x2d;	p3.y[0]=poly.p1.y2d;
		p3.x[1]=poly.p2.x2d;	p3.y[1]=poly.p2.y2d;
		p3.x[2]=poly.p3.x2d;	p3.y[2]=poly.p3.y2d;
		i=0;
		for(i=0;i<3;i++)
		{
			// A vertex counts as off-screen beyond a 20-pixel margin on the top and left. The
			// triangle is drawn if any vertex is inside.
			if(p3.x[i]<-20 || p3.x[i]>picxsize || p3.y[i]<-20 || p3.y[i]>picysize)ii++;
		}
	if(ii<3)
	{	
		ii=0;
	i1=0;
		i2=0;
		poly.p1.normal.calcLength();
		poly.p2.normal.calcLength();
		poly.p3.normal.calcLength();
		double s1=(1+poly.p1.normal.length);
		double s2=(1+ poly.p2.normal.length);
		double s3=(1+ poly.p3.normal.length);
				// Only light 0 contributes.
				for(i=0;i<1;i++)
		{
			// Intensity is the dot product scaled by 256 and divided by the light length times (1
			// + normal length). For example, 100<<8 / (400*2) gives 32.
			int em1= (int)((dotProduct(poly.p1.normal,camera.lights[i])<<8)/ (camera.lights[i].length*s1 ));
			int em2= (int)((dotProduct(poly.p2.normal,camera.lights[i])<<8)/ (camera.lights[i].length*s2 ));
			int em3= (int)((dotProduct(poly.p3.normal,camera.lights[i])<<8)/ (camera.lights[i].length*s3 ));
			
			// Back-facing (negative) light is ignored, not subtracted.
			if(em1>0)ii = ii + em1;
			if(em2>0)i1 = i1 + em2;
			if(em3>0)i2 = i2 + em3;
		}
		// Each vertex's light is capped at 255, so color + light stays within 255 of the base
		// color.
		if(ii>255)ii=255;
			if(i1>255)i1=255;
				if(i2>255)i2=255;
		gzpoly3(p3,poly.color+ii,poly.p1.z3d,poly.color+i1,poly.p2.z3d,poly.color+i2,poly.p3.z3d,poly.red,poly.green,poly.blue);
	}
	}
	public void Flat_poly(polygon poly,int rgb)
	{		int i=0;
			int j=0;
		POLY3_2 p3 = new POLY3_2();
		p3.x[0]=poly.p1.x2d;	p3.y[0]=poly.p1.y2d;
		p3.x[1]=poly.p2.x2d;	p3.y[1]=poly.p2.y2d;
		p3.x[2]=poly.p3.x2d;	p3.y[2]=poly.p3.y2d;
		for(i=0;i<3;i++)
		{
			// Unlike Shade_poly, there is no margin here. Any vertex outside 0..size marks the
			// vertex as off-screen.
			if(p3.x[i]<0 || p3.x[i]>picxsize || p3.y[i]<0 || p3.y[i]>picysize)j++;
		}
		if(j<3)
		zpoly3(p3,poly.p1.z3d,poly.p2.z3d,poly.p3.z3d,rgb);
	}
        
	public void init() {
		setBackground(Color.black);
		int i;
               int fps=15;
		offGraphics=null;
		cloud=CalcMarble(4,7);
		cloud1=CalcMarble(6,10);
		init_noise();
		song = getAudioClip(getCodeBase(),"minmay.au");
                // At 15 fps this gives 1000/15 = 66 ms per frame.
                if (fps > 0) 
                delay=(1000/fps);
                else
                delay=100;
               
       		// The tables are filled for whole degrees 0 to 359.
       		for (i=0; i<360; i++)
		{
			Stab[i] = (Math.sin(Math.PI*(double)i/180.0));
			Ctab[i] = (Math.cos(Math.PI*(double)i/180.0));
		}
	
		picxsize=300;
		picysize=200;
	
		pix = new int[picxsize*picysize];
		pix1 = new int[picxsize*picysize];
		tex = new int[picxsize*picysize];
		zbuffer = new int[picxsize*picysize];
		source=new MemoryImageSource(picxsize,picysize,pix,0,picxsize);
		source.setAnimated(true);
		source.setFullBufferUpdates(true);
		camera.setLight(0,0,-400,80);
		camera.lights[0].calcLength();		
		Img = createImage(source);
		pic1=getImage(getCodeBase(),"and.gif");
		banner=getImage(getCodeBase(),"minmay6.jpg");
            banner1=getImage(getCodeBase(),"minmay7.jpg");
		tracer.addImage(banner,0);
             tracer.addImage(banner1,1);
		tracer.addImage(pic1,2);
		// Blocks until all three images have loaded. An interrupt is ignored.
		try
		{tracer.waitForAll();}catch(InterruptedException e){}

		for(i=0;i<4000;i++)
		{
			poly_hullxs[i]= new PL();
			poly_hullxe[i]= new PL();
		}

		cnt=0;
		Font ft = new Font("Arial",Font.BOLD,10);
		getFontMetrics(ft);
		setFont(ft);
		for(int ii=0;ii<picysize;ii++)
		{
			for(int p=0;p<picxsize;p++)
			{
				// Noise is sampled at a quarter of the pixel coordinates, so one noise unit spans
				// 4 pixels.
				tex[p+ii*picxsize]=(int)(noise2((float)p/4,(float)ii/4,0)*255);
			}
		}
		lcnt=10;
		getAppletContext().showStatus("Please be patient, loading ....");
		URL url1;
		try
		{url1 = new URL(getCodeBase(), "text1.html");
		getAppletContext().showDocument(url1,"right");
		}
		catch (MalformedURLException e){}
		try
		{url1 = new URL(getCodeBase(), "staff.html");
		getAppletContext().showDocument(url1,"left");
		}
		catch (MalformedURLException e){}
		LoadData();
		song.play();
		timer=0;
	}

	public void ReNewData()
	{	int i=0;
		int j=0;
		int k=0;
		int l=0;
		int n=0;
		int vn1=0;
		int vn2=0;
		int ff=0;
		int ii=0;
		try{
		URL url = new URL(getCodeBase(), "minmay.dat");
		ZipInputStream z = new ZipInputStream( (InputStream) url.getContent());
		z.getNextEntry();
		DataInputStream d = new DataInputStream(z);
		cnt2=d.readInt();
		// The file stores the object count minus one.
		cnt2=cnt2+1;
		object1 = new obj3d[cnt2+2];
		for(int z1=0;z1<cnt2;z1++)
				{
				vn1=d.readInt(); vn2=d.readInt();
					object1[z1] = new obj3d(0,-180,7000,vn1,vn2);
					for(i=0;i<vn1;i++)
					{ii=d.readInt(); j=d.readInt(); k=-d.readInt();
						object1[z1].addLocalPoint(ii,j,k);
					}
					for(i=0;i<vn2;i++)
					{ii=d.readInt(); j=d.readInt(); k=d.readInt();
					 ff=d.readInt(); l=d.readInt(); n=d.readInt();
						object1[z1].addLocalPoly(ii,j,k,ff,l,n);
					}
				}
				d.close();
		}
		catch(IOException e){getAppletContext().showStatus("FILE-ERROR");}
		// Normals are computed only after every object is read, then each object is rotated 90
		// degrees on the first axis.
		for(int z1=0;z1<cnt2;z1++){object1[z1].setGNormals();object1[z1].localRotate(90,0,0,sincos);}
}


}
