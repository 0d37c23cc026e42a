/*
 * Extends the raw List type with index access to items, appending of ApiItem entries, and a list
 * view.
 */
package app.analytics2;

import java.util.List;

public interface EntryList extends List
{
    Object getItem(int index);

    public void addEntry( ApiItem item );
    
    List<?> asList();
}
