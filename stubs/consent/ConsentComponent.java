// Stand-in for the consent library's component: one per application, holding the consent
// information, the form manager and the executor their tasks run on.
package consent;

import android.content.Context;

public final class ConsentComponent {
    private static ConsentComponent instance;

    private final Context application;

    public final Object consentInfoHandler;
    public final Object formManagerHandler;
    public final Object executor = new TaskExecutor();

    private ConsentComponent(Context application) {
        this.application = application;
        consentInfoHandler = new InputHandler(new ConsentInfo(this));
        formManagerHandler = new InputHandler(new FormManager());
    }

    public static synchronized ConsentComponent from(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentComponent(application);
        }
        return instance;
    }
}
