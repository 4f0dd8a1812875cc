/**
 * One row of a span table: the x of a triangle edge and the 8.8 values carried along it.
 */
public class PL
{
  int x, mapx, mapy;
}
