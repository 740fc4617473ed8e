/*
 * Keeps an ordered list of halls in a Vector plus a changed flag for the whole set. Plain add and
 * remove methods set the flag, while the FromDB add variants leave it as the constructor put it;
 * the ToMain variants also call setParent on the hall. removeHall first detaches every session of
 * the hall from the schedule and from the hall and then drops the hall, whereas removeHallAt only
 * drops the vector entry. Lookups by index, id or identity return null or -1 when nothing matches.
 */
package concept.structure;

import java.util.Vector;

public class Halls {

   private Vector hallVector;
   private boolean isChanged = false; // indicates whether the set has changed
   private int id; // an unique identifyer

   /**
    * isFromDB true starts the set unchanged; otherwise it starts changed.
    */
   public Halls(int startingSize, int increment, boolean isFromDB) {
      hallVector = new Vector(startingSize, increment);
      this.setIsChanged(!isFromDB);
   }

   private void setIsChanged(boolean value) {
      isChanged = value;
   }

   public boolean getIsChanged() {
      return isChanged;
   }

   public void setId(int value) {
      id = value;
   }

   public int getId() {
      return id;
   }

   /**
    * Returns the live vector, so changes made through it bypass the changed flag.
    */
   public Vector getHallVector() {
      return hallVector;
   }

   public boolean addHall(Hall hall) {
      if (hall instanceof Hall) {
         hallVector.addElement(hall);
         this.setIsChanged(true);
         return true;
      }
      else
         return false;
   }

   public boolean addHallFromDB(Hall hall) {
      if (hall instanceof Hall) {
         hallVector.addElement(hall);
         return true;
      }
      else
         return false;
   }

   public boolean addHallToMain(Hall hall) {
      if (hall instanceof Hall) {
         hallVector.addElement(hall);
         hall.setParent(this);
         this.setIsChanged(true);
         return true;
      }
      else
         return false;
   }

   public boolean addHallToMainFromDB(Hall hall) {
      if (hall instanceof Hall) {
         hallVector.addElement(hall);
         hall.setParent(this);
         return true;
      }
      else
         return false;
   }

   /**
    * Out-of-range indexes return null instead of throwing.
    */
   public Hall getHallAt(int index) {
      if ((index >= 0) && (index < this.getHallCount()))
         return (Hall) hallVector.elementAt(index);
      else
         return null;
   }

   /**
    * Linear scan returning the first hall with that id, or null when none matches.
    */
   public Hall getHallById(int id) {
      for (int i = 0; i < this.getHallCount(); i++) {
         if (this.getHallAt(i).getId() == id) {
            return this.getHallAt(i);
         }
      }
      return null;
   }

   public boolean removeHallAt(int index) {
      if ((index >= 0) && (index < this.getHallCount())) {
         hallVector.remove(index);
         this.setIsChanged(true);
         return true;
      }
      else
         return false;
   }

   public boolean removeHall(Hall hall) {
      boolean success = false;
      if (hall instanceof Hall) {
         // first remove links from sessions
         for (int i = hall.getSessionCount() - 1; i >= 0; i--) {
            Session session = hall.getSessionAt(i);
            session.setScheduleLink(null); // first remove session link from
                                           // schedule, and then from halls
            session.setHallLink(null);
            hall.removeSession(session);
         }
         // removeElement uses equals and removes only the first match; the flag changes only on
         // success.
         success = hallVector.removeElement(hall);
         if (success) {
            this.setIsChanged(true);
         }
      }
      return success;
   }

   public int getHallCount() {
      return hallVector.size();
   }

   // returns index on success, -1 with unsuccessful search
   public int getHallIndex(Hall hall) {
      if (hall instanceof Hall) {
         for (int i = 0; i < this.getHallCount(); i++) {
            if (hall.equals(hallVector.elementAt(i))) {
               return i;
            }
         }
      }
      return -1;
   }
}
