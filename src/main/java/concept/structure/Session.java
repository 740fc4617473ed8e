/*
 * Represents one conference session: its type, topic, title and abbreviation, plus four
 * collections it creates and owns: chairmen, presentations, its own restrictions and the
 * accumulated restrictions collected from presentations and chairmen. It also keeps links to its
 * parent Sessions list, the Block it is scheduled into and a Hall. When the Block link is set, the
 * Block's start and end times are copied into the session. Most mutators raise the isChanged flag,
 * while the FromDB variants leave it alone so that loaded data does not look edited. Conflict
 * checks compare restrictions against a time window, and destroy must strip this session's duties
 * from presenters before it unlinks the session.
 */
package concept.structure;

import java.util.Iterator;
import java.util.Vector;

///This class describes Session objects storing the conference contents. 
//It is related to Type, Topic classes (1:1), Sessions and Block classes.

public class Session  {
  //Attributes
		private Type type; //type can be changed; set 1:1
		
		private Topic topic; //topic title can be changed; set 1:1
	
		private String title; //title can be changed - text field
		private String abbrev; //abbreviation can be changed - text field
	
	private Presenters chairmen; //when presenters are from DB, doesn't mean the grouping is also
	private Presentations presentations; //when presentations are from DB, doesn't mean the grouping is also
	/**
	 * The session's own restrictions, read by getRestrictionAt/getRestrictionCount and compared
	 * first in compareRestrictionsWithRestriction.
	 */
	public ScheduleRestrictions restrictions;
	/**
	 * Emptied and refilled by gatherRestrictions, so its contents are only current right after a
	 * gather.
	 */
	public ScheduleRestrictions accumulatedrestrictions;
//		these accumulated restrictions combined with all type restrictions make up all restrictions	
	private boolean isReady=false;  //all Presenters and Presentations are assigned, and the scheduling is possible
	 private Block scheduleLink=null; //the session is scheduled for a given Block object;
				 	//the link can be deleted or changed
	private boolean isChanged=false;
	/**
	 * Matched by Sessions.getSessionById. Constructors 1 and 4 never set it, so it stays 0 there.
	 */
	private int id;	
	private Sessions parent=null;  //session parent

		//set while scheduling is in progress
		private long starttime=0; 	
		/**
		 * starttime and endtime change only through setStartAndEndTime. setScheduleLink calls it
		 * with the Block's times, or with 0 and 0 when the link is cleared.
		 */
		private long endtime=0;
		private Hall halllink=null;	//set while scheduling is in progress

	//Constructors
	//1
	public Session(Type type, Topic topic, Sessions parent) {
		
	  this.setType(type);
	  this.setTopic(topic);
	  this.setTitle("");
	  this.setAbbrev("");
		this.setParent(parent);
		this.setScheduleLink(null);
		this.setHallLink(null);
	
	// Each collection gets this session as owner. The two ints are the initial capacity and the
	// growth step of the underlying vector.
	chairmen=new Presenters(4,2,null,null, this, false);  //session, fromdb
	  	presentations=new Presentations(10,5,false,this, this);  //session, fromdb
	  	// getTitle() is read here, so setTitle must run before this line. In this constructor the
	  	// restriction set takes the empty title just assigned.
	  	restrictions=new ScheduleRestrictions(20,10,getTitle(), this, false);  //session. fromdb
	  	accumulatedrestrictions=new ScheduleRestrictions(100,50,"as", this, false);
	  	this.setIsChanged(true);
	}
	//2
	public Session(int id, Type type, Topic topic, String title, Sessions parent) {	
	  this.setType(type);
		this.setParent(parent);
	  this.setTopic(topic);
	  this.setTitle(title);
	  this.setAbbrev("");
	  this.setScheduleLink(null);
	  this.setId(id);
	  chairmen=new Presenters(4,2,null,null, this, false);  //session, fromdb
		restrictions=new ScheduleRestrictions(20,10,getTitle(), this, false);  //session. fromdb
		presentations=new Presentations(10,5,false,this, this);  //session, fromdb
		accumulatedrestrictions=new ScheduleRestrictions(100,50,"as", this, false);
		this.setHallLink(null);
		this.setIsChanged(true);
	}
	//3
	public Session(int id, Type type, Topic topic, String title, String abbrev, Sessions parent) {	
	  this.setType(type);
		this.setParent(parent);
	  this.setTopic(topic);
	  this.setTitle(title);
	  this.setAbbrev(abbrev);
	  this.setScheduleLink(null);
	  chairmen=new Presenters(4,2,null,null, this, false);  //session, fromdb
		restrictions=new ScheduleRestrictions(20,10,getTitle(), this, false);  //session. fromdb
		presentations=new Presentations(10,5,false,this, this);  //session, fromdb
		accumulatedrestrictions=new ScheduleRestrictions(100,50,"as", this, false);
	  this.setId(id);
	  this.setHallLink(null);
		this.setIsChanged(true);
	}
	//4
	public Session(Type type, Topic topic, String title, String abbrev, Sessions parent) {
	  this.setType(type);
		this.setParent(parent);
	  this.setTopic(topic);
	  this.setTitle(title);
	  this.setAbbrev(abbrev);
	  this.setScheduleLink(null);
	  chairmen=new Presenters(4,2,null,null, this, false);  //session, fromdb
	  	restrictions=new ScheduleRestrictions(20,10,getTitle(), this, false);  //session. fromdb
	  	presentations=new Presentations(10,5,false,this, this);  //session, fromdb
	  	accumulatedrestrictions=new ScheduleRestrictions(100,50,"as", this, false);
		this.setHallLink(null);

		this.setIsChanged(true);
	}
	//5
	public Session(int id, Type type, Topic topic, String title, String abbrev, Sessions parent, Block link, Hall hlink, boolean isFromDB) {	
	  // Full constructor used for both loaded and new sessions. isFromDB is passed to every owned
	  // collection and decides the final change flag.
	  this.setId(id);
	  this.setType(type);
		this.setParent(parent);
	  this.setTopic(topic);
	  this.setTitle(title);
	  this.setAbbrev(abbrev);
	  presentations=new Presentations(10,5,isFromDB,this, this);	  
		chairmen=new Presenters(4,2,null,null, this, isFromDB);  //session, fromdb
		restrictions=new ScheduleRestrictions(20,10,getTitle(), this, isFromDB);
		accumulatedrestrictions=new ScheduleRestrictions(100,50,"as", this, isFromDB);	
	  // Linking the Block copies its start and end times into this session. A null link leaves
	  // both times at 0.
	  this.setScheduleLink(link);
	  this.setHallLink(hlink);
	  // This must stay last, because every setter above raises isChanged. Placed any earlier, a
	  // loaded session (isFromDB true) would still end up marked changed.
	  this.setIsChanged(!isFromDB);
	}

	/**
	 * Tears the session down. The removeRestrictionsByRcbs shown here always returns true, so the
	 * body always runs. Duties tied to this session are stripped from presentations, presenters
	 * and chairmen first, while the collections that reach them still exist. Only then are the
	 * collections destroyed and nulled. Afterwards, any accessor that reaches presentations,
	 * chairmen or the restriction sets fails on null.
	 */
	public void destroy() {	
		if (removeRestrictionsByRcbs(this)){//delete all presentation restrictions
			presentations.destroy(); //vector empty; set to null
			presentations=null;	//ready for GC
			restrictions.destroy(); 
			restrictions=null;
			chairmen.destroy(this);
			chairmen=null;
			accumulatedrestrictions.destroy();	
			accumulatedrestrictions=null;
			
			//in this order:
			this.setHallLink(null);			
			// removeSession has to be called while scheduleLink still holds the Block. Clearing
			// the link first would lose the reference, and setScheduleLink(null) also resets both
			// times to 0.
			if (scheduleLink!=null){//sessions has its block defined 
		  		  	scheduleLink.removeSession(this);
				  	this.setScheduleLink(null);
				  }
			if (parent!=null){//member of a sessions vector
				  	parent.removeSession(this);
					this.setParent(null);
				}
		}
	}
	//time methods
	public long getStartTime() {
	  return starttime;
	}
	public long getEndTime() {
	  return endtime;
	}
	/**
	 * Accepts only non-negative times with start not after end. For example, (540,600) is stored
	 * and returns true, while (600,540) or (-1,60) returns false and keeps the old times. (0,0) is
	 * valid and marks an unscheduled session.
	 */
	public boolean setStartAndEndTime(long start, long end) {
		boolean save=false;
		if ((start<=end)&&(start>=0)&&(end>=0))	{
			starttime=start;
			endtime=end;
			save=true;
		}
	  return save;
	}
	//id methods	
	public void setId(int value) {
	  id=value;
	}
	public int getId() {
	  return id;
	}
	//"isChanged" methods
	public void setHallLink(Hall link){
	  halllink=link;
 	  this.setIsChanged(true);
	}
	public Hall getHallLink(){
	  return halllink;
	}
	//"isChanged" methods
	public void setType(Type type){
	  this.type=type;
 	  this.setIsChanged(true);
	}
	public boolean getIsChanged(){
		return isChanged;
	}
	/**
	 * Private, so outside code can only read the flag. Nothing shown here lowers it after
	 * construction, apart from constructor 5 with isFromDB true.
	 */
	private void setIsChanged(boolean value){
		isChanged=value;
	}
	public Type getType(){
	  return type;
	}
	public void setTopic(Topic topic){
	  this.topic=topic;
 	  this.setIsChanged(true);
	}
	public Topic getTopic(){
	  return topic;
	}
	/**
	 * The times are copied once, at link time. If the Block's times change later, this session
	 * does not see it until setScheduleLink is called again.
	 */
	public void setScheduleLink(Block link){
    this.scheduleLink=link;
	if (link==null){
		setStartAndEndTime(0,0);
	}else {
		setStartAndEndTime(link.getStartTime(), link.getEndTime());

	}
 	  this.setIsChanged(true);
	}
	public Block getScheduleLink(){
	  return scheduleLink;
	}
	public void setTitle(String title){
		  this.title=title;
	 	  this.setIsChanged(true);
		}
	public String getTitle(){
	  return title;
	}
	public void setAbbrev(String abbrev){
		  this.abbrev=abbrev;
	 	  this.setIsChanged(true);
		}
	public void setParent(Sessions parent) {
		this.parent=parent; 
		this.setIsChanged(true);
	}
	public String getAbbrev(){
	  return abbrev;
	}
	public boolean getIsReady(){
	  return isReady;
	}
	/**
	 * Always returns true and always marks the session changed, even when the value is the same as
	 * before.
	 */
	public boolean setIsReady(boolean value){
		  isReady=value;
	 	  this.setIsChanged(true);
	 	  return true;
	}	
	/**
	 * Rebuilds the accumulated set from scratch. For each presentation whose own gather succeeds,
	 * its restrictions are added without a containment check. Then its lower restrictions are
	 * added if not already present. Finally each chairman's restrictions are added if not already
	 * present. Each successful add raises isChanged, so a gather can mark the session changed.
	 * Always returns true, even with no presentations or chairmen.
	 */
	public boolean gatherRestrictions(){	
		accumulatedrestrictions.removeAllRestrictions(); //the object is not removed
		for (int i=0;i<this.getPresentationCount();i++){
			if (this.getPresentationAt(i).gatherRestrictions()){
				for (int j=0;j<this.getPresentationAt(i).getRestrictionCount();j++){
				 	this.addLowerRestriction(this.getPresentationAt(i).getRestrictionAt(j));
				}
			}
			for (int t=0;t<this.getPresentationAt(i).getLowerRestrictionCount();t++){
				ScheduleRestriction candidate2=this.getPresentationAt(i).getLowerRestrictionAt(t);
				if (!accumulatedrestrictions.containsRestriction(candidate2)){
				 	this.addLowerRestriction(candidate2);
				}
			}
	 	}
		ScheduleRestriction candidate;

		for (int k=0;k<this.getChairmanCount();k++){//all chairmen restrictions
			for (int l=0;l<this.getChairmanAt(k).getRestrictionCount();l++){//all chairmen restrictions
				candidate=this.getChairmanAt(k).getRestrictionAt(l);
				if (!accumulatedrestrictions.containsRestriction(candidate)){
				 	this.addLowerRestriction(candidate);
				}
			}
		}
		
		return true;
	}
	/**
	 * The check uses this session's current window, which is 0..0 until a Block link or
	 * setStartAndEndTime gives it real times.
	 */
	public Vector findConflictsWith(Hall hall){
		Vector result=new Vector(20,10);	
		result=hall.compareRestrictionsWithTime(starttime, endtime);
	  return result;
	}
	/**
	 * The presenter does the comparison against this session's window. The session itself is
	 * passed along with the times.
	 */
	public Vector findConflictsWith(Presenter presenter){
		Vector result=null;	
		result=presenter.compareRestrictionsWithTime((this.getStartTime()), (this.getEndTime()), this);
	  return result;
	}
	public Vector findConflictsWith(Presentation presentation){
			Vector result=null;	
			result=presentation.compareRestrictionsWithTime((this.getStartTime()), (this.getEndTime()), this);
		  return result;
		}
	/**
	 * Unlike the other overloads, this one checks this session's own restrictions against the
	 * Block's window rather than asking the other object.
	 */
	public Vector findConflictsWith(Block block){
		Vector result=null;	
		result=compareRestrictionsWithTime(block.getStartTime(), (block.getEndTime()));
	  return result;
	}

	/**
	 * Merges the matches from the own restrictions and the accumulated restrictions, own ones
	 * first. A match already in the result is skipped (Vector.contains uses equals), so a
	 * restriction found in both sets appears once.
	 */
	public Vector compareRestrictionsWithRestriction(ScheduleRestriction restr){

		Vector local=restrictions.compare(restr,this);
		Vector lower=accumulatedrestrictions.compare(restr,this);	

		Vector all=new Vector(1000, 50);
		for (Iterator it = local.iterator(); it.hasNext(); ) {
			Object value = it.next();
			if (all.contains(value)) continue;
			all.addElement(value);	
		}
	for (Iterator it = lower.iterator(); it.hasNext(); ) {
			Object value = it.next();
			if (all.contains(value)) continue;
			all.addElement(value);	
		}
		return all;
		}
	/**
	 * The window is wrapped in a temporary ScheduleRestriction so that the comparison logic in
	 * compareRestrictionsWithRestriction can be reused.
	 */
	public Vector compareRestrictionsWithTime(long start, long end){
		//create dummy restr; compare restrictions with restr and return them
		ScheduleRestriction dummy=new ScheduleRestriction(start, end, true, true);
		return this.compareRestrictionsWithRestriction(dummy);
		}
	
	/**
	 * True if at least one presentation reports unregistered content. The loop does not stop
	 * early, and with no presentations the result is false.
	 */
	public boolean containsUnRegistered(){//any presentation in
		int counter=0;
		Presentation p;
		for (int i=0;i<this.getPresentationCount();i++){//all presentations
			p=this.getPresentationAt(i);
			if (p.containsUnRegistered())counter++;
		}
		
		return (counter>0);
	}
	

	//any lower restriction without an Rcbs link
	public boolean containsRestricted(){
		// Calls gatherRestrictions first, which rebuilds accumulatedrestrictions and may raise
		// isChanged. It then counts lower restrictions whose getRcbsLink() is null and returns
		// true if there is at least one.
		int counter=0;
		ScheduleRestriction candidate;
		if (gatherRestrictions()){//gather presentations and chairmen
			for (int i=0;i<this.getLowerRestrictionCount();i++){//all lower restrictions
				candidate=this.getLowerRestrictionAt(i);
				if (candidate.getRcbsLink()==null)counter++;
			}
		}
		return (counter>0);
	}
	
	/**
	 * Unlike addPresentation, this does not raise isChanged.
	 */
	public void insertPresentationAt(Presentation presentation, int index) {  
	  presentations.insertPresentationAt(presentation, index); 
	  }
	/**
	 * The session argument may be any session, not only this one. Each while loop ends only once
	 * getRcbs(session) returns null, so every removeRestrictionsByRcbs call is expected to remove
	 * at least one entry. Always returns true.
	 */
	public boolean removeRestrictionsByRcbs(Session session){
		Presentation ptInTurn;
		Presenter pInTurn;
		
		for (int i=0;i<this.getPresentationCount();i++){//all presentation restrictions
			ptInTurn=this.getPresentationAt(i);
			while (ptInTurn.getRcbs(session)!=null) {//if presentation has any session duty, remove that
				ptInTurn.removeRestrictionsByRcbs(session);
			}
		  	for (int j=0;j<ptInTurn.getPresenterCount();j++){
			 	pInTurn=ptInTurn.getPresenterAt(j);
				while (pInTurn.getRcbs(session)!=null) {//if presenter has any session duty, remove that
				  pInTurn.removeRestrictionsByRcbs(session);
					}		
			}
		}
		for (int i=0;i<this.getChairmanCount();i++){//all chairmen of this session
			pInTurn=this.getChairmanAt(i);
			while (pInTurn.getRcbs(session)!=null) {//if presenter has any session duty, remove that
				pInTurn.removeRestrictionsByRcbs(session);
			}			
		}
	return true;
	}	
	public ScheduleRestriction getRestrictionAt(int index) {
	  // Out-of-range indexes, including negative ones, give null instead of an exception.
	  if (index>=0&&index<this.getRestrictionCount())return restrictions.getRestrictionAt(index); else return null;
	  }
	public int getRestrictionCount() {
		return restrictions.getRestrictionCount();
	}
	public int getLowerRestrictionCount() {
			return accumulatedrestrictions.getRestrictionCount();
	}
	public ScheduleRestriction getLowerRestrictionAt(int index) {
		if (index>=0&&index<this.getLowerRestrictionCount())return accumulatedrestrictions.getRestrictionAt(index); else return null;
		}
	public boolean addRestriction(ScheduleRestriction restriction) {
	  boolean success=false;
		success=restrictions.addRestriction(restriction);
		if (success)this.setIsChanged(true);
		return success;
	}
	/**
	 * Same add as addRestriction, but it leaves isChanged untouched for data loaded from storage.
	 */
	public boolean addRestrictionFromDB(ScheduleRestriction restriction) {
		  boolean success=false;
			success=restrictions.addRestriction(restriction);
			return success;
	}	
	public boolean addLowerRestriction(ScheduleRestriction restr) {
		  boolean success=false;
			success=accumulatedrestrictions.addLowerRestriction(restr);
			if (success)this.setIsChanged(true); //not used from DB
			return success;
		}
		/**
		 * Goes through addRestriction on the accumulated set, whereas addLowerRestriction calls
		 * its addLowerRestriction, and it does not raise isChanged.
		 */
		public boolean addLowerRestrictionFromDB(ScheduleRestriction restr) {
			  boolean success=false;
			success=accumulatedrestrictions.addRestriction(restr);
			return success;
		}
	/**
	 * Refused with false when the presenter has no available chairman duties left. Of the two add
	 * methods, only addChairmanFromDB also calls addChairmanDutyFromDB on the presenter.
	 */
	public boolean addChairman(Presenter chairman, int order) {
	  boolean success=false;
	 if (chairman.getAvailableCmDuties()>0){
	  success=chairmen.addPresenter(chairman);
		if (success)this.setIsChanged(true);
	 }else {
		success=false;
	 }
	 return success;
	}
	/**
	 * The duty is recorded on the presenter only after the add succeeds, so a rejected presenter
	 * gets no duty for this session.
	 */
	public boolean addChairmanFromDB(Presenter presenter, int order) {		  
	  boolean success=false;
	  success=chairmen.addPresenterFromDB(presenter);
	  if (success){
		presenter.addChairmanDutyFromDB(this, order);
		
		}
	return success;
	}
	public Presenter getChairmanAt(int index) {
		return chairmen.getPresenterAt(index);
	}
	public int getChairmanCount() {
			return chairmen.getPresenterCount();
	}
	/**
	 * Removes the chairman from the list only. removeChairmanAt also clears the presenter's
	 * chairman duty.
	 */
	public boolean removeChairman(Presenter presenter) {
		  boolean success=false;
		  success=chairmen.removePresenter(presenter);
		  if (success)this.setIsChanged(true);
		  return success;
	}
	public boolean removeChairmanAt(int index) {  
		  boolean success=false;
		if (index>=0&&index<this.getChairmanCount()){
			// The duty is cleared while the index still points at this presenter, since removing
			// from the list first would shift the index. This path does not raise isChanged.
			chairmen.getPresenterAt(index).removeChairmanDuty(this);
			success=chairmen.removePresenterAt(index);
			
			}
		return success;
	}
	/**
	 * Goes through removeChairmanAt, so each presenter's chairman duty is cleared too. With zero
	 * chairmen the loop does not run.
	 */
	public void removeAllChairmen() {
		//backwards, so removals do not shift the remaining indexes
		for (int i=this.getChairmanCount()-1;i>=0;i--){
			this.removeChairmanAt(i);
		}
	}
	public boolean addPresentation(Presentation presentation) {
	  boolean success=false;
		success=presentations.addPresentation(presentation);
		if (success)this.setIsChanged(true);
		return success;
	}
	public boolean addPresentationFromDB(Presentation presentation) {
	  boolean success=false;
		success=presentations.addPresentationFromDB(presentation);
		// After loading, the presentation is pointed back at this session, and isChanged stays as
		// it was.
		if (success)presentation.setScheduleLink(this);
		return success;
	  }

	public Presentation getPresentationAt(int index) {
		return presentations.getPresentationAt(index);
	}
	public int getPresentationIndex(Presentation presentation) {
	  return presentations.getPresentationIndex(presentation);
		}
	public int getPresentationCount() {
		return presentations.getPresentationCount();
	}
	public boolean removePresentation(Presentation presentation) {
	  boolean success=false;
		success=presentations.removePresentation(presentation);
		if (success)this.setIsChanged(true);
		return success;
	}
	public boolean removePresentationAt(int index) {  
	  boolean success=false;
		success=presentations.removePresentationAt(index);
		if (success)this.setIsChanged(true);
		return success;
	}
	    public String toString() {
        return this.getAbbrev();
    }
	    public boolean isInvited(){
			return type.isInvited();
	  	}
	public String printOut(){
		// Topic and Type print their titles through toString, so a result looks like
		// "S1,Opening,Robotics,Plenary".
		return (this.getAbbrev()+","+this.getTitle()+","+this.getTopic()+","+this.getType());
	}	
/**
 * Sums the presentation durations in whatever unit Presentation uses. For example, presentations
 * of 20, 15 and 25 give 60. An empty list gives 0.
 */
public int getDuration(){
		int duration=0;
		if (presentations.isEmpty())return 0;
		Presentation presentation;
		for (int i=0;i<presentations.getPresentationCount();i++){
			presentation=presentations.getPresentationAt(i);
			duration=duration+presentation.getDuration();
		}
	  return duration;

	}

	/**
	 * Scheduled means linked to a Block. The hall link plays no part in this test.
	 */
	public boolean isScheduled(){
		if (scheduleLink==null)return false; else return true;
	}
}
