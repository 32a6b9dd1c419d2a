/*
 * Applies the settings for the chosen prepaid card type each time the card-type spinner reports a
 * selection. It swaps the amount spinner's list, stores the carrier code and the required card and
 * password lengths on the activity, and updates both text fields' hints and length filters to
 * match. It then attaches a new AmountSelectListener so that the amount reported by the freshly
 * filled amount spinner also lands on the activity.
 */
package cn.bmob.pay;

import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

final class CardTypeSelectListener implements AdapterView.OnItemSelectedListener {
  /**
   * Package-private so that AmountSelectListener can reach the activity through its parent
   * reference.
   */
  final CardPayActivity activity;
  private final Spinner spinner;
  private final Spinner amountSpinner;
  private final EditText cardField;
  private final EditText passwordField;
  
  CardTypeSelectListener(CardPayActivity activity, Spinner spinner,
      Spinner amountSpinner, EditText cardEditText, EditText passwordEditText) {
    this.activity = activity;
    this.spinner = spinner;
    this.amountSpinner = amountSpinner;
    this.cardField = cardEditText;
    this.passwordField = passwordEditText;
  }
  
  @Override
  public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
    // This listener is attached only to the card-type spinner, so its selected position equals the
    // position argument and indexes carrierNames.
    int sp = spinner.getSelectedItemPosition();
    ArrayAdapter spinnerAdapter;
    amountSpinner.setPrompt("请选择充值金额");
    // Every case applies one card type in the same order: amount list, carrier code, then card and
    // password lengths written three ways. These are the hint text, the stored length that
    // PayClickListener checks for exact equality, and a LengthFilter that caps input. A position
    // outside 0–7 matches no case and leaves the previous settings in place.
    switch (sp) {
    case 0:
      spinnerAdapter = new ArrayAdapter(activity,android.R.layout.simple_spinner_item,activity.szxAmounts);
      spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      amountSpinner.setAdapter(spinnerAdapter);
      activity.carrier = "SZX";
      cardField.setHint("输入卡号(17位)");
      activity.cardLength = 17;
      // setFilters replaces the field's existing filters, so a longer limit from an earlier card
      // type does not linger. Text already typed is not re-filtered, but the exact-length check in
      // PayClickListener still rejects it.
      cardField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(17)});
      passwordField.setHint("输入密码(18位)");
      activity.passwordLength = 18;
      passwordField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(18)});
      break;
    case 1:
      spinnerAdapter = new ArrayAdapter(activity,android.R.layout.simple_spinner_item,activity.unicomAmounts);
      spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      amountSpinner.setAdapter(spinnerAdapter);
      // Position 1 is the only type with a 15-digit card number paired with a 19-digit password.
      activity.carrier = "UNICOM";
      cardField.setHint("输入卡号(15位)");
      activity.cardLength = 15;
      cardField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
      passwordField.setHint("输入密码(19位)");
      activity.passwordLength = 19;
      passwordField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(19)});
      break;
    case 2:
      spinnerAdapter = new ArrayAdapter(activity,android.R.layout.simple_spinner_item,activity.telecomAmounts);
      spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      amountSpinner.setAdapter(spinnerAdapter);
      // Position 2 has the longest card number (19 digits) and the shortest amount list, ending at
      // 100元.
      activity.carrier = "TELECOM";
      cardField.setHint("输入卡号(19位)");
      activity.cardLength = 19;
      cardField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(19)});
      passwordField.setHint("输入密码(18位)");
      activity.passwordLength = 18;
      passwordField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(18)});
      break;
    case 3:
      spinnerAdapter = new ArrayAdapter(activity,android.R.layout.simple_spinner_item,activity.guangdongAmounts);
      spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      amountSpinner.setAdapter(spinnerAdapter);
      // Positions 3 to 7 send the same carrier code "SZX" as position 0. They differ from it only
      // in amount list and lengths; position 3 even repeats position 0's 17 and 18.
      activity.carrier = "SZX";
      cardField.setHint("输入卡号(17位)");
      activity.cardLength = 17;
      cardField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(17)});
      passwordField.setHint("输入密码(18位)");
      activity.passwordLength = 18;
      passwordField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(18)});
      break;
    case 4:
      spinnerAdapter = new ArrayAdapter(activity,android.R.layout.simple_spinner_item,activity.liaoningAmounts);
      spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      amountSpinner.setAdapter(spinnerAdapter);
      activity.carrier = "SZX";
      cardField.setHint("输入卡号(16位)");
      activity.cardLength = 16;
      cardField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});
      passwordField.setHint("输入密码(21位)");
      activity.passwordLength = 21;
      passwordField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(21)});
      break;
    case 5:
      spinnerAdapter = new ArrayAdapter(activity,android.R.layout.simple_spinner_item,activity.jiangsuAmounts);
      spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      amountSpinner.setAdapter(spinnerAdapter);
      activity.carrier = "SZX";
      cardField.setHint("输入卡号(16位)");
      activity.cardLength = 16;
      cardField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});
      passwordField.setHint("输入密码(17位)");
      activity.passwordLength = 17;
      passwordField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(17)});
      break;
    case 6:
      spinnerAdapter = new ArrayAdapter(activity,android.R.layout.simple_spinner_item,activity.zhejiangAmounts);
      spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      amountSpinner.setAdapter(spinnerAdapter);
      activity.carrier = "SZX";
      // Position 6 has the shortest limits: a 10-digit card number and an 8-digit password.
      cardField.setHint("输入卡号(10位)");
      activity.cardLength = 10;
      cardField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
      passwordField.setHint("输入密码(8位)");
      activity.passwordLength = 8;
      passwordField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
      break;
    case 7:
      spinnerAdapter = new ArrayAdapter(activity,android.R.layout.simple_spinner_item,activity.fujianAmounts);
      spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      amountSpinner.setAdapter(spinnerAdapter);
      activity.carrier = "SZX";
      cardField.setHint("输入卡号(16位)");
      activity.cardLength = 16;
      cardField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});
      passwordField.setHint("输入密码(17位)");
      activity.passwordLength = 17;
      passwordField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(17)});
      break;
    }
    // A fresh AmountSelectListener is attached on every card-type change. Once the amount spinner
    // reports the first entry of its new list, e.g. "20元" after picking position 1, that value
    // overwrites the previously stored amount.
    amountSpinner.setOnItemSelectedListener(new AmountSelectListener(this, amountSpinner));
  }
  
  @Override
  public final void onNothingSelected(AdapterView adapterView) {
    
  }
}
