/*
 * Checks the 3D classes with JUnit: the projection's centre and scale, how rotation angles add up
 * and in which order, a translate surviving rotation, pivot turns and baking, and face normals
 * against winding.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules of the 3D classes that every part rests on.
 */
public class EngineTest
{
  SinCos sincos = new SinCos();

  static int[] roto(point3d p) { return new int[] {p.rotoX,p.rotoY,p.rotoZ}; }
  static int[] local(point3d p) { return new int[] {p.localX,p.localY,p.localZ}; }

  @Test
  public void projectionPutsYUpAroundTheFrameCentre()
  {
    // At z 1024 the scale is 1, so x2d is 150+100 and y2d is 100-50.
    point3d p = new point3d(100,50,1024);
    assertEquals(250,p.x2d);
    assertEquals(50,p.y2d);
  }

  @Test
  public void anglesAccumulateAndApplyZThenXThenY()
  {
    point3d p = new point3d(100,0,0);
    p.localRotate(0,0,90,sincos);
    assertArrayEquals(new int[] {0,100,0},roto(p));
    p.localRotate(90,0,0,sincos);
    assertArrayEquals(new int[] {0,0,100},roto(p));
    p.localRotate(0,45,0,sincos);
    p.localRotate(0,45,0,sincos);
    assertArrayEquals(new int[] {100,0,0},roto(p));
  }

  @Test
  public void translateAfterARotationIsKeptByTheNextRotation()
  {
    obj3d o = new obj3d(0,0,1000,1,0);
    o.addLocalPoint(100,0,0);
    o.localRotate(0,0,90,sincos);
    o.translate(5,0,0);
    // The second turn adds only roto's change, (-100,0,0) minus (0,100,0), so the earlier +5 stays
    // and x3d ends at 5-100 = -95.
    o.localRotate(0,0,90,sincos);
    point3d p = o.point[0];
    assertArrayEquals(new int[] {-95,0,1000},new int[] {p.x3d,p.y3d,p.z3d});
    assertEquals(150-95*1024/1000,p.x2d);
  }

  @Test
  public void turnAboutAPivotChangesLocalOnlyKeepsThePivotAndBakes()
  {
    point3d pivot = new point3d(0,0,-100);
    point3d p = new point3d(0,0,-200);
    point3d atPivot = new point3d(0,0,-100);
    // Turning 90 about x makes the offset (0,0,-100) from the pivot into (0,100,0), so local is
    // (0,100,-100); a point at the pivot stays put.
    p.AroundpRotate(90,0,0,pivot,sincos);
    atPivot.AroundpRotate(37,20,5,pivot,sincos);
    assertArrayEquals(new int[] {0,100,-100},local(p));
    assertArrayEquals(new int[] {0,0,-100},local(atPivot));
    assertArrayEquals(new int[] {0,0,-200},roto(p));
    p.localRotate(0,0,0,sincos);
    assertArrayEquals(new int[] {0,100,-100},roto(p));
    // bake the pose, then turn on from it
    p.srcX = p.localX; p.srcY = p.localY; p.srcZ = p.localZ;
    // Without this the old 90 would add to the new one and turn the baked src by 180.
    p.ResetTurn2();
    p.AroundpRotate(90,0,0,pivot,sincos);
    assertArrayEquals(new int[] {0,0,0},local(p));
  }

  @Test
  public void counterClockwiseFacesAreDrawnUntilTurnedAway()
  {
    obj3d o = new obj3d(0,0,1000,3,2);
    o.addLocalPoint(0,0,0);
    o.addLocalPoint(10,0,0);
    o.addLocalPoint(0,10,0);
    o.addLocalPoly(0,1,2,1,2,3);
    o.addLocalPoly(0,2,1,1,2,3);
    o.setGNormals();
    // Counter-clockwise x/y order gives +z and the reverse gives -z; point 0 is on both faces, so
    // its sum cancels.
    assertEquals(256,o.poly[0].normal.rotoZ);
    assertEquals(-256,o.poly[1].normal.rotoZ);
    assertEquals(0,o.point[0].normal.rotoZ);
    // Both faces' normals copy p1's 90 turn and 90 rotation, 180 in all about y, which flips their
    // z.
    o.AroundpRotate(0,90,0,new point3d(0,0,0),sincos);
    o.localRotate(0,90,0,sincos);
    assertEquals(-256,o.poly[0].normal.rotoZ);
    assertTrue(o.poly[1].normal.rotoZ>0);
  }
}
