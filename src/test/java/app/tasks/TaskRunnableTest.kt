/*
 * Runs TaskRunnable directly in two of its modes. The main looper is idled after each run so that
 * posted work takes effect before the assertions.
 */
package app.tasks

import android.os.Looper

import androidx.appcompat.widget.Toolbar

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import selratra.pay.com.MainActivity
import selratra.pay.com.R
import selratra.pay.com.fragmentactivities.HomeActivity

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {

    // J13: mode 3 shows the toolbar's overflow menu
    @Test
    fun toolbarModeShowsOverflowMenu() {
        // A fully set-up HomeActivity supplies the real toolbar. Its overflow menu starts hidden,
        // so the later true can only come from the run.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        assertFalse(toolbar.isOverflowMenuShowing)
        TaskRunnable(toolbar, 3).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(toolbar.isOverflowMenuShowing)
    }

    // J13: mode 4 recreates an activity that is not finishing, and leaves a finishing one
    @Test
    fun recreateModeSkipsFinishingActivity() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = controller.get()
        // After mode 4 runs, the controller hands back a new instance and the first one is
        // destroyed.
        TaskRunnable(first, 4).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(first, controller.get())
        assertTrue(first.isDestroyed)
        val second = controller.get()
        // Once finish() has been called, the same mode must leave this instance in place and must
        // not destroy it.
        second.finish()
        TaskRunnable(second, 4).run()
        assertSame(second, controller.get())
        assertFalse(second.isDestroyed)
    }
}
