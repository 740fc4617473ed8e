package concept.table;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Stacks the components one under another like VerticalFlowLayout, but each at its
 * preferred width from the left: the day timetables of SchedulerFrame.
 * new VerticalLayout(0,2,1): no gap, left, top; left and top is the only placement made.
 */
public class VerticalLayout extends VerticalFlowLayout {

  public VerticalLayout(int vgap, int alignment, int anchor) {
    setHgap(0);
    setVgap(vgap);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int y = insets.top;
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component c = parent.getComponent(i);
      Dimension d = c.getPreferredSize();
      c.setBounds(insets.left, y, d.width, d.height);
      y += d.height + getVgap();
    }
  }
}
