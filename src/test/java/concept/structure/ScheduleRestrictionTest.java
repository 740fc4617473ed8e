/*
 * Checks ScheduleRestriction.compare on a restriction spanning 1000 to 2000: ranges that only
 * touch an edge give 1, ranges reaching inside give -1, and an empty range inside gives 0.
 */
package concept.structure;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScheduleRestrictionTest {

  @Test
  public void timesOverlapOnlyInsideTheirEdges() {
    ScheduleRestriction ten = new ScheduleRestriction(0, 1000, 2000, true);
    assertEquals(1, ten.compare(2000, 3000));
    assertEquals(1, ten.compare(0, 1000));
    assertEquals(-1, ten.compare(1999, 3000));
    assertEquals(-1, ten.compare(0, 1001));
    assertEquals(-1, ten.compare(new ScheduleRestriction(0, 500, 2500, true)));
    assertEquals(0, ten.compare(1500, 1500));
  }
}
