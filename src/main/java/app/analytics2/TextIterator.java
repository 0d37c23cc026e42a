/*
 * Iterates over the positions of a StringValue's text, yielding each index as a new StringValue of
 * its decimal digits rather than the characters themselves; for the text "ab" it yields "0" then
 * "1", then throws NoSuchElementException.
 */
package app.analytics2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TextIterator implements Iterator {
    public int index;
    public final StringValue text;

    public TextIterator(StringValue string) {
        this.text = string;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < StringValue.getString(this.text).length();
    }

    @Override
    public final Object next() {
        String text = StringValue.getString(this.text);
        int i = this.index;
        if (i >= text.length()) {
            throw new NoSuchElementException();
        }
        this.index = i + 1;
        return new StringValue(String.valueOf(i));
    }
}
