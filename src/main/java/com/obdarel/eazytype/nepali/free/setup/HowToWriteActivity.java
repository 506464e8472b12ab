/*
 * Shows a help screen for typing Nepali: a tappable video link, a sentence with the halant button
 * image placed inside it, and an HTML table that splits conjunct letters into their parts and
 * gives Latin spellings. onCreate builds these texts from the fields set at construction, then
 * sets up the toolbar. The toolbar's offer icon is shown, with its click listener, only while the
 * purchase state is below 1. The menu offers share, rate and page-link items.
 */
package com.obdarel.eazytype.nepali.free.setup;

import app.text.HtmlHelper;

import app.setup.HowToWriteClickListener;
import app.setup.ResourceHelperActivity;

import com.bumptech.glide.request.RequestOptions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;


import app.ads.StickerUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obdarel.eazytype.nepali.free.R;

import app.consent.ConsentChecker;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HowToWriteActivity extends ResourceHelperActivity {

    /**
     * The last character of this prefix, a space, is covered by the halant image span in onCreate,
     * so this text must keep a trailing character.
     */
    public final String halfLetterPrefix = "आधा अक्षर लेख्न ";
    public final String halantHint = "(हलन्त ) बटन प्रयोग गर्नुहोस्। ";
    /**
     * This is HTML, using br and b tags, and is turned into styled text by Html.fromHtml in
     * onCreate.
     */
    public final String conversionTable = "Press and Hold Space bar for Text to Speech" +
            "<br/><br/>समृद्धि = स + म + ृ + द + ् + ध + ि<br/> <br/> विद्वान = व + ि + द + ् + व + ा + न" +
            "<br/> <br/>राष्ट्र = र + ा + ष + ् + ट + ् + र <br/><br/>विद्या = व + ि + द + ् + य + ा<br/> <br/>विज्ञान = " +
            "व + ि + ज + ् + ञ + ा + न<br/> <br/>लक्ष्मी = ल + क + ् + ष + ् + म + ी " +
            "<br/><br/>इंद्र = इ + ं + द + ् + र" +
            "<br/><br/><br/>Samriddhi = समृद्धि<br/> <br/>vidvan / vidwan = विद्वान " +
            "<br/> <br/>rashtra  = राष्ट्र <br/><br/>vidya = विद्या <br/> <br/>vigyan / vijyan = विज्ञान" +
            "<br/> <br/>laxmi / lakshmi = लक्ष्मी <br/><br/>indra = इंद्र = इ + ं + द + ् + र" +
            "<br/><br/><br/><b>क्ष  =   क +  ्  +  ष = ksha / ksh</b><br/><br/><b>त्र   =   त  +  ्  +  र = tra / tr</b><br/><br/><b>ज्ञ  " +
            "=   ज  +  ् +  ञ = gya / jya / gy or jy</b><br/><br/><b>श्र  =   श  +  ्  +  र = shra / shr</b>" +
            "<br/><br/><b>क्र  =   क  + ्  +  र = kra / kr</b><br/><br/><b>द्व  =    द  +  ् +  व = dva / dwa</b><br/>";
    /**
     * Being final, this field is assigned exactly once, in the constructor.
     */
    public final String youtubeLinkHtml;

    public HowToWriteActivity() {
        youtubeLinkHtml = "<h2>Youtube Video: How to type&nbsp;&nbsp;</h2> " +
                "<font color=\"blue\"><a href=\"https://www.youtube.com/watch?v=75vdIfvBgC8\" target=\"_blank\">https://www.youtube.com/watch?v=I87YEDw0StQ</a></font>";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ConsentChecker.checkConsent(this);
        super.onCreate(bundle);
        setContentView(R.layout.how_to_write_activity);

        TextView tv = findViewById(R.id.adhaa_halant_howto);
        TextView tv3 = findViewById(R.id.youtubeLinkTv);

        // Without LinkMovementMethod, the anchor inside the parsed HTML would not respond to taps.
        tv3.setMovementMethod(LinkMovementMethod.getInstance());
        // On API level N and above, HtmlHelper.fromHtmlCompat is used; older levels use the
        // single-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv3.setText(HtmlHelper.fromHtmlCompat(youtubeLinkHtml));
        } else {
            tv3.setText(Html.fromHtml(youtubeLinkHtml));
        }

        try {
            // The span covers only index prefix.length() - 1: the prefix has 16 characters, so the
            // image replaces character 15, its trailing space, and the hint text follows it.
            SpannableStringBuilder spannable = new SpannableStringBuilder(halfLetterPrefix + halantHint);
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.halant_btn);
            // The trailing space of the prefix is shown as the halant button image
            spannable.setSpan(new ImageSpan(decodeResource), halfLetterPrefix.length() - 1, halfLetterPrefix.length(), 18);
            tv.setText(spannable, TextView.BufferType.SPANNABLE);

            TextView tv2 = findViewById(R.id.how_to_write_conversion_table);
            tv2.setText(Html.fromHtml(conversionTable));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_settings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("How to write");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imageView = toolbar.findViewById(R.id.settings_remove_ads_icon);

        // A purchase state of 1 or more hides the offer icon; otherwise the icon is loaded with
        // Glide and given a HowToWriteClickListener bound to this activity.
        if (StickerUtils.getInAppPurchaseState(this) >= 1) {
            imageView.setVisibility(View.GONE);
        } else {
            RequestBuilder load = Glide.with(this).load(R.raw.toolbar_offer_icon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
            load.into(imageView);
            imageView.setOnClickListener(new HowToWriteClickListener(this));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated onto the toolbar that was made the action bar in onCreate.
        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        toolbar.inflateMenu(R.menu.sub_menu);
        toolbar.getMenu();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_share_1) {
            // A failure while sharing is ignored, and the item is still reported as handled.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String string = "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes* " +
                        " _Download Quick Nepali:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.nepali.free&hl=en&gl=US";
                intent.putExtra(Intent.EXTRA_TEXT, string);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(intent, "Share Soft Keyboard"));
            } catch (Exception unused) {
            }
            return true;
        } else if (menuItem.getItemId() == R.id.menu_rate_1) {
            // If no app can open the market: URI, startActivity throws and a retry toast is shown.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdarel.eazytype.nepali.free")));
            } catch (Exception unused2) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            }
            return true;
        } else if (menuItem.getItemId() == R.id.aboutus_facebook) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage/")));
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
