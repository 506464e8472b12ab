/*
 * Shows a help screen about switching to the Panini keypad. onCreate sets the toolbar title and up
 * arrow, and loads the animated offer icon with Glide using its automatic disk cache strategy. It
 * then wires the icon and the how-to-write text to their click listeners. The toolbar carries the
 * share, rate and like menu, handled the same way as on the other setup screens.
 */
package com.obdarel.eazytype.nepali.free.setup;

import app.setup.HowToWriteClickListener2;
import app.setup.ResourceHelperActivity;
import app.setup.SwitchToPaniniKeypadClickListener;

import com.bumptech.glide.request.RequestOptions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import com.obdarel.eazytype.nepali.free.R;

import d.m_2;

public class SwitchToPaniniKeypadActivity extends ResourceHelperActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        m_2.a(this);
        super.onCreate(savedInstanceState);
        // The toolbar must be part of the content view before findViewById and setSupportActionBar
        // can use it.
        setContentView(2131623977);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Switch To Panini Keypad");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.toolbar_share_button);
        TextView textView = (TextView) findViewById(R.id.howtowrite);
        // Glide loads the raw resource into the toolbar image asynchronously and caches it on disk
        // with its automatic strategy.
        Glide.with(this).load(R.raw.toolbar_offer_icon)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
        imageView.setOnClickListener(new SwitchToPaniniKeypadClickListener(this));
        textView.setOnClickListener(new HowToWriteClickListener2(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates into the toolbar itself; the passed menu is not used, and returning true keeps
        // the menu shown.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.share_rate_like_menu);
        toolbar.getMenu();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The fixed id finishes the screen. Share failures are silent, a failed rate link shows a
        // toast, and the like launch runs without a try, so its failure propagates.
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menushare) {
            try {
                // The share text goes through the system chooser, so the user picks the receiving
                // app each time.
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
}
