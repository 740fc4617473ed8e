/*
 * Declares the operations a caller uses to read conference data by topic, day and hall, and to
 * change blocks, the halls of a day, sessions, presentations and the schedule. It holds no state
 * of its own. Read methods return untyped Vectors, so callers must cast the elements they take
 * out. Change methods return a boolean, the created Block or Session, or a Vector.
 */
package concept;

import concept.structure.Block;
import concept.structure.BlockType;
import concept.structure.Hall;
import concept.structure.Presentation;
import concept.structure.Presenter;
import concept.structure.Session;
import concept.structure.Topic;
import concept.structure.Type;

import java.util.Vector;

/**
 * Interface: DataStructure
 *
 * The conference data as SchedulerFrame sees it. Intermediator implements it
 * and keeps the data structures and the database coherent.
 */
public interface DataStructure
{
  public Vector getKeywords(Topic topic);
  public Vector getTopics();
  public Vector getBlockTypes();
  public Vector getSessionAndPresentationTypes();
  public int getDayCount();
  public long getDayBegin(int index);
  /**
   * Here the day is an int, while addHallToDay and removeHallFromDay take the day as a long, so
   * the two forms are not interchangeable in the signatures.
   */
  public Vector getHalls(int day);
  public Vector getAllHalls();
  public Vector getBlocks(int day);
  public Vector getSessions(int day);
  public Vector getChairmenByTopic(Topic topic);
  public Block addBlock(long start, long end, BlockType type);
  public Vector updateBlock(Block block, long begin, long end, BlockType type);
  public boolean removeBlock(Block block);
  public boolean addHallToDay(Hall hall, long day);
  public boolean removeHallFromDay(Hall hall, long day);
  /**
   * A session is created with two chairman Presenter parameters, cman1 and cman2.
   */
  public Session newSession(String abbrv, String title, Topic topic, Type type,
                            Presenter cman1, Presenter cman2);
  /**
   * Every field, including the ready flag, is a required parameter, so a caller passes the
   * unchanged values as well as the changed ones.
   */
  public Vector updateSessionData(Session s, String abbrv, String title, Topic topic, Type type,
                                  Presenter cman1, Presenter cman2, boolean ready);
  public boolean deleteSession(Session s);
  public Vector addPresentation(Session session, Presentation presentation);
  public boolean removePresentationFromSession(Session session, Presentation presentation);
  public Vector replacePresentationInSession(Presentation presentation, int newPlacement);
  public Vector scheduleSession(Session session, Hall hall, Block block);
  public Vector swapSessions(Session session1, Session session2);
  public boolean removeScheduleData(Session session);
  public Vector detectAllConflicts();
  /**
   * Each status filter comes as a pair of separate booleans, such as isReady and notReady, and the
   * caller sets each of the pair on its own.
   */
  public Vector searchSessions(String abbrv, String title, Topic topic, Type type, Presenter cman,
                               boolean isReady, boolean notReady,
                               boolean hasRestrictions, boolean noRestrictions,
                               boolean isScheduled, boolean notScheduled);
  /**
   * Up to three keywords are taken as separate strings, and the grade as an int.
   */
  public Vector searchPresentations(String title, Topic topic, Type type, String presenter,
                                    String keyword1, String keyword2, String keyword3,
                                    int grade,
                                    boolean isRegistered, boolean notRegistered,
                                    boolean isPlaced, boolean notPlaced,
                                    boolean hasRestrictions, boolean noRestrictions);
}
