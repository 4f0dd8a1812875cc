/**
 * Sine and cosine tables for whole degrees 0..359, read by the 3D classes.
 */
public class SinCos
{
  double sin[] = new double[360];
  double cos[] = new double[360];

  public SinCos()
  {
    for(int i=0;i<360;i++)
    {
      sin[i] = Math.sin(Math.PI*i/180.0);
      cos[i] = Math.cos(Math.PI*i/180.0);
    }
  }
}
