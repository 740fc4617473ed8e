/*
 * Builds a day of two halls and two blocks in TimeTableModel and checks its cell layout, the
 * ordering of blocks by start time, and how sessions are put in, replaced and given back when a
 * hall or block is removed.
 */
package concept.table.timetable;

import static org.junit.Assert.*;

import concept.structure.Block;
import concept.structure.Hall;
import concept.structure.Session;

import org.junit.Test;

public class TimeTableModelTest {
  private static final long HOUR = 3600000;
  private final TimeTableModel model = new TimeTableModel("14.06.2027");
  private final Hall auditorium = new Hall(1, 300, "Auditorium", "", "", true);
  private final Hall room = new Hall(2, 30, "Room C", "", "", true);
  private final Block morning = new Block(1, 9 * HOUR, 10 * HOUR + HOUR / 2, null);
  private final Block afternoon = new Block(2, 13 * HOUR, 14 * HOUR, null);
  private final Session first = new Session(null, null, null);
  private final Session second = new Session(null, null, null);

  /**
   * Afternoon is added before morning, so the row order checks the sorting in addBlock; JUnit
   * makes a new instance, and so a new model, for each test.
   */
  public TimeTableModelTest() {
    model.addHall(auditorium);
    model.addHall(room);
    model.addBlock(afternoon);
    model.addBlock(morning);
  }

  @Test
  public void cellsOfHallsAndBlocksInStartTimeOrder() {
    assertEquals("14.06.2027", model.getValueAt(0, 0));
    assertSame(room, model.getValueAt(0, 2));
    assertSame(morning, model.getValueAt(1, 0));
    // Morning runs from 9:00 to 10:30, 5,400,000 ms, which divided by 60000 gives 90.
    assertEquals(90, model.getDurationInMin(1));
    TimeTableCell cell = (TimeTableCell) model.getValueAt(2, 1);
    assertSame(afternoon, cell.getBlock());
    assertSame(auditorium, cell.getHall());
    assertNull(cell.getSession());
    assertNull(model.getValueAt(3, 1));
    assertNull(model.getRowValue(0));
    // Moving morning after afternoon and calling updateBlock puts it in row 2.
    morning.setStartAndEndTime(15 * HOUR, 16 * HOUR);
    model.updateBlock(morning);
    assertSame(morning, model.getRowValue(2));
  }

  @Test
  public void insertAndRemoveSessions() {
    model.insertSession(afternoon, room, first);
    assertSame(first, ((TimeTableCell) model.getValueAt(2, 2)).getSession());
    assertSame(afternoon, model.getBlockOf(first));
    // A second insert into the same cell replaces the session there.
    model.insertSession(afternoon, room, second);
    assertFalse(model.hasSession(first));
    // A block or hall the model lacks makes insertSession do nothing.
    model.insertSession(new Block(3, 0, HOUR, null), room, first);
    model.insertSession(morning, new Hall(3, 10, "Elsewhere", "", "", true), first);
    assertFalse(model.hasSession(first));
    model.removeSession(afternoon, room);
    assertFalse(model.hasSession(second));
  }

  @Test
  public void removeHallAndBlockGiveBackTheirSessions() {
    model.insertSession(morning, auditorium, first);
    model.insertSession(afternoon, room, second);
    // Removing the auditorium gives back its one session and shifts the room to column 1.
    assertEquals("[" + first + "]", model.removeHall(model.indexOf(auditorium)).toString());
    assertEquals(2, model.getColumnCount());
    assertSame(second, ((TimeTableCell) model.getValueAt(2, 1)).getSession());
    // The morning row holds no session once the auditorium is gone.
    assertTrue(model.removeBlock(model.indexOf(morning)).isEmpty());
    assertSame(second, model.removeBlock(model.indexOf(afternoon)).elementAt(0));
    assertEquals(1, model.getRowCount());
  }
}
