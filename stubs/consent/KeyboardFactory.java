// Stand-in for the consent library's task that reports why the privacy options form can't be shown:
// 0 no consent information, 1 the form is not required, 2 consent status 2, 3 no form is loaded.
package consent;

import R3.a_2;
import R3.d_2;

public final class KeyboardFactory implements Runnable {
    public final a_2 listener;
    public final int code;

    public KeyboardFactory(a_2 listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        String message;
        switch (code) {
            case 0:
                message = "No consent information";
                break;
            case 2:
                message = "Consent status is 2";
                break;
            case 3:
                message = "No privacy options form is loaded";
                break;
            default:
                message = "The privacy options form is not required";
                break;
        }
        listener.a(new d_2(code, message));
    }
}
