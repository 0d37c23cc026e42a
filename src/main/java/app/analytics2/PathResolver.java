/*
 * Contract for turning a file name, a directory plus name, or a path into a path string,
 * optionally under a FilePolicy.
 */
package app.analytics2;

import java.io.File;

public interface PathResolver {
    String applyMode(String path, FilePolicy filePolicy, int mode);

    String resolveFile(File directory, String name);

    String resolveFileWithMode(File directory, String name, FilePolicy filePolicy);

    String resolveName(String name);

    String resolveWithMode(String path, FilePolicy filePolicy);
}
