-- A small sample conference: two days, three halls, one block with one scheduled session.
INSERT INTO congress VALUES ('Sport Science Congress', 'SSC', '2027-06-14', '2027-06-15', 3, 5, 1, 2, 1, 5);

INSERT INTO hall VALUES (1, 'Auditorium', 300, 'projector, microphones', 'Main building'),
  (2, 'Hall B', 80, 'projector', 'Main building'),
  (3, 'Room C', 30, 'whiteboard', 'Library');
-- Room C is not available on the first afternoon
INSERT INTO hallrestriction VALUES (1, 3, '2027-06-14 13:00', '2027-06-14 15:00');
INSERT INTO halldays VALUES (1, 0), (2, 0), (3, 0);

INSERT INTO scheduletype VALUES (1, 'Session'), (2, 'Coffee break'), (3, 'Lunch');
INSERT INTO schedule VALUES (1, '2027-06-14 09:00', '2027-06-14 10:30', 1);

INSERT INTO topic VALUES (1, 'Biomechanics'), (2, 'Sport psychology');
INSERT INTO keyword VALUES (1, 'gait'), (2, 'running'), (3, 'force plate'),
  (4, 'motivation'), (5, 'anxiety'), (6, 'coaching');
INSERT INTO list VALUES (1, 1), (1, 2), (1, 3), (2, 4), (2, 5), (2, 6);
INSERT INTO sessiontype VALUES (1, 'Oral', false), (2, 'Invited', true);

-- 1 to 4 chair sessions, 7 and 8 have not registered
INSERT INTO users VALUES (1, 'Anna', 'Virtanen', 1), (2, 'Bruno', 'Keller', 1),
  (3, 'Carla', 'Rossi', 1), (4, 'David', 'Smith', 1), (5, 'Eeva', 'Korhonen', 1),
  (6, 'Frank', 'Miller', 1), (7, 'Greta', 'Lund', 0), (8, 'Hugo', 'Martin', 0);
INSERT INTO chairmen VALUES (1, 1, 2), (2, 1, 2), (3, 2, 2), (4, 2, 3);

INSERT INTO article VALUES (1, 'Gait analysis of elderly runners', 20, 4, 1, 1, 1, 0),
  (2, 'Force plates in sprint starts', 15, 3, 1, 1, NULL, NULL),
  (3, 'Running economy and footwear', 20, 5, 1, 1, NULL, NULL),
  (4, 'Knee loads in landing', 15, 2, 2, 1, NULL, NULL),
  (5, 'Motivation of young athletes', 20, 4, 1, 2, 2, 0),
  (6, 'Competition anxiety in shooters', 15, 3, 1, 2, 2, 1),
  (7, 'Coaching feedback styles', 20, 5, 2, 2, NULL, NULL),
  (8, 'Team cohesion and success', 15, 1, 1, 2, NULL, NULL);
INSERT INTO present VALUES (1, 5, 0), (1, 6, 1), (2, 6, 0), (3, 7, 0), (4, 5, 0),
  (5, 8, 0), (6, 7, 0), (6, 6, 1), (7, 8, 0), (8, 5, 0);
INSERT INTO associate VALUES (1, 1), (1, 2), (2, 3), (3, 2), (4, 3), (5, 4), (6, 5), (7, 6), (8, 4);

-- BM1 is scheduled in the Auditorium in the first block, PS1 is not scheduled yet
INSERT INTO session VALUES (1, 'Gait and running', 'BM1', 1, 1, 1, 1, '2027-06-14 09:00', '2027-06-14 10:30', false),
  (2, 'Motivation and anxiety', 'PS1', 1, 2, NULL, NULL, NULL, NULL, false);
INSERT INTO chairman VALUES (1, 1, 0), (3, 2, 0);

-- Frank is not available on the second morning; 2 to 5 are BM1's times of its chairman,
-- its presentation and its presenters, as the program writes them when it schedules BM1
INSERT INTO specialcase VALUES (1, 'Not available', '2027-06-15 09:00', '2027-06-15 12:00', NULL),
  (2, '', '2027-06-14 09:00', '2027-06-14 10:30', 1), (3, '', '2027-06-14 09:00', '2027-06-14 10:30', 1),
  (4, '', '2027-06-14 09:00', '2027-06-14 10:30', 1), (5, '', '2027-06-14 09:00', '2027-06-14 10:30', 1);
INSERT INTO restriction VALUES (1, 6), (2, 1), (4, 5), (5, 6);
INSERT INTO specialty VALUES (3, 1);

INSERT INTO preference VALUES (1, 'user', 0, 255, 0, 0);
INSERT INTO colors VALUES (1, 1, 255, 210, 140), (1, 2, 160, 210, 255);

SELECT setval('hallrestriction_restrictionid_seq', 1), setval('schedule_scheduleid_seq', 1),
  setval('session_sessionid_seq', 2), setval('specialcase_specialcaseid_seq', 5),
  setval('preference_userid_seq', 1);
