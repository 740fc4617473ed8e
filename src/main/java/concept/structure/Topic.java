package concept.structure;

import java.awt.Color;
import java.util.Vector;

///This class describes Topic objects storing the conference contents. 

public class Topic {
	
		private String topicTitle=""; //title can be changed - user input
		private Vector <String> keywords=new Vector<String>(3,1); //keywords can be changed - user input
		private int id=0;	//id is used to set the association to other objects (DB & application)
		/**
		 * Cyan unless a colour is given in the constructor or set with setColor.
		 */
		private Color color=Color.cyan;
		
		//Chosen methods
		public Topic(int id, String title){
		  topicTitle=title;
		  // Replaces the field's initial vector with a larger one.
		  keywords=new Vector<String>(10,5);
		  this.setId(id);
		}
		/**
		 * Without an id the topic keeps 0.
		 */
		public Topic(String title){
			  topicTitle=title;
			  keywords=new Vector<String>(10,5);
			
		}
		public Topic(int id, String title, Color colour){
		  topicTitle=title;
		  keywords=new Vector<String>(10,5);
		  this.setId(id);
		  color=colour;
		}
		private void setTopicTitle(String topicTitle){
		  this.topicTitle=topicTitle;
		}
		public String getTopicTitle(){
		  return topicTitle;
		}
		public Vector <String> getKeywords(){
		  return keywords;
		}	
		public Color getColor(){
			return color;
		}
		/**
		 * Each component must be 0 to 255, otherwise java.awt.Color throws
		 * IllegalArgumentException.
		 */
		public void setColor(int r, int g, int b){
			this.color=new Color(r, g, b);
		}
		private void setId(int id) {
			  this.id=id;
			}
		public int getId() {
  			  return id;
			}
		/**
		 * Duplicates are allowed; removeKeyword removes only the first match.
		 */
		public void addKeyword(String keyword){
		  keywords.addElement(keyword);
		}
		public void removeKeyword(String keyword){
		  keywords.removeElement(keyword);
		}
		public void removeAllKeywords(){
		  keywords.removeAllElements();
		}
				
		public boolean containsKeyword(String keyword){
		  return keywords.contains(keyword);
		}
	    public String toString() {
	        return this.getTopicTitle();
	    }
	}
