/*
 * Batches stored statistics events with app and device details and uploads them from a dedicated
 * thread. Callers signal through notifySend, which wakes run on the instance's own thread. Each
 * pass of run uses up one signal and calls sendEvents. sendEvents allows at most one upload per 10
 * seconds, caps a package near 20480 bytes, and deletes events only after a successful post.
 * Leftover events or a failed post make run post SessionManager.MSG_ACTIVITY_RESUME. getInstance
 * and getHandler lazily create the singleton, its thread and the handler.
 */
package com.norvania.dianjinweb.core;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

final class StatisticsUploader implements Runnable {
    /**
     * Created once by ensureStarted. Its monitor is shared by notifySend, sendEvents and the loop
     * in run.
     */
    private static StatisticsUploader instance = null;
    private static Handler handler = null;
    /**
     * Started in the static block at class load, so ensureStarted gets a running looper to pass to
     * MessageHandler.
     */
    private static HandlerThread workerThread = new HandlerThread("ProcessingThread");

    static {
        workerThread.start();
    }

    /**
     * Counts consecutive failed posts. It is reset to 0 on success or when the five-minute
     * deferral takes effect.
     */
    private static int failCount = 0;
    /**
     * Set when events were left unsent or the post failed. run reads it and clears it after each
     * sendEvents call.
     */
    private static boolean retryPending = false;
    /**
     * Counts queued wake-ups. notifySend keeps it at 2 or less, and each pass of run decrements
     * it.
     */
    private int pendingSignals = 0;
    /**
     * Time of the last attempted post, successful or not. Calls that are throttled, empty or
     * deferred leave it unchanged.
     */
    private long lastSendTime;

    private StatisticsUploader() {
    }

    public static synchronized StatisticsUploader getInstance()
    {
        ensureStarted();
        return instance;
    }

    private static synchronized void ensureStarted()
    {
        // The instance, its thread and the handler are created together, once. Both public
        // accessors pass through here, so whichever is called first starts the uploader.
        if (instance == null)
        {
            instance = new StatisticsUploader();
            new Thread(instance).start();
            handler = new MessageHandler(workerThread.getLooper());
        }
    }

    public static synchronized Handler getHandler()
    {
        ensureStarted();
        return handler;
    }

    private synchronized void sendEvents()
            throws IOException
    {
        long now = System.currentTimeMillis();
        // A call within 10000 ms of the last attempt returns at once. run has already used up the
        // signal that led here, so the data waits for a later notifySend.
        if (now - lastSendTime < 10000L)
        {
            (new String[1])[0] = "last send less in 10 sec, ignore...";
            LogHelper.log();
            return;
        }

        DataRecord dataRecord = new DataRecord();

        dataRecord.clientId = DeviceUtil.getClientId();
        dataRecord.appKey = StatisticsConfig.getAppKey();

        AppInfo appInfo;
        if (StatisticsConfig.appContext == null) {
            appInfo = null;
        } else {
            appInfo = new AppInfo();
            appInfo.packageName = StatisticsConfig.appContext.getPackageName();
            appInfo.versionName = DeviceUtil.getVersionName();
            appInfo.versionCode = DeviceUtil.getVersionCode();
            appInfo.launchCount = ProfileUtil.getLaunchCount();
            appInfo.channel = StatisticsConfig.getChannel();
            appInfo.partnerId = StatisticsConfig.getPartnerId();
            appInfo.sdkVersion = StatisticsConfig.getSdkVersion();
            appInfo.installTime = DeviceUtil.getInstallTime();
        }
        dataRecord.appInfo = appInfo;

        DeviceDetails deviceDetails;
        if (StatisticsConfig.appContext == null) {
            deviceDetails = null;
        } else {
            deviceDetails = new DeviceDetails();
            deviceDetails.imei = DeviceInfo.getImei(StatisticsConfig.appContext);
            deviceDetails.imsi = DeviceUtil.getImsi();
            deviceDetails.cpuAbi = Build.CPU_ABI;
            deviceDetails.resolution = DeviceUtil.getResolution();
            deviceDetails.carrier = DeviceUtil.getCarrier();
            deviceDetails.model = DeviceUtil.getModel();
            deviceDetails.manufacturer = DeviceUtil.getManufacturer();
            // Integer division turns the raw offset in milliseconds into whole hours. UTC+8 gives
            // 28800000 / 1000 / 60 / 60 = 8, while UTC+5:30 (19800000 ms) truncates to 5.
            deviceDetails.timeZone = TimeZone.getDefault().getRawOffset() / 1000 / 60 / 60;
            // For example, release 4.4 is reported as Android+4.4.
            deviceDetails.osVersion = "Android+" + Build.VERSION.RELEASE;
            // Tablets are reported as 0 and all other devices as 1.
            deviceDetails.deviceType = DeviceUtil.isTablet() ? 0 : 1;
            deviceDetails.language = DeviceUtil.getLanguage();
            deviceDetails.networkType = DeviceUtil.getNetworkType();
            deviceDetails.macAddress = DeviceInfo.getMacAddress(StatisticsConfig.appContext);
            deviceDetails.accessPoint = DeviceUtil.getAccessPoint();
            deviceDetails.extraInfo = "";
            deviceDetails.extraFlag = 0;
            deviceDetails.extraType = 0;
        }
        dataRecord.deviceDetails = deviceDetails;

        // Estimated size of the serialized package.
        int packageSize = SizeEstimator.sizeOfInt(5) + SizeEstimator.sizeOf(dataRecord.clientId)
                + SizeEstimator.sizeOf(dataRecord.appKey);

        // Each block adds SizeEstimator values for its fields plus fixed byte counts. The result
        // is packageSize, the base cost before any item; the cap check below compares the running
        // total against it.
        AppInfo info = dataRecord.appInfo;
        int appInfoSize = SizeEstimator.sizeOfInt(9) + SizeEstimator.sizeOf(info.packageName)
                + SizeEstimator.sizeOf(info.versionName) + SizeEstimator.sizeOf(info.versionCode)
                + SizeEstimator.sizeOf(info.launchCount) + SizeEstimator.sizeOf(info.channel)
                + SizeEstimator.sizeOf(info.partnerId);
        // One byte for the boolean field.
        appInfoSize = appInfoSize + 1 + SizeEstimator.sizeOf(info.sdkVersion);
        packageSize = packageSize + (SizeEstimator.sizeOf(info.installTime) + appInfoSize);

        DeviceDetails details = dataRecord.deviceDetails;
        int detailsSize = SizeEstimator.sizeOfInt(18) + SizeEstimator.sizeOf(details.imei)
                + SizeEstimator.sizeOf(details.imsi);
        GeoLocation location = details.location;
        int locationHeaderSize = SizeEstimator.sizeOfInt(2);
        // Latitude and longitude count as 9 bytes each.
        double latitude = location.latitude;
        double longitude = location.longitude;
        detailsSize = detailsSize + (locationHeaderSize + 9 + 9) + SizeEstimator.sizeOf(details.cpuAbi)
                + SizeEstimator.sizeOf(details.resolution) + SizeEstimator.sizeOf(details.carrier)
                + SizeEstimator.sizeOf(details.model) + SizeEstimator.sizeOf(details.manufacturer)
                + SizeEstimator.sizeOfInt(details.timeZone) + SizeEstimator.sizeOf(details.osVersion)
                + SizeEstimator.sizeOfInt(details.deviceType) + SizeEstimator.sizeOf(details.language);
        detailsSize = detailsSize + 1 + SizeEstimator.sizeOf(details.macAddress)
                + SizeEstimator.sizeOf(details.networkType) + SizeEstimator.sizeOf(details.country)
                + SizeEstimator.sizeOf(details.province) + SizeEstimator.sizeOf(details.city);
        packageSize = packageSize + (SizeEstimator.sizeOf(details.accessPoint) + detailsSize) + 3;

        boolean hasData = false;

        // A pending device profile goes in first as item type 1 and sets hasData. It does not
        // count toward eventCount.
        if (ProfileUtil.isProfilePending())
        {
            (new String[1])[0] = "Prepare init Device profile";
            LogHelper.log();

            EventItem profileItem = new EventItem();
            profileItem.type = 1;
            profileItem.profile = DeviceUtil.getDeviceProfile();
            dataRecord.items.add(profileItem);

            int typeSize = SizeEstimator.sizeOfInt(profileItem.type);
            DeviceProfile profile = profileItem.profile;
            int profileSize = SizeEstimator.sizeOfInt(27) + SizeEstimator.sizeOf(profile.cpuModel)
                    + SizeEstimator.sizeOfInt(profile.cpuCores);
            profileSize = profileSize + 5 + SizeEstimator.sizeOf(profile.memoryTotal)
                    + SizeEstimator.sizeOf(profile.storageTotal) + SizeEstimator.sizeOf(profile.sdCardTotal)
                    + SizeEstimator.sizeOfInt(profile.screenWidth) + SizeEstimator.sizeOfInt(profile.screenHeight)
                    + SizeEstimator.sizeOfInt(profile.densityDpi) + SizeEstimator.sizeOfInt(profile.sdkInt)
                    + SizeEstimator.sizeOfInt(profile.simState) + SizeEstimator.sizeOfInt(profile.phoneType)
                    + SizeEstimator.sizeOfInt(profile.networkType);
            profileSize = profileSize + 5 + 5 + SizeEstimator.sizeOfInt(profile.cameraCount)
                    + SizeEstimator.sizeOf(profile.board) + SizeEstimator.sizeOf(profile.brand)
                    + SizeEstimator.sizeOf(profile.device) + SizeEstimator.sizeOf(profile.display)
                    + SizeEstimator.sizeOf(profile.fingerprint) + SizeEstimator.sizeOf(profile.hardware)
                    + SizeEstimator.sizeOf(profile.host);
            profileSize = profileSize + 1 + SizeEstimator.sizeOf(profile.product) + SizeEstimator.sizeOf(profile.tags);
            packageSize += SizeEstimator.sizeOf(profile.buildType) + profileSize + typeSize;
            hasData = true;
        }

        // The store is open only while events are read and is closed before any network work.
        EventStore.open(StatisticsConfig.appContext);
        List eventRecords = EventStore.getEvents();
        List sentRecords = new ArrayList();

        int eventCount = 0;
        for (EventRecord eventRecord : (List<EventRecord>) eventRecords) {
            eventCount++;

            EventItem eventItem = new EventItem();
            eventItem.type = 2;
            eventItem.event = eventRecord;

            // The cap check skips the first event, so a single oversized event can still go out.
            // With packageSize 20000 and a 600-byte first event, the total grows to 20600, and
            // only the second event triggers the break. Later events stay stored.
            int currentItemSize = SizeEstimator.sizeOfInt(7) + SizeEstimator.sizeOf(eventRecord.id)
                    + SizeEstimator.sizeOf(eventRecord.name) + SizeEstimator.sizeOfInt(eventRecord.type)
                    + SizeEstimator.sizeOfInt(eventRecord.count) + SizeEstimator.sizeOfInt(eventRecord.timestamp)
                    + SizeEstimator.sizeOfInt(0) + SizeEstimator.sizeOfInt(0);
            // Packages are capped at 20 KB; the rest is sent on a later run.
            if ((currentItemSize + packageSize > 20480) && (eventCount != 1)) {
                retryPending = true;
                break;
            }

            packageSize += currentItemSize;
            sentRecords.add(eventRecord);
            dataRecord.items.add(eventItem);
        }

        EventStore.close();

        // An upload needs a pending profile or at least one event. With neither, the method
        // returns without touching failCount or lastSendTime.
        if (!hasData && dataRecord.items.size() == 0) {
            dataRecord = null;
        }

        if (dataRecord == null)
        {
            return ;
        }

        (new String[1])[0] = "********************** EventPackage **********************" + EventSerializer.toDebugString(dataRecord);
        LogHelper.log();

        // Two failed posts raise failCount to 1 and then 2. The next call finds 2 > 1, skips the
        // post, replaces any queued MSG_ACTIVITY_RESUME with one delayed 300000 ms, and resets
        // failCount. The events read above stay in the store.
        if (failCount > 1) {
            retryPending = false;
            getHandler().removeMessages(SessionManager.MSG_ACTIVITY_RESUME);
            SessionManager.sendDelayed(SessionManager.MSG_ACTIVITY_RESUME, 300000L);
            failCount = 0;

            return;
        }

        (new String[1])[0] = "Post data to server...";
        LogHelper.log();
        // Success removes the sent items from storage. Failure keeps them stored and sets
        // retryPending, so run schedules another attempt.
        boolean sendSuccess = HttpUploader.sendCompressed(dataRecord);
        (new String[1])[0] = "server return success:" + sendSuccess;
        LogHelper.log();
        if (sendSuccess) {
            failCount = 0;
            clearSentEvents(dataRecord);
        } else {
            failCount++;
            retryPending = true;
        }
        lastSendTime = System.currentTimeMillis();
    }

    /**
     * Removes what a successful post carried. A profile item is marked as sent so it is not added
     * again, events of type 1 and 3 are deleted through their own store calls, and events of any
     * other type stay stored.
     */
    private static void clearSentEvents(DataRecord dataRecord)
    {
        (new String[1])[0] = "Send Success, Clear Data";
        LogHelper.log();
        EventStore.open(StatisticsConfig.appContext);
        for (EventItem eventItem : (List<EventItem>) dataRecord.items)
        {
            switch (eventItem.type)
            {
                case 1:
                    ProfileUtil.markProfileSent();
                    break;
                case 2:
                    EventRecord eventRecord = eventItem.event;
                    if (eventRecord.type == 1)
                    {
                        EventStore.deleteEvent(eventRecord.id);
                    }
                    else if (eventRecord.type == 3)
                    {
                        EventStore.deleteSessionEvent(eventRecord.id);
                    }
                    break;
            }
        }
        EventStore.close();
    }

    /* Wakes the sending thread; at most two wake-ups are queued. */
    public final synchronized void notifySend()
    {
        // Uses the same monitor that run holds outside wait, so this call blocks while a send is
        // in progress. With no network the request is dropped, not queued.
        if (DeviceUtil.isNetworkAvailable()) {
            if (pendingSignals <= 1) {
                pendingSignals += 1;
                (new String[1])[0] = "PostData thread will notify...";
                LogHelper.log();
                notify();
            }
        } else {
            Log.w("DianJinStatistics", "network is disabled.");
        }
    }

    /**
     * Runs on the thread started in ensureStarted and loops for as long as the thread lives. It
     * waits when no signal is pending or the network is down. After a notify it uses up one signal
     * and calls sendEvents.
     */
    @Override
    public final void run()
    {
        try {
            synchronized (this) {
                while (true) {
                    if ((pendingSignals == 0) || (!DeviceUtil.isNetworkAvailable())) {
                        try {
                            (new String[1])[0] = "PostData thread will wait...";
                            LogHelper.log();
                            wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        pendingSignals -= 1;
                        sendEvents();

                        // A leftover or failed batch posts MSG_ACTIVITY_RESUME through
                        // SessionManager with no delay. The flag is then cleared so the next pass
                        // starts fresh.
                        if (retryPending) {
                            SessionManager.sendDelayed(SessionManager.MSG_ACTIVITY_RESUME, 0L);
                            retryPending = false;
                        }
                    } catch (Exception e) {
                        // An exception from one pass, including IOException from sendEvents, is
                        // printed and the loop continues.
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
