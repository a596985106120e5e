/*
 * Prints a text picture of the home screen after a normal start and asserts nothing. It shows each
 * spinner's entries and selection, and each table's rows with a mark on hidden tables. start
 * builds the launcher activity and idles past its delay. It then builds whatever activity the
 * launcher started, from that same intent, and walks its window's view tree.
 */
package selratra.pay.com

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

// The host's part of a start: Android's launch of the manifest's launcher activity under
// Robolectric, the splash's delay, then what the home screen shows. Run: README, "Start".
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        // Three seconds covers the splash's 1500 ms delay. After it, nextStartedActivity holds the
        // intent the splash fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        val home = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        println("${home.javaClass.simpleName}: ${home.title}")
        show(home.window.decorView as ViewGroup, home)
    }

    /**
     * Walks the view tree depth-first. Branch order matters: Spinner, TableRow and TableLayout are
     * all ViewGroups, so each must be matched before the plain ViewGroup branch would recurse into
     * it. A TableRow prints only its TextView children, joined with " : ".
     */
    private fun show(group: ViewGroup, activity: Activity) {
        for (i in 0 until group.childCount) {
            val view = group.getChildAt(i)
            when (view) {
                is Spinner -> {
                    val entries = (0 until view.count).map { view.getItemAtPosition(it) }
                    // getResourceEntryName throws for a view without an id, so every Spinner and
                    // TableLayout reached here needs one.
                    println("${activity.resources.getResourceEntryName(view.id)}: selected ${view.selectedItemPosition} of $entries")
                }
                is TableRow -> println("  " + (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>().joinToString(" : ") { it.text })
                is TableLayout -> {
                    // Any visibility other than VISIBLE, whether INVISIBLE or GONE, is printed as
                    // hidden. The table's rows are still printed by the recursion.
                    println(activity.resources.getResourceEntryName(view.id) + if (view.visibility == View.VISIBLE) ":" else " (hidden):")
                    show(view, activity)
                }
                is ViewGroup -> show(view, activity)
            }
        }
    }
}
