/*
 * Answers a session id request as a Runnable, using the session state from the owner's remote
 * config context. An id is reported only when analytics storage consent is granted, the session is
 * still valid at the current clock time, and the stored id is non-zero. A found id goes through
 * the callback dispatcher; otherwise the callback receives a null bundle.
 */
package app.analytics;

import android.os.RemoteException;

import app.analytics2.BundleReceiver;

public final class SessionIdCallback implements Runnable {
    public final BundleReceiver callback;
    public final MeasurementEngine owner;
    public SessionIdCallback(MeasurementEngine owner, BundleReceiver callback) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppContextHolder context = this.owner.getRemoteConfig();
        Long sessionId;
        if (!context.getSessionState().getConsent().isStorageAllowed()) {
            context.getLogger().getDebugLogger().log("Analytics storage consent denied; will not get session id");
            sessionId = null;
        } else {
            // An expired session, or a stored id of 0, counts as no session id.
            sessionId = !context.getSessionState().isSessionIdValid(context.getClock().currentTimeMillis()) || context.getSessionState().sessionId.get() == 0 ? null : Long.valueOf(context.getSessionState().sessionId.get());
        }
        // For example, with consent granted and a valid session but a stored id of 0, sessionId is
        // null and control falls through to the null reply.
        if (sessionId != null) {
            this.owner.appContext.getCallbackDispatcher().onSessionId(this.callback, sessionId.longValue());
            return;
        }
        // A RemoteException from the callback is logged, not rethrown, so the runnable ends
        // normally.
        try {
            this.callback.onBundle(null);
        } catch (RemoteException e) {
            this.owner.appContext.getLogger().getErrorLogger().log("getSessionId failed with exception", e);
        }
    }
}
