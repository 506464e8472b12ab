/*
 * Checks ThemeListActivity's grid under Robolectric. Theme 7 is stored as current and the activity
 * is built through its full setup. The test checks that the grid holds 26 cells, that their name
 * labels follow StickerUtils.themes in order, and that only cell 7 shows its mark. It then taps
 * cell 0 and checks the stored theme, the moved mark and the key text colour that a fresh
 * InputContext snapshot reads.
 */
package com.obdarel.eazytype.nepali.free.setup;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.ads.StickerUtils;
import app.keyboard.panel.ThemeInfo;

import com.obdarel.eazytype.nepali.free.R;

import core.InputParams;
import input.InputContext;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The theme list: the 26 themes, the current one marked, and a tap that chooses a theme. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListActivityTest {

    private static View cell(GridView grid, int position) {
        // Passes no convertView, so each call builds a new cell from the adapter's current state;
        // this lets the checks after the tap see the new choice rather than an old view.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void showsThemesMarksTheCurrentAndStoresATap() {
        // Stored before the activity is built, so the mark expected at index 7 below comes from
        // this stored value.
        ThemeInfo.setCurrent(RuntimeEnvironment.getApplication(), 7);
        ThemeListActivity activity = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        GridView grid = activity.gridView;
        ListAdapter adapter = grid.getAdapter();
        assertEquals(26, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            assertEquals(StickerUtils.themes[i].name,
                    ((TextView) cell(grid, i).findViewById(R.id.themeName)).getText().toString());
            assertEquals(i == 7 ? View.VISIBLE : View.GONE, cell(grid, i).findViewById(R.id.themeSelected).getVisibility());
        }

        // The click goes to the cell view itself, not through the grid's item-click path, so this
        // relies on the adapter's cell carrying its own click handling.
        cell(grid, 0).performClick();
        assertEquals(StickerUtils.themes[0], ThemeInfo.getCurrent(activity));
        // New cells are fetched after the tap, so this checks that the adapter now marks 0 and no
        // longer marks 7.
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.themeSelected).getVisibility());
        assertEquals(View.GONE, cell(grid, 7).findViewById(R.id.themeSelected).getVisibility());
        // The keyboard's next settings snapshot takes its key colours from the chosen theme.
        InputContext.INSTANCE.initialize(activity, Locale.ROOT, new InputParams(new EditorInfo(), false, "x"));
        assertEquals(0xff4fc3f7, InputContext.INSTANCE.snapshot.keyTextColor);
    }
}
