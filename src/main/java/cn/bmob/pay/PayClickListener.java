/*
 * Validates the card form when the pay button is pressed. If the checks pass, it posts the payment
 * on a background thread and hands the returned order id back to the caller as the activity
 * result.
 */
package cn.bmob.pay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class PayClickListener implements View.OnClickListener {
  private CardPayActivity activity;
  private final EditText cardField;
  private final EditText passwordField;
  
  PayClickListener(CardPayActivity activity, EditText cardField, EditText passwordField) {
    this.activity = activity;
    this.cardField = cardField;
    this.passwordField = passwordField;
  }
  
	@Override
	public final void onClick(View arg0) {
		final String cardnumber = cardField.getText().toString();
    final String cardPassword = passwordField.getText().toString();
    // Parses the amount before any validation, e.g. "100元" becomes "100" and then 100, so amount
    // must already hold a label.
    final int yuan = Integer.parseInt(activity.amount.replace("元", "").trim());
    Log.i("paykit","金额："+yuan);
    if ("".equals(cardnumber) || "".equals(cardPassword)) {
      Toast.makeText(activity,
          "卡号或密码不能为空", Toast.LENGTH_SHORT).show();
    }
    else if (cardField.getText().length() != activity.cardLength) {
      Toast.makeText(activity,"请输入足够的卡号位数（" + 
          activity.cardLength + "位）",
          Toast.LENGTH_SHORT).show();
    } else if(passwordField.getText().length() != activity.passwordLength){
      Toast.makeText(activity, "请输入足够的密码位数（" + 
          activity.passwordLength + "位）", Toast.LENGTH_SHORT).show();
    }
    else {
      // The request runs off the main thread; its result is handled back on the main thread.
      new Thread(new Runnable() {
        public void run() {
          final String obj = PayRequester.postPayment(activity, activity.carrier, cardnumber,
              cardPassword, yuan);
          activity.runOnUiThread(new Runnable() {
            public void run() {
              // A null result leaves the screen open with no message. Only a returned order id
              // finishes the activity, with RESULT_OK and the id stored under "orderId".
              if (obj != null) {
                Intent mIntent = new Intent(activity,activity.getIntent().getClass());
                mIntent.putExtra("orderId", obj);
                activity.setResult(Activity.RESULT_OK, mIntent);
                activity.finish();
              }
            }
          });
        }
      }).start();
    }
	}
}
