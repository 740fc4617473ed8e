/*
 * Loads a conference model from a PostgreSQL database and writes later edits back to it, row by
 * row. connection() opens one connection with one shared Statement and starts a transaction that
 * locks every table named in tables; each write method then commits through unlockDatabase and at
 * once relocks through lockDatabase, so the locks are held between calls. readConference must run
 * before the other methods, because they all use the conference it builds and resolve ids against
 * its containers. The search methods build SQL from filter values, map the returned ids to objects
 * already in memory, and then filter them by pairs of flags.
 */
package concept.database;

import concept.structure.Block;
import concept.structure.BlockType;
import concept.structure.Conference;
import concept.structure.ConferenceDay;
import concept.structure.Hall;
import concept.structure.Preference;
import concept.structure.Presentation;
import concept.structure.Presentations;
import concept.structure.Presenter;
import concept.structure.Presenters;
import concept.structure.ScheduleRestriction;
import concept.structure.Session;
import concept.structure.Sessions;
import concept.structure.Topic;
import concept.structure.Type;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

public class Jdbc {

	private Connection db;

	private Statement sql;

	private DatabaseMetaData dbmd;

	private String database;

	private String username;

	private String password;

	private String driver;

	private Conference conference;

	/**
	 * Names of the tables lockDatabase locks, one LOCK TABLE per entry, in this order; a table
	 * missing here is not locked by lockDatabase.
	 */
	private String[] tables = { "congress",
		  "chairman",
		  "present",
		  "specialty",
		  "article",
		  "session",
		  "restriction",
		  "chairmen",
		  "users",
		  "schedule",
		  "keyword",
		  "associate",
		  "list",
		  "topic",
		  "sessiontype",
		  "specialcase",
		  "hall",
		  "halldays",
		  "scheduletype",
		  "colors",
		  "preference" };

/**
 * Only stores the settings; nothing is opened until connection() is called, and the driver is
 * fixed to PostgreSQL.
 */
public Jdbc(String database, String username, String password) {
	this.database = database;
	this.username = username;
	this.password = password;
	driver = "org.postgresql.Driver";
	}



/**
 * Must be called before any read or write, because it creates db and sql and leaves an open,
 * locked transaction that the write methods commit and reopen. The database string is added after
 * "jdbc:postgresql:", so it can be a bare name or a "//host/name" form.
 */
public DatabaseMetaData connection() throws ClassNotFoundException,SQLException {
	Class.forName(driver);
	db = DriverManager.getConnection("jdbc:postgresql:" + database, username, password);
	dbmd = db.getMetaData();
	sql = db.createStatement();
	lockDatabase();
	return dbmd;
	}



public boolean isClosed() throws SQLException {
	return db.isClosed();
	}



/**
 * Rebuilds the whole model: each congress row replaces the previous Conference, so the last row
 * read is kept, and the table must hold at least one row, since every later step calls methods on
 * conference.
 */
public Conference readConference() throws SQLException {
	conference = null;
	Sessions sessions = null;
	Presentations presentations = null;
	Presenters presenters = null;

	String sqlCongress = "select * from congress";

	ResultSet congress = sql.executeQuery(sqlCongress);
	// The three containers are taken from the newly built conference so the later steps fill the
	// same objects that the returned Conference holds.
	while(congress.next()) {
		String name = congress.getString("name");
		Date dateFrom = congress.getDate("date_from");
		Date dateTo = congress.getDate("date_to");
		String abbrev = congress.getString("abbreviation");
		int acceptedMinGrade = congress.getInt("accept_from");
		int acceptedMaxGrade = congress.getInt("accept_to");
		int rejectedMinGrade = congress.getInt("reject_from");
		int rejectedMaxGrade = congress.getInt("reject_to");
		int maxGrade = congress.getInt("scale_to");
		int minGrade = congress.getInt("scale_from");
		conference = new Conference(name, abbrev, dateFrom.toString(), dateTo.toString(), true,
				 acceptedMinGrade, acceptedMaxGrade, rejectedMinGrade, rejectedMaxGrade, minGrade, maxGrade);
		presentations = conference.getMainPresentationContainer();
		sessions = conference.getMainSessionContainer();
		presenters = conference.getMainPresenterContainer();
	}

	// The order matters because each step looks up objects that earlier steps made: halls before
	// hall restrictions and hall days, users before presenter links, types and topics before
	// articles, schedule types before blocks, blocks and halls before sessions, and sessions
	// before article links, chair duties and restrictions.
	readHalls();
	readHallRestrictions();
	readHallDays();
	readUsers(presenters);
	readSessionType();
	readTopic();
	readArticle(presentations);
	readPresent(presentations, presenters);
	readKeywords();
	readScheduleType();
	readSchedule();
	readSessions(sessions);
	readSessionlinksAtArticle(sessions, presentations);
	readChairmen(presenters);
	readChairman(sessions, presenters);
	readRestiction(presenters, sessions);
	readSpecialty(presentations, sessions);

	// Runs last because it colours topics that readTopic has already added.
	readPreference();

	return conference;
	}




/**
 * Reads only preference rows stored under the literal user name 'user', which is the name
 * addPreference writes; when several rows match, each replaces the previous Preference, so the
 * last one wins.
 */
public boolean readPreference() throws SQLException {
	boolean show = false;
	int id = 1;
	String name = username;

	// The preference loop ends before the colors query runs, because running a new query on the
	// same Statement closes its open ResultSet.
	ResultSet preference = sql.executeQuery("SELECT * FROM preference WHERE username = 'user'");
	while( preference.next() ) {
		id = preference.getInt("userid");
		conference.setPreference(new Preference(id,
					     	preference.getString("username"),
				    		preference.getInt("tolerance"),
					     	preference.getInt("conflict_r"),
				    		preference.getInt("conflict_g"),
					     	preference.getInt("conflict_b")));
	 }
	// Each colors row sets the colour of the topic with that id, so every topic id in colors must
	// exist in the conference.
	ResultSet colors = sql.executeQuery("SELECT * FROM colors");
	while( colors.next() ) {
		Topic topic = conference.getTopicById( colors.getInt("topic") );
		topic.setColor( colors.getInt("r"), colors.getInt("g"), colors.getInt("b") );
	 }
	return show;
	}




/**
 * Reads halls in title order and passes each one to the hall container as it is read.
 */
private void readHalls() throws SQLException {
	int hallId = 0;
	String title = "";
	String accessories = "";
	int capacity = 0;
	String info = "";
	ResultSet hall = sql.executeQuery("SELECT * FROM hall ORDER BY title");
      Hall newHall = null;
      // The column variables are declared outside the loop, so if a getter throws, the caught
      // exception leaves the previous row's values (or the initial defaults) in place for the new
      // Hall.
      while( hall.next() ){
		try {
			hallId = hall.getInt("hallid");
			capacity = hall.getInt("capacity");
			title = hall.getString("title");
			accessories = hall.getString("accessories");
			info = hall.getString("information");
			} 
		catch(SQLException sqlex) {}			
		newHall = new Hall(hallId, capacity, title, accessories, info, true);

		if (newHall != null) {
			conference.getMainHallContainer().addHallToMainFromDB( newHall );
			}
		}
	} 




/**
 * Each row adds a time restriction to the hall with the id in its hall column, so readHalls must
 * already have added that hall; start and finish are turned into epoch milliseconds.
 */
private void readHallRestrictions() throws SQLException {
	ResultSet restriction = sql.executeQuery("SELECT * FROM hallrestriction");
	while( restriction.next() ){
		int hallid = restriction.getInt("hall");
		conference.getMainHallContainer().getHallById(hallid).addRestrictionFromDB(new ScheduleRestriction(restriction.getInt("restrictionid"),restriction.getTimestamp("start").getTime(),restriction.getTimestamp("finish").getTime(),true));
		}
	}




/**
 * The day column holds a day index, the same value addHallToDay stores through onWhichDayIsThis,
 * and getDayAt uses it to find the ConferenceDay that gets the hall.
 */
private void readHallDays() throws SQLException {
	ResultSet halldays = sql.executeQuery("SELECT * FROM halldays");
	while( halldays.next() ){
		conference.getDayAt(halldays.getInt("day")).addHallFromDB(conference.getMainHallContainer().getHallById(halldays.getInt("hall")));
		}
	}




/**
 * Each user becomes a Presenter named "first last", for example "Ann" and "Lee" give "Ann Lee".
 */
private void readUsers(Presenters presenters) throws SQLException {
	boolean registrated = false;
	String sqlUsers = "select * from users";
	ResultSet users = sql.executeQuery(sqlUsers);
	while (users.next()) {
		int userId = users.getInt("userid");
		String firstName = users.getString("first_name");
		String lastName = users.getString("last_name");
		// Any registration value other than 0 counts as registered; the flag is reset after each
		// row so one registered user does not mark the next one.
		if (users.getInt("registration") != 0) {
			registrated = true;
			} 
		presenters.addPresenterToMainFromDB(new Presenter(userId, firstName + " " + lastName, registrated, presenters));
		registrated = false;
		}
	}




/**
 * Types are kept by their sessiontypeid so that articles and sessions can resolve their type
 * column later.
 */
private void readSessionType() throws SQLException {
	ResultSet type = sql.executeQuery("select * from sessiontype");
	while( type.next() ){
		int typeId = type.getInt("sessiontypeid");
		String title = type.getString("title");
		boolean invited = type.getBoolean("invited");
		conference.addType(new Type(typeId, title, invited));
		}
	}




private void readTopic() throws SQLException {
	ResultSet topic = sql.executeQuery("select * from topic");
	while( topic.next() ){
		int topicId = topic.getInt("topicid");
		String title = topic.getString("title");
		conference.addTopic(new Topic(topicId, title));
		}
	}




/**
 * Each article becomes a Presentation with no session yet; its grade column is passed in as the
 * state, and its type and topic are looked up by id, so readSessionType and readTopic must run
 * first.
 */
private void readArticle(Presentations presentations) throws SQLException {
	String sqlArticle = "select * from article";
	ResultSet article = sql.executeQuery(sqlArticle);
	while (article.next()) {
		int articleId = article.getInt("articleid");
		String title = article.getString("title");
		int duration = article.getInt("duration");
		int state = article.getInt("grade");
		Type type = conference.getTypeById(article.getInt("included_in"));
		Topic topic = conference.getTopicById(article.getInt("on_topic"));
		presentations.addPresentationToMainFromDB(new Presentation(articleId, topic, type, title, duration, presentations, null, state));
		}
	}




/**
 * Ordering by article and running_number adds each article's presenters in their stored running
 * order.
 */
private void readPresent(Presentations presentations, Presenters presenters) throws SQLException {
	String sqlPresent = "select * from present order by article, running_number";
	ResultSet present = sql.executeQuery(sqlPresent);
	while (present.next()) {
		int presArticleId = present.getInt("article");
		int presUserId = present.getInt("userid");
		// Both ids must resolve, since the presentation lookup result is used at once; an unknown
		// article id stops the whole load.
		presentations.getPresentationById(presArticleId).addPresenterFromDB(presenters.getPresenterById(presUserId));
		}
	}




/**
 * Any SQLException in the three keyword queries is printed and swallowed, so readConference goes
 * on with whatever keywords were already added.
 */
private void readKeywords() throws SQLException {
try {
	ResultSet key = sql.executeQuery("select * from keyword");
	while( key.next() ){
		conference.addKeyword(key.getString("keyword"));
		}
	// The associate table links articles to keyword ids; the join gives the keyword text, which is
	// added to the in-memory presentation with that article id.
	ResultSet keyToArticle = sql.executeQuery("select a.article, k.keyword as title from associate a, keyword k where a.keyword = k.keywordid order by article");
	while( keyToArticle.next() ){
		int article = keyToArticle.getInt("article");
		Presentation p = conference.getMainPresentationContainer().getPresentationById(article);
		String title = keyToArticle.getString("title");
		p.addKeyword(title);
		}

	// The list table links topics to keyword ids in the same way, and each keyword text is added
	// to its topic.
	ResultSet keyToTopic = sql.executeQuery("select l.topicid, k.keyword from list l, keyword k where l.keywordid = k.keywordid order by topicid");
	while( keyToTopic.next() ){
		conference.getTopicById(keyToTopic.getInt("topicid")).addKeyword(keyToTopic.getString("keyword"));
		}
	}catch(SQLException ex) {
		ex.printStackTrace();
		}
	}




/**
 * Block types must be loaded before readSchedule, which resolves each block's scheduletype through
 * them.
 */
private void readScheduleType() throws SQLException {
	ResultSet scheduleType = sql.executeQuery("select * from scheduletype");
	while( scheduleType.next() ){
		conference.addBlockType(new BlockType(scheduleType.getInt("scheduletypeid"),scheduleType.getString("title")));
		}
	}




/**
 * Each schedule row becomes a Block whose start and end are epoch milliseconds.
 */
private void readSchedule() throws SQLException {
	String sqlSchedule = "select * from schedule";
	ResultSet schedule = sql.executeQuery(sqlSchedule);
	while (schedule.next()) {
		int scheduleId = schedule.getInt("scheduleid");
		Timestamp scheduleStart = schedule.getTimestamp("start");
		Timestamp scheduleFinish = schedule.getTimestamp("finish");
		Block block = new Block(scheduleId, scheduleStart.getTime(), scheduleFinish.getTime(), conference.getBlockTypeById(schedule.getInt("scheduletype")), true);
		block.setId(scheduleId);
		// The block's day comes from its start time, so a block is filed under the day on which it
		// begins.
		ConferenceDay day = conference.getDayAt(conference.onWhichDayIsThis(scheduleStart.getTime())); 
		// Blocks whose start falls on no conference day are skipped and never reach the model.
		if (day != null) {
			day.addBlockFromDB(block);
			}
		}
	}




/**
 * Builds each Session with its type, topic, block and hall, then sets its times and ready flag
 * once the container holds it.
 */
private void readSessions(Sessions sessions) throws SQLException {
	Type type = null;
	Topic topic = null;
	long start = 0;
	long end = 0;
	Block block = null;
	
	String sqlSession = "select * from session";
	ResultSet session = sql.executeQuery(sqlSession);
	while (session.next()) {
		// topic, start and end are reset for each row, so a session with no topic or no times does
		// not inherit the previous row's values; missing times stay 0.
		topic = null;
		start = 0;
		end = 0;
		int sessionId = session.getInt("sessionid");
		String sessionTitle = session.getString("title");
		String abbrev = session.getString("abbrev");
		int blockid = session.getInt("belongs");
		int typeId = session.getInt("type");
		type = conference.getTypeById(typeId);
		if ( type != null ) {
			type = conference.getTypeById(session.getInt("type"));
			}
		if ( conference.getTopicById(session.getInt("topic")) != null ) {
			topic = conference.getTopicById(session.getInt("topic"));
			}
		if ( session.getTimestamp("start") != null ) {
			start = (session.getTimestamp("start")).getTime();
			}
		if ( session.getTimestamp("finish") != null ) {
			 end = (session.getTimestamp("finish")).getTime();
			}
		// Searches day by day for the block whose id is in the belongs column and stops at the
		// first match; each pass overwrites block, so when no day holds it the last lookup leaves
		// block null.
		for (int i = 0; i < conference.getDayCount(); i++) {
			block = conference.getDayAt(i).getBlockById(blockid);
			if (block != null) {
				break;
				}
			}
		// For a SQL NULL hall, getInt gives 0, so the hall is whatever the container returns for
		// id 0.
		Hall hall = conference.getMainHallContainer().getHallById(session.getInt("hall"));
		sessions.addSessionToMainFromDB(new Session(sessionId, type, topic, sessionTitle, abbrev, sessions, block, hall, true));
		// Times and the ready flag are only set when the container has actually stored the new
		// session under its id.
		if (sessions.getSessionById(sessionId) != null) {
			sessions.getSessionById(sessionId).setStartAndEndTime(start, end);
			sessions.getSessionById(sessionId).setIsReady(session.getBoolean("isready"));
			}
		}
	}




/**
 * Orders by presented_in and running_number so each session gets its presentations in the stored
 * running order, which presentationUpdateSession writes.
 */
private void readSessionlinksAtArticle(Sessions sessions, Presentations presentations) throws SQLException {
	String sqlSessionArt = "select presented_in, articleid from article order by presented_in,running_number";
	ResultSet sessionArt = sql.executeQuery(sqlSessionArt);

	while(sessionArt.next()) {
		int sesArticleId = sessionArt.getInt("articleid");
		int presentedIn = sessionArt.getInt("presented_in");
		// An article with no session has a NULL presented_in, which getInt reads as 0, so it is
		// linked only if a session with id 0 exists.
		if (sessions.getSessionById(presentedIn) != null) {
			sessions.getSessionById(presentedIn).addPresentationFromDB(presentations.getPresentationById(sesArticleId));
			}
		}
	}




/**
 * Reads each chair's topic and maximum number of chair duties onto the Presenter that readUsers
 * made, so the userid must exist.
 */
private void readChairmen(Presenters presenters) throws SQLException {
	String sqlChairmen = "select * from chairmen";
	ResultSet chairmen = sql.executeQuery(sqlChairmen);
	while (chairmen.next()) {
		int chairmenUserId = chairmen.getInt("userid");
		Topic topic = conference.getTopicById(chairmen.getInt("topicid"));
		int chairMax = chairmen.getInt("maximum");
		Presenter chairman = presenters.getPresenterById(chairmenUserId);
		chairman.setCmTopic(topic);
		chairman.setMaxCmDuties(chairMax);
		}
	}




/**
 * Adds one chair duty per row, with its order number, linking the presenter to the session that
 * readSessions loaded.
 */
private void readChairman(Sessions sessions, Presenters presenters) throws SQLException {
	String sqlChairman = "select * from chairman";
	ResultSet chairman = sql.executeQuery(sqlChairman);
	while (chairman.next()) {
		int chairmanUserId = chairman.getInt("userid");
		int chairmanSesId = chairman.getInt("session");
		int chairmanOrder = chairman.getInt("order_number");
		presenters.getPresenterById(chairmanUserId).addChairmanDutyFromDB(sessions.getSessionById(chairmanSesId), chairmanOrder);
		}
	}




/**
 * The join gives each presenter restriction its specialcase time window and session; specialcaseid
 * is aliased as id, and that becomes the restriction's id.
 */
private void readRestiction(Presenters presenters, Sessions sessions) throws SQLException {
	String sqlRestriction = "select r.*, s.specialcaseid as id, s.start, s.finish, s.session from restriction r, specialcase s where r.specialcaseid = s.specialcaseid";
	ResultSet restriction = sql.executeQuery(sqlRestriction);
	while (restriction.next()) {
		int rSpecialcaseId = restriction.getInt("id");
		int rUserId = restriction.getInt("userId");
		int rSessionId = restriction.getInt("session");
		Timestamp rStart = restriction.getTimestamp("start");
		Timestamp rFinish = restriction.getTimestamp("finish");

		// Each restriction keeps a link to its session, looked up by the session column; the times
		// are epoch milliseconds.
		ScheduleRestriction temp = new ScheduleRestriction(rSpecialcaseId, rStart.getTime(), rFinish.getTime(), true, sessions.getSessionById(rSessionId));

		presenters.getPresenterById(rUserId).addRestrictionFromDB(temp);
		}
	}




/**
 * Same join as readRestiction, but the specialty rows tie each time window to an article instead
 * of a presenter, and the restriction is added to that Presentation.
 */
private void readSpecialty(Presentations presentations, Sessions sessions) throws SQLException {
	String sqlSpecialty = "select sty.*, s.specialcaseid as id, s.start, s.finish, s.session from specialty sty, specialcase s where sty.specialcaseid = s.specialcaseid";
	ResultSet specialty = sql.executeQuery(sqlSpecialty);
	while (specialty.next()) {
		presentations.getPresentationById(specialty.getInt("articleid")).addRestriction(new ScheduleRestriction(specialty.getInt("id"),specialty.getTimestamp("start").getTime(),specialty.getTimestamp("finish").getTime(),true,sessions.getSessionById(specialty.getInt("session"))));
		}
	}



/**
 * Saves a preference and the current colour of every topic, then commits. A null preference writes
 * nothing.
 */
public void addPreference(Preference preference) throws SQLException {
	if (preference == null) {
		return;
	}

	int id = 1;

	Vector topics = conference.getAllTopics();

	// The row is always stored under the user name 'user', which is what readPreference selects.
	sql.executeUpdate("INSERT INTO preference (username,tolerance,conflict_r,conflict_g,conflict_b) VALUES ('user','"+preference.getTolerance()+"','"+preference.getColor().getRed()+"','"+preference.getColor().getGreen()+"','"+preference.getColor().getBlue()+"')");
	// The new row's id is taken as the largest userid; PostgreSQL names an unaliased MAX column
	// "max", which is why the column is read by that label.
	ResultSet inserted = sql.executeQuery("SELECT MAX(userid) FROM preference");
	while( inserted.next() ) {
		id = inserted.getInt("max");
		}

	// Writes one colors row per topic, tied to the new preference id, holding the topic's current
	// red, green and blue values.
	Iterator iter = topics.iterator();
	while( iter.hasNext() ) {
		Topic topic = (Topic) iter.next();
		sql.executeUpdate("INSERT INTO colors (userid, topic, r, g, b) VALUES ('"+id+"','"+topic.getId()+"','"+topic.getColor().getRed()+"','"+topic.getColor().getGreen()+"','"+topic.getColor().getBlue()+"')");
	}
	// Commits the inserts and releases the table locks, then at once starts a new transaction and
	// locks the tables again; every write method ends this way.
	unlockDatabase();
	lockDatabase();
	}



/**
 * Inserts the session as unscheduled, with no times, block or hall, then copies the new database
 * id onto the object. Type and topic must be set, since their ids are read.
 */
public void sessionAdd( Session session ) throws SQLException {
	if (session == null) {
		return;
	}

	// Title and abbreviation are bound as parameters, while the type id, topic id and ready flag
	// are written into the SQL text.
	PreparedStatement insert = db.prepareStatement("INSERT INTO session (title, start, finish, type, topic, belongs, isready, abbrev, hall)  VALUES(?,NULL,NULL,'"+
				session.getType().getId()+"','"+
				session.getTopic().getId()+"',NULL, '"+
				session.getIsReady()+"',?, NULL)");
	insert.setString(1, session.getTitle());
	insert.setString(2, session.getAbbrev());
	insert.executeUpdate();
	insert.close();

	int id = 0;
	// The id is read back as the largest sessionid, so for example after rows 1 to 7 exist the new
	// session gets 8.
	ResultSet inserted = sql.executeQuery("SELECT MAX(sessionid) FROM session");
	while( inserted.next() ) {
		id = inserted.getInt("max");
		}
	session.setId(id);

	unlockDatabase();
	lockDatabase();
	}



/**
 * Deletes only the session row, by the object's id; the in-memory model is left as it is.
 */
public void sessionDelete( Session session ) throws SQLException {
	if (session == null) {
		return;
	}

	sql.executeUpdate("DELETE FROM session WHERE sessionid = '"+session.getId()+"'");


	unlockDatabase();
	lockDatabase();
	}




/**
 * Writes the session's title, abbreviation, type and topic, plus either its full placement or no
 * placement at all.
 */
public void sessionUpdate( Session session ) throws SQLException {
	if (session == null) {
		return;
	}

	Timestamp start = new Timestamp(session.getStartTime());
	Timestamp end = new Timestamp(session.getEndTime());

	// A session that lacks either a block or a hall is stored as fully unplaced: start, finish,
	// block and hall are all set to NULL, so the next load shows it with no times.
	if (session.getScheduleLink() == null || session.getHallLink() == null) {
		PreparedStatement update = db.prepareStatement("UPDATE session SET title = ?, abbrev = ?, type = '"+session.getType().getId()+"', topic = '"+session.getTopic().getId()+"', start = NULL, finish = NULL, belongs = NULL, hall = NULL WHERE sessionid = '"+
								session.getId()+"'");
		update.setString(1, session.getTitle());
		update.setString(2, session.getAbbrev());
		update.executeUpdate();
		update.close();
	} else {
		
		// With both links present, the start and end milliseconds are bound as timestamps, and the
		// block and hall ids are written into the SQL text.
		PreparedStatement insert = db.prepareStatement("UPDATE session SET title = ?, abbrev = ?, type = '"+session.getType().getId()+"', topic = '"+session.getTopic().getId()+"', start = ?, finish = ?, belongs = '"+
								session.getScheduleLink().getId()+"', hall = '"+
								session.getHallLink().getId()+"' WHERE sessionid = '"+
								session.getId()+"'");
		insert.setString(1, session.getTitle());
		insert.setString(2, session.getAbbrev());
		insert.setTimestamp(3,start);
		insert.setTimestamp(4,end);
		insert.executeUpdate();
		insert.close();
	}

	unlockDatabase();
	lockDatabase();
	}




/**
 * Changes only the ready flag and leaves the other columns alone.
 */
public void sessionUpdateIsReady( Session	session	) throws SQLException {
	if (session == null) {
		return;
	}

	sql.executeUpdate("UPDATE session SET isready = '"+session.getIsReady()+"' WHERE sessionid = '"+session.getId()+"'");

	unlockDatabase();
	lockDatabase();
	}



/**
 * Stores which session holds the presentation and where it stands in that session.
 */
public void presentationUpdateSession( Presentation	presentation ) throws SQLException {
	if (presentation == null) {
		return;
	}
	// Without a session link both columns are cleared, so on the next load
	// readSessionlinksAtArticle reads presented_in as 0 and skips the article.
	if( presentation.getScheduleLink() == null ) {
		String update = "UPDATE article SET presented_in = NULL, running_number = NULL WHERE articleid = '"+
			presentation.getId()+
			"'";
		sql.executeUpdate(update);
		} 
		else {
		// running_number is the presentation's index within its session, for example 2 for the
		// third talk; readSessionlinksAtArticle sorts by it to rebuild the same order.
		String update = "UPDATE article SET presented_in = '"+
				presentation.getScheduleLink().getId()+
				"', running_number = '"+
				presentation.getScheduleLink().getPresentationIndex(presentation)+
				"' WHERE articleid = '"+
				presentation.getId()+
				"'";
		sql.executeUpdate(update);
		}

	unlockDatabase();
	lockDatabase();
	}




/**
 * The chairman must already hold a duty for this session in memory, since its order number is read
 * from that duty and written into the new chairman row.
 */
public void chairmanToSession(Presenter chairman, Session session) throws SQLException {
	if (chairman == null || session == null) {
		return;
	}
	if( chairman == null )
		return;

	sql.executeUpdate("INSERT INTO chairman (\tuserid,session,order_number) VALUES ('"+
			chairman.getId()+
			"','"+
			session.getId()+
			"','"+
			chairman.getChairmanDutyBySession(session).getOrderNumber()+
			"')");
	unlockDatabase();
	lockDatabase();
	}




/**
 * Removes every chairman row for this pair of user and session.
 */
public void chairmanFromSession(	Presenter chairman,
			Session session		) throws SQLException {
	if (chairman == null ||session == null) {
		return;
	}

	sql.executeUpdate("DELETE FROM chairman WHERE userid = '"+chairman.getId()+"' AND session = '"+session.getId()+"'");


	unlockDatabase();
	lockDatabase();
	}


/**
 * Inserts a time window for the hall, then copies the new restrictionid, found as the largest one,
 * onto the restriction object.
 */
public void hallAddRestriction( Hall hall, ScheduleRestriction r ) throws SQLException {
	if (hall == null || r == null) {
		return;
	}
	Timestamp start = new Timestamp(r.getBeginning());
	Timestamp end = new Timestamp(r.getEnd());

	PreparedStatement insert = db.prepareStatement("INSERT INTO hallrestriction (hall, start, finish) VALUES('"+
				hall.getId()+
				"',?,?)");

	insert.setTimestamp(1,start);
	insert.setTimestamp(2,end);
	insert.executeUpdate();
	insert.close();

	int id = 1;
	ResultSet inserted = sql.executeQuery("SELECT MAX(restrictionid) FROM hallrestriction");
	while( inserted.next() ) {
		id = inserted.getInt("max");
		}
	r.setId(id);
	unlockDatabase();
	lockDatabase();
	}




/**
 * Deletes every restriction of the hall, not just one.
 */
public void hallDeleteRestriction( Hall hall ) throws SQLException {
	if (hall == null) {
		return;
	}

	sql.executeUpdate("DELETE FROM hallrestriction WHERE hall = '"+hall.getId()+"'");

	unlockDatabase();
	lockDatabase();
	}



/**
 * day is a time in milliseconds; it is turned into the day index that readHallDays later passes to
 * getDayAt.
 */
public void addHallToDay( Hall hall, long day )
																													throws SQLException {
	if (hall == null) {
		return;
	}

	sql.executeUpdate("INSERT INTO halldays (hall, day) VALUES('"+hall.getId()+"', '"+conference.onWhichDayIsThis(day)+"')");

	unlockDatabase();
	lockDatabase();
	}



/**
 * Deletes the row for the hall on the day that contains the given time, found in the same way as
 * in addHallToDay.
 */
public void deleteHallFromDay( Hall hall, long day ) throws SQLException {
	if (hall == null) {
		return;
	}

	sql.executeUpdate("DELETE FROM halldays WHERE hall = '"+hall.getId()+"' AND day = '"+conference.onWhichDayIsThis(day)+"'");

	unlockDatabase();
	lockDatabase();
	}




/**
 * Inserts the block's times and type, then copies the largest scheduleid onto the block as its new
 * id. The block and its type must be non-null.
 */
public void blockAdd( Block block ) throws SQLException {
	Timestamp start = new Timestamp(block.getStartTime());
	Timestamp end = new Timestamp(block.getEndTime());

	PreparedStatement insert = db.prepareStatement("INSERT INTO schedule (start, finish, scheduletype) VALUES(?,?,'"+
				block.getType().getId()+
				"')");

	insert.setTimestamp(1,start);
	insert.setTimestamp(2,end);
	insert.executeUpdate();
	insert.close();

	int id = 1;
	ResultSet inserted = sql.executeQuery("SELECT MAX(scheduleid) FROM schedule");
	while( inserted.next() ) {
		id = inserted.getInt("max");
		}
	block.setId(id);

	unlockDatabase();
	lockDatabase();
	}




/**
 * Rewrites the block's times and type by its id; no null check is made here.
 */
public void blockUpdate( Block block )
																													throws SQLException {

	Timestamp start = new Timestamp(block.getStartTime());
	Timestamp end = new Timestamp(block.getEndTime());

	PreparedStatement update = db.prepareStatement("UPDATE schedule SET start = ?, finish = ?, scheduletype = '"+
				block.getType().getId()+
				"'"+
				"WHERE scheduleid = '"+
				block.getId()+
				"'");
	update.setTimestamp(1, start);
	update.setTimestamp(2, end);
	update.executeUpdate();
	update.close();

	unlockDatabase();
	lockDatabase();
	}



/**
 * Deletes the schedule row with the block's id.
 */
public void blockDelete( Block block ) throws SQLException {

	sql.executeUpdate("DELETE FROM schedule WHERE scheduleid = '"+
				block.getId()+
				"'");
	unlockDatabase();
	lockDatabase();
	}


/**
 * Deletes only the specialcase row that holds the restriction's time window.
 */
public void restrictionDelete( ScheduleRestriction sch )	throws SQLException {
	if (sch == null) {
		return;
	}

	sql.executeUpdate("DELETE FROM specialcase WHERE specialcaseid = '"+sch.getId()+"'");

	unlockDatabase();
	lockDatabase();
	}

/**
 * Deletes every specialcase row that points to the given session id.
 */
public void sessionDeleteRestrictions( int sessionid ) throws SQLException {
	sql.executeUpdate("DELETE FROM specialcase WHERE session = '"+sessionid+"'");
	
	unlockDatabase();
	lockDatabase();	
	}

/**
 * Stores a restriction in two steps: a specialcase row with an empty title, the time window and
 * the linked session, then a row that ties it to a presenter or an article.
 */
public void restrictionAdd( ScheduleRestriction sch, boolean isPresenter, int id )
																													throws SQLException {
	if (sch == null) {
		return;
	}

	Timestamp start = new Timestamp(sch.getBeginning());
	Timestamp end = new Timestamp(sch.getEnd());

	// The restriction must have its session link set, since that session's id is written into the
	// new row.
	PreparedStatement insert = db.prepareStatement("INSERT INTO specialcase (title, start, finish, session) VALUES('',?,?,'"+
				sch.getRcbsLink().getId()+
				"')");

	insert.setTimestamp(1,start);
	insert.setTimestamp(2,end);
	insert.executeUpdate();
	insert.close();

	int restrictionId = 1;
	ResultSet inserted = sql.executeQuery("SELECT MAX(specialcaseid) FROM specialcase");
	while( inserted.next() ) {
		restrictionId = inserted.getInt("max");
		}
	sch.setId(restrictionId);
	// isPresenter chooses the linking table: id is a user id for the restriction table and an
	// article id for the specialty table, matching what readRestiction and readSpecialty join
	// back.
	if (isPresenter) {
		sql.executeUpdate("INSERT INTO restriction (specialcaseid, userid) VALUES('"+restrictionId+"','"+id+"')");
		} else {
		sql.executeUpdate("INSERT INTO specialty (specialcaseid, articleid) VALUES('"+restrictionId+"','"+id+"')");	
		}
	
	unlockDatabase();
	lockDatabase();
	}


/**
 * Finds sessions whose title and abbreviation contain the given text, ignoring case, and
 * optionally match a topic and a type, then filters them in memory by ready, restriction and
 * scheduling flags.
 */
public Vector searchSessions( 
		String 	title, 
		String 	abbrev, 
		Topic 	topic, 
		Type 		type,
		boolean 	ready,
		boolean 	notready, 
		boolean 	limit,
		boolean 	nolimit,
		boolean 	scheduled,
		boolean 	notscheduled ) throws SQLException {
		
	// Each text is escaped by safety, wrapped in % so LIKE matches it anywhere, and lowercased to
	// compare with lower() of the column; an empty text becomes "%%", which matches every value
	// that is not NULL.
	title=safety(title);
	title="%".concat(title).concat("%");
	title = title.toLowerCase();
	abbrev=safety(abbrev);
	abbrev="%".concat(abbrev).concat("%");
	abbrev = abbrev.toLowerCase();
	
	System.out.println(title +"  "+abbrev);
	
	Sessions sessions = conference.getMainSessionContainer();
	Vector result = new Vector(50,20);
	
	ResultSet session;
	// A null topic or type drops that condition, which gives four forms of the same query.
	if (topic != null) {
		if (type != null) {
			session = sql.executeQuery("select distinct sessionid from session where lower(title) like '"+title+"' and lower(abbrev) like '"+abbrev+"' and topic = '"+topic.getId()+"' and type = '"+type.getId()+"'");
		} else {
			session = sql.executeQuery("select distinct sessionid from session where lower(title) like '"+title+"' and lower(abbrev) like '"+abbrev+"' and topic = '"+topic.getId()+"'");
		}
	} else {
		if (type != null) {
			session = sql.executeQuery("select distinct sessionid from session where lower(title) like '"+title+"' and lower(abbrev) like '"+abbrev+"' and type = '"+type.getId()+"'");
		} else {
			session = sql.executeQuery("select distinct sessionid from session where lower(title) like '"+title+"' and lower(abbrev) like '"+abbrev+"'");
		}
	}


	// Each id is mapped to the Session that readConference loaded, so the result holds the model's
	// own objects.
	while (session.next()) {
		Session searchresult = sessions.getSessionById(session.getInt("sessionid"));
		
		// Each pair of flags filters only when just one of them is set: ready alone keeps ready
		// sessions, notready alone keeps the others, and both true or both false keep all; a
		// session that fails a filter is skipped.
		if (ready && !notready && searchresult.getIsReady()) {
			result = addSessionSearchResult(limit, nolimit, scheduled, notscheduled, result, searchresult);
		} else if (!ready && notready && !searchresult.getIsReady()) {
			result = addSessionSearchResult(limit, nolimit, scheduled, notscheduled, result, searchresult);
		} else if (ready == notready) {
			result = addSessionSearchResult(limit, nolimit, scheduled, notscheduled, result, searchresult);
		}	
	}

	return result;
}	


 
/**
 * Applies the limit pair to containsRestricted() in the same one-set-filters way, then passes the
 * session on to the scheduled pair; it returns the same Vector it was given.
 */
private Vector addSessionSearchResult(boolean limit, boolean nolimit, boolean scheduled, 
	boolean notscheduled, Vector result, Session searchresult) {
	if (limit && !nolimit && searchresult.containsRestricted()) {
		return addSessionSearchResult(scheduled, notscheduled, result, searchresult);
	} else if (!limit && nolimit && !searchresult.containsRestricted()) {
		return addSessionSearchResult(scheduled, notscheduled, result, searchresult);
	} else if (limit == nolimit) {
		return addSessionSearchResult(scheduled, notscheduled, result, searchresult);
	}

	return result;		
}

 
/**
 * A session counts as scheduled when it has a hall link; scheduled alone keeps those, notscheduled
 * alone keeps the ones without a hall, and equal flags keep both.
 */
private Vector addSessionSearchResult(boolean scheduled, 
	boolean notscheduled, Vector result, Session searchresult) {
	
	if (scheduled && !notscheduled && searchresult.getHallLink() != null) {
		result.addElement(searchresult);
		return result;
	} else if (!scheduled && notscheduled && searchresult.getHallLink() == null) {
		result.addElement(searchresult);
		return result;
	} else if (scheduled == notscheduled) {
		result.addElement(searchresult);
		return result;
	}

	return result;
	}


/**
 * Same search as the overload above, but restricted to sessions where the given presenter has a
 * chairman row; a null chairman falls back to that overload.
 */
public Vector searchSessions( 
		String 	title, 
		String 	abbrev, 
		Topic 	topic, 
		Type 		type,
		Presenter chairman,
		boolean 	ready,
		boolean 	notready, 
		boolean 	limit,
		boolean 	nolimit,
		boolean 	scheduled,
		boolean 	notscheduled ) throws SQLException {

	if (chairman == null) {
		return searchSessions(title, abbrev, topic, type, ready, notready, limit, nolimit, scheduled, notscheduled);
	}
	
	title=safety(title);
	title="%".concat(title).concat("%");
	title = title.toLowerCase();
	abbrev=safety(abbrev);
	abbrev="%".concat(abbrev).concat("%");
	abbrev = abbrev.toLowerCase();
	
	int chairmanId = chairman.getId();
	
	Sessions sessions = conference.getMainSessionContainer();
	Vector result = new Vector(50,20);
	
	ResultSet session;
	if (topic != null) {
		if (type != null) {
			// The extra sessionid IN subquery keeps only sessions listed for this user in the
			// chairman table.
			session = sql.executeQuery("select distinct sessionid from session where lower(title) like '"+title+"' and lower(abbrev) like '"+abbrev+"' and topic = '"+topic.getId()+"' and type = '"+type.getId()+"' and sessionid in (select session from chairman where userid = '"+chairmanId+"')");
		} else {
			session = sql.executeQuery("select distinct sessionid from session where lower(title) like '"+title+"' and lower(abbrev) like '"+abbrev+"' and topic = '"+topic.getId()+"' and sessionid in (select session from chairman where userid = '"+chairmanId+"')");
		}
	} else {
		if (type != null) {
			session = sql.executeQuery("select distinct sessionid from session where lower(title) like '"+title+"' and lower(abbrev) like '"+abbrev+"' and type = '"+type.getId()+"' and sessionid in (select session from chairman where userid = '"+chairmanId+"')");
		} else {
			session = sql.executeQuery("select distinct sessionid from session where lower(title) like '"+title+"' and lower(abbrev) like '"+abbrev+"' and sessionid in (select session from chairman where userid = '"+chairmanId+"')");
		}
	}

	while (session.next()) {
		Session searchresult = sessions.getSessionById(session.getInt("sessionid"));
		
		if (ready && !notready && searchresult.getIsReady()) {
			result = addSessionSearchResult(limit, nolimit, scheduled, notscheduled, result, searchresult);
		} else if (!ready && notready && !searchresult.getIsReady()) {
			result = addSessionSearchResult(limit, nolimit, scheduled, notscheduled, result, searchresult);
		} else if (ready == notready) {
			result = addSessionSearchResult(limit, nolimit, scheduled, notscheduled, result, searchresult);
		}	
	}

	return result;	
	}


/**
 * Finds articles by title text, topic, type, presenter name and up to three keyword fragments,
 * then filters them by registration, placement and restriction flags. The three key arguments must
 * be non-null.
 */
public Vector searchArticles(
	String 	title, 
	Topic 	topic, 
	Type 		type,
	String	presenter,
	String	key1,
	String	key2,
	String	key3,
	boolean 	registered,
	boolean 	notregistered, 
	boolean 	placed, 
	boolean 	notplaced, 
	boolean 	limits,
	boolean 	nolimits
	
	) throws SQLException {

	Vector result = new Vector(50,20);
	title=safety(title);
	title = "%".concat(title).concat("%");
	title = title.toLowerCase();
	presenter=safety(presenter);
	presenter = "%".concat(presenter).concat("%");
	presenter = presenter.toLowerCase();
	
	
	// The keyword condition is added only when at least one key is non-empty; all three patterns
	// must match the same keyword text, and they are not lowercased, so this match depends on
	// case.
	String keywords = "";
	if (!key1.equals("") || !key2.equals("") || !key3.equals("")) {
		key1 = safety(key1);
		key2 = safety(key2);
		key3 = safety(key3);
		key1 = "%".concat(key1).concat("%");
		key2 = "%".concat(key2).concat("%");
		key3 = "%".concat(key3).concat("%");
		keywords = " and articleid in (select article from associate where keyword in (select keywordid from keyword where keyword like '"+key1+"' and keyword like '"+key2+"' and keyword like '"+key3+"'))";
	}
	
	Presentations presentations = conference.getMainPresentationContainer();
	ResultSet presentation;
	// The presenter pattern is matched against "first last" in lower case, so "ann l" finds "Ann
	// Lee"; this subquery also means each hit has at least one presenter row.
	if (topic != null) {
		if (type != null) {
			presentation = sql.executeQuery("select distinct articleid from article where lower(title) like '"+title+"' and on_topic = '"+topic.getId()+"' and included_in = '"+type.getId()+"'"+keywords+" and articleid in (select article from present where userid in (select userid from users where lower(first_name || ' ' || last_name) like '"+presenter+"' ))");
		} else {
			presentation = sql.executeQuery("select distinct articleid from article where lower(title) like '"+title+"' and on_topic = '"+topic.getId()+"'"+keywords+" and articleid in (select article from present where userid in (select userid from users where lower(first_name || ' ' || last_name) like '"+presenter+"' ))");
		}
	} else {
		if (type != null) {
			presentation = sql.executeQuery("select distinct articleid from article where lower(title) like '"+title+"' and included_in = '"+type.getId()+"'"+keywords+" and articleid in (select article from present where userid in (select userid from users where lower(first_name || ' ' || last_name) like '"+presenter+"' ))");
		} else {
			presentation = sql.executeQuery("select distinct articleid from article where lower(title) like '"+title+"'"+keywords+" and articleid in (select article from present where userid in (select userid from users where lower(first_name || ' ' || last_name) like '"+presenter+"' ))");
		}
	}

	while (presentation.next()) {
		Presentation searchresult = presentations.getPresentationById(presentation.getInt("articleid"));
		
		// Registration is checked on the presenter at index 0 only, with the same one-set-filters
		// rule for the pair of flags.
		if (registered && !notregistered && searchresult.getPresenterAt(0).isRegistered()) {
			result = addArticleSearchResult(placed, notplaced, limits, nolimits, result, searchresult);
		} else if (!registered && notregistered && !searchresult.getPresenterAt(0).isRegistered()) {
			result = addArticleSearchResult(placed, notplaced, limits, nolimits, result, searchresult);
		} else if (registered == notregistered) {
			result = addArticleSearchResult(placed, notplaced, limits, nolimits, result, searchresult);
		}	
	}

	return result;	
	}

/**
 * Same as the overload above with an extra exact grade condition; a negative grade means any grade
 * and is handed to that overload.
 */
public Vector searchArticles(
	String 	title, 
	Topic 	topic, 
	Type 		type,
	String	presenter,
	String	key1,
	String	key2,
	String	key3,
	int		grade,
	boolean 	registered,
	boolean 	notregistered, 
	boolean 	placed, 
	boolean 	notplaced, 
	boolean 	limits,
	boolean 	nolimits
	
	) throws SQLException {

	// For example, grade -1 searches every grade, while grade 0 keeps only articles whose grade
	// column is 0.
	if (grade < 0) {
		return searchArticles( title, topic, type, presenter, key1, key2, key3, registered, notregistered, placed, notplaced, limits, nolimits);
	}

	Vector result = new Vector(50,20);
	title=safety(title);
	title = "%".concat(title).concat("%");
	title = title.toLowerCase();
	presenter=safety(presenter);
	presenter = "%".concat(presenter).concat("%");
	presenter = presenter.toLowerCase();
	
	String keywords = "";
	if (!key1.equals("") || !key2.equals("") || !key3.equals("")) {
		key1 = safety(key1);
		key2 = safety(key2);
		key3 = safety(key3);
		key1 = "%".concat(key1).concat("%");
		key2 = "%".concat(key2).concat("%");
		key3 = "%".concat(key3).concat("%");
		keywords = " and articleid in (select article from associate where keyword in (select keywordid from keyword where keyword like '"+key1+"' and keyword like '"+key2+"' and keyword like '"+key3+"'))";
	}
	
	Presentations presentations = conference.getMainPresentationContainer();
	ResultSet presentation;
	if (topic != null) {
		if (type != null) {
			presentation = sql.executeQuery("select distinct articleid from article where lower(title) like '"+title+"' and on_topic = '"+topic.getId()+"' and included_in = '"+type.getId()+"' and grade = '"+grade+"'"+keywords+" and articleid in (select article from present where userid in (select userid from users where lower(first_name || ' ' || last_name) like '"+presenter+"' ))");
		} else {
			presentation = sql.executeQuery("select distinct articleid from article where lower(title) like '"+title+"' and on_topic = '"+topic.getId()+"' and grade = '"+grade+"'"+keywords+" and articleid in (select article from present where userid in (select userid from users where lower(first_name || ' ' || last_name) like '"+presenter+"' ))");
		}
	} else {
		if (type != null) {
			presentation = sql.executeQuery("select distinct articleid from article where lower(title) like '"+title+"' and included_in = '"+type.getId()+"' and grade = '"+grade+"'"+keywords+" and articleid in (select article from present where userid in (select userid from users where lower(first_name || ' ' || last_name) like '"+presenter+"' ))");
		} else {
			presentation = sql.executeQuery("select distinct articleid from article where lower(title) like '"+title+"' and grade = '"+grade+"'"+keywords+" and articleid in (select article from present where userid in (select userid from users where lower(first_name || ' ' || last_name) like '"+presenter+"' ))");
		}
	}

	while (presentation.next()) {
		Presentation searchresult = presentations.getPresentationById(presentation.getInt("articleid"));
		
		if (registered && !notregistered && searchresult.getPresenterAt(0).isRegistered()) {
			result = addArticleSearchResult(placed, notplaced, limits, nolimits, result, searchresult);
		} else if (!registered && notregistered && !searchresult.getPresenterAt(0).isRegistered()) {
			result = addArticleSearchResult(placed, notplaced, limits, nolimits, result, searchresult);
		} else if (registered == notregistered) {
			result = addArticleSearchResult(placed, notplaced, limits, nolimits, result, searchresult);
		}	
	}

		return result;		
	}

/**
 * Keeps an article by placement, where placed means it has a session link, then hands it to the
 * restriction filter; the same Vector is returned.
 */
private Vector addArticleSearchResult(boolean placed, boolean notplaced, boolean limits, 
	boolean nolimits, Vector result, Presentation searchresult) {
	if (placed && !notplaced && searchresult.getScheduleLink() != null) {
		return addArticleSearchResult(limits, nolimits, result, searchresult);
	} else if (!placed && notplaced && searchresult.getScheduleLink() == null) {
		return addArticleSearchResult(limits, nolimits, result, searchresult);
	} else if (placed == notplaced) {
		return addArticleSearchResult(limits, nolimits, result, searchresult);
	}
	return result;
}	


 /**
  * Last filter of the article search: limits alone keeps articles with restrictions, nolimits
  * alone keeps those without, and equal flags keep both.
  */
 private Vector addArticleSearchResult(boolean limits, boolean nolimits, Vector result, Presentation searchresult) {
	if (limits && !nolimits && searchresult.containsRestricted()) {
		result.addElement(searchresult);
		return result;
	} else if (!limits && nolimits && !searchresult.containsRestricted()) {
		result.addElement(searchresult);
		return result;
	} else if (limits == nolimits) {
		result.addElement(searchresult);
		return result;
	}
	return result;	
	}

/**
 * Looks for a stored session whose title equals this one's, ignoring case; it returns -1 when none
 * exists, and the last id read when several match. The session's title must be non-null.
 */
public int getSameTitle( Session session ) throws SQLException {
	String title = session.getTitle();
	int id = -1;
	PreparedStatement same = db.prepareStatement("SELECT * FROM session WHERE lower(title) = ?");
	same.setString(1, title.toLowerCase());
	ResultSet ses = same.executeQuery();
	while( ses.next() ) {
		id = ses.getInt("sessionid");
		}
	same.close();
	return id;
	}

// Doubles every single quote so the text can be placed inside an SQL string literal.
private static String safety(String s) {
	// Semicolons are turned into spaces and the ends trimmed before quoting, so "a;b " becomes "a
	// b".
	s = s.replace(';',' ').trim();
	
	int l = s.length();
	int lisays = 1;
	
	String alku="";
	String loppu="";
	
	String valiin = "'";
	char hipsu = '\'';

	// When a quote is found, a second quote is put before it, the length grows by one and the
	// index moves on by two, past both quotes, so the same quote is not found again; for example
	// "O'Brien" gives "O''Brien".
	for (int i=0; i < l; i+=lisays) {
		lisays=1;
		char merkki = s.charAt(i);
		if (merkki == hipsu) {
			alku = s.substring(0,i);
			loppu = s.substring(i);
			s= alku.concat(valiin).concat(loppu);
			lisays=2;
			l++;
			}
	}
	return s;
}

/**
 * Commits any open transaction, which also releases the table locks, before closing the
 * connection.
 */
public void closeConnection() throws SQLException {
	unlockDatabase();
	db.close();
	}

/**
 * Starts a transaction and takes an EXCLUSIVE lock on each listed table; in PostgreSQL that lock
 * lets other sessions read the tables but makes their writes wait until this transaction ends.
 */
public void lockDatabase() throws SQLException {
	sql.execute("BEGIN");
	for (int k=0; k < tables.length; k++) {
		String lockTables = "LOCK TABLE "+tables[k]+" IN EXCLUSIVE MODE";
		sql.execute(lockTables);
		}
	}

/**
 * COMMIT makes the writes permanent and releases every lock, so callers call lockDatabase right
 * after it to hold the tables again.
 */
public void unlockDatabase() throws SQLException {
	sql.execute("COMMIT");
	}

private void jbInit() throws Exception {
	}
	
}
