/*
 * Shows the keyboard's popups: a bottom-anchored alert dialog built from a layout, and a drop-down
 * list of string-array items that sets a spinner's selection. Both windows use the input view's
 * window token. The current alert dialog, popup window and fallback dialog live in static fields,
 * so the listeners in this package can dismiss them. Each show call first dismisses the previous
 * window of its kind. When the drop-down cannot be anchored, the same list is moved into a plain
 * dialog instead.
 */
package app.unitconvert.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.nepali.free.R;

public abstract class PopupDialogHelper {

	/**
	 * One shared listener serves every list row, because each row carries its own index, spinner
	 * and popup in tags.
	 */
	public static final SpinnerItemClickListener itemClickListener = new SpinnerItemClickListener();
	public static Dialog dialog;
	public static PopupWindow popupWindow;
	public static AlertDialog alertDialog;


	public static void showLayoutDialog(int resId){

		// Only one alert dialog is kept, so the previous one is closed before the field is
		// replaced.
		if(alertDialog!=null) alertDialog.dismiss();

		ContextThemeWrapper wrapper = new ContextThemeWrapper( LatinIME.instance, R.style.AlertDialogTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder( wrapper );

		IBinder ibb = LatinIME.keyboardPanel.inputView.getWindowToken();

		// Without a window token, no dialog is built and the field still holds the dialog that was
		// just dismissed.
		if(ibb==null)return;

		View dv = SuggestionStripHalperView.inflater.inflate(resId, null);

		builder.setView(dv);
		alertDialog = builder.create();

		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(true);

		Window wd = alertDialog.getWindow();

		WindowManager.LayoutParams params = wd.getAttributes();
		// The input view's window token, together with the attached-dialog type, makes this dialog
		// a child of that window.
		params.token = ibb;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		params.gravity = Gravity.BOTTOM;
		// Clearing the dim flag leaves the content behind the dialog undimmed.
		params.flags  &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		wd.setAttributes(params);
		// With FLAG_NOT_FOCUSABLE unset, this flag keeps the dialog from interacting with the
		// input method, so it can appear over it.
		wd.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


		// Only the theme selector layout gets the three theme rows and a cancel button wired.
		// Every layout passed here must contain a lang_close view, or the next line throws.
		if(resId== R.layout.theme_selector){
			dv.findViewById(R.id.ts_clickText1).setOnClickListener(LatinIME.instance.themeChoiceListener);
			dv.findViewById(R.id.ts_clickText2).setOnClickListener(LatinIME.instance.themeChoiceListener);
			dv.findViewById(R.id.ts_clickText3).setOnClickListener(LatinIME.instance.themeChoiceListener);

			dv.findViewById(R.id.lang_cancel).setOnClickListener(new AlertDialogDismissListener());

		}


		dv.findViewById(R.id.lang_close).setOnClickListener(new AlertDialogCloseListener());

		// Cancelling by the back key or an outside touch also closes any open spinner popup.
		alertDialog.setOnCancelListener(new AlertDialogCancelListener());

		alertDialog.show();

	}



	public static void showSpinnerPopup(int arrayOption, Spinner sp){

		try{
			// A failed dismiss of the old popup is logged and ignored, so a new one can still
			// open.
			if(popupWindow!=null && popupWindow.isShowing())
				popupWindow.dismiss();
		}catch(Exception e){
			e.printStackTrace();
		}

		final View p_v = SuggestionStripHalperView.inflater.inflate(R.layout.spinner_item_list, null);


		LinearLayout ll = (LinearLayout) p_v.findViewById(R.id.listPopupLayout);

		String[] str = LatinIME.instance.getResources().getStringArray(arrayOption);

		int inWidth = sp.getWidth();

		// Before layout the spinner's width is 0, so its measured width is used instead; e.g. a
		// width of 0 and a measured width of 240 gives a 240px popup.
		if(inWidth<=0)
			inWidth = sp.getMeasuredWidth();

		popupWindow = new PopupWindow(LatinIME.instance);
		popupWindow.setWidth(inWidth);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

		popupWindow.setTouchable(true);
		// The popup does not take focus from the input view, and touches outside it can dismiss
		// it.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);

		// Each array entry becomes one row whose tags hold its position, the target spinner and
		// this popup, which SpinnerItemClickListener reads back.
		for(int i=0; i<str.length;i++){
			final View view = SuggestionStripHalperView.inflater.inflate(R.layout.list_item_popup_spinners, null);
			TextView tv  = (TextView) view.findViewById(R.id.sp_list_Item_text_click);
			tv.setOnClickListener(itemClickListener);
			tv.setBackgroundColor(Color.WHITE);
			tv.setTextColor(Color.BLACK);
			tv.setText(str[i]);
			tv.setTag(i); /*int*/
			// These two numeric tag keys must match the ones SpinnerItemClickListener reads.
			tv.setTag(2132017378, sp);
			tv.setTag(2132017379, popupWindow);
			ll.addView(view);
		}

		popupWindow.setContentView(p_v);

		final int[] loc = new int[2];

		sp.getLocationOnScreen(loc);

		try{
			// If the drop-down cannot be shown, the list is moved into a fallback dialog instead.
			popupWindow.showAsDropDown(sp);
		}catch(Exception e){

			if(dialog!=null) dialog.dismiss();
			// p_v must leave its current parent before the fallback dialog takes it as content,
			// otherwise adding it throws.
			popupWindow.setContentView(new TextView(LatinIME.instance));

			try{
				final ViewGroup parent = (ViewGroup) p_v.getParent();
				if(parent!=null)
					parent.removeAllViews();
			}catch(Exception e2){
				e2.printStackTrace();
			}

			IBinder ibb = LatinIME.instance.inputView.getWindowToken();

			// With no token, no fallback dialog appears and the exception is not logged.
			if(ibb!=null){

				dialog = new Dialog(LatinIME.instance);
				Window wd = dialog.getWindow();

				WindowManager.LayoutParams params = wd.getAttributes();
				params.token = ibb;
				params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

				wd.setAttributes(params);
				wd.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

				// The no-title feature is requested before setContentView, since window features
				// must be requested before content is added.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(p_v);
				dialog.show();

				e.printStackTrace();
			}
		}

	}

}
