// Stands in for the offer-wall ad SDK, a service that can't be had: no ads or offers are shown,
// and the points balance is kept on the device, starting at 0.
package cn.waps;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppConnect {
    private static final String CURRENCY = "积分";
    private static AppConnect instance;
    private final SharedPreferences prefs;

    private AppConnect(Context context) {
        prefs = context.getSharedPreferences("waps_points", Context.MODE_PRIVATE);
    }

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect(context.getApplicationContext());
        }
        return instance;
    }

    public void initPopAd(Context context) {
    }

    public boolean hasPopAd(Context context) {
        return false;
    }

    public void showPopAd(Context context) {
    }

    public void showAppOffers(Context context) {
    }

    public void getPoints(UpdatePointsNotifier notifier) {
        notifier.getUpdatePoints(CURRENCY, prefs.getInt("points", 0));
    }

    public void spendPoints(int amount, UpdatePointsNotifier notifier) {
        int points = prefs.getInt("points", 0);
        if (amount > points) {
            notifier.getUpdatePointsFailed("积分不足");
            return;
        }
        prefs.edit().putInt("points", points - amount).commit();
        notifier.getUpdatePoints(CURRENCY, points - amount);
    }

    public void close() {
        instance = null;
    }
}
