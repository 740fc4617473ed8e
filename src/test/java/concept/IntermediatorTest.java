/*
 * Runs the program's jobs against the sample database loaded afresh for each test: loadSample
 * rebuilds the public schema from the schema and sample scripts, then start() opens a Jdbc
 * connection, reads the conference and wraps both in an Intermediator. A test changes the schedule
 * through data, then usually calls restart() to read everything anew and check what was stored.
 * The helpers look objects up in the current conference, so after a restart they return the newly
 * read objects. Setting writesFail makes two of Jdbc's writes throw, to check how Intermediator
 * reports a failed write.
 */
package concept;

import static org.junit.Assert.*;

import concept.database.Jdbc;
import concept.structure.Block;
import concept.structure.Conference;
import concept.structure.Hall;
import concept.structure.Presentation;
import concept.structure.Presenter;
import concept.structure.ScheduleRestriction;
import concept.structure.Session;
import concept.structure.Topic;
import concept.structure.Type;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the program on the sample database (db/start.sh), each through Jdbc,
 * readConference() and Intermediator as concept.Scheduler joins them, and what a
 * restart reads back.
 */
public class IntermediatorTest {
  /**
   * Appended to the PostgreSQL JDBC prefix by execute and given as is to Jdbc, so both reach the
   * same database.
   */
  static final String DATABASE = "//localhost:5433/concept";
  /**
   * Replaced by each start(), like conference and data, so objects taken before a restart belong
   * to the old reading and are not the same objects as those looked up after it.
   */
  private Jdbc jdbc;
  private Conference conference;
  private DataStructure data;
  /** When set, the writes of times and of a presentation's session fail, as when the connection is lost. */
  private boolean writesFail;

  @Before
  public void loadSample() throws Exception {
    // Dropping the schema with CASCADE removes every table and its rows, so each test begins from
    // the sample data whatever earlier tests stored; both scripts run in one statement string
    // after the new schema is made.
    execute("DROP SCHEMA public CASCADE; CREATE SCHEMA public;"
            + Files.readString(Paths.get("db/schema.sql")) + Files.readString(Paths.get("db/sample.sql")));
    start();
  }

  /**
   * Opens its own connection, closed by try-with-resources, apart from the one Jdbc holds;
   * restartAfter calls it only while Jdbc's connection is closed.
   */
  private static void execute(String statements) throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:postgresql:" + DATABASE, "concept", "concept");
         Statement s = c.createStatement()) {
      s.execute(statements);
    }
  }

  private void start() throws Exception {
    // The anonymous subclass lets a test make restrictionAdd and presentationUpdateSession throw
    // SQLException as if the connection were lost; other calls go to Jdbc unchanged. writesFail is
    // not reset here, so it survives a restart.
    jdbc = new Jdbc(DATABASE, "concept", "concept") {
      public void restrictionAdd(ScheduleRestriction sch, boolean isPresenter, int id) throws SQLException {
        if (writesFail) throw new SQLException("connection lost");
        super.restrictionAdd(sch, isPresenter, id);
      }
      public void presentationUpdateSession(Presentation presentation) throws SQLException {
        if (writesFail) throw new SQLException("connection lost");
        super.presentationUpdateSession(presentation);
      }
    };
    // The connection must be open before readConference reads through it.
    jdbc.connection();
    conference = jdbc.readConference();
    // Intermediator gets this same jdbc, so its writes pass through the overrides above.
    data = new Intermediator(conference, jdbc);
  }

  /** What a restart shows: the conference read anew from the database. */
  private void restart() throws Exception {
    // An empty string makes restartAfter run no statements.
    restartAfter("");
  }

  /** Changes the stored conference while the program is closed, then starts it. */
  private void restartAfter(String statements) throws Exception {
    // Closing first means the statements change the database while no connection is held, and
    // start() then reads the changed data into new jdbc, conference and data objects.
    jdbc.closeConnection();
    if (!statements.isEmpty()) execute(statements);
    start();
  }

  @After
  public void close() throws Exception {
    // Closes the connection of the last start(), which after a restart is not the one opened in
    // loadSample.
    jdbc.closeConnection();
  }

  private static long at(String time) throws Exception {
    // Parsed in the default time zone into milliseconds since the epoch, the unit of the block and
    // session times compared below; a day at 00:00 equals that day's getDayBegin.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
  }

  private Session session(int id) {
    // An id that is no longer stored gives null, as the test of deleteSession checks after its
    // restart.
    return conference.getMainSessionContainer().getSessionById(id);
  }

  private Presentation presentation(int id) {
    return conference.getMainPresentationContainer().getPresentationById(id);
  }

  private Presenter person(int id) {
    return conference.getMainPresenterContainer().getPresenterById(id);
  }

  private Hall hall(int id) {
    return conference.getMainHallContainer().getHallById(id);
  }

  private Block firstBlock() {
    // The first block of the first day, which in the sample holds session 1.
    return conference.getDayAt(0).getBlockAt(0);
  }

  private Topic topic(int id) {
    return conference.getTopicById(id);
  }

  private Type type(int id) {
    return conference.getTypeById(id);
  }

  @Test
  public void startReadsTheSampleConference() throws Exception {
    assertEquals(2, data.getDayCount());
    assertEquals(at("2027-06-15 00:00"), data.getDayBegin(1));
    assertEquals("[Auditorium, Hall B, Room C]", data.getHalls(0).toString());
    // Only the first day has halls in the sample; the second starts empty, which addHallToDay and
    // addBlock rely on.
    assertTrue(data.getHalls(1).isEmpty());
    Block block = (Block) data.getBlocks(0).elementAt(0);
    assertEquals(at("2027-06-14 09:00"), block.getStartTime());
    assertEquals("Session", block.getTitle());
    Session bm1 = (Session) data.getSessions(0).elementAt(0);
    assertEquals("BM1", bm1.getAbbrev());
    assertSame(hall(1), bm1.getHallLink());
    // Session 2 is not scheduled in the sample, so its start time is 0.
    assertEquals(0, session(2).getStartTime());
    assertEquals("Anna Virtanen", bm1.getChairmanAt(0).getName());
    assertEquals("Gait analysis of elderly runners", bm1.getPresentationAt(0).getTitle());
    assertEquals(3, data.getAllHalls().size());
    assertEquals("[Session, Coffee break, Lunch]", data.getBlockTypes().toString());
    // Looking a block type up by id and by position gives the same object.
    assertSame(conference.getBlockTypeById(1), conference.getBlockTypeAt(0));
    assertEquals("[Biomechanics, Sport psychology]", data.getTopics().toString());
    assertEquals("[Oral, Invited]", data.getSessionAndPresentationTypes().toString());
    assertEquals("[Carla Rossi, David Smith]", data.getChairmenByTopic(topic(2)).toString());
    assertEquals("[gait, running, force plate]", data.getKeywords(topic(1)).toString());
    // The sample holds no conflicts, so any conflict in later tests comes from the test's own
    // changes.
    assertTrue(data.detectAllConflicts().isEmpty());
  }

  @Test
  public void addBlockToAConferenceDayOnly() throws Exception {
    // The second day had no blocks, so the new lunch becomes its first block.
    Block lunch = data.addBlock(at("2027-06-15 12:00"), at("2027-06-15 13:00"), conference.getBlockTypeById(3));
    assertSame(lunch, data.getBlocks(1).elementAt(0));
    // A time on no day of the conference gives null.
    assertNull(data.addBlock(at("2027-06-20 12:00"), at("2027-06-20 13:00"), conference.getBlockTypeById(3)));
    restart();
    Block read = (Block) data.getBlocks(1).elementAt(0);
    assertEquals(at("2027-06-15 12:00"), read.getStartTime());
    assertEquals(at("2027-06-15 13:00"), read.getEndTime());
    assertEquals("Lunch", read.getTitle());
  }

  @Test
  public void updateBlockMovesAllItsSessions() throws Exception {
    // Session 2 is put into the first block too, so updating the block has two sessions to move.
    assertNotNull(data.scheduleSession(session(2), hall(2), firstBlock()));
    assertNotNull(data.updateBlock(firstBlock(), at("2027-06-14 11:00"), at("2027-06-14 12:30"), conference.getBlockTypeById(1)));
    for (int id = 1; id <= 2; id++) {
      assertEquals(at("2027-06-14 11:00"), session(id).getStartTime());
      assertEquals(at("2027-06-14 12:30"), session(id).getEndTime());
    }
    // After the restart the stored block and both sessions' links and times are checked, so the
    // writes reached the database.
    restart();
    assertEquals(at("2027-06-14 11:00"), firstBlock().getStartTime());
    for (int id = 1; id <= 2; id++) {
      assertSame(firstBlock(), session(id).getScheduleLink());
      assertEquals(at("2027-06-14 11:00"), session(id).getStartTime());
      assertEquals(at("2027-06-14 12:30"), session(id).getEndTime());
    }
  }

  @Test
  public void addHallToDay() throws Exception {
    // The day is chosen by its begin time; the change lasts through a restart.
    assertTrue(data.addHallToDay(hall(2), at("2027-06-15 00:00")));
    assertEquals("[Hall B]", data.getHalls(1).toString());
    restart();
    assertEquals("[Hall B]", data.getHalls(1).toString());
  }

  @Test
  public void removingHallOrBlockUnschedulesItsSessions() throws Exception {
    // Session 1 sits in hall 1 on the first day, so removing that hall from the day leaves it
    // unscheduled.
    assertTrue(data.removeHallFromDay(hall(1), at("2027-06-14 00:00")));
    assertFalse(session(1).isScheduled());
    restart();
    assertFalse(data.getHalls(0).contains(hall(1)));
    assertFalse(session(1).isScheduled());
    // With hall 1 gone, session 1 is scheduled into hall 2 so that removing the block has a
    // session to unschedule.
    assertNotNull(data.scheduleSession(session(1), hall(2), firstBlock()));
    assertTrue(data.removeBlock(firstBlock()));
    assertFalse(session(1).isScheduled());
    restart();
    // The first day had one block, so its list is empty after the restart.
    assertTrue(data.getBlocks(0).isEmpty());
    assertFalse(session(1).isScheduled());
  }

  @Test
  public void searchSessionsByTitleChairmanAndFlags() throws Exception {
    // The second string matches the session title whatever its case.
    assertEquals("[BM1]", data.searchSessions("", "GAIT", null, null, null, false, false, false, false, false, false).toString());
    // A person as fifth argument finds the sessions with that chairman.
    assertEquals("[PS1]", data.searchSessions("", "", null, null, person(3), false, false, false, false, false, false).toString());
    assertEquals("[BM1]", data.searchSessions("", "", null, null, null, false, false, false, false, true, false).toString());
    // The sixth flag finds no session until one is stored as ready, which the last argument of
    // updateSessionData below does.
    assertEquals("[]", data.searchSessions("", "", null, null, null, true, false, false, false, false, false).toString());
    assertNotNull(data.updateSessionData(session(2), "PS1", "Motivation and anxiety", topic(2), type(1), person(3), null, true));
    restart();
    assertTrue(session(2).getIsReady());
    assertEquals("[PS1]", data.searchSessions("", "", null, null, null, true, false, false, false, false, false).toString());
  }

  @Test
  public void newSessionWithAChairmanOfItsTopic() throws Exception {
    Session s = data.newSession("BM2", "Sprinters' starts", topic(1), type(1), person(2), null);
    assertSame(person(2), s.getChairmanAt(0));
    restart();
    // The session is found by the id it got before the restart, so that id is the stored one.
    Session read = session(s.getId());
    assertEquals("BM2", read.getAbbrev());
    assertEquals("Sprinters' starts", read.getTitle());
    assertSame(topic(1), read.getTopic());
    assertSame(person(2), read.getChairmanAt(0));
  }

  @Test
  public void updateSessionDataAndChairmen() throws Exception {
    // The second person is added as a second chairman; the last argument sets the ready flag.
    assertNotNull(data.updateSessionData(session(1), "BM9", "Runners' gait", topic(1), type(2), person(1), person(2), true));
    restart();
    Session read = session(1);
    assertEquals("BM9", read.getAbbrev());
    assertEquals("Runners' gait", read.getTitle());
    assertEquals(1, jdbc.getSameTitle(read));
    assertSame(type(2), read.getType());
    assertTrue(read.getIsReady());
    assertEquals(2, read.getChairmanCount());
    assertTrue(person(2).getChairmanDutyBySession(read) != null);
    // A null topic makes the update give null and leaves the session's topic as it was.
    assertNull(data.updateSessionData(read, "BM9", "Gait", null, type(2), person(1), person(2), true));
    assertSame(topic(1), read.getTopic());
  }

  @Test
  public void updateASessionStoredWithAHallButNoBlock() throws Exception {
    // The row is changed while the program is closed so that session 1 is read with a hall but no
    // block; updating its data must still succeed and be stored.
    restartAfter("UPDATE session SET belongs = NULL WHERE sessionid = 1");
    assertNotNull(data.updateSessionData(session(1), "BM9", "Gait", topic(1), type(1), person(1), null, false));
    restart();
    assertEquals("BM9", session(1).getAbbrev());
  }

  @Test
  public void deleteSessionFreesItsPresentations() throws Exception {
    // Kept before the deletion so its link can be checked on the same object.
    Presentation gait = presentation(1);
    assertTrue(data.deleteSession(session(1)));
    assertNull(gait.getScheduleLink());
    assertTrue(data.getSessions(0).isEmpty());
    restart();
    assertNull(session(1));
    assertNull(presentation(1).getScheduleLink());
  }

  @Test
  public void searchPresentationsByPresenterKeywordGradeAndFlags() throws Exception {
    // The fourth string matches a presenter's name whatever its case; results are compared sorted,
    // so the search order does not matter.
    assertEquals("[Gait analysis of elderly runners, Knee loads in landing, Team cohesion and success]",
                 sorted(data.searchPresentations("", null, null, "korhonen", "", "", "", -1, false, false, false, false, false, false)));
    // The fifth string matches a keyword.
    assertEquals("[Force plates in sprint starts, Knee loads in landing]",
                 sorted(data.searchPresentations("", null, null, "", "force plate", "", "", -1, false, false, false, false, false, false)));
    // An eighth argument of 5 keeps only presentations graded 5.
    Vector grade5 = data.searchPresentations("", null, null, "", "", "", "", 5, false, false, false, false, false, false);
    assertEquals("[Coaching feedback styles, Running economy and footwear]", sorted(grade5));
    assertEquals(5, ((Presentation) grade5.elementAt(0)).getGrade());
    assertEquals("[Competition anxiety in shooters, Motivation of young athletes]",
                 sorted(data.searchPresentations("", null, null, "", "", "", "", -1, false, true, true, false, false, false)));
    // empty keyword fields, as the frame's combo boxes give them, leave out no article without keywords
    restartAfter("DELETE FROM associate WHERE article = 8");
    // An empty String built with new: equal to the literal but a distinct object, so the search
    // must see these fields as empty by their content.
    String none = new String("");
    assertEquals("[Gait analysis of elderly runners, Knee loads in landing, Team cohesion and success]",
                 sorted(data.searchPresentations("", null, null, "korhonen", none, none, none, -1, false, false, false, false, false, false)));
    assertEquals("[Team cohesion and success]",
                 sorted(data.searchPresentations("", null, null, "", none, none, none, 1, false, false, false, false, false, false)));
  }

  @Test
  public void movePresentationsBetweenSessions() throws Exception {
    Presentation footwear = presentation(3);
    // Adding a free presentation links it to the session.
    assertNotNull(data.addPresentation(session(1), footwear));
    assertSame(session(1), footwear.getScheduleLink());
    // Adding it to a second session moves it: the first session no longer lists it.
    assertNotNull(data.addPresentation(session(2), footwear));
    assertEquals(-1, session(1).getPresentationIndex(footwear));
    restart();
    assertSame(session(2), presentation(3).getScheduleLink());
    // It is appended after session 2's two presentations, at index 2.
    assertEquals(2, session(2).getPresentationIndex(presentation(3)));
    // Removing it frees it; session 2 is back to two presentations and session 1 keeps its one.
    assertTrue(data.removePresentationFromSession(session(2), presentation(3)));
    assertEquals(2, session(2).getPresentationCount());
    restart();
    assertNull(presentation(3).getScheduleLink());
    assertEquals(1, session(1).getPresentationCount());
  }

  @Test
  public void movePresentationUpInItsSession() throws Exception {
    // Moves presentation 6 to position 0 of its session; presentation 5 ends at position 1, and
    // both places are stored.
    assertNotNull(data.replacePresentationInSession(presentation(6), 0));
    assertSame(presentation(6), session(2).getPresentationAt(0));
    restart();
    assertSame(presentation(6), session(2).getPresentationAt(0));
    assertSame(presentation(5), session(2).getPresentationAt(1));
  }

  @Test
  public void schedulingListsTheConflictsItCauses() throws Exception {
    // Frank Miller presents in BM1 and in PS1
    Vector conflicts = data.scheduleSession(session(2), hall(2), firstBlock());
    assertEquals(1, conflicts.size());
    assertTrue(conflicts.toString().contains("Presenter 'Frank Miller' conflicts with given time"));
    // Room C is not available from 13 to 15 on the first day
    Block afternoon = data.addBlock(at("2027-06-14 14:00"), at("2027-06-14 15:30"), conference.getBlockTypeById(1));
    // The afternoon block falls in the hall's unavailable time but shares no time with session 1,
    // so only the hall conflict is listed.
    conflicts = data.scheduleSession(session(2), hall(3), afternoon);
    assertEquals(1, conflicts.size());
    assertTrue(conflicts.toString().contains("Hall 'Room C' conflicts with given time"));
  }

  @Test
  public void moveSwapAndUnscheduleSessions() throws Exception {
    Block afternoon = data.addBlock(at("2027-06-14 15:00"), at("2027-06-14 16:00"), conference.getBlockTypeById(1));
    assertNotNull(data.scheduleSession(session(2), hall(2), firstBlock()));
    // Scheduling an already scheduled session into another block moves it: its times follow the
    // new block and the old block no longer holds it.
    assertNotNull(data.scheduleSession(session(2), hall(2), afternoon));
    assertEquals(at("2027-06-14 15:00"), session(2).getStartTime());
    assertFalse(firstBlock().containsSession(session(2)));
    // Swapping exchanges the two sessions' halls and blocks, and the swap is stored.
    assertNotNull(data.swapSessions(session(1), session(2)));
    restart();
    assertSame(hall(2), session(1).getHallLink());
    assertEquals(at("2027-06-14 15:00"), session(1).getStartTime());
    assertSame(hall(1), session(2).getHallLink());
    assertSame(firstBlock(), session(2).getScheduleLink());
    // After the swap the two sessions share no time, so the presenter conflict is gone.
    assertTrue(data.detectAllConflicts().isEmpty());
    assertTrue(data.removeScheduleData(session(2)));
    restart();
    assertFalse(session(2).isScheduled());
    assertEquals(1, data.getSessions(0).size());
  }

  @Test
  public void aSessionWhoseTimesCannotBeStoredIsLeftUnscheduled() throws Exception {
    writesFail = true;
    // With the write failing, updateBlock gives null and session 1 is left unscheduled, in memory
    // and after the restart.
    assertNull(data.updateBlock(firstBlock(), at("2027-06-14 11:00"), at("2027-06-14 12:30"), conference.getBlockTypeById(1)));
    assertFalse(session(1).isScheduled());
    restart();
    assertFalse(session(1).isScheduled());
    // Writes work again so both sessions can be put in the first block before the swap is tried
    // with failing writes.
    writesFail = false;
    assertNotNull(data.scheduleSession(session(1), hall(1), firstBlock()));
    assertNotNull(data.scheduleSession(session(2), hall(2), firstBlock()));
    writesFail = true;
    assertNull(data.swapSessions(session(1), session(2)));
  }

  @Test
  public void failedWritesOfASessionsChairmanOrPresentationReportFailure() throws Exception {
    writesFail = true;
    // Each call gives null when its write fails, and leaves the session's chairmen or
    // presentations as they were.
    assertNull(data.updateSessionData(session(1), "BM1", "Gait and running", topic(1), type(1), person(1), person(2), false));
    assertEquals(1, session(1).getChairmanCount());
    assertNull(person(2).getChairmanDutyBySession(session(1)));
    assertNull(data.addPresentation(session(2), presentation(3)));
    assertEquals(2, session(2).getPresentationCount());
  }

  @Test
  public void addPreferenceStoresTheTopicColours() throws Exception {
    topic(1).setColor(1, 2, 3);
    // The colour set on the topic in memory reaches the database through addPreference, as the
    // restart shows.
    jdbc.addPreference(conference.getPreference());
    restart();
    assertEquals(new Color(1, 2, 3), topic(1).getColor());
  }

  @Test
  public void detectAllConflictsOfTheStoredSchedule() throws Exception {
    // The conflicting schedule is stored, so the conflicts are found again from what the restart
    // reads.
    data.scheduleSession(session(2), hall(2), firstBlock());
    restart();
    Vector conflicts = data.detectAllConflicts();
    // Two entries, both for the presenter the two sessions share.
    assertEquals(2, conflicts.size());
    assertTrue(conflicts.elementAt(0).toString().contains("Presenter 'Frank Miller' conflicts"));
    assertTrue(conflicts.elementAt(1).toString().contains("Presenter 'Frank Miller' conflicts"));
  }

  /**
   * Compares results by their toString text in sorted order, so a test does not depend on the
   * order a search returns.
   */
  private static String sorted(Vector found) {
    Vector titles = new Vector();
    for (Object o : found) titles.addElement(o.toString());
    Collections.sort(titles);
    return titles.toString();
  }
}
