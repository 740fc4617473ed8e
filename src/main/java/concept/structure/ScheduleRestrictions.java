package concept.structure;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public class ScheduleRestrictions{
	private DateFormat dateformat = new SimpleDateFormat("dd.MM. HH:mm");
	
	// Tietokanta-id
	private long id;
	
	// Listat
	private Vector restrictions;
	
	// Onko oliota muutettu
	private boolean isChanged = false;
	
	private String parentInfo = "defaultti";
	
	private Object parentLink = null;
	
	public ScheduleRestrictions(
	int startSize,
	int increment,
	String parentInfo,
	Object parentLink,
	boolean isFromDB){
		
		// Varaa listat oikean kokoisiksi!
		restrictions = new Vector(startSize, increment);
		// Stored once here and shown by every member restriction's toString.
		this.parentInfo = parentInfo;
		
		setParentLink(parentLink);
		setIsChanged(!isFromDB);
	}
	
	// Asettaa tietokanta-id:n
	public void setId(long value){
		id = value;
	}

	public String getParentInfo(){
		return parentInfo;
	}
	
	public long getId(){
		return id;
	}
	
	/* Palauttaa rajoitusten määrän. */
	public int getRestrictionCount(){
		return restrictions.size();
	}
	
	// Asettaa isäntäolion mistä tähän on linkattu
	public void setParentLink(Object o){
		parentLink = o;
	}
	
	// Hakee isäntäolion mistä tähän on linkattu
	public Object getParentLink(){
		return parentLink;
	}
	
	/* Hakee listalta rajoituksen */
	public ScheduleRestriction getRestrictionAt(int index){
		if(index >= 0 && index < getRestrictionCount()){
			return 
			(ScheduleRestriction) restrictions.elementAt( index );
		} else{
			return null;
		}
	}
	
	// Kertoo, onko rajoitus jo listassa
	public boolean containsRestriction(ScheduleRestriction restr){
		return restrictions.contains(restr);
	}
	
	/* Vertaa annettua aikaväliä kaikkiin rajoituksiin ja palauttaa
	 * päällekkäisyyksistä konfliktit. */
	public Vector compare(long start, long end){
		Vector conflicts = new Vector(20,10);
		Date startDate = new Date(start);
		Date endDate = new Date(end);
		// Verrataan kaikkia listalle kirjattuja
		for(int i=0; i<getRestrictionCount(); i++){
			// The conflict label shows the queried interval, not the conflicting restriction's own
			// times.
			if(getRestrictionAt(i).compare(start, end) < 0){
				conflicts.addElement(
					new Conflict(
					"'" +
					dateformat.format(startDate) + " - "+
					dateformat.format(endDate) + "'"					
					, getRestrictionAt(i) 
				));
			}
		}
		return conflicts;
	}
	
	/* Varsinainen rajoitteiden vertailun suorittava rutiini, jota
	 * compareRestrictionsWithRestriction käyttää. Ohittaa rajoituksen itsensä
	 * ja annettuun sessioniin liitetyt rajoitukset. */
	public Vector compare(ScheduleRestriction init, Session link){
		
		Vector conflicts = new Vector(20, 10);
		
		Iterator iterator = restrictions.iterator();
		
		while(iterator.hasNext()){
			// A candidate is skipped if it is the given restriction itself, since equals is
			// identity here, or if it was created from the given session.
			ScheduleRestriction candidate = (ScheduleRestriction)iterator.next();
			/* Ohitetaan sama rajoitus ja sessionin omat rajoitukset */
			if(
			candidate.equals(init) 
			|| 
			(candidate.getRcbsLink() != null &&
			candidate.getRcbsLink().equals(link))){
				continue;	
			}
			// Varsinainen vertailu
			if(candidate.compare(init) >= 0){
				// Only a negative result is a conflict; 0 for zero-length intervals counts as
				// none.
				continue;
			} else{
				conflicts.addElement(new Conflict(candidate, init));
			}
		}
		return conflicts;
	}
	
	
	public boolean addRestrictionFromDB(ScheduleRestriction restriction){
		if(restriction instanceof ScheduleRestriction){
			// Sets the parent but does not mark the list changed.
			restrictions.addElement(restriction);
			restriction.setParent(this);
			return true;	
		} else{
			return false;	
		}
	}
	
	
	/* Palauttaa true onnistuneesta lisäyksestä, ja false
	 * epäonnistuneesta. */
	public boolean addRestriction(ScheduleRestriction restriction){
		if(restriction instanceof ScheduleRestriction){
			restriction.setParent(this);
			restrictions.addElement(restriction);
			setIsChanged(true);
			return true;	
		} else{
			return false;	
		}
	}
	
	/* Lisää rajoituksen asettamatta sille parentia. Palauttaa true
	 * onnistuneesta lisäyksestä, ja false epäonnistuneesta. */
	public boolean addLowerRestriction(ScheduleRestriction restriction){
		if(restriction instanceof ScheduleRestriction){
			restrictions.addElement(restriction);
			setIsChanged(true);
			return true;	
		} else{
			return false;	
		}
	}
	
	/* Tuhoaa kaikki rajoitukset ja purkaa viittaukset. */
	public void destroy(){
		// Tuhotaan kaikki rajat
		int count = getRestrictionCount();
		// The count is taken first. destroy clears each restriction's links but not the list, so
		// indices stay valid until removeAllRestrictions.
		for(int i=0;i<count;i++){
			getRestrictionAt(i).destroy();
		}
		
		removeAllRestrictions();
		// Any later call that uses the list throws NullPointerException.
		restrictions = null;
		parentLink = null;
		parentInfo = null;
		dateformat = null;
	}
	
	/* Koittaa poistaa kaikki kyseisen RCBS:n mukaiset varaukset */
	public boolean removeRestrictionByRcbs(Session session){
		// Removals here do not mark the list changed.
		boolean success = false;
		
		// Läpijuoksutetaan ja poistetaan
		for(int i=0; i<getRestrictionCount(); i++){
			ScheduleRestriction sch = getRestrictionAt(i);
			
			if(
			(sch.getRcbsLink()!=null) &&
			(sch.getRcbsLink().equals(session))){
				restrictions.removeElementAt(i);
				// Step back so the element shifted into slot i is also checked. Example: for
				// [A(s), B(s), C], A and B are removed and C is kept.
				i--;
				sch.destroy();
				success =  true;
			}
		}
		
		return success;
	}
	
	// Palauttaa rajoituslistan
	public Vector getRestrictions(){
		// Returns the live list, not a copy, so changes made through it bypass the change flag.
		return restrictions;
	}
	
	// Poistaa varauksen
	public boolean removeRestriction(ScheduleRestriction restriction){
		boolean success = false;
		
		// remove matches by equals, which for ScheduleRestriction is identity, and drops only the
		// first match.
		if(restriction instanceof ScheduleRestriction && restrictions.remove(restriction)){
			setIsChanged(true);
			
			success = true;
		}
		return success;
	}
	
	// Poistaa kaikki varaukset
	public void removeAllRestrictions(){
		restrictions.removeAllElements();
	}
	
	// Palauttaa tietokantamuutoksen tilan
	public boolean getIsChanged(){
		return isChanged;
	}
	
	// Asettaa muutoksen tilan
	private void setIsChanged(boolean value){
		isChanged = value;
	}
}
