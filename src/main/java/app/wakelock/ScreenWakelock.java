/*
 * Turns the keep-screen-on flag of the stored activity's window on or off on request and reports
 * whether it is set. The activity must be supplied through setActivity first; both request methods
 * throw NoActivityException while it is null.
 */
package app.wakelock;

import android.app.Activity;
import android.view.WindowManager;

import dev.fluttercommunity.plus.wakelock.NoActivityException;

/**
 * Controls wakelock when an Android {@link Activity} is available.
 */
public final class ScreenWakelock {
    public Activity activity;

    public final Activity getActivity() {
        return this.activity;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    
    /**
     * Compares the requested state with the window's current flag and touches the window only when
     * they differ, so a repeated request leaves it unchanged.
     */
    public final void handleMessage(Messages.Request message) throws NoActivityException {
        Activity activity = this.activity;
        if(activity == null) {
            throw new NoActivityException();
        } else {
            boolean isWakelockEnabled = isWakelockEnabled();
            boolean isEnabled = message.isEnabled();
            if(isEnabled) {
                if(!isWakelockEnabled) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } else if(isWakelockEnabled) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

        }
    }

    public final Messages.Result getWakelockStatus() throws NoActivityException {
        if(this.activity == null) {
            throw new NoActivityException();
        } else {
            return new Messages.Result(isWakelockEnabled());
        }
    }

    // FLAG_KEEP_SCREEN_ON set on the activity window
    public final boolean isWakelockEnabled() {
        // Requires activity to be non-null; both callers above check it before calling.
        Activity activity = this.activity;
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
