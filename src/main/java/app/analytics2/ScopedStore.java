/*
 * Declares writing, reading and deleting values keyed by a target object and a long offset. read
 * returns a list whose element type the caller chooses.
 */
package app.analytics2;

import java.util.List;

public interface ScopedStore
{
    public <L> void write( Object target, Object source, long offset );
    
    public <L> List<L> read( Object target, long offset );
    
    public void delete( Object target, long offset );
}
