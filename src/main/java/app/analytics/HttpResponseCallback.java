/*
 * Upload callback that forwards each completed response to the owning store, tagged with the
 * string given at construction.
 */
package app.analytics;

import java.util.List;
import java.util.Map;

public final class HttpResponseCallback implements UploadCallback {
   public final String tag;
   public final StoreContext owner;

   public HttpResponseCallback(StoreContext owner, String tag) {
      this.tag = tag;
      this.owner = owner;
   }

   @Override
   public final void onComplete(String url, int responseCode, Throwable error, byte[] body, Map<String, List<String>> headers) {
      // The first argument is always true; the url and headers are dropped, and only the code,
      // error and body are passed on.
      this.owner.onUploadResult(true, responseCode, error, body, this.tag);
   }
}
