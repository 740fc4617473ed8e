package concept.structure;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

// Yksittäinen ajallinen varausrajoitus
public class ScheduleRestriction{
	// Rajoitukset sisältävä isäntä
	private ScheduleRestrictions parent = null;
	
	// Alkaa ja loppuu, millisekunteina
	private long begins = 0;
	private long ends = 0;
	
	// Konstruktori asettaa isFromDB:n mukaan
	private boolean isChanged = false;
	
	// Tietokanta-id
	private int id;
	
	/* Myös dummy-oliot vertailua varten */
	private boolean dummy = false;
	
	// Tietty restrictionSession ei haittaa rajoitteena itseään
	private Session rcbsLink = null;
	
	// Olio, jota rajoitus koskee
	private Object restrictionOf = null;
	
	// Konstruktori ilman id:tä
	public ScheduleRestriction(
		long begins,
		long ends,
		boolean isFromDB){
		
		datef = new SimpleDateFormat("dd.MM HH:mm");
		
		// setBeginningAndEnd marks the restriction changed, so setIsChanged(!isFromDB) has to
		// follow it. If begins is after ends, both stay 0 and the restriction is zero-length, so
		// it never conflicts.
		setBeginningAndEnd(begins, ends);
		setIsChanged(!isFromDB);
	}
	
	/* Konstruktori tapaus tietokannasta varausten lukemista varten, voi myös
	 * luoda perusolioita (id 0). */
	public ScheduleRestriction(int id, long begins, long ends, boolean isFromDB){
		setId(id);
		datef = new SimpleDateFormat("dd.MM HH:mm");
		setBeginningAndEnd(begins, ends);
		setIsChanged(!isFromDB);
	}
	
	public ScheduleRestriction(
		long begins,
		long ends,
		boolean isFromDB,
		boolean dummy){
		
		setId(id);
		datef = new SimpleDateFormat("dd.MM HH:mm");
		setBeginningAndEnd(begins, ends);
		this.dummy = dummy;
		setIsChanged(!isFromDB);
	}
	
	/* Konstruktori tapaus tietokannasta varausten lukemista varten, voi myös
	 * luoda perusolioita (id 0). */
	public ScheduleRestriction(
		int id,
		long begins,
		long ends,
		boolean isFromDB,
		boolean dummy){
		
		setId(id);
		datef = new SimpleDateFormat("dd.MM HH:mm");
		setBeginningAndEnd(begins, ends);
		this.dummy = dummy;
		setIsChanged(!isFromDB);
	}
	
	/* Konstruktori rajoitukselle, joka on liitetty sessioniin. */
	public ScheduleRestriction(
		int id,
		long begins,
		long ends,
		boolean isFromDB,
		Session rcbs){
		
		setId(id);
		datef = new SimpleDateFormat("dd.MM HH:mm");
		setBeginningAndEnd(begins, ends);
		dummy = false;
		// The linked session lets ScheduleRestrictions.compare skip this restriction when checking
		// that same session.
		setRcbsLink(rcbs);
		setIsChanged(!isFromDB);
	}
	
	// Asettaa sessionin, josta rajoitus on luotu
	public void setRcbsLink(Session session){
		rcbsLink = session;
	}
	
	// Hakee sessionin, josta rajoitus on luotu
	public Session getRcbsLink(){
		return rcbsLink;
	}
	
	/* Purkaa olion viittaukset muihin olioihin */
	public void destroy(){
		setParent(null);
		setRcbsLink(null);
		setRestrictionOf(null);
	}
	
	// Asettaa tietokanta-id:n
	public void setId(int value){
		id = value;
	}
	
	/* Kertoo, onko kyse pelkästä vertailua varten tehdystä dummy-rajoituksesta */
	public boolean isDummy(){
		return dummy;
	}
	
	// Hakee sidoksissa olevan olion luokan
	public Class getRestrictionOfClass(){
		// Requires restrictionOf to be set; with null this throws NullPointerException.
		return restrictionOf.getClass();
	}
	
	// Lisää isäntäolion rajoitukselle
	public void setParent(ScheduleRestrictions parent){
		this.parent = parent;
	}
	
	// Hakee isännän rajoitukselle
	public ScheduleRestrictions getParent(){
		return parent;
	}
	
	public long getBeginning(){return begins;}
	public int getId(){return id;}
	
	// Hakee olion, jota rajoitus koskee
	public Object getRestrictionOf(){
		return restrictionOf;
	}
	
	/* Asettaa olion, jota rajoitus koskee. */
	public void setRestrictionOf(Object object){
		restrictionOf = object;
	}
	
	/* Asettaa alun ja lopun, palauttaa false jos alku on lopun jälkeen. */
	public boolean setBeginningAndEnd(long begin, long end){
		// A rejected pair leaves the previous times in place and the change flag untouched.
		if(begin > end){
			return false;
		}
		begins = begin;
		ends = end;
		
		setIsChanged(true);
		
		return true;
	}
	
	// Hakee lopun ajan millisekunteina
	public long getEnd(){return ends;}
	
	// Kertoo, onko rajoitusta muutettu
	public boolean getIsChanged(){
		return isChanged;	
	}

	private void setIsChanged(boolean value){
		isChanged = value;
	}
	
	private DateFormat datef;
	
	/* Palauttaa -1 jos ajat menevät päällekkäin, 1 jos eivät, ja 0 jos
	 * jompikumpi on nollan mittainen */
	public int compare(ScheduleRestriction crestriction){
		// Jos kyseessä on varaus, joka ei mene yli milliäkään
		long cbegin = crestriction.getBeginning();
		long cend = crestriction.getEnd();
		
		// A zero-length interval on either side returns 0, which callers treat as no conflict.
		if(
			(cbegin != cend && getBeginning() != getEnd())
		){
			// Intervals are half-open, so touching ends do not overlap. With this restriction at
			// 10..20, the interval 20..30 returns 1, while 5..15 or 15..25 returns -1.
			if(
			// Jos päättyy tuon palan jälkeen, ja aloittaa sitä ennen
			(cbegin <= getBeginning() && cend > getBeginning()) ||
			// Jos alkaa tuon palan sisällä
			(cbegin >= getBeginning() && cbegin < getEnd())
			
			){
				
				return -1;
			} else{
				return 1;
			}
		} else{
			return 0;
		}
	}
	
	// Sama vertailu suoraan alku- ja loppuajoilla
	public int compare(long begin, long end){
		// Jos kyseessä on varaus, joka ei mene yli milliäkään
		long cbegin = begin;
		long cend = end;
		
		if(
			(cbegin != cend && getBeginning() != getEnd())
		){
			// Same half-open overlap test as compare(ScheduleRestriction).
			if(
			// Jos päättyy tuon palan jälkeen, ja aloittaa sitä ennen
			(cbegin <= getBeginning() && cend > getBeginning()) ||
			// Jos alkaa tuon palan sisällä
			(cbegin >= getBeginning() && cbegin < getEnd())
			
			){
				
				return -1;
			} else{
				return 1;
			}
		} else{
			return 0;
		}
	}
	
	/* Kuvaa rajoituksen isännän tiedoilla ja aikaväleillä */
	public String toString(){
		Date beginDate = new Date(begins);
		Date endDate = new Date(ends);
		
		// Restrictions added without a parent, for example through addLowerRestriction, print only
		// the time range.
		if(parent!=null){
			return 
			"'" + parent.getParentInfo() + "' " + 
			datef.format(beginDate) + " - "+datef.format(endDate);
		} else{
			return ""+
			datef.format(beginDate) + " - "+datef.format(endDate);	
		}
	}
}
