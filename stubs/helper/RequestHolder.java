// Stand-in for the emoji/sticker pager library's floating footer: its icon shows on the emoji page
// (page 0) only.
package helper;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.obdarel.eazytype.nepali.free.R;

import state.FooterIconState;

public final class RequestHolder extends ViewPager.SimpleOnPageChangeListener {
    public final Context context;
    public final FrameLayout footer;
    public final FooterIconState state;
    public final AppCompatImageView icon;

    public RequestHolder(Context context, FrameLayout footer, FooterIconState state, AppCompatImageView icon) {
        this.context = context;
        this.footer = footer;
        this.state = state;
        this.icon = icon;
    }

    @Override
    public void onPageSelected(int position) {
        if (state.page == position) {
            return;
        }
        state.page = position;
        icon.setImageResource(R.drawable.aaa_backspace_key_icon);
        footer.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }
}
