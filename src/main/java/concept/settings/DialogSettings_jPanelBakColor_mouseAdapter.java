/*
 * Forwards mouse clicks on the background-colour panel to the dialog's click handler, which
 * performs the label selection.
 */
package concept.settings;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogSettings_jPanelBakColor_mouseAdapter extends MouseAdapter
{
    private DialogSettings adaptee;

    DialogSettings_jPanelBakColor_mouseAdapter(DialogSettings adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
        adaptee.jPanelBakColor_mouseClicked(e);
    }
}
