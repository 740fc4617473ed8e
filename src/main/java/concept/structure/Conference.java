/*
 * Holds one conference's master data: its title and abbreviation, grade bounds, lists of keywords,
 * types, topics and block types, and the main containers for sessions, presentations, presenters
 * and halls. Days live in a ConferenceDays container. A constructor can fill it from a
 * "yyyy-MM-dd" range through parseAndCreateDays, createDays and addDay, which adds one
 * ConferenceDay per calendar day starting at local midnight. Day lookups by time
 * (onWhichDayIsThis, getDayByTime) and per-day views of sessions, halls and blocks all go through
 * getDayAt. An isChanged flag records unsaved edits: setTitle, setAbbrev, addDay and the day
 * removals raise it, while addDayFromDB and a from-database construction leave it down.
 */
package concept.structure;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public class Conference
{
    private ConferenceDays days;
    private Preference conferencePreference;
    private String title;
    private String abbrev;
    private boolean isChanged = false;
    /**
     * Keyword strings in insertion order; duplicates are accepted, and containsKeyword matches
     * with equals.
     */
    private Vector keywords = new Vector(100, 50);
    private Vector allTypes = new Vector(10, 5);
    private Vector allTopics = new Vector(10, 5);
    private Vector allBlockTypes = new Vector(10, 5);
    /**
     * Every constructor replaces these nulls, and the getMain...Container methods hand out these
     * same instances to all callers.
     */
    private Sessions allSessions = null;
    private Presentations allPresentations = null;
    private Presenters allPresenters = null;
    private Halls allHalls = null;

    /**
     * Set only through setGrades, which only the full-argument constructor calls; otherwise the
     * accepted and rejected bounds stay 0 and the overall range stays 1 to 5.
     */
    private int acceptedMinGrade;
    private int acceptedMaxGrade;
    private int rejectedMinGrade;
    private int rejectedMaxGrade;
    private int maxGrade = 5;
    private int minGrade = 1;

    /**
     * Kept apart from the days list; nothing in this class derives it from the days.
     */
    private long conferenceStart = 0;

    /**
     * setTitle and setAbbrev raise isChanged, so the flag is reset last to mark an empty new
     * conference as unchanged.
     */
    public Conference()
    {
        setTitle("");
        setAbbrev("");
        days = new ConferenceDays(20, 10, false, this);
        allSessions = new Sessions(500, 100, false,null, null);
        allPresentations = new Presentations(3000, 100, false, null, null);
        allPresenters = new Presenters(5000, 100, null, null, null, false);
        allHalls = new Halls(50, 25, false);
        setIsChanged(false);
    }

    /**
     * Unlike the no-argument constructor, this leaves isChanged true, so a newly named conference
     * counts as unsaved.
     */
    public Conference(String title, String abbrev)
    {
        setTitle(title);
        setAbbrev(abbrev);
        days = new ConferenceDays(20, 10, false, this);

        allSessions = new Sessions(500, 100, false, null, null);
        allPresentations = new Presentations(3000, 100, false, null, null);
        allPresenters = new Presenters(5000, 100, null, null, null, false);
        allHalls = new Halls(50, 25, false);
        setIsChanged(true);
    }

    /**
     * Days are created before the flag is set, so the final setIsChanged(!isFromDB) overrides the
     * raise from addDay and a conference loaded from the database ends unchanged. If either date
     * string fails to parse, no days are created and no error is reported. setGrades runs last and
     * does not touch the flag.
     */
    public Conference(String title, String abbrev, String dayfrom, String dayto,
                      boolean isFromDB, int aMin, int aMax, int rMin, int rMax, int min, int max )
    {
        days = new ConferenceDays(10, 5, isFromDB, this);
        setTitle(title);
        setAbbrev(abbrev);
        allSessions = new Sessions(500, 100, isFromDB, null, null);
        allPresentations = new Presentations(3000, 100, isFromDB, null, null);
        allPresenters = new Presenters(5000, 100, null, null, null, isFromDB);
        allHalls = new Halls(50, 25, isFromDB);
        parseAndCreateDays(dayfrom, dayto);
        setIsChanged(!isFromDB);
        setGrades(aMin, aMax, rMin, rMax, min, max );
    }

    /**
     * Same as the full constructor, but it keeps the default grade bounds.
     */
    public Conference(String title, String abbrev, String dayfrom, String dayto, boolean isFromDB)
    {
        days = new ConferenceDays(10, 5, isFromDB, this);
        setTitle(title);
        setAbbrev(abbrev);
        allSessions = new Sessions(500, 100, isFromDB, null, null);
        allPresentations = new Presentations(3000, 100, isFromDB, null, null);
        allPresenters = new Presenters(5000, 100, null, null, null, isFromDB);
        allHalls = new Halls(50, 25, isFromDB);
        parseAndCreateDays(dayfrom, dayto);
        setIsChanged(!isFromDB);
    }

    /**
     * Each day lasts until the next day's start, and the last day gets 24 hours, so days must be
     * stored in ascending start order. Example: with days at 0 and 86,400,000 ms, a time of
     * 90,000,000 misses the first window and falls in [86,400,000, 172,800,000), so the result is
     * 1. Returns -1 before the first day or after the last.
     */
    public int onWhichDayIsThis(long time)  //returns the index of the day the given time lies in
    {
        int count = getDayCount();

        for(int i=0; i<count; i++)
        {
            long start = getDayAt(i).getDateStart();
            long end;

            // 1000*60*60*24 is 86,400,000, which fits in an int without overflow.
            if(i == count-1)
                 end = start + 1000*60*60*24;
            else
                end = getDayAt(i+1).getDateStart();

            if(start <= time && end > time)
                return i;
        }

        return -1;
    }

    /**
     * Both strings are parsed in the default time zone to local midnight. Returns false without
     * adding any day if either fails; otherwise returns the result of createDays.
     */
    public boolean parseAndCreateDays(String dayfrom, String dayto)
    {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Date endDate = new Date();

        try
        {
            beginDate = dateFormat.parse(dayfrom);
            endDate = dateFormat.parse(dayto);
        }
        catch (ParseException x)
        {
            return false;
        }

        long datefrom = beginDate.getTime();
        long dateto = endDate.getTime();
        return createDays(datefrom, dateto);
    }

    /**
     * Stores the bounds as given; it checks no ordering between them.
     */
    public void setGrades(int aMin, int aMax, int rMin, int rMax, int min, int max )
    {
       acceptedMaxGrade = aMax;
       acceptedMinGrade = aMin;
       rejectedMaxGrade = rMax;
       rejectedMinGrade = rMin;
       maxGrade = max;
       minGrade = min;
    }

    /**
     * Counts calendar days inclusively. Rounding absorbs a daylight-saving hour: a 23-hour span
     * gives round(0.958)=1, so two days. Equal start and end give 1; an end three days later gives
     * 4.
     */
    public int countDays(long start, long end)
    {
        return (int) (Math.round((end - start)/1000.0/60/60/24) + 1);
    }

    /**
     * Adds one day per count and steps the Calendar by DATE, so each day keeps local midnight
     * across daylight-saving changes. New days are appended after any already held.
     */
    public boolean createDays(long start, long end)
    {
        Calendar inc = Calendar.getInstance();
        inc.setTimeInMillis(start);

        if (countDays(start, end) <= 0)
            return false;

        // Needed beside the count check: an end half a day before the start gives round(-0.5)=0,
        // so countDays returns 1.
        if (start > end)
            return false;

        for(int i = 0; i<countDays(start, end); i++)
        {
            addDay(new ConferenceDay(inc.getTimeInMillis()));
            inc.add(Calendar.DATE, 1);
        }

        return true;
    }

    public boolean addBlockType(BlockType type)
    {
        allBlockTypes.addElement(type);
        return true;
    }

    /**
     * Linear scan that returns the first match; block types added by name all carry id 0, so a
     * lookup of 0 returns the earliest of them.
     */
    public BlockType getBlockTypeById(int id)
    {
        Iterator iter = allBlockTypes.iterator();
        while(iter.hasNext())
        {
            BlockType item = (BlockType)iter.next();
            if(item.getId() == id)
                return item;
        }
        return null;
    }

    public int getTypeCount()
    {
        return allTypes.size();
    }

    /**
     * Returns the live Vector, as getAllTopics and getAllBlockTypes do, so a caller's changes
     * alter this conference directly.
     */
    public Vector getAllTypes()
    {
        return allTypes;
    }

    /**
     * Out-of-range indexes, including negative ones, give null rather than an exception.
     */
    public Type getTypeAt(int index)
    {
        if((index < 0) || (index >= getTypeCount()))
            return null;
        else
            return (Type)allTypes.elementAt(index);
    }

    public Type getTypeById(int id)
    {
        Iterator iter = allTypes.iterator();
        while(iter.hasNext())
        {
            Type candidate = (Type)iter.next();
            if(candidate.getId() == id)
                return candidate;
        }
        return null;
    }

    public Topic getTopicById(int id)
    {
        Iterator iter = allTopics.iterator();
        while(iter.hasNext())
        {
            Topic candidate = (Topic)iter.next();
            if(candidate.getId() == id)
                return candidate;
        }
        return null;
    }

    /**
     * Returns the sessions of that day, gathered from its blocks; null when the index is out of
     * range.
     */
    public Vector getSessionsByDay(int index)
    {
        ConferenceDay cDay = getDayAt(index);

        if(cDay == null)
            return null;
        else
             return cDay.getSessions();
    }

    public void addBlockType(String blockType)
    {
        allBlockTypes.addElement(new BlockType(0, blockType));
    }

    public void addKeyword(String keyword)
    {
        keywords.addElement(keyword);
    }

    /**
     * No range check here: an out-of-range index throws ArrayIndexOutOfBoundsException from
     * elementAt.
     */
    public String getKeywordAt(int index)
    {
        return (String)keywords.elementAt(index);
    }

    public boolean containsKeyword(String keyword)
    {
        return keywords.contains(keyword);
    }

    public int getBlockTypeCount()
    {
        return allBlockTypes.size();
    }

    public BlockType getBlockTypeAt(int index)
    {
        if((index < 0) || (index >= getBlockTypeCount()))
            return null;
        else
            return (BlockType)allBlockTypes.elementAt(index);
    }

    public Vector getAllBlockTypes()
    {
        return allBlockTypes;
    }

    public void addType(Type type)
    {
        allTypes.addElement(type);
    }

    public void addTopic(Topic topic)
    {
        allTopics.addElement(topic);
    }

    public Vector getAllTopics()
    {
        return allTopics;
    }

    public Topic getTopicAt(int index)
    {
        if((index < 0) || (index >= allTopics.size()))
             return null;
        else
            return (Topic)allTopics.elementAt(index);
    }

    public long getConferenceStart()
    {
        return conferenceStart;
    }

    public void setConferenceStart(long value)
    {
        conferenceStart = value;
    }

    private void setIsChanged(boolean value){isChanged = value;}

    public boolean getIsChanged(){return isChanged;}

    /**
     * Expects a valid index; getDayAt returns null otherwise, and the call on it then throws
     * NullPointerException.
     */
    public Vector getHallsByDayIndex(int dayIndex)
    {
        ConferenceDay day = getDayAt(dayIndex);
        return day.getHalls();
    }

    public Vector getBlocksByDayIndex(int dayIndex)
    {
        ConferenceDay day = getDayAt(dayIndex);
        return day.getBlocks();
    }

    /**
     * Each window is closed at both ends, so a time exactly at the next midnight matches the
     * earlier day, which is checked first. Unlike onWhichDayIsThis, every day gets exactly 24
     * hours whatever the next day's start.
     */
    public ConferenceDay getDayByTime(long start)
    {
        for(int i=0; i<getDayCount(); i++)
        {
            ConferenceDay day = getDayAt(i);
            if(start >= day.getDateStart() &&
               start <= day.getDateStart() + (1000*60*60*24))
                return day;
        }
        return null;
    }

    /**
     * Tries each day in order and stops at the first one that removes the block.
     */
    public boolean removeBlock(Block block)
    {
        for(int i=0; i<getDayCount(); i++)
        {
            ConferenceDay day = getDayAt(i);
            if(day.removeBlock(block))
                return true;
        }
        return false;
    }

    public Vector getChairmenByTopic(Topic topic)
    {
        return allPresenters.getChairmenByTopic(topic);
    }

    public Presentations getMainPresentationContainer()
    {
        return allPresentations;
    }

    public Presenters getMainPresenterContainer()
    {
        return allPresenters;
    }

    public Sessions getMainSessionContainer()
    {
        return allSessions;
    }

    public Halls getMainHallContainer()
    {
        return allHalls;
    }

    public Vector getAllHalls()
    {
        return allHalls.getHallVector();
    }

    public void setPreference(Preference preference)
    {
        conferencePreference = preference;
    }

    public Preference getPreference()
    {
        return conferencePreference;
    }

    public void setTitle(String title)
    {
        this.title = title;
        setIsChanged(true);
    }

    public String getTitle()
    {
        return title;
    }

    public void setAbbrev(String abbrev)
    {
        this.abbrev = abbrev;
        setIsChanged(true);
    }

    public String getAbbrev()
    {
        return abbrev;
    }

    /**
     * The container sets the day's parent before storing it; the flag rises only on success.
     */
    public boolean addDay(ConferenceDay day)
    {
        boolean success = false;

        success = days.addDay(day);

        if(success)
            setIsChanged(true);
        return success;
    }

    /**
     * Same storage path, but isChanged stays as it is, for days read back from the database.
     */
    public boolean addDayFromDB(ConferenceDay day)
    {
        return days.addDayFromDB(day);
    }

    /**
     * The flag is raised before delegating, so it is set even when the index is out of range and
     * nothing is removed.
     */
    public boolean removeDayAt(int index)
    {
        setIsChanged(true);
        return(days.removeDayAt(index));
    }

    public boolean removeDay(ConferenceDay day)
    {
        setIsChanged(true);
        return(days.removeDay(day));
    }

    public int getDayCount()
    {
        return days.getDayCount();
    }

    public int getDayIndex(ConferenceDay day)
    {
        return days.getDayIndex(day);
    }

    /**
     * Bounds are checked here as well, so an out-of-range index gives null.
     */
    public ConferenceDay getDayAt(int index)
    {
        if( (index < 0) || (index >= getDayCount()) )
            return null;
        return days.getDayAt(index);
    }

    /** Returns a minimized representation of this Conference, consisting of abbrev and title
     * @return the String
     */
    public String printOut()
    {
        return getAbbrev()+","+getTitle();
    }
}
