/*
 * Receives the outcome of activating one task. Errors reach the manager's progressCallback as
 * numbered failures. Success reports the task's reward to it, shows a toast, launches the task's
 * app and adds the reward to the stored balance, then notifies item listeners and, after them, app
 * listeners.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

/**
 * Handles the activation result for one task. The adapter callbacks are skipped when the adapter
 * is null.
 */
final class ActivationResultHandler implements Callback<Object> {

    /**
     * Used on every callback, both for its progressCallback and for its listener notifications.
     */
    final DownloadCenter manager;

    private final DownloadTask task;
    private final Context context;

    ActivationResultHandler(DownloadCenter downloadCenter, DownloadTask downloadTask, Context context) {
        manager = downloadCenter;
        task = downloadTask;
        this.context = context;
    }

    @Override
    public final void onError(ResultCode code) {
        // Without a callback the error is dropped; nothing else here reacts to it.
        if (manager.progressCallback != null) {
            // Maps result codes to adapter error numbers: network error 0, duplicate 1, expired 3.
            // Activation failure and any other code share 2.
            switch (code) {
                case DUPLICATE_ACTIVATION:
                    manager.progressCallback.onFailure(1, code.message);
                    break;

                case ACTIVATION_FAILURE:
                    manager.progressCallback.onFailure(2, code.message);
                    break;

                case ADVERTSING_EXPIRED:
                    manager.progressCallback.onFailure(3, code.message);
                    break;

                case NET_DISCONNECT:
                case NET_ERROR:
                    manager.progressCallback.onFailure(0, code.message);
                    break;

                default:
                    manager.progressCallback.onFailure(2, code.message);
                    break;
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // 激活成功后，回调接口，并且开启应用
        if (manager.progressCallback != null) {
            // Runs before the toast and launch, so the callback hears of success even if the
            // launch then fails.
            manager.progressCallback.onProgress(task.reward);
        }

        // A failure to toast or launch is only logged, so the balance below is still credited.
        try {
            ToastUtil.show(context, "激活成功");
            Utils.launchApp(context, task.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The balance is stored after the launch attempt and before any listener is notified.
        long currentBalance = BalanceStore.getInstance().getBalance(context);
        // Adds the task's reward to the stored balance; e.g. balance 100 and reward 20 stores 120.
        BalanceStore.getInstance().setBalance(context, currentBalance + task.reward);  // 更新余额

        manager.notifyItemListeners();

        // 通知应用状态更新
        manager.notifyAppListeners(task);
    }
}
