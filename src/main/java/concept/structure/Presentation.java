/*
 * Holds one presentation: topic, type, title, duration, grade, keywords, presenters, its own
 * restrictions and a second set accumulated from its presenters. gatherRestrictions rebuilds the
 * accumulated set from each presenter's restrictions, and containsRestricted,
 * compareRestrictionsWithRestriction and getRestrictions read from it, so that set reflects
 * presenters only as of the last gather. A presentation is placed through a session link, and
 * isScheduled also requires that session to have its own schedule link. Most setters and
 * successful adds or removals set isChanged, so constructors taking isFromDB set the flag as their
 * last step.
 */
package concept.structure;

import java.util.Iterator;
import java.util.Vector;

public class Presentation {

   private Presenters presenters;
   private Session scheduleLink = null; // is this presentation on the schedule
   private Vector keywords;
   private boolean isInvited; // whether the presentation has been invited
   private Topic topic; // the topic of the presentation
   private Type type; // the type of presentation
   private String title = "default"; // the title of presentation
   private int duration; // how long the presentation takes
   private boolean isChanged = false; // if this particular presentation has
                                      // changed
   private int grade;
   private Presentations parent;
   private int id;
   /**
    * Restrictions set directly on this presentation, including the ones addRcbs creates for a
    * session.
    */
   private ScheduleRestrictions restrictions; // restrictions set on this
                                              // presentation
   private ScheduleRestrictions accumulatedrestrictions; // the restrictions
                                                         // gathered from all
                                                         // the presenters

   public Presentation(Topic topic, Type type, Presentations parent) {
      // Each constructor builds presenters first and the restriction sets only after setTitle, so
      // they receive the final title; here that title is the empty string.
      presenters = new Presenters(4, 2, this, this, null, false);
      keywords = new Vector(3, 1);
      this.setParent(parent);
      this.setType(type);
      this.setTopic(topic);
      this.setTitle("");
      this.setDuration(0);
      restrictions = new ScheduleRestrictions(20, 10, getTitle(), this, false);
      accumulatedrestrictions = new ScheduleRestrictions(100, 50, getTitle(),
            this, false);
      // Grade defaults to 5 here and in the id-and-link constructor.
      this.setGrade(5);
      this.setIsChanged(true);
   }

   public Presentation(int id, Topic topic, Type type, String title,
         int duration, Presentations parent, Session link) {
      presenters = new Presenters(4, 2, this, this, null, false);
      keywords = new Vector(3);
      this.setId(id);
      this.setType(type);
      this.setTopic(topic);
      this.setTitle(title);
      this.setDuration(duration);
      this.setGrade(5);
      this.setParent(parent);
      this.setScheduleLink(link);
      restrictions = new ScheduleRestrictions(20, 10, getTitle(), this, false);
      accumulatedrestrictions = new ScheduleRestrictions(100, 50, getTitle(),
            this, false);
      this.setIsChanged(true);
   }

   public Presentation(Topic topic, Type type, String title, int duration,
         Presentations parent, Session link, int grade) {
      presenters = new Presenters(4, 2, this, this, null, false);
      keywords = new Vector(3);
      this.setTopic(topic);
      this.setType(type);
      this.setTitle(title);
      this.setDuration(duration);
      this.setGrade(grade);
      this.setParent(parent);
      this.setScheduleLink(link);
      restrictions = new ScheduleRestrictions(20, 10, getTitle(), this, false);
      accumulatedrestrictions = new ScheduleRestrictions(100, 50, getTitle(),
            this, false);
      this.setIsChanged(true);
   }

   public Presentation(int id, Topic topic, Type type, String title,
         int duration, Presentations parent, Session link, int grade) {
      presenters = new Presenters(4, 2, this, this, null, false);
      keywords = new Vector(3);
      this.setId(id);
      this.setTopic(topic);
      this.setType(type);
      this.setTitle(title);
      this.setDuration(duration);
      this.setGrade(grade);
      this.setParent(parent);
      this.setScheduleLink(link);
      restrictions = new ScheduleRestrictions(20, 10, getTitle(), this, false);
      accumulatedrestrictions = new ScheduleRestrictions(100, 50, getTitle(),
            this, false);
      this.setIsChanged(true);
   }

   /**
    * Sets neither parent nor schedule link; presenters and both restriction sets receive isFromDB.
    */
   public Presentation(Topic topic, Type type, String title, int duration,
         int grade, boolean isFromDB) {
      presenters = new Presenters(4, 2, this, this, null, isFromDB);
      keywords = new Vector(3);
      this.setTopic(topic);
      this.setType(type);
      this.setTitle(title);
      this.setDuration(duration);
      this.setGrade(grade);
      isInvited = isInvited;
      restrictions = new ScheduleRestrictions(20, 10, getTitle(), this,
            isFromDB);
      accumulatedrestrictions = new ScheduleRestrictions(100, 50, getTitle(),
            this, isFromDB);
      // Must come last: the setters above set the flag to true, so a presentation loaded with
      // isFromDB true would otherwise look changed.
      this.setIsChanged(!isFromDB);
   }

   public Presentations getParent() {
      return this.parent;
   }

   public void setId(int value) {
      this.id = value;
   }

   public int getId() {
      return this.id;
   }

   public void setType(Type value) {
      this.type = value;
   }

   public Type getType() {
      return this.type;
   }

   public int getKeywordCount() {
      return this.keywords.size();
   }

   private void setIsChanged(boolean value) {
      this.isChanged = value;
   }

   /**
    * Marks the presentation changed even when the same parent is set again.
    */
   public void setParent(Presentations parent) {
      this.parent = parent;
      this.setIsChanged(true);
   }

   public void setScheduleLink(Session link) {
      this.scheduleLink = link;
      this.setIsChanged(true);
   }

   public Session getScheduleLink() {
      return this.scheduleLink;
   }

   /**
    * True only when both links exist: this presentation is in a session and that session has its
    * own schedule link; a session not yet placed counts as unscheduled.
    */
   public boolean isScheduled() {
      if (this.getScheduleLink() != null) {
         if (this.getScheduleLink().getScheduleLink() != null) {
            return true;
         }
      }
      return false;
   }

   public int getGrade() {
      return this.grade;
   }

   public boolean getIsChanged() {
      return this.isChanged;
   }

   /**
    * Regathers presenter restrictions first, which empties and refills the accumulated set and may
    * mark this presentation changed; gatherRestrictions always returns true, so both sets are then
    * scanned for entries with no session link. For example, an own set holding only one addRcbs
    * restriction plus one presenter restriction without a link gives a count of 1 and true.
    */
   public boolean containsRestricted() {
      int counter = 0;
      if (this.gatherRestrictions()) {
         for (int i = 0; i < this.getLowerRestrictionCount(); i++) {
            if (this.getLowerRestrictionAt(i).getRcbsLink() == null) {
               counter++;
            }
         }
      }
      for (int j = 0; j < this.getRestrictionCount(); j++) {
         if (this.getRestrictionAt(j).getRcbsLink() == null) {
            counter++;
         }
      }
      return (counter > 0) ? true : false;
   }

   /**
    * False when there are no presenters.
    */
   public boolean containsUnRegistered() {
      int counter = 0;
      for (int j = 0; j < this.getPresenterCount(); j++) {
         if (!this.getPresenterAt(j).isRegistered()) {
            counter++;
         }
      }
      return (counter > 0) ? true : false;
   }

   public int getLowerRestrictionCount() {
      return accumulatedrestrictions.getRestrictionCount();
   }

   /**
    * Out-of-range indexes return null.
    */
   public ScheduleRestriction getLowerRestrictionAt(int index) {
      if ((index >= 0) && (index < this.getLowerRestrictionCount()))
         return accumulatedrestrictions.getRestrictionAt(index);
      else
         return null;
   }

   public void setGrade(int grade) {
      this.grade = grade;
      this.setIsChanged(true);
   }

   private void setTopic(Topic topic) {
      this.topic = topic;
      this.setIsChanged(true);
   }

   public Topic getTopic() {
      return topic;
   }

   /**
    * Duplicates are allowed and the changed flag is not set.
    */
   public void addKeyword(String keyword) {
      keywords.addElement(keyword);
   }

   /**
    * No bounds check: an index outside the list throws ArrayIndexOutOfBoundsException from
    * Vector.elementAt.
    */
   public String getKeywordAt(int index) {
      return (String) keywords.elementAt(index);
   }

   public boolean containsKeyword(String keyword) {
      return keywords.contains(keyword);
   }

   /**
    * Removes only the first equal keyword.
    */
   public boolean removeKeyword(String keyword) {
      return keywords.removeElement(keyword);
   }

   /**
    * Compares restr against the own set and then the accumulated set, passing the same session to
    * both, and merges the matches while dropping any value equal to one already kept. For example
    * own matches A, B and accumulated matches B, C give A, B, C. The accumulated set is not
    * regathered here, so call gatherRestrictions first if presenters changed.
    */
   public Vector compareRestrictionsWithRestriction(ScheduleRestriction restr,
         Session link) {
      Vector local = restrictions.compare(restr, link);
      Vector lower = accumulatedrestrictions.compare(restr, link);
      // combine two vectors together
      Vector all = new Vector(1000, 50);
      for (Iterator iterator = local.iterator(); iterator.hasNext();) {
         Object value = iterator.next();
         if (all.contains(value)) continue;
         all.addElement(value);
      }
      for (Iterator iterator = lower.iterator(); iterator.hasNext();) {
         Object value = iterator.next();
         if (all.contains(value)) continue;
         all.addElement(value);
      }
      return all;
   }

   public Vector compareRestrictionsWithTime(long start, long end, Session link) {
      // Wraps the time span in a temporary restriction; link is passed on unchanged to both
      // compare calls.
      ScheduleRestriction dummy = new ScheduleRestriction(start, end, true,
            true);
      return this.compareRestrictionsWithRestriction(dummy, link);
   }

   /**
    * Only the accumulated set changes; the changed flag is set when the set accepts the
    * restriction.
    */
   public boolean addLowerRestriction(ScheduleRestriction restr) {
      boolean success = false;
      success = accumulatedrestrictions.addLowerRestriction(restr);
      if (success) {
         this.setIsChanged(true);
      }
      return success;
   }

   /**
    * Loading variant that leaves the changed flag alone.
    */
   public boolean addLowerRestrictionFromDB(ScheduleRestriction restr) {
      boolean success = false;
      success = accumulatedrestrictions.addRestrictionFromDB(restr);
      return success;
   }

   public boolean addRestriction(ScheduleRestriction restriction) {
      boolean success = false;
      success = restrictions.addRestriction(restriction);
      if (success) {
         this.setIsChanged(true);
      }
      return success;
   }

   /**
    * Builds a restriction spanning the session's start and end times with the session as its link,
    * stores it in the own set, and returns it whether or not the set accepted it.
    */
   public ScheduleRestriction addRcbs(Session session) {
      boolean success = false;
      ScheduleRestriction restriction = new ScheduleRestriction(0,
            session.getStartTime(), session.getEndTime(), false, session);
      success = restrictions.addRestriction(restriction);
      if (success) {
         this.setIsChanged(true);
      }
      return restriction;
   }

   /**
    * Linear scan of the own set for the first restriction whose session link equals the given
    * session; entries without a link are skipped, and no match gives null.
    */
   public ScheduleRestriction getRcbs(Session session) {
      for (int i = 0; i < this.getRestrictionCount(); i++) {
         ScheduleRestriction sch = this.getRestrictionAt(i);
         if ((sch.getRcbsLink() != null)
               && (restrictions.getRestrictionAt(i).getRcbsLink()
                     .equals(session))) {
            return this.getRestrictionAt(i);
         }
      }
      return null;
   }

   /**
    * Clears the accumulated set, then adds each presenter's restrictions in presenter order,
    * skipping any the set already contains, so a restriction shared by two presenters is kept
    * once. Always returns true.
    */
   public boolean gatherRestrictions() {
      boolean success = false;
      accumulatedrestrictions.removeAllRestrictions();
      for (int i = 0; i < this.getPresenterCount(); i++) {
         Presenter temp = this.getPresenterAt(i);
         for (int j = 0; j < temp.getRestrictionCount(); j++) {
            ScheduleRestriction candidate = temp.getRestrictionAt(j);
            if (!accumulatedrestrictions.containsRestriction(candidate)) {
               this.addLowerRestriction(candidate);
            }
         }
      }
      success = true;
      return success;
   }

   public int getRestrictionCount() {
      return restrictions.getRestrictionCount();
   }

   /**
    * Out-of-range indexes return null.
    */
   public ScheduleRestriction getRestrictionAt(int index) {
      if ((index >= 0) && (index < this.getRestrictionCount()))
         return restrictions.getRestrictionAt(index);
      else
         return null;
   }

   /**
    * Returns true whatever the container removed.
    */
   public boolean removeRestrictionsByRcbs(Session session) {
      restrictions.removeRestrictionByRcbs(session);
      return true;
   }

   /**
    * Returns the accumulated presenter restrictions, not the ones set on this presentation.
    */
   public Vector getRestrictions() {
      return accumulatedrestrictions.getRestrictions();
   }

   /**
    * Unlike addPresenterFromDB, this adds no link from the presenter back to this presentation.
    */
   public boolean addPresenter(Presenter presenter) {
      if (presenter instanceof Presenter) {
         presenters.addPresenter(presenter);
         this.setIsChanged(true);
         return true;
      }
      else
         return false;
   }

   /**
    * Links the presenter back to this presentation before adding it, and leaves the changed flag
    * alone.
    */
   public boolean addPresenterFromDB(Presenter presenter) {
      if (presenter instanceof Presenter) {
         presenter.addPresentationLink(this);
         presenters.addPresenter(presenter);
         return true;
      }
      else
         return false;
   }

   public int getPresenterCount() {
      return presenters.getPresenterCount();
   }

   public Presenter getPresenterAt(int index) {
      if ((index >= 0) && (index < presenters.getPresenterCount()))
         return presenters.getPresenterAt(index);
      else
         return null;
   }

   /**
    * The presenter's back-link is removed only after the list removal succeeds; true needs both
    * steps, so false can still mean the presenter left the list.
    */
   public boolean removePresenter(Presenter presenter) {
      boolean success = false;
      boolean success2 = false;
      if (presenter instanceof Presenter) {
         success = presenters.removePresenter(presenter);
         if (success) {
            this.setIsChanged(true);
            success2 = presenter.removePresentationLink(this);
         }
      }
      return (success && success2);
   }

   /**
    * Compares with equals; returns -1 when absent or when presenter is null.
    */
   public int getPresenterIndex(Presenter presenter) {
      if (presenter instanceof Presenter) {
         for (int i = 0; i < this.getPresenterCount(); i++) {
            if (presenter.equals(presenters.getPresenterAt(i))) {
               return i;
            }
         }
      }
      return -1;
   }

   private void setTitle(String subject) {
      this.title = subject;
      this.setIsChanged(true);
   }

   public String getTitle() {
      return this.title;
   }

   public void setDuration(int duration) {
      this.duration = duration;
      this.setIsChanged(true);
   }

   public int getDuration() {
      return this.duration;
   }

   public String toString() {
      return this.getTitle();
   }

   /**
    * Appends the topic by string concatenation, which writes null when no topic is set.
    */
   public String printOut() {
      return this.getTitle() + "," + this.getTopic();
   }
}
