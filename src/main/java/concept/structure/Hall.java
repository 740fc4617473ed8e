/*
 * Models a room that holds scheduled sessions and its own schedule restrictions, each kept in a
 * container that every constructor creates with this hall as owner. addRestriction also points the
 * restriction back at this hall and marks the hall changed, while addRestrictionFromDB does
 * neither. Both session add methods set the session's hall link only when the container accepts
 * the session. Conflict checks go through compareRestrictionsWithRestriction, which asks the
 * restriction container for matches and strips duplicates. After destroy the containers are gone,
 * and any later session or restriction call throws NullPointerException.
 */
package concept.structure;

import java.util.Iterator;
import java.util.Vector;

public class Hall {

   private int capacity; // the capacity of the hall
   private String name; // a name to a room
   private String accessories; // special accessories
   /**
    * Set true by the capacity, name and accessories setters and by addRestriction; only the
    * constructors taking isFromDB can leave it false.
    */
   private boolean isChanged = false; // has the Hall changed
   private ScheduleRestrictions restrictions;
   private int id; // a unique identifier
   /**
    * Assigned through setParent by Halls.addHallToMain and addHallToMainFromDB.
    */
   private Halls parent; // the upper level container
   private Sessions sessions = null; // the sessions that are held in this
                                     // container
   private String info;

   /**
    * Leaves id at 0; the setters called here mark the hall as changed.
    */
   public Hall() {
      sessions = new Sessions(50, 25, false, this);
      restrictions = new ScheduleRestrictions(20, 10, "", this, false);
      setCapacity(0);
      setName("");
      setAccessories("");
   }

   public Hall(int id, int capacity, String name, String accessories) {
      sessions = new Sessions(50, 25, false, this);
      restrictions = new ScheduleRestrictions(20, 10, name, this, false);
      setId(id);
      setCapacity(capacity);
      setName(name);
      setAccessories(accessories);
      setIsChanged(true);
   }

   public Hall(int id, int capacity, String name, String accessories,
         boolean isFromDB) {
      restrictions = new ScheduleRestrictions(20, 10, name, this,
            isFromDB);
      sessions = new Sessions(50, 25, false, null, null, this);
      setCapacity(capacity);
      setId(id);
      setName(name);
      setAccessories(accessories);
      // Runs after the setters, which all set the flag to true, so a hall loaded with isFromDB
      // true ends up unchanged.
      setIsChanged(!isFromDB);
   }

   public Hall(int id, int capacity, String name, String accessories,
         String info, boolean isFromDB) {
      restrictions = new ScheduleRestrictions(20, 10, name, this,
            isFromDB);
      sessions = new Sessions(50, 25, false, null, null, this);
      setCapacity(capacity);
      setInfo(info);
      setId(id);
      setName(name);
      setAccessories(accessories);
      setIsChanged(!isFromDB);
   }

   public boolean addRestriction(ScheduleRestriction restriction) {
      // instanceof is false for null, so a null restriction returns false without touching the
      // container.
      if (restriction instanceof ScheduleRestriction) {
         restrictions.addRestriction(restriction);
         restriction.setRestrictionOf(this);
         this.setIsChanged(true);
         return true;
      }
      else
         return false;
   }

   /**
    * Loading variant: sets no back-link on the restriction and leaves the changed flag alone.
    */
   public boolean addRestrictionFromDB(ScheduleRestriction restriction) {
      if (restriction instanceof ScheduleRestriction) {
         restrictions.addRestrictionFromDB(restriction);
         return true;
      }
      else
         return false;
   }

   public boolean containsSession(Session session) {
      return sessions.containsSession(session);
   }

   public boolean addSession(Session session) {
      boolean success = false;
      success = sessions.addSession(session);
      // The hall link is set only when the container accepted the session, so a rejected session
      // keeps whatever link it had.
      if (success) {
         session.setHallLink(this);
      }
      return success;
   }

   /**
    * Asks the restriction container for matches against restr with no session, then copies them
    * into a new vector while skipping any value equal to one already copied, keeping first-seen
    * order; for example matches A, B, A yield A, B.
    */
   public Vector compareRestrictionsWithRestriction(ScheduleRestriction restr) {
      Vector local = restrictions.compare(restr, null);
      Vector all = new Vector(1000, 50);
      for (Iterator iterator = local.iterator(); iterator.hasNext();) {
         Object value = iterator.next();
         if (all.contains(value)) continue;
         all.addElement(value);
      }
      return all;
   }

   public Vector compareRestrictionsWithTime(long start, long end) {
      // Wraps the time span in a temporary restriction so the same comparison path is reused; the
      // two true flags are passed as they stand.
      ScheduleRestriction dummy = new ScheduleRestriction(start, end, true,
            true);
      return compareRestrictionsWithRestriction(dummy);
   }

   /**
    * Sets the hall link too, like addSession, but through the container's loading path.
    */
   public boolean addSessionFromDB(Session session) {
      boolean success = false;
      success = sessions.addSessionFromDB(session);
      if (success) {
         session.setHallLink(this);
      }
      return success;
   }

   public boolean removeSession(Session session) {
      boolean success = false;
      success = sessions.removeSession(session);
      // Clears the hall link only when the session was actually in the container.
      if (success) {
         session.setHallLink(null);
      }
      return success;
   }

   /**
    * Indexes outside 0 to count minus 1 return null rather than throwing.
    */
   public ScheduleRestriction getRestrictionAt(int index) {
      if ((index >= 0) && (index < this.getRestrictionCount()))
         return restrictions.getRestrictionAt(index);
      else
         return null;
   }

   /**
    * The session container is told to drop its hall link before the reference is dropped; after
    * this every method using sessions or restrictions throws NullPointerException.
    */
   public void destroy() {
      restrictions = null;
      sessions.setHallLink(null);
      sessions = null;
   }

   private void setId(int value) {
      id = value;
   }

   public int getId() {
      return id;
   }

   public Sessions getSessions() {
      return sessions;
   }

   public int getSessionCount() {
      return sessions.getSessionCount();
   }

   public Session getSessionAt(int index) {
      if ((index >= 0) && (index < this.getSessionCount()))
         return sessions.getSessionAt(index);
      else
         return null;
   }

   public int getRestrictionCount() {
      return restrictions.getRestrictionCount();
   }

   public int getCapacity() {
      return capacity;
   }

   public void setParent(Halls parent) {
      this.parent = parent;
   }

   public void setCapacity(int capacity) {
      this.capacity = capacity;
      this.setIsChanged(true);
   }

   public void setInfo(String value) {
      info = value;
   }

   public String getInfo() {
      return info;
   }

   public String getName() {
      return name;
   }

   private void setIsChanged(boolean value) {
      isChanged = value;
   }

   public void setName(String name) {
      this.name = name;
      this.setIsChanged(true);
   }

   public void setAccessories(String accessories) {
      this.accessories = accessories;
      this.setIsChanged(true);
   }

   public String getAccessories() {
      return accessories;
   }

   public String toString() {
      return this.getName();
   }

   /**
    * Produces comma-separated fields with a trailing comma, e.g. name Lab, accessories projector
    * and capacity 30 give Lab,projector,30, as the result.
    */
   public String printOut() {
      return name + "," + accessories + "," + capacity + ",";
   }
}
