/*
 * Abstract byte destination that takes len bytes of buf starting at off.
 */
package app.analytics2;

import java.io.IOException;

public abstract class ByteSink {

  public abstract void write(byte[] buf, int off, int len) throws IOException;

}
