/*
 * Copies the amount label chosen in the amount spinner, such as "50元", into the activity's amount
 * field. It reaches the activity through the card-type listener that created it.
 */
package cn.bmob.pay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class AmountSelectListener implements AdapterView.OnItemSelectedListener {
	private CardTypeSelectListener parent;
	private final Spinner spinner;
	
	AmountSelectListener(CardTypeSelectListener cardTypeSelectListener, Spinner amountSpinner) {
		this.parent = cardTypeSelectListener;
		this.spinner = amountSpinner;
	}

	@Override
	public final void onItemSelected(AdapterView adapterView, View view, int position,
			long id) {
		// Reads the spinner's current item rather than the position argument. The label keeps its
		// 元 suffix, which PayClickListener strips before parsing.
		String selectedAmount = spinner.getSelectedItem().toString();
		parent.activity.amount = selectedAmount;
	}

	@Override
	public final void onNothingSelected(AdapterView adapterView) {
		
	}
}
