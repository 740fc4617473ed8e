package concept.table.timetable;

import concept.structure.Block;
import concept.structure.Hall;
import concept.structure.Session;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * One day's timetable: row 0 holds the halls, column 0 the blocks in start time
 * order, cell (0,0) the date, and every other cell a TimeTableCell of its block and hall.
 */
public class TimeTableModel extends AbstractTableModel {

  private final String date;
  private Vector halls = new Vector(10, 5);
  private Vector blocks = new Vector(10, 5);
  // the cells that hold a session
  private Vector cells = new Vector(20, 10);

  public TimeTableModel(String date) {
    this.date = date;
  }

  public String getDate() {
    return date;
  }

  public int getRowCount() {
    return blocks.size() + 1;
  }

  public int getColumnCount() {
    return halls.size() + 1;
  }

  public Object getValueAt(int row, int col) {
    if (row < 0 || col < 0 || row >= getRowCount() || col >= getColumnCount())
      return null;
    if (row == 0 && col == 0)
      return date;
    if (row == 0)
      return getColumnValue(col);
    if (col == 0)
      return getRowValue(row);
    TimeTableCell cell = new TimeTableCell(getRowValue(row), getColumnValue(col));
    int index = cells.indexOf(cell);
    return index < 0 ? cell : cells.elementAt(index);
  }

  public Hall getColumnValue(int col) {
    return (col < 1 || col >= getColumnCount()) ? null : (Hall) halls.elementAt(col - 1);
  }

  public Block getRowValue(int row) {
    return (row < 1 || row >= getRowCount()) ? null : (Block) blocks.elementAt(row - 1);
  }

  public int indexOf(Hall hall) {
    return halls.indexOf(hall) + 1;
  }

  public int indexOf(Block block) {
    return blocks.indexOf(block) + 1;
  }

  public boolean hasHall(Hall hall) {
    return halls.contains(hall);
  }

  public boolean hasBlock(Block block) {
    return blocks.contains(block);
  }

  public void addHall(Hall hall) {
    halls.addElement(hall);
    fireTableStructureChanged();
  }

  public void addBlock(Block block) {
    int i = 0;
    while (i < blocks.size() && ((Block) blocks.elementAt(i)).getStartTime() <= block.getStartTime())
      i++;
    blocks.insertElementAt(block, i);
    fireTableStructureChanged();
  }

  /** Puts the block, whose times have changed, in its place again. */
  public void updateBlock(Block block) {
    if (blocks.removeElement(block))
      addBlock(block);
  }

  /** Removes the column and gives back the sessions that were scheduled in it. */
  public Vector removeHall(int col) {
    return removeLine(getColumnValue(col), halls);
  }

  /** Removes the row and gives back the sessions that were scheduled in it. */
  public Vector removeBlock(int row) {
    return removeLine(getRowValue(row), blocks);
  }

  // removes the hall or block with its cells, giving back their sessions
  private Vector removeLine(Object hallOrBlock, Vector line) {
    Vector sessions = new Vector(10, 5);
    for (int i = cells.size() - 1; i >= 0; i--) {
      TimeTableCell cell = (TimeTableCell) cells.elementAt(i);
      if (cell.getHall().equals(hallOrBlock) || cell.getBlock().equals(hallOrBlock)) {
        sessions.addElement(cell.getSession());
        cells.removeElementAt(i);
      }
    }
    line.removeElement(hallOrBlock);
    fireTableStructureChanged();
    return sessions;
  }

  /** Shows the session in the cell of the block and hall, if this day has them. */
  public void insertSession(Block block, Hall hall, Session session) {
    if (!hasBlock(block) || !hasHall(hall))
      return;
    TimeTableCell cell = new TimeTableCell(block, hall);
    cells.removeElement(cell);
    cell.setSession(session);
    cells.addElement(cell);
    fireTableCellUpdated(indexOf(block), indexOf(hall));
  }

  public void removeSession(Block block, Hall hall) {
    if (cells.removeElement(new TimeTableCell(block, hall)))
      fireTableCellUpdated(indexOf(block), indexOf(hall));
  }

  public void updateSession(Session session) {
    TimeTableCell cell = getCellOf(session);
    if (cell != null)
      fireTableCellUpdated(indexOf(cell.getBlock()), indexOf(cell.getHall()));
  }

  public boolean hasSession(Session session) {
    return getCellOf(session) != null;
  }

  public Block getBlockOf(Session session) {
    TimeTableCell cell = getCellOf(session);
    return cell == null ? null : cell.getBlock();
  }

  private TimeTableCell getCellOf(Session session) {
    for (int i = 0; i < cells.size(); i++) {
      TimeTableCell cell = (TimeTableCell) cells.elementAt(i);
      if (cell.getSession().equals(session))
        return cell;
    }
    return null;
  }

  /** The length of the row's block in minutes. */
  public int getDurationInMin(int row) {
    Block block = getRowValue(row);
    return block == null ? 0 : (int) (block.getDuration() / 60000);
  }
}
