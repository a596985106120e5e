/*
 * Checks HomeActivity's options menu, its share action and its banner ad set-up. In each test the
 * menu is filled once by the activity's own onCreateOptionsMenu, and every selection goes through
 * onOptionsItemSelected. Whatever activity a selection starts is read back from the shadow, and
 * null means nothing was started.
 */
package selratra.pay.com.fragmentactivities

import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.widget.PopupMenu

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import selratra.pay.com.R

@RunWith(RobolectricTestRunner::class)
class MenuAndAdTest {

    private val screen = Screen()
    private val home = screen.home
    /**
     * A PopupMenu with no anchor view serves only to supply an empty Menu for onCreateOptionsMenu
     * to fill.
     */
    private val menu = PopupMenu(home, null).menu.also { home.onCreateOptionsMenu(it) }

    private fun select(item: Int): Intent? {
        home.onOptionsItemSelected(menu.findItem(item))
        return shadowOf(home).nextStartedActivity
    }

    // J10: every link item starts a VIEW intent on its URL
    @Test
    fun menuLinksOpenTheirUrls() {
        // The twelve items are the eleven link items checked below plus bt_whatsapp, the share
        // item.
        assertEquals(12, menu.size())
        val links = mapOf(
            R.id.bt_rateus to "https://play.google.com/store/apps/details?id=com.example.payapp",
            R.id.bt_developer to "https://play.google.com/store/apps/dev?id=0000000000000000000",
            R.id.bt_gmail to home.getString(R.string.share_link),
            R.id.bt_website to "https://payapp.example/",
            R.id.bt_youtube to "https://www.youtube.com/@exampleprofile",
            R.id.bt_facebook to "https://www.facebook.com/example.profile",
            R.id.bt_instagram to "https://www.instagram.com/example_profile/",
            R.id.bt_telegram to "https://t.me/+EXAMPLE_INVITE",
            R.id.bt_twitter to "https://twitter.com/ExampleProfile?s=08",
            R.id.bt_channel to "https://whatsapp.com/channel/EXAMPLE_CHANNEL_ID",
            R.id.bt_privacy to "https://blog.payapp.example/p/pay-calculator-privacy-policy.html")
        for ((item, url) in links) {
            val started = select(item)!!
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(url, started.dataString)
        }
        // With checkActivities on, the website item can no longer start anything. select returns
        // null and the link error toast is shown.
        shadowOf(home.application).checkActivities(true)
        assertNull(select(R.id.bt_website))
        assertEquals("Link खोलने में Error", screen.toast())
    }

    @Test
    fun shareGoesToWhatsApp() {
        // The first share attempt is an ACTION_SEND aimed at one fixed app package, with the share
        // link inside EXTRA_TEXT.
        val started = select(R.id.bt_whatsapp)!!
        assertEquals(Intent.ACTION_SEND, started.action)
        assertEquals("com.whatsapp", started.`package`)
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT)!!.contains(home.getString(R.string.share_link)))
    }

    @Test
    fun shareFallsBackToPlainShareAndShowsErrorOnlyWhenBothFail() {
        // When no activity resolves, both the targeted share and the plain share fail. The result
        // is one share error toast and no started intent.
        shadowOf(home.application).checkActivities(true)
        assertNull(select(R.id.bt_whatsapp))
        assertEquals("Share करने में Error", screen.toast())
        ShadowToast.reset()
        // Registering an activity with an ACTION_SEND filter for the DEFAULT category and
        // text/plain lets only the untargeted share resolve. The started intent then has no
        // package and no toast appears, so the error shows only when both attempts fail.
        val sharer = ComponentName("org.example.share", "org.example.share.Share")
        shadowOf(home.packageManager).apply {
            addActivityIfNotPresent(sharer)
            addIntentFilterForActivity(sharer, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        }
        val started = select(R.id.bt_whatsapp)!!
        assertEquals(Intent.ACTION_SEND, started.action)
        assertNull(started.`package`)
        assertNull(screen.toast())
    }

    // J11
    @Test
    fun startInitialisesAdsAndLoadsTheBanner() {
        // The initialized flag is cleared, so a freshly built HomeActivity must set it again. The
        // static bannerAd must then be the layout's adView, and it must hold a request, which
        // shows a load was asked for.
        MobileAds.initialized = false
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(MobileAds.initialized)
        assertSame(again.findViewById<AdView>(R.id.adView), HomeActivity.bannerAd)
        assertNotNull(HomeActivity.bannerAd!!.request)
    }
}
