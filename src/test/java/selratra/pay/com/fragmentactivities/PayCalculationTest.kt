/*
 * Walks the pay screen's chain of spinners through Screen and checks the amounts shown in its
 * rows. Each choose selects a spinner position. Typed values go through Screen.press on the dialog
 * buttons. allowances, gross and walkThrough bring the chain to fixed points, and rows are then
 * read by view id.
 */
package selratra.pay.com.fragmentactivities

import android.graphics.Color
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import selratra.pay.com.R

@RunWith(RobolectricTestRunner::class)
class PayCalculationTest {

    private val screen = Screen()
    private val home = screen.home

    /**
     * Returns the row texts in the order the ids are given, so one listOf assertion checks several
     * rows at once.
     */
    private fun rows(vararg ids: Int) = ids.map { screen.row(it) }

    // J2
    @Test
    fun allowanceChainGivesEachAllowance() {
        screen.choose(home.gradeSpinner, 6)
        // Grade position 6 offers 41 basic entries, and the last, at position 40, is 80500.
        assertEquals(41, home.basicSpinner!!.count)
        assertEquals("80500", home.basicSpinner!!.getItemAtPosition(40))
        screen.allowances()
        assertEquals(listOf("11638", "2277", "200", "26", "600"), rows(R.id.da_p, R.id.da, R.id.gati_aa, R.id.divyang_aa, R.id.tribal_a))
    }

    // J3
    @Test
    fun otherAllowanceAndGross() {
        screen.gross()
        // Here the row under id basic reads 1250, against 750 when the other allowance is not
        // applicable. Gross 41291 is likewise 500 above 40791, matching the 500 typed in the
        // dialog test.
        assertEquals(listOf("1250", "41291"), rows(R.id.basic, R.id.gross))
        assertEquals(listOf("11638", "2277", "200", "26", "600"), rows(R.id.da_p, R.id.da, R.id.gati_aa, R.id.divyang_aa, R.id.tribal_a))
    }

    // J4
    @Test
    fun deductionsAndWhatRemains() {
        screen.walkThrough()
        // The deductions 3036 + 300 + 100 make the total 3436, and 41291 − 3436 leaves 37855.
        assertEquals(listOf("3036", "300", "100", "3436", "37855"), rows(R.id.hra_aa, R.id.any_aa, R.id.ops_pensi_aa, R.id.total, R.id.re))
    }

    // J5: the other-allowance dialog, each of its three answers
    @Test
    fun typedValueDialog() {
        screen.allowances()
        // Position 2 of the other-allowance spinner opens the typing dialog. An empty confirm
        // shows a red toast and keeps the dialog open. A typed 500 closes it and becomes entry 3,
        // and cancel puts the spinner back at 0.
        screen.choose(home.divyangSpinner, 2)
        screen.choose(home.anyaBhattaSpinner, 2)
        val dialog = screen.dialog()
        screen.press(R.id.btn_confirm)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text_view)
        assertEquals("कृपया अन्य भत्ता लिखें", toast.text.toString())
        assertEquals(Color.RED, toast.currentTextColor)
        assertTrue(dialog.isShowing)
        screen.press(R.id.btn_confirm, "500")
        assertFalse(dialog.isShowing)
        assertEquals(3, home.anyaBhattaSpinner!!.selectedItemPosition)
        assertEquals("500", home.anyaBhattaSpinner!!.selectedItem)
        assertEquals("1250", screen.row(R.id.basic))
        screen.choose(home.anyaBhattaSpinner, 2)
        screen.press(R.id.btn_cancel)
        assertEquals(0, home.anyaBhattaSpinner!!.selectedItemPosition)
    }

    @Test
    fun katautiAndOpsDialogs() {
        screen.gross()
        // Position 3 of the Ops/Nps spinner asks for a typed deduction. Once 250 is confirmed it
        // is the selected entry and the row under id hra_aa shows 250, so that row carries the
        // Ops/Nps amount.
        screen.choose(home.opsNpsSpinner, 3)
        screen.press(R.id.btn_confirm)
        assertEquals("कृपया Ops कटौती लिखें", screen.toast())
        screen.press(R.id.btn_confirm, "250")
        assertEquals("250", home.opsNpsSpinner!!.selectedItem)
        assertEquals("250", screen.row(R.id.hra_aa))
        screen.choose(home.gisSpinner, 3)
        // Katauti position 2 opens its own dialog. Cancel returns that spinner to 0 without
        // storing a value, and the same holds for Ops/Nps.
        screen.choose(home.katautiSpinner, 2)
        screen.press(R.id.btn_confirm)
        assertEquals("कृपया अन्य कटौती लिखें", screen.toast())
        screen.press(R.id.btn_cancel)
        assertEquals(0, home.katautiSpinner!!.selectedItemPosition)
        screen.choose(home.opsNpsSpinner, 3)
        screen.press(R.id.btn_cancel)
        assertEquals(0, home.opsNpsSpinner!!.selectedItemPosition)
    }

    // J6
    @Test
    fun choosingIndexZeroRestartsTheChainBelow() {
        screen.walkThrough()
        // Setting DA back to 0 empties all eight spinners below it and sets every listed row to
        // "0". The backgrounds are then compared with fixed drawable resource ids.
        screen.choose(home.daSpinner, 0)
        for (spinner in listOf(home.hraSpinner, home.tribalSpinner, home.gatiSpinner, home.divyangSpinner, home.anyaBhattaSpinner, home.opsNpsSpinner, home.gisSpinner, home.katautiSpinner))
            assertEquals(0, spinner!!.count)
        for (id in listOf(R.id.da_p, R.id.da, R.id.gati_aa, R.id.divyang_aa, R.id.tribal_a, R.id.basic, R.id.gross, R.id.hra_aa, R.id.any_aa, R.id.ops_pensi_aa, R.id.total, R.id.re))
            assertEquals("0", screen.row(id))
        assertEquals(2131165374, shadowOf(home.daSpinner!!.background).createdFromResId)
        assertEquals(2131165401, shadowOf(home.katautiSpinner!!.background).createdFromResId)
        assertEquals(2131165373, shadowOf(home.daInfoIcon!!.background).createdFromResId)
        assertEquals(2131165287, shadowOf(home.basicInfoIcon!!.background).createdFromResId)
    }

    // The rules the amounts rest on
    @Test
    fun npsIsTenPercentOfBasicAndDaRoundedHalfUp() {
        screen.gross()
        screen.choose(home.opsNpsSpinner, 2)
        // Ops/Nps position 2 gives 3694 in hra_aa. roundHalfUp(3693.2f) returning 3693 shows that
        // a fraction below one half rounds down.
        assertEquals("3694", screen.row(R.id.hra_aa))
        assertEquals(3693, HomeActivity.roundHalfUp(3693.2f))
    }

    @Test
    fun fixedAllowanceStopsAboveLevelEight() {
        // With grade position 9 and the later choices shown, the gati_aa row stays 0.
        screen.choose(home.gradeSpinner, 9)
        screen.choose(home.basicSpinner, 1)
        screen.choose(home.daSpinner, 14)
        screen.choose(home.hraSpinner, 4)
        assertEquals("0", screen.row(R.id.gati_aa))
    }

    @Test
    fun otherAllowanceNotApplicableLeavesDivyangAlone() {
        screen.allowances()
        screen.choose(home.divyangSpinner, 2)
        // Position 1, not applicable, removes the typed 500. The basic row reads 750 and gross
        // reads 40791, each 500 below the gross() figures.
        screen.choose(home.anyaBhattaSpinner, 1)
        assertEquals("750", screen.row(R.id.basic))
        assertEquals("40791", screen.row(R.id.gross))
    }
}
