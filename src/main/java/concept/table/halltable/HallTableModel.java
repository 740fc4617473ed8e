/*
 * Table model that lists halls one per row, in the order they were added, under four fixed
 * columns. Rows are only appended, and each append fires a one-row insert event.
 */
package concept.table.halltable;

import concept.structure.Hall;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The halls table of SchedulerFrame: a hall a row.
 */
public class HallTableModel extends AbstractTableModel {
  private final String[] columnNames = {"Hall", "Capacity", "Accessories", "Information"};
  private Vector halls = new Vector(20, 10);

  public void addHall(Hall hall) {
    halls.addElement(hall);
    // After addElement, the new hall sits at the last index, size() minus 1. For example, the
    // third hall added fires rows 2 to 2.
    fireTableRowsInserted(halls.size() - 1, halls.size() - 1);
  }

  /** The halls of the given rows. */
  public Hall[] getHalls(int[] rows) {
    Hall[] result = new Hall[rows.length];
    for (int i = 0; i < rows.length; i++)
      result[i] = (Hall) halls.elementAt(rows[i]);
    return result;
  }

  public int getRowCount() {
    return halls.size();
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public String getColumnName(int col) {
    return columnNames[col];
  }

  public Object getValueAt(int row, int col) {
    Hall hall = (Hall) halls.elementAt(row);
    switch (col) {
      case 0: return hall.getName();
      // The capacity is boxed as an Integer.
      case 1: return new Integer(hall.getCapacity());
      case 2: return hall.getAccessories();
      // Column 3, and any other index not matched above, falls to this branch.
      default: return hall.getInfo();
    }
  }
}
