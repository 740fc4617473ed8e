package concept.tree;

import concept.structure.Presentation;
import concept.structure.Session;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * This is the model class for the SessionTree. It consists of a root node and
 * a list of children of that node which are all of the Session objects.
 * The leaves are presentation nodes.
 */
public class SessionTreeModel implements TreeModel {

    /**
     * This is the root of this model. It is not in any list so it is not 
     * accessed by the getChild() method. For this reason there is a special
     * case for it in each method.
     */
    String root = "Session";
	
    /** A list of anything implementing the TreeModelListener interface */
    Vector listeners = new Vector(0 , 1);
	
    /**
     * Every Session being held in this model.
     */
    Vector sessions = new Vector(0 , 1);	
	
    /** Basic constructor */
    public SessionTreeModel() {
			
    }
	
    /** 
     * This method registers the given listener into the list of listeners
     * @param l The listener object (implements TreeModelListener)
     */
    public void addTreeModelListener(TreeModelListener l) {
			
	// Nothing stops the same listener being added twice, and it is then notified twice for every
	// event.
	listeners.addElement(l);
	
    }
	
    /** 
     * This method removes the list of sessions from this model
     * @param s The array of sessions to be removed from this model
     */
    public void removeSessions(Session[] s) {
	int i = 0;
	int n = -1;
	
	while (i < s.length) { 
	    
	    // The index is read before removal because treeNodesRemoved needs the position the child
	    // held. Later entries in the array are looked up in the already shortened list.
	    n = sessions.indexOf(s[i]);
	    
	    if (n >= 0) {
		sessions.removeElementAt(n);
		
		//set up the event
		TreeModelEvent e = new TreeModelEvent 
		    (this , 
		     new Object[] {root} , 
		     new int[] {n} ,
		     new Session[] {s[i]});
	    
		//raise the event and tell the model the tree structure has changed
		int k = 0;
		while (k < listeners.capacity()) {
		    ((TreeModelListener)listeners.elementAt(k)).treeNodesRemoved(e);
		    k++;			
		}
	    }
		
	    i++;
	}
	sessions.trimToSize();
    }
	
    /** 
     * This method adds the given array of sessions into this model
     * @param s The array of sessions to be added
     */
    public void addSessions(Session[] s) {
	int i = 0;
	
	// A new session is appended, so its event index is the last position. For example, it is 3
	// when three sessions were held before.
	while (i < s.length) {

	    // A session already held is not added a second time; its presentations are refreshed
	    // instead.
	    if (!sessions.contains(s[i])) {

		//add the session to the list of sessions
		sessions.addElement(s[i]);
		
		//create an event for the session being added
		TreeModelEvent e = new TreeModelEvent 
		    (this , 
		     new Object[] {root} , 
		     new int[] {sessions.indexOf(s[i])} ,
		     new Session[] {s[i]});
		
		//raise the event
		int j = 0;
		while (j < listeners.capacity()) {
		    ((TreeModelListener)listeners.elementAt(j)).treeNodesInserted(e);
		    j++;			
		}
	    }
	    else {
		updateSession(s[i]);
	    }

	    i++;
	}
    }        
	
    /**
     * Given a session that is in the model, this method will update its 
     * presentations in the model. 
     * @param s The session being held in the model
     */
    public void updateSession(Session s) {
	// Sessions not held here are ignored, so no event names a node the tree does not show.
	if (!sessions.contains(s)) {
	    return;
	}
	
	// Every presentation is reported, with indices 0 to count-1, because the whole subtree under
	// the session is rebuilt.
	Object [] newPresentations = new Object [s.getPresentationCount()];
	int [] index = new int [s.getPresentationCount()];
		
	//collect the presentations of the session and their indices
	int i = 0;
	while (i < s.getPresentationCount()) {
		
	    newPresentations[i] = s.getPresentationAt(i);
	    index[i] = i;
		
	    i++;
	}
		
	//build the presentation path
	TreePath p = new TreePath
	    (
		    new Object[] 
		    {
			root ,
			s
		    }
		    );
	
	
	// treeStructureChanged makes listeners reload everything below the root/session path.
	TreeModelEvent treeEvent = new TreeModelEvent(this , p , index , newPresentations);
		
	//raise the event and tell the model the tree structure has changed
	int j = 0;
	while (j < listeners.capacity()) {
	    ((TreeModelListener)listeners.elementAt(j)).treeStructureChanged(treeEvent);
	    j++;
	}	
	
	int [] k = new int [] {sessions.indexOf(s)};
	
	p = new TreePath
	    (
		    new Object[] 
		    {
			root
		    }
		    );
	
	// A second event on the root path, carrying the session's index, makes the session row itself
	// redraw as well.
	TreeModelEvent treeEvent2 = new TreeModelEvent
	    (this , p , k , new Object[]{s});

	j = 0;
	while (j < listeners.capacity()) {
	    ((TreeModelListener)listeners.elementAt(j)).treeNodesChanged(treeEvent2);
	    j++;
	}
    }

    /**
     * Given a node in the tree of this model, this method will return the
     * child of the node at the specified index.
     * @param parentNode Must be either the root node or a session node
     * @param index The index of the element in the list children for this node
     */
    public Object getChild(Object parentNode , int index) {
       	// The root is the String "Session", so any node equal to that string is handled as the
       	// root.
       	if (parentNode.equals(root)) {
	    // An index outside 0 to size-1 makes Vector throw ArrayIndexOutOfBoundsException.
	    return sessions.elementAt(index);
	}				
	else if (parentNode.getClass().equals(Session.class)) {
	    return ((Session)parentNode).getPresentationAt(index);
	}
	// Any node other than the root or a session has no children.
	return null;
    }
	
    /**
     * Given a node in the tree for this model, this method will return the
     * amount of children this node has.
     * @param parentNode Must be either the root node or a session node
     */
    public int getChildCount(Object parentNode) {
	if (parentNode.equals(root)) {
	    return sessions.size();
	}
	if (parentNode.getClass().equals(Session.class)) {
	    return ((Session)parentNode).getPresentationCount();
	}
	return 0;
    }
	
    /**
     * Given a parent node and a child to that node whose index is sought,
     * this method will look at the list for that node and will return its
     * index if it is in the list.
     * @param parentNode Must be either the root node or a session node
     * @param childNode The child node whose index is being found
     */
    public int getIndexOfChild(Object parentNode , Object childNode) {
	// Session and Presentation are matched by exact class, so subclasses are not treated as tree
	// nodes.
	if (parentNode.getClass().equals(Session.class)) {
	    if (childNode.getClass().equals(Presentation.class)) {
		Session s = (Session)parentNode;
		Presentation p = (Presentation)childNode;
		return s.getPresentationIndex(p);
	    }
	}
	if (parentNode.equals(root)) {
	    return sessions.indexOf(childNode);
	}
	
	// -1 means the child is not under this parent, as TreeModel expects.
	return -1;
    }
	
    /**
     * Returns the root node of this model.
     */
    public Object getRoot() {
	return root;
    }

    /**
     * This method will determine if the node in question is a leaf. Sessions
     * and the root are not leaves; everything else is.
     * @param node The object being looked at  
     */
    public boolean isLeaf(Object node) {
	// Presentations are always leaves. Any node that is neither a Session nor the root is a leaf
	// as well.
	if (node.getClass().equals(Presentation.class)) {
	    return true;
	}	

	if (node.getClass().equals(Session.class) ||
		node.equals(root))
	{
	    return false;
	}
	else {
	    return true;
	}
    }

    /**
     * This method removes the given listener from the models list.
     * @param l The listener to remove
     */
    public void removeTreeModelListener(TreeModelListener l) {
	// Only the first matching registration is removed.
	listeners.removeElement(l);
	listeners.trimToSize();	
    }

    /**
     * Does nothing.
     */
    public void valueForPathChanged(TreePath p , Object n) {
	
    }


    
    
}
