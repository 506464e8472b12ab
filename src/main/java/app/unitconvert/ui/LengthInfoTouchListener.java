/*
 * On each touch, opens a popup of the length unit names bound to either the from or the to spinner
 * of the shared UnitLength, chosen by the constructor index.
 */
package app.unitconvert.ui;

import android.view.MotionEvent;
import android.view.View;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.clc.UnitLength;

public final class LengthInfoTouchListener implements View.OnTouchListener{
    public final int index;
    public final UnitLength length;

    public LengthInfoTouchListener(UnitLength length, int priority){
        this.index=priority;
        this.length=length;
    }

    @Override
    public boolean onTouch(View v,MotionEvent e){
        // Index 0 targets toSpinner and every other value targets fromSpinner; returning false
        // lets the view still process the touch.
        switch (index) {
            default:
                PopupDialogHelper.showSpinnerPopup(R.array.length_units, length.fromSpinner);
                break;
            case 0:
                PopupDialogHelper.showSpinnerPopup(R.array.length_units, length.toSpinner);
                break;
        }
        return false;
    }
}
