package app.analytics2;

import java.io.File;

/**
 * Every method ends in applyMode with mode 1, so all paths come back as built.
 */
public final class DefaultPathResolver implements PathResolver {
    // Paths are returned unchanged regardless of the policy.
    @Override
    public final String applyMode(String str, FilePolicy filePolicy, int i) {
        return str;
    }

    @Override
    public final String resolveFile(File file, String str) {
        return resolveFileWithMode(file, str, FilePolicy.DEFAULT);
    }

    @Override
    public final String resolveFileWithMode(File file, String str, FilePolicy filePolicy) {
        // The child is joined onto the parent, so "/data" and "x.db" give "/data/x.db".
        return resolveWithMode(new File(file, str).getPath(), filePolicy);
    }

    @Override
    public final String resolveName(String str) {
        return resolveWithMode(str, FilePolicy.DEFAULT);
    }

    @Override
    public final String resolveWithMode(String str, FilePolicy filePolicy) {
        return applyMode(str, filePolicy, 1);
    }
}
