package concept.tree;

import concept.DndComponent;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * The session and presentation trees of SchedulerFrame, that sessions and
 * presentations are dragged from and dropped on.
 */
public class DndTree extends JTree implements DndComponent {

  public DndTree() {
    setCellRenderer(new DesktopTreeRenderer());
    setRowHeight(18); // the renderer sizes the state icon by it
    setRootVisible(false);
    setShowsRootHandles(true);
    setDragEnabled(true);
  }

  /** Makes the tree open the nodes that its model adds or changes, so that they show. */
  public void setListenModel() {
    getModel().addTreeModelListener(new TreeModelListener() {
      public void treeNodesChanged(TreeModelEvent e) {
      }
      public void treeNodesInserted(TreeModelEvent e) {
        expandPath(e.getTreePath());
      }
      public void treeNodesRemoved(TreeModelEvent e) {
      }
      public void treeStructureChanged(TreeModelEvent e) {
        expandPath(e.getTreePath());
      }
    });
  }

  public Object objectAt(double x, double y) {
    TreePath path = getPathForLocation((int) x, (int) y);
    return path == null ? null : path.getLastPathComponent();
  }

  public Object[] getTransferData() {
    TreePath[] paths = getSelectionPaths();
    if (paths == null) return null;
    Object[] data = new Object[paths.length];
    for (int i = 0; i < paths.length; i++)
      data[i] = paths[i].getLastPathComponent();
    return data;
  }
}
