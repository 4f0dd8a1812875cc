/**
 * A triangle on three points of its object, with its face normal and colour.
 */
public class polygon
{
  point3d p1, p2, p3;
  point3d normal;
  int color;
  int red, green, blue;

  public polygon(point3d p1, point3d p2, point3d p3, int red, int green, int blue)
  {
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.red = red;
    this.green = green;
    this.blue = blue;
  }

  public void localRotate(int ax, int ay, int az, SinCos sincos)
  {
    p1.localRotate(ax,ay,az,sincos);
    p2.localRotate(ax,ay,az,sincos);
    p3.localRotate(ax,ay,az,sincos);
    if(normal!=null) normal.follow(p1,sincos);
  }

  public void translate(int dx, int dy, int dz)
  {
    p1.translate(dx,dy,dz);
    p2.translate(dx,dy,dz);
    p3.translate(dx,dy,dz);
  }
}
