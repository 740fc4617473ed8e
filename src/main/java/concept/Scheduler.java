/*
 * Checks for exactly three arguments, opens a JDBC connection with them, reads the conference, and
 * shows the main frame over an Intermediator built from that data and connection.
 */
package concept;

import concept.database.Jdbc;

/**
 * Starts the Conference Scheduler on a PostgreSQL database:
 * java concept.Scheduler //host:port/database user password
 */
public class Scheduler {
  public static void main(String[] args) {
    if (args.length != 3) {
      System.err.println("usage: java concept.Scheduler //host:port/database user password");
      System.exit(2);
    }
    try {
      Jdbc jdbc = new Jdbc(args[0], args[1], args[2]);
      jdbc.connection();
      SchedulerFrame frame = new SchedulerFrame(new Intermediator(jdbc.readConference(), jdbc));
      frame.setVisible(true);
    }
    catch (Exception ex) {
      System.err.println("The conference could not be read: " + ex);
      System.exit(1);
    }
  }
}
