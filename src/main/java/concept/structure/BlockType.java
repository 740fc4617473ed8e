package concept.structure;

///This class describes the type of a Block, e.g. a session block or a coffee break.

public class BlockType {
		private String title="";
		private int id=0;	//id is used to set the association to other objects (DB & application)

		public BlockType(int id, String title){
		  this.id=id;
		  this.title=title;
		}
		public int getId() {
			  return id;
			}
		public String getTitle(){
		  return title;
		}
	    public String toString() {
	        return this.getTitle();
	    }
	}
