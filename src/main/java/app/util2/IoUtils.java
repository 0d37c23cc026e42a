package app.util2;

import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import app.annotations.Preserved;

import app.api.internal.Generated;

import app.api.internal.Preconditions;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import org.checkerframework.checker.nullness.qual.Nullable;

@Deprecated
@Preserved
@Generated
public final class IoUtils {
    @Preserved
    public static void closeQuietly(@Nullable ParcelFileDescriptor pfd) {
        if (pfd != null) {
            try {
                pfd.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Preserved
    public static void closeQuietly(@Nullable Closeable info) {
        if (info != null) {
            try {
                info.close();
            } catch (IOException ignored) {
            }
        }
    }

    @ResultIgnorabilityUnspecified
    @Deprecated
    @Preserved
    public static long copy(@NonNull InputStream inputStream, @NonNull OutputStream outputStream, boolean close, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long size = 0;
        try {
            while (true) {
                int len = inputStream.read(buffer, 0, buffer.length);
                if (len == -1) {
                    break;
                }
                size += len;
                outputStream.write(buffer, 0, len);
            }
            return size;
        } finally {
            if (close) {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }
        }
    }

    @ResultIgnorabilityUnspecified
    @Deprecated
    @Preserved
    public static long copy(@NonNull InputStream inputStream, @NonNull OutputStream outputStream) throws IOException {
        return copy(inputStream, outputStream, false, 1024);
    }

    /**
     * Closes the input stream.
     */
    @Deprecated
    @NonNull
    @Preserved
    public static byte[] toByteArray(@NonNull InputStream input) throws IOException {
        return toByteArray(input, true);
    }

    @Preserved
    public static boolean isGzip(@NonNull byte[] data) {
        return data.length > 1 &&
                ((data[0] & 0xff) | ((data[1] & 0xff) << 8)) == GZIPInputStream.GZIP_MAGIC;
    }

    @Deprecated
    @NonNull
    @Preserved
    public static byte[] toByteArray(@NonNull InputStream inputStream, boolean close) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        copy(inputStream, byteArrayOutputStream, close, 1024);
        return byteArrayOutputStream.toByteArray();
    }

    @Deprecated
    @NonNull
    @Preserved
    public static byte[] readAllBytesAndClose(@NonNull InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Preconditions.checkNotNull(inputStream);
        Preconditions.checkNotNull(byteArrayOutputStream);
        byte[] buf = new byte[4096];
        int r;
        try {
            while ((r = inputStream.read(buf)) != -1) {
                byteArrayOutputStream.write(buf, 0, r);
            }
        } finally {
            closeQuietly(inputStream);
        }
        return byteArrayOutputStream.toByteArray();
    }
}
