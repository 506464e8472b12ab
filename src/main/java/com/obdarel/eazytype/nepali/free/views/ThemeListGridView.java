/*
 * GridView subclass that adds no behaviour and only forwards the inflation constructor's context
 * and attributes.
 */
package com.obdarel.eazytype.nepali.free.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ThemeListGridView extends GridView {

	public ThemeListGridView(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}
}
