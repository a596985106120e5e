/*
 * Starts whatever activity the manifest names as the launcher, through the package manager's
 * launch intent rather than by class name. The assertion that it is MainActivity therefore catches
 * a manifest change.
 */
package selratra.pay.com

import android.app.Activity
import android.os.Looper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

import selratra.pay.com.fragmentactivities.HomeActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    // J1: the manifest's launcher is the splash, and after its delay it opens the home screen.
    @Test
    fun launcherHandsOverToHomeAfterItsDelay() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        assertTrue(splash is MainActivity)
        assertFalse(splash.isFinishing)
        // Two seconds covers the 1500 ms postDelayed in MainActivity. Before the idle the splash
        // is not finishing. After it, HomeActivity has been started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
