/*
 * Represents one conference day: its start instant in milliseconds, a java.sql.Date used for
 * display, its blocks in a Blocks container, and the halls in use that day. Sessions are not
 * stored directly but are collected from the blocks on each call. A day points back to the
 * ConferenceDays that holds it, and that container sets the link when it adds the day. The
 * ...FromDB methods and the isFromDB flag keep isChanged down for data read from the database.
 */
package concept.structure;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Vector;

public class ConferenceDay
{
    /**
     * Start instant used for every time comparison; the constructors set it, and setDate does not
     * update it.
     */
    private long dateinms;
    private Date date;
    private Blocks blocks;
    private boolean isChanged = false;
    private Vector halls;
    private ConferenceDays parent;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * The parent stays null until a ConferenceDays adds this day. The Blocks container gets false
     * here, while the other constructors pass true or isFromDB.
     */
    public ConferenceDay(long dateinms)
    {
        date = new Date(dateinms);
        blocks = new Blocks(10, 5, false, this);
        this.dateinms = dateinms;
        setIsChanged(true);
        halls = new Vector(10, 10);
    }

    public ConferenceDay(ConferenceDays parent, long dateinms)
    {
        date = new Date(dateinms);
        blocks = new Blocks(10, 5, true, this);
        this.parent = parent;
        this.dateinms = date.getTime();
        setIsChanged(true);
        halls = new Vector(10, 10);
    }

    /**
     * The string must be in the yyyy-[m]m-[d]d form that Date.valueOf accepts; otherwise parseDate
     * gives null, and reading its time right after throws NullPointerException.
     */
    public ConferenceDay(String date, ConferenceDays parent)
    {
        setDate(parseDate(date));
        blocks = new Blocks(10, 5, true, this);
        this.parent = parent;
        dateinms = this.date.getTime();
        setIsChanged(true);
        halls = new Vector(10, 10);
    }

    /**
     * isFromDB both configures the Blocks container and decides the final isChanged; setParent
     * raises the flag, so the flag is set after it.
     */
    public ConferenceDay(String date, boolean isFromDB, ConferenceDays parent )
    {
        setDate(parseDate(date));
        blocks = new Blocks(10, 5, isFromDB, this);
        setParent(parent);
        dateinms = this.date.getTime();
        setIsChanged(!isFromDB);
        halls = new Vector(10, 10);
    }

    public ConferenceDay(Date date)
    {
        setDate(date);
        blocks = new Blocks(10, 5, true, this);
        dateinms = this.date.getTime();
        setIsChanged(true);
        halls = new Vector(10, 10);
    }

    public ConferenceDays getParent()
    {
        return parent;
    }

    public Vector getHalls()
    {
         return halls;
    }

    private void setIsChanged(boolean value){isChanged = value;}

    /**
     * Builds a fresh Vector on each call, listing sessions block by block in block order; adding
     * to or removing from it leaves the blocks unchanged.
     */
    public Vector getSessions()
    {
        Vector allSessions = new Vector(1);
        Vector blockSessions = new Vector(1);

        for(int i=0; i<getBlockCount(); i++)
        {
            blockSessions = getBlockAt(i).getSessions();
            Iterator iter = blockSessions.iterator();
            while(iter.hasNext())
            {
                Session item = (Session)iter.next();
                allSessions.addElement(item);
            }
        }

        return allSessions;
    }

    public void setParent(ConferenceDays parent)
    {
        setIsChanged(true);
        this.parent = parent;
    }

    public boolean addBlock(Block block)
    {
        boolean success=false;
        success = blocks.addBlock(block);
        if(success)
            setIsChanged(true);
        return success;
    }

    public boolean addBlockFromDB(Block block)
    {
        return blocks.addBlockFromDB(block);
    }

    /**
     * instanceof is false for null, so a null hall is rejected with false; duplicates are not
     * checked.
     */
    public boolean addHall(Hall hall)
    {
        boolean success = false;

        if(hall instanceof Hall)
        {
            success = true;
            halls.addElement(hall);
            setIsChanged(true);
        }
        return success;
    }

    /**
     * Same as addHall but leaves isChanged untouched.
     */
    public boolean addHallFromDB(Hall hall)
    {
        boolean success = false;

        if(hall instanceof Hall)
        {
            success = true;
            halls.addElement(hall);
        }

        return success;
    }

    public boolean removeHall(Hall hall)
    {
        return halls.removeElement(hall);
    }

    public Block getBlockAt(int index)
    {
        return blocks.getBlockAt(index);
    }

    public boolean removeBlock(Block block)
    {
        setIsChanged(true);
        return(blocks.removeBlock(block));
    }

    public boolean removeBlockAt(int index)
    {
        setIsChanged(true);
        return(blocks.removeBlockAt(index));
    }

    public Vector getBlocks()
    {
        return(blocks.getBlocks());
    }

    /**
     * Accepts the yyyy-[m]m-[d]d form of Date.valueOf and returns null instead of throwing for
     * anything else.
     */
    public Date parseDate(String date)
    {
        try
        {
            return Date.valueOf(date);
        }

        catch (IllegalArgumentException x)
        {
            return null;
        }
    }


    /**
     * Changes only the displayed date; getDateStart still returns the instant captured at
     * construction.
     */
    public void setDate(Date date)
    {
        this.date = date;
        setIsChanged(true);
    }

    public int getBlockCount()
    {
        return blocks.getBlockCount();
    }

    public int getBlockIndex(Block block)
    {
        return blocks.getBlockIndex(block);
    }

    /**
     * Linear scan through the blocks in order: the first block with that id wins, and null means
     * none matched.
     */
    public Block getBlockById(int id)
    {
        for(int i=0; i<getBlockCount(); i++)
        {
            Block candidate = getBlockAt(i);
            if(candidate.getId() == id)
                return candidate;
        }
        return null;
    }

    public String getDateString()
    {
        return(dateFormat.format(date));
    }

    public long getDateStart()
    {
        return dateinms;
    }

    public String toString()
    {
        return getDateString();
    }
}
