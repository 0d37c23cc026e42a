/*
 * Iterates over the keys of the map returned by zzba.OooOO0O for a given zzba, yielding each key
 * as an Object. The key iterator is taken once at construction. remove throws
 * UnsupportedOperationException, so keys cannot be removed through this iterator.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.zzba;

import java.util.Iterator;

public final class ParamKeyIterator implements Iterator {
    public Iterator<String> keyIterator;
    public final zzba params;

    public ParamKeyIterator(zzba paramsWrapper) {
        this.params = paramsWrapper;
        this.keyIterator = zzba.OooOO0O(paramsWrapper).keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.keyIterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
