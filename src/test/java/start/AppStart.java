/*
 * Resolves the launcher activity through the package manager, the way the system does, and builds
 * it through Robolectric's full setup lifecycle. It then walks the decor view to print the visible
 * text, reports any activity the launcher started, and draws the view to a PNG. KeyboardStart
 * reuses saveScreenshot, passing its input view in place of a decor view.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start, as Android would do it: launches the manifest's MAIN/LAUNCHER activity, prints the texts on
 * screen and saves a screenshot to target/app-start.png. Run by README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // What Android does as the app's process starts: it creates the manifest's content providers
        ads.KeyboardHarness.createProviders();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; if the manifest declares no launcher activity, the list is empty
        // and get(0) throws IndexOutOfBoundsException.
        String name = found.get(0).activityInfo.name;
        System.out.println("Launcher activity: " + name);
        // The activity is handed the MAIN/LAUNCHER intent itself, with its class set, so it sees
        // the same intent a launch from the home screen would give it.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                main.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Reports an activity the launcher started during setup, if it started one.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) System.out.println("Started: " + next.getComponent());
        saveScreenshot(root, "target/app-start.png");
    }

    static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree, because its children are not shown
        // either.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views with empty text are skipped, so only lines with content are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    static void saveScreenshot(View root, String path) throws Exception {
        // Measuring to exactly 1080 by 1920 and laying out must come before createBitmap: an
        // unlaid view has width and height 0, and createBitmap rejects a zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }
}
