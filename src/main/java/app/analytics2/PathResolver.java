package app.analytics2;

import java.io.File;

/**
 * Turns a name, or a file under a directory, into a path string under a FilePolicy.
 */
public interface PathResolver {
    String applyMode(String str, FilePolicy filePolicy, int i);

    String resolveFile(File file, String str);

    String resolveFileWithMode(File file, String str, FilePolicy filePolicy);

    String resolveName(String str);

    String resolveWithMode(String str, FilePolicy filePolicy);
}
