package concept.structure;

import concept.database.Jdbc;

import java.util.Iterator;
import java.util.Vector;

/** Presenters on esiintyjien säiliö, johon kuuluu sekä puheenjohtajia
 * että tavallisia esiintyjiä. */
public class Presenters{
	
	// Esiintyjäsäiliö
	private Vector presenterVector;
	// setIsChanged-arvo, jolla määritellään onko muutoksia
	private boolean isChanged = false;
	
	// Viittaa sanottuun presentationiin (isäntään)
	private Presentation parent = null;
	
	// Puheenjohtajavuoron sessionilinkki
	private Session chairmanLink = null;
	
	// Presentation, johon esiintyjät on aikataulutettu
	private Presentation scheduleLink = null;
	
	private Jdbc jdbc;
	
	// Tietokannan oma ID
	private int id;
	
	/* Konstruktori puheenjohtajan sessionilinkin kanssa. Tietokannasta
	 * luettaessa oliota ei merkitä muuttuneeksi. */
	public Presenters(
		int startingSize,
		int increment,
		Presentation parent,
		Presentation link,
		Session link2,
		boolean isFromDB){
		
		setParent(parent);
		setCmLink(link2);
		setScheduleLink(link);
		presenterVector = new Vector(startingSize, increment);
		// Must come last: setParent, setCmLink and setScheduleLink each mark the container
		// changed.
		setIsChanged(!isFromDB);
	}
	
	// Presentation-link + parent, mutta ilman cm-linkkiä
	public Presenters(
		int startingSize,
		int increment,
		Presentation parent,
		Presentation link,
		boolean isFromDB){
		
		setParent(parent);
		setCmLink(null);
		setScheduleLink(link);
		presenterVector = new Vector(startingSize, increment);
		// Same ordering reason as the other constructor: the three setters above mark the
		// container changed.
		setIsChanged(!isFromDB);
	}
	
	// Helpottaa tarkistuksia
	private void setIsChanged(boolean value){
		isChanged = value;
	}
	
	// Hakee onko tietoja muutettu
	public boolean getIsChanged(){
		return isChanged;
	}
	
	// Asettaa tietokanta-id:n
	public void setId(int value){
		id = value;
	}
	
	// Hakee tietokanta-id:n
	public int getId(){
		return id;
	}
	
	// Lisää esiintyjän tietokannasta ja asettaa sen parentiksi tämän säiliön
	public boolean addPresenterToMainFromDB(Presenter presenter){
		// Olion validiustarkistus
		if(presenter instanceof Presenter){
			presenterVector.addElement(presenter);
			// The container is not marked changed, but setParent marks the presenter itself
			// changed.
			presenter.setParent(this);
			// Ei merkitä muutosta, koska esiintyjä tuli tietokannasta
			return true;
		} else{
			return false;	
		}
	}
	
	// Lisää presenterin hallintasäiliöön
	public boolean addPresenterToMain(Presenter presenter){
		// Olion validiustarkistus
		if(presenter instanceof Presenter){
			presenterVector.addElement(presenter);
			presenter.setParent(this);
			setIsChanged(true);
			return true;
		} else{
			return false;	
		}
	}
	
	/* Lisää esiintyjän esiintyjäsäiliöön. */
	public boolean addPresenter(Presenter presenter){
		// Olion validiustarkistus
		if(presenter instanceof Presenter){
			// Unlike addPresenterToMain, this does not set the presenter's parent.
			presenterVector.addElement(presenter);
			
			setIsChanged(true);
			
			return true;
		} else{
			return false;	
		}
	}

	public boolean addChairman(Presenter presenter){
		// Olion validiustarkistus
		if(presenter instanceof Presenter){
			
			// Stored in the same list as ordinary presenters. Chairman status is read from the
			// presenter itself, as getChairmenByTopic does.
			presenterVector.addElement(presenter);
			
			setIsChanged(true);
			
			return true;
		}
		return false;
	}
	
	public boolean addChairmanFromDB(Presenter presenter){
		// Olion validiustarkistus
		if(presenter instanceof Presenter){
			
			presenterVector.addElement(presenter);
			
			// Ei merkitä muutosta, koska se tuli tietokannasta
			
			return true;
		}
		return false;
	}
	
	// Lisää esiintyjän tietokannasta merkitsemättä muutosta
	public boolean addPresenterFromDB(Presenter presenter){
		// Olion validiustarkistus
		if(presenter instanceof Presenter){
			
			presenterVector.addElement(presenter);
			
			// Ei merkitä muutosta, koska se tuli tietokannasta
			
			return true;
		}
		return false;
	}
	
	// Hakee esiintyjän tunnisteella
	public Presenter getPresenterById(int id){
		for(int i=0; i<getPresenterCount(); i++){
			// First match wins. Presenters whose id was never set have id 0, so looking up 0 can
			// return one of them.
			if(getPresenterAt(i).getId()==id){
				return getPresenterAt(i);
			}
		}
		return null;
	}
	
	/* Poistaa kaikki esiintyjät */
	public void removeAll(){
		// Does not mark the container changed.
		presenterVector.removeAllElements();
	}
	
	/* Tuhoaa säiliön sisällön ja poistaa esiintyjiltä sessionia vastaavat
	 * puheenjohtajavuorot */
	public void destroy(Session session){
		// Läpijuoksutetaan koko esiintyjäsäiliö
		for(int i=0; i<getPresenterCount(); i++){
			// Duties are removed before the list is cleared, while the presenters are still
			// reachable.
			Presenter candidate = getPresenterAt(i);
			
			if(candidate!=null){
				// Poistetaan kyseistä sessionia vastaava puheenjohtajavuoro
				candidate.removeChairmanDuty(session);
			}
		}
				
		// Varsinainen siivous
		setParent(null);
		setCmLink(null);
		setScheduleLink(null);
		
		removeAll();
		
		// After this the container is unusable: any method touching presenterVector throws
		// NullPointerException. The setters above leave it marked changed.
		presenterVector = null;
	}

	/* Hakee topicin mukaan ne kaikki esiintyjät, jotka ovat kyseisen
	 * topicin puheenjohtajia */
	public Vector getChairmenByTopic(Topic topic){
		Vector results = new Vector(50, 30);
		Iterator iter = presenterVector.iterator();
		while(iter.hasNext()){
			// Assumes every element is a Presenter. Topics are compared with equals, so a null
			// topic argument matches nothing.
			Presenter candidate = (Presenter)iter.next();
			// Vältetään null-topicit
			if(candidate.getIsChairman() && candidate.getCmTopic()!=null){
				if(candidate.getCmTopic().equals(topic)){
					results.addElement(candidate);
				}
			}
		}
		return results;
	}
	
	// Hakee puheenjohtajavuoron sessionilinkin
	public Session getCmLink(){return chairmanLink;}
	
	// Asettaa puheenjohtajavuoron sessionilinkin
	public void setCmLink(Session link){
		chairmanLink = link;
		setIsChanged(true);
	}
	
	// Asettaa parent-presentationin
	public void setParent(Presentation parent){
		this.parent = parent;
		setIsChanged(true);
	}
	
	// Hakee parent-presentationin
	public Presentation getParent(){
		return parent;
	}
	
	// Hakee aikataulutetun presentationin linkin
	public Presentation getScheduleLink(){return scheduleLink;}
	
	public void setScheduleLink(Presentation link){
		 scheduleLink = link;
		 setIsChanged(true);
	}
	
	/* Hakee esiintyjien määrän */
	public int getPresenterCount(){
		return presenterVector.size();
	}
	
	/* Hakee esiintyjän indeksiä vastaavasta kohtaa */
	public Presenter getPresenterAt(int index){
		if(index>=0 && index<presenterVector.size()){
			return (Presenter)presenterVector.elementAt(index);
		}else{
			return null;
		}
	}
	
	/* Poistaa esiintyjän esiintyjäsäiliöstä */
	public boolean removePresenter(Presenter presenter){
		boolean success = false;
		if(presenter instanceof Presenter) {
			// Removes only the first matching entry.
			success = presenterVector.removeElement(presenter);
			if(success){
				setIsChanged(true);
			}
			return success;
		} else{
			return false;
		}
	}
	
	/* Poistaa esiintyjän esiintyjäsäiliöstä indeksin mukaan */
	public boolean removePresenterAt(int index){
		boolean success = false;
		
		if(index>=0 && index<presenterVector.size()){
			presenterVector.removeElementAt(index);
			success = true;
		}
		if(success){
			setIsChanged(true);
		}
		return success;
	}
	
	/* Etsii esiintyjälle indeksiä vastaavan luvun. Jos esiintyjää ei löydy,
	palautetaan -1. */
	public int getPresenterIndex(Presenter presenter){
		// Presenter does not override equals, so this finds the entry that is the same object.
		if(presenter instanceof Presenter){
			// Indeksointi
			for(int i=0; i<getPresenterCount(); i++){
				/* Verrataan pyydettyä presenteriä listassa olevaan olioon
				 * ja palautetaan indeksi, jos ne ovat samat. */
				if(presenter.equals(presenterVector.elementAt(i))){
					return i;
				}
			}
			/* Jos esiintyjää ei löydy onnistuneesti, palautetaan
			 * -1 virheen tapahtuessa. */
			return -1;
		} else{
			// -1 virheen tapahtuessa
			return -1;
		}
	}
	
}
