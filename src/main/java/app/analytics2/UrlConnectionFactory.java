/*
 * Abstract source of URLConnections with a static shared instance, initially a PlainUrlOpener,
 * read through the synchronized getInstance.
 */
package app.analytics2;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public abstract class UrlConnectionFactory {
    public static UrlConnectionFactory instance = new PlainUrlOpener((NoOpArg) null);

    public static synchronized UrlConnectionFactory getInstance() {
        return instance;
    }

    public abstract URLConnection openConnection(URL url, String str) throws IOException;
}
