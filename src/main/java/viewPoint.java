/**
 * The lights of the scene; Shade_poly lights a vertex by the dot product of its normal with a
 * light.
 */
public class viewPoint
{
  point3d lights[];

  public viewPoint(int n)
  {
    lights = new point3d[n];
  }

  public void setLight(int i, int x, int y, int z)
  {
    lights[i] = new point3d(x,y,z);
  }
}
