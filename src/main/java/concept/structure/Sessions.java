/*
 * Keeps an ordered Vector of Session objects, optionally tied to a parent Block, a schedule Block
 * and a Hall. The add variants differ in their side effects. addSession stores the session and
 * raises isChanged, while addSession's FromDB form does not raise it. The ToMain variants also
 * make this list the session's parent, and the ToMain FromDB form registers the session with its
 * own Block and Hall. destroy empties the list without destroying the sessions, and destroySession
 * acts only when this list has no parent Block.
 */
package concept.structure;

import concept.database.Jdbc;

import java.util.Vector;

///This class describes Sessions objects storing the conference contents. 
//It is related to Session, Block and Hall classes.

public class Sessions {
	private Jdbc jdbc;
	private Vector sessionVector;

	private boolean isChanged=false;
	private int id;	
	
	private Block parent=null;
	private Block scheduleLink;
	private Hall halllink;

 
 	public Sessions(int startingSize, int increment, boolean isFromDB, Block parent, Block link, Hall halllink) {
 	  sessionVector=new Vector(startingSize,increment);
 	  this.setParent(parent);
 	  this.setScheduleLink(link);
 	  this.setHallLink(halllink);
 	  this.setIsChanged(!(isFromDB));
 	  }
 	public Sessions(int startingSize, int increment, boolean isFromDB, Block parent, Block link) {
 	  sessionVector=new Vector(startingSize,increment);
 	  this.setParent(parent);
 	  this.setScheduleLink(link);
 	  this.setHallLink(null);
 	  this.setIsChanged(!(isFromDB));
 	  }
public Sessions(int startingSize, int increment, boolean isFromDB, Hall halllink) {
	  sessionVector=new Vector(startingSize,increment);
	  this.setParent(null);
	  this.setScheduleLink(null);
	  this.setHallLink(halllink);
	  this.setIsChanged(!(isFromDB));
	  }
 	public Sessions(int startingSize, int increment, boolean isFromDB) {
 	  sessionVector=new Vector(startingSize,increment);
 	  this.setParent(null);
 	  this.setScheduleLink(null);
 	  this.setHallLink(null);
	  this.setIsChanged(!(isFromDB));
 	  }
 	public Sessions(int startingSize, int increment) {
  	  sessionVector=new Vector(startingSize,increment);
  	  this.setParent(null);
  	  this.setScheduleLink(null);
  	  this.setHallLink(null);
  	  this.setIsChanged(true);
  	  }

public Vector getSessions() {
	  return sessionVector;
	}
	
public void setId(int value) {
  id=value;
}
	
	public int getId() {
	  return id;
	}
	public boolean getIsChanged(){
	return isChanged;
}
private void setIsChanged(boolean value){
  isChanged=value;
}
	public void setHallLink(Hall hall){
		this.halllink=hall;
	}
	
	    public boolean containsSession(Session session) {
			    return sessionVector.contains(session);
			  }
public boolean addSession(Session session) {
// The parameter is already typed Session, so this test fails only for null, which returns false.
// Duplicates are not checked, so the same session can be stored twice.
if (session instanceof Session) {
	sessionVector.addElement(session);
	this.setIsChanged(true);
    return true;
}
return false;
}
public boolean addSessionFromDB(Session session) {
	if (session instanceof Session) {	
		sessionVector.addElement(session);
	    return true;
	}
	return false;
	}	
public boolean addSessionToMain(Session session) {
  if (session instanceof Session) {	
  	// The session's parent is set first, and that also marks the session itself as changed.
  	session.setParent(this);
  	sessionVector.addElement(session);
	this.setIsChanged(true);
    return true;
    }
  return false;
}
public boolean addSessionToMainFromDB(Session session) {
	if (session instanceof Session) {
		session.setParent(this);
		sessionVector.addElement(session);
		// After the list is updated, a loaded session is also added to its own Block and Hall, so
		// all three containers see it.
		if (session.getScheduleLink()!=null){
			session.getScheduleLink().addSession(session);
		}
		if (session.getHallLink()!=null){
			session.getHallLink().addSession(session);
		}
	    return true;
	}
  return false;
	}
	
	private void removeAll() {
	  sessionVector.removeAllElements();
	}
	
	/**
	 * Sessions have their Block links cleared only when this list has a schedule link. The
	 * sessions are not destroyed. Once sessionVector is null, getSessionCount and getSessionAt
	 * throw NullPointerException, so the list cannot be used after this.
	 */
	public void destroy() {
 		if (scheduleLink!=null){ 
  			for (int i=0;i<this.getSessionCount(); i++){
 				this.getSessionAt(i).setScheduleLink(null);
  			}}
		    removeAll(); //vector empty; set to null
	sessionVector=null;
		this.setScheduleLink(null);
		this.setParent(null);
		

	}
	/**
	 * Does nothing when this list has a parent Block. Otherwise it removes the session and
	 * destroys it. Session.destroy also calls removeSession on the session's own parent when one
	 * is set.
	 */
	public void destroySession(Session session) {
		  if (this.getParent()==null){
			  this.removeSession(session);
		  session.destroy();
		  }
	}
	public Session getSessionAt(int index) {
		if (index>=0&&index<this.getSessionCount()){
	  		return (Session)sessionVector.elementAt(index);
	  	}
	  return null;
	}
	/**
	 * Linear search that returns the first session with a matching id, or null if none matches.
	 */
	public Session getSessionById(int id) {
		for (int i=0;i<this.getSessionCount();i++){
		if ((this.getSessionAt(i)).getId()==id){
		return this.getSessionAt(i);
		}
	}
return null;
	}	
	public Block getParent(){
		return parent;
	}

	/**
	 * Clears the parent without raising isChanged, unlike setParent(Block).
	 */
	public void setParent(){
		this.parent=null;
	}
	public void setScheduleLink(Block link){
		this.scheduleLink=link;
	 	this.setIsChanged(true);	
	}
	public Block getScheduleLink(){
		return scheduleLink;
	}
	
	public int getSessionCount() {
	  return sessionVector.size();
	}
	public boolean isScheduled(){
		if (scheduleLink==null)return false; else return true;
	}
	public void setParent(Block block) {
	  this.parent=block;
	  this.setIsChanged(true);
		}	
/**
 * Compares with equals and returns the first matching position. Returns -1 for null or when the
 * session is absent.
 */
public int getSessionIndex(Session session) { 
	if (session instanceof Session) {
		for (int i=0;i<this.getSessionCount();i++){
		if (session.equals(sessionVector.elementAt(i))) return i;
	  	}
	}
	return -1;
	}
	
public boolean removeSession(Session session) {
	  boolean success=false;
	  if (session instanceof Session) {
	    // removeElement drops only the first occurrence, so a session stored twice stays in the
	    // list once.
	    success=sessionVector.removeElement(session);
    	if (success)this.setIsChanged(true);
	  }
	  return success;
	}


public boolean removeSessionAt(int index) {  
  if (index>= 0 && index < sessionVector.size()){
  	sessionVector.removeElementAt(index);
			this.setIsChanged(true);
	return true;
  	}
  return false;
	}

	}
