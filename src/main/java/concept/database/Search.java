/*
 * Empty class with only a no-argument constructor and no state.
 */
package concept.database;

public class Search
{
    public Search()
    {
    }
}
