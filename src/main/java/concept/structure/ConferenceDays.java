/*
 * Keeps an ordered list of ConferenceDay objects for one Conference, in insertion order. Adding a
 * day makes this container the day's parent, and removing it clears that link, so a day points to
 * the container it was last added to, or to nothing. isChanged tracks edits and starts down for
 * containers loaded from the database.
 */
package concept.structure;

import java.util.Vector;

public class ConferenceDays
{
    private Vector dayVector;
    private boolean isChanged;
    private Conference parent;
    private long id;

    public ConferenceDays(int startingSize, int increment, boolean isFromDB, Conference parent)
    {
        dayVector = new Vector(startingSize, increment);
        setIsChanged(!isFromDB);
        setParent(parent);
    }

    public long getId(){return id;}

    public void setId(long value){id = value;}

    public void setParent(Conference conference)
    {
        parent = conference;
    }

    private void setIsChanged(boolean value){isChanged = value;}

    public boolean getIsChanged(){return isChanged;}

    /**
     * Null is rejected because instanceof is false for it; otherwise the day is appended with no
     * check for duplicates or date order.
     */
    public boolean addDay(ConferenceDay day)
    {
        if(day instanceof ConferenceDay)
        {
            day.setParent(this);
            dayVector.addElement(day);
            setIsChanged(true);
            return true;
        }
        return false;
    }

    /**
     * Same as addDay but leaves isChanged untouched.
     */
    public boolean addDayFromDB(ConferenceDay day)
    {
        if(day instanceof ConferenceDay)
        {
            day.setParent(this);
            dayVector.addElement(day);
            return true;
        }
        return false;
    }

    /**
     * The parent link is cleared before removal, while the day can still be reached by index.
     */
    public boolean removeDayAt(int index)
    {
        if(index < 0 || index >= getDayCount())
            return false;

        getDayAt(index).setParent(null);
        dayVector.remove(index);
        setIsChanged(true);
        return true;
    }

    /**
     * The parent is cleared only when the day was actually present.
     */
    public boolean removeDay(ConferenceDay day)
    {
        boolean success=false;

        if(day instanceof ConferenceDay)
        {
            success = dayVector.removeElement(day);
            if(success)
            {
                 setIsChanged(true);
                 day.setParent(null);
            }
            return success;
        }
        return success;
    }

    public int getDayCount()
    {
        return dayVector.size();
    }

    /**
     * Compares with equals and stops at the first match; returns -1 for null or for a day not
     * held.
     */
    public int getDayIndex(ConferenceDay day)
    {
        if(day instanceof ConferenceDay)
            for(int i = 0; i<getDayCount(); i++)
                if(day.equals(dayVector.elementAt(i)))
                        return i;
        return -1;
    }

    public ConferenceDay getDayAt(int index)
    {
        if( (index < 0) || (index >= getDayCount()) )
            return null;
        return (ConferenceDay)dayVector.elementAt(index);
    }
}
