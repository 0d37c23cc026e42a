/*
 * Resolves file names and paths without changing them: each public method funnels into
 * resolveWithMode, which calls applyMode with mode 1, and applyMode returns its input path.
 */
package app.analytics2;

import java.io.File;

public final class DefaultPathResolver implements PathResolver {
    // Paths are returned unchanged regardless of the policy.
    @Override
    public final String applyMode(String path, FilePolicy filePolicy, int mode) {
        return path;
    }

    @Override
    public final String resolveFile(File directory, String name) {
        return resolveFileWithMode(directory, name, FilePolicy.DEFAULT);
    }

    @Override
    public final String resolveFileWithMode(File directory, String name, FilePolicy filePolicy) {
        // Joins directory and name with File, so directory /data/app and name a.db give
        // /data/app/a.db.
        return resolveWithMode(new File(directory, name).getPath(), filePolicy);
    }

    @Override
    public final String resolveName(String name) {
        return resolveWithMode(name, FilePolicy.DEFAULT);
    }

    @Override
    public final String resolveWithMode(String path, FilePolicy filePolicy) {
        return applyMode(path, filePolicy, 1);
    }
}
