/*
 * Shows a TimeTableModel as a grid in which row 0 and column 0 serve as headers. Each later row
 * gets a height in proportion to its duration, and the selected cell's session is offered for drag
 * and drop. The constructor sets the model, single-cell selection and TimeTableCellRenderer, then
 * calls adjustSize, which reads row counts and durations from the model, so the model must be set
 * first. The DndComponent methods all work from the currently selected row and column index.
 */
package concept.table.timetable;

import concept.DndComponent;

import java.awt.Point;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class TimeTable extends JTable implements DndComponent {
  /**
   * Fixed pixel width given to every column from index 1 on.
   */
  private final int    columnWidth            = 70;
  private final int    rowHeaderHeight        = 20;
  /**
   * Pixels per minute of duration, so a 90-minute row is 72 pixels high.
   */
  private final double MinInPix               = 0.8;

  /**
   * 
   * @param model concept.table.timetable.TimeTableModel
   */
  public TimeTable(TimeTableModel model) {
    super();
    
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setModel(model);
    
    setOpaque(false);
    setDragEnabled(true);
    
    setColumnSelectionAllowed(false);
    setRowSelectionAllowed(false);
    setCellSelectionEnabled(true);
    
    // Without auto-resize, the fixed widths set in adjustSize stay as set and are not stretched to
    // fit the viewport.
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    
    setDefaultRenderer(Object.class, new TimeTableCellRenderer());

    this.setHallTips();
    this.adjustSize();
  }

  /********************************************************
   * public void adjustSize()  <br>
   * Functional Description:
   * <code> adjusts the size of the columns: width - fixed value = columnWidth
   * heigth: according to the duration of the sessions in the rows
   * </code>
   ********************************************************/
  public void adjustSize() {
    int totalWidth = 0;

    totalWidth = getColumnCount() * columnWidth;

    TableColumn column = null;
    // Starts at 1, so the first (header) column is never forced to columnWidth and keeps its own
    // width.
    for (int i = 1; i < getColumnCount(); i++) {
      column = getColumnModel().getColumn(i);
      column.setPreferredWidth(columnWidth);
      column.setWidth(columnWidth);
    }

    // 0 row (header like) - rowHeaderHeight
    int totalHeight = rowHeaderHeight;

    this.setRowHeight(0, rowHeaderHeight);
    // the following rows accrd. to the duration of the sessions
    int duration = 0;
    // Each row after the header gets duration times MinInPix, with a floor of 15 pixels: 10
    // minutes gives 8 pixels, which is raised to 15.
    for (int row = 1; row < getRowCount(); row++) {
      duration = getTimeTableModel().getDurationInMin(row);
       double pixels = duration*MinInPix;
       if (pixels < 15) pixels = 15;
      this.setRowHeight(row, (int) pixels);
      totalHeight += duration;
    }
  }

  private void setHallTips(){
  }

  /**
   * Casts the installed model, so only a TimeTableModel may be set; any other model makes this
   * throw ClassCastException.
   */
  public TimeTableModel getTimeTableModel() {
    return (TimeTableModel)super.getModel();
  }

  /* ------------ implementation of DndComponent-----------*/
  public boolean isRowSelected() {
      // A row counts as selected when the picked cell is in header column 0, below the header row.
      int row = getSelectedRow();
      int col= getSelectedColumn();
    if (row > 0 && col==0 )
      return true;
    else
      return false;
  }

  public boolean isColumnSelected() {
      int col = getSelectedColumn();
      int row = getSelectedRow();

      // A column counts as selected when the picked cell is in header row 0, right of the corner
      // cell.
      if (col > 0 && row == 0)
        return true;
      else
        return false;
  }

  public boolean hasSelection() {
      int col = getSelectedColumn();
      int row = getSelectedRow();
      // Returns false only when both indices are negative, meaning nothing is selected.
      if (col < 0 && row <0)
        return false;
      else
        return true;
  }

  public Object objectAt(double x, double y) {

      // The coordinates are cut to whole pixels before hit-testing.
      Point point = new Point((int) x, (int) y);

      int row = rowAtPoint(point);
      int col= columnAtPoint(point);

    return getTimeTableModel().getValueAt(row , col);

  }

  public Object[]  getTransferData() {
    Object value = getTimeTableModel().getValueAt(getSelectedRow() , getSelectedColumn());
    // The class must match exactly, so subclasses of TimeTableCell give null. A cell without a
    // session also gives null; otherwise the result is a one-element array holding its session.
    if (value.getClass().equals(TimeTableCell.class)){
      TimeTableCell cell = (TimeTableCell)value;
      if (cell.getSession() == null)
        return null;
      if (cell ==null)
        return null;
      else {
        Object[] data = {cell.getSession()};
        return data;
      }
    }
    else
      return null;
  }

} // eof TimeTable
