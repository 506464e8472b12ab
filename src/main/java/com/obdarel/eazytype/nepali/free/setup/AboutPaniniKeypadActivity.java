/*
 * Screen of link texts for press articles, an encyclopedia page and videos, two buttons that open
 * further setup screens, and a toolbar menu for sharing, rating and opening an outside page.
 * onCreate runs the consent check, inflates the layout and makes six text views link-clickable. It
 * fills each view either from AboutPaniniTexts or, below API 24, from HTML parsed inline. The
 * toolbar gets an animated image loaded through Glide, with a MultiActionClickListener attached.
 * Button taps reach onClick because the activity is their listener, while menu taps go through
 * onOptionsItemSelected.
 */
package com.obdarel.eazytype.nepali.free.setup;

import app.keyboard.click.MultiActionClickListener;

import texts.AboutPaniniTexts;

import app.setup.ResourceHelperActivity;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;


import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obdarel.eazytype.nepali.free.R;

import consent.ConsentChecker;

public class AboutPaniniKeypadActivity extends ResourceHelperActivity implements View.OnClickListener {
    public static final int NO_FLAG = 0;

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's id; any id other than the two buttons wired in onCreate
        // falls through and does nothing.
        int id = v.getId();
        if (id == R.id.howtowritebutton) {
            intent = new Intent();
            intent.setClass(this, HowToWriteActivity.class);
            // With SINGLE_TOP, a tap made while the target screen is already on top does not stack
            // another copy; the existing instance receives the intent through onNewIntent instead.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (id == R.id.switchpathini) {
            intent = new Intent();
            intent.setClass(this, SwitchToPaniniKeypadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so whatever checkConsent does happens before the parent
        // activity is set up or any layout exists.
        ConsentChecker.checkConsent(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_panini_keypad);

        //initializing components
        TextView text = (TextView) this.findViewById(R.id.textView1111);
        TextView text2 = (TextView) this.findViewById(R.id.textView3);
        TextView text3 = (TextView) this.findViewById(R.id.textViewabhijit);
        TextView videoHowToWrite = (TextView) this.findViewById(R.id.videohowtowrite);
        TextView videoAbhijit = (TextView) this.findViewById(R.id.videoabhijit);
        TextView videoUserExperiences = (TextView) this.findViewById(R.id.videouserexperiences);
        TextView aboutpaninikeypadButton = (TextView) this.findViewById(R.id.howtowritebutton);
        TextView switchpaninikeypadButton = (TextView) this.findViewById(R.id.switchpathini);
        // LinkMovementMethod is what makes taps on the anchors inside these texts open their
        // targets; without it the links would render but not respond.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text2.setMovementMethod(LinkMovementMethod.getInstance());
        videoHowToWrite.setMovementMethod(LinkMovementMethod.getInstance());
        videoAbhijit.setMovementMethod(LinkMovementMethod.getInstance());
        videoUserExperiences.setMovementMethod(LinkMovementMethod.getInstance());
        text3.setMovementMethod(LinkMovementMethod.getInstance());
        aboutpaninikeypadButton.setOnClickListener(this);
        switchpaninikeypadButton.setOnClickListener(this);


        // The API level is read once and reused for all six version branches below.
        int sdk = android.os.Build.VERSION.SDK_INT;
        // From API 24 (N) the one-argument Html.fromHtml is deprecated, so these branches take
        // ready-made text from AboutPaniniTexts, while older devices parse inline HTML with that
        // one-argument form, the only one they have. Each of the following blocks repeats this
        // split for one more text view.
        if (sdk >= Build.VERSION_CODES.N) {
            // link to the Economic Times article
            text.setText(AboutPaniniTexts.getEconomicTimesArticle());
        } else {
            //here is HTML code for the Economic Times article
            String link = "<h2>Economic Times:&nbsp;&nbsp;</h2><font color=\"blue\"  face=\"fantasy\">"
                    +"<a href=\"https://economictimes.indiatimes.com/north/how-abhijit-bhattacharjee-founder-of-luna-ergonomics-developed-solutions-for-mobile-texting/articleshow/15041713.cms?from=mdr\" target=\"_blank\">"
                    +" How Abhijit Bhattacharjee founder of Luna Ergonomics developed solutions for mobile texting</a></font>";
            text.setText(Html.fromHtml(link));
        }

        if (sdk >= Build.VERSION_CODES.N) {
            // link to the second Economic Times article
            text3.setText(AboutPaniniTexts.getEconomicTimesArticleTwo());
        } else {
            //here is HTML code for the second Economic Times article
            text3.setText(Html.fromHtml("<h2>Economic Times :&nbsp;&nbsp;</h2><font color=\"blue\">"
                    +"<a href=\"https://economictimes.indiatimes.com/tech/hardware/noida-start-up-panini-keypad-breaking-language-barriers-on-mobile-phones/articleshow/8911923.cms?from=mdr\" target=\"_blank\">"
                    +"Noida start up Panini Keypad breaking language barriers on mobile phones</a></font>"));
        }

        if (sdk >= Build.VERSION_CODES.N) {
            // link to Wikipedia
            text2.setText(AboutPaniniTexts.getWikipediaText());
        } else {
            //here is HTML code for Wikipedia
            String link = "<h2>Wikipedia.org : Panini Keypad&nbsp;&nbsp;</h2><font color=\"blue\"  face=\"fantasy\">"
                    +"<a href=\"https://en.wikipedia.org/wiki/Panini_Keypad\" target=\"_blank\">"
                    +"https://en.wikipedia.org/wiki/Panini_Keypad</a></font>";
            text2.setText(Html.fromHtml(link));
        }

        if (sdk >= Build.VERSION_CODES.N) {
            // link to the how-to-type video
            videoHowToWrite.setText(AboutPaniniTexts.getHowToTypeVideoText());
        } else {
            //here is HTML code for the how-to-type video
            String link = "<h2>Youtube: How to type&nbsp;&nbsp;</h2> <font color=\"blue\">"
                    +"<a href=\"https://www.youtube.com/watch?v=75vdIfvBgC8\" target=\"_blank\">"
                    +"https://www.youtube.com/watch?v=I87YEDw0StQ</a></font>";
            videoHowToWrite.setText(Html.fromHtml(link));
        }

        if (sdk >= Build.VERSION_CODES.N) {
            // link to the founder video
            videoAbhijit.setText(AboutPaniniTexts.getAbhijitVideoText());
        } else {
            //here is HTML code for the founder video
            String link = "<h2>Youtube- Abhijit Bhattacharjee:&nbsp;&nbsp;</h2> <font color=\"blue\">"
                    +"<a href=\"https://www.youtube.com/watch?v=l77OWFsjFuw\" target=\"_blank\">"
                    +"https://www.youtube.com/watch?v=l77OWFsjFuw</a></font>";
            videoAbhijit.setText(Html.fromHtml(link));
        }

        if (sdk >= Build.VERSION_CODES.N) {
            // link to the user experiences video
            videoUserExperiences.setText(AboutPaniniTexts.getUserExperiencesVideoText());
        } else {
            //here is HTML code for user experiences
            videoUserExperiences.setText(Html.fromHtml("<h2>Youtube- Panini Keypad - User Experiences :&nbsp;&nbsp;</h2> <font color=\"blue\">"
                    +"<a href=\"https://www.youtube.com/watch?v=eNqCPEYzfTE\" target=\"_blank\">"
                    +"https://www.youtube.com/watch?v=eNqCPEYzfTE</a></font>"));
        }

        //Setting the Toolbar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.app_bar2);
        // Installs the toolbar as the action bar so the following getSupportActionBar calls
        // configure it; the Up arrow enabled here reaches onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(mToolbar);
        this.getSupportActionBar().setTitle("About Panini Keypad");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView imgToolbar = (ImageView)mToolbar.findViewById(R.id.toolbarimage);
        // The request manager is obtained for this activity, so Glide ties the load to its
        // lifecycle; AUTOMATIC lets Glide choose the disk-cache strategy from the data source.
        RequestBuilder toolbarGif = Glide.get(this).getRequestManagerRetriever()
                .get(this)
                .load(R.drawable.ic_app_toolbar_gif)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        toolbarGif.into(imgToolbar);
        // The integer 4 is passed to the listener as given; the about-us screen passes 5 to the
        // same class.
        imgToolbar.setOnClickListener(new MultiActionClickListener(4,this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.app_bar2);
        // Inflates into the toolbar's own menu rather than the Menu argument; returning true lets
        // the menu be shown.
        mToolbar.inflateMenu(R.menu.main_panini_keypad);
        Menu menuToolbar = mToolbar.getMenu();
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Makes no changes to the menu; returning true keeps it displayable.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.app_bar2);
        Menu menuToolbar = mToolbar.getMenu();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled in onCreate, and finishing returns to
        // whichever screen launched this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if(item.getItemId() == R.id.shareapp){
            // Any failure while building or launching the share chooser is swallowed, and true is
            // still returned, so the tap counts as handled.
            try{
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Nepali:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.nepali.free&hl=en&gl=US";
                String shareSub = "Subject";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                startActivity(Intent.createChooser(sharingIntent, "Share Soft Keyboard"));
            }catch (Exception e){}
            return true;
        }
        if(item.getItemId() == R.id.nepal_gif){
            final String appPackageName = "com.obdarel.eazytype.nepali.free";
            // The market: URI needs an installed store app; if none handles it, startActivity
            // throws ActivityNotFoundException, which is caught here and shown as a retry toast.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (Exception anfe) {
                Toast.makeText(getApplicationContext(),"Please Try Again",Toast.LENGTH_LONG).show();
            }
            return true;
        }
        if(item.getItemId() == R.id.action_facebook){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://www.facebook.com/samplekeyboardpage/"));
            startActivity(browserIntent);
            return true;
        }

        // Ids not matched above go to the parent's default handling.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Performs the same store launch as the menu item; the single View parameter is the signature
     * a layout android:onClick attribute requires.
     */
    public void rateThisApp(View v){
        final String appPackageName = "com.obdarel.eazytype.nepali.free";
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception anfe) {
            Toast.makeText(getApplicationContext(),"Please Try Again",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shares a Devanagari-script message, instead of the menu's English text, under a different
     * chooser title; failures are swallowed as in the menu.
     */
    public void shareThisApp(View v){
        try{
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "*सुन्दर रंगीन विषयवस्तुहरू सहितको Quick Keyboard मार्फत आफ्नै भाषामा आफ्नो भावना व्यक्त गर्ने सजिलो तरिका* _Quick Nepali डाउनलोड गर्नुहोस्:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.nepali.free&hl=en&gl=US";
            String shareSub = "Subject";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            startActivity(Intent.createChooser(sharingIntent, "Share Quick Keyboard"));
        }catch (Exception e){}
    }
}
