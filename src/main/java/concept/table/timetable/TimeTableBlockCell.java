/*
 * Label for a Block that shows its duration centred as text on a transparent background, with a
 * lowered bevel when selected and a raised one otherwise.
 */
package concept.table.timetable;

import concept.structure.Block;

import javax.swing.JLabel;
import javax.swing.border.BevelBorder;

public class TimeTableBlockCell extends JLabel {
  public TimeTableBlockCell(Block b, boolean isSelected){
    super();
    this.setText(""+b.getDuration());
    this.setOpaque(false);
    this.setHorizontalAlignment(CENTER);
    this.setHorizontalTextPosition(CENTER);
    
    if (isSelected)
      setBorder(new BevelBorder(BevelBorder.LOWERED));
      else
      setBorder(new BevelBorder(BevelBorder.RAISED));

  }
}
