/*
 * Shows a form for a Google Play order (name, phone, order id, optional order date, email,
 * optional comment), checks each field, saves the entries to the "userDataRemoveAds" preferences
 * and, if a network is connected, locks the form and starts a KeyboardView task. onCreate refills
 * the fields from those same preference keys, so the last entries come back on the next visit.
 * accountEmails is shared state: when it holds entries, the email comes from a spinner of device
 * account names; when it is empty, the email comes from a free-text field. onCreate,
 * onRequestPermissionsResult and submitOrderDetails all branch on it. The toolbar offers share,
 * rate and page-link items, plus an offer icon that appears only while the purchase state is below
 * 1.
 */
package com.obdarel.eazytype.nepali.free.setup;

import app.tasks.KeyboardView;

import app.setup.EmptyClickListener;
import app.setup.ResourceHelperActivity;

import com.bumptech.glide.request.RequestOptions;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ads.StickerUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obdarel.eazytype.nepali.free.R;

import app.consent.ConsentChecker;

import app.dialogs.DismissListener;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class AdsRemoveFormActivity extends ResourceHelperActivity {

    /**
     * submitOrderDetails copies the checked values into these public fields just before it starts
     * the KeyboardView task.
     */
    public EditText orderDateField;
    public String deviceId = "";
    public String phoneNumber;
    public String orderDate;
    public String comment = "";
    public String orderId;
    public String userName;
    public Spinner emailSpinner;
    public EditText nameField, phoneField;
    /**
     * Null means the accounts have not been read yet, which is how onCreate knows to load them; an
     * empty array means no account name looked like an email, so the free-text email field is
     * used.
     */
    public String[] accountEmails = null;
    public String selectedEmail = "";
    public EditText emailField;
    public Button submitButton;
    public ProgressBar progressBar;
    public TextView messageView;
    public EditText commentField;
    public EditText orderIdField;

    public final void showInfoDialog(String msg) {
        // The message is parsed as HTML and wrapped in a font tag that sets black text, so msg may
        // carry its own markup.
        new AlertDialog.Builder(this, R.style.msgAlertDialog).setTitle("info").setMessage(Html.fromHtml("<font color='" + "#000000" + "'>" + msg + "</font>")).setPositiveButton("Ok", new DismissListener(1)).setIcon(R.drawable.exclamationicon).show();
    }

    // Collects the device account names that look like e-mail addresses
    public final String[] loadAccountEmails() {
        // Which of the spinner and the email field is shown follows the raw account count, not the
        // filtered count; onCreate checks the filtered result afterwards and switches to the text
        // field if it is empty.
        ArrayList arrayList = new ArrayList();
        Pattern compile = Patterns.EMAIL_ADDRESS;
        Account[] accounts = ((AccountManager) getSystemService(Context.ACCOUNT_SERVICE)).getAccounts();
        if (accounts == null || accounts.length == 0) {
            findViewById(R.id.email_field).setVisibility(View.VISIBLE);
            emailSpinner.setVisibility(View.GONE);
            // With no accounts, the email saved by an earlier submit is restored into the text
            // field.
            emailField.setText(getSharedPreferences("userDataRemoveAds", 0).getString("userEmail", ""));
        } else {
            findViewById(R.id.email_field).setVisibility(View.GONE);
            emailSpinner.setVisibility(View.VISIBLE);
        }
        for (Account account : accounts) {
            if (compile.matcher(account.name).matches()) {
                arrayList.add(account.name);
            }
        }
        // The matching names are copied into a String array, which the ArrayAdapter in onCreate
        // and onRequestPermissionsResult is built from.
        String[] strArr = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            strArr[i] = (String) arrayList.get(i);
        }
        // The field is only filled when it is null or empty, so an earlier non-empty list is kept;
        // the fresh list is still returned, and callers assign it anyway.
        if (accountEmails == null || accountEmails.length == 0) {
            accountEmails = strArr;
        }
        return strArr;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ConsentChecker.checkConsent(this);
        super.onCreate(bundle);
        setContentView(R.layout.remove_ads_form_activity);
        this.nameField = findViewById(R.id.name_field);
        this.phoneField = findViewById(R.id.number_field);
        this.emailSpinner = findViewById(R.id.emailSpinner);
        this.orderIdField = findViewById(R.id.orderId);
        this.orderDateField = findViewById(R.id.date_field);
        this.submitButton = findViewById(R.id.submit);
        this.messageView = findViewById(R.id.message);
        this.commentField = findViewById(R.id.comment);
        this.progressBar = findViewById(R.id.progress_bar);
        this.emailField = findViewById(R.id.email_field);
        // These keys are the same ones submitOrderDetails writes, so earlier entries reappear,
        // untrimmed, as they were saved.
        SharedPreferences sharedPreferences = getSharedPreferences("userDataRemoveAds", 0);
        this.nameField.setText(sharedPreferences.getString("UserName", ""));
        this.phoneField.setText(sharedPreferences.getString("phoneNumber", ""));
        this.orderIdField.setText(sharedPreferences.getString("OrderId", ""));
        this.orderDateField.setText(sharedPreferences.getString("OrderDate", ""));
        if (this.accountEmails == null) {
            this.accountEmails = loadAccountEmails();
        }
        // An empty filtered list falls back to typed input, even when loadAccountEmails left the
        // spinner visible because some non-email accounts exist.
        if (this.accountEmails == null || this.accountEmails.length == 0) {
            this.emailSpinner.setVisibility(View.GONE);
            this.emailField.setVisibility(View.VISIBLE);
        } else {
            this.emailSpinner.setAdapter(new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, this.accountEmails));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_settings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("About us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imageView = toolbar.findViewById(R.id.settings_remove_ads_icon);
        // A purchase state of 1 or more hides the offer icon and returns early, so the Glide load
        // and the click listener below are skipped.
        if (StickerUtils.getInAppPurchaseState(this) >= 1) {
            imageView.setVisibility(View.GONE);
            return;
        }
        // Glide loads the raw resource into the toolbar icon, using automatic disk caching.
        RequestBuilder load = Glide.with(this).load(R.raw.toolbar_offer_icon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        load.into(imageView);

        imageView.setOnClickListener(new EmptyClickListener());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated straight onto the toolbar that was set as the action bar in
        // onCreate.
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
            // A failure while sharing is ignored, and the item still counts as handled.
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
            try {
                // If no app handles the market: URI, startActivity throws and a retry toast is
                // shown instead.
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

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        this.accountEmails = loadAccountEmails();
        try {
            deviceId = Settings.Secure.getString(getContentResolver(), "android_id") + "_Nepali";
        } catch (Exception e) {
            deviceId = "";
            e.printStackTrace();
        }
        this.emailSpinner.setAdapter(new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, this.accountEmails));
    }

    /**
     * Each of these four handlers shows a fixed help text through showInfoDialog.
     */
    public void openCommentInfoDialog(View view) {
        showInfoDialog("Wite us what problem you are facing except Ads problem.");
    }

    public void openEmailInfoDialog(View view) {
        showInfoDialog("Enter a email you are using for login in Play Store.");
    }

    public void openOrderDateInfoDialog(View view) {
        showInfoDialog("At the time of purchase you have received a mail from google. Order date is mentioned in this email. please check your emails to know your Order date.");
    }

    public void openOrderIdInfoDialog(View view) {
        showInfoDialog("At the time of purchase you have received a mail from google. Order id is mentioned in this email. please check your emails to know your Order id.");
    }

    /**
     * The soft keyboard is hidden first. The checks then run in a fixed order (device id, name,
     * phone, order id, date, email, comment). The first one that fails shows a message and stops;
     * name, phone, order id, date and email failures also move focus to their field.
     */
    public void submitOrderDetails(View view) {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        try {
            // String concatenation turns a null lookup result into "null_Nepali", so deviceId can
            // only be empty below when the lookup threw.
            deviceId = Settings.Secure.getString(getContentResolver(), "android_id") + "_Nepali";
        } catch (Exception e) {
            deviceId = "";
            e.printStackTrace();
        }
        if (deviceId == null || deviceId.length() == 0) {
            showInfoDialog("Please grant permission to read your Imei. Press back and reoprn this form and press allow.");
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("userDataRemoveAds", 0);
        sharedPreferences.edit().putInt("deviceId", 1).apply();
        // An empty name is caught here, because the character pattern below also accepts an empty
        // string.
        if (this.nameField.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Please Enter Name in English only !", Toast.LENGTH_LONG).show();
            this.nameField.requestFocus();
            return;
        }
        String trim = this.nameField.getText().toString().trim();
        // The name may hold only ASCII letters, digits, underscore and space.
        if (!Pattern.compile("^[a-zA-Z0-9_ ]*$").matcher(trim).matches()) {
            Toast.makeText(this, "Please Enter Name in English only !", Toast.LENGTH_LONG).show();
            this.nameField.requestFocus();
        } else if (!Pattern.matches("^\\d{10,13}", this.phoneField.getText().toString().trim())) {
            Toast.makeText(this, "Please Enter Valid mobile number !", Toast.LENGTH_LONG).show();
            this.phoneField.requestFocus();
        } else if (!orderIdField.getText().toString().trim().matches("^GPA.\\d{1,7}-\\d{1,7}-\\d{1,7}-\\d{1,8}.*")) {
            Toast.makeText(this, "Please Enter Valid Order id !", Toast.LENGTH_LONG).show();
            this.orderIdField.requestFocus();
        } else {
            String trim2 = this.orderDateField.getText().toString().trim();
            // The date is optional. When present, non-lenient parsing makes an out-of-range month
            // or day throw instead of rolling over into the next month.
            if (!trim2.trim().equals("")) {
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                simpleDateFormat.setLenient(false);
                try {
                    simpleDateFormat.parse(trim2);
                } catch (Exception unused) {
                    Toast.makeText(this, "Please Enter Valid Date of Order yyyy-MM-dd !", Toast.LENGTH_LONG).show();
                    this.orderDateField.requestFocus();
                    return;
                }
            }
            // The typed email is only checked when there is no account list; a spinner choice is
            // taken as it is.
            if (this.accountEmails == null || this.accountEmails.length == 0) {
                String trim3 = this.emailField.getText().toString().trim();
                if (!Patterns.EMAIL_ADDRESS.matcher(trim3).matches()) {
                    Toast.makeText(this, "Please Enter valid email !", Toast.LENGTH_LONG).show();
                    this.emailField.requestFocus();
                    return;
                }
            }
            String trim4 = this.commentField.getText().toString().trim();
            // The comment may be empty; otherwise it must use the same character set as the name.
            if ((trim4 == null || trim4.trim().length() == 0 || Pattern.compile("^[a-zA-Z0-9_ ]*$").matcher(trim4).matches())) {
                try {
                    // The entries are saved before the network check, so they are kept even when
                    // sending stops for lack of a connection. Any exception while saving is
                    // swallowed, and submission goes on.
                    sharedPreferences.edit().putString("UserName", this.nameField.getText().toString()).putString("phoneNumber", this.phoneField.getText().toString()).putString("OrderId", this.orderIdField.getText().toString()).putString("OrderDate", this.orderDateField.getText().toString()).apply();
                    if (this.accountEmails == null || this.accountEmails.length == 0) {
                        sharedPreferences.edit().putString("userEmail", this.emailField.getText().toString().trim()).apply();
                    } else {
                        sharedPreferences.edit().putString("userEmail", this.emailSpinner.getSelectedItem().toString().trim()).apply();
                    }
                } catch (Exception e) {
                }
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
                // A null network info counts as no connection.
                if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                    Toast.makeText(this, "No Network connection. !", Toast.LENGTH_LONG).show();
                    return;
                }
                this.progressBar.setVisibility(View.VISIBLE);
                this.messageView.setVisibility(View.GONE);
                this.userName = this.nameField.getText().toString();
                this.phoneNumber = this.phoneField.getText().toString();
                this.orderId = this.orderIdField.getText().toString();
                if (this.accountEmails == null || this.accountEmails.length == 0) {
                    this.selectedEmail = this.emailField.getText().toString().trim();
                } else {
                    this.selectedEmail = this.emailSpinner.getSelectedItem().toString();
                }
                this.orderDate = this.orderDateField.getText().toString();
                this.comment = this.commentField.getText().toString();
                // An empty comment is replaced by two spaces, so the comment field never holds an
                // empty string when the task starts.
                if (this.comment == null || this.comment.length() == 0) {
                    this.comment = "  ";
                }
                // These inputs and the submit button are disabled so the values copied above are
                // not changed, or sent again, while the task runs.
                this.nameField.setEnabled(false);
                this.phoneField.setEnabled(false);
                this.orderIdField.setEnabled(false);
                this.emailSpinner.setEnabled(false);
                this.orderDateField.setEnabled(false);
                this.submitButton.setEnabled(false);
                // The task is started only after every public field above has been set from the
                // form.
                new KeyboardView(1, this).execute(new String[0]);
                return;
            }
            Toast.makeText(this, "Please Write comment in English only !", Toast.LENGTH_LONG).show();
            this.commentField.requestFocus();
        }
    }
}
