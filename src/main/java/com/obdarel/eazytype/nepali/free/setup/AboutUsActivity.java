/*
 * Screen showing credits, location, the app version, an email contact and a policy link, with the
 * same toolbar menu as the keypad screen. Text is added through appendColoredText, which colours
 * each appended piece separately, so the order of calls in onCreate is the order the pieces
 * appear. Tapping the email view starts a mail chooser whose subject is the app's label, and
 * another view opens the keypad screen. The toolbar image is hidden or animated depending on
 * StickerUtils.getInAppPurchaseState.
 */
package com.obdarel.eazytype.nepali.free.setup;

import app.keyboard.click.MultiActionClickListener;

import app.setup.PolicyLinkMethod;
import app.setup.ResourceHelperActivity;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;


import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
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

import consent.ConsentChecker;

import java.util.Objects;

public class AboutUsActivity extends ResourceHelperActivity implements View.OnClickListener {
	public static final int DEFAULT_FLAG = 0;

	public final String locationText = "India\n\n";


	public final String bodyPrefix = "";
	public final String bodySuffix = "";
	public TextView emailButton = null;
	public final String creditsText = "By-\nSAMPLE PRESS PVT. LTD. \nwww.samplepress.example\n";


	/**
	 * Appends text and colours only the new characters. start and end are the text lengths before
	 * and after the append, so with existing text "ab" and new text "cd" the span covers offsets 2
	 * to 4 and earlier spans stay in place. The cast relies on append having switched the TextView
	 * to an editable, and therefore spannable, buffer.
	 */
	public static void appendColoredText(TextView tv, String text, int color) {
		int start = tv.getText().length();
		tv.append(text);
		int end = tv.getText().length();

		Spannable spannableText = (Spannable) tv.getText();
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		spannableText.setSpan(span, start, end, 0);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		int id = v.getId();
		if (id == R.id.aboutusbutton) {
			intent = new Intent();
			intent.setClass(this, AboutPaniniKeypadActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else if (id == R.id.emailButton) {
			Uri.parse("mailto:contact@keyboardstudio.example");
			// ACTION_SEND with EXTRA_EMAIL and the message/rfc822 type limits the chooser to apps
			// that accept mail messages.
			Intent send = new Intent(Intent.ACTION_SEND);

			send.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@samplepress.example"});
			ApplicationInfo app = getApplicationInfo();
			// labelRes is 0 when the label was given as literal text rather than as a string
			// resource; in that case nonLocalizedLabel holds it, otherwise the resource is
			// resolved for the current locale.
			int appDescId = app.labelRes;
			String message;
			if (appDescId == 0) {
				message = app.nonLocalizedLabel.toString();
			} else {
				message = getString(appDescId);
			}
			send.putExtra(Intent.EXTRA_SUBJECT, message);
			send.putExtra(Intent.EXTRA_TEXT, "");
			send.setType("message/rfc822");

			startActivity(Intent.createChooser(send, "Send Email"));
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// As on the other setup screens, the consent check runs before super.onCreate.
		ConsentChecker.checkConsent(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about_us);

		//initializing components
		TextView versionTextView = (TextView) this.findViewById(R.id.versionText);
		TextView creditsTextView = (TextView) this.findViewById(R.id.creditsText);
		emailButton= (TextView) this.findViewById(R.id.emailButton);
		View aboutpaninikeypadButton = this.findViewById(R.id.aboutusbutton);

		aboutpaninikeypadButton.setOnClickListener(this);


		int color;

		color = Color.parseColor("#0099CC");
		// Credits come first, then location, both in #0099CC, and each call colours only its own
		// text.
		appendColoredText(creditsTextView, creditsText, color);

		color = Color.parseColor("#0099CC");
		appendColoredText(creditsTextView, locationText, color);


		// The version view receives its pieces in order: prefix, suffix, then the version line
		// further down, each in its own colour.
		color = Color.parseColor("#E621272B");
		appendColoredText(versionTextView, bodyPrefix, color);
		color = Color.parseColor("#0099CC");
		appendColoredText(versionTextView, bodySuffix, color);

		TextView linkTextView = (TextView) findViewById(R.id.policyLinkText);
		// PolicyLinkMethod takes an int argument, which is 0 here and 1 on the policy-acceptance
		// screen.
		linkTextView.setMovementMethod(new PolicyLinkMethod(this, 0));


		//get app version and display it
		String versionName;
		// getPackageInfo throws NameNotFoundException for an unknown package; the catch logs any
		// exception, and the version line is then not appended.
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
			color = Color.parseColor("#0099CC");
			appendColoredText(versionTextView, "\n\nVersion    : " + versionName, color);
		} catch (Exception e) {
			e.printStackTrace();
		}

		emailButton.setOnClickListener(this);

		//making text as hyperlink
		String  myTextString22= (getResources().getString(R.string.emailIdText)); //gets ur string from xml
		SpannableString s2= new SpannableString(myTextString22);
		s2.setSpan(new UnderlineSpan(),0, s2.length(), 0);
		// The email view shows the resource string parsed as HTML.
		emailButton .setText(Html.fromHtml(myTextString22));

		//Setting the Toolbar
		Toolbar mToolbar = (Toolbar) findViewById(R.id.app_bar2);
		setSupportActionBar(mToolbar);
		// requireNonNull fails fast if no action bar was installed; the next line relies on the
		// same non-null result.
		Objects.requireNonNull(this.getSupportActionBar()).setTitle("About us");
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ImageView imgToolbar = (ImageView)mToolbar.findViewById(R.id.toolbarimage);
		// A level of 1 or more hides the toolbar image and leaves it without a click listener;
		// lower values load the animated drawable and attach a MultiActionClickListener with 5.
		int stickerLevel = StickerUtils.getInAppPurchaseState(this);
		if(stickerLevel >= 1)
		{
			imgToolbar.setVisibility(View.GONE);
		}
		else {
			RequestBuilder toolbarGif = Glide.get(this).getRequestManagerRetriever()
					.get(this)
					.load(R.drawable.ic_app_toolbar_gif)
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
			toolbarGif.into(imgToolbar);
			imgToolbar.setOnClickListener(new MultiActionClickListener(5, this));
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		Toolbar mToolbar = (Toolbar) findViewById(R.id.app_bar2);
		mToolbar.inflateMenu(R.menu.main_panini_keypad);
		Menu menuToolbar = mToolbar.getMenu();
		return true;
	}
	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// Makes no changes to the menu; true keeps it shown.
		return true;
	}
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Menu handling matches the keypad screen: Up finishes, share and store launches swallow
		// their failures or turn them into a toast, and the outside page opens in any app that
		// handles an https VIEW intent.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		if(item.getItemId() == R.id.shareapp){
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
			try {
				startActivity(new Intent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName))));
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

		return super.onOptionsItemSelected(item);
	}
	/**
	 * Handlers with the layout onClick signature that duplicate the menu's store and share
	 * actions; the share text here is the Devanagari-script version.
	 */
	public void rateThisApp(View v){
		final String appPackageName = "com.obdarel.eazytype.nepali.free";
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (Exception anfe) {
			Toast.makeText(getApplicationContext(),"Please Try Again",Toast.LENGTH_LONG).show();
		}
	}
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
