/**
 * A model: its points, placed at the object's position, and the polygons on them.
 */
public class obj3d
{
  /**
   * Position, added to each point's x3d/y3d/z3d as the point is added; src and local stay relative
   * to it.
   */
  int x, y, z;
  point3d point[];
  int numPoints;
  polygon poly[];
  int numPolys;

  /**
   * The arrays are fixed at these sizes, and adding past either throws
   * ArrayIndexOutOfBoundsException.
   */
  public obj3d(int x, int y, int z, int maxPoints, int maxPolys)
  {
    this.x = x;
    this.y = y;
    this.z = z;
    point = new point3d[maxPoints];
    poly = new polygon[maxPolys];
  }

  public void addLocalPoint(int px, int py, int pz)
  {
    point3d p = new point3d(px,py,pz);
    p.translate(x,y,z);
    point[numPoints++] = p;
  }

  /**
   * The indices name points already added, and faces share those objects, so turning a point moves
   * every face on it.
   */
  public void addLocalPoly(int a, int b, int c, int red, int green, int blue)
  {
    poly[numPolys++] = new polygon(point[a],point[b],point[c],red,green,blue);
  }

  // Scales (x,y,z) to length 256; a zero vector stays zero
  static point3d unit(double x, double y, double z)
  {
    double l = Math.sqrt(x*x+y*y+z*z);
    if(l==0) return new point3d(0,0,0);
    // For example, (3,4,0) has length 5 and becomes (154,205,0).
    return new point3d((int)Math.round(x*256/l),(int)Math.round(y*256/l),(int)Math.round(z*256/l));
  }

  // Face normals (p2-p1)x(p3-p1) of local, and each point's normal as the sum of its faces'
  public void setGNormals()
  {
    for(int j=0;j<numPoints;j++) point[j].normal = new point3d(0,0,0);
    for(int i=0;i<numPolys;i++)
    {
      polygon q = poly[i];
      double ax = q.p2.localX-q.p1.localX, ay = q.p2.localY-q.p1.localY, az = q.p2.localZ-q.p1.localZ;
      double bx = q.p3.localX-q.p1.localX, by = q.p3.localY-q.p1.localY, bz = q.p3.localZ-q.p1.localZ;
      // The normal is taken from local, so it reflects AroundpRotate's pose but not localRotate's
      // angles.
      q.normal = unit(ay*bz-az*by,az*bx-ax*bz,ax*by-ay*bx);
      point3d v[] = {q.p1,q.p2,q.p3};
      for(int k=0;k<3;k++)
      {
        v[k].normal.srcX += q.normal.srcX;
        v[k].normal.srcY += q.normal.srcY;
        v[k].normal.srcZ += q.normal.srcZ;
      }
    }
    // A point on no face, or whose face normals cancel, keeps a zero normal.
    for(int j=0;j<numPoints;j++)
    {
      point3d s = point[j].normal;
      point[j].normal = unit(s.srcX,s.srcY,s.srcZ);
    }
  }

  /**
   * Each shared point rotates once here, then each face normal copies its p1's angles.
   */
  public void localRotate(int ax, int ay, int az, SinCos sincos)
  {
    for(int i=0;i<numPoints;i++) point[i].localRotate(ax,ay,az,sincos);
    for(int i=0;i<numPolys;i++) if(poly[i].normal!=null) poly[i].normal.follow(poly[i].p1,sincos);
  }

  /**
   * Only local changes; x3d and x2d follow at the next localRotate, even one with zero angles.
   */
  public void AroundpRotate(int ax, int ay, int az, point3d p, SinCos sincos)
  {
    for(int i=0;i<numPoints;i++) point[i].AroundpRotate(ax,ay,az,p,sincos);
    for(int i=0;i<numPolys;i++) if(poly[i].normal!=null) poly[i].normal.follow(poly[i].p1,sincos);
  }

  public void ResetTurn2()
  {
    for(int i=0;i<numPoints;i++) point[i].ResetTurn2();
  }

  /**
   * roto is kept, so a later localRotate adds only its own change and keeps this offset.
   */
  public void translate(int dx, int dy, int dz)
  {
    for(int i=0;i<numPoints;i++) point[i].translate(dx,dy,dz);
  }
}
