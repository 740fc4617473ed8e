/*
 * A JPanel whose constructor ignores all four arguments and adds nothing to it.
 */
package concept.table.timetable;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class TimeTableHeaderCell extends JPanel{
  public TimeTableHeaderCell(JComponent component, Object value, boolean isSelected, boolean hasFocus){
    super();
  }
}
