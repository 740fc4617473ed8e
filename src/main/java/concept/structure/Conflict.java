/*
 * Describes a scheduling clash between ScheduleRestriction objects as a readable message plus the
 * list of restrictions that caused it. One constructor takes two restrictions and words the
 * overlap of their time ranges; the other takes a time-period text and one restriction. Each party
 * is named by the simple class name of its restrictions' parent link and the parent's info string.
 * Messages from the two-restriction path begin with the current time as [HH:mm:ss]; dummy
 * restrictions change the wording or give an empty message.
 */
package concept.structure;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class Conflict
{
    private String message = "";
    private Vector initiators = null;
    /**
     * Shared pattern for conflict times: day.month. followed by hour:minute.
     */
    private DateFormat dateformat = new SimpleDateFormat("dd.MM. HH:mm");


    /**
     * initiator1 is passed as the found restriction and initiator2 as the given one, so the
     * argument order decides the wording.
     */
    public Conflict(ScheduleRestriction initiator1, ScheduleRestriction initiator2)
    {
        initiators = new Vector(2);
        addInitiator(initiator1);
        addInitiator(initiator2);

        setMessage(makeConflictMessage(initiator1, initiator2));
    }

    /**
     * addInitiator skips a null initiator, which leaves the list empty.
     */
    public Conflict(String timeperiod, ScheduleRestriction initiator)
    {
        setMessage(makeMessage(timeperiod, initiator));
        initiators = new Vector(2);
        addInitiator(initiator);
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * The class name is cut to the text after the last dot, so "concept.structure.Session" becomes
     * "Session"; a name with no dot gives lastIndexOf -1 and is kept whole. A dummy restriction
     * yields an empty message, and a null one reports Unknown for both class and name.
     */
    private String makeMessage(String timeperiod, ScheduleRestriction rHit)
    {
        String hitClass = "Unknown";
        String hitName = "Unknown";

        if(rHit != null && !rHit.isDummy())
        {
            if(rHit.getParent() != null)
            {
                hitClass = rHit.getParent().getParentLink().getClass().getName();
                hitName = rHit.getParent().getParentInfo();
            }
            hitClass = hitClass.substring((hitClass.lastIndexOf(".")+1));
        }

        if(rHit != null && rHit.isDummy())
            return("");
        else
            return(timeperiod+" and "+hitClass+" '"+hitName+"' cause a scheduling conflict");
    }

    /**
     * Returns empty only when both are null. The window runs from the later beginning to the
     * earlier end: given 10:00–12:00 and found 11:00–13:00, it reports 11:00 to 12:00. When the
     * given restriction is a dummy, the message lists the given range and the found range instead
     * of the window.
     */
    private String makeConflictMessage(ScheduleRestriction rFound, ScheduleRestriction rGiven)
    {
        if(rGiven == null && rFound == null)
            return "";

        String givenClass = "Unknown";
        String givenName = "unknown";
        String foundClass = "Unknown";
        String foundName = "unknown";

        if(rFound.isDummy())
            foundClass = "dummy!";

        if(rGiven.isDummy())
            givenClass = "dummy!";


        if(rFound != null && !rFound.isDummy() && rFound.getParent() != null)
        {
            foundClass = rFound.getParent().getParentLink().getClass().getName();
            foundName = rFound.getParent().getParentInfo();
            foundClass = foundClass.substring((foundClass.lastIndexOf(".")+1));
        }

        if(rGiven != null && !rGiven.isDummy() && rGiven.getParent() != null)
        {
            givenClass = rGiven.getParent().getParentLink().getClass().getName();
            givenClass = givenClass.substring((givenClass.lastIndexOf(".")+1));
            givenName = rGiven.getParent().getParentInfo();
        }

        Date start = new Date();
        Date end = new Date();

        if(rGiven != null && rFound != null)
        {
            if(rGiven.getBeginning() > rFound.getBeginning())
                start = new Date(rGiven.getBeginning());
            else
                 start = new Date(rFound.getBeginning());

            if(rGiven.getEnd() > rFound.getEnd())
                end = new Date(rFound.getEnd());
            else
                 end = new Date(rGiven.getEnd());
        }

        // The stamp records when the message is built, not when the conflict occurs.
        DateFormat datenow = new SimpleDateFormat("HH:mm:ss");
        Date now = new Date();

        if(rGiven != null && rGiven.isDummy())
            return("["+datenow.format(now)+"] "+foundClass+" '"+foundName+"' conflicts with given time "+dateformat.format(new Date(rGiven.getBeginning()))+" - "+dateformat.format(new Date(rGiven.getEnd()))+" Restriction: "+dateformat.format(new Date(rFound.getBeginning()))+" - "+dateformat.format(new Date(rFound.getEnd())));
        else
            return("["+datenow.format(now)+"] "+givenClass+" '"+givenName+"' and "+foundClass+" '"+foundName+"' create a scheduling conflict from "+dateformat.format(start)+" to "+dateformat.format(end));


    }

    /**
     * Builds the same kind of timestamped message for a hit and an initiating restriction, with
     * the later beginning and the earlier end as the window.
     */
    private String makeMessage(ScheduleRestriction rHit, ScheduleRestriction rInit)
    {
        String initClass = "Unknown";
        String initName = "unknown";

        if(rInit != null)
        {
            ScheduleRestrictions parent = rInit.getParent();
            Object parentLink = parent.getParentLink();
            initClass = parentLink.getClass().getName();
            initClass = initClass.substring((initClass.lastIndexOf(".")+1));
            initName = rInit.getParent().getParentInfo();
        }

        String hitClass = "Unknown";
        String hitName = "unknown";

        if(rHit != null)
        {
            hitClass = rHit.getParent().getParentLink().getClass().getName();
            hitName = rHit.getParent().getParentInfo();
            hitClass = hitClass.substring((hitClass.lastIndexOf(".")+1));
        }

        Date now = new Date();

        Date start;
        Date end;

        if(rHit.getBeginning() < rInit.getBeginning())
        {
             start = new Date(rInit.getBeginning());
        }
        else
        {
             start = new Date(rHit.getBeginning());
        }

        if(rHit.getEnd() < rInit.getEnd())
        {
              end = new Date(rHit.getEnd());
        }
        else
        {
              end = new Date(rInit.getEnd());
        }

        DateFormat datenow = new SimpleDateFormat("HH:mm:ss");

        return("["+datenow.format(now)+"] "+hitClass+" '"+hitName+"' and "+initClass+" '"+initName+"' cause a scheduling conflict from "+dateformat.format(start)+" to "+dateformat.format(end));
    }

    /**
     * Returns false and adds nothing for null, because instanceof is false for it.
     */
    public boolean addInitiator(ScheduleRestriction initiator)
    {
        if(initiator instanceof ScheduleRestriction)
        {
            initiators.addElement(initiator);
            return true;
        }
        return false;
    }

    public int getInitiatorCount()
    {
        return initiators.size();
    }

    /**
     * An out-of-range index gives null rather than an exception.
     */
    public ScheduleRestriction getInitiatorAt(int index)
    {
        if( (index < 0) || (index >= getInitiatorCount()) )
            return null;
        return (ScheduleRestriction)initiators.elementAt(index);
    }

    public String toString()
    {
        return getMessage();
    }

}
