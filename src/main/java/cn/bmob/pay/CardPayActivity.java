/*
 * Builds the prepaid-card payment screen entirely in code and holds the state that the listeners
 * fill in and read. onCreate lays out a header, a card-type spinner, an amount spinner,
 * card-number and password fields, help text and a pay button. It then wires
 * CardTypeSelectListener to the card-type spinner and PayClickListener to the button. The
 * listeners share this activity's package-private fields: CardTypeSelectListener sets carrier,
 * cardLength and passwordLength and swaps the amount list, AmountSelectListener sets amount, and
 * PayClickListener reads all four when the button is pressed.
 */
package cn.bmob.pay;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

public class CardPayActivity extends Activity {
  private ArrayAdapter adapter;
  /**
   * Carrier code sent with the payment; it stays null until the card-type spinner reports a
   * selection.
   */
  String carrier;
  /**
   * Selected amount label including its 元 suffix, e.g. "30元"; it is written by
   * AmountSelectListener.
   */
  String amount;
  /**
   * Exact digit counts the pay button requires for the current card type; the same numbers are
   * used as the input filter maximums.
   */
  int cardLength;
  int passwordLength;
  /**
   * Labels for the card-type spinner. Their order matters because CardTypeSelectListener switches
   * on the selected position, so indexes 0 through 7 must stay aligned with its cases.
   */
  private String []carrierNames = {"中国移动话费充值卡","中国联通一卡充","中国电信全国通用卡","广东移动充值卡","辽宁移动充值卡","江苏移动充值卡","浙江移动充值卡","福建移动充值卡"};
  /**
   * One amount list per card type, shown in the amount spinner. Entries must keep the
   * number-then-元 form because PayClickListener turns them into integers with Integer.parseInt.
   */
  String[] szxAmounts = new String[]{"10元","20元","30元","50元","100元","300元","500元"};
  String[] unicomAmounts = new String[]{"20元","30元","50元","100元","300元","500元"};
  String[] telecomAmounts = new String[]{"20元","30元","50元","100元"};
  String[] guangdongAmounts = new String[]{"10元","20元","30元","50元","100元","300元","500元"};
  String[] liaoningAmounts = new String[]{"10元","20元","30元","50元","100元","300元","500元"};
  String[] jiangsuAmounts = new String[]{"10元","20元","30元","50元","100元","300元","500元"};
  String[] zhejiangAmounts = new String[]{"10元","20元","30元","50元","100元","300元","500元"};
  String[] fujianAmounts = new String[]{"10元","20元","30元","50元","100元","300元","500元"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android only accepts window feature requests
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout containLy = new LinearLayout(this);
		containLy.setOrientation(LinearLayout.VERTICAL);
		containLy.setBackgroundColor(Color.parseColor("#ffffff"));
		this.setContentView(containLy);
		LinearLayout headerLayout = new LinearLayout(this);
		// Converts 48dp to pixels for the current screen density, e.g. 96 px at density 2.0.
		headerLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics())));
		headerLayout.setBackgroundColor(Color.parseColor("#40a555"));
		TextView tv = new TextView(this);
		tv.setText("PayKit 选择支付方式");
		tv.setTextSize(20);
		tv.setTextColor(Color.WHITE);
		headerLayout.setGravity(Gravity.CENTER_VERTICAL);
		headerLayout.addView(tv);
		containLy.addView(headerLayout);
		LinearLayout bodyLayout = new LinearLayout(this);
		LayoutParams bodyParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// setMargins takes raw pixels, so these margins do not scale with density.
		bodyParams.setMargins(5, 5, 5, 5);
		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		bodyLayout.setLayoutParams(bodyParams);
		// A single LayoutParams instance shared by every form row: full width and natural height.
		LayoutParams eleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final Spinner cardTypeSpinner = new Spinner(this);
		cardTypeSpinner.setLayoutParams(eleParams);
		cardTypeSpinner.setPrompt("请选择充值卡类型");
		bodyLayout.addView(cardTypeSpinner);
		final Spinner amountSpinner = new Spinner(this);
		amountSpinner.setLayoutParams(eleParams);
		bodyLayout.addView(amountSpinner);
		final EditText cardEditText = new EditText(this);
		cardEditText.setLayoutParams(eleParams);
		cardEditText.setHint("输入卡号");
		// Both fields use a numeric keyboard; the maximum length is set later, per card type, by
		// CardTypeSelectListener.
		cardEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		bodyLayout.addView(cardEditText);
		final EditText passwordEditText = new EditText(this);
		passwordEditText.setLayoutParams(eleParams);
		passwordEditText.setHint("输入密码");
		passwordEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		bodyLayout.addView(passwordEditText);
		TextView bodyTv = new TextView(this);
		bodyTv.setLayoutParams(eleParams);
		bodyTv.setTextColor(Color.parseColor("#000000"));
		bodyTv.setText("请仔细确认以上信息后再进行下一步操作。如需帮助请用以下方式联系客服。");
		bodyLayout.addView(bodyTv);
		TextView bodyTv2 = new TextView(this);
		bodyTv2.setLayoutParams(eleParams);
		bodyTv2.setTextColor(Color.parseColor("#000000"));
		bodyTv2.setText("客服QQ：123456789");
		bodyLayout.addView(bodyTv2);
		TextView bodyTv3 = new TextView(this);
		bodyTv3.setLayoutParams(eleParams);
		bodyTv3.setTextColor(Color.parseColor("#000000"));
		bodyTv3.setText("客服信箱：support@pay-service.example");
		bodyLayout.addView(bodyTv3);
		TextView bodyTv4 = new TextView(this);
		bodyTv4.setLayoutParams(eleParams);
		bodyTv4.setTextColor(Color.parseColor("#000000"));
		bodyTv4.setText("客服时间：周一 ~ 周五 9:00-18:00");
		bodyLayout.addView(bodyTv4);
		final Button payBtn = new Button(this);
		payBtn.setLayoutParams(eleParams);
		payBtn.setText("开始支付");
		bodyLayout.addView(payBtn);
		containLy.addView(bodyLayout);
		// The adapter shows carrierNames, so spinner positions map directly to that array's
		// indexes.
		adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,carrierNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardTypeSpinner.setAdapter(adapter);
		// Once the spinner reports its initial selection, this listener fills in the amount list,
		// lengths and carrier before the user touches anything.
		cardTypeSpinner.setOnItemSelectedListener(new CardTypeSelectListener(this, cardTypeSpinner, amountSpinner, cardEditText, passwordEditText));
		// The click listener reads the two fields directly and takes carrier, amount and the
		// lengths from the activity when clicked.
		payBtn.setOnClickListener(new PayClickListener(this, cardEditText, passwordEditText));
	}
}
