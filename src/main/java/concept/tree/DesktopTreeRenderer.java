package concept.tree;

import concept.table.timetable.TimeTableCellRenderer;

/**
 * Renders the sessions and presentations of the desktop trees as the timetables do.
 */
public class DesktopTreeRenderer extends TimeTableCellRenderer {
}
