// Stands in for the feedback agent, a service that can't be had: it syncs nothing and opens
// no screen.
package com.umeng.fb;

import android.app.Activity;

public final class FeedbackAgent {
    public FeedbackAgent(Activity activity) {
    }

    /** Syncs replies: none without the service. */
    public void sync() {
    }

    /** Opens the feedback screen: there is none. */
    public void startFeedbackActivity() {
    }
}
