package concept.structure;

///This class describes Type objects storing the conference contents. 

public class Type {
		private String typeTitle=""; //title can be changed - user input
		private boolean invited=false; //and can be changed, tells if it is invited or regular/normal session
		private int id=0;	//id is used to set the association to other objects (DB & application)
		
		//Chosen methods
		public Type(int id, String title, boolean invited){
		  typeTitle=title;
		  this.invited=invited;
		  this.setId(id);
		}
		/**
		 * Without an id the type keeps 0.
		 */
		public Type(String title, boolean invited){
			  typeTitle=title;
			  this.invited=invited;
			}
		public void setInvited(boolean value){
			invited=value;
		}
		public boolean isInvited(){
			return invited;
		}
		private void setId(int id) {
			  this.id=id;
			}
		public int getId() {
			  return id;
			}
		public void setTypeTitle(String typeTitle){
		  this.typeTitle=typeTitle;
		}
		public String getTypeTitle(){
		  return typeTitle;
		}
	    /**
	     * The title is what appears wherever the type is shown as text, e.g. in Session.printOut.
	     */
	    public String toString() {
	        return this.getTypeTitle();
	    }
	}
