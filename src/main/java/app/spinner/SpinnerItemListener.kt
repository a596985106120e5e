package app.spinner

import helper.ViewHelper
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import java.util.Collections
import selratra.pay.com.R
import selratra.pay.com.fragmentactivities.HomeActivity

/**
 * Item-selection listener shared by the spinner chain of [HomeActivity];
 * [kind] tells which spinner of the chain it serves.
 */
class SpinnerItemListener(
    @JvmField val activity: HomeActivity,
    @JvmField val kind: Int
) : AdapterView.OnItemSelectedListener {

    /**
     * When the selection disappears, the stored index, text and amounts stay as they were.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Each kind maps to one spinner of the chain grade, basic, DA, HRA, tribal, gati, divyang,
     * anya bhatta, OPS/NPS, GIS, katauti (kinds 5, 1, 6, 7, 10, 3, 2, 0, 9, 4, 8). Choosing in one
     * spinner loads the options of the next and resets the views that depend on it. Any kind other
     * than 0 to 9 is handled as the tribal spinner.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> handleAnyaBhatta(parent, position, id)
            1 -> handleBasic(parent, position, id)
            2 -> handleDivyang(parent, position, id)
            3 -> handleGati(parent, position, id)
            4 -> handleGis(parent, position, id)
            5 -> handleGrade(parent, position, id)
            6 -> handleDa(parent, position, id)
            7 -> handleHra(parent, position, id)
            8 -> handleKatauti(parent, position, id)
            9 -> handleOpsNps(parent, position, id)
            else -> handleTribal(parent, position, id)
        }
    }

    // ── Anya bhatta spinner ──────────────────────────────────────────────────
    private fun handleAnyaBhatta(parent: AdapterView<*>?, position: Int, id: Long) {
        val a = activity
        // Views derived from the old choice are reset before the new one is applied, so no total
        // from the previous selection stays on screen.
        HomeActivity.resetBasicView(a)
        HomeActivity.resetGrossView(a)
        HomeActivity.resetOpsNpsView(a)
        HomeActivity.resetGisView(a)
        HomeActivity.resetKatautiView(a)
        HomeActivity.resetTotalView(a)
        HomeActivity.resetRemainingView(a)

        a.anyaBhattaIndex = position
        a.anyaBhattaText = parent!!.getItemAtPosition(position).toString()

        // Position 0 means no choice. The text becomes "0" and the spinners further down lose
        // their options. This spinner gets drawable 2131165374, while the one above it and all
        // later ones get 2131165401. Their info icons get 2131165373, and every handler's
        // position-0 branch uses this same pattern.
        when (position) {
            0 -> {
                a.anyaBhattaText = "0"
                HomeActivity.clearOpsNpsOptions(a)
                HomeActivity.clearGisOptions(a)
                HomeActivity.clearKatautiOptions(a)
                HomeActivity.basicPayView?.text = a.anyaBhattaText
                a.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165374, it) }
                a.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.gisSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
                a.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                a.gisInfoIcon!!.setBackgroundResource(2131165373)
                a.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                a.anyaBhattaText = parent.getItemAtPosition(position).toString()
                // With a saved record, the next spinner's options are not reloaded and its
                // selection is not moved, so the values on screen stay. Without one, the next
                // spinner is refilled and put back on its first entry. Every handler below follows
                // this rule.
                if (!HomeActivity.hasSavedRecord) {
                    a.loadOpsNpsOptions()
                    a.opsNpsSpinner?.setSelection(0)
                }
                a.updateBasicAndGross(position)
                a.anyaBhattaInfoIcon!!.setBackgroundResource(2131165287)
            }
            2 -> {
                if (!HomeActivity.hasSavedRecord) {
                    // This branch neither loads the OPS/NPS options nor updates the amount. It
                    // only opens the dialog and passes the position and dialog to its listeners,
                    // and anyaBhattaText keeps the item text read above. With a saved record no
                    // dialog opens and only the info icon changes.
                    val builder = AlertDialog.Builder(a, 2131820824)
                    val dialog = builder.create()
                    val dialogView = a.layoutInflater.inflate(2131492894, null)
                    val input = dialogView.findViewById<EditText>(R.id.et_divyang_percent)
                    val btnConfirm = dialogView.findViewById<TextView>(R.id.btn_confirm)
                    val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
                    dialog.setView(dialogView)
                    btnCancel.setOnClickListener(DialogCancelListener(a,dialog,2))
                    btnConfirm.setOnClickListener(DialogButtonListener(input,a,position,dialog,0))
                    // Touching outside does not close the dialog, so it ends through its buttons
                    // or the back key.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
                a.anyaBhattaInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                val selected = parent.getItemAtPosition(position).toString()
                a.anyaBhattaText = selected
                a.anyaBhattaSelectedText = selected
                if (!HomeActivity.hasSavedRecord) {
                    a.loadOpsNpsOptions()
                    a.opsNpsSpinner?.setSelection(0)
                }
                a.updateBasicAndGross(position)
                a.anyaBhattaInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
    }

    // ── Basic spinner ────────────────────────────────────────────────────────
    private fun handleBasic(parent: AdapterView<*>?, position: Int, id: Long) {
        val a = activity
        // The basic pay and HRA texts are zeroed first. A nonzero basic writes the pay text again
        // at the end of this method.
        HomeActivity.basicPayView?.text = "0"
        HomeActivity.hraAmountView?.text = "0"

        HomeActivity.resetHraView(a)
        HomeActivity.resetFixedAllowanceView(a)
        HomeActivity.resetTribalView(a)
        HomeActivity.resetGatiView(a)
        HomeActivity.resetBasicView(a)
        HomeActivity.resetGrossView(a)
        HomeActivity.resetOpsNpsView(a)
        HomeActivity.resetGisView(a)
        HomeActivity.resetKatautiView(a)
        HomeActivity.resetTotalView(a)
        HomeActivity.resetRemainingView(a)

        a.basicIndex = position
        val daList = a.daList

        if (position == 0) {
            a.basicText = "0"
            daList.clear()
            // The lists are cleared in place and their adapters notified, so the DA and HRA
            // spinners show no entries until a basic is chosen again.
            a.daAdapter!!.notifyDataSetChanged()
            a.hraList.clear()
            a.hraAdapter!!.notifyDataSetChanged()
            HomeActivity.clearTribalOptions(a)
            HomeActivity.clearGatiOptions(a)
            HomeActivity.clearDivyangOptions(a)
            HomeActivity.clearAnyaBhattaOptions(a)
            HomeActivity.clearOpsNpsOptions(a)
            HomeActivity.clearGisOptions(a)
            HomeActivity.clearKatautiOptions(a)
            if (!HomeActivity.hasSavedRecord) {
                // Position 0 collapses the hidden table and gives the result table a top margin of
                // 200 pixels, since setMargins takes pixels. The params are assigned back so the
                // view lays out again. The cast needs the parent to supply margin params, or it
                // throws ClassCastException. With a saved record the layout is left alone.
                a.hiddenTable!!.visibility = View.GONE
                val params = a.resultTable!!.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 200, 0, 20)
                a.resultTable!!.layoutParams = params
            }

            a.gradeSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.basicSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165374, it) }
            a.daSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.hraSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.gisSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }

            a.basicInfoIcon!!.setBackgroundResource(2131165373)
            a.daInfoIcon!!.setBackgroundResource(2131165373)
            a.hraInfoIcon!!.setBackgroundResource(2131165373)
            a.tribalInfoIcon!!.setBackgroundResource(2131165373)
            a.gatiInfoIcon!!.setBackgroundResource(2131165373)
            a.divyangInfoIcon!!.setBackgroundResource(2131165373)
            a.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
            a.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
            a.gisInfoIcon!!.setBackgroundResource(2131165373)
            a.katautiInfoIcon!!.setBackgroundResource(2131165373)
        } else {
            a.basicText = parent!!.getItemAtPosition(position).toString()
            if (!HomeActivity.hasSavedRecord) {
                daList.clear()
                // The DA entries are copied into the existing list before notifying, then the DA
                // spinner is moved to its first entry.
                Collections.addAll(daList, *a.daOptions)
                a.daAdapter!!.notifyDataSetChanged()
                a.daSpinner?.setSelection(0)
                // This is the reverse of the position-0 branch: the table is shown and the top
                // margin drops to 0, so the result table moves up under it.
                a.hiddenTable!!.visibility = View.VISIBLE
                val params = a.resultTable!!.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 20)
                a.resultTable!!.layoutParams = params
            }
            a.basicInfoIcon!!.setBackgroundResource(2131165287)
        }
        val basicValue = a.basicText

        HomeActivity.basicPayView?.text = basicValue
        if (position > 0) {
            // Item text after position 0 must be a plain integer such as "25000", or toInt throws
            // NumberFormatException. basicPay is written only here and only for positions above 0.
            // Choosing position 0 therefore leaves the previous basicPay in place while the view
            // shows 0.
            HomeActivity.basicPay = basicValue.toInt()
            HomeActivity.basicPayView?.text = HomeActivity.basicPay.toString()
        }
    }

    // ── Divyang spinner ──────────────────────────────────────────────────────
    private fun handleDivyang(parent: AdapterView<*>?, position: Int, id: Long) {
        val a = activity
        HomeActivity.resetBasicView(a)
        HomeActivity.resetGrossView(a)
        HomeActivity.resetOpsNpsView(a)
        HomeActivity.resetGisView(a)
        HomeActivity.resetKatautiView(a)
        HomeActivity.resetTotalView(a)
        HomeActivity.resetRemainingView(a)

        a.divyangIndex = position
        a.divyangText = parent!!.getItemAtPosition(position).toString()

        when (position) {
            0 -> {
                a.divyangText = "0"
                HomeActivity.clearAnyaBhattaOptions(a)
                HomeActivity.clearOpsNpsOptions(a)
                HomeActivity.clearGisOptions(a)
                HomeActivity.clearKatautiOptions(a)
                HomeActivity.basicPayView?.text = a.divyangText
                a.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165374, it) }
                a.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.gisSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.divyangInfoIcon!!.setBackgroundResource(2131165373)
                a.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
                a.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                a.gisInfoIcon!!.setBackgroundResource(2131165373)
                a.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                // Position 1 counts as zero but, unlike position 0, still loads the next spinner's
                // options. Gati, tribal, HRA, GIS and katauti treat position 1 the same way.
                a.divyangText = "0"
                if (!HomeActivity.hasSavedRecord) {
                    a.loadAnyaBhattaOptions()
                    a.anyaBhattaSpinner?.setSelection(0)
                }
                a.divyangInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                a.divyangText = parent.getItemAtPosition(position).toString()
                if (!HomeActivity.hasSavedRecord) {
                    a.loadAnyaBhattaOptions()
                    a.anyaBhattaSpinner?.setSelection(0)
                }
                a.divyangInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
    }

    // ── Gati spinner ─────────────────────────────────────────────────────────
    private fun handleGati(parent: AdapterView<*>?, position: Int, id: Long) {
        val a = activity
        HomeActivity.resetGatiView(a)
        HomeActivity.resetBasicView(a)
        HomeActivity.resetGrossView(a)
        HomeActivity.resetOpsNpsView(a)
        HomeActivity.resetGisView(a)
        HomeActivity.resetKatautiView(a)
        HomeActivity.resetTotalView(a)
        HomeActivity.resetRemainingView(a)

        a.gatiIndex = position
        a.gatiText = parent!!.getItemAtPosition(position).toString()

        when (position) {
            0 -> {
                a.gatiText = "0"
                HomeActivity.clearDivyangOptions(a)
                HomeActivity.clearAnyaBhattaOptions(a)
                HomeActivity.clearOpsNpsOptions(a)
                HomeActivity.clearGisOptions(a)
                HomeActivity.clearKatautiOptions(a)
                a.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165374, it) }
                a.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.gisSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.gatiInfoIcon!!.setBackgroundResource(2131165373)
                a.divyangInfoIcon!!.setBackgroundResource(2131165373)
                a.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
                a.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                a.gisInfoIcon!!.setBackgroundResource(2131165373)
                a.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                a.gatiText = "0"
                if (!HomeActivity.hasSavedRecord) {
                    a.loadDivyangOptions()
                    a.divyangSpinner?.setSelection(0)
                }
                a.gatiInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                a.gatiText = parent.getItemAtPosition(position).toString()
                if (!HomeActivity.hasSavedRecord) {
                    a.loadDivyangOptions()
                    a.divyangSpinner?.setSelection(0)
                }
                a.gatiInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
        val gatiValue = a.gatiText
        HomeActivity.gatiAmountView?.text = gatiValue
        // Position 1 sets the amount to 0 and still lets the chain continue. Position 0 leaves
        // gatiAmount as it was, and only the view shows 0. Entries from position 2 on must be
        // integer text for toInt.
        if (position == 1) {
            HomeActivity.gatiAmount = 0
        }
        if (position > 1) {
            HomeActivity.gatiAmount = gatiValue.toInt()
        }
    }

    // ── GIS spinner ──────────────────────────────────────────────────────────
    private fun handleGis(parent: AdapterView<*>?, position: Int, id: Long) {
        val a = activity
        HomeActivity.resetGisView(a)
        HomeActivity.resetKatautiView(a)
        HomeActivity.resetTotalView(a)
        HomeActivity.resetRemainingView(a)

        a.gisIndex = position

        when (position) {
            0 -> {
                a.gisText = "0"
                HomeActivity.clearKatautiOptions(a)
                a.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.gisSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165374, it) }
                a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.gisInfoIcon!!.setBackgroundResource(2131165373)
                a.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                a.gisText = "0"
                if (!HomeActivity.hasSavedRecord) {
                    a.loadKatautiOptions()
                    a.katautiSpinner?.setSelection(0)
                }
                a.gisInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                a.gisText = parent!!.getItemAtPosition(position).toString()
                if (!HomeActivity.hasSavedRecord) {
                    a.loadKatautiOptions()
                    a.katautiSpinner?.setSelection(0)
                }
                a.gisInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
        val gisValue = a.gisText
        // This runs for every position, so GIS entries from position 2 on must be integer text or
        // toInt throws. Positions 0 and 1 feed "0" and set gisAmount to 0.
        HomeActivity.gisAmount = gisValue.toInt()
        HomeActivity.gisAmountView?.text = gisValue
    }

    // ── Grade spinner ────────────────────────────────────────────────────────
    private fun handleGrade(parent: AdapterView<*>?, position: Int, id: Long) {
        val a = activity
        HomeActivity.basicPayView?.text = "0"
        HomeActivity.hraAmountView?.text = "0"

        HomeActivity.resetHraView(a)
        HomeActivity.resetFixedAllowanceView(a)
        HomeActivity.resetTribalView(a)
        HomeActivity.resetGatiView(a)
        HomeActivity.resetBasicView(a)
        HomeActivity.resetGrossView(a)
        HomeActivity.resetOpsNpsView(a)
        HomeActivity.resetGisView(a)
        HomeActivity.resetKatautiView(a)
        HomeActivity.resetTotalView(a)
        HomeActivity.resetRemainingView(a)

        // The grade spinner collapses the table on every selection, not only at position 0. Only a
        // nonzero basic choice shows it again.
        if (!HomeActivity.hasSavedRecord) {
            a.hiddenTable!!.visibility = View.GONE
            val params = a.resultTable!!.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 200, 0, 20)
            a.resultTable!!.layoutParams = params
        }

        a.gradeIndex = position
        parent!!.getItemAtPosition(position).toString()

        if (position == 0) {
            // Grade position 0 empties every list further down the chain, including basic, so the
            // whole chain must be rebuilt from the grade.
            a.basicPayList.clear()
            a.basicAdapter!!.notifyDataSetChanged()
            a.daList.clear()
            a.daAdapter!!.notifyDataSetChanged()
            a.hraList.clear()
            a.hraAdapter!!.notifyDataSetChanged()
            HomeActivity.clearTribalOptions(a)
            HomeActivity.clearGatiOptions(a)
            HomeActivity.clearDivyangOptions(a)
            HomeActivity.clearAnyaBhattaOptions(a)
            HomeActivity.clearOpsNpsOptions(a)
            HomeActivity.clearGisOptions(a)
            HomeActivity.clearKatautiOptions(a)

            a.gradeSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165374, it) }
            a.basicSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.daSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.hraSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.gisSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }

            a.gradeInfoIcon!!.setBackgroundResource(2131165373)
            a.basicInfoIcon!!.setBackgroundResource(2131165373)
            a.daInfoIcon!!.setBackgroundResource(2131165373)
            a.hraInfoIcon!!.setBackgroundResource(2131165373)
            a.tribalInfoIcon!!.setBackgroundResource(2131165373)
            a.gatiInfoIcon!!.setBackgroundResource(2131165373)
            a.divyangInfoIcon!!.setBackgroundResource(2131165373)
            a.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
            a.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
            a.gisInfoIcon!!.setBackgroundResource(2131165373)
            a.katautiInfoIcon!!.setBackgroundResource(2131165373)
        } else {
            if (!HomeActivity.hasSavedRecord) {
                // The adapter is notified after the options are loaded, so the list holds the new
                // entries when the selection is moved to 0.
                a.loadBasicPayOptions()
                a.basicAdapter!!.notifyDataSetChanged()
                a.basicSpinner?.setSelection(0)
            }
            a.gradeInfoIcon!!.setBackgroundResource(2131165287)
        }
    }

    // ── DA spinner ───────────────────────────────────────────────────────────
    private fun handleDa(parent: AdapterView<*>?, position: Int, id: Long) {
        val a = activity
        HomeActivity.resetHraView(a)
        HomeActivity.resetFixedAllowanceView(a)
        HomeActivity.resetTribalView(a)
        HomeActivity.resetGatiView(a)
        HomeActivity.resetBasicView(a)
        HomeActivity.resetGrossView(a)
        HomeActivity.resetOpsNpsView(a)
        HomeActivity.resetGisView(a)
        HomeActivity.resetKatautiView(a)
        HomeActivity.resetTotalView(a)
        HomeActivity.resetRemainingView(a)

        a.daIndex = position
        a.daText = parent!!.getItemAtPosition(position).toString()
        val hraList = a.hraList

        if (position == 0) {
            a.daText = "0"
            hraList.clear()
            a.hraAdapter!!.notifyDataSetChanged()
            HomeActivity.clearTribalOptions(a)
            HomeActivity.clearGatiOptions(a)
            HomeActivity.clearDivyangOptions(a)
            HomeActivity.clearAnyaBhattaOptions(a)
            HomeActivity.clearOpsNpsOptions(a)
            HomeActivity.clearGisOptions(a)
            HomeActivity.clearKatautiOptions(a)
            HomeActivity.updateDaAmount(a, a.daText, position)

            a.basicSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.daSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165374, it) }
            a.hraSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.gisSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
            a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }

            a.daInfoIcon!!.setBackgroundResource(2131165373)
            a.hraInfoIcon!!.setBackgroundResource(2131165373)
            a.tribalInfoIcon!!.setBackgroundResource(2131165373)
            a.gatiInfoIcon!!.setBackgroundResource(2131165373)
            a.divyangInfoIcon!!.setBackgroundResource(2131165373)
            a.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
            a.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
            a.gisInfoIcon!!.setBackgroundResource(2131165373)
            a.katautiInfoIcon!!.setBackgroundResource(2131165373)
        } else {
            a.daText = parent.getItemAtPosition(position).toString()
            if (!HomeActivity.hasSavedRecord) {
                hraList.clear()
                Collections.addAll(hraList, *a.hraOptions)
                a.hraAdapter!!.notifyDataSetChanged()
                a.hraSpinner?.setSelection(0)
            }
            a.daInfoIcon!!.setBackgroundResource(2131165287)
        }
        // This runs for every position with the stored DA text, which is "0" at position 0.
        HomeActivity.updateDaAmount(a, a.daText, position)
    }

    // ── HRA spinner ──────────────────────────────────────────────────────────
    private fun handleHra(parent: AdapterView<*>?, position: Int, id: Long) {
        val a = activity
        HomeActivity.resetHraView(a)
        HomeActivity.resetFixedAllowanceView(a)
        HomeActivity.resetTribalView(a)
        HomeActivity.resetGatiView(a)
        HomeActivity.resetBasicView(a)
        HomeActivity.resetGrossView(a)
        HomeActivity.resetOpsNpsView(a)
        HomeActivity.resetGisView(a)
        HomeActivity.resetKatautiView(a)
        HomeActivity.resetTotalView(a)
        HomeActivity.resetRemainingView(a)

        a.hraIndex = position
        a.hraText = parent!!.getItemAtPosition(position).toString()

        when (position) {
            0 -> {
                a.hraText = "0"
                HomeActivity.clearTribalOptions(a)
                HomeActivity.clearGatiOptions(a)
                HomeActivity.clearDivyangOptions(a)
                HomeActivity.clearAnyaBhattaOptions(a)
                HomeActivity.clearOpsNpsOptions(a)
                HomeActivity.clearGisOptions(a)
                HomeActivity.clearKatautiOptions(a)
                a.daSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.hraSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165374, it) }
                a.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.gisSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.hraInfoIcon!!.setBackgroundResource(2131165373)
                a.tribalInfoIcon!!.setBackgroundResource(2131165373)
                a.gatiInfoIcon!!.setBackgroundResource(2131165373)
                a.divyangInfoIcon!!.setBackgroundResource(2131165373)
                a.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
                a.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                a.gisInfoIcon!!.setBackgroundResource(2131165373)
                a.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                a.hraText = "0"
                if (!HomeActivity.hasSavedRecord) {
                    a.loadTribalOptions()
                    a.tribalSpinner?.setSelection(0)
                }
                a.hraInfoIcon!!.setBackgroundResource(2131165287)
            }
            2 -> {
                // Positions 2, 3, 4 and beyond show the fixed rate texts 6, 7, 9 and 10. The rate
                // field used for the amount below has to match: position 2 uses hraPercentSix, 3
                // Seven, 4 Nine, and the rest Ten.
                a.hraText = "6"
                if (!HomeActivity.hasSavedRecord) {
                    a.loadTribalOptions()
                    a.tribalSpinner?.setSelection(0)
                }
                a.hraInfoIcon!!.setBackgroundResource(2131165287)
            }
            3 -> {
                a.hraText = "7"
                if (!HomeActivity.hasSavedRecord) {
                    a.loadTribalOptions()
                    a.tribalSpinner?.setSelection(0)
                }
                a.hraInfoIcon!!.setBackgroundResource(2131165287)
            }
            4 -> {
                a.hraText = "9"
                if (!HomeActivity.hasSavedRecord) {
                    a.loadTribalOptions()
                    a.tribalSpinner?.setSelection(0)
                }
                a.hraInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                a.hraText = "10"
                if (!HomeActivity.hasSavedRecord) {
                    a.loadTribalOptions()
                    a.tribalSpinner?.setSelection(0)
                }
                a.hraInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
        HomeActivity.hraAmountView?.text = a.hraText
        // The amount is the selected rate applied to the basic pay
        if (position > 1) {
            // The amount is the rate times basic pay over 100, then passed to roundHalfUp. For
            // example, hraPercentSix at 6 and basicPay at 25000 give 6 * 25000 / 100.0f =
            // 1500.0f. basicPay is whatever the basic spinner last wrote, so the basic choice has
            // to be made before this is current. Each hraPercent field must be set, or the !!
            // throws.
            when (position) {
                2 -> HomeActivity.hraAmount =
                    HomeActivity.roundHalfUp(a.hraPercentSix!! * HomeActivity.basicPay / 100.0f)
                3 -> HomeActivity.hraAmount =
                    HomeActivity.roundHalfUp(a.hraPercentSeven!! * HomeActivity.basicPay / 100.0f)
                4 -> HomeActivity.hraAmount =
                    HomeActivity.roundHalfUp(a.hraPercentNine!! * HomeActivity.basicPay / 100.0f)
                else -> HomeActivity.hraAmount =
                    HomeActivity.roundHalfUp(a.hraPercentTen!! * HomeActivity.basicPay / 100.0f)
            }
            // The rate text shown above is replaced by the computed amount. At positions 0 and 1
            // the view keeps "0" and hraAmount is not written.
            HomeActivity.hraAmountView?.text = HomeActivity.hraAmount.toString()
        }
        // Every grade index up to 8, including 0, gives a fixed allowance of 200, and higher
        // indexes give 0. At HRA position 0 neither fixedAllowance nor its view is touched.
        if (position > 0) {
            var amount = "0"
            if (a.gradeIndex <= 8) {
                amount = "200"
            }
            HomeActivity.fixedAllowance = amount.toInt()
            HomeActivity.fixedAllowanceView?.text = amount
        }
    }

    // ── Katauti spinner ──────────────────────────────────────────────────────
    private fun handleKatauti(parent: AdapterView<*>?, position: Int, id: Long) {
        val a = activity
        HomeActivity.resetKatautiView(a)
        HomeActivity.resetTotalView(a)
        HomeActivity.resetRemainingView(a)

        a.katautiIndex = position
        when (position) {
            0 -> {
                a.katautiText = "0"
                a.gisSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165374, it) }
                // Even at position 0 the amount is updated, with "0", so the katauti value is
                // written and not only its view reset.
                a.updateKatautiAmount(a.katautiText, position)
                a.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                a.katautiText = "0"
                a.updateKatautiAmount("0", position)
                a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.katautiInfoIcon!!.setBackgroundResource(2131165287)
            }
            2 -> {
                // Position 2 is the only katauti position that does not call updateKatautiAmount
                // here; its value goes through the dialog instead. With a saved record nothing but
                // the drawable and icon changes.
                if (!HomeActivity.hasSavedRecord) {
                    val builder = AlertDialog.Builder(a, 2131820824)
                    val dialog = builder.create()
                    val dialogView = a.layoutInflater.inflate(2131492895, null)
                    val input = dialogView.findViewById<EditText>(R.id.et_divyang_percent)
                    val btnConfirm = dialogView.findViewById<TextView>(R.id.btn_confirm)
                    val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
                    dialog.setView(dialogView)
                    btnCancel.setOnClickListener(DialogCancelListener(a,dialog,1))
                    btnConfirm.setOnClickListener(DialogButtonListener(input,a,position,dialog,2))
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
                a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.katautiInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                val selected = parent!!.getItemAtPosition(position).toString()
                a.katautiText = selected
                a.katautiInputText = selected
                a.updateKatautiAmount(a.katautiText, position)
                a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.katautiInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
    }

    // ── OPS/NPS spinner ──────────────────────────────────────────────────────
    private fun handleOpsNps(parent: AdapterView<*>?, position: Int, id: Long) {
        val a = activity
        HomeActivity.resetOpsNpsView(a)
        HomeActivity.resetGisView(a)
        HomeActivity.resetKatautiView(a)
        HomeActivity.resetTotalView(a)
        HomeActivity.resetRemainingView(a)

        a.opsNpsIndex = position

        when (position) {
            0 -> {
                a.opsNpsText = "0"
                HomeActivity.clearGisOptions(a)
                HomeActivity.clearKatautiOptions(a)
                a.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165374, it) }
                a.gisSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                a.gisInfoIcon!!.setBackgroundResource(2131165373)
                a.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                // Positions 1 and 2 pass the fixed texts "Ops" and "Nps" to updateOpsNpsAmount
                // rather than the item text. From position 4 on, the item text itself is passed.
                a.opsNpsText = "Ops"
                if (!HomeActivity.hasSavedRecord) {
                    a.loadGisOptions()
                    a.gisSpinner?.setSelection(0)
                }
                HomeActivity.updateOpsNpsAmount(a.opsNpsText, position)
                a.opsNpsInfoIcon!!.setBackgroundResource(2131165287)
            }
            2 -> {
                a.opsNpsText = "Nps"
                if (!HomeActivity.hasSavedRecord) {
                    a.loadGisOptions()
                    a.gisSpinner?.setSelection(0)
                }
                HomeActivity.updateOpsNpsAmount(a.opsNpsText, position)
                a.opsNpsInfoIcon!!.setBackgroundResource(2131165287)
            }
            3 -> {
                // Position 3 is the only OPS/NPS position that neither loads the GIS options nor
                // calls updateOpsNpsAmount here. Both are left to the dialog's listeners.
                if (!HomeActivity.hasSavedRecord) {
                    val builder = AlertDialog.Builder(a, 2131820824)
                    val dialog = builder.create()
                    val dialogView = a.layoutInflater.inflate(2131492970, null)
                    val input = dialogView.findViewById<EditText>(R.id.et_divyang_percent)
                    val btnConfirm = dialogView.findViewById<TextView>(R.id.btn_confirm)
                    val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
                    dialog.setView(dialogView)
                    btnCancel.setOnClickListener(DialogCancelListener(a,dialog,0))
                    btnConfirm.setOnClickListener(DialogButtonListener(input,a,position,dialog,1))
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
                a.opsNpsInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                val selected = parent!!.getItemAtPosition(position).toString()
                a.opsNpsText = selected
                a.opsNpsSelectedText = selected
                if (!HomeActivity.hasSavedRecord) {
                    a.loadGisOptions()
                    a.gisSpinner?.setSelection(0)
                }
                HomeActivity.updateOpsNpsAmount(a.opsNpsText, position)
                a.opsNpsInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
    }

    // ── Tribal spinner ───────────────────────────────────────────────────────
    private fun handleTribal(parent: AdapterView<*>?, position: Int, id: Long) {
        val a = activity
        HomeActivity.resetTribalView(a)
        HomeActivity.resetGatiView(a)
        HomeActivity.resetBasicView(a)
        HomeActivity.resetGrossView(a)
        HomeActivity.resetOpsNpsView(a)
        HomeActivity.resetGisView(a)
        HomeActivity.resetKatautiView(a)
        HomeActivity.resetTotalView(a)
        HomeActivity.resetRemainingView(a)

        a.tribalIndex = position
        a.tribalText = parent!!.getItemAtPosition(position).toString()

        when (position) {
            0 -> {
                a.tribalText = "0"
                HomeActivity.clearGatiOptions(a)
                HomeActivity.clearDivyangOptions(a)
                HomeActivity.clearAnyaBhattaOptions(a)
                HomeActivity.clearOpsNpsOptions(a)
                HomeActivity.clearGisOptions(a)
                HomeActivity.clearKatautiOptions(a)
                a.hraSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165374, it) }
                a.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.gisSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(a, 2131165401, it) }
                a.tribalInfoIcon!!.setBackgroundResource(2131165373)
                a.gatiInfoIcon!!.setBackgroundResource(2131165373)
                a.divyangInfoIcon!!.setBackgroundResource(2131165373)
                a.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
                a.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                a.gisInfoIcon!!.setBackgroundResource(2131165373)
                a.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                a.tribalText = "0"
                if (!HomeActivity.hasSavedRecord) {
                    a.loadGatiOptions()
                    a.gatiSpinner?.setSelection(0)
                }
                a.tribalInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                a.tribalText = parent.getItemAtPosition(position).toString()
                if (!HomeActivity.hasSavedRecord) {
                    a.loadGatiOptions()
                    a.gatiSpinner?.setSelection(0)
                }
                a.tribalInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
        val tribalValue = a.tribalText
        HomeActivity.tribalAmountView?.text = tribalValue
        // The tribal amount follows the same rule as gati. Position 1 writes 0, position 0 leaves
        // tribalAmount unchanged, and later entries must parse as integers.
        if (position == 1) {
            HomeActivity.tribalAmount = 0
        }
        if (position > 1) {
            HomeActivity.tribalAmount = tribalValue.toInt()
        }
    }

    private fun anyaBhattaNothingSelected(parent: AdapterView<*>?) {}

    private fun basicNothingSelected(parent: AdapterView<*>?) {}

    private fun divyangNothingSelected(parent: AdapterView<*>?) {}

    private fun gatiNothingSelected(parent: AdapterView<*>?) {}

    private fun gisNothingSelected(parent: AdapterView<*>?) {}

    private fun gradeNothingSelected(parent: AdapterView<*>?) {}

    private fun daNothingSelected(parent: AdapterView<*>?) {}

    private fun hraNothingSelected(parent: AdapterView<*>?) {}

    private fun katautiNothingSelected(parent: AdapterView<*>?) {}

    private fun opsNpsNothingSelected(parent: AdapterView<*>?) {}

    private fun tribalNothingSelected(parent: AdapterView<*>?) {}
}
