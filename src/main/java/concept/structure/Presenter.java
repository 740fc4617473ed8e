package concept.structure;

import java.util.Iterator;
import java.util.Vector;

/** Presenter on esiintyjän luokka. Esiintyjä voi olla myös puheenjohtaja,
 * jolloin sillä on puheenjohtajavuoroja tietyn topicin sessioissa. Esiintyjä
 * koostuu nimestä, ajallisista rajoituksista sekä esiintymis- ja
 * puheenjohtajavuoroista. */
public class Presenter{
	/* Presenter on esiintyjän luokka */
	
	// Määrittää presenterin nimen
	private String name;
	
	// SetIsChairmanilla asetettu arvo, jolla määritetään onko presenter chairman vai ei
	private boolean isChairman = false;
	
	// SetIsChangedilla määritetty, onko presenter muuttunut
	private boolean isChanged = false;
	
	// Parent osoittaa olioon, joka sisältää tämän presenterin
	private Presenters parent = null;
	
	// Onko esiintyjä rekisteröitynyt
	private boolean registered;
	
	// Tietokanta-ID
	private int id;
	
	// Varsinaiset ajalliset rajoitukset
	private ScheduleRestrictions restrictions;
	
	// Puheenjohtajavuorot, käytännössä ChairmanDuty-oliot
	private Vector chairmanduties;
	
	// Presentationduties tarkoittaa olioita, joissa presenter esiintyy. 
	private Vector presenterduties;
	
	// Monta CM-vuoroa tällä presenterillä voi olla
	private int maximumcmduties = 0;
	
	// Puheenjohtajaroolin topic
	private Topic cmTopic = null;
	
	/* Konstruktori esiintyjälle ilman parentia. */
	public Presenter(String name, boolean registered, Presentation link){
		// Varaa vectorit oikean med/add-säädön
		chairmanduties = new Vector(10, 5);
		presenterduties = new Vector(10, 5);
	
		setRegister(registered);
		// This constructor never sets a parent. The presenter still ends up marked changed,
		// because setName marks it.
		setName(name);
		// Built after setName so the restrictions take the presenter's name as their parent info,
		// which ScheduleRestriction.toString prints.
		restrictions = new ScheduleRestrictions(20,10,getName(), this, false);
	}
	
	/* Konstruktori tavalliselle esiintyjälle */
	public Presenter(String name, boolean registered, Presenters parent){
		setName(name);
		// Must follow setName for the same reason: getName() supplies the restrictions' parent
		// info.
		restrictions = new ScheduleRestrictions(20,10,getName(), this, false);
		// Varaa vectorit oikean med/add-säädön
		chairmanduties = new Vector(10, 5);
		presenterduties = new Vector(10, 5);
	
		setRegister(registered);
		setParent(parent);
		setIsChanged(true);
	}
	/* Konstruktori tavalliselle esiintyjälle, johon asettaa tietokanta-ID 
	 * heti perään */
	public Presenter(int id, String name, boolean registered, Presenters parent){
		setName(name);
		// Must follow setName so getName() already returns the name passed in.
		restrictions = new ScheduleRestrictions(20,10,getName(), this, false);
		// Varaa vectorit oikean med/add-säädön
		chairmanduties = new Vector(10, 5);
		presenterduties = new Vector(10, 5);
	
		setRegister(registered);
		setParent(parent);
		setId(id);
		setIsChanged(true);
	}
	
	/* Konstruktori esiintyjälle, isFromDB kertoo luetaanko esiintyjä
	 * tietokannasta, jolloin sitä ei merkitä muuttuneeksi. */
	public Presenter(String name, Presenters parent, Presentation link, 
	boolean registered, boolean isFromDB){
		// Varaa vectorit oikean med/add-säädön
		chairmanduties = new Vector(10, 5);
		
		setParent(parent);
		presenterduties = new Vector(10, 5);
		setName(name);
		restrictions = new ScheduleRestrictions(20,10,getName(), this, isFromDB);
		setRegister(registered);
		// Must stay last. setParent and setName both mark the presenter changed, so only this call
		// lets a presenter read from the database start unchanged.
		setIsChanged(!isFromDB);
	}
	
	/* Asettaa rekisteröitymisarvon. */
	public void setRegister(boolean value){
		registered = value;
	}
	
	/* Kertoo, onko kyseinen esiintyjä rekisteröitynyt. */
	public boolean isRegistered(){
		return registered;
	}
	
	/* Asettaa tietokanta-ID:n. */
	public void setId(int value){
		id = value;
	}
	
	/* Hakee olion tietokanta-ID:n. */
	public int getId(){
		return id;
	}
	
	/* Asettaa max. määrän chairmanvuoroja. */
	public void setMaxCmDuties(int value){
		maximumcmduties = value;
	}
	
	/* Hakee mahdollisen puheenjohtajan suurimman CM-vuoromäärän. */
	public int getMaxCmDuties(){
		return maximumcmduties;
	}
	
	/* Asettaa CM-vuoron topicin ja merkitsee esiintyjän puheenjohtajaksi */
	public void setCmTopic(Topic value){
		cmTopic = value;
		setIsChairman(true);
	}
	
	/* Hakee CM:n vuoron topicin */
	public Topic getCmTopic(){
		return cmTopic;
	}
	
	/* Lisää puheenjohtajavuoroon Session-oliosta ja järjestysluvusta tehdyn
	 * ChairmanDuty-olion, palauttaa false jos ei onnistunut. */
	public boolean addChairmanDuty(Session link, int orderNum){
		if(link instanceof Session){	
			// A duty is accepted only if three things hold. setCmTopic has made this presenter a
			// chairman. A slot is left under getMaxCmDuties, and the default of 0 refuses every
			// duty. The session's topic is the very same object as cmTopic, since == is used
			// rather than equals. Example: with a maximum of 3 and 3 duties already held, this
			// returns false.
			if(isChairman && getMaxCmDuties()>chairmanduties.size() && link.getTopic()==getCmTopic()){
				ChairmanDuty duty = new ChairmanDuty(orderNum, link);				
				chairmanduties.addElement(duty);
				setIsChanged(true);
				return true;
			}
			return false;
		} else{
			return false;
		}
	}
	
	/* Lisää puheenjohtajavuoroon Session-oliosta ja järjestysluvusta tehdyn
	 * ChairmanDuty-olion ja liittää esiintyjän sessionin puheenjohtajaksi,
	 * palauttaa false jos ei onnistunut. */
	public boolean addChairmanDutyFromDB(Session link, int orderNum){
		if(link instanceof Session){	
			// Same three checks as addChairmanDuty, inverted. The change flag is left alone
			// because the data comes from the database.
			if(!isChairman || getMaxCmDuties()<=chairmanduties.size() || link.getTopic()!=getCmTopic()){
				return false;
			}
			ChairmanDuty duty = new ChairmanDuty(orderNum, link);				
			// Also registers this presenter as the session's chairman, so loading one side links
			// both.
			link.addChairman(this, orderNum);
			chairmanduties.addElement(duty);
			return true;
		} else{
			return false;
		}	
	}
	
	// Liittää presentationin esiintyjän esiintymisiin, palauttaa falsen jos ei onnistunut
	public boolean addPresentationLink(Presentation link){
		if(link instanceof Presentation){
			// No duplicate check: the same presentation can be linked more than once.
			presenterduties.addElement(link);
			setIsChanged(true);
			return true;
		} else{
			return false;
		}
	}

	// Liittää presentationin esiintyjän esiintymisiin merkitsemättä muutosta, palauttaa falsen jos ei onnistunut
	public boolean addPresentationLinkFromDB(Presentation link){
		if(link instanceof Presentation){
			presenterduties.addElement(link);
			return true;
		} else{
			return false;
		}
	}
		
	/* Poistaa esiintymislinkin esiintyjä-oliolta */
	public boolean removePresentationLink(Presentation link){
		boolean success = false;
		
		if(link instanceof Presentation){
			// removeElement matches by equals and drops only the first matching link.
			success = presenterduties.removeElement(link);
		}
		if(success){
			setIsChanged(true);
		}
		return success;
	}
	
	/* Poistaa sessionia vastaavan puheenjohtajavuoron */
	public boolean removeChairmanDuty(Session link){
			boolean success = false;
			
			if(link instanceof Session){
				// When no duty matches, the lookup yields null. No null is ever stored in this
				// list, so the removal returns false and the flag is untouched.
				success = chairmanduties.removeElement(getChairmanDutyBySession(link));
			}
			if(success){
				setIsChanged(true);
			}
			return success;	
	}
	
	/* Kertoo, onko presentation liitetty esiintyjän esiintymisiin. */
	public boolean containsPresentationLink(Presentation link){
		return  presenterduties.contains(link);
	}
	
	/* Hakee sessionia vastaavan puheenjohtajavuoron, jos sitä ei löydy,
	 * palauttaa null */
	public ChairmanDuty getChairmanDutyBySession(Session link){
		for(int i=0; i<getChairmanDutyCount(); i++){
			if(getChairmanDutyAt(i)==null){
				return null;
			}
			// Returns the first duty whose session equals the given one.
			if(getChairmanDutyAt(i).getSessionLink().equals(link)){
				return getChairmanDutyAt(i);
			}
		}
		return null;
	}
	
	/* Hakee indeksiä vastaavan puheenjohtajavuoron */
	public ChairmanDuty getChairmanDutyAt(int index){
		if(index<getChairmanDutyCount() && index>=0){
			return (ChairmanDuty)chairmanduties.elementAt(index);
		} else{
			return null;
		}
	}
	
	/* Kertoo esiintyjän puheenjohtajavuorojen määrän */
	public int getChairmanDutyCount(){
		return chairmanduties.size();
	}
	
	/* Kertoo, kuinka monta puheenjohtajavuoroa presenterillä on jäljellä */
	public int getAvailableCmDuties(){
		// Goes negative if setMaxCmDuties lowers the limit below the duties already held: a
		// maximum of 2 with 3 duties gives -1.
		return maximumcmduties - chairmanduties.size();
	}
	
	/* Vertaa esiintyjän ajallisia rajoituksia annettuun rajoitukseen ja
	 * palauttaa konfliktit ilman toistoja. */
	public Vector compareRestrictionsWithRestriction(ScheduleRestriction restr, Session link){
		// Ajalliset rajat ja ristikkäisyys
		Vector local = restrictions.compare(restr, link);
		// Duplicates are dropped with contains, that is by equals. The first occurrence and the
		// original order are kept, and the check is quadratic in the number of conflicts.
		Vector all = new Vector(1000,50);
		// Siivotaan vektorista toistuvat tulokset pois
		Iterator iterator = local.iterator();
		
		while(iterator.hasNext()){
			Object value = iterator.next();
			if(all.contains(value)){continue;}
			all.addElement(value);
		}
		return all;
	}
	
	/* Käyttää epäsuoraan compareRestrictionsWithRestrictionia, tekee vain
	 * ScheduleRestriction-olion begin- ja endajoista. */
	public Vector compareRestrictionsWithTime(long start, long end, Session link){
		// The temporary restriction is flagged as from the database and as a dummy, and it is
		// never added to any list. It has no parent, so the identity skip in
		// ScheduleRestrictions.compare never excludes a stored entry on its account.
		ScheduleRestriction dummy = new ScheduleRestriction(start, end, true, true);
		return compareRestrictionsWithRestriction(dummy, link);
	}
	
	/* Onko esiintyjä varattu jossain vuorossa */
	public boolean isScheduled(){
		// True as soon as either a presentation link or a chairman duty exists.
		return (!(presenterduties.isEmpty()) || !(chairmanduties.isEmpty()));
	}
	
	/* Hakee parentin. */
	public Presenters getParent(){return parent;}
	
	// Asettaa parentin
	public void setParent(Presenters parent){
		this.parent = parent;
		// Always marks the presenter changed, including when Presenters attaches a presenter
		// loaded from the database.
		setIsChanged(true);
	}
	
	/* Lisää presenterin ScheduleRestrictionille ScheduleRestriction-olion ja 
	 * palauttaa sen lisäämisen onnistuneen-arvon, palauttaa false jos ei onnistunut. */
	public boolean addRestriction(ScheduleRestriction restriction){
		boolean success = false;
		success = restrictions.addRestriction(restriction);
		if(success){
			setIsChanged(true);
		}
		return success;
	}
	
	/* Lisää sessionin ajasta tehdyn rajoituksen ja palauttaa sen */
	public ScheduleRestriction addRcbs(Session session){
		boolean success = false;
		if(session==null){System.out.println("nulliii");}
		// Uses id 0 and is not flagged as from the database. The session is kept as the link so
		// later comparisons for that session skip this restriction and removeRestrictionsByRcbs
		// can find it.
		ScheduleRestriction restriction = new ScheduleRestriction(
			0,
			session.getStartTime(),
			session.getEndTime(),
			false,
			session
		);
		
		success = restrictions.addRestriction(restriction);
		if(success){
			setIsChanged(true);
		}
		// Returned whether or not the add succeeded.
		return restriction;
	}
	
	/* Hakee sessioniin liitetyn rajoituksen, tai null jos sitä ei ole */
	public ScheduleRestriction getRcbs(Session session){
		for(int i=0; i<getRestrictionCount(); i++){
			ScheduleRestriction restr = getRestrictionAt(i);
			// Restrictions without a session link are passed over. Otherwise the linked session is
			// matched by equals and the first hit is returned.
			if(
			restr.getRcbsLink()!=null &&
			restrictions.getRestrictionAt(i).getRcbsLink().equals(session)
			){
				return getRestrictionAt(i);
			}
		}
		return null;
	}
	
	/* Lisää presenterin ScheduleRestrictionille ScheduleRestriction-olion ja 
	 * palauttaa sen lisäämisen onnistuneen-arvon, palauttaa false jos ei onnistunut. */
	public boolean addRestrictionFromDB(ScheduleRestriction restriction){
		// Does not mark the presenter changed.
		return restrictions.addRestrictionFromDB(restriction);
	}
	
	public ScheduleRestriction getRestrictionAt(int index){
		if(index >= 0 && index < getRestrictionCount()){
			return restrictions.getRestrictionAt(index);
		} else{
			return null;
		}
	}
	
	/* Poistaa presenterin ScheduleRestrictionsista sessioniin liitetyt
	 * rajoitukset, palauttaa poistojen onnistumisen arvon */
	public boolean removeRestrictionsByRcbs(Session session){
		// Leaves the presenter's change flag as it was, even when something is removed.
		return restrictions.removeRestrictionByRcbs(session);
	}
	
	/* Kertoo presenterin varausaikojen määrän */
	public int getRestrictionCount(){
		return restrictions.getRestrictionCount();
	}
	
	// Asettaa chairmanin, tarkastamatta onko ok
	private void setIsChairman(boolean value){
		isChairman = value;		
	}
	// Palauttaa true, jos esiintyjä on puheenjohtaja, muuten false
	public boolean getIsChairman(){
		return isChairman;		
	}
	
	// Asettaa isChanged-arvon, mutta ei koske parenttiin
	private void setIsChanged(boolean value){
		// Does not propagate to the parent container.
		isChanged = value;
	}
	
	// Hakee onko esiintyjää muutettu
	public boolean getIsChanged(){
		return isChanged;
	}
	
	// Asettaa esiintyjän nimen
	private void setName(String name){
		this.name = name;
		setIsChanged(true);
	}
	/* Hakee esiintyjän nimen. */
	public String getName(){ return name; }
	
	/* Kuvaa esiintyjän esimerkiksi listoja varten */
	public String toString(){
		return name;
	}
	
}
