/*
 * Square, opaque, centred label whose black border thickens to three pixels when marked selected
 * and goes back to one pixel otherwise. The flag is only stored and reported, so callers decide
 * what being selected means.
 */
package concept.settings;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

public class ColorLabel extends JLabel
{
    private boolean isSelected = false;

    public ColorLabel(String text)
    {
        setText(text);
        setOpaque(true);
        setBorder(BorderFactory.createLineBorder(Color.black));

        setPreferredSize(new Dimension(35,35));
        setHorizontalAlignment(CENTER);
        setHorizontalTextPosition(CENTER);
    }

    public void setSelected(boolean sel)
    {
        isSelected = sel;
        setBorder(new LineBorder(Color.BLACK, sel ? 3 : 1));
    }

    public boolean isSelected()
    {
        return isSelected;
    }
}
