/*
 * Builds the Swing components that draw timetable cells and tree nodes, creating a new component
 * on every call. In the table, the corner cell becomes a plain centred label, Hall and Block
 * values become bevelled header panels, and a TimeTableCell becomes a coloured session label or,
 * when it is empty, grey wrapped text of its block's title. In the tree, a Session or Presentation
 * node becomes a left-flowing panel holding a status icon, a coloured label and grey info text.
 * Labels take their topic's colour, or white without a topic, and are shaded by darker when
 * selected.
 */
package concept.table.timetable;

import com.borland.jbcl.layout.VerticalFlowLayout;

import concept.structure.Block;
import concept.structure.Hall;
import concept.structure.Presentation;
import concept.structure.ScheduleRestriction;
import concept.structure.Session;
import concept.structure.Topic;
import concept.tree.DesktopIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.sql.Date;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class TimeTableCellRenderer implements TableCellRenderer, TreeCellRenderer {

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The top-left corner is handled first and shows only the value's text; other cells in row 0
    // or column 0 fall through to the class checks below.
    if (row==0 && column==0){
      JLabel label = new JLabel(value.toString());
      label.setVerticalAlignment(JLabel.CENTER);
      label.setHorizontalAlignment(JLabel.CENTER);
      return label;

    }
    else{
      // These checks use exact class equality, so subclasses are not matched and end in the empty
      // JLabel at the bottom.
      if (value.getClass().equals(Hall.class))
        return getHallCell((Hall) value,isSelected);
      if (value.getClass().equals(Block.class))
        return getBlockCell((Block) value, isSelected);
      if (value.getClass().equals(TimeTableCell.class)){
        TimeTableCell cell = (TimeTableCell)value;
        // A session takes priority, so a filled slot shows the session and an empty slot shows its
        // block title; a cell with neither gets the empty JLabel.
        if (cell.getSession()!=null)
          return getSessionCell(cell.getSession(),isSelected);
        if (cell.getBlock()!=null){
          return getEmptyCell(cell.getBlock().getTitle());
        }
      }
      return new JLabel();
    }
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // Both node kinds share this small grey label, which is added last to the panel for schedule
    // and duration text.
    JLabel informationLabel = new JLabel();
    informationLabel.setFont(new Font("Arial",Font.PLAIN,10));
    informationLabel.setForeground(Color.GRAY);

    if (Session.class.equals(value.getClass())){
      Session session = (Session)value;

      JPanel panel= getTreePanel();

      // for sessions only:
      JLabel sessionLabel = getSessionCell(session,selected);
      sessionLabel.setFont(new Font("Arial",Font.PLAIN,11));
      
      // DesktopIcon
      JLabel iconLabel = new JLabel();
      // The icon flags come from the session's readiness and whether it contains unregistered or
      // restricted content; the icon label is as tall as a tree row.
      DesktopIcon icon = new DesktopIcon(Color.WHITE,session.getIsReady(),session.containsUnRegistered(),session.containsRestricted());
      iconLabel.setIcon(icon);
      iconLabel.setPreferredSize(new Dimension(icon.getIconWidth(),tree.getRowHeight()));
      panel.add(iconLabel);
      panel.add(sessionLabel);

      // label for additional session information
      String information = "";

      // Only a scheduled session gets its hall and start time in front of the duration. For hall
      // "H1" at 09:30 lasting 45 minutes the text is "  (H1: 09:30) 45min."; an unscheduled
      // session shows " 45min.".
      if (session.isScheduled()){
        Hall hall = session.getHallLink();
        Date dateBegin = new Date(session.getStartTime());
        Date dateEnd = new Date(session.getEndTime());

        String format="HH:mm";
        // java.sql.Date takes the times as epoch milliseconds, and HH:mm is formatted in the
        // default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        StringBuffer sbBegin = new StringBuffer(format.length());
        StringBuffer sbEnd = new StringBuffer(format.length());

        formatter.format(dateBegin, sbBegin, new FieldPosition(0));
        formatter.format(dateEnd, sbEnd, new FieldPosition(0));

        information = " (" + hall.getName() +
                          ": " + sbBegin.toString() +
                      ") ";
      }
      // information about duration
      information = " "+information+session.getDuration()+"min.";

      informationLabel.setText(information);

      panel.add(informationLabel);

      // check for restrictions
      String tip = "";

      // Collects in tip the text of each restriction whose getRcbsLink is null, adding " / " after
      // it unless it sits at the last index.
      for (int i=0; i<session.getRestrictionCount(); i++){
        if (session.getRestrictionAt(i).getRcbsLink()==null){
          tip=tip+session.getRestrictionAt(i).toString();
          if (i<session.getRestrictionCount()-1)
          tip=tip+" / ";
        }
      }

      return panel;
    }
    else if (Presentation.class.equals(value.getClass())){
      Presentation presentation = (Presentation)value;

      JPanel panel= getTreePanel();

      // for Presentations only:
      // DesktopIcon
      JLabel iconLabel = new JLabel();
      // Presentations pass false where sessions pass getIsReady.
      DesktopIcon icon = new DesktopIcon(Color.WHITE,false,presentation.containsUnRegistered(),presentation.containsRestricted());
      iconLabel.setIcon(icon);
      iconLabel.setPreferredSize(new Dimension(icon.getIconWidth(),tree.getRowHeight()));
      panel.add(iconLabel);

      JLabel presentationLabel = getPresentationCell(presentation,selected);
      panel.add(presentationLabel);

      String info = "";

      // The schedule abbreviation appears only when the presentation is linked and the tree's root
      // prints as "Presentation". For abbreviation "S1" and 30 minutes the text is " (S1)  30
      // min.".
      if (presentation.getScheduleLink() != null){
        if (tree.getModel().getRoot().toString().equals("Presentation"))
          info = info + " ("+presentation.getScheduleLink().getAbbrev()+") ";
      }
      info = info + " " + presentation.getDuration()+" min.";

      informationLabel.setText(info);

      panel.add(informationLabel);

      String tip = "";

      for (int i=0; i<presentation.getRestrictionCount(); i++){
        if (presentation.getRestrictionAt(i).getRcbsLink()==null){
          tip=tip+presentation.getRestrictionAt(i).toString();
          if (i<presentation.getRestrictionCount()-1)
          tip=tip+" / ";
        }
      }

      return panel;
    }
    return new JLabel();
  }


  public String restrictionsToString(ScheduleRestriction[] restrictions, String limiter) {
    String returnValue = "";
    return returnValue;
  }

  public JPanel getTreePanel(){
    // A left-aligned flow with a 1-pixel horizontal gap and no vertical gap keeps icon, label and
    // info on one tight line; the panel is transparent so the tree background shows through.
    FlowLayout layout = new FlowLayout(FlowLayout.LEFT,1,0);
    JPanel panel = new JPanel(layout);
    panel.setOpaque(false);
    return panel;
  }

  public JPanel getHallCell(Hall hall, boolean isSelected) {
    JPanel panel = new JPanel();
    // Stacks the hall name in a transparent panel, with a lowered bevel when selected and a raised
    // one otherwise, the same as block cells.
    VerticalFlowLayout layout = new VerticalFlowLayout();
    layout.setHgap(1);
    layout.setVgap(0);
    panel.setLayout(layout);

    panel.setOpaque(false);

    JLabel label = new JLabel(hall.getName());
    label.setFont(new Font("Arial", Font.PLAIN, 10));
    panel.add(label);

    if (isSelected)
      panel.setBorder(new BevelBorder(BevelBorder.LOWERED));
    else
      panel.setBorder(new BevelBorder(BevelBorder.RAISED));

      return panel;
  }

  public JPanel getBlockCell(Block block, boolean isSelected) {
    JPanel panel = new JPanel();
    Font font = new Font("Arial", Font.PLAIN, 10);
    VerticalFlowLayout layout = new VerticalFlowLayout();
    layout.setHgap(1);
    layout.setVgap(0);
    panel.setLayout(layout);

    panel.setOpaque(false);

    // Shows the block's start and end as "HH:mm - HH:mm", for example "09:00 - 10:30", in the
    // default time zone.
    Date dateBegin = new Date(block.getStartTime());
    Date dateEnd = new Date(block.getEndTime());

    String format="HH:mm";
    SimpleDateFormat formatter = new SimpleDateFormat(format);
    StringBuffer sbBegin = new StringBuffer(format.length());
    StringBuffer sbEnd = new StringBuffer(format.length());

    formatter.format(dateBegin, sbBegin, new FieldPosition(0));
    formatter.format(dateEnd, sbEnd, new FieldPosition(0));


    JLabel label = new JLabel(sbBegin.toString()+" - "+sbEnd.toString());
    label.setFont(font);
    panel.add(label);

    panel.setBackground(new Color(212,208,200));

    if (isSelected)
      panel.setBorder(new BevelBorder(BevelBorder.LOWERED));
    else
      panel.setBorder(new BevelBorder(BevelBorder.RAISED));
    
      return panel;
  }

    /**
     * Moves each channel 10 toward the integer average of the three channels (channels at or above
     * it go down), then subtracts 50 and clamps to 0..255. For white the average is 255, so each
     * channel drops 10 and then 50, giving (195,195,195). For (200,100,0) the result is
     * (140,40,0).
     */
    public Color darker(Color color){
        int r = color.getRed();
        int g = color.getGreen();
        int b = color.getBlue();

        double average = (r + g + b) / 3;

        int incr = 10;

        if (r < average) {r += incr;} else {r -= incr;}
        if (g < average) {g += incr;} else {g -= incr;}
        if (b < average) {b += incr;} else {b -= incr;}

        r -= 50;
        g -= 50;
        b -= 50;

        if (r < 0) r = 0;
        if (g < 0) g = 0;
        if (b < 0) b = 0;

        if (r > 255) r = 255;
        if (g > 255) g = 255;
        if (b > 255) b = 255;

        return new Color(r, g, b);
    }
                

  public JLabel getSessionCell(Session session, boolean isSelected) {
    JLabel label = new JLabel(session.getAbbrev());

    label.setHorizontalAlignment(JLabel.CENTER);
    label.setHorizontalTextPosition(JLabel.CENTER);

    // The label is opaque so the topic colour fills it; a null topic falls back to white.
    label.setOpaque(true);


    label.setFont(new Font("Verdana", Font.PLAIN, 12));
    label.setBorder(new BevelBorder(BevelBorder.RAISED));

    Topic topic = session.getTopic();
    Color color = null;
    if (topic == null) {
      color = Color.WHITE;
    }
    else {
      color = topic.getColor();
    }
    label.setBackground(color);

      // Selection shading is applied after the topic colour, so a selected session with no topic
      // shows (195,195,195).
      if (isSelected){
      label.setBackground(darker(label.getBackground()));
      }

    return label;
  }

  public JLabel getPresentationCell(Presentation presentation, boolean isSelected) {
    // Built the same way as getSessionCell, but shows the presentation's title in an 11-point
    // font.
    JLabel label = new JLabel(presentation.getTitle());

    label.setHorizontalAlignment(JLabel.CENTER);
    label.setHorizontalTextPosition(JLabel.CENTER);

    label.setOpaque(true);

    label.setFont(new Font("Arial", Font.PLAIN, 11));
    label.setBorder(new BevelBorder(BevelBorder.RAISED));

    Topic topic = presentation.getTopic();
    Color color = null;
    if (topic == null) {
      color = Color.WHITE;
    }
    else {
      color = topic.getColor();
    }
    label.setBackground(color);

  if (isSelected)
      label.setBackground(darker(label.getBackground()));

    return label;
  }

  public JTextArea getEmptyCell(String title) {
    // Used for slots without a session: the block title wraps at word boundaries in small grey
    // text on white, with a 1-pixel margin.
    JTextArea empty = new JTextArea(title);
    Font font = new Font("Arial", Font.PLAIN, 9);
    empty.setFont(font);
    empty.setMargin(new Insets(1,1,1,1));
    empty.setWrapStyleWord(true);
    empty.setLineWrap(true);
    empty.setForeground(Color.GRAY);
    empty.setBackground(Color.WHITE);
    empty.setOpaque(true);
    return empty;
  }

}
