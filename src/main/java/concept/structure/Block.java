package concept.structure;

import java.util.Vector;

/**
 * Describes a block in the single day timetable.
 * Includes all the parallel sessions as well as the structure of the block itself.
 */
public class Block
{
    private Sessions sessions;
    private long startTime = 0;
    private long endTime   = 0;
    private boolean isChanged = false;

    private Blocks parent;

    private int id;
    private BlockType blockType;


    /**
     * A block made this way counts as changed from the start.
     */
    public Block(int id, long startTime, long endTime, BlockType type)
    {
        sessions = new  Sessions(100, 50, false, this, this);
        setId(id);
        setStartAndEndTime(startTime, endTime);
        setType(type);
        setIsChanged(true);
    }

    /**
     * Blocks loaded from the database start unchanged; all others start changed.
     */
    public Block(int id, long startTime, long endTime, BlockType type, boolean isFromDB)
    {
        sessions = new  Sessions(100, 50, isFromDB, this, this);
        setId(id);
        setStartAndEndTime(startTime, endTime);
        setType(type);
        setIsChanged(!isFromDB);
    }

    /**
     * Rejects negative times and a start after the end, keeping the old values; equal times give a
     * zero-length block. The constructors ignore the result, so invalid times leave the block at 0
     * to 0.
     */
    public boolean setStartAndEndTime(long start, long end)
    {
        if(start <= end && start >= 0 && end >= 0)
        {
            startTime = start;
            endTime = end;
            return true;
        }
        return false;
    }

    public Vector getSessions()
    {
        return sessions.getSessions();
    }


    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setId(int value)
    {
        id = value;
    }

    public int getId()
    {
        return id;
    }

    public void setType(BlockType type)
    {
        blockType = type;
    }

    public BlockType getType()
    {
        return blockType;
    }

    public String getTitle()
    {
        // Throws NullPointerException if the block has no type.
        return blockType.getTitle();
    }

    public void setParent(Blocks blocks)
    {
        parent = blocks;
    }

    public boolean containsSession(Session session)
    {
        return sessions.containsSession(session);
    }

    private void setIsChanged(boolean value)
    {
        isChanged = value;
    }

    /**
     * Duration of this block.
     */
    public long getDuration()
    {
        // For example, 900 to 1000 gives 100. The result is never negative because
        // setStartAndEndTime keeps start no later than end.
        return endTime - startTime;
    }

    public boolean addSession(Session session)
    {
        boolean success = false;
        success = sessions.addSession(session);
        if(success)
        {
            setIsChanged(true);
            // Set the link from the session to this block.
            session.setScheduleLink(this);
        }
        return success;
    }

    /**
     * Unlike addSession, this does not mark the block as changed.
     */
    public boolean addSessionFromDB(Session session)
    {
        boolean success = false;
        success = sessions.addSessionFromDB(session);
        if(success)
        {
            // Set the link from the session to this block.
            session.setScheduleLink(this);
        }
        return success;
    }

    /**
     * Call before removing.
     * Removes all the links to the session in the sessions.
     */
    public void destroy()
    {
        Session session;
        // Counting down keeps the remaining indices valid while sessions are removed.
        for(int i=getSessionCount()-1;i>=0;i--)
        {
            session = getSessionAt(i);
            // Every session must have a hall link here, or this throws NullPointerException.
            session.getHallLink().removeSession(session);
            session.setHallLink(null);
            removeSession(session);
        }


    }

    public Session getSessionAt(int index)
    {
        return sessions.getSessionAt(index);
    }

    /**
     * @return the number of sessions.
     */
    public int getSessionCount()
    {
        return sessions.getSessionCount();
    }

    /**
     * The index of the session
     */
    public int getSessionIndex(Session session)
    {
        return sessions.getSessionIndex(session);
    }

    public boolean removeSession(Session session)
    {
        boolean success = false;

        // Remove the session from the block.
        success = sessions.removeSession(session);

        if(success)
        {
            // break the link from the session to this block.
            session.setScheduleLink(null);
            // Remove Restrictions refering to this session.
            session.removeRestrictionsByRcbs(session);
            setIsChanged(true);
        }
        return success;
    }

    /**
     * An index out of range returns false and changes nothing.
     */
    public boolean removeSessionAt(int index)
    {
        if((index >= 0) && (index < getSessionCount()))
        {
            return removeSession(getSessionAt(index));
        }
        return false;
    }

    public String toString()
    {
        return getType().toString();
    }
}
