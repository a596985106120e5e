package app.spinner;

import selratra.pay.com.fragmentactivities.HomeActivity;

/**
 * Clears the static HomeActivity.hasSavedRecord when run; any delay depends on how it is scheduled.
 */
public final class ResetFlagRunnable implements Runnable {
    @Override
    public final void run() {
        HomeActivity.hasSavedRecord = false;
    }
}
