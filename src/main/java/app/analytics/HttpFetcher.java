/*
 * Network helper that reports whether an active connection exists and reads an HTTP response body
 * into memory. readFullyUnchecked wraps readFully so callers need not declare IOException,
 * rethrowing the same throwable through a generic cast. onInitialize returns false.
 */
package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpFetcher extends NetworkComponent {

  public HttpFetcher(AppContext context) {
    super(context);
  }

  @WorkerThread
  public static byte[] readFully(HttpURLConnection connection) throws IOException {
    InputStream inputStream = null;
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      inputStream = connection.getInputStream();
      byte[] data = new byte[1024];
      // Reads in 1024-byte chunks until read returns 0 or -1; the whole body is buffered in memory
      // with no size limit.
      for (int len; (len = inputStream.read(data)) > 0; ) {
        baos.write(data, 0, len);
      }
      return baos.toByteArray();
    } finally {
      // The stream is closed even when reading fails; the connection itself is not disconnected
      // here.
      if (inputStream != null) {
        inputStream.close();
      }
    }
  }

  public boolean isNetworkConnected() {
    ensureInitialized();

    NetworkInfo networkInfo = null;
    ConnectivityManager connectivity =
    (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivity != null) {
      try {
        networkInfo = connectivity.getActiveNetworkInfo();
      } catch (SecurityException e) {
        networkInfo = null;
      }
    }
    return networkInfo != null && networkInfo.isConnected();
  }

  /** Reads the whole response; any failure is rethrown without being declared. */
  public static byte[] readFullyUnchecked(HttpFetcher fetcher, HttpURLConnection connection) {
    try {
      return readFully(connection);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public boolean onInitialize() {
    return false;
  }

  /** Throws the given throwable unchanged, bypassing checked exception rules. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown as is; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
