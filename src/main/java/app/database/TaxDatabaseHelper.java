/*
 * Creates and maintains a local SQLite database of four tables whose columns are all nullable TEXT
 * apart from an autoincrement integer key. onCreate builds each table's CREATE statement by the
 * table's position in tableNames. onUpgrade drops every listed table and then calls onCreate
 * again, and onOpen turns off write-ahead logging on API 28 and above. tableNames is the one list
 * shared by create and drop, so its order decides which schema each name gets.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import util.SqlHelper;

public final class TaxDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Indexes 0 to 3 select the schema in onCreate, so reordering the names changes which table
     * gets which columns. A fifth name would get no CREATE statement at all, yet it would still be
     * dropped on upgrade.
     */
    public final String[] tableNames;

    public TaxDatabaseHelper(Context context) {
        // Database version 1; raising this number makes SQLiteOpenHelper call onUpgrade, which
        // discards all stored rows before recreating the tables.
        super(context, "jkTax.db", null, 1);
        this.tableNames = new String[]{"Payment", "PData", "Emi", "Extra"};
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        for (int i = 0; i < tableNames.length; i++) {
            if (i == 0) {
                Intrinsics.checkNotNull(database);
                database.execSQL("CREATE TABLE " + tableNames[i] + " (p_id INTEGER PRIMARY KEY AUTOINCREMENT, p_grade TEXT NULL, p_basic TEXT NULL, p_hra TEXT NULL , p_hra_percent TEXT NULL , p_tribal TEXT NULL , p_gati TEXT NULL , p_divyang TEXT NULL , p_anya_bhatta_s TEXT NULL , p_anya_bhatta TEXT NULL , p_opsnps_s TEXT NULL , p_opsnps TEXT NULL , p_gis TEXT NULL , p_katauti_s TEXT NULL , p_katauti TEXT NULL , p_date TEXT NULL , p_one TEXT NULL , p_two TEXT NULL , p_three TEXT NULL , p_four TEXT NULL , p_five TEXT NULL , p_six TEXT NULL , p_seven TEXT NULL , p_eight TEXT NULL , p_nine TEXT NULL , p_ten TEXT NULL );");
            }
            if (i == 1) {
                String sql = SqlHelper.startCreateTable(new StringBuilder("CREATE TABLE "), tableNames[i], " (a_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
                // Text columns A1..A13, the last one closes the statement
                int column = 1;
                // Columns 1 to 12 get the " TEXT NULL , " suffix and column 13 gets " TEXT NULL
                // );", so the closing bracket is written only after the last column.
                while (column < 14) {
                    sql = new StringBuilder().append(sql).append(column < 13 ? SqlHelper.columnDefinition(column, "A", " TEXT NULL , ") : SqlHelper.columnDefinition(column, "A", " TEXT NULL );")).toString();
                    column++;
                }
                Intrinsics.checkNotNull(database);
                database.execSQL(sql);

            }
            if (i == 2) {
                String sql = SqlHelper.startCreateTable(new StringBuilder("CREATE TABLE "), tableNames[i], " (emi_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
                // Text columns EMI1..EMI20
                int column = 1;
                // Same pattern for 20 columns: the test column < 20 makes column 20 the one whose
                // suffix closes the statement.
                while (column < 21) {
                    sql = new StringBuilder().append(sql).append(column < 20 ? SqlHelper.columnDefinition(column, "EMI", " TEXT NULL , ") : SqlHelper.columnDefinition(column, "EMI", " TEXT NULL );")).toString();
                    column++;
                }
                Intrinsics.checkNotNull(database);
                database.execSQL(sql);
            }
            if (i == 3) {
                String sql = SqlHelper.startCreateTable(new StringBuilder("CREATE TABLE "), tableNames[i], " (ex_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
                // Text columns E1..E20
                for (int column = 1; column < 21; column++) {
                    sql = new StringBuilder().append(sql).append(column < 20 ? SqlHelper.columnDefinition(column, "E", " TEXT NULL , ") : SqlHelper.columnDefinition(column, "E", " TEXT NULL );")).toString();
                }
                Intrinsics.checkNotNull(database);
                database.execSQL(sql);
            }
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        super.onOpen(database);
        // Only applies on API 28 (Build.VERSION_CODES.P) and later; older devices keep the
        // framework's default journal mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            database.disableWriteAheadLogging();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        for (int i = 0; i < tableNames.length; i++) {
            // IF EXISTS keeps the drop from failing when a table is absent; oldVersion and
            // newVersion are not consulted, so every upgrade rebuilds all four tables empty.
            db.execSQL("DROP TABLE IF EXISTS " + tableNames[i]);
        }
        onCreate(db);
    }
}
