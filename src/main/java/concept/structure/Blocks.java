/*
 * Keeps an ordered, growable list of Block objects for one ConferenceDay and tracks whether that
 * list changed since loading. Normal add and remove calls set the changed flag, while
 * addBlockFromDB leaves it alone, so filling the list from storage keeps it clean. Each block gets
 * its parent set when added and cleared when removed.
 */
package concept.structure;

import java.util.Vector;

/**
 * The day from the system's point of view is a collection of blocks.
 * Each of these blocks contain parallel sessions.
 */
public class Blocks
{
    private Vector blockVector;
    private boolean isChanged;

    private ConferenceDay parent;

    private long id;

    public Blocks(int startingSize, int increment, boolean isFromDB, ConferenceDay parent)
    {
        // When the Vector is full it grows by the given increment rather than doubling.
        blockVector = new Vector(startingSize, increment);
        // Order matters: setParent marks the list changed, so the flag is set afterwards. Loaded
        // lists start unchanged and new ones start changed.
        setParent(parent);
        setIsChanged(!isFromDB);
    }

    public void setId(long value)
    {
        id = value;
    }
    public long getId()
    {
        return id;
    }

    private void setIsChanged(boolean value)
    {
        isChanged = value;
    }

    /**
     * Did these blocks change since load.
     */
    public boolean getIsChanged()
    {
        return isChanged;
    }
    public boolean addBlock(Block block)
    {
        // instanceof is false for null, so a null block is rejected with false.
        if(block instanceof Block)
        {
            block.setParent(this);
            blockVector.addElement(block);
            setIsChanged(true);
            return true;
        }
        return false;
    }

    public boolean addBlockFromDB(Block block)
    {
        if(block instanceof Block)
        {
            block.setParent(this);
            blockVector.addElement(block);
            return true;
        }
        return false;
    }

    public ConferenceDay getParent()
    {
        return parent;
    }

    public void setParent(ConferenceDay day)
    {
        parent = day;
        setIsChanged(true);
    }

    public Block getBlockAt(int index)
    {
       // Out-of-range indices return null instead of throwing; for example, index 3 on a list of
       // three blocks gives null.
       if((index >= 0) && (index < getBlockCount()))
       {
           return (Block) blockVector.elementAt(index);
       }
       return null;
    }

    public boolean removeBlock(Block block)
    {
        boolean success = false;
        if(block instanceof Block)
        {
            success = blockVector.removeElement(block);
            if(success)
            {
                setIsChanged(true);
                block.setParent(null);
            }
        }
        return success;
    }

    public boolean removeBlockAt(int index)
    {
        if((index >= 0) && (index < getBlockCount()))
        {
            // Unlike removeBlock, this also calls destroy on the block, which detaches and removes
            // each of its sessions before the block leaves the list.
            Block block = getBlockAt(index);
            block.setParent(null);
            block.destroy();
            blockVector.remove(index);

            setIsChanged(true);
            return true;
        }
        return false;
    }

    /**
     * @return vector cotaining the blocks.
     */
    public Vector getBlocks()
    {
        // Returns the internal vector itself, so changes made through it bypass the changed flag
        // and the parent links.
        return blockVector;
    }

    public int getBlockCount()
    {
        return blockVector.size();
    }

    /**
     * The index of the block, or -1 if not found.
     */
    public int getBlockIndex(Block block)
    {
        if(block instanceof Block)
        {
            for(int i=0;i<getBlockCount();i++)
            {
                // Block defines no equals, so this is an identity match. A null argument returns
                // -1.
                if(block.equals(getBlockAt(i)))
                {
                    return i;
                }
            }
        }
        return -1;
    }
}
