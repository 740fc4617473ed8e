/*
 * Checks that a conference's days are counted and dated correctly across a daylight-saving change,
 * and that removing a hall from Halls clears the hall link of each session it held.
 */
package concept.structure;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;

/** The days of a conference and the removal of a hall. */
public class ConferenceTest {

  @Test
  public void daysOfAConferenceAcrossAClockChange() throws Exception {
    // The default zone is swapped for one with a clock change in the span and restored in finally,
    // so other tests keep theirs.
    TimeZone zone = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/Helsinki"));
    try {
      // summer time begins on 28 March 2027
      Conference c = new Conference("", "", "2027-03-27", "2027-04-30", true);
      // 35 counts both end days, though one day in between lasts 23 hours.
      assertEquals(35, c.getDayCount());
      assertEquals("2027-03-29", c.getDayAt(2).getDateString());
      assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2027-04-30").getTime(), c.getDayAt(34).getDateStart());
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  @Test
  public void removingAHallUnlinksEachOfItsSessions() {
    Halls halls = new Halls(5, 5, false);
    Hall hall = new Hall();
    halls.addHallToMain(hall);
    Session first = new Session(null, null, null);
    Session second = new Session(null, null, null);
    hall.addSession(first);
    hall.addSession(second);
    assertTrue(halls.removeHall(hall));
    assertEquals(0, hall.getSessionCount());
    assertNull(first.getHallLink());
    assertNull(second.getHallLink());
  }
}
