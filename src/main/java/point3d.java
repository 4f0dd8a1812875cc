/**
 * A point of a model. src is turned about a pivot into local (AroundpRotate), local is rotated by
 * the accumulated angles into roto (localRotate), and x3d/y3d/z3d is roto plus the object's
 * position and every translate, projected to x2d/y2d on the 300x200 frame (y up).
 */
public class point3d
{
  int srcX,srcY,srcZ;
  int localX,localY,localZ;
  int rotoX,rotoY,rotoZ;
  int x3d,y3d,z3d;
  int x2d,y2d;
  double length;
  point3d normal;

  // Accumulated localRotate angles and AroundpRotate turn angles, in degrees
  int xDeg,yDeg,zDeg;
  int xTurn,yTurn,zTurn;

  public point3d(int x, int y, int z)
  {
    srcX = localX = rotoX = x3d = x;
    srcY = localY = rotoY = y3d = y;
    srcZ = localZ = rotoZ = z3d = z;
    project();
  }

  // Turns (x,y,z) by az about z, then ax about x, then ay about y
  static int[] rotate(int x, int y, int z, int ax, int ay, int az, SinCos sincos)
  {
    ax = (ax%360+360)%360;
    ay = (ay%360+360)%360;
    az = (az%360+360)%360;
    double x1 = x*sincos.cos[az] - y*sincos.sin[az];
    double y1 = x*sincos.sin[az] + y*sincos.cos[az];
    double y2 = y1*sincos.cos[ax] - z*sincos.sin[ax];
    double z2 = y1*sincos.sin[ax] + z*sincos.cos[ax];
    return new int[] {(int)Math.round(x1*sincos.cos[ay] + z2*sincos.sin[ay]), (int)Math.round(y2),
      (int)Math.round(-x1*sincos.sin[ay] + z2*sincos.cos[ay])};
  }

  void project()
  {
    int z = z3d<1 ? 1 : z3d;
    x2d = 150 + x3d*1024/z;
    y2d = 100 - y3d*1024/z;
  }

  void translate(int dx, int dy, int dz)
  {
    x3d += dx;
    y3d += dy;
    z3d += dz;
    project();
  }

  // A normal takes the angles of the point that owns it (a face normal, its p1's) and turns about
  // its own origin, so normals stay in step even where a part sets a point's angles itself
  void follow(point3d p, SinCos sincos)
  {
    xTurn = p.xTurn; yTurn = p.yTurn; zTurn = p.zTurn;
    xDeg = p.xDeg; yDeg = p.yDeg; zDeg = p.zDeg;
    int v[] = rotate(srcX,srcY,srcZ,xTurn,yTurn,zTurn,sincos);
    localX = v[0]; localY = v[1]; localZ = v[2];
    v = rotate(localX,localY,localZ,xDeg,yDeg,zDeg,sincos);
    rotoX = v[0]; rotoY = v[1]; rotoZ = v[2];
  }

  public void localRotate(int ax, int ay, int az, SinCos sincos)
  {
    xDeg += ax;
    yDeg += ay;
    zDeg += az;
    int v[] = rotate(localX,localY,localZ,xDeg,yDeg,zDeg,sincos);
    x3d += v[0]-rotoX;
    y3d += v[1]-rotoY;
    z3d += v[2]-rotoZ;
    rotoX = v[0]; rotoY = v[1]; rotoZ = v[2];
    project();
    if(normal!=null) normal.follow(this,sincos);
  }

  public void AroundpRotate(int ax, int ay, int az, point3d p, SinCos sincos)
  {
    xTurn += ax;
    yTurn += ay;
    zTurn += az;
    int v[] = rotate(srcX-p.x3d,srcY-p.y3d,srcZ-p.z3d,xTurn,yTurn,zTurn,sincos);
    localX = v[0]+p.x3d;
    localY = v[1]+p.y3d;
    localZ = v[2]+p.z3d;
    if(normal!=null) normal.follow(this,sincos);
  }

  public void ResetTurn2()
  {
    xTurn = yTurn = zTurn = 0;
  }

  public void calcLength()
  {
    length = Math.sqrt((double)rotoX*rotoX + (double)rotoY*rotoY + (double)rotoZ*rotoZ);
  }
}
