/*
 * Walks a StringValue one character at a time, returning each as a new one-character StringValue;
 * "ab" yields "a", then "b", then hasNext is false.
 */
package app.analytics2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringCharIterator implements Iterator {
    public final StringValue value;
    public int index;

    public StringCharIterator(StringValue value) {
        this.value = value;
        this.index = 0;
    }

    @Override
    public boolean hasNext() {
        return this.index < StringValue.getString(this.value).length();
    }

    @Override
    public Object next() {
        // The length is read again on each call, and past the end this throws
        // NoSuchElementException.
        if (this.index >= StringValue.getString(this.value).length()) {
            throw new NoSuchElementException();
        }
        return new StringValue(String.valueOf(StringValue.getString(this.value).charAt(this.index++)));
    }
}
