package app.tasks

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.emoji2.text.q_2

import app.spinner.ResetFlagRunnable

import buffers.BufferUtils

import com.google.android.gms.internal.ads.gd
import com.google.android.gms.internal.ads.tE

import java.util.Collections

import selratra.pay.com.MainActivity
import selratra.pay.com.R
import selratra.pay.com.fragmentactivities.HomeActivity

import relaunch.ActivityRelauncher
import relaunch.RecreateLifecycleCallbacks

import trace.Tracing

import typeface.TypefaceHelper

import ui.ViewHelper

// Shared Runnable: [mode] selects which task runs on [target].
class TaskRunnable(
    val target: Any,
    val mode: Int
) : Runnable {
    
    /**
     * The mode picks the branch, and any value other than 0 to 3 runs the recreate branch. Each
     * branch casts target to its own type, so a mismatched target throws ClassCastException.
     */
    override fun run() {
        when (mode) {
            0 -> {
                val activity = target as MainActivity
                activity.startActivity(Intent(activity.applicationContext, HomeActivity::class.java))
                activity.finish()
            }
            1 -> {
                // Restores the saved payment row into the spinners of the home screen.
                val activity = target as HomeActivity
                HomeActivity.database = HomeActivity.dbHelper!!.writableDatabase
                HomeActivity.cursor = if (HomeActivity.dbHelper != null) {
                    HomeActivity.database!!.query("Payment", arrayOf("p_grade","p_basic","p_hra","p_hra_percent","p_tribal","p_gati","p_divyang","p_anya_bhatta_s","p_anya_bhatta","p_opsnps_s","p_opsnps","p_gis","p_katauti_s","p_katauti"), "p_id= ?", arrayOf(activity.paymentId.toString()), null, null, null)
                } else null
                // The cursor columns follow the projection order, 0 = p_grade through 13 =
                // p_katauti. For example, getString(8) is p_anya_bhatta and getString(7) is
                // p_anya_bhatta_s.
                HomeActivity.cursor?.moveToFirst()

                // Columns hold spinner positions stored as text, so toInt() throws
                // NumberFormatException on a non-numeric value.
                activity.gradeIndex = HomeActivity.cursor!!.getString(0).toInt()
                activity.gradeSpinner?.setSelection(HomeActivity.cursor!!.getString(0).toInt())

                // A grade of "0" skips the whole restore, and only the delayed flag reset runs.
                if (!HomeActivity.cursor!!.getString(0).equals("0")) {
                    val s1 = activity.gradeSpinner
                    if (s1 != null) {
                        ViewHelper.applyDrawable(activity, R.drawable.lowcardview_border, s1)
                    }

                    activity.loadBasicPayOptions()
                    activity.basicAdapter!!.notifyDataSetChanged()
                    activity.basicSpinner?.setSelection(HomeActivity.cursor!!.getString(1).toInt())

                    // The list is cleared before addAll so repeated restores don't append
                    // duplicate options.
                    activity.daList.clear()
                    Collections.addAll(activity.daList, *activity.daOptions!!)
                    activity.daAdapter!!.notifyDataSetChanged()
                    activity.daSpinner?.setSelection(HomeActivity.cursor!!.getString(2).toInt())

                    activity.hraList.clear()
                    Collections.addAll(activity.hraList, *activity.hraOptions!!)
                    activity.hraAdapter!!.notifyDataSetChanged()
                    activity.hraSpinner?.setSelection(HomeActivity.cursor!!.getString(3).toInt())

                    activity.loadTribalOptions()
                    activity.tribalSpinner?.setSelection(HomeActivity.cursor!!.getString(4).toInt())

                    activity.loadGatiOptions()
                    activity.gatiSpinner?.setSelection(HomeActivity.cursor!!.getString(5).toInt())

                    activity.loadDivyangOptions()
                    activity.divyangSpinner?.setSelection(HomeActivity.cursor!!.getString(6).toInt())

                    // When p_anya_bhatta is "3", the saved text in column 7 becomes the fourth
                    // option and position 3 selects it. Otherwise that slot holds "0" and the
                    // stored position is used.
                    if (HomeActivity.cursor!!.getString(8).equals("3")) {
                        // The array is assigned before loadAnyaBhattaOptions() runs, and the
                        // selection is made after it.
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

                    // This follows the same rule with five options. A stored "4" puts column 9's
                    // text at position 4.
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

                    // This follows the same rule as above. A stored "3" in column 13 puts column
                    // 12's text at position 3.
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

                    // This shows the hidden table and gives the result table a 20 px bottom
                    // margin.
                    if (HomeActivity.cursor!!.getString(0) != "0") {
                        activity.hiddenTable!!.visibility = View.VISIBLE
                        val resultLayoutParams = activity.resultTable!!.layoutParams as ViewGroup.MarginLayoutParams
                        resultLayoutParams.setMargins(0,0,0,20)
                        activity.resultTable!!.layoutParams = resultLayoutParams

                        // This scrolls to the bottom over 500 ms only when a katauti position
                        // other than "0" was saved.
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
                // This is posted on the main looper 1000 ms later on every path, including when
                // grade is "0".
                Handler(Looper.getMainLooper()).postDelayed(ResetFlagRunnable(), 1000)
            }
            2 -> {
                // Loads the emoji font metadata and reports the result to the loader's callback.
                val fontRequestLoader = target as q_2
                // If m is null under the lock on i, nothing is loaded and b() is not called.
                synchronized(fontRequestLoader.i) {
                    if (fontRequestLoader.m == null) return
                }
                try {
                    val fontRequestResult = fontRequestLoader.c()
                    val recId = fontRequestResult.resultCode
                    if(recId == 2) {
                        synchronized(fontRequestLoader.i) {

                        }
                    }
                    // Only result code 0 builds the metadata. Any other code throws and is
                    // reported through onFailed.
                    if(recId == 0) {
                        // Each begin is closed by an end in a finally block, so the sections stay
                        // balanced when building throws.
                        Tracing.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val metadataRepo = try {
                            val context = fontRequestLoader.f_2
                            val typeface = TypefaceHelper.impl.createFromFonts(context, arrayOf(fontRequestResult), 0)
                            val buffer = BufferUtils.mapFile(fontRequestLoader.f_2, fontRequestResult.uri)
                            // A null buffer or typeface throws here, and the catch below reports
                            // it as a failure.
                            if (buffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            Tracing.begin("EmojiCompat.MetadataRepo.create")
                            try {
                                gd(typeface, BufferUtils.readMetadata(buffer))
                            } finally {
                                Tracing.end()
                            }
                        } finally {
                            Tracing.end()
                        }
                        // m is read again under the lock on i, so a callback cleared meanwhile is
                        // not invoked.
                        synchronized(fontRequestLoader.i) {
                            val emojiCompat2 = fontRequestLoader.m
                            if (emojiCompat2 != null) {
                                emojiCompat2.onLoaded(metadataRepo)
                            }
                        }
                        // b() runs after both success and failure.
                        fontRequestLoader.b()
                    } else {
                        throw RuntimeException("fetchFonts result is not OK. ($recId)")
                    }
                } catch (error: Throwable) {
                    synchronized(fontRequestLoader.i) {
                        val emojiCompat = fontRequestLoader.m
                        if (emojiCompat != null) {
                            emojiCompat.onFailed(error)
                        }
                    }
                    fontRequestLoader.b()
                }
            }
            3 -> {
                (target as Toolbar).n()
            }
            else -> {
                // Recreates the activity; below API 28 it first tries a relaunch through reflection.
                val activity = target as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // On API 26 and 27 the relaunch needs relaunchMethod. On every API below
                        // 28 it needs at least one stop method. Without them a plain recreate is
                        // used.
                        val isOreo = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = ActivityRelauncher.relaunchMethod
                        if ((isOreo && relaunchMethod == null) || (ActivityRelauncher.performStopMethod == null && ActivityRelauncher.performStopFallbackMethod == null)) {
                            activity.recreate()
                        } else {
                            // This stays false unless the whole sequence completes, so any null
                            // field or thrown error ends in a single plain recreate.
                            var relaunched = false
                            try {
                                val activityThreadObj = ActivityRelauncher.tokenField.get(activity)
                                val performStopActivityMethod = if (activityThreadObj != null) ActivityRelauncher.mainThreadField.get(activity) else null
                                if (activityThreadObj != null && performStopActivityMethod != null) {
                                    val application = activity.application
                                    val callbacks = RecreateLifecycleCallbacks(activity)
                                    // The callbacks are registered before the posts that use them.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    ActivityRelauncher.mainHandler.post(tE(13, callbacks, activityThreadObj))
                                    val useRelaunch = sdkInt == 26 || sdkInt == 27
                                    if (useRelaunch) {
                                        try {
                                            relaunchMethod?.invoke(performStopActivityMethod, activityThreadObj, null, null, 0, false, null, null, false, false)
                                        } finally {
                                            // This is posted in a finally block, so it is queued
                                            // even when the invoke throws.
                                            ActivityRelauncher.mainHandler.post(tE(14, application, callbacks))
                                        }
                                    } else {
                                        try {
                                            activity.recreate()
                                        } finally {
                                            // This is queued even when recreate throws. In that
                                            // case relaunched stays false and recreate is called
                                            // again below.
                                            ActivityRelauncher.mainHandler.post(tE(14, application, callbacks))
                                        }
                                    }
                                    relaunched = true
                                }
                            } catch (error: Throwable) {
                                // Any failure falls back to a plain recreate below.
                            }
                            if (!relaunched) {
                                activity.recreate()
                            }
                        }
                    }
                }
            }
        }
    }
}
