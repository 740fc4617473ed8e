package concept;

import concept.database.Jdbc;
import concept.structure.Block;
import concept.structure.BlockType;
import concept.structure.Conference;
import concept.structure.ConferenceDay;
import concept.structure.Conflict;
import concept.structure.Hall;
import concept.structure.Presentation;
import concept.structure.Presenter;
import concept.structure.Session;
import concept.structure.Sessions;
import concept.structure.Topic;
import concept.structure.Type;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class: Intermediator
 * 
 * Contains the data structures--described by the DataStructure interface.
 * It is responsible for coordinating changes in the data structures so that
 * the objects in them are always coherent with each other, so that they describe
 * the data in the database. To do so, it uses the methods in the Jdbc class.
 */
 
public class Intermediator implements DataStructure
{
  /**
   * Every change goes to these in-memory structures and, through jdbc, to the database. On a
   * database error the methods undo the memory change and report null or false.
   */
  private Conference conference;
  private Jdbc jdbc;

  public Intermediator(Conference c, Jdbc jdbc)
  {
    conference = c;
    this.jdbc = jdbc;
  }

  /**
   * Returns the topic's own vector, not a copy.
   */
  public Vector getKeywords(Topic topic)
  {
    Vector results = null;

    results = topic.getKeywords();

    return results;
  }

  /**
   * Method: getAllSessions
   *
   * Returns all the sessions in the main sessions container.
   * Note that this method returns the session objects in the sessions container, and not a copy.
   * Modifying any property of the sessions will affect the session in the container, and vice versa.
   */

  public Vector getAllSessions()
  {
    Sessions sessions = conference.getMainSessionContainer();

    return sessions.getSessions();
  }

  /**
   * Method: getTopics
   *
   * Returns all the topics in the database as a Vector of Topic objects.
   * These objects should be organized in a tree structure. Note that this
   * method returns the topics in the topics container, and not a copy.
   * Modifying any property of the topics will affect the topic in the container, and vice versa.
   */
  public Vector getTopics()
  {
      return conference.getAllTopics();
  }

  public Vector getBlockTypes()
  {
      return conference.getAllBlockTypes();
  }

  /**
   * getSessionAndPresentationTypes
   *
   * Returns all the types in the database as a Vector of Type objects. Note that this
   * method returns the types in the types container, and not a copy. Modifying
   * any property of the types will affect the type in the container, and vice versa.
   */

  public Vector getSessionAndPresentationTypes()
  {
    return conference.getAllTypes();
  }

  /**
   * getDayCount
   *
   * Returns the number of days this conference lasts.
   */

  public int getDayCount()
  {
    return conference.getDayCount();
  }

  /**
   * Method: getHalls(int day)
   *
   * Returns the list of halls available at the specified day. Note that
   * this method returns the halls in the halls container, and not a copy. Modifying
   * any property of the hall object will affect the halls in the container, and vice versa.
   */

  public Vector getHalls(int day)
  {
    // day is a day index, as used by getDayAt.
    return conference.getHallsByDayIndex(day);
  }

  /**
   * Method: getAllHalls
   * 
   * Returns all the halls available in the database. Note that
   * this method returns the halls in the halls container, and not a copy. Modifying
   * any property of the hall object will affect the halls in the container, and vice versa.
   */

  public Vector getAllHalls()
  {
    return conference.getAllHalls();
  }

  /**
   * Method: getBlocks
   *
   * Returns the list of blocks scheduled for the specified day. Note that
   * this method returns the blocks in the ConferenceDay container, and not a copy. Modifying
   * any property of the Block objects will affect the Blocks in the container, and vice versa.
   */

  public Vector getBlocks(int day)
  {
    return conference.getDayAt(day).getBlocks();
  }

  /**
   * Method: getSessions
   *
   * Returns the list of sessions scheduled for the specified day. Note that
   * this method returns the ConferenceDay session container, and not a copy. Modifying
   * any property of the Session objects will affect the Sessions in the container, and vice versa.
   */

  public Vector getSessions(int day)
  {
    return conference.getSessionsByDay(day);
  }

  /**
   * Method: addBlock
   *
   * Returns the block object, or null upon failure. Note that the object is created in the conference structure,
   * and if any properties of the object are to be updated (e.g. the label), the object itself must be
   * updated, along with a manual updateBlock() method call.
   */

  public Block addBlock(long start,long end,BlockType type)
  {
    // The block goes to the day that contains its start time; if no day does, null is returned.
    ConferenceDay recipient = conference.getDayAt(conference.onWhichDayIsThis(start));
    if (recipient == null)
      return null;

    // The block is placed in the day first and removed again if the database insert fails.
    Block candidate = new Block(0,start,end,type);
    if (recipient.addBlock(candidate))
    {
      try
      {
        jdbc.blockAdd(candidate);
        return candidate;
      }
      catch (SQLException ex)
      {
        recipient.removeBlock(candidate);
        return null;
      }
    }
    else
      return null;
  }

  /**
   * Method: newSession
   * Returns the new Session object on success, null upon failure. The session is added
   * to the sessions container, and the chairmen are added via the association
   * methods upon creation.
   */

  public Session newSession(String abbrv,
                            String title,Topic topic,
                            Type type,
                            Presenter cman1,Presenter cman2)
  {
    Session session = new Session(type,topic,title,abbrv,
                                  conference.getMainSessionContainer());
    Vector cmConflicts1 = null, cmConflicts2 = null;
    // The session enters the main container before the insert, and a failed insert destroys it.
    // Chairmen are set only once the session is stored, position 0 and then position 1.
    conference.getMainSessionContainer().addSessionToMain(session);
    try
    {
      jdbc.sessionAdd(session);
    }
    catch (SQLException ex) // If the new session could not be added to the database, something went wrong with the
                            // connection.
    {
      session.destroy();
      return null;

    }

    if (cman1 != null)
    {
      cmConflicts1 = setChairman(session,cman1,0);
      if (cmConflicts1 == null)
        return null;
    }

    if (cman2 != null)
    {
      cmConflicts2 = setChairman(session,cman2,1);
      if (cmConflicts2 == null)
        return null;
    }
    return session;
  }

  /**
   * Method: updateSessionData
   *
   * Updates the specified session with the data provided. Returns null if
   * the update failed, and the conflicts caused by the chairmen otherwise. The fields
   * of the Session obejct are updated in this method, the programmer must not do
   * anything other than querying for the changes.
   */

  public Vector updateSessionData(Session s,
                               String abbrv,
                               String title,
                               Topic topic,
                               Type type,
                               Presenter cman1,
                               Presenter cman2,
                               boolean ready)
  {
    // Check the connection before changing anything
    try
    {
      // Called only for its SQLException, which stops the update before any field has changed.
      jdbc.isClosed();
    }
    catch (SQLException ex)
    {
      return null;
    }

    Vector cmConflicts1 = new Vector(1);
    Vector cmConflicts2 = new Vector(1);

    // The old values are kept so that a failed write can restore them.
    boolean initialIsReady = s.getIsReady();
    String initialAbbrev = s.getAbbrev();
    String initialTitle = s.getTitle();
    Type initialType = s.getType();
    Topic initialTopic = s.getTopic();

    // The is ready status is set separately, after the others are done.

    s.setAbbrev(abbrv);
    s.setTitle(title);
    s.setTopic(topic);
    s.setType(type);

    try
    {
      jdbc.sessionUpdate(s);
    }
    catch (Exception ex)
    {
      s.setTitle(initialTitle);
      s.setAbbrev(initialAbbrev);
      s.setType(initialType);
      s.setTopic(initialTopic);
      return null;
    }

    // The ready flag has its own database write. If that write fails, only the flag is restored;
    // the other fields are already stored.
    s.setIsReady(ready);
    try
    {
      jdbc.sessionUpdateIsReady(s);
    }
    catch (SQLException ex)
    {
      s.setIsReady(initialIsReady);
      return null;
    }


    // No roll back is implemented if neither Chairman1 nor Chairman2
    // could be set.

    // This implementation makes setChairman to be called by both chairmen
    // in order to add a new restriction. This might not be the best way
    // to do it because it consumes so much computation power.
    //
    // Probably, the following method calls should be inside the if 
    // statements.

    if (cman1 != null)
    {
      // A chairman already at position 0 is not set again. A null one always goes through
      // setChairman, which clears position 0.
      if (!cman1.equals(s.getChairmanAt(0)))
        cmConflicts1 = setChairman(s,cman1,0);
    }
    else
      cmConflicts1 = setChairman(s,cman1,0);

    if (cman2 != null)
    {
      // Position 1 is left unchanged when it would repeat the first chairman.
      if (!cman2.equals(s.getChairmanAt(1)))
        if (!cman2.equals(cman1))
          cmConflicts2 = setChairman(s,cman2,1);
    }
    else
      cmConflicts2 = setChairman(s,cman2,1);

    Vector allCmConflicts = new Vector(20,10);

    // Positions left unchanged keep the empty vector from above and add nothing. A null from
    // either call makes the whole result null.
    if ((cmConflicts1 != null) && (cmConflicts2 != null))
    {
      Iterator iter = cmConflicts1.iterator();

      while (iter.hasNext())
      {
        Conflict candidate = (Conflict) iter.next();
        allCmConflicts.addElement(candidate);
      }

      iter = cmConflicts2.iterator();

      while (iter.hasNext())
      {
        Conflict candidate = (Conflict) iter.next();
        allCmConflicts.addElement(candidate);
      }
      return allCmConflicts;
    }
    else
      return null;
  }

  /**
   * Method: setChaiman
   * 
   * Sets the specified Presenter as a chairman of the specified session, replacing the chairman
   * at the given position. Note that the presenter will still be associated with earlier sessions
   * in which he was a chairmen. The returned is null upon failure, and a Vector with the conflicts
   * caused should the operation be successful.
   */

  public Vector setChairman(Session session,Presenter presenter,int orderNumber)
  {
      Presenter existing = session.getChairmanAt(orderNumber);
      Vector chairmanConflicts = new Vector(2);
      // In order to implement the is ready one-to-one relation, first one end has to be removed,
      // then inserted again
      if (existing != null)
      {
        // The current holder is taken out first, in this order: the database association, then its
        // restriction rows, then the memory links. This leaves the position empty before the new
        // chairman goes in. A database failure here returns null before memory has changed.
        try
        {
          jdbc.chairmanFromSession(existing,session);
        }
        catch (SQLException ex)
        {
          return null;
        }
        try
        {
          jdbc.restrictionDelete(existing.getRcbs(session));
        }
        catch (SQLException ex)
        {
          return null;
        }
        existing.removeRestrictionsByRcbs(session);
        session.removeChairman(existing);
        existing.removeChairmanDuty(session);
        // Refreshes the session's restriction set without the removed chairman.
        session.gatherRestrictions();
      }
      // A null presenter only clears the position; the empty vector means no new conflicts.
      if (presenter == null)
        return chairmanConflicts;

      // In a scheduled session the new chairman also gets a schedule restriction, and conflicts
      // are computed. An unscheduled session has no block, so only the association is stored.
      if (session.getScheduleLink() != null)
      {
          // Session is scheduled
          if (session.addChairman(presenter,orderNumber))
          {
            presenter.addChairmanDuty(session,orderNumber);
            try
            {
              jdbc.restrictionAdd(presenter.addRcbs(session),true,presenter.getId());
            }
            catch (SQLException ex)
            {
              presenter.removeRestrictionsByRcbs(session);
              session.removeChairman(presenter);
              presenter.removeChairmanDuty(session);
              return null;
            }
            try
            {
              jdbc.chairmanToSession(presenter,session);
            }
            catch (SQLException ex)
            {
              session.removeChairman(presenter);
              presenter.removeChairmanDuty(session);
              return null;
            }
            // Conflicts between the session and the new chairman's restrictions.
            chairmanConflicts = session.findConflictsWith(presenter); // Find all new conflicts resulting from
                                                                                               // new schedule restrictions.
          }
          else
            return null;
      }
      else
      {
          // Session is not yet scheduled
          if (session.addChairman(presenter,orderNumber))
          {
            if (presenter.addChairmanDuty(session,orderNumber))
            {
              try
              {
                jdbc.chairmanToSession(presenter,session);
              }
              catch (SQLException ex)
              {
                presenter.removeChairmanDuty(session);
                session.removeChairman(presenter);
                return null;
              }
            }
          }
          else
            return null;
      }

      return chairmanConflicts;
  }

  public Vector getChairmenByTopic(Topic topic)
  {
    return conference.getChairmenByTopic(topic);
  }

  /**
   * Method: addPresentation
   *
   * Sets the specified Presentation to belong to the specified Session, removing it from its
   * previous session first. Note that the Presentation might still have restrictions, however,
   * which will result in conflicts.
   * Returns null upon failure, and the conflicts caused by article replacement upon success.
   */

  public Vector addPresentation(Session session,Presentation presentation)
  {
    Vector presentationConflicts = new Vector(2);
    // The old session is kept for rollback and so that its restriction set can be rebuilt once the
    // presentation leaves.
    Session initialScheduleLink = presentation.getScheduleLink();

    if (presentation.getScheduleLink() != null)
    {
      // The presentation leaves its old session before joining the new one; if that fails, nothing
      // else is tried.
      if (!removePresentationFromSession(presentation.getScheduleLink(),presentation))
        return null; // something went wrong trying to remove the article from the another session
    }


    if (session.getScheduleLink() != null)
    {
        // The session the article will be added to is scheduled
        if (session.addPresentation(presentation))
        {
          presentation.setScheduleLink(session);
          try
          {
            jdbc.presentationUpdateSession(presentation);
          }
          catch (SQLException ex)
          {
            presentation.setScheduleLink(initialScheduleLink);
            return null;
          }
          try
          {
            jdbc.restrictionAdd(presentation.addRcbs(session),false,presentation.getId());
          }
          catch (SQLException ex)
          {
            presentation.removeRestrictionsByRcbs(session);
            return null;
          }
          // Restrictions tied to the old session are dropped in memory only after the new ones are
          // stored, and then both sessions' restriction sets are rebuilt.
          presentation.removeRestrictionsByRcbs(initialScheduleLink);
          if (initialScheduleLink != null)
            initialScheduleLink.gatherRestrictions();
          session.gatherRestrictions();
          presentationConflicts = session.findConflictsWith(presentation);
        }
        else
          return null;
    }
    else
    {
        // The session the article will be added to is not scheduled.
        presentation.setScheduleLink(session);
        // An unscheduled session yields no restrictions, so on success the empty vector is
        // returned.
        session.addPresentation(presentation);
        try
        {
          jdbc.presentationUpdateSession(presentation);
        }
        catch (SQLException ex)
        {
          presentation.setScheduleLink(initialScheduleLink);
          session.removePresentation(presentation);
          return null;
        }
    }
    return presentationConflicts;
  }

  public long getDayBegin(int index)
  {
    // The start of the day at the given index, as a long time value.
    return conference.getDayAt(index).getDateStart();
  }

  /**
   * Method: removePresentationFromSession
   *
   * Deletes the association the specified Presentation has because of being added to the specified session. Returns false if something went wrong, true otherwise.
   */

public boolean removePresentationFromSession(Session session,Presentation presentation)
{
    // An article is either scheduled or not.

  if (presentation.getScheduleLink().getScheduleLink() != null)
  {
    // The scheduled check reads the presentation's own session, so the presentation must have one.
    // Restriction rows leave the database before memory, first the presentation's, then each
    // presenter's.
    try
    {
      jdbc.restrictionDelete(presentation.getRcbs(session));
    }
    catch (SQLException ex)
    {
      return false;
    }
    presentation.removeRestrictionsByRcbs(session);
    for (int i = 0; i < presentation.getPresenterCount(); i++)
    {
      Presenter presenter = presentation.getPresenterAt(i);
      try
      {
        jdbc.restrictionDelete(presenter.getRcbs(session));
      }
      catch (SQLException ex)
      {
        return false;
      }
      presenter.removeRestrictionsByRcbs(session);
    }
    // If the final database write fails, the session membership, the link and the restrictions are
    // restored in memory.
    if (session.removePresentation(presentation))
    {
      presentation.setScheduleLink(null);
      try
      {
        jdbc.presentationUpdateSession(presentation);
      }
      catch (SQLException ex)
      {
        session.addPresentation(presentation);
        presentation.setScheduleLink(session);
        presentation.addRcbs(session);
        for (int j = 0; j < presentation.getPresenterCount(); j++)
          {
            Presenter presenter = presentation.getPresenterAt(j);
            presenter.addRcbs(session);
          }
        return false;
      }
    }
    else
      return false;
  }
  else
  {
    // A presentation in an unscheduled session holds no restrictions, so only the association is
    // undone.
    session.removePresentation(presentation);
    presentation.setScheduleLink(null);
    try
    {
      jdbc.presentationUpdateSession(presentation);
    }
    catch (SQLException ex)
    {
      session.addPresentation(presentation);
      presentation.setScheduleLink(session);
      return false;
    }
  }
  return true;
}

  /**
   * Method: scheduleSession - Schedules (assigns, associates) a session to the specified Hall and Block.
   * Takes an immediate effect. If the session is already scheduled, then it will forget its current hall and block,
   * unschedule itself, and then add itself again. Returns null if something went wrong, a Vector containing
   * all the conflicts that the session has with the Hall and Block it is being scheduled. The empty vector means
   * all is well.
   */

  public Vector scheduleSession(Session session,Hall hall,Block block)
  {
      if ((session == null) || (hall == null) || (block == null))
            return null;

      // Store initial data should a rollback be necessary
      Block initialScheduleLink = session.getScheduleLink();
      // The old links are read before removeScheduleData clears them, so a failed update can put
      // them back.
      Hall initialHallLink = session.getHallLink();

      // An already scheduled session is fully unscheduled first, dropping its old restrictions and
      // its place in the old hall and block.
      if (session.getScheduleLink() != null)
        removeScheduleData(session);

      session.setScheduleLink(block);
      session.setHallLink(hall);

      // The following statements must be executed in this order.



      hall.addSession(session);
      block.addSession(session);
      // Only the session row is written here; if that fails, the links and the hall and block
      // lists are undone.
      try
      {
          jdbc.sessionUpdate(session);
      }
      catch (SQLException ex)
      {
          session.setScheduleLink(initialScheduleLink);
          session.setHallLink(initialHallLink);
          hall.removeSession(session);
          block.removeSession(session);
          return null;
      }
      // Each chairman gets a schedule restriction for this session, stored with the flag true and
      // the person's id. Any failure strips this session's restrictions from all chairmen and
      // unschedules the session.
      for (int k = 0; k < session.getChairmanCount(); k++)
      {
          Presenter chairman = session.getChairmanAt(k);
          try
          {
            jdbc.restrictionAdd(chairman.addRcbs(session),true,chairman.getId());
          }
          catch (SQLException ex)
          {
            for (int t = 0; t < session.getChairmanCount(); t++)
            {
              Presenter chairman2 = session.getChairmanAt(t);
              chairman2.removeRestrictionsByRcbs(session);
            }
              removeScheduleData(session);
              return null;
          }
      }
      // Each presentation gets a restriction stored with the flag false and its own id, and each
      // of its presenters one with the flag true.
      for (int i = 0; i < session.getPresentationCount(); i++)
      {
          Presentation presentation = session.getPresentationAt(i);
          try
          {
            jdbc.restrictionAdd(presentation.addRcbs(session),false,presentation.getId());
          }
          catch (SQLException ex)
          {
              for (int z = 0; z < session.getPresentationCount(); z++)
              {
                  Presentation presentation2 = session.getPresentationAt(z);
                  presentation2.removeRestrictionsByRcbs(session);
              }
            removeScheduleData(session);
            return null;
          }
          for (int j = 0; j < presentation.getPresenterCount(); j++)
            {
              Presenter presenter = presentation.getPresenterAt(j);
              try
              {
                jdbc.restrictionAdd(presenter.addRcbs(session),true,presenter.getId());
              }
              catch (SQLException ex)
              {
                for (int x = 0; x < session.getPresentationCount(); x++)
                {
                  Presentation presentation3 = session.getPresentationAt(x);
                  presentation3.removeRestrictionsByRcbs(session);
                  for (int y = 0; y < presentation3.getPresenterCount(); y++)
                  {
                    Presenter presenter2 = presentation3.getPresenterAt(y);
                    presenter2.removeRestrictionsByRcbs(session);
                  }
                  }
                presenter.removeRestrictionsByRcbs(session);
                removeScheduleData(session);
                return null;
              }
            }
        }
      // Session now all set, let's find all the conflicts

        session.gatherRestrictions();
        // Restrictions are gathered just before this, so conflicts are judged against the
        // participants' new restrictions. The block and hall conflicts are merged; an empty result
        // means no conflicts.
        Vector blockConflicts = session.findConflictsWith(block);
        Vector hallConflicts = session.findConflictsWith(hall);
        Vector causedConflicts = new Vector(10,5);

        Iterator iter = blockConflicts.iterator();
        while (iter.hasNext())
        {
            Conflict candidate = (Conflict) iter.next();
            causedConflicts.addElement(candidate);
        }
         iter = hallConflicts.iterator();
        while (iter.hasNext())
        {
            Conflict candidate = (Conflict) iter.next();
            causedConflicts.addElement(candidate);
        }


      return causedConflicts;
  }

  /**
   * returns the restrictions of this presentation. Might be empty.
   */

  public Vector getRestrictions(Presentation presentation)
  {
    presentation.gatherRestrictions();
    return presentation.getRestrictions();
  }

  /**
   * Method: Does a costly switch between two sessions.
   * First all the data in session1 is saved, and session2's is assigned to it. Then session2
   * receives session1's previous data.
   * Returns null if something went wrong, and the conflicts caused otherwise.
   */

  public Vector swapSessions(Session session1, Session session2)
  {
    Block blockLink1 = null;
    Hall hallLink1 = null;
    long start1 = 0, end1 = 0;
    if ((session1 == null) || (session2 == null))
      return null;
    // Both sessions must have a block and a hall; otherwise nothing changes and null is returned.
    if ((session1.getScheduleLink() == null) || (session2.getScheduleLink() == null) ||
        (session1.getHallLink() == null) || (session2.getHallLink() == null))
      return null;
    // First, copy session1's important data into temporary vars, then switch session2's data to than in session1
    // After scheduling session1 with the copied data, store that to database,
    // then switch session1's data to session2, inserting that into the database.
    blockLink1 = session1.getScheduleLink();
    // All four links are read before removeScheduleData clears them.
    hallLink1 = session1.getHallLink();
    start1 = session1.getStartTime();
    end1 = session1.getEndTime();
    Block blockLink2 = session2.getScheduleLink();
    Hall hallLink2 = session2.getHallLink();
    // blockLinkX and hallLinkX hold the contents of the respective SessionX prior to swapping
          
    // schedule date data is removed only to reset the schedule restriction.
    removeScheduleData(session1);
    removeScheduleData(session2);
    // removeScheduleData leaves these lists untouched when it fails early; these calls take the
    // sessions out either way.
    if (hallLink1 != null)
        hallLink1.removeSession(session1);
    if (blockLink1 != null)
        blockLink1.removeSession(session1);
    if (hallLink2 != null)
        hallLink2.removeSession(session2);
    if (blockLink2 != null)
        blockLink2.removeSession(session2);
          
    session1.removeRestrictionsByRcbs(session2);
    session1.gatherRestrictions();
    Vector session1Conflicts = new Vector(1);
    // session1 takes session2's old block and hall first, then session2 takes session1's. Each
    // scheduleSession call gathers conflicts for its own session.
    session1Conflicts = scheduleSession(session1,hallLink2,blockLink2);
    if (session1Conflicts == null)
      return null;
          
    try
    {
        jdbc.sessionUpdate(session1);
    }
    catch (SQLException ex)
     {
          return null;
    }
      // PART II
          session2.gatherRestrictions();
          Vector session2Conflicts = new Vector(1);
          session2Conflicts = scheduleSession(session2,hallLink1,blockLink1);
          if (session2Conflicts == null)
            return null;
          
          
          try
          {
              jdbc.sessionUpdate(session2);
          }
          catch (SQLException ex)
          {
              return null;
          }

    Vector allConflicts = new Vector(50,25);
          Iterator iter = session1Conflicts.iterator();
          Iterator iter2 = session2Conflicts.iterator();
          while (iter.hasNext())
          {
              Conflict item = (Conflict) iter.next();
              allConflicts.addElement(item);
          }
          while (iter2.hasNext())
          {
              Conflict conflict = (Conflict) iter2.next();
              allConflicts.addElement(conflict);
          }
          
          session1.findConflictsWith(session1.getScheduleLink());
          session2.findConflictsWith(session2.getScheduleLink());
          session1.findConflictsWith(session1.getHallLink());
          session2.findConflictsWith(session2.getHallLink());
          // A fresh empty vector is returned when neither side has conflicts.
          if ((session1Conflicts.size() == 0) && (session2Conflicts.size() == 0))
            return new Vector(1);
          else
            return allConflicts;
  }

  /**
   * Method: removeScheduleData
   * Removes all the data states associated to the session, including all the restrictions,
   * and is thus the opposite of scheduleSession(). This does not include articles,
   * with which the session is not associated.
   * Returns false if something went wrong, true on success.
   */


  public boolean removeScheduleData(Session session)
  {

      // Only a session with both a block and a hall counts as scheduled; anything else is reported
      // as failure without touching the database.
      if ((session == null) || (session.getScheduleLink() == null) || (session.getHallLink() == null))
          return false;
      try
      {
        // Restriction rows are deleted in the database before any change in memory, so a failure
        // here leaves both sides untouched.
        jdbc.sessionDeleteRestrictions(session.getId());
      }
      catch (SQLException ex)
      {
        return false;
      }
      for (int k = 0; k < session.getChairmanCount(); k++)
      {
          Presenter chairman = session.getChairmanAt(k);
          // Repeats until no restriction tied to this session is left on the chairman, so entries
          // present more than once are all cleared.
          while (chairman.getRcbs(session) != null)
          {
            chairman.removeRestrictionsByRcbs(session);
          }
      }
      for (int i = 0; i < session.getPresentationCount(); i++)
        {
          Presentation presentation = session.getPresentationAt(i);
          while (presentation.getRcbs(session) != null)
          {
            presentation.removeRestrictionsByRcbs(session);
          }
            for (int j = 0; j < presentation.getPresenterCount(); j++)
            {
              Presenter presenter = presentation.getPresenterAt(j);
              while (presenter.getRcbs(session) != null)
              {
                presenter.removeRestrictionsByRcbs(session);
              }
            }
        }

  // Now all the restrictions of the session are removed, with the exception of the entry in the database,
  // and its references to his block and hall.



   Hall initialHallLink = session.getHallLink();
   // Kept so the links and the hall and block lists can be restored if the database update fails.
   Block initialScheduleLink = session.getScheduleLink();

   // The session leaves the hall and block lists while its links still point at them; nulling the
   // links first would lose the references.
   session.getHallLink().removeSession(session);
   session.getScheduleLink().removeSession(session);
   session.setHallLink(null);
   session.setScheduleLink(null);

  try
     {
         jdbc.sessionUpdate(session);
     }
     catch (SQLException ex)
     {
         session.setHallLink(initialHallLink);
         session.setScheduleLink(initialScheduleLink);
         if (initialHallLink != null)
            initialHallLink.addSession(session);
         if (initialScheduleLink != null)
            initialScheduleLink.addSession(session);
         return false;
     }
    // Rebuilds the session's restriction set now that its participants' schedule restrictions are
    // gone.
    session.gatherRestrictions(); // A bit redundant, but necessary

      return true;
  }

  /**
   * Method replacePresentationInSession
   * Takes an article referenced in a session, and changes the position it is in
   * its parent session. An article not belonging to any session will be ignored.
   * Returns null if something went wrong, an empty Vector otherwise.
   */

  public Vector replacePresentationInSession(Presentation presentation,int newPlacement)
  {
    if ((presentation == null) || (presentation.getScheduleLink() == null))
      return null;
    // The old index is kept to move the presentation back if a write fails.
    int initialPlacement = presentation.getScheduleLink().getPresentationIndex(presentation);
    Session mother = presentation.getScheduleLink();

    if (mother == null)
      return null;

    mother.insertPresentationAt(presentation,newPlacement);

    // Every presentation of the session is written, since moving one shifts the positions of the
    // others.
    for (int i = 0; i < mother.getPresentationCount(); i++)
    {
      Presentation candidate = mother.getPresentationAt(i);
      try
      {
        jdbc.presentationUpdateSession(candidate);
      }
      catch (SQLException ex)
      {
        presentation.getScheduleLink().insertPresentationAt(presentation,initialPlacement);
        return null;
      }
    }
    return new Vector(1); // This feature generates no new conflicts
  }

  /**
   * Method: removeBlock
   * Removes all data states associated with the block, then removes the block from the database
   * and from the conference.
   * Returns false if something went wrong, true upon success.
   */

  public boolean removeBlock(Block block)
  {
    // The vector is the block's own live list. Each removeScheduleData call takes a session out of
    // it, and that is what lets the loop end. Index 0 is read each time for that reason. A failed
    // removal returns at once, because the same session would otherwise be read forever.
    Vector tila = block.getSessions();
    while (!tila.isEmpty())
    {
      Session item = (Session) tila.elementAt(0);
      if (!removeScheduleData(item))
        return false;
    }
    try
    {
      jdbc.blockDelete(block);
    }
    catch (SQLException ex)
    {
      return false;
    }
    if (!conference.removeBlock(block))
      return false;
    return true;
  }

  /**
   * Method: removeHallFromDay
   * Deletes the association between the day and the hall, and, as an extension, deletes all the data states
   * associated with the deleted sessions.
   * Returns false upon failure. Note that his function does not delete the hall from the database.
   */

  public boolean removeHallFromDay(Hall hall, long day)
  {
    ConferenceDay cDay = conference.getDayAt(conference.onWhichDayIsThis(day));
    Block initialScheduleLink = null;
    if (cDay == null)
      return false;
    Vector blocks = cDay.getBlocks();
    // Matches are collected first and unscheduled afterwards, because removeScheduleData takes
    // each session out of the hall's own list and would shift the indexes of this loop. Only
    // sessions whose block lies on the given day are kept; the hall's sessions on other days stay
    // scheduled.
    Vector hits = new Vector(20,10);
    int count = hall.getSessionCount();
    for (int i = 0; i < count; i++)
    {
      Session session = hall.getSessionAt(i);
      Iterator iter = blocks.iterator();
      while (iter.hasNext())
      {
        Block item = (Block) iter.next();
        if (item.containsSession(session))
          hits.addElement(session);
      }
    }

    while (!hits.isEmpty())
    {
      Session item = (Session) hits.elementAt(0);
      if (!removeScheduleData(item))
        return false;
      hits.removeElementAt(0);
    }
    
    // the hall is not deleted from the database.

    try
    {
      // The day-hall row is deleted only after every session of the hall on that day has been
      // unscheduled. The hall itself stays in the database.
      jdbc.deleteHallFromDay(hall,day);
    }
    catch (SQLException ex)
    {
      return false;
    }

    return true;
  }

  /**
   * Method: deleteSession
   * Deletes a session from the database. In order to do so, its presentations
   * must be removed--however, these will not necessarily be deleted from the database too.
   * Returns false upon failure, true on success.
   */

  public boolean deleteSession(Session s)
  {
    // A scheduled session is unscheduled first so its restrictions go. Its presentations are then
    // detached in memory only.
    if (s.getScheduleLink() != null)
      if (!removeScheduleData(s))
        return false;
    while (s.getPresentationCount() != 0)
      s.removePresentationAt(0);
    try
    {
      jdbc.sessionDelete(s);
    }
    catch (SQLException ex)
    {
      return false;
    }
    // The session object is destroyed only after the database delete succeeded.
    s.destroy();
    return true;
  }

  /**
   * Returns sessions matching the specified parameters.
   */

  public Vector searchSessions(String abbrv,String title,Topic topic,
                               Type type, Presenter cman,
                               boolean isReady, boolean notReady,
                               boolean hasRestrictions, boolean noRestrictions,
                               boolean isScheduled, boolean notScheduled)
  {
    Vector result = new Vector(0);
    try
    {
      result = jdbc.searchSessions(title,abbrv,topic,type,cman,isReady,notReady,hasRestrictions,
                                   noRestrictions,isScheduled,notScheduled);
    }
    catch (SQLException ex)
    {
      // A database error gives the same empty vector as a search with no matches.
      return new Vector(0);
    }
    return result;
  }
  /**
   * Returns presentations by the specified criteria. Note: If a string is "",
   * then the parameter upon which this string is based is ignored. When a Topic or
   * Type is null, the function behaves as if the parameter weren't specified.
   * If a Topic is stated in the questions, sub-topics on a certain level are
   * considered to be part of its parent
   * topic. So, if you query for the topic "Web performance", then all articles having
   * "Failure analysis" as topic will match the conditions, since it is one of its sub-topics.
   * A negative grade means that no grade is specified.
   */

  public Vector searchPresentations(String title,Topic topic,Type type,String presenter,
                        String keyword1,String keyword2,String keyword3,
                        int grade,
                        boolean isRegistered,boolean notRegistered,
                        boolean isPlaced,boolean notPlaced,
                        boolean hasRestrictions, boolean noRestrictions )
  {
    Vector result = new Vector();
    // A negative grade selects the search without a grade condition.
    if (grade >= 0)
    {
      // A grade was specified
      try
      {
        result = jdbc.searchArticles(title,topic,type,presenter,
                                               keyword1,keyword2,keyword3,
                                               grade,
                                               isRegistered,notRegistered,
                                               isPlaced,notPlaced,
                                               hasRestrictions,noRestrictions);
      }
      catch (SQLException ex)
      {
        return new Vector(0);
      }
    }
    else // No grade was specified in the conditions
    {
        try
        {
          result = jdbc.searchArticles(title,topic,type,presenter,keyword1,keyword2,keyword3,
                                              isRegistered,notRegistered,isPlaced,notPlaced,
                                              hasRestrictions,noRestrictions);
        }
        catch (SQLException ex)
        {
          return new Vector(0);
        }
     }
    return result;
  }

  /**
   * Method: addHallToDay(Hall hall, long day)
   *
   * Associates the specified hall to the specified day.
   * The day and hall objects, unlike many other functions, already exist, so
   * they are not created;
   * Returns false if something went wrong, i.e. a connection failure.
   */

  public boolean addHallToDay(Hall hall, long day)
  {
    ConferenceDay cDay = conference.getDayAt(conference.onWhichDayIsThis(day));
    if (cDay == null)
      return false;
    // The hall is added in memory first and removed again if the database write fails.
    cDay.addHall(hall);

  // Avoid irregularities between the database and data structure.
    try
    {
      jdbc.addHallToDay(hall,day);
    }
    catch (SQLException ex)
    {
      cDay.removeHall(hall);
        // When this block gets encountered, the database might be locked.
        // It is unlocked and then locked again. This might end up with an exception though.
        try
        {
          // Errors from the unlock and relock are ignored; the method reports false either way.
          jdbc.unlockDatabase();
          jdbc.lockDatabase();
        }
        catch (SQLException dex)
        {
            // do nothing.
        }
      return false;
    }
    return true;
  }

  /**
   * Returns null on failure; otherwise the conflicts of all the block's sessions after they are
   * scheduled again.
   */
  public Vector updateBlock(Block block,long begin, long end, BlockType type)
  {
    Vector temp = new Vector(1);
    Vector allConflicts = new Vector(1);
    // After the block times are changed, each session is unscheduled and then scheduled again.
    long initialBegin = block.getStartTime();
    long initialEnd = block.getEndTime();
    BlockType initialType = block.getType();
    // The new times and type are written before any session is rescheduled. On failure they are
    // restored and no session is touched.
    block.setStartAndEndTime(begin,end);
    block.setType(type);
    try
    {
      jdbc.blockUpdate(block);
    }
    catch (SQLException ex)
    {
      block.setStartAndEndTime(initialBegin,initialEnd);
      block.setType(initialType);
      return null;
    }
    int sessionCount = 0;
    sessionCount = block.getSessionCount();
    // Copied because removeScheduleData and scheduleSession take each session out of the block's
    // live list and add it back, which would shift indexes while the loop runs. The count was read
    // before the list is touched.
    Vector sessionsBefore = new Vector(block.getSessions());
    for (int i = 0; i < sessionCount; i++)
    {
      Session session = (Session) sessionsBefore.elementAt(i);
      // The hall is read before removeScheduleData clears it, so the session returns to the same
      // hall.
      Hall initialHallLink = session.getHallLink();
      removeScheduleData(session);
      temp = scheduleSession(session,initialHallLink,block);
      if (temp == null)
        return null;
      try
      {
        jdbc.sessionUpdate(session);
      }
      catch (SQLException ex)
      {
        return null;
      }
      Iterator iter = temp.iterator();
      while (iter.hasNext())
      {
        Conflict item = (Conflict) iter.next();
        allConflicts.addElement(item);
      }
    }
    return allConflicts;
  }

  /**
   * Method: detectAllConflicts
   *
   * Finds the conflicts every scheduled session has with its block and its hall.
   */
  public Vector detectAllConflicts()
  {
    Vector allConflicts = new Vector(100,50);
    Vector regionalConflicts = new Vector(20,10);
    Vector allSessions = getAllSessions();
    Vector conflictTemp = new Vector(10,5);
    Iterator iter = allSessions.iterator();
    while (iter.hasNext())
    {
        Session item = (Session) iter.next();
        // Only sessions with both a block and a hall are checked. Restrictions are gathered first
        // so that conflicts reflect current data.
        if ((item.getScheduleLink() != null) && (item.getHallLink() != null))
        {
          item.gatherRestrictions();
          regionalConflicts = item.findConflictsWith(item.getScheduleLink());
          Iterator iter2 = regionalConflicts.iterator();
          conflictTemp = item.findConflictsWith(item.getHallLink());
          Iterator iter3 = conflictTemp.iterator();
          while (iter2.hasNext())
          {
            Conflict item2 = (Conflict) iter2.next();
            allConflicts.addElement(item2);
          }
          while (iter3.hasNext())
          {
            Conflict item3 = (Conflict) iter3.next();
            allConflicts.addElement(item3);
          }
        }
    }
    return allConflicts;
  }

}
