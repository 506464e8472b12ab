/*
 * Lists the available themes in a grid and marks the current one. onCreate inflates the layout
 * into rootView, records this instance in the static field and hides the offer icon for a purchase
 * state of 1 or more. It then builds a ThemeGridAdapter over StickerUtils.themes whose selectedId
 * is the current theme's id, or 0 when that theme is not in the list. The soft keyboard is hidden
 * from the search field at the end of setup, and onResume moves focus to the root view.
 */
package com.obdarel.eazytype.nepali.free.setup;

import app.setup.ResourceHelperActivity;
import app.setup.ThemeListClickListener;

import app.ads.StickerUtils;

import app.keyboard.panel.ThemeInfo;

import grid.ThemeGridAdapter;

import com.bumptech.glide.request.RequestOptions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import com.obdarel.eazytype.nepali.free.R;

import d.m_2;

import java.util.ArrayList;

public class ThemeListActivity extends ResourceHelperActivity implements View.OnClickListener {
    /**
     * Static; each onCreate overwrites it with the newest instance.
     */
    public static ThemeListActivity instance;
    /**
     * Kept so that onCreate can invalidate it after the adapter is set and onResume can request
     * focus on it.
     */
    public View rootView;
    public EditText searchField;
    public InputMethodManager inputMethodManager = null;
    public GridView gridView = null;

    public ThemeListActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        m_2.a(this);
        super.onCreate(savedInstanceState);
        ThemeListActivity themeListActivity = this;
        View inflate = getLayoutInflater().inflate(2131623978, null);
        this.rootView = inflate;
        setContentView(inflate);
        this.searchField = (EditText) findViewById(R.id.searchbox);
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        instance = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select Theme");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.toolbar_share_button);
        this.gridView = (GridView) findViewById(R.id.mygridview);
        // A purchase state of 1 or more hides the offer icon; below that, the icon is loaded and
        // made clickable.
        if (StickerUtils.getInAppPurchaseState(themeListActivity) >= 1) {
            imageView.setVisibility(8);
        } else {
            Glide.with(this).load(R.raw.toolbar_offer_icon)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
            imageView.setOnClickListener(new ThemeListClickListener());
        }
        getResources();
        ThemeInfo.getCurrent(this);
        ThemeInfo[] themes = StickerUtils.themes;
        ThemeGridAdapter themeAdapter = new ThemeGridAdapter();
        // Overwritten by the result of the search loop before the adapter is attached.
        themeAdapter.selectedId = 1;
        themeAdapter.themes = themes;
        themeAdapter.context = this;
        ThemeInfo current = ThemeInfo.getCurrent(themeListActivity);
        int i = 0;
        int selectedId;
        // Stores the current theme's id when it is among the listed themes, else 0
        while (true) {
            // For example, with listed ids 3, 5 and 9 and a current id of 5, the loop stops at
            // index 1 and selectedId is 5. With a current id of 7 it runs past the end and
            // selectedId is 0, as it also is for an empty list.
            ThemeInfo[] adapterThemes = themeAdapter.themes;
            if (i >= adapterThemes.length) {
                selectedId = 0;
                break;
            }
            selectedId = current.id;
            if (selectedId == adapterThemes[i].id) {
                break;
            }
            i++;
        }
        themeAdapter.selectedId = selectedId;
        // The owner is this activity, the same object given as context.
        themeAdapter.owner = themeListActivity;
        this.gridView.setAdapter(themeAdapter);
        this.rootView.invalidate();
        // Uses the search field's window token, so it has to run after setContentView has attached
        // the view.
        this.inputMethodManager.hideSoftInputFromWindow(this.searchField.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The fixed id finishes the screen; share failures are silent, a failed rate link shows a
        // toast, and the like launch is not wrapped in a try.
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menushare) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Nepali:_ https://play.google.com/store/apps/details?id=com.example.keyboard&hl=en&gl=US");
                intent.putExtra("android.intent.extra.SUBJECT", "Subject");
                startActivity(Intent.createChooser(intent, "Share Soft Keyboard"));
            } catch (Exception e) {
            }
            return true;
        } else if (item.getItemId() == R.id.menurate) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.keyboard")));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Please Try Again", 1).show();
            }
            return true;
        } else if (item.getItemId() == R.id.menulike) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/examplekeyboardpage/")));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Focus moves to the root view on every resume, not only after the first creation.
        View view = this.rootView;
        if (view == null) {
            return;
        }
        view.requestFocus();
    }
}
