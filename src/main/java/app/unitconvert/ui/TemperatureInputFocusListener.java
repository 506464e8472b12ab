/*
 * Click handler that records the tapped view, which must be an EditText, as the temperature
 * converter's focused field, where keypad input then goes.
 */
package app.unitconvert.ui;

import android.view.View;
import android.widget.EditText;

import com.obdarel.eazytype.nepali.free.clc.UnitTemperature;

public final class TemperatureInputFocusListener implements
		View.OnClickListener {

	public final UnitTemperature converter;

	public TemperatureInputFocusListener(final UnitTemperature lengthConvert) {
		super();
		this.converter = lengthConvert;
	}

	@Override
	public void onClick(final View v) {

		converter.focusedField = (EditText) v;

	}
}
