/*
 * Holds one timetable grid entry. It is either a block-and-hall slot whose session can be set
 * later, or a cell built directly around a session, with no block or hall. Equality compares block
 * and hall when both cells have them, otherwise sessions when both have one. Any other pairing is
 * unequal.
 */
package concept.table.timetable;

import concept.structure.Block;
import concept.structure.Hall;
import concept.structure.Session;

public class TimeTableCell {

  private final Block block;
  private final Hall hall;
  private Session session = null;

  public TimeTableCell(Block b, Hall h) {
    super();
    block = b;
    hall = h;
  }

  public TimeTableCell(Session s) {
    super();
    hall = null;
    block = null;
    session = s;
  }

  public void setSession(Session s) {
    session = s;
  }

  public Session getSession() {
    return session;
  }

  public Block getBlock() {
    return block;
  }

  public Hall getHall() {
    return hall;
  }
/* ------------------------- equals ---------------------------------------- */
  public boolean equals(Object object) {
    if (object == null)
      return false;
    if (object.getClass().equals(TimeTableCell.class)) {
      TimeTableCell other = (TimeTableCell)object;
      // Block and hall decide whenever all four are set, so two slots with matching block and hall
      // are equal whatever session each holds.
      if (other.hall != null && other.block != null && this.hall != null && this.block != null) {
        if (other.block.equals(this.block) && other.hall.equals(this.hall))
          return true;
        else
          return false;
      }
      else if (other.session != null && this.session != null) {
        if (other.session.equals(this.session))
          return true;
        else
          return false;
      }
    }
    return false;
  }
} // eof TimeTableCell
