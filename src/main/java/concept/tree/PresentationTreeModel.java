package concept.tree;

import concept.structure.Presentation;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * This is the model class for the presentation tree, the twin of SessionTreeModel:
 * a root node whose children, the leaves, are Presentation objects.
 */
public class PresentationTreeModel implements TreeModel {

    /** The root of this model; TimeTableCellRenderer knows the tree by its name. */
    String root = "Presentation";

    /** A list of anything implementing the TreeModelListener interface */
    Vector listeners = new Vector(0 , 1);

    /** Every Presentation being held in this model. */
    Vector presentations = new Vector(0 , 1);

    public void addTreeModelListener(TreeModelListener l) {
	listeners.addElement(l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
	listeners.removeElement(l);
	listeners.trimToSize();
    }

    /** Adds the presentations that are not in this model yet. */
    public void addPresentations(Presentation[] p) {
	for (int i = 0; i < p.length; i++) {
	    if (!presentations.contains(p[i])) {
		presentations.addElement(p[i]);
		TreeModelEvent e = event(p[i]);
		for (int k = 0; k < listeners.size(); k++)
		    ((TreeModelListener)listeners.elementAt(k)).treeNodesInserted(e);
	    }
	}
    }

    public void removePresentations(Presentation[] p) {
	for (int i = 0; i < p.length; i++) {
	    TreeModelEvent e = event(p[i]);
	    if (presentations.removeElement(p[i])) {
		for (int k = 0; k < listeners.size(); k++)
		    ((TreeModelListener)listeners.elementAt(k)).treeNodesRemoved(e);
	    }
	}
	presentations.trimToSize();
    }

    /** Tells the tree that the presentation, if it is in this model, has changed. */
    public void updatePresentation(Presentation p) {
	if (!presentations.contains(p)) return;
	TreeModelEvent e = event(p);
	for (int k = 0; k < listeners.size(); k++)
	    ((TreeModelListener)listeners.elementAt(k)).treeNodesChanged(e);
    }

    // the event of the presentation under the root, at its present index
    private TreeModelEvent event(Presentation p) {
	return new TreeModelEvent(this, new Object[] {root},
				  new int[] {presentations.indexOf(p)}, new Object[] {p});
    }

    public Object getChild(Object parentNode , int index) {
	return parentNode.equals(root) ? presentations.elementAt(index) : null;
    }

    public int getChildCount(Object parentNode) {
	return parentNode.equals(root) ? presentations.size() : 0;
    }

    public int getIndexOfChild(Object parentNode , Object childNode) {
	return parentNode.equals(root) ? presentations.indexOf(childNode) : -1;
    }

    public Object getRoot() {
	return root;
    }

    public boolean isLeaf(Object node) {
	return !node.equals(root);
    }

    /** Does nothing. */
    public void valueForPathChanged(TreePath p , Object n) {
    }
}
