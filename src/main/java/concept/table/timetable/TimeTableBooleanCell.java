/*
 * Label for a Boolean: true paints an opaque white background, false leaves it transparent.
 */
package concept.table.timetable;

import java.awt.Color;

import javax.swing.JLabel;

public class TimeTableBooleanCell extends JLabel{
  public TimeTableBooleanCell(Boolean value){
    super();
    if (value.booleanValue()==true){
      this.setOpaque(true);
      this.setBackground(Color.WHITE);
    }
    else{
      this.setOpaque(false);
    }
  }
}
