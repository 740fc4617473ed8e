-- The Conference Scheduler's tables, as concept.database.Jdbc reads, writes and locks them.
-- Serial ids where the program inserts rows; no foreign keys.
CREATE TABLE congress (name varchar(200), abbreviation varchar(50), date_from date, date_to date,
  accept_from int, accept_to int, reject_from int, reject_to int, scale_from int, scale_to int);
CREATE TABLE hall (hallid int PRIMARY KEY, title varchar(100), capacity int, accessories varchar(200), information varchar(200));
CREATE TABLE hallrestriction (restrictionid serial PRIMARY KEY, hall int, start timestamp, finish timestamp);
CREATE TABLE halldays (hall int, day int);
CREATE TABLE users (userid int PRIMARY KEY, first_name varchar(100), last_name varchar(100), registration int);
CREATE TABLE sessiontype (sessiontypeid int PRIMARY KEY, title varchar(100), invited boolean);
CREATE TABLE topic (topicid int PRIMARY KEY, title varchar(200));
CREATE TABLE keyword (keywordid int PRIMARY KEY, keyword varchar(100));
CREATE TABLE associate (article int, keyword int);
CREATE TABLE list (topicid int, keywordid int);
CREATE TABLE article (articleid int PRIMARY KEY, title varchar(300), duration int, grade int,
  included_in int, on_topic int, presented_in int, running_number int);
CREATE TABLE present (article int, userid int, running_number int);
CREATE TABLE scheduletype (scheduletypeid int PRIMARY KEY, title varchar(100));
CREATE TABLE schedule (scheduleid serial PRIMARY KEY, start timestamp, finish timestamp, scheduletype int);
CREATE TABLE session (sessionid serial PRIMARY KEY, title varchar(300), abbrev varchar(50), type int, topic int,
  belongs int, hall int, start timestamp, finish timestamp, isready boolean);
CREATE TABLE chairmen (userid int, topicid int, maximum int);
CREATE TABLE chairman (userid int, session int, order_number int);
CREATE TABLE specialcase (specialcaseid serial PRIMARY KEY, title varchar(200), start timestamp, finish timestamp, session int);
CREATE TABLE restriction (specialcaseid int, userid int);
CREATE TABLE specialty (specialcaseid int, articleid int);
CREATE TABLE preference (userid serial PRIMARY KEY, username varchar(100), tolerance int,
  conflict_r int, conflict_g int, conflict_b int);
CREATE TABLE colors (userid int, topic int, r int, g int, b int);
