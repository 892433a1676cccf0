package io.github.lorvelin;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The module app's start: MainActivity launched as the launcher does it. Run alone it is the
 * README's app start command, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void launcherScreenShowsStatusAndActions() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        StringBuilder out = new StringBuilder("== MainActivity\n");
        out.append("framework: ").append(activity.frameworkStatus).append('\n');
        out.append("host: ").append(activity.hostStatus).append('\n');
        System.out.println(out);
        assertTrue(activity.frameworkStatus.contains("0.4.0"));
        controller.pause().stop().destroy();
    }
}
