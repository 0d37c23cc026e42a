/*
 * Produces bytes on demand from a subclass and caches them through a weak reference, so the array
 * can be reclaimed and rebuilt on a later getBytes call.
 */
package certs;

import java.lang.ref.WeakReference;

public abstract class LazyBytes extends BytesHolder {

    /**
     * Its get() is null, so the first getBytes call always computes.
     */
    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<byte[]>(null);

    // Weakly cached result of computeBytes(), recomputed once it has been collected
    public WeakReference<byte[]> cachedRef = EMPTY_REF;

    public LazyBytes(final byte[] initBytes) {
        super(initBytes);
    }

    @Override
    public final byte[] getBytes() {
        // The lock keeps concurrent callers from computing twice while the cached array is still
        // reachable.
        synchronized (this) {
            byte[] bytes = cachedRef.get();
            if (bytes == null) {
                bytes = computeBytes();
                cachedRef = new WeakReference<byte[]>(bytes);
            }
            return bytes;
        }
    }

    public abstract byte[] computeBytes();
}
