/*
 * Checks under Robolectric that HomeActivity saves its spinner choices into the Payment row with
 * p_id 1 and restores them on a later launch. Each test drives a Screen through its choices, then
 * either presses back and reads the row through savedRow, or builds a second Screen through
 * relaunch and checks the selections and shown amounts. The row outlives the first Screen, so the
 * second one reads what the first wrote. HomeActivity.hasSavedRecord is a static flag that stays
 * true after a restore until the main looper is advanced further.
 */
package selratra.pay.com.fragmentactivities

import android.content.ContentValues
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

import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

import app.database.TaxDatabaseHelper

import selratra.pay.com.R

@RunWith(RobolectricTestRunner::class)
class SaveRestoreTest {

    /**
     * Reads the fourteen columns in a fixed order that the expected lists rely on, and fails if no
     * row with p_id 1 exists.
     */
    private fun savedRow(): List<String?> {
        TaxDatabaseHelper(RuntimeEnvironment.getApplication()).readableDatabase.use { db ->
            db.rawQuery("SELECT p_grade, p_basic, p_hra_percent, p_hra, p_tribal, p_gati, p_divyang, p_anya_bhatta, p_anya_bhatta_s, p_opsnps, p_gis, p_katauti, p_katauti_s, p_date FROM Payment WHERE p_id = 1", null).use {
                assertTrue(it.moveToFirst())
                // Every column is read as text, so stored indexes and typed amounts compare alike.
                return (0 until it.columnCount).map(it::getString)
            }
        }
    }

    // The next launch, with the restore's delay passed.
    private fun relaunch(): Screen {
        val screen = Screen()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return screen
    }

    /**
     * The eleven selected items in the same order as the expected list in the restore test; a null
     * spinner throws.
     */
    private fun selections(home: HomeActivity) = home.run {
        listOf(gradeSpinner, basicSpinner, daSpinner, hraSpinner, tribalSpinner, gatiSpinner, divyangSpinner, anyaBhattaSpinner, opsNpsSpinner, gisSpinner, katautiSpinner).map { it!!.selectedItem }
    }

    // J7
    @Test
    fun backKeySavesTheSingleRow() {
        val screen = Screen()
        screen.walkThrough()
        screen.home.onBackPressed()
        assertTrue(screen.home.isFinishing)
        val today = SimpleDateFormat("dd MM yyyy").format(Date())
        // Spinner indexes are stored as text; anya bhatta and katauti hold 3 although index 2 was
        // chosen, and their typed 500 and 100 sit in the _s columns.
        assertEquals(listOf("6", "1", "14", "4", "2", "2", "2", "3", "500", "1", "3", "3", "100", today), savedRow())
    }

    // J8
    @Test
    fun nextLaunchRestoresThenChoicesReloadAndSaveAgain() {
        Screen().walkThrough()
        val screen = relaunch()
        val home = screen.home
        assertEquals(listOf("Level 6:      2400", "25300", "46 %", "9 %", "26", "600", "750", "500", "Ops", "300", "100"), selections(home))
        assertEquals(listOf("11638", "2277", "200", "26", "600", "1250", "41291", "3036", "300", "100", "3436", "37855"),
            listOf(R.id.da_p, R.id.da, R.id.gati_aa, R.id.divyang_aa, R.id.tribal_a, R.id.basic, R.id.gross, R.id.hra_aa, R.id.any_aa, R.id.ops_pensi_aa, R.id.total, R.id.re).map(screen::row))
        assertTrue(HomeActivity.hasSavedRecord)
        // A further second of main-looper time clears the flag and ends restore mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(HomeActivity.hasSavedRecord)
        // Choosing DA index 15 reloads the HRA spinner to six entries at position 0.
        screen.choose(home.daSpinner, 15)
        assertEquals(6, home.hraSpinner!!.count)
        assertEquals(0, home.hraSpinner!!.selectedItemPosition)
        for ((spinner, index) in listOf(home.hraSpinner to 4, home.tribalSpinner to 2, home.gatiSpinner to 2, home.divyangSpinner to 2, home.anyaBhattaSpinner to 1, home.opsNpsSpinner to 1, home.gisSpinner to 3, home.katautiSpinner to 1))
            screen.choose(spinner, index)
        // Only the first twelve columns are compared; the anya bhatta text column now holds the
        // label of index 1 instead of a typed amount.
        assertEquals(listOf("6", "1", "15", "4", "2", "2", "2", "1", "लागू नहीं", "1", "3", "1"), savedRow().subList(0, 12))
    }

    // Typed text comes back only where its index was saved (Ops at 4); elsewhere the stored index.
    @Test
    fun restoreTakesTypedTextOnlyWhereItsIndexWasSaved() {
        Screen().walkThrough()
        // Rewrites the stored row before the relaunch: Ops at index 4 with typed 250, and katauti
        // moved to 1 while its typed 100 stays stored.
        val values = ContentValues().apply {
            put("p_opsnps", "4")
            put("p_opsnps_s", "250")
            put("p_katauti", "1")
        }
        TaxDatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.use { it.update("Payment", values, "p_id = ?", arrayOf("1")) }
        val screen = relaunch()
        val home = screen.home
        assertEquals("250", home.opsNpsSpinner!!.selectedItem)
        assertEquals(1, home.katautiSpinner!!.selectedItemPosition)
        // Position 3 shows 0, so the stored 100 is not put back there.
        assertEquals("0", home.katautiSpinner!!.getItemAtPosition(3))
        assertEquals(listOf("250", "0", "550", "40741"), listOf(R.id.hra_aa, R.id.ops_pensi_aa, R.id.total, R.id.re).map(screen::row))
    }

    // The first run saves grade "0": the next launch restores nothing and only ends restore mode.
    @Test
    fun savedGradeZeroRestoresNothing() {
        Screen()
        val home = relaunch().home
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(HomeActivity.hasSavedRecord)
        assertEquals(0, home.gradeSpinner!!.selectedItemPosition)
        // With no grade restored, the basic spinner has no entries.
        assertEquals(0, home.basicSpinner!!.count)
    }
}
