/*
 * Keeps an ordered Vector of presentations together with a changed flag, an id, an owning session
 * and a schedule-link session. Plain add and remove calls set the flag, FromDB variants leave it,
 * and ToMain variants also set each presentation's parent to this container. removePresentationAt
 * and destroy clear the schedule link of presentations they remove, while removePresentation and
 * insertPresentationAt only touch the vector. destroy nulls the vector, so every later call that
 * reads it throws NullPointerException.
 */
package concept.structure;

import java.util.Vector;

/**
 * A container of presentations, either standalone (parent variable = null) or
 * belonging to a session (parent variable = !null)
 */
public class Presentations {

   private Vector presentationVector;
   private boolean isChanged = false; // indicates whether the set has changed
   private Session parent;
   private int id;
   private Session scheduleLink;

   /**
    * setScheduleLink marks the set changed, so the final setIsChanged decides the starting state:
    * isFromDB true starts it unchanged.
    */
   public Presentations(int startingSize, int increment, boolean isFromDB,
         Session parent, Session link) {
      presentationVector = new Vector(startingSize, increment);
      this.setParent(parent);
      this.setScheduleLink(link);
      this.setIsChanged(!isFromDB);
   }

   public Presentations(int startingSize, int increment, boolean isFromDB) {
      presentationVector = new Vector(startingSize, increment);
      this.setParent(null);
      this.setScheduleLink(null);
      this.setIsChanged(!isFromDB);
   }

   /**
    * Returns the live vector; edits made through it do not set the flag.
    */
   public Vector getPresentations() {
      return this.presentationVector;
   }

   private void setIsChanged(boolean value) {
      isChanged = value;
   }

   public boolean getIsChanged() {
      return this.isChanged;
   }

   public void setId(int value) {
      this.id = value;
   }

   public int getId() {
      return this.id;
   }

   public boolean addPresentation(Presentation presentation) {
      if (presentation instanceof Presentation) {
         presentationVector.addElement(presentation);
         this.setIsChanged(true);
         return true;
      }
      else
         return false;
   }

   /**
    * Each presentation's schedule link is cleared before the list is emptied; the final
    * setScheduleLink also marks the set changed.
    */
   public void destroy() {
      for (int i = 0; i < this.getPresentationCount(); i++) {
         Presentation candidate = this.getPresentationAt(i);
         if (candidate != null) {
            candidate.setScheduleLink(null);
         }
      }
      presentationVector.removeAllElements();
      presentationVector = null;
      this.setParent(null);
      this.setScheduleLink(null);
   }

   public boolean addPresentationFromDB(Presentation presentation) {
      if (presentation instanceof Presentation) {
         presentationVector.addElement(presentation);
         return true;
      }
      else
         return false;
   }

   public boolean addPresentationToMain(Presentation presentation) {
      if (presentation instanceof Presentation) {
         presentation.setParent(this);
         presentationVector.addElement(presentation);
         this.setIsChanged(true);
         return true;
      }
      else
         return false;
   }

   public boolean addPresentationToMainFromDB(Presentation presentation) {
      if (presentation instanceof Presentation) {
         presentation.setParent(this);
         presentationVector.addElement(presentation);
         return true;
      }
      else
         return false;
   }

   public Presentation getPresentationAt(int index) {
      if ((index >= 0) && (index < presentationVector.size()))
         return (Presentation) presentationVector.elementAt(index);
      else
         return null;
   }

   public int getPresentationIndex(Presentation presentation) {
      if (presentation instanceof Presentation) {
         for (int i = 0; i < presentationVector.size(); i++) {
            if (presentation.equals(presentationVector.elementAt(i))) {
               return i;
            }
         }
      }
      return -1;
   }

   /**
    * The index counts positions after the old copy is removed: moving A in A, B, C to index 2
    * first gives B, C and then B, C, A. An index beyond that shortened size throws
    * ArrayIndexOutOfBoundsException, and the flag is not set.
    */
   public void insertPresentationAt(Presentation presentation, int index) {
      // if the object already exists, don't add second copy, move
      presentationVector.removeElement(presentation);
      presentationVector.insertElementAt(presentation, index);
   }

   /**
    * Returns the first presentation with a matching id, or null.
    */
   public Presentation getPresentationById(int id) {
      for (int i = 0; i < this.getPresentationCount(); i++) {
         if (this.getPresentationAt(i).getId() == id) {
            return this.getPresentationAt(i);
         }
      }
      return null;
   }

   public void setScheduleLink(Session link) {
      this.scheduleLink = link;
      this.setIsChanged(true);
   }

   public Session getScheduleLink() {
      return this.scheduleLink;
   }

   public void setParent(Session parent) {
      this.parent = parent;
   }

   public Session getParent() {
      return this.parent;
   }

   public boolean containsPresentation(Presentation presentation) {
      return presentationVector.contains(presentation);
   }

   public boolean isEmpty() {
      return presentationVector.isEmpty();
   }

   public int getPresentationCount() {
      return presentationVector.size();
   }

   /**
    * Only the first equal entry is removed, and its schedule link is left as it is.
    */
   public boolean removePresentation(Presentation presentation) {
      boolean success = false;
      if (presentation instanceof Presentation) {
         success = presentationVector.removeElement(presentation);
         if (success) {
            this.setIsChanged(true);
         }
      }
      return success;
   }

   /**
    * Clears the presentation's schedule link before removing it from the list.
    */
   public boolean removePresentationAt(int index) {
      if ((index >= 0) && (index < presentationVector.size())) {
         Presentation presentation = this.getPresentationAt(index);
         presentation.setScheduleLink(null);
         presentationVector.removeElementAt(index);
         this.setIsChanged(true);
         return true;
      }
      else
         return false;
   }

   /**
    * Vector formatting calls each presentation's toString, which gives its title, e.g. [Intro,
    * Keynote].
    */
   public String toString() {
      return presentationVector.toString();
   }

}
