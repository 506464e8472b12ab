/*
 * On every touch event, opens the temperature unit list as a drop-down under one of the
 * converter's spinners. An i of 0 targets the to spinner, and any other value targets the from
 * spinner. It returns false, so the event is not consumed.
 */
package app.unitconvert.ui;

import android.view.MotionEvent;
import android.view.View;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.clc.UnitTemperature;

public final class TemperatureUnitTouchListener implements
		View.OnTouchListener {

	public final int i;
	public final UnitTemperature converter;

	public TemperatureUnitTouchListener(UnitTemperature unitTemperature, int i) {
		super();
		this.i = i;
		this.converter = unitTemperature;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(i){

		case 0: {
			PopupDialogHelper.showSpinnerPopup(R.array.temp_units, converter.toSpinner);
			return false;
		} default : {
			PopupDialogHelper.showSpinnerPopup(R.array.temp_units, converter.fromSpinner);
			return false;
		}
		}
	}


}
