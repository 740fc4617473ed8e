/*
 * Implements TableColumnModel, but only listener registration does any work: listeners are kept in
 * a vector and trimmed after each removal. Every other method is empty or returns a fixed 0, false
 * or null. The model therefore always reports zero columns, no column list and no selection model.
 */
package concept.table.timetable;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TimeTableColumnModel implements TableColumnModel {

  /**
   * Created with capacity 0 and increment 1, so each add grows storage by exactly one slot.
   * Duplicate listeners are kept, and removeElement drops only the first match.
   */
  Vector listeners = new Vector(0, 1);

  public TimeTableColumnModel() {
  }

  public void addColumn(TableColumn aColumn) {

  }

  public void addColumnModelListener(TableColumnModelListener listener) {
    listeners.addElement(listener);
  }

  public TableColumn getColumn(int columnIndex) {
    return null;
  }

  public int getColumnCount() {
    return 0;
  }

  public int getColumnIndex(Object columnIdentifier) {
    return 0;
  }

  public int getColumnIndexAtX(int xPosition) {
    return 0;
  }

  public int getColumnMargin() {
    return 0;
  }

  public boolean getColumnSelectionAllowed() {
    return false;
  }

  public Enumeration getColumns() {
    return null;
  }

  public int getSelectedColumnCount() {
    return 0;
  }

  public int[] getSelectedColumns() {
    return null;
  }

  public ListSelectionModel getSelectionModel() {
    return null;
  }

  public int getTotalColumnWidth() {
    return 0;
  }

  public void moveColumn(int columnIndex, int newIndex) {

  }

  public void removeColumn(TableColumn column) {

  }

  public void removeColumnModelListener(TableColumnModelListener listener) {
    listeners.removeElement(listener);
    listeners.trimToSize();
  }

  public void setColumnMargin(int newMargin) {

  }

  public void setColumnSelectionAllowed(boolean flag) {

  }

  public void setSelectionModel(ListSelectionModel newModel) {

  }

}
