/*
 * Drives the home screen's info buttons and link texts through the shared Screen object. It checks
 * what each dialog shows and where each link leads. Each tap is a real performClick. The dialog
 * that results is fetched from Screen and read through its Robolectric shadow, and started intents
 * are read from the activity's shadow.
 */
package selratra.pay.com.fragmentactivities

import android.content.Intent
import android.text.Spanned
import android.view.View
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

import app.spinner.UrlClickableSpan

import selratra.pay.com.R

@RunWith(RobolectricTestRunner::class)
class InformationTest {

    private val screen = Screen()
    private val home = screen.home

    /**
     * Clicks the button, then returns a shadow of the dialog that Screen reports afterwards. Each
     * call therefore reads the dialog opened by the latest click.
     */
    private fun open(button: Int): ShadowAlertDialog {
        home.findViewById<View>(button).performClick()
        return shadowOf(screen.dialog())
    }

    // J9: each info button opens its dialog; DA and HRA show what was chosen
    @Test
    fun infoButtonsOpenTheirDialogs() {
        // The chain is filled first, because the DA and HRA dialogs show the values chosen there.
        screen.allowances()
        val expected = mapOf(
            R.id.infoDaHraButton to ("Information" to "    यदि DA 50% से कम है तब"),
            R.id.infoGatiButton to ("गतिरोध की जानकारी" to "इसे Ekosh की"),
            R.id.infoChikitsaButton to ("Information" to "आपको अन्य और कोई भत्ता"),
            R.id.infoOpsButton to ("Information" to "यदि Ops तब Basic का 12%\n\nयदि Nps"),
            R.id.infoGisButton to ("Information" to "यह साामान्यतः चतुर्थ श्रेणी"),
            R.id.infoKatautiButton to ("Information" to "अन्य और कोई भी कटौती"),
            R.id.infoDaButton to ("DA की जानकारी" to "Basic का 46 % "),
            R.id.infoHraButton to ("HRA की जानकारी" to "Basic का 9 %"),
            R.id.infoOpsNpsButton to ("Ops/Nps की जानकारी" to "यदि Ops तब Basic का 12%\nयदि Nps"),
            R.id.infoGazetteButton to ("Information" to "     पद"),
            R.id.infoEkoshButton to ("Information" to "यदि आपको अपना मूलवेतन"))
        // Only a prefix of each message is compared. The full message is passed as the assertion
        // text, so a mismatch prints it.
        for ((button, text) in expected) {
            val dialog = open(button)
            assertEquals(text.first, dialog.title.toString())
            assertTrue(dialog.message.toString(), dialog.message.toString().startsWith(text.second))
        }
    }

    @Test
    fun linksOpenTheirUrls() {
        val links = mapOf(
            R.id.infoGazetteButton to (" क्लिक" to "https://egazette.cg.nic.in/FileSearch.aspx"),
            R.id.infoEkoshButton to ("Ekosh" to "https://ekoshonline.cg.nic.in/employeecorner/"))
        for ((button, link) in links) {
            open(button)
            val message = screen.dialog().findViewById<TextView>(android.R.id.message)
            val text = message.text as Spanned
            // single() requires exactly one UrlClickableSpan in the message. The text between the
            // span's start and end must be the expected link text.
            val span = text.getSpans(0, text.length, UrlClickableSpan::class.java).single()
            assertEquals(link.first, text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
            // Invoking the span's onClick directly must start an ACTION_VIEW intent whose data
            // string is the expected URL.
            span.onClick(message)
            val started = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(link.second, started.dataString)
        }
        home.findViewById<TextView>(R.id.linkTextView).performClick()
        assertEquals("https://payapp.example/", shadowOf(home).nextStartedActivity.dataString)
        // With no app to open a link, a tap shows the error toast instead of crashing.
        shadowOf(home.application).checkActivities(true)
        open(R.id.infoEkoshButton)
        val message = screen.dialog().findViewById<TextView>(android.R.id.message)
        (message.text as Spanned).getSpans(0, message.text.length, UrlClickableSpan::class.java).single().onClick(message)
        assertEquals("Link खोलने में Error", screen.toast())
        // The toast count is reset first. Exactly one toast after the link text tap then shows
        // that its failure path also shows a single toast.
        ShadowToast.reset()
        home.findViewById<TextView>(R.id.linkTextView).performClick()
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
