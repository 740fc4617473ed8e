package concept.tree;

import concept.SchedulerFrame;
import concept.structure.Presentation;
import concept.structure.Session;

import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

//Tree showing the sessions and their presentations
public class SessionTree extends JTree {
    //reference the frame in order to switch between views
    SchedulerFrame mainFrame;
    String treeToolTip = "";
    private DesktopTreeRenderer sessionTreeRenderer = new DesktopTreeRenderer();

    private int expanded = -1;
    public SessionTree() {
		try {
		    jbInit();
		}
		catch(Exception e) {
		    e.printStackTrace();
		}
    }

    /**
     * Only this constructor sets mainFrame; a tree built with the no-argument constructor has no
     * frame for objectClicked to use.
     */
    public SessionTree(SchedulerFrame parent) {
    //setting up tree, linking to frame and renderers
		mainFrame = parent;
		this.setCellRenderer(sessionTreeRenderer);
		// A single click, rather than the default two, expands or collapses a node.
		this.setToggleClickCount(1);
	
		//selection changes are not acted upon here
		this.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
			}
		});
	}
    //returns the set of data flavors that are accepted
    public DataFlavor[] setAcceptedFlavors() {
			//set up two dataflavors, one for sessions and one for presentations
			DataFlavor sessionFlavor = new DataFlavor(Session.class, Session.class.toString());
			// The readable name comes from Class.toString, for example "class
			// concept.structure.Presentation".
			DataFlavor presentationFlavor = new DataFlavor(Presentation.class, Presentation.class.toString());
			DataFlavor[] retFlavors = { sessionFlavor , presentationFlavor};
			return retFlavors;
	}

	public void addSessions(String[] sessions) {
	}

	public void addSessionTo(String s, int row) {
	}

	public void createNodes() {
	}

	public void removeAllItems() {
	}

	public void removeItem() {
	}

	public void clearup() {
	}
	public void dataExported() {
	}

	public boolean ImportData(Object sources) {
	return true;
    }
    //returns true only if a presentation is imported onto a session
    public boolean canImportClassOnClass(Class base, Class extra){
		// Classes are compared by identity, so subclasses of Session or Presentation are refused.
		if((base == Session.class) && (extra == Presentation.class)){
	    	return true; 
		}
		return false;
    }
    //returns true only if a session is imported onto the root
    public boolean canImportClassOnRoot(Class extra){
		if(extra == Session.class){
	    	return true;
		}
		return false;
	
    }
	public void afterMouseDragged(MouseEvent evt) {
	}
	public void mouseMoved(MouseEvent evt) { }
	public void objectClicked(Object o){
    	// Only the exact classes are matched. Any other object, including a subclass, is ignored,
    	// and a null argument throws.
    	if(o.getClass().equals(Session.class)) {		
			// display the clicked session
			mainFrame.showSession((Session)o);
		} else if(o.getClass().equals(Presentation.class)) {
	    //display a presentation
	    	mainFrame.showPresentation(((Presentation)o));
		}
	}

	private void jbInit() throws Exception {
	}


}
