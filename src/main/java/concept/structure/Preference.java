/*
 * Holds one user's id, username, tolerance and conflict color, with the color given either as a
 * Color or as red, green and blue parts.
 */
package concept.structure;

import concept.database.Jdbc;

import java.awt.Color;

public class Preference {

   private int id;
   private String username;
   private int tolerance;
   private Color conflictColor;
   private Jdbc jdbc;

   public Preference(int id, String username, int tolerance, Color conflictColor) {
      setId(id);
      setUsername(username);
      setTolerance(tolerance);
      setColor(conflictColor);
   }

   public Preference(int id, String username, int tolerance, int r, int g,
         int b) {
      setId(id);
      setUsername(username);
      setTolerance(tolerance);
      setColor(r, g, b);
   }

   /**
    * The id is fixed at construction because its setter is private.
    */
   private void setId(int id) {
      this.id = id;
   }

   public int getId() {
      return id;
   }

   public void setUsername(String user) {
      username = user;
   }

   public String getUsername() {
      return username;
   }

   public void setTolerance(int tolerance) {
      this.tolerance = tolerance;
   }

   public int getTolerance() {
      return tolerance;
   }

   public void setColor(Color color) {
      conflictColor = color;
   }

   public Color getColor() {
      return conflictColor;
   }

   /**
    * java.awt.Color throws IllegalArgumentException when any part is outside 0 to 255, e.g. 128,
    * 0, 300.
    */
   public void setColor(int r, int g, int b) {
      conflictColor = new Color(r, g, b);
   }

}
