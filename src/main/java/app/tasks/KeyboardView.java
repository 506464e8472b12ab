/*
 * Runs in two stages: doInBackground, on a worker thread, calls submit to post the form's fields
 * and read the reply, and turns any IOException, AuthException or HttpException into null.
 * onPostExecute then runs on the main thread and reads null as failure. The form's fields are read
 * on the worker thread, and its views are only touched afterwards.
 */
package app.tasks;

import android.os.AsyncTask;
import android.view.View;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.network.AuthException;
import com.obdarel.eazytype.nepali.free.network.HttpException;
import com.obdarel.eazytype.nepali.free.setup.AdsRemoveFormActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the order details of the manual-unlock form to the unlock server, whose address is the
 * string setting remove_ads_unlock_url. When it is done, the progress bar is hidden and the
 * form's message shows the server's answer, or a failure text when the server refused the
 * request or could not be reached.
 */
public final class KeyboardView extends AsyncTask<String, Void, String> {

    public final int kind;
    public final AdsRemoveFormActivity form;
    public final String serverUrl;

    public KeyboardView(int kind, AdsRemoveFormActivity form) {
        this.kind = kind;
        this.form = form;
        // The address is read once, when the task is built, not during the request.
        this.serverUrl = form.getString(R.string.remove_ads_unlock_url);
    }

    @Override
    protected final String doInBackground(String... params) {
        try {
            return submit();
        } catch (IOException | AuthException | HttpException e) {
            e.printStackTrace();
            // Null is the only failure signal onPostExecute checks, so which exception happened
            // shows up only in this stack trace.
            return null;
        }
    }

    // Posts the form's fields; answers the server's reply
    private String submit() throws IOException, AuthException, HttpException {
        // Each value is percent-encoded as UTF-8, so a name such as "A B&C" is sent as "A+B%26C"
        // and cannot split into extra fields.
        String body = "name=" + encode(form.userName) + "&phone=" + encode(form.phoneNumber)
                + "&orderId=" + encode(form.orderId) + "&email=" + encode(form.selectedEmail)
                + "&orderDate=" + encode(form.orderDate) + "&comment=" + encode(form.comment)
                + "&deviceId=" + encode(form.deviceId);
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // A 401 or 403 raises AuthException and any other code except 200 raises
            // HttpException, but both end as the same failure text.
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new AuthException();
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpException();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads in chunks of up to 1024 bytes until read returns -1, keeping only the n bytes
            // each read filled.
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            // Decoding once at the end keeps a multi-byte character whole even when it is split
            // across two chunks.
            return reply.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    @Override
    protected final void onPostExecute(String reply) {
        form.progressBar.setVisibility(View.GONE);
        form.messageView.setText(reply != null ? reply : form.getString(R.string.remove_ads_request_failed));
        form.messageView.setVisibility(View.VISIBLE);
    }
}
