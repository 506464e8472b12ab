/*
 * Click handler that dismisses the dialog reached through the given key listener's host.
 */
package app.unitconvert.ui;

import android.view.View;

public final class DismissDialogClickListener implements
		View.OnClickListener {

	/**
	 * Fixed at construction; its host and that host's dialog must both be non-null when a click
	 * arrives.
	 */
	public final ScientificKeyListener holder;

	public DismissDialogClickListener(ScientificKeyListener keyHolderCache) {
		holder = keyHolderCache;
	}


	@Override
	public void onClick(View v) {
		holder.host.dialog.dismiss();
	}

}
