/*
 * Checks the pulse animation of AnimationHelper's shared instance on a view that records every
 * scaleX it receives. Right after the start call, the helper must be animating with nothing
 * reported yet. After the main looper idles, the view must have grown past 1.05, the flag must be
 * clear, and the callback must have received exactly one null.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimationHelperTest {

    @Test
    public void pulseScalesTheViewAndReportsItsEnd() {
        List<Float> scales = new ArrayList<>();
        // Subclassing View lets the test see every scale that the animation sets.
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void setScaleX(float scaleX) {
                super.setScaleX(scaleX);
                scales.add(scaleX);
            }
        };
        List<Object> results = new ArrayList<>();
        AnimationHelper helper = AnimationHelper.getInstance();
        helper.startPulseAnimation(view, results::add);
        // animating is read as a field directly, which works because the test sits in the helper's
        // package.
        assertTrue(helper.animating);
        assertTrue(results.isEmpty());

        // Robolectric plays an endless repeat once and runs the frames on the next idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scales.stream().anyMatch(scale -> scale > 1.05f));
        assertFalse(helper.animating);
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }
}
