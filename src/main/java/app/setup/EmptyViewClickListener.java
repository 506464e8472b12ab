/*
 * Click listener with an empty handler; clicking its view changes nothing.
 */
package app.setup;

import android.view.View;

public final class EmptyViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {}
}
