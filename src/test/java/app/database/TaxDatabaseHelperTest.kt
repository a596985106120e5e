package app.database

import android.database.sqlite.SQLiteDatabase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaxDatabaseHelperTest {

    private val helper = TaxDatabaseHelper(RuntimeEnvironment.getApplication())

    private fun columns(db: SQLiteDatabase, table: String) =
        db.rawQuery("PRAGMA table_info($table)", null).use { c -> List(c.count) { c.moveToPosition(it); c.getString(1) } }

    /**
     * Returns the number of rows a full SELECT gives, so it is 0 for an empty table.
     */
    private fun rows(db: SQLiteDatabase, table: String) = db.rawQuery("SELECT * FROM $table", null).use { it.count }

    // J12: "jkTax.db" v1, four tables, WAL off on open
    @Test
    fun createsTheFourTablesWithTheirColumns() {
        // Write-ahead logging is requested before the first open, but the assertion below expects
        // it to be off. The helper must therefore turn it off while the database opens.
        helper.setWriteAheadLoggingEnabled(true)
        helper.writableDatabase.use { db ->
            assertEquals("jkTax.db", helper.databaseName)
            assertEquals(1, db.version)
            assertFalse(db.isWriteAheadLoggingEnabled)
            assertEquals(listOf("p_id", "p_grade", "p_basic", "p_hra", "p_hra_percent", "p_tribal", "p_gati", "p_divyang", "p_anya_bhatta_s", "p_anya_bhatta",
                "p_opsnps_s", "p_opsnps", "p_gis", "p_katauti_s", "p_katauti", "p_date", "p_one", "p_two", "p_three", "p_four", "p_five", "p_six",
                "p_seven", "p_eight", "p_nine", "p_ten"), columns(db, "Payment"))
            // PData has a_id followed by A1 to A13, which is 14 columns. Emi and Extra each have
            // their own id column followed by 20 numbered columns.
            assertEquals(listOf("a_id") + (1..13).map { "A$it" }, columns(db, "PData"))
            assertEquals(listOf("emi_id") + (1..20).map { "EMI$it" }, columns(db, "Emi"))
            assertEquals(listOf("ex_id") + (1..20).map { "E$it" }, columns(db, "Extra"))
        }
    }

    @Test
    fun upgradeRecreatesEveryTableEmpty() {
        helper.writableDatabase.use { db ->
            for (table in helper.tableNames) db.execSQL("INSERT INTO $table DEFAULT VALUES")
            helper.onUpgrade(db, 1, 2)
            // Four zeros also require tableNames to hold exactly four names. The PData check after
            // it shows the table was created again with the same columns.
            assertEquals(listOf(0, 0, 0, 0), helper.tableNames.map { rows(db, it) })
            assertEquals(listOf("a_id") + (1..13).map { "A$it" }, columns(db, "PData"))
        }
    }
}
