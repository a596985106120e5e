/*
 * Runs a one-screen pay calculator: spinners pick a pay level, a basic pay step, DA and HRA rates,
 * allowances and deductions, and the companion methods turn those picks into amounts shown in
 * shared TextViews. onCreate binds every view, copies each option array into a list that backs one
 * ArrayAdapter per spinner, and gives each spinner a SpinnerItemListener with its own code. It
 * then either posts a TaskRunnable when the single Payment row already exists or inserts that row.
 * Amounts pass through companion fields in order: basicPay and daAmount feed the Ops/Nps
 * deduction, updateBasicAndGross sums allowances into grossTotal, and updateKatautiAmount sums
 * deductions and subtracts them from grossTotal. savePayment writes the selections back to the row
 * on back press and after each deduction entry on a first run, while menu items, sharing and info
 * icons open links or dialogs.
 */
package selratra.pay.com.fragmentactivities

import app.database.TaxDatabaseHelper

import app.spinner.DismissDialogListener
import app.spinner.SpinnerItemListener
import app.spinner.UrlClickableSpan

import app.tasks.TaskRunnable

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import selratra.pay.com.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Implements View.OnClickListener itself, so a single onClick serves the link text and every info
 * button and tells them apart by view ID.
 */
class HomeActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        /**
         * onCreate sets this to false first, then to true only when a Payment row with p_id 1
         * already exists. While it is false, updateKatautiAmount saves the row and scrolls after
         * each deduction entry.
         */
        @JvmField
        var hasSavedRecord = false

        @JvmField
        var summaryLabelView: TextView? = null

        /**
         * The result views are reassigned in every onCreate, so they point at the views of the
         * most recently created HomeActivity. All writes to them here go through ?. and do nothing
         * while a view is still null.
         */
        @JvmField
        var daAmountView: TextView? = null

        @JvmField
        var hraAmountView: TextView? = null

        @JvmField
        var fixedAllowanceView: TextView? = null

        @JvmField
        var tribalAmountView: TextView? = null

        @JvmField
        var gatiAmountView: TextView? = null

        @JvmField
        var basicPayView: TextView? = null

        @JvmField
        var grossTotalView: TextView? = null

        @JvmField
        var opsNpsAmountView: TextView? = null

        @JvmField
        var gisAmountView: TextView? = null

        @JvmField
        var katautiAmountView: TextView? = null

        @JvmField
        var totalSumView: TextView? = null

        @JvmField
        var remainingView: TextView? = null

        @JvmField
        var bannerAd: AdView? = null

        /**
         * Replaced by a new TaxDatabaseHelper in both onCreate and savePayment, so no single
         * helper instance lasts for the activity's lifetime.
         */
        @JvmField
        var dbHelper: TaxDatabaseHelper? = null

        @JvmField
        var database: SQLiteDatabase? = null

        @JvmField
        var cursor: Cursor? = null

        /**
         * A plain Int, unlike the nullable amounts below, so arithmetic needs no !! on it. Every
         * pay formula in this class starts from this value.
         */
        @JvmField
        var basicPay: Int = 0

        /**
         * Set by updateDaAmount. The Nps branch of updateOpsNpsAmount and the gross sum both
         * dereference it with !!, so it must stay non-null.
         */
        @JvmField
        var daAmount: Int? = 0

        /**
         * updateBasicAndGross writes the divyang amount plus the other allowance here, not the
         * other allowance alone.
         */
        @JvmField
        var anyaBhattaAmount: Int? = 0

        /**
         * hraAmount, fixedAllowance, gatiAmount and tribalAmount are read by the gross sum in
         * updateBasicAndGross. This class never assigns them, so they stay 0 unless they are set
         * from outside.
         */
        @JvmField
        var hraAmount: Int? = 0

        @JvmField
        var fixedAllowance: Int? = 0

        @JvmField
        var gatiAmount: Int? = 0

        @JvmField
        var tribalAmount: Int? = 0

        /**
         * Set only by updateBasicAndGross. updateKatautiAmount subtracts the deductions from it,
         * so gross has to be computed before the deduction step gives a meaningful remainder.
         */
        @JvmField
        var grossTotal: Int? = 0

        /**
         * Set by updateOpsNpsAmount and read with !! in the deduction total of
         * updateKatautiAmount.
         */
        @JvmField
        var opsNpsAmount: Int? = 0

        @JvmField
        var katautiAmount: Int? = 0

        /**
         * Read in the deduction total. This class never assigns it, so it contributes 0 unless it
         * is set from outside.
         */
        @JvmField
        var gisAmount: Int? = 0

        /**
         * Holds the deduction total from updateKatautiAmount. That total is subtracted from
         * grossTotal to give the remaining amount.
         */
        @JvmField
        var netTotal: Int? = 0

        /**
         * The clear helpers empty one spinner's backing list and notify its adapter; the matching
         * load method on the instance refills that list. The !! on the adapter means a helper can
         * only run after onCreate has built the adapters, or it throws.
         */
        @JvmStatic
        fun clearAnyaBhattaOptions(homeActivity: HomeActivity) {
            homeActivity.anyaBhattaList.clear()
            homeActivity.anyaBhattaAdapter!!.notifyDataSetChanged()
        }

        /**
         * The reset helpers only write "0" into one result view. They leave the stored amount
         * field unchanged, so a later sum still uses the old value.
         */
        @JvmStatic
        fun resetBasicView(homeActivity: HomeActivity) {
            basicPayView?.text = "0"
        }

        @JvmStatic
        fun resetKatautiView(homeActivity: HomeActivity) {
            katautiAmountView?.text = "0"
        }

        @JvmStatic
        fun resetOpsNpsView(homeActivity: HomeActivity) {
            opsNpsAmountView?.text = "0"
        }

        @JvmStatic
        fun clearDivyangOptions(homeActivity: HomeActivity) {
            homeActivity.divyangList.clear()
            homeActivity.divyangAdapter!!.notifyDataSetChanged()
        }

        @JvmStatic
        fun clearGatiOptions(homeActivity: HomeActivity) {
            homeActivity.gatiList.clear()
            homeActivity.gatiAdapter!!.notifyDataSetChanged()
        }

        @JvmStatic
        fun resetGatiView(homeActivity: HomeActivity) {
            gatiAmountView?.text = "0"
        }

        @JvmStatic
        fun clearGisOptions(homeActivity: HomeActivity) {
            homeActivity.gisList.clear()
            homeActivity.gisAdapter!!.notifyDataSetChanged()
        }

        @JvmStatic
        fun resetGisView(homeActivity: HomeActivity) {
            gisAmountView?.text = "0"
        }

        @JvmStatic
        fun resetHraView(homeActivity: HomeActivity) {
            hraAmountView?.text = "0"
        }

        @JvmStatic
        fun resetGrossView(homeActivity: HomeActivity) {
            grossTotalView?.text = "0"
        }

        @JvmStatic
        fun clearKatautiOptions(homeActivity: HomeActivity) {
            homeActivity.katautiList.clear()
            homeActivity.katautiAdapter!!.notifyDataSetChanged()
        }

        @JvmStatic
        fun resetFixedAllowanceView(homeActivity: HomeActivity) {
            fixedAllowanceView?.text = "0"
        }

        @JvmStatic
        fun resetRemainingView(homeActivity: HomeActivity) {
            remainingView?.text = "0"
        }

        @JvmStatic
        fun clearOpsNpsOptions(homeActivity: HomeActivity) {
            homeActivity.opsNpsList.clear()
            homeActivity.opsNpsAdapter!!.notifyDataSetChanged()
        }

        @JvmStatic
        fun clearTribalOptions(homeActivity: HomeActivity) {
            homeActivity.tribalList.clear()
            homeActivity.tribalAdapter!!.notifyDataSetChanged()
        }

        @JvmStatic
        fun resetTribalView(homeActivity: HomeActivity) {
            tribalAmountView?.text = "0"
        }

        @JvmStatic
        fun resetTotalView(homeActivity: HomeActivity) {
            totalSumView?.text = "0"
        }

        /**
         * Shows the chosen spinner text first. For a real rate it then replaces that text with the
         * computed amount; index 0 leaves the prompt in the view and daAmount unchanged.
         */
        @JvmStatic
        fun updateDaAmount(homeActivity: HomeActivity, text: String, index: Int) {
            daAmountView?.text = text
            if (index > 0) {
                // Takes the first two characters as the rate, so "46 %" gives "46". This works
                // because every daOptions rate is two digits followed by " %".
                val daPercent = text.substring(0, 2)
                // basicPay stays 0 until a basic step is chosen. The product is formed
                // in Int before the division: 25300 × 46 = 1163800, and / 100 gives 11638. The
                // largest table value times the largest rate, 214700 × 57, stays far below the Int
                // limit.
                daAmount = roundHalfUp((basicPay * daPercent.toInt()) / 100.0f)
                daAmountView?.text = daAmount.toString()
            }
        }

        /**
         * Rounds to a whole number in two stages: String.format rounds to one decimal place, then
         * a tenths digit of 5 or more adds 1 to the integer part. For 3693.8 the text is "3693.8",
         * the tenths digit is 8 and the result is 3694; for 3036.0 the result is 3036.
         */
        @JvmStatic
        fun roundHalfUp(value: Float): Int {
            // Locale.US fixes the dot as the decimal separator. In a comma locale indexOf(".")
            // would return -1, the branch would be skipped, and toInt on text such as "3693,8"
            // would throw.
            var text = String.format(Locale.US, "%.1f", value)
            if (text.indexOf(".") >= 0) {
                // tenths is the single digit immediately after the dot.
                val tenths = text.substring(
                    text.indexOf(".") + 1, text.indexOf(".") + 2
                )
                text = text.substring(0, text.indexOf("."))
                if (tenths.toInt() >= 5) {
                    text = (text.toInt() + 1).toString()
                }
            }
            return text.toInt()
        }

        /**
         * Index 1 is Ops, 12 percent of basic; index 2 is Nps, 10 percent of basic plus DA; any
         * higher index takes text as the amount. With basic 25300 and DA 11638, Ops gives 3036 and
         * Nps gives 3693.8, which rounds to 3694.
         */
        @JvmStatic
        fun updateOpsNpsAmount(text: String, index: Int) {
            opsNpsAmountView?.text = text
            // Index 0 is the prompt: the view shows the prompt text and opsNpsAmount keeps its
            // previous value.
            if (index <= 0) {
                return
            }
            if (index != 1) {
                if (index != 2) {
                    // Indices 3 and up use the text as typed. Text that is not an integer throws
                    // NumberFormatException here, before the view is updated.
                    opsNpsAmount = text.toInt()
                } else {
                    // daAmount starts at 0, so before a DA rate is chosen Nps comes to 10 percent
                    // of basic alone.
                    opsNpsAmount = roundHalfUp(((daAmount!! + basicPay) * 10) / 100.0f)
                }
            } else {
                opsNpsAmount = roundHalfUp((basicPay * 12) / 100.0f)
            }
            opsNpsAmountView?.text = opsNpsAmount.toString()
        }

        /**
         * Shows a long toast with large red text on a cyan background and takes a different route
         * depending on the API level. Callers pass applicationContext.
         */
        @JvmStatic
        fun showToast(context: Context, message: String?) {
            // Below API 30, makeText returns a toast whose default view can be restyled. From API
            // 30 getView on a text toast returns null, so the !! below would throw, and the code
            // builds a custom layout instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
                val toastView = toast.view!!
                (toastView.findViewById<View?>(android.R.id.message) as TextView).apply {
                    textSize = 25f
                    setTextColor(Color.RED)
                    gravity = Gravity.CENTER
                }
                toastView.setBackgroundColor(Color.CYAN)
                toast.show()
                return
            }
            // Needs a layout named toast that contains a TextView toast_text_view. Inflating with
            // a null parent means the layout params of the XML root are not applied.
            val layout = LayoutInflater.from(context).inflate(R.layout.toast, null)
            (layout.findViewById<View?>(R.id.toast_text_view) as TextView).apply {
                text = message
                setPadding(5, 0, 5, 0)
                textSize = 25f
                setTextColor(Color.RED)
            }
            val toast = Toast(context)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = Toast.LENGTH_LONG
            layout.setBackgroundColor(Color.CYAN)
            toast.view = layout
            toast.show()
        }
    }

    @JvmField var gradeSpinner: Spinner? = null
    @JvmField var basicSpinner: Spinner? = null
    @JvmField var daSpinner: Spinner? = null
    @JvmField var hraSpinner: Spinner? = null
    @JvmField var tribalSpinner: Spinner? = null
    @JvmField var gatiSpinner: Spinner? = null
    @JvmField var divyangSpinner: Spinner? = null
    @JvmField var anyaBhattaSpinner: Spinner? = null
    @JvmField var opsNpsSpinner: Spinner? = null
    @JvmField var gisSpinner: Spinner? = null
    @JvmField var katautiSpinner: Spinner? = null
    /**
     * updateKatautiAmount scrolls this view to the bottom after a first-run save.
     */
    @JvmField var scrollView: ScrollView? = null
    /**
     * Hidden in onCreate. resultTable then gets a larger top margin to take its place.
     */
    @JvmField var hiddenTable: TableLayout? = null
    @JvmField var resultTable: TableLayout? = null
    @JvmField var linkTextView: TextView? = null
    @JvmField var infoGazetteButton: ImageView? = null
    @JvmField var infoEkoshButton: ImageView? = null
    @JvmField var infoDaHraButton: ImageView? = null
    @JvmField var infoGatiButton: ImageView? = null
    @JvmField var infoChikitsaButton: ImageView? = null
    @JvmField var infoOpsButton: ImageView? = null
    @JvmField var infoGisButton: ImageView? = null
    @JvmField var infoKatautiButton: ImageView? = null
    @JvmField var infoDaButton: ImageView? = null
    @JvmField var infoHraButton: ImageView? = null
    @JvmField var infoOpsNpsButton: ImageView? = null
    @JvmField var gradeInfoIcon: ImageView? = null
    @JvmField var basicInfoIcon: ImageView? = null
    @JvmField var daInfoIcon: ImageView? = null
    @JvmField var hraInfoIcon: ImageView? = null
    @JvmField var tribalInfoIcon: ImageView? = null
    @JvmField var gatiInfoIcon: ImageView? = null
    @JvmField var divyangInfoIcon: ImageView? = null
    @JvmField var anyaBhattaInfoIcon: ImageView? = null
    @JvmField var opsNpsInfoIcon: ImageView? = null
    @JvmField var gisInfoIcon: ImageView? = null
    @JvmField var katautiInfoIcon: ImageView? = null

    /**
     * Each adapter wraps the matching ArrayList below by reference. Clearing and refilling that
     * list and then calling notifyDataSetChanged changes what the spinner shows without building a
     * new adapter.
     */
    @JvmField var gradeAdapter: ArrayAdapter<String?>? = null
    @JvmField var basicAdapter: ArrayAdapter<String?>? = null
    @JvmField var daAdapter: ArrayAdapter<String?>? = null
    @JvmField var tribalAdapter: ArrayAdapter<String?>? = null
    @JvmField var gatiAdapter: ArrayAdapter<String?>? = null
    @JvmField var divyangAdapter: ArrayAdapter<String?>? = null
    @JvmField var anyaBhattaAdapter: ArrayAdapter<String?>? = null
    @JvmField var hraAdapter: ArrayAdapter<String?>? = null
    @JvmField var opsNpsAdapter: ArrayAdapter<String?>? = null
    @JvmField var gisAdapter: ArrayAdapter<String?>? = null
    @JvmField var katautiAdapter: ArrayAdapter<String?>? = null

    /**
     * Spinner positions for the current selections. savePayment and the first-run insert store
     * them as text, which is how the Payment row records what was chosen.
     */
    @JvmField var gradeIndex: Int = 0
    @JvmField var basicIndex: Int = 0
    @JvmField var hraIndex: Int = 0
    @JvmField var daIndex: Int = 0
    @JvmField var tribalIndex: Int = 0
    @JvmField var gatiIndex: Int = 0
    @JvmField var divyangIndex: Int = 0
    @JvmField var anyaBhattaIndex: Int = 0
    @JvmField var opsNpsIndex: Int = 0
    @JvmField var gisIndex: Int = 0
    @JvmField var katautiIndex: Int = 0

    @JvmField val hraPercentSix: Int? = 6
    @JvmField val hraPercentNine: Int? = 9
    @JvmField val hraPercentSeven: Int? = 7
    @JvmField val hraPercentTen: Int? = 10
    /**
     * Index 0 is the prompt and index n is Level n, for 17 levels in all. loadBasicPayOptions uses
     * the same number in gradeIndex to pick basicGradeNOptions.
     */
    @JvmField val gradePayOptions: Array<String?> = arrayOf<String?>("वेतन लेवल (ग्रेड पे) चुनें", "Level 1:      1300", "Level 2:      1400", "Level 3:      1800", "Level 4:      1900", "Level 5:      2200", "Level 6:      2400", "Level 7:      2800", "Level 8:      4200", "Level 9:      4300", "Level 10:      4400", "Level 11:      4800", "Level 12:      5400", "Level 13:      6600", "Level 14:      7600", "Level 15:      8700", "Level 16:      8900", "Level 17:      10000")
    /**
     * Each basic table keeps the prompt at index 0, so a spinner position maps to the same array
     * index. Table lengths differ, 40 steps for level 1 but 15 for level 17, so a basicIndex that
     * is valid for one level can be out of range for another.
     */
    @JvmField val basicGrade1Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "15600", "16100", "16600", "17100", "17600", "18100", "18600", "19200", "19800", "20400", "21000", "21600", "22200", "22900", "23600", "24300", "25000", "25800", "26600", "27400", "28200", "29000", "29900", "30800", "31700", "32700", "33700", "34700", "35700", "36800", "37900", "39000", "40200", "41400", "42600", "43900", "45200", "46600", "48000", "49400")
    @JvmField val basicGrade2Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "16100", "16600", "17100", "17600", "18100", "18600", "19200", "19800", "20400", "21000", "21600", "22200", "22900", "23600", "24300", "25000", "25800", "26600", "27400", "28200", "29000", "29900", "30800", "31700", "32700", "33700", "34700", "35700", "36800", "37900", "39000", "40200", "41400", "42600", "43900", "45200", "46600", "48000", "49400", "50900")
    @JvmField val basicGrade3Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "18000", "18500", "19100", "19700", "20300", "20900", "21500", "22100", "22800", "23500", "24200", "24900", "25600", "26400", "27200", "28000", "28800", "29700", "30600", "31500", "32400", "33400", "34400", "35400", "36500", "37600", "38700", "39900", "41100", "42300", "43600", "44900", "46200", "47600", "49000", "50500", "52000", "53600", "55200", "56900")
    @JvmField val basicGrade4Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "19500", "20100", "20700", "21300", "21900", "22600", "23300", "24000", "24700", "25400", "26200", "27000", "27800", "28600", "29500", "30400", "31300", "32200", "33200", "34200", "35200", "36300", "37400", "38500", "39700", "40900", "42100", "43400", "44700", "46000", "47400", "48800", "50300", "51800", "53400", "55000", "56700", "58400", "60200", "62000")
    @JvmField val basicGrade5Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "22400", "23100", "23800", "24500", "25200", "26000", "26800", "27600", "28400", "29300", "30200", "31100", "32000", "33000", "34000", "35000", "36100", "37200", "38300", "39400", "40600", "41800", "43100", "44400", "45700", "47100", "48500", "50000", "51500", "53000", "54600", "56200", "57900", "59600", "61400", "63200", "65100", "67100", "69100", "71200")
    @JvmField val basicGrade6Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "25300", "26100", "26900", "27700", "28500", "29400", "30300", "31200", "32100", "33100", "34100", "35100", "36200", "37300", "38400", "39600", "40800", "42000", "43300", "44600", "45900", "47300", "48700", "50200", "51700", "53300", "54900", "56500", "58200", "59900", "61700", "63600", "65500", "67500", "69500", "71600", "73700", "75900", "78200", "80500")
    @JvmField val basicGrade7Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "28700", "29600", "30500", "31400", "32300", "33300", "34300", "35300", "36400", "37500", "38600", "39800", "41000", "42200", "43500", "44800", "46100", "47500", "48900", "50400", "51900", "53500", "55100", "56800", "58500", "60300", "62100", "64000", "65900", "67900", "69900", "72000", "74200", "76400", "78700", "81100", "83500", "86000", "88600", "91300")
    @JvmField val basicGrade8Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "35400", "36500", "37600", "38700", "39900", "41100", "42300", "43600", "44900", "46200", "47600", "49000", "50500", "52000", "53600", "55200", "56900", "58600", "60400", "62200", "64100", "66000", "68000", "70000", "72100", "74300", "76500", "78800", "81200", "83600", "86100", "88700", "91400", "94100", "96900", "99800", "102800", "105900", "109100", "112400")
    @JvmField val basicGrade9Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "38100", "39200", "40400", "41600", "42800", "44100", "45400", "46800", "48200", "49600", "51100", "52600", "54200", "55800", "57500", "59200", "61000", "62800", "64700", "66600", "68600", "70700", "72800", "75000", "77300", "79600", "82000", "84500", "87000", "89600", "92300", "95100", "98000", "100900", "103900", "107000", "110200", "113500", "116900", "120400")
    @JvmField val basicGrade10Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "43200", "44500", "45800", "47200", "48600", "50100", "51600", "53100", "54700", "56300", "58000", "59700", "61500", "63300", "65200", "67200", "69200", "71300", "73400", "75600", "77900", "80200", "82600", "85100", "87700", "90300", "93000", "95800", "98700", "101700", "104800", "107900", "111100", "114400", "117800", "121300", "124900", "128600", "132500", "136500")
    @JvmField val basicGrade11Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "49100", "50600", "52100", "53700", "55300", "57000", "58700", "60500", "62300", "64200", "66100", "68100", "70100", "72200", "74400", "76600", "78900", "81300", "83700", "86200", "88800", "91500", "94200", "97000", "99900", "102900", "106000", "109200", "112500", "115900", "119400", "123000", "126700", "130500", "134400", "138400", "142600", "146900", "151300", "155800")
    @JvmField val basicGrade12Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "56100", "57800", "59500", "61300", "63100", "65000", "67000", "69000", "71100", "73200", "75400", "77700", "80000", "82400", "84900", "87400", "90000", "92700", "95500", "98400", "101400", "104400", "107500", "110700", "114000", "117400", "120900", "124500", "128200", "132000", "136000", "140100", "144300", "148600", "153100", "157700", "162400", "167300", "172300", "177500")
    @JvmField val basicGrade13Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "67300", "69300", "71400", "73500", "75700", "78000", "80300", "82700", "85200", "87800", "90400", "93100", "95900", "98800", "101800", "104900", "108000", "111200", "114500", "117900", "121400", "125000", "128800", "132700", "136700", "140800", "145000", "149400", "153900", "158500", "163300", "168200", "173200", "178400", "183800", "189300", "195000", "200900", "206900", "213100")
    @JvmField val basicGrade14Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "79900", "82300", "84800", "87300", "89900", "92600", "95400", "98300", "101200", "104200", "107300", "110500", "113800", "117200", "120700", "124300", "128000", "131800", "135800", "139900", "144100", "148400", "152900", "157500", "162200", "167100", "172100", "177300", "182600", "188100", "193700", "199500", "205500", "211700")
    @JvmField val basicGrade15Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "118500", "122100", "125800", "129600", "133500", "137500", "141600", "145800", "150200", "154700", "159300", "164100", "169000", "174100", "179300", "184700", "190200", "195900", "201800", "207900", "214100")
    @JvmField val basicGrade16Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "129700", "133600", "137600", "141700", "146000", "150400", "154900", "159500", "164300", "169200", "174300", "179500", "184900", "190400", "196100", "202000", "208100", "214300")
    @JvmField val basicGrade17Options: Array<String?> = arrayOf<String?>("मूलवेतन चुनें ", "141800", "146100", "150500", "155000", "159700", "164500", "169400", "174500", "179700", "185100", "190700", "196400", "202300", "208400", "214700")
    /**
     * Every rate is written as two digits and " %", which the substring(0, 2) in updateDaAmount
     * relies on; a one-digit or three-digit rate would be misread. Rates run from 33 to 57
     * percent.
     */
    @JvmField val daOptions: Array<String?> =
        arrayOf<String?>("DA चुनें ", "33 %", "34 %", "35 %", "36 %", "37 %", "38 %", "39 %", "40 %", "41 %", "42 %", "43 %", "44 %", "45 %", "46 %",
            "47 %", "48 %", "49 %", "50 %", "51 %", "52 %", "53 %", "54 %", "55 %", "56 %", "57 %")
    /**
     * Index 1 means not applicable, and the four rates follow. The DA-HRA info dialog tells the
     * user which of these four to pick.
     */
    @JvmField val hraOptions: Array<String?> = arrayOf<String?>("HRA दर चुनें ", "लागू नहीं", "6 %", "7 %", "9 %", "10 %")
    @JvmField val tribalOptions: Array<String?> = arrayOf<String?>("Tribal भत्ता चुनें ", "लागू नहीं", "26", "30", "40", "50", "60", "75", "100", "120", "150", "200", "240", "500")
    @JvmField val gatiOptions: Array<String?> = arrayOf<String?>("गतिरोध भत्ता चुनें ", "लागू नहीं", "600")
    @JvmField val divyangOptions: Array<String?> = arrayOf<String?>("दिव्यांग भत्ता चुनें ", "लागू नहीं", "750")
    /**
     * Stored in column p_anya_bhatta_s. Like opsNpsText and katautiText, it starts as "0" and is
     * written as is, without parsing.
     */
    @JvmField  var anyaBhattaText: String = "0"
    /**
     * Declared var, unlike the fixed option arrays, and ends with an entry "0".
     * loadAnyaBhattaOptions copies whatever this array holds at the moment it is called.
     */
    @JvmField  var anyaBhattaOptions: Array<String?> = arrayOf<String?>("अन्य भत्ता चुनें ", "लागू नहीं", "अन्य भत्ता लिखें", "0")
    @JvmField var opsNpsText: String = "0"
    /**
     * Positions match updateOpsNpsAmount: 1 is Ops, 2 is Nps, and 3 or higher take a typed amount.
     */
    @JvmField var opsNpsOptions: Array<String?> = arrayOf<String?>("Ops/Nps चुनें ", "Ops", "Nps", "Ops कटौती लिखें", "0")
    /**
     * The four amounts after the not-applicable entry are the same ones listed in the GIS info
     * dialog.
     */
    @JvmField val gisOptions: Array<String?> = arrayOf<String?>("Gis चुनें ", "लागू नहीं", "180", "300", "360", "480")
    @JvmField var katautiText: String = "0"
    @JvmField var katautiOptions: Array<String?> = arrayOf<String?>("कटौती चुनें ", "लागू नहीं", "अन्य कटौती लिखें", "0")
    /**
     * Separate mutable lists back the adapters. An adapter built over an array would wrap it in
     * Arrays.asList, which is fixed size and cannot be cleared.
     */
    @JvmField val gradePayList: ArrayList<String?> = ArrayList<String?>()
    @JvmField val basicPayList: ArrayList<String?> = ArrayList<String?>()
    @JvmField val daList: ArrayList<String?> = ArrayList<String?>()
    @JvmField val hraList: ArrayList<String?> = ArrayList<String?>()
    @JvmField val tribalList: ArrayList<String?> = ArrayList<String?>()
    @JvmField val gatiList: ArrayList<String?> = ArrayList<String?>()
    @JvmField val divyangList: ArrayList<String?> = ArrayList<String?>()
    @JvmField val anyaBhattaList: ArrayList<String?> = ArrayList<String?>()
    @JvmField val opsNpsList: ArrayList<String?> = ArrayList<String?>()
    @JvmField val gisList: ArrayList<String?> = ArrayList<String?>()
    @JvmField val katautiList: ArrayList<String?> = ArrayList<String?>()
    /**
     * These texts start empty. updateBasicAndGross parses divyangText and anyaBhattaSelectedText,
     * and the DA and HRA info dialogs show daText and hraText.
     */
    @JvmField var daText: String = ""
    @JvmField var basicDaText: String = ""
    @JvmField var hraText: String = ""
    @JvmField var tribalText: String = ""
    @JvmField var gatiText: String = ""
    @JvmField var basicPayText: String = ""
    @JvmField var anyaBhattaSelectedText: String = ""
    @JvmField var divyangText: String = ""
    @JvmField var gisText: String = ""
    @JvmField var hraPercentText: String = ""
    @JvmField var basicText: String = ""
    @JvmField var katautiInputText: String = ""
    @JvmField var opsNpsSelectedText: String = ""
    @JvmField var savedKatautiText: String = ""
    /**
     * Key of the single Payment row: onCreate checks whether it exists and savePayment updates it.
     */
    @JvmField val paymentId: Int = 1

    /**
     * Order matters here. Views are bound before listeners and adapters use them, adapters exist
     * before any SpinnerItemListener or companion clear helper can touch them, and the Payment row
     * is checked only after every spinner is ready.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val myToolbar: Toolbar = this.findViewById(R.id.toolbar)
        // Installs the toolbar as the support action bar
        // It throws if the window already supplies an action bar, so the theme must not request one.
        setSupportActionBar(myToolbar)
        this.gradeSpinner = this.findViewById<Spinner?>(R.id.gradeSpinner)
        this.basicSpinner = this.findViewById<Spinner?>(R.id.basicSpinner)
        this.daSpinner = this.findViewById<Spinner?>(R.id.daSpinner)
        this.hraSpinner = this.findViewById<Spinner?>(R.id.hraSpinner)
        this.tribalSpinner = this.findViewById<Spinner?>(R.id.tribalSpinner)
        this.gatiSpinner = this.findViewById<Spinner?>(R.id.gatiSpinner)
        this.divyangSpinner = this.findViewById<Spinner?>(R.id.divyangSpinner)
        this.anyaBhattaSpinner = this.findViewById<Spinner?>(R.id.anyaBhattaSpinner)
        this.opsNpsSpinner = this.findViewById<Spinner?>(R.id.opsNpsSpinner)
        this.gisSpinner = this.findViewById<Spinner?>(R.id.gisSpinner)
        this.katautiSpinner = this.findViewById<Spinner?>(R.id.katautiSpinner)
        this.scrollView = this.findViewById<ScrollView?>(R.id.scrollView)
        this.hiddenTable = this.findViewById<TableLayout?>(R.id.hiddenTable)
        this.resultTable = this.findViewById<TableLayout?>(R.id.resultTable)
        this.linkTextView = this.findViewById<TextView?>(R.id.linkTextView)
        this.infoGazetteButton = this.findViewById<ImageView?>(R.id.infoGazetteButton)
        this.infoEkoshButton = this.findViewById<ImageView?>(R.id.infoEkoshButton)
        this.infoDaHraButton = this.findViewById<ImageView?>(R.id.infoDaHraButton)
        this.infoGatiButton = this.findViewById<ImageView?>(R.id.infoGatiButton)
        this.infoChikitsaButton = this.findViewById<ImageView?>(R.id.infoChikitsaButton)
        this.infoOpsButton = this.findViewById<ImageView?>(R.id.infoOpsButton)
        this.infoGisButton = this.findViewById<ImageView?>(R.id.infoGisButton)
        this.infoKatautiButton = this.findViewById<ImageView?>(R.id.infoKatautiButton)
        this.infoDaButton = this.findViewById<ImageView?>(R.id.infoDaButton)
        this.infoHraButton = this.findViewById<ImageView?>(R.id.infoHraButton)
        this.infoOpsNpsButton = this.findViewById<ImageView?>(R.id.infoOpsNpsButton)
        this.gradeInfoIcon = this.findViewById<ImageView?>(R.id.gradeIcon)
        this.basicInfoIcon = this.findViewById<ImageView?>(R.id.basicIcon)
        this.daInfoIcon = this.findViewById<ImageView?>(R.id.daIcon)
        this.hraInfoIcon = this.findViewById<ImageView?>(R.id.hraIcon)
        this.tribalInfoIcon = this.findViewById<ImageView?>(R.id.tribalIcon)
        this.gatiInfoIcon = this.findViewById<ImageView?>(R.id.gatiIcon)
        this.divyangInfoIcon = this.findViewById<ImageView?>(R.id.divyangIcon)
        this.anyaBhattaInfoIcon = this.findViewById<ImageView?>(R.id.anyaBhattaIcon)
        this.opsNpsInfoIcon = this.findViewById<ImageView?>(R.id.opsNpsIcon)
        this.gisInfoIcon = this.findViewById<ImageView?>(R.id.gisIcon)
        this.katautiInfoIcon = this.findViewById<ImageView?>(R.id.katautiIcon)
        // Each companion field is paired with a layout ID whose name differs, for example
        // daAmountView with R.id.da_p and hraAmountView with R.id.da. The ID, not the field name,
        // decides where a value appears on screen.
        summaryLabelView = this.findViewById<TextView?>(R.id.net_otal)
        daAmountView = this.findViewById<TextView?>(R.id.da_p)
        hraAmountView = this.findViewById<TextView?>(R.id.da)
        fixedAllowanceView = this.findViewById<TextView?>(R.id.gati_aa)
        tribalAmountView = this.findViewById<TextView?>(R.id.divyang_aa)
        gatiAmountView = this.findViewById<TextView?>(R.id.tribal_a)
        basicPayView = this.findViewById<TextView?>(R.id.basic)
        grossTotalView = this.findViewById<TextView?>(R.id.gross)
        opsNpsAmountView = this.findViewById<TextView?>(R.id.hra_aa)
        gisAmountView = this.findViewById<TextView?>(R.id.any_aa)
        katautiAmountView = this.findViewById<TextView?>(R.id.ops_pensi_aa)
        totalSumView = this.findViewById<TextView?>(R.id.total)
        remainingView = this.findViewById<TextView?>(R.id.re)
        bannerAd = this.findViewById<AdView?>(R.id.adView)
        // Each !! requires the view to exist in activity_home; a missing ID throws here during
        // creation.
        infoGazetteButton!!.setOnClickListener(this)
        infoEkoshButton!!.setOnClickListener(this)
        infoDaHraButton!!.setOnClickListener(this)
        infoGatiButton!!.setOnClickListener(this)
        infoChikitsaButton!!.setOnClickListener(this)
        infoOpsButton!!.setOnClickListener(this)
        infoGisButton!!.setOnClickListener(this)
        infoKatautiButton!!.setOnClickListener(this)
        infoDaButton!!.setOnClickListener(this)
        infoHraButton!!.setOnClickListener(this)
        infoOpsNpsButton!!.setOnClickListener(this)
        linkTextView!!.setOnClickListener(this)
        // Reset before the Payment check below, because the companion field keeps its value from
        // any earlier instance.
        hasSavedRecord = false
        this.hiddenTable!!.visibility = View.GONE
        // setMargins takes pixels, not dp, so the 200 top margin and 20 bottom margin take up less
        // physical space on denser screens.
        val params = this.resultTable!!.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 200, 0, 20)
        this.resultTable!!.layoutParams = params
        // Each block below copies an options array into its list, builds an adapter over that list
        // with the custom item layout and the platform dropdown layout, and attaches it to the
        // spinner.
        gradePayList.clear()
        Collections.addAll(gradePayList, *gradePayOptions)
        this.gradeAdapter =
            ArrayAdapter<String?>(this, R.layout.custom_spinner_item, gradePayList)
        gradeAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        gradeSpinner?.setAdapter(gradeAdapter)
        gradeAdapter!!.notifyDataSetChanged()
        // gradeIndex is still 0 at this point, so loadBasicPayOptions takes its else branch. The
        // basic spinner starts with the level 17 table until a grade is picked.
        this.loadBasicPayOptions()
        this.basicAdapter =
            ArrayAdapter<String?>(this, R.layout.custom_spinner_item, basicPayList)
        basicAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        basicSpinner?.setAdapter(basicAdapter)
        basicAdapter!!.notifyDataSetChanged()
        daList.clear()
        Collections.addAll(daList, *daOptions)
        this.daAdapter =
            ArrayAdapter<String?>(this, R.layout.custom_spinner_item, daList)
        daAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        daSpinner?.setAdapter(daAdapter)
        daAdapter!!.notifyDataSetChanged()
        tribalList.clear()
        Collections.addAll(tribalList, *tribalOptions)
        this.tribalAdapter =
            ArrayAdapter<String?>(this, R.layout.custom_spinner_item, tribalList)
        tribalAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        tribalSpinner?.setAdapter(tribalAdapter)
        tribalAdapter!!.notifyDataSetChanged()
        gatiList.clear()
        Collections.addAll(gatiList, *gatiOptions)
        this.gatiAdapter =
            ArrayAdapter<String?>(this, R.layout.custom_spinner_item, gatiList)
        gatiAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        gatiSpinner?.setAdapter(gatiAdapter)
        gatiAdapter!!.notifyDataSetChanged()
        divyangList.clear()
        Collections.addAll(divyangList, *divyangOptions)
        this.divyangAdapter =
            ArrayAdapter<String?>(this, R.layout.custom_spinner_item, divyangList)
        divyangAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        divyangSpinner?.setAdapter(divyangAdapter)
        divyangAdapter!!.notifyDataSetChanged()
        anyaBhattaList.clear()
        Collections.addAll(anyaBhattaList, *anyaBhattaOptions)
        this.anyaBhattaAdapter =
            ArrayAdapter<String?>(this, R.layout.custom_spinner_item, anyaBhattaList)
        anyaBhattaAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        anyaBhattaSpinner?.setAdapter(anyaBhattaAdapter)
        anyaBhattaAdapter!!.notifyDataSetChanged()
        opsNpsList.clear()
        Collections.addAll(opsNpsList, *opsNpsOptions)
        this.opsNpsAdapter =
            ArrayAdapter<String?>(this, R.layout.custom_spinner_item, opsNpsList)
        opsNpsAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        opsNpsSpinner?.setAdapter(opsNpsAdapter)
        opsNpsAdapter!!.notifyDataSetChanged()
        gisList.clear()
        Collections.addAll(gisList, *gisOptions)
        this.gisAdapter =
            ArrayAdapter<String?>(this, R.layout.custom_spinner_item, gisList)
        gisAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        gisSpinner?.setAdapter(gisAdapter)
        gisAdapter!!.notifyDataSetChanged()
        katautiList.clear()
        Collections.addAll(katautiList, *katautiOptions)
        this.katautiAdapter =
            ArrayAdapter<String?>(this, R.layout.custom_spinner_item, katautiList)
        katautiAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        katautiSpinner?.setAdapter(katautiAdapter)
        katautiAdapter!!.notifyDataSetChanged()
        hraList.clear()
        Collections.addAll(hraList, *hraOptions)
        this.hraAdapter = ArrayAdapter<String?>(this, R.layout.custom_spinner_item, hraList)
        hraAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        hraSpinner?.setAdapter(hraAdapter)
        hraAdapter!!.notifyDataSetChanged()
        // Each spinner gets its own code from 0 to 10, each used once: other allowance 0, basic 1,
        // divyang 2, gati 3, GIS 4, grade 5, DA 6, HRA 7, deduction 8, Ops/Nps 9, tribal 10.
        gradeSpinner?.setOnItemSelectedListener(
            SpinnerItemListener(
                this,
                5
            )
        )
        basicSpinner?.setOnItemSelectedListener(
            SpinnerItemListener(
                this,
                1
            )
        )
        daSpinner?.setOnItemSelectedListener(
            SpinnerItemListener(
                this,
                6
            )
        )
        hraSpinner?.setOnItemSelectedListener(
            SpinnerItemListener(
                this,
                7
            )
        )
        tribalSpinner?.setOnItemSelectedListener(
            SpinnerItemListener(
                this,
                10
            )
        )
        gatiSpinner?.setOnItemSelectedListener(
            SpinnerItemListener(
                this,
                3
            )
        )
        divyangSpinner?.setOnItemSelectedListener(
            SpinnerItemListener(
                this,
                2
            )
        )
        anyaBhattaSpinner?.setOnItemSelectedListener(
            SpinnerItemListener(
                this,
                0
            )
        )
        opsNpsSpinner?.setOnItemSelectedListener(
            SpinnerItemListener(
                this,
                9
            )
        )
        gisSpinner?.setOnItemSelectedListener(
            SpinnerItemListener(
                this,
                4
            )
        )
        katautiSpinner?.setOnItemSelectedListener(
            SpinnerItemListener(
                this,
                8
            )
        )
        // Only the row count matters in this check: any row with p_id 1 means selections were
        // saved on an earlier run.
        dbHelper = TaxDatabaseHelper(this)
        database = dbHelper!!.getWritableDatabase()
        // This local cursor hides the companion field of the same name, so the query leaves that
        // field untouched.
        val cursor = database!!.rawQuery("SELECT * FROM " + "Payment" + " where " + "p_id" + "= '" + paymentId + "'", null)
        var recordExists = false
        if (cursor != null) {
            if (cursor.count > 0) {
                recordExists = true
            }
            cursor.close()
        }
        // With a saved row, a TaskRunnable with code 1 is posted to the main thread after 500 ms.
        // This method does not read the row's columns itself.
        if (recordExists) {
            hasSavedRecord = true
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(this, 1), 500)
        } else {
            // Without a row, one is inserted from the current fields, which at this point are
            // index 0 everywhere and text "0". No p_id is put, so the key comes from the table's
            // own definition, while savePayment later matches p_id 1.
            val str_p_grade = gradeIndex.toString()
            val str_p_basic = basicIndex.toString()
            val str_p_hra = hraIndex.toString()
            // p_hra_percent receives daIndex while p_hra receives hraIndex. Any code reading the
            // row must use the same pairing, which savePayment repeats.
            val str_p_hra_percent = daIndex.toString()
            val str_p_tribal = tribalIndex.toString()
            val str_p_gati = gatiIndex.toString()
            val str_p_divyang = divyangIndex.toString()
            val str_p_anya_bhatta_s = anyaBhattaText
            val str_p_anya_bhatta = anyaBhattaIndex.toString()
            val str_p_opsnps_s = opsNpsText
            val str_p_opsnps = opsNpsIndex.toString()
            val str_p_gis = gisIndex.toString()
            val str_p_katauti_s = katautiText
            val str_p_katauti = katautiIndex.toString()
            val db = dbHelper!!.getWritableDatabase()
            val values = ContentValues().apply {
                this.put("p_grade", str_p_grade)
                this.put("p_basic", str_p_basic)
                this.put("p_hra", str_p_hra)
                this.put("p_hra_percent", str_p_hra_percent)
                this.put("p_tribal", str_p_tribal)
                this.put("p_gati", str_p_gati)
                this.put("p_divyang", str_p_divyang)
                this.put("p_anya_bhatta_s", str_p_anya_bhatta_s)
                this.put("p_anya_bhatta", str_p_anya_bhatta)
                this.put("p_opsnps_s", str_p_opsnps_s)
                this.put("p_opsnps", str_p_opsnps)
                this.put("p_gis", str_p_gis)
                this.put("p_katauti_s", str_p_katauti_s)
                this.put("p_katauti", str_p_katauti)
                // The date pattern is day, month and year separated by spaces, formatted in the
                // device's default locale.
                this.put("p_date", SimpleDateFormat("dd MM yyyy").format(Date().time))
            }
            db.insert("Payment", null, values)
            db.close()
        }
        // Mobile ads SDK initialization
        MobileAds.initialize(this)
        val request = AdRequest.Builder().build()
        // bannerAd was bound from R.id.adView; the !! throws if the layout lacks it.
        bannerAd!!.loadAd(request)
    }

    /**
     * Saves the selections to the Payment row before finishing, so leaving by back keeps them for
     * the next onCreate.
     */
    override fun onBackPressed() {
        savePayment()
        finish()
    }

    /**
     * The load methods refill a cleared list from its options array and refresh the spinner. Each
     * one needs the adapter built in onCreate, or the !! throws.
     */
    fun loadAnyaBhattaOptions() {
        anyaBhattaList.clear()
        Collections.addAll(anyaBhattaList, *anyaBhattaOptions)
        anyaBhattaAdapter!!.notifyDataSetChanged()
    }

    fun loadDivyangOptions() {
        divyangList.clear()
        Collections.addAll(divyangList, *divyangOptions)
        divyangAdapter!!.notifyDataSetChanged()
    }

    fun loadGatiOptions() {
        gatiList.clear()
        Collections.addAll(gatiList, *gatiOptions)
        gatiAdapter!!.notifyDataSetChanged()
    }

    fun loadGisOptions() {
        gisList.clear()
        Collections.addAll(gisList, *gisOptions)
        gisAdapter!!.notifyDataSetChanged()
    }

    fun loadKatautiOptions() {
        katautiList.clear()
        Collections.addAll(katautiList, *katautiOptions)
        katautiAdapter!!.notifyDataSetChanged()
    }

    fun loadOpsNpsOptions() {
        opsNpsList.clear()
        Collections.addAll(opsNpsList, *opsNpsOptions)
        opsNpsAdapter!!.notifyDataSetChanged()
    }

    fun loadTribalOptions() {
        tribalList.clear()
        Collections.addAll(tribalList, *tribalOptions)
        tribalAdapter!!.notifyDataSetChanged()
    }

    /**
     * Replaces basicPayList with the table for gradeIndex. It does not notify basicAdapter, which
     * lets onCreate call it before that adapter exists; any later caller must call
     * basicAdapter.notifyDataSetChanged itself for the spinner to change.
     */
    fun loadBasicPayOptions() {
        basicPayList.clear()
        when (gradeIndex) {
            1 -> {
                Collections.addAll(basicPayList, *basicGrade1Options)
            }
            2 -> {
                Collections.addAll(basicPayList, *basicGrade2Options)
            }
            3 -> {
                Collections.addAll(basicPayList, *basicGrade3Options)
            }
            4 -> {
                Collections.addAll(basicPayList, *basicGrade4Options)
            }
            5 -> {
                Collections.addAll(basicPayList, *basicGrade5Options)
            }
            6 -> {
                Collections.addAll(basicPayList, *basicGrade6Options)
            }
            7 -> {
                Collections.addAll(basicPayList, *basicGrade7Options)
            }
            8 -> {
                Collections.addAll(basicPayList, *basicGrade8Options)
            }
            9 -> {
                Collections.addAll(basicPayList, *basicGrade9Options)
            }
            10 -> {
                Collections.addAll(basicPayList, *basicGrade10Options)
            }
            11 -> {
                Collections.addAll(basicPayList, *basicGrade11Options)
            }
            12 -> {
                Collections.addAll(basicPayList, *basicGrade12Options)
            }
            13 -> {
                Collections.addAll(basicPayList, *basicGrade13Options)
            }
            14 -> {
                Collections.addAll(basicPayList, *basicGrade14Options)
            }
            15 -> {
                Collections.addAll(basicPayList, *basicGrade15Options)
            }
            16 -> {
                Collections.addAll(basicPayList, *basicGrade16Options)
            }
            else -> {
                // Every gradeIndex outside 1 to 16 lands here, including 17 and the prompt index
                // 0, so level 17's table is also the fallback.
                Collections.addAll(basicPayList, *basicGrade17Options)
            }
        }
    }

    /**
     * Index 1 shows divyangText as it is; any other index adds anyaBhattaSelectedText to it. Both
     * texts start as "", which toInt rejects, so they must hold integers before this is called.
     */
    fun updateBasicAndGross(index: Int) {
        val text: String
        if (index == 1) {
            text = divyangText
        } else {
            // For example, divyangText "750" with anyaBhattaSelectedText "1200" gives the text
            // "1950".
            val divyang = divyangText.toInt()
            text = (anyaBhattaSelectedText.toInt() + divyang).toString()
        }
        // The combined figure becomes anyaBhattaAmount and is shown in the view held by
        // basicPayView.
        anyaBhattaAmount = text.toInt()
        basicPayView?.text = text
        // Gross is the sum of seven stored amounts: basic, DA, divyang plus other allowance, fixed
        // allowance, HRA, gati and tribal. opsNpsAmount is not among them. Each amount but
        // basicPay is nullable and must be non-null here, or the !! throws.
        val gross = basicPay + daAmount!! + anyaBhattaAmount!! + fixedAllowance!! + hraAmount!! + gatiAmount!! + tribalAmount!!
        grossTotal = gross
        grossTotalView?.text = gross.toString()
    }

    /**
     * Index 0 only shows the label. Above 0 the text must be an integer; it becomes katautiAmount
     * and feeds the deduction total.
     */
    fun updateKatautiAmount(text: String, index: Int) {
        katautiAmountView?.text = text
        if (index > 0) {
            // Throws NumberFormatException for typed text that is not an integer, before any total
            // changes.
            katautiAmount = text.toInt()
            // For example, opsNpsAmount 3036, katautiAmount 100 and gisAmount 300 give a total of 3436.
            // With grossTotal 40000, the remaining amount shown is 36564.
            val total = opsNpsAmount!! + katautiAmount!! + gisAmount!!
            netTotal = total
            totalSumView?.text = total.toString()
            // grossTotal keeps its last value. A deduction entered before updateBasicAndGross has
            // run is subtracted from 0, so 3436 in deductions shows a remainder of -3436.
            val rem = grossTotal!! - netTotal!!
            remainingView?.text = rem.toString()
            // This class sets hasSavedRecord only in onCreate. On a first run every deduction
            // update here saves and scrolls, and after a restart with a saved row neither happens.
            if (!hasSavedRecord) {
                savePayment()
                val view = scrollView!!
                // Animates the scrollY property from its current value to the ScrollView's bottom
                // coordinate over 2000 ms. ScrollView keeps the scroll within its content, so a
                // larger target stops at the end.
                ObjectAnimator.ofInt(view, "scrollY", view.bottom).setDuration(2000)
                    .start()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu)
        // Returning true lets the menu be displayed.
        return true
    }

    /**
     * Each item opens an external page with an ACTION_VIEW intent, or shares the app through
     * WhatsApp. When no app can handle the intent, an error toast is shown instead of a crash.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.getItemId()) {
                R.id.bt_rateus -> startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.payapp")
                    )
                )
                // shareApp(true) targets WhatsApp first and falls back to any app that accepts
                // plain text.
                R.id.bt_whatsapp -> shareApp(true)
                R.id.bt_developer -> startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")
                    )
                )
                // Opens the share_link string resource, the same link that shareApp puts in its
                // message.
                R.id.bt_gmail -> {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(getString(R.string.share_link))
                        )
                    )
                }
                R.id.bt_website -> {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://payapp.example/")
                        )
                    )
                }
                R.id.bt_youtube -> startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://www.youtube.com/@exampleprofile")
                    )
                )
                R.id.bt_facebook -> {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://www.facebook.com/example.profile")
                        )
                    )
                }
                R.id.bt_instagram -> {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://www.instagram.com/example_profile/")
                        )
                    )
                }
                R.id.bt_telegram -> startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://t.me/+EXAMPLE_INVITE")
                    )
                )
                R.id.bt_twitter -> {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://twitter.com/ExampleProfile?s=08")
                        )
                    )
                }
                R.id.bt_channel -> {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://whatsapp.com/channel/EXAMPLE_CHANNEL_ID")
                        )
                    )
                }
                R.id.bt_privacy -> {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://blog.payapp.example/p/pay-calculator-privacy-policy.html")
                        )
                    )
                }
            }
        } catch (e: ActivityNotFoundException) {
            showToast(applicationContext, "Link खोलने में Error")
        }
        // Returns true for every item, including IDs not listed above, so no selection reaches the
        // superclass handler.
        return true
    }

    /**
     * Sends plain text with the app name and the share_link string; the asterisks around lines are
     * WhatsApp bold markup.
     */
    fun shareApp(whatsapp: Boolean) {
        val appName = getString(R.string.app_name)
        val appLink = getString(R.string.share_link)
        val text = "🌸 *$appName* 🌸 \n\n*$appLink*\n\n*एप का लिंक*\n*https://play.google.com/store/apps/details?id=com.example.payapp*\n\n*कृपया सभी को शेयर करें*\n🔵🔵🔵🔵🔵🔵🔵"
        val intent = Intent()
        intent.setAction("android.intent.action.SEND")
        intent.setType("text/plain")
        intent.putExtra("android.intent.extra.TEXT", text)
        // setPackage restricts the intent to WhatsApp, so startActivity throws
        // ActivityNotFoundException when it is not installed.
        if (whatsapp) {
            intent.setPackage("com.whatsapp")
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The retry with whatsapp false drops the package, and a failure there only shows a
            // toast, so the recursion goes at most one level deep.
            if (!whatsapp) {
                showToast(applicationContext, "Share करने में Error")
            }
            if (whatsapp) {
                shareApp(false)
            }
        }
    }

    /**
     * Shows a plain title and message with a single OK button, which is handled by
     * DismissDialogListener with code 0.
     */
    fun showInfoDialog(title: String?, message: String?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton("OK", DismissDialogListener(0))
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * linkStart and linkEnd are UTF-16 character offsets into message, with the end exclusive.
     * They must satisfy 0 <= start <= end <= message length or setSpan throws, and they must be
     * updated whenever the message wording changes.
     */
    fun showLinkDialog(linkStart: Int, linkEnd: Int, message: String?, url: String?) {
        val builder = AlertDialog.Builder(this)
        val spannableString = SpannableString(message)
        // Text inserted at either edge does not join the link.
        spannableString.setSpan(UrlClickableSpan(url, this), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setTitle("Information")
        builder.setMessage(spannableString)
        builder.setPositiveButton("OK", DismissDialogListener(1))
        val alertDialog: Dialog = builder.create()
        alertDialog.show()
        (alertDialog.findViewById<View?>(android.R.id.message) as TextView).setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Writes the current spinner indices and typed texts to the Payment row with p_id 1, using the
     * same columns as the insert in onCreate.
     */
    fun savePayment() {
        dbHelper = TaxDatabaseHelper(applicationContext)
        database = dbHelper!!.getWritableDatabase()
        val str_p_grade = gradeIndex.toString()
        val str_p_basic = basicIndex.toString()
        val str_p_hra = hraIndex.toString()
        val str_p_hra_percent = daIndex.toString()
        val str_p_tribal = tribalIndex.toString()
        val str_p_gati = gatiIndex.toString()
        val str_p_divyang = divyangIndex.toString()
        val str_p_anya_bhatta_s = anyaBhattaText
        val str_p_anya_bhatta = anyaBhattaIndex.toString()
        val str_p_opsnps_s = opsNpsText
        val str_p_opsnps = opsNpsIndex.toString()
        val str_p_gis = gisIndex.toString()
        val str_p_katauti_s = katautiText
        val str_p_katauti = katautiIndex.toString()
        val db = dbHelper!!.getWritableDatabase()
        val values = ContentValues().apply {
            this.put("p_grade", str_p_grade)
            this.put("p_basic", str_p_basic)
            this.put("p_hra", str_p_hra)
            this.put("p_hra_percent", str_p_hra_percent)
            this.put("p_tribal", str_p_tribal)
            this.put("p_gati", str_p_gati)
            this.put("p_divyang", str_p_divyang)
            this.put("p_anya_bhatta_s", str_p_anya_bhatta_s)
            this.put("p_anya_bhatta", str_p_anya_bhatta)
            this.put("p_opsnps_s", str_p_opsnps_s)
            this.put("p_opsnps", str_p_opsnps)
            this.put("p_gis", str_p_gis)
            this.put("p_katauti_s", str_p_katauti_s)
            this.put("p_katauti", str_p_katauti)
            this.put("p_date", SimpleDateFormat("dd MM yyyy").format(Date().time))
        }
        // whereArgs binds paymentId as the text "1". update changes no row when none has that key,
        // and it never inserts one.
        db.update("Payment", values, "p_id = ?", arrayOf(paymentId.toString()))
        db.close()
    }

    /**
     * Dispatches by view ID. Views not listed here do nothing, even if they have this activity as
     * their listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.linkTextView -> {
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://payapp.example/"))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showToast(applicationContext, "Link खोलने में Error")
                }
            }
            // The offsets 303 and 309 mark the clickable part of this message. Editing the text
            // before or inside that range needs new offsets.
            R.id.infoGazetteButton -> {
                showLinkDialog(
                    303,
                    309,
                    "     पद                   ग्रेड पे\nसहायक शिक्षक     = 2400\nशिक्षक                 = 4200\nव्याख्याता             = 4300\nप्रधान पाठक प्रा.शा.= 4200\nप्रधान पाठक मा.शा.= 4300\nप्रचार्य                    = 5400\n\n" +
                            "अधिक जानकारी के लिये छ.ग. शासन का असाधारण राजपत्र क्र. 79 दिनांक 5 मार्च 2019 देखने के लिये यहां क्लिक करें।",
                    "https://egazette.cg.nic.in/FileSearch.aspx"
                )
            }
            // Explains how to choose among the four HRA rates in hraOptions, depending on whether
            // DA is below 50 percent.
            R.id.infoDaHraButton -> {
                showInfoDialog(
                    "Information",
                    "    यदि DA 50% से कम है तब\nमहानगर जैसे रायपुर,दुर्ग एवं भिलाईनगर के लिये 9% इसके अलावा अन्य सभी जगह के लिये 6% चुनें\n\n" +
                            "    यदि DA 50% या ज्यादा है तब\nमहानगर जैसे रायपुर,दुर्ग एवं भिलाईनगर के लिये 10% इसके अलावा अन्य सभी जगह के लिये 7% चुनें"
                )
            }
            R.id.infoGatiButton -> {
                showInfoDialog(
                    "गतिरोध की जानकारी",
                    "इसे Ekosh की वेबसााईट में Other.All पर दिखाया गया है वही है। यह साामान्यतः शिक्षा विभाग के कर्मचारियों को मिलता है।"
                )
            }
            R.id.infoChikitsaButton -> {
                showInfoDialog(
                    "Information",
                    "आपको अन्य और कोई भत्ता मिलता है तो उसे इसमें लिखना है। (चिकित्सा भत्ता को लिखने की जरूरत नहीं है।)"
                )
            }
            // As with the gazette message, the offsets 39 and 44 cover a five-character range and
            // must move if the wording changes.
            R.id.infoEkoshButton -> {
                showLinkDialog(
                    39,
                    44,
                    "यदि आपको अपना मूलवेतन मालूम नहीं है तो Ekosh की वेबसााईट में लागिन करके देख सकते हैं।",
                    "https://ekoshonline.cg.nic.in/employeecorner/"
                )
            }
            // This text states the same formulas as updateOpsNpsAmount, so changing one without
            // the other makes them disagree.
            R.id.infoOpsButton -> {
                showInfoDialog(
                    "Information",
                    "यदि Ops तब Basic का 12%\n\nयदि Nps तब Basic + Da का 10%\n\nयदि Ops कटौती लिखें  तब आप अपने से लिख सकते हैं।\n"
                )
            }
            // The four amounts named in this message match the entries in gisOptions.
            R.id.infoGisButton -> {
                showInfoDialog(
                    "Information",
                    "यह साामान्यतः चतुर्थ श्रेणी के कर्मचारियों को 180 रू.,तृतीय श्रेणी के कर्मचारियों को 300 रू.,द्वितीय श्रेणी के कर्मचारियों को 360 रू.,प्रथम श्रेणी के कर्मचारियों को 480 रू. मिलता है।"
                )
            }
            R.id.infoKatautiButton -> {
                showInfoDialog(
                    "Information",
                    "अन्य और कोई भी कटौती है तो उसे इसी में लिखना है।"
                )
            }
            // daText starts empty, so until it is set the dialog shows only the prefix.
            R.id.infoDaButton -> {
                showInfoDialog(
                    "DA की जानकारी",
                    "Basic का " + daText + " "
                )
            }
            // hraText is followed by " %", so it is expected to hold the bare number.
            R.id.infoHraButton -> {
                showInfoDialog(
                    "HRA की जानकारी",
                    "Basic का " + hraText + " %"
                )
            }
            // Repeats the Ops/Nps formulas from the infoOpsButton message in shorter wording.
            R.id.infoOpsNpsButton -> {
                showInfoDialog(
                    "Ops/Nps की जानकारी",
                    "यदि Ops तब Basic का 12%\nयदि Nps तब Basic + Da का 10%\n"
                )
            }
        }
    }
}
