/*
 * Builds a tabbed settings dialog with Conflicts, Colors, Database and Blocks pages above an
 * Ok/Cancel row. On the Colors page, a click on the background panel selects one ColorLabel and
 * clears the others, through the mouse adapter. Any later change in the colour chooser's selection
 * model then paints every selected label with the chosen colour. Selection state lives only in the
 * labels, so the click handler and the chooser listener work together solely through
 * ColorLabel.isSelected. The Conflicts page lists conflict descriptions as plain labels, and the
 * Blocks page shows a table backed by a DefaultTableModel.
 */
package concept.settings;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.colorchooser.DefaultColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

public class DialogSettings extends JDialog
{
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JTabbedPane jTabbedPaneSettings = new JTabbedPane();
    JPanel jPanelConflicts = new JPanel();
    JPanel jPanelColors = new JPanel();
    JColorChooser jColorChooserTopics = new JColorChooser();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanelButtons = new JPanel();
    JButton jButtonCancel = new JButton();
    JButton jButtonOk = new JButton();
    JPanel jPanelColorChooser = new JPanel();
    JPanel jPanelTopics = new JPanel();
    DefaultListModel topicList = new DefaultListModel();
    JLabel jLabelChairmanPresentationConflict = new JLabel();
    JLabel jLabelChairmanTimeConflict = new JLabel();
    JLabel jLabelPresenterTimeConflict = new JLabel();
    JLabel jLabelChairmanPresenterTimeConflict = new JLabel();
    JLabel jLabelPersonNotAllowedTime = new JLabel();
    JLabel jLabelSessionNotAllowedTime = new JLabel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanelForColor = new JPanel();
    JPanel jPanelBakColor = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
    JLabel jLabelTC1 = new JLabel();
    JPanel jPanelDatabase = new JPanel();
    JPanel jPanelBlocks = new JPanel();
    JScrollPane jScrollPaneBlockTypes = new JScrollPane();
    /**
     * Starts with two empty rows and three columns, so the Blocks table shows a 2 by 3 grid of
     * blank cells until data is set.
     */
    DefaultTableModel blockTypeTableModel = new DefaultTableModel(2, 3);
    JTable jTableBlockTypes = new JTable();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabelSessionTooLong = new JLabel();

    DefaultColorSelectionModel colorModel = new DefaultColorSelectionModel();

    /**
     * Builds the component tree in jbInit and then sizes the window with pack. pack must follow
     * jbInit so that the computed size includes every child.
     */
    public DialogSettings(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        try
        {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch (Exception exception)
        {
            // Any failure during setup is only printed, so the constructor still returns a dialog,
            // possibly with a partly built layout.
            exception.printStackTrace();
        }
    }

    public DialogSettings()
    {
        // Uses a fresh Frame as the owner and makes the dialog non-modal.
        this(new Frame(), "DialogSettings", false);
    }

    /**
     * Sets layouts before children are added, wires the listeners, then assembles the pages. Tabs
     * appear in the order they are added: Conflicts, Colors, Database, Blocks.
     */
    private void jbInit() throws Exception
    {
        panel1.setLayout(borderLayout1);
        jPanelColors.setLayout(borderLayout2);
        jButtonCancel.setText("Cancel");

        jButtonOk.setText("Ok");
        jPanelColorChooser.setLayout(borderLayout3);
        jPanelTopics.setLayout(flowLayout1);
        jLabelChairmanPresentationConflict.setText("Chairman  giving a presentetation in the session in question");
        jLabelChairmanTimeConflict.setText("Chairman scheduled in parallel sessions");
        jLabelPresenterTimeConflict.setText("Presenter scheduled in parallel sessions");
        jLabelChairmanPresenterTimeConflict.setText("Chairman sceduled as a presenter in parallel session");
        jLabelPersonNotAllowedTime.setText("Person not available in  time sceduled");
        jLabelSessionNotAllowedTime.setText("Session scheduled in time not allowed");
        jPanelConflicts.setLayout(verticalFlowLayout1);
        jPanelBakColor.setLayout(verticalFlowLayout2);
        jPanelForColor.setLayout(verticalFlowLayout3);
        // A zero horizontal gap and a three-pixel vertical gap stack the colour labels in a tight
        // column.
        verticalFlowLayout2.setHgap(0);
        verticalFlowLayout2.setVgap(3);
        verticalFlowLayout3.setHgap(0);
        verticalFlowLayout3.setVgap(3);
        jColorChooserTopics.setPreviewPanel(null);
        jColorChooserTopics.addPropertyChangeListener(new DialogSettings_jColorChooserTopics_propertyChangeAdapter(this));
        jPanelBlocks.setLayout(borderLayout4);
        jScrollPaneBlockTypes.setPreferredSize(new Dimension(100, 100));
        jTableBlockTypes.setModel(blockTypeTableModel);
        jLabelSessionTooLong.setText("Session too long for this cell");
        // ColorLabels register no mouse listener, so clicks on them are delivered to this panel,
        // and the handler must find the label under the point itself.
        jPanelBakColor.addMouseListener(new DialogSettings_jPanelBakColor_mouseAdapter(this));
        getContentPane().add(panel1);
        jTabbedPaneSettings.add(jPanelConflicts, "Conflicts");
        jPanelConflicts.add(jLabelSessionTooLong);
        jPanelConflicts.add(jLabelSessionNotAllowedTime);
        jPanelConflicts.add(jLabelPersonNotAllowedTime);
        jPanelConflicts.add(jLabelChairmanPresenterTimeConflict);
        jPanelConflicts.add(jLabelChairmanPresentationConflict);
        jPanelConflicts.add(jLabelPresenterTimeConflict);
        jPanelConflicts.add(jLabelChairmanTimeConflict);

        jPanelButtons.add(jButtonOk);
        jPanelButtons.add(jButtonCancel);
        jTabbedPaneSettings.add(jPanelColors, "Colors");
        panel1.add(jTabbedPaneSettings, BorderLayout.CENTER);
        panel1.add(jPanelButtons, BorderLayout.SOUTH);
        jPanelColors.add(jPanelColorChooser, BorderLayout.CENTER);
        jPanelColors.add(jPanelTopics, BorderLayout.WEST);
        // The background and foreground columns sit side by side in the FlowLayout of the topics
        // panel on the west edge.
        jPanelTopics.add(jPanelBakColor);
        jPanelTopics.add(jPanelForColor);
                jPanelColorChooser.add(jColorChooserTopics, BorderLayout.NORTH);
        jTabbedPaneSettings.add(jPanelDatabase, "Database");
        jTabbedPaneSettings.add(jPanelBlocks, "Blocks");
        jScrollPaneBlockTypes.getViewport().add(jTableBlockTypes);
        jPanelBlocks.add(jScrollPaneBlockTypes, BorderLayout.CENTER);
        topicList.addElement("kissa");
        // Must run after the chooser and jPanelBakColor exist, because it adds a label to that
        // panel and listens on the chooser's selection model.
        initTopics();
    }
    Vector topicLabels = new Vector();

    /**
     * Adds one background-colour label and registers a listener on the chooser's selection model,
     * which fires on each colour pick.
     */
    private void initTopics()
    {

        jPanelBakColor.add(new  ColorLabel("bme"));

        ColorSelectionModel model = jColorChooserTopics.getSelectionModel();

        // Paint every selected topic label with the chosen color.
        model.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                ColorSelectionModel model = (ColorSelectionModel)evt.getSource();
                ColorLabel activeLabel;

                // Every child of jPanelBakColor is cast to ColorLabel, so only ColorLabels may be
                // added to that panel or this loop throws ClassCastException. The click handler
                // keeps at most one label selected, so one label at most is repainted per colour
                // change. If none is selected, nothing changes.
                for (int i = 0; i < jPanelBakColor.getComponentCount(); i++)
                {
                    activeLabel =
                            (ColorLabel) jPanelBakColor.getComponent(i);
                    if(activeLabel.isSelected())
                    {
                        activeLabel.setBackground(model.getSelectedColor());
                    }
                }


            }
        });


    }

    public void jLabelPsychology_mouseClicked(MouseEvent e)
    {

    }

    public void jLabelFysiology_mouseClicked(MouseEvent e)
    {

    }

    public void jLabelBiomechanics_mouseClicked(MouseEvent e)
    {

    }

    public void jColorChooserTopics_propertyChange(PropertyChangeEvent e)
    {

    }

    /**
     * Clears the selection border on each label so that the next selection is exclusive. It relies
     * on the same rule that the panel holds only ColorLabels.
     */
    private void unSelectTopics()
    {
        for (int i = 0; i < jPanelBakColor.getComponentCount(); i++)
        {
            ((ColorLabel) jPanelBakColor.getComponent(i)).setSelected(false);
        }
    }

    /**
     * getComponentAt returns the panel itself when the click hits a gap between labels. The
     * instanceof check then ignores the click and leaves the current selection unchanged.
     */
    public void jPanelBakColor_mouseClicked(MouseEvent e)
    {

        ColorLabel activeLabel;
        Component clicked = jPanelBakColor.getComponentAt(e.getPoint());
        if (!(clicked instanceof ColorLabel))
        {
            return;
        }
        activeLabel =
                (ColorLabel) clicked;
        // Clearing first and then selecting leaves exactly one label selected after a click on a
        // label.
        unSelectTopics();
        activeLabel.setSelected(true);
    }

    /**
     * Inner adapter that relays property changes from the colour chooser to the dialog's
     * jColorChooserTopics_propertyChange method.
     */
    class DialogSettings_jColorChooserTopics_propertyChangeAdapter implements
        PropertyChangeListener
    {
        private DialogSettings adaptee;

        DialogSettings_jColorChooserTopics_propertyChangeAdapter(DialogSettings adaptee)
        {
            this.adaptee = adaptee;
        }

        public void propertyChange(PropertyChangeEvent evt)
        {
            adaptee.jColorChooserTopics_propertyChange(evt);
        }
    }
}
