/*
 * Tracks app sessions for statistics by handling messages posted to StatisticsUploader's handler.
 * startSession restores the saved session id and schedules a bootstrap upload. A pause message
 * ends the old session and records a new one once more than 30 seconds have passed since the
 * stored end time. A finish message stores the end time and schedules a wait message. Every
 * message flushes EventStore; the upload-triggering ones ask StatisticsUploader to send and may
 * reschedule a resume message five minutes later.
 */
package com.norvania.dianjinweb.core;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.UUID;

public final class SessionManager {
	static final int MSG_ACTIVITY_RESUME = 1;
	private static final int MSG_ACTIVITY_PAUSE = 2;
	private static final int MSG_ACTIVITY_FINISH = 3;
	private static final int MSG_BOOTSTRAP = 6;
	private static final int MSG_WAIT_NEXT_SESSION = 7;


    /**
     * Elapsed realtime of the last finish message; a pause arriving within 1000 ms of it cancels
     * the pending wait message.
     */
    private static long lastResumeElapsed = 0L;
	public static String sessionId = null;

	private static boolean paused = false;

    /**
     * Counts resume messages handled while not paused; at 2 or more, an upload no longer
     * reschedules the periodic resume.
     */
    public static int foregroundCount = 0;

    public static void startSession() {
        sessionId = ProfileUtil.getPrefs().getString("pref.session.key", null);

        if (ProfileUtil.getFirstStart() == 0) {
            ProfileUtil.saveFirstStart(System.currentTimeMillis());
        }
        foregroundCount = 0;
        sendDelayed(MSG_BOOTSTRAP, 5000);
    }

    public static void sendDelayed(final int msgType, final long delayMillis) {
        final Handler mainHandler = StatisticsUploader.getHandler();
        final Message message = Message.obtain(mainHandler, msgType);
        // Pending messages of the same type are removed first, so repeated calls postpone rather
        // than stack. For example, two 5000 ms calls one second apart fire once, six seconds after
        // the first.
        mainHandler.removeMessages(msgType);
        mainHandler.sendMessageDelayed(message, delayMillis);
    }

    public static void handleMessage(Message msg) {
		boolean uploadState = false;
		// when set, no follow-up send is scheduled after an upload
		boolean delay = true;

		try {
            // EventStore is initialized on every message, before any record or flush.
            EventStore.init(StatisticsConfig.appContext);

			switch (msg.what) {
			case MSG_BOOTSTRAP:
				uploadState = true;
				delay = false;
				break;
			case MSG_ACTIVITY_PAUSE: {
					if (foregroundCount >= 2) {
						sendDelayed(MSG_ACTIVITY_RESUME, 5000);
					}
					foregroundCount = 0;
					paused = true;

                    long now = System.currentTimeMillis();
					long lastStart = ProfileUtil.getLastStart();
					long lastElapsed = ProfileUtil.getLastEnd();
					if (lastElapsed < lastStart) {
						lastElapsed = lastStart;
					}

					// Length of the last session from its stored start and end. Under 500 ms
					// becomes -1000, giving -1 seconds. For example, start 10000 and end 12750
					// give 2750 ms and 2 seconds.
					long duration = lastElapsed - lastStart;
					if (duration < 500) {
						duration = -1000;
					}
					int seconds = (int) duration / 1000;

					// a new session starts when the last one ended more than 30 seconds ago
					if ((now - lastElapsed) > 30000) {
						if (!TextUtils.isEmpty(sessionId)) {
							EventStore.endSession(sessionId, seconds);
						}

						// The new id is persisted so that startSession can restore it after a
						// restart.
						sessionId = UUID.randomUUID().toString();
						ProfileUtil.getPrefs().edit().putString("pref.session.key", sessionId).commit();

						ProfileUtil.saveStartTime(now);

                        long pauseDuration = 0;
                        long prevEnd = ProfileUtil.getPrevEnd();

                        // A prevEnd of 0 means no earlier end was stored, so the gap is reported
                        // as 0.
                        if (0 != prevEnd) {
                            pauseDuration = now - prevEnd;
                        }

                        ProfileUtil.saveLastResume(now);


                        int netType = DeviceUtil.isNetworkAvailable() ? 1 : -1;
						EventStore.recordSession(sessionId, now, pauseDuration, netType);
					}

					// Otherwise an immediate resume message is sent when ProfileUtil reports the
					// app as inactive.
					if ((SystemClock.elapsedRealtime() - lastResumeElapsed) < 1000) {
						uploadState = false;
						StatisticsUploader.getHandler().removeMessages(MSG_WAIT_NEXT_SESSION);
					} else {
                        if (!ProfileUtil.isActive()){
                            sendDelayed(MSG_ACTIVITY_RESUME, 0);
                        }
                    }
					delay = false;
				}
				break;
			case MSG_ACTIVITY_RESUME: {
					if (!paused) {
                        foregroundCount++;
                    }
                    // Resume always uploads. With foregroundCount under 2, it reschedules itself
                    // 300000 ms (five minutes) later, which makes it periodic.
                    uploadState = true;
                    delay = false;
                    break;
				}
			case MSG_ACTIVITY_FINISH: {
					paused = true;
					final long now = System.currentTimeMillis();
					ProfileUtil.saveEndTime(now);
					delay = false;
					lastResumeElapsed = SystemClock.elapsedRealtime();

					// Unless a pause cancels it within 10 s, the wait message uploads. Its delay
					// stays true, so it does not reschedule the resume.
					sendDelayed(MSG_WAIT_NEXT_SESSION, 10000);
				}
				break;
			case MSG_WAIT_NEXT_SESSION:
				uploadState = true;
				break;
			}
			// Runs for every message, including types the switch does not handle.
			EventStore.flush();

			if (uploadState) {
				StatisticsUploader.getInstance().notifySend();
                if (foregroundCount < 2 && !delay)
				    sendDelayed(MSG_ACTIVITY_RESUME, 300000);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
