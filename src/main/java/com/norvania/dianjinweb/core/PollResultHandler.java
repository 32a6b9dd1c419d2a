/*
 * Handles a reward poll result by adding its count to the stored balance and telling item
 * listeners; errors are ignored.
 */
package com.norvania.dianjinweb.core;

final class PollResultHandler implements Callback<CountResponse> {
    final PollTask task;

    PollResultHandler(PollTask pollTask) {
        task = pollTask;
    }

    public final void onError(ResultCode code) {
    }

    public final void onSuccess(Object result) {
        CountResponse countResponse = (CountResponse) result;

        long currentBalance = BalanceStore.getInstance().getBalance(task.context);
        // Read-then-write: a count of 5 on a balance of 100 stores 105.
        BalanceStore.getInstance().setBalance(task.context, currentBalance + countResponse.count);

        DownloadCenter.getInstance().notifyItemListeners();
    }
}
