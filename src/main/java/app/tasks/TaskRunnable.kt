/*
 * Runs one of several UI tasks on a target object, picked by an integer mode, as a Runnable that
 * can be posted to a Handler or run directly. Mode 0 moves from MainActivity to HomeActivity, mode
 * 3 opens a Toolbar's overflow menu, and every other mode except 1 recreates an Activity. Mode 1
 * queries one Payment row into HomeActivity's static database and cursor fields, which other code
 * reading those fields then shares. It refills each option list before selecting the stored index
 * in its spinner, and it schedules a ResetFlagRunnable one second later.
 */
package app.tasks

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat

import app.spinner.ResetFlagRunnable

import java.util.Collections

import selratra.pay.com.MainActivity
import selratra.pay.com.R
import selratra.pay.com.fragmentactivities.HomeActivity

import helper.ViewHelper

// Shared Runnable: [mode] selects which task runs on [target].
class TaskRunnable(
    val target: Any,
    val mode: Int
) : Runnable {
    
    /**
     * The mode picks the branch, and any value other than 0, 1 and 3 runs the recreate branch. Each
     * branch casts target to its own type, so a mismatched target throws ClassCastException.
     */
    override fun run() {
        // A mode of 2 has no branch of its own, so it goes to the else branch like any other
        // unlisted value.
        when (mode) {
            0 -> {
                val activity = target as MainActivity
                // The intent is built from the application context but started by the activity
                // itself, so no new-task flag is needed.
                activity.startActivity(Intent(activity.applicationContext, HomeActivity::class.java))
                // Finishing MainActivity takes it off the back stack, so Back from HomeActivity
                // does not return to it.
                activity.finish()
            }
            1 -> {
                // Restores the saved payment row into the spinners of the home screen.
                val activity = target as HomeActivity
                // The database and cursor are stored in HomeActivity's static fields instead of
                // locals, replacing whatever those fields held before.
                HomeActivity.database = HomeActivity.dbHelper!!.writableDatabase
                HomeActivity.cursor = if (HomeActivity.dbHelper != null) {
                    // The selection argument binds paymentId as text to p_id, and the projection's
                    // order fixes the column indices read below, from 0 for p_grade through 13 for
                    // p_katauti.
                    HomeActivity.database!!.query("Payment", arrayOf("p_grade","p_basic","p_hra","p_hra_percent","p_tribal","p_gati","p_divyang","p_anya_bhatta_s","p_anya_bhatta","p_opsnps_s","p_opsnps","p_gis","p_katauti_s","p_katauti"), "p_id= ?", arrayOf(activity.paymentId.toString()), null, null, null)
                } else null
                // When no row matches, moveToFirst returns false and the getString calls below
                // throw.
                HomeActivity.cursor?.moveToFirst()

                // Column 0 is parsed with toInt, so a non-numeric grade throws
                // NumberFormatException before any spinner changes.
                activity.gradeIndex = HomeActivity.cursor!!.getString(0).toInt()
                activity.gradeSpinner?.setSelection(HomeActivity.cursor!!.getString(0).toInt())

                // A grade of "0" skips all the dependent spinners, leaving only the grade
                // selection and the delayed task.
                if (!HomeActivity.cursor!!.getString(0).equals("0")) {
                    val gradeSpinner = activity.gradeSpinner
                    if (gradeSpinner != null) {
                        ViewHelper.setSpinnerDrawable(activity, R.drawable.lowcardview_border, gradeSpinner)
                    }

                    // The basic-pay list is loaded before setSelection so the stored index from
                    // column 1 has entries to point at.
                    activity.loadBasicPayOptions()
                    activity.basicAdapter!!.notifyDataSetChanged()
                    activity.basicSpinner?.setSelection(HomeActivity.cursor!!.getString(1).toInt())

                    // Clearing before addAll stops repeated runs from piling duplicate entries
                    // into the adapter's list.
                    activity.daList.clear()
                    Collections.addAll(activity.daList, *activity.daOptions)
                    activity.daAdapter!!.notifyDataSetChanged()
                    // The DA spinner takes column 3 of the projection, and the HRA spinner below
                    // takes column 2.
                    activity.daSpinner?.setSelection(HomeActivity.cursor!!.getString(3).toInt())

                    activity.hraList.clear()
                    Collections.addAll(activity.hraList, *activity.hraOptions)
                    activity.hraAdapter!!.notifyDataSetChanged()
                    activity.hraSpinner?.setSelection(HomeActivity.cursor!!.getString(2).toInt())

                    activity.loadTribalOptions()
                    activity.tribalSpinner?.setSelection(HomeActivity.cursor!!.getString(4).toInt())

                    activity.loadGatiOptions()
                    activity.gatiSpinner?.setSelection(HomeActivity.cursor!!.getString(5).toInt())

                    activity.loadDivyangOptions()
                    activity.divyangSpinner?.setSelection(HomeActivity.cursor!!.getString(6).toInt())

                    // A stored choice of "3" marks a custom amount. The text from column 7 becomes
                    // the fourth option, at index 3, and is selected. For any other value, index 3
                    // holds "0" and the stored index is selected directly, so "1" selects the
                    // second option.
                    if (HomeActivity.cursor!!.getString(8).equals("3")) {
                        activity.anyaBhattaOptions = arrayOf(
                            "\u0905\u0928\u094d\u092f \u092d\u0924\u094d\u0924\u093e \u091a\u0941\u0928\u0947\u0902 ",
                            "\u0932\u093e\u0917\u0942 \u0928\u0939\u0940\u0902",
                            "\u0905\u0928\u094d\u092f \u092d\u0924\u094d\u0924\u093e \u0932\u093f\u0916\u0947\u0902",
                            HomeActivity.cursor!!.getString(7)
                        )
                        activity.loadAnyaBhattaOptions()
                        activity.anyaBhattaSpinner!!.setSelection(3)
                    } else {
                        activity.anyaBhattaOptions = arrayOf(
                            "\u0905\u0928\u094d\u092f \u092d\u0924\u094d\u0924\u093e \u091a\u0941\u0928\u0947\u0902 ",
                            "\u0932\u093e\u0917\u0942 \u0928\u0939\u0940\u0902",
                            "\u0905\u0928\u094d\u092f \u092d\u0924\u094d\u0924\u093e \u0932\u093f\u0916\u0947\u0902",
                            "0"
                        )
                        activity.loadAnyaBhattaOptions()
                        activity.anyaBhattaSpinner?.setSelection(
                            HomeActivity.cursor!!.getString(8).toInt()
                        )
                    }

                    // This follows the same scheme with five options: "4" puts column 9's saved
                    // text at index 4 and selects it, and otherwise index 4 holds "0".
                    if (HomeActivity.cursor!!.getString(10).equals("4")) {
                        activity.opsNpsOptions = arrayOf(
                            "Ops/Nps \u091a\u0941\u0928\u0947\u0902 ",
                            "Ops",
                            "Nps",
                            "Ops \u0915\u091f\u094c\u0924\u0940 \u0932\u093f\u0916\u0947\u0902",
                            HomeActivity.cursor!!.getString(9)
                        )
                        activity.loadOpsNpsOptions()
                        activity.opsNpsSpinner!!.setSelection(4)
                    } else {
                        activity.opsNpsOptions = arrayOf(
                            "Ops/Nps \u091a\u0941\u0928\u0947\u0902 ",
                            "Ops",
                            "Nps",
                            "Ops \u0915\u091f\u094c\u0924\u0940 \u0932\u093f\u0916\u0947\u0902",
                            "0"
                        )
                        activity.loadOpsNpsOptions()
                        activity.opsNpsSpinner?.setSelection(
                            HomeActivity.cursor!!.getString(10).toInt()
                        )
                    }

                    activity.loadGisOptions()
                    activity.gisSpinner?.setSelection(HomeActivity.cursor!!.getString(11).toInt())

                    // Katauti mirrors the custom-entry scheme at index 3, with column 12 holding
                    // the entered text.
                    if (HomeActivity.cursor!!.getString(13).equals("3")) {
                        activity.katautiOptions = arrayOf(
                            "\u0915\u091f\u094c\u0924\u0940 \u091a\u0941\u0928\u0947\u0902 ",
                            "\u0932\u093e\u0917\u0942 \u0928\u0939\u0940\u0902",
                            "\u0905\u0928\u094d\u092f \u0915\u091f\u094c\u0924\u0940 \u0932\u093f\u0916\u0947\u0902",
                            HomeActivity.cursor!!.getString(12)
                        )
                        activity.loadKatautiOptions()
                        activity.katautiSpinner!!.setSelection(3)
                    } else {
                        activity.katautiOptions = arrayOf(
                            "\u0915\u091f\u094c\u0924\u0940 \u091a\u0941\u0928\u0947\u0902 ",
                            "\u0932\u093e\u0917\u0942 \u0928\u0939\u0940\u0902",
                            "\u0905\u0928\u094d\u092f \u0915\u091f\u094c\u0924\u0940 \u0932\u093f\u0916\u0947\u0902",
                            "0"
                        )
                        activity.loadKatautiOptions()
                        activity.katautiSpinner?.setSelection(
                            HomeActivity.cursor!!.getString(13).toInt()
                        )
                    }

                    if (HomeActivity.cursor!!.getString(0) != "0") {
                        // The hidden table is revealed, and the result table's bottom margin is
                        // set to 20 pixels. Reassigning layoutParams is what makes the new margin
                        // take effect.
                        activity.hiddenTable!!.visibility = View.VISIBLE
                        val resultLayoutParams = activity.resultTable!!.layoutParams as ViewGroup.MarginLayoutParams
                        resultLayoutParams.setMargins(0,0,0,20)
                        activity.resultTable!!.layoutParams = resultLayoutParams

                        // The scroll animation runs only when a katauti choice is stored.
                        // ObjectAnimator.ofInt with one value animates scrollY from its current
                        // value to the ScrollView's bottom coordinate over 500 ms.
                        if (HomeActivity.cursor!!.getString(13) != "0") {
                            val scrollView = activity.scrollView!!
                            val objectAnimator = ObjectAnimator.ofInt(
                                scrollView,
                                "scrollY",
                                scrollView.bottom
                            )
                            objectAnimator.duration = 500
                            objectAnimator.start()
                        }
                    }
                }
                // This is posted on the main looper whatever the grade was, one second after the
                // spinners are set.
                Handler(Looper.getMainLooper()).postDelayed(ResetFlagRunnable(), 1000)
            }
            3 -> {
                (target as Toolbar).showOverflowMenu()
            }
            else -> {
                // Recreates the activity; below API 28 it first tries a relaunch through reflection.
                val activity = target as Activity
                // The check skips recreation for an activity that is already finishing.
                if (!activity.isFinishing) {
                    ActivityCompat.recreate(activity)
                }
            }
        }
    }
}
