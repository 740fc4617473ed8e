package concept;

/**
 * A component that sessions and presentations are dragged from and dropped on:
 * the trees and the timetables of SchedulerFrame.
 */
public interface DndComponent {
  /** The object shown at the point, or null. */
  public Object objectAt(double x, double y);

  /** The selected objects to drag, or null. */
  public Object[] getTransferData();
}
