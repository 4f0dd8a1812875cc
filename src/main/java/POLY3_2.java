/**
 * A triangle on screen.
 */
public class POLY3_2
{
  int x[] = new int[3], y[] = new int[3];
}
