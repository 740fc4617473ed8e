// Stand-in for Borland JBuilder's jbcl VerticalFlowLayout, which no package registry
// serves: written from this program's callers, not from Borland's code. It lays the
// container's components one under another at their preferred heights, each as wide as
// the container less the horizontal gaps, with the vertical gap between them.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

public class VerticalFlowLayout extends FlowLayout {

  public Dimension preferredLayoutSize(Container target) {
    Insets insets = target.getInsets();
    int width = 0;
    int height = 0;
    for (int i = 0; i < target.getComponentCount(); i++) {
      Component c = target.getComponent(i);
      if (c.isVisible()) {
        Dimension d = c.getPreferredSize();
        width = Math.max(width, d.width);
        height += (height > 0 ? getVgap() : 0) + d.height;
      }
    }
    return new Dimension(width + 2 * getHgap() + insets.left + insets.right,
                         height + insets.top + insets.bottom);
  }

  public Dimension minimumLayoutSize(Container target) {
    return preferredLayoutSize(target);
  }

  public void layoutContainer(Container target) {
    Insets insets = target.getInsets();
    int width = target.getWidth() - insets.left - insets.right - 2 * getHgap();
    int y = insets.top;
    for (int i = 0; i < target.getComponentCount(); i++) {
      Component c = target.getComponent(i);
      if (c.isVisible()) {
        int height = c.getPreferredSize().height;
        c.setBounds(insets.left + getHgap(), y, width, height);
        y += height + getVgap();
      }
    }
  }
}
