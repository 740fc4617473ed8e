package concept.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The state of a session or presentation in the trees: on the background one small
 * mark for each flag that is set: ready (green), unregistered presenter (orange),
 * restricted time (red).
 */
public class DesktopIcon implements Icon {
  private static final int MARK = 6;
  private static final Color[] COLORS = {Color.GREEN, Color.ORANGE, Color.RED};
  private final Color background;
  private final boolean[] flags;

  public DesktopIcon(Color background, boolean ready, boolean unregistered, boolean restricted) {
    this.background = background;
    flags = new boolean[] {ready, unregistered, restricted};
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(background);
    g.fillRect(x, y, getIconWidth(), getIconHeight());
    for (int i = 0; i < flags.length; i++) {
      if (flags[i]) {
        g.setColor(COLORS[i]);
        g.fillOval(x + 1 + i * MARK, y + 3, MARK - 1, MARK - 1);
      }
    }
  }

  public int getIconWidth() {
    return 1 + flags.length * MARK;
  }

  public int getIconHeight() {
    return MARK + 5;
  }
}
