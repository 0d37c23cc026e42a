/*
 * Default UrlConnectionFactory: opens a connection with URL.openConnection and ignores the string
 * argument; the NoOpArg constructor just delegates to the no-argument one.
 */
package app.analytics2;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class PlainUrlOpener extends UrlConnectionFactory {
    public PlainUrlOpener() {
    }

    @Override
    public final URLConnection openConnection(URL url, String str) throws IOException {
        return url.openConnection();
    }

    public PlainUrlOpener(NoOpArg noOpArg) {
        this();
    }
}
