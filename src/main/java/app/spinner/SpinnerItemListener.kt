/*
 * Turns spinner choices on HomeActivity into stored choices, refilled or cleared follow-on
 * spinners and pay amounts. onItemSelected dispatches on kind to one handler per spinner. Each
 * handler resets the views its stage feeds and stores the position and text on the activity. At
 * position 0 it then clears every later spinner; at most other positions it loads the next
 * spinner's options and selects that spinner's first entry. Amounts go into static HomeActivity
 * fields that later stages read, so the HRA amount uses the basicPay written by the basic stage.
 * While hasSavedRecord is true, options are not reloaded and dialogs are not shown.
 */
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
     * No action here, so when nothing is selected the activity keeps the indexes, texts and
     * amounts that the last onItemSelected call wrote.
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
        // The kind fixed at construction picks the handler, so one listener instance always serves
        // the same spinner. Handlers that read the chosen item do so through parent!!, which
        // throws if the adapter view passed in is null.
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
        // Only the basic, gross, OPS/NPS, GIS, katauti, total and remaining views are reset here.
        // The HRA, fixed allowance, tribal and gati views set by earlier spinners keep their
        // values.
        HomeActivity.resetBasicView(activity)
        HomeActivity.resetGrossView(activity)
        HomeActivity.resetOpsNpsView(activity)
        HomeActivity.resetGisView(activity)
        HomeActivity.resetKatautiView(activity)
        HomeActivity.resetTotalView(activity)
        HomeActivity.resetRemainingView(activity)

        // Index and text are stored before the branch. The branches then settle the text: "0" at
        // position 0 and the item's own text at every other position.
        activity.anyaBhattaIndex = position
        activity.anyaBhattaText = parent!!.getItemAtPosition(position).toString()

        // Position 0 means no choice, positions 1 and 3 or more take the item as listed, and
        // position 2 asks for a value in a dialog.
        when (position) {
            0 -> {
                activity.anyaBhattaText = "0"
                // Only the three spinners after anya bhatta lose their options. The divyang choice
                // before it stays as it is.
                HomeActivity.clearOpsNpsOptions(activity)
                HomeActivity.clearGisOptions(activity)
                HomeActivity.clearKatautiOptions(activity)
                HomeActivity.basicPayView?.text = activity.anyaBhattaText
                // In every position-0 branch, drawable 2131165374 goes to the spinner whose own
                // position 0 was picked. Drawable 2131165401 goes to the spinner just before it in
                // the chain, where there is one, and to each spinner after it.
                activity.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165374, it) }
                activity.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.gisSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                // Info icons get 2131165373 after a position-0 choice and 2131165287 after any
                // other choice. Here this covers anya bhatta and the three spinners after it.
                // These !! calls need every icon view to be set, or they throw.
                activity.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
                activity.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                activity.gisInfoIcon!!.setBackgroundResource(2131165373)
                activity.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                // This reads the same text that was already read above. anyaBhattaSelectedText is
                // not written at position 1; only the last branch writes it.
                activity.anyaBhattaText = parent.getItemAtPosition(position).toString()
                // With a saved record loaded, the OPS/NPS options are not reloaded and that
                // spinner keeps its current entries. The basic and gross update below still runs
                // in both cases.
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadOpsNpsOptions()
                    activity.opsNpsSpinner?.setSelection(0)
                }
                // updateBasicAndGross receives the spinner position, not the item text.
                activity.updateBasicAndGross(position)
                activity.anyaBhattaInfoIcon!!.setBackgroundResource(2131165287)
            }
            2 -> {
                // The dialog opens only when no saved record is loaded. This branch does not
                // itself load OPS/NPS options or call updateBasicAndGross, unlike positions 1 and
                // 3 or more.
                if (!HomeActivity.hasSavedRecord) {
                    val builder = AlertDialog.Builder(activity, R.style.DialogTheme)
                    val dialog = builder.create()
                    // The layout is inflated with a null parent, so no root layout params are
                    // applied to it. The view is handed to the dialog through setView before show.
                    val dialogView = activity.layoutInflater.inflate(R.layout.dialog_other_allowance, null)
                    val input = dialogView.findViewById<EditText>(R.id.et_divyang_percent)
                    val btnConfirm = dialogView.findViewById<TextView>(R.id.btn_confirm)
                    val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
                    dialog.setView(dialogView)
                    // Each of the three dialogs passes its own trailing numbers to its listeners:
                    // cancel 2 and confirm 0 here, cancel 1 and confirm 2 for katauti, and cancel
                    // 0 and confirm 1 for OPS/NPS.
                    btnCancel.setOnClickListener(DialogCancelListener(activity,dialog,2))
                    btnConfirm.setOnClickListener(DialogButtonListener(input,activity,position,dialog,0))
                    // Touches outside the dialog no longer dismiss it. This call leaves cancelling
                    // with the back key as it was.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
                activity.anyaBhattaInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                // Positions 3 and above store the item text twice. anyaBhattaSelectedText keeps
                // the last such choice apart from anyaBhattaText, which position 0 later
                // overwrites with "0".
                val selected = parent.getItemAtPosition(position).toString()
                activity.anyaBhattaText = selected
                activity.anyaBhattaSelectedText = selected
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadOpsNpsOptions()
                    activity.opsNpsSpinner?.setSelection(0)
                }
                activity.updateBasicAndGross(position)
                activity.anyaBhattaInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
    }

    // ── Basic spinner ────────────────────────────────────────────────────────
    private fun handleBasic(parent: AdapterView<*>?, position: Int, id: Long) {
        // The basic pay and HRA texts are zeroed first. A nonzero basic writes the pay text again
        // at the end of this method.
        HomeActivity.basicPayView?.text = "0"
        HomeActivity.hraAmountView?.text = "0"

        // The same eleven resets run in the grade, DA and HRA handlers. Every view from HRA and
        // fixed allowance down to remaining starts empty again.
        HomeActivity.resetHraView(activity)
        HomeActivity.resetFixedAllowanceView(activity)
        HomeActivity.resetTribalView(activity)
        HomeActivity.resetGatiView(activity)
        HomeActivity.resetBasicView(activity)
        HomeActivity.resetGrossView(activity)
        HomeActivity.resetOpsNpsView(activity)
        HomeActivity.resetGisView(activity)
        HomeActivity.resetKatautiView(activity)
        HomeActivity.resetTotalView(activity)
        HomeActivity.resetRemainingView(activity)

        activity.basicIndex = position

        // Position 0 empties every spinner after basic. Any other position refills only the DA
        // spinner; the later spinners fill in as each of their predecessors is chosen.
        if (position == 0) {
            activity.basicText = "0"
            activity.daList.clear()
            // The lists are cleared in place and their adapters notified, so the DA and HRA
            // spinners show no entries until a basic is chosen again.
            activity.daAdapter!!.notifyDataSetChanged()
            activity.hraList.clear()
            activity.hraAdapter!!.notifyDataSetChanged()
            // Spinners from tribal onward are cleared through HomeActivity helpers, not by their
            // lists here.
            HomeActivity.clearTribalOptions(activity)
            HomeActivity.clearGatiOptions(activity)
            HomeActivity.clearDivyangOptions(activity)
            HomeActivity.clearAnyaBhattaOptions(activity)
            HomeActivity.clearOpsNpsOptions(activity)
            HomeActivity.clearGisOptions(activity)
            HomeActivity.clearKatautiOptions(activity)
            // Hides the extra table and gives the result table a top margin of 200 pixels. A
            // nonzero basic reverses this below with a top margin of 0. The bottom margin is 20 in
            // both cases.
            if (!HomeActivity.hasSavedRecord) {
                activity.hiddenTable!!.visibility = View.GONE
                // The cast requires the result table's parent to give it margin layout params. Any
                // other params type throws ClassCastException here.
                val params = activity.resultTable!!.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 200, 0, 20)
                activity.resultTable!!.layoutParams = params
            }

            activity.gradeSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.basicSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165374, it) }
            activity.daSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.hraSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.gisSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }

            // Icons from basic through katauti get the position-0 icon. The grade icon is left as
            // it is, because the grade choice still stands.
            activity.basicInfoIcon!!.setBackgroundResource(2131165373)
            activity.daInfoIcon!!.setBackgroundResource(2131165373)
            activity.hraInfoIcon!!.setBackgroundResource(2131165373)
            activity.tribalInfoIcon!!.setBackgroundResource(2131165373)
            activity.gatiInfoIcon!!.setBackgroundResource(2131165373)
            activity.divyangInfoIcon!!.setBackgroundResource(2131165373)
            activity.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
            activity.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
            activity.gisInfoIcon!!.setBackgroundResource(2131165373)
            activity.katautiInfoIcon!!.setBackgroundResource(2131165373)
        } else {
            // This item text is parsed with toInt at the end of the method. Every basic entry
            // after position 0 must therefore be a plain integer string, or NumberFormatException
            // is thrown.
            activity.basicText = parent!!.getItemAtPosition(position).toString()
            // With no saved record, the DA list is refilled from daOptions in array order and the
            // first DA entry is selected. With a saved record, DA keeps its entries and the table
            // layout is left alone.
            if (!HomeActivity.hasSavedRecord) {
                activity.daList.clear()
                // The list is refilled in place rather than replaced, and the adapter is then told
                // that its data changed.
                Collections.addAll(activity.daList, *activity.daOptions)
                activity.daAdapter!!.notifyDataSetChanged()
                activity.daSpinner?.setSelection(0)
                // Shows the extra table again and drops the result table's top margin from 200 to
                // 0.
                activity.hiddenTable!!.visibility = View.VISIBLE
                val params = activity.resultTable!!.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 20)
                activity.resultTable!!.layoutParams = params
            }
            activity.basicInfoIcon!!.setBackgroundResource(2131165287)
        }

        // At position 0 this writes "0". At other positions it writes the item text, which the
        // next block replaces with its parsed form: "025000" becomes 25000 and is shown as
        // "25000".
        HomeActivity.basicPayView?.text = activity.basicText
        if (position > 0) {
            // basicPay is written only for nonzero choices. handleHra multiplies by this value, so
            // the basic choice must come before the HRA choice.
            HomeActivity.basicPay = activity.basicText.toInt()
            HomeActivity.basicPayView?.text = HomeActivity.basicPay.toString()
        }
    }

    // ── Divyang spinner ──────────────────────────────────────────────────────
    private fun handleDivyang(parent: AdapterView<*>?, position: Int, id: Long) {
        // Divyang resets the same seven views as anya bhatta. The earlier HRA, tribal and gati
        // views keep their values.
        HomeActivity.resetBasicView(activity)
        HomeActivity.resetGrossView(activity)
        HomeActivity.resetOpsNpsView(activity)
        HomeActivity.resetGisView(activity)
        HomeActivity.resetKatautiView(activity)
        HomeActivity.resetTotalView(activity)
        HomeActivity.resetRemainingView(activity)

        activity.divyangIndex = position
        // The text read here is settled in every branch: "0" at positions 0 and 1 and the item
        // text from position 2 on.
        activity.divyangText = parent!!.getItemAtPosition(position).toString()

        when (position) {
            0 -> {
                activity.divyangText = "0"
                // Only the spinners after divyang are cleared. Gati and the spinners before it
                // keep their options.
                HomeActivity.clearAnyaBhattaOptions(activity)
                HomeActivity.clearOpsNpsOptions(activity)
                HomeActivity.clearGisOptions(activity)
                HomeActivity.clearKatautiOptions(activity)
                HomeActivity.basicPayView?.text = activity.divyangText
                activity.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165374, it) }
                activity.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.gisSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.divyangInfoIcon!!.setBackgroundResource(2131165373)
                activity.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
                activity.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                activity.gisInfoIcon!!.setBackgroundResource(2131165373)
                activity.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                // Position 1 counts as zero but, unlike position 0, still loads the next spinner's
                // options. Gati, tribal, HRA, GIS and katauti treat position 1 the same way.
                activity.divyangText = "0"
                if (!HomeActivity.hasSavedRecord) {
                    // Loads the anya bhatta options and selects its first entry, which runs that
                    // spinner's handler when the selection changes. Skipped while a saved record
                    // is loaded.
                    activity.loadAnyaBhattaOptions()
                    activity.anyaBhattaSpinner?.setSelection(0)
                }
                activity.divyangInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                // Unlike gati and tribal, this handler parses no amount from the divyang text.
                activity.divyangText = parent.getItemAtPosition(position).toString()
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadAnyaBhattaOptions()
                    activity.anyaBhattaSpinner?.setSelection(0)
                }
                activity.divyangInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
    }

    // ── Gati spinner ─────────────────────────────────────────────────────────
    private fun handleGati(parent: AdapterView<*>?, position: Int, id: Long) {
        // Gati resets its own view plus the seven that divyang resets. The HRA, fixed allowance
        // and tribal views stay as they are.
        HomeActivity.resetGatiView(activity)
        HomeActivity.resetBasicView(activity)
        HomeActivity.resetGrossView(activity)
        HomeActivity.resetOpsNpsView(activity)
        HomeActivity.resetGisView(activity)
        HomeActivity.resetKatautiView(activity)
        HomeActivity.resetTotalView(activity)
        HomeActivity.resetRemainingView(activity)

        activity.gatiIndex = position
        activity.gatiText = parent!!.getItemAtPosition(position).toString()

        when (position) {
            0 -> {
                // At position 0, gati clears divyang and every spinner after it.
                activity.gatiText = "0"
                HomeActivity.clearDivyangOptions(activity)
                HomeActivity.clearAnyaBhattaOptions(activity)
                HomeActivity.clearOpsNpsOptions(activity)
                HomeActivity.clearGisOptions(activity)
                HomeActivity.clearKatautiOptions(activity)
                activity.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165374, it) }
                activity.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.gisSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.gatiInfoIcon!!.setBackgroundResource(2131165373)
                activity.divyangInfoIcon!!.setBackgroundResource(2131165373)
                activity.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
                activity.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                activity.gisInfoIcon!!.setBackgroundResource(2131165373)
                activity.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                activity.gatiText = "0"
                if (!HomeActivity.hasSavedRecord) {
                    // Loads the divyang options and selects its first entry, unless a saved record
                    // is loaded.
                    activity.loadDivyangOptions()
                    activity.divyangSpinner?.setSelection(0)
                }
                activity.gatiInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                activity.gatiText = parent.getItemAtPosition(position).toString()
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadDivyangOptions()
                    activity.divyangSpinner?.setSelection(0)
                }
                activity.gatiInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
        // The view shows "0" at positions 0 and 1 and the item text from position 2 on.
        HomeActivity.gatiAmountView?.text = activity.gatiText
        // gatiAmount is written only from position 1 on: 0 at position 1, then the parsed item
        // text. Items from position 2 on must therefore be integer strings. At position 0 only the
        // view is written.
        if (position == 1) {
            HomeActivity.gatiAmount = 0
        }
        if (position > 1) {
            HomeActivity.gatiAmount = activity.gatiText.toInt()
        }
    }

    // ── GIS spinner ──────────────────────────────────────────────────────────
    private fun handleGis(parent: AdapterView<*>?, position: Int, id: Long) {
        // Only the GIS, katauti, total and remaining views are reset, so the basic, gross and
        // OPS/NPS views and all earlier choices keep their values.
        HomeActivity.resetGisView(activity)
        HomeActivity.resetKatautiView(activity)
        HomeActivity.resetTotalView(activity)
        HomeActivity.resetRemainingView(activity)

        activity.gisIndex = position

        when (position) {
            0 -> {
                activity.gisText = "0"
                // Katauti is the only spinner after GIS, so it is the only one cleared.
                HomeActivity.clearKatautiOptions(activity)
                activity.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.gisSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165374, it) }
                activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.gisInfoIcon!!.setBackgroundResource(2131165373)
                activity.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                activity.gisText = "0"
                if (!HomeActivity.hasSavedRecord) {
                    // Loads the katauti options and selects its first entry, unless a saved record
                    // is loaded.
                    activity.loadKatautiOptions()
                    activity.katautiSpinner?.setSelection(0)
                }
                activity.gisInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                // From position 2 on, the item text becomes gisText and is parsed below.
                activity.gisText = parent!!.getItemAtPosition(position).toString()
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadKatautiOptions()
                    activity.katautiSpinner?.setSelection(0)
                }
                activity.gisInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
        // This line runs for every position. Positions 0 and 1 give 0; later positions give the
        // parsed item, which must be an integer string. The amount is stored before the view text
        // is set.
        HomeActivity.gisAmount = activity.gisText.toInt()
        HomeActivity.gisAmountView?.text = activity.gisText
    }

    // ── Grade spinner ────────────────────────────────────────────────────────
    private fun handleGrade(parent: AdapterView<*>?, position: Int, id: Long) {
        // Unlike basic, grade never writes the basic pay text back, so it stays "0" until a
        // nonzero basic is chosen.
        HomeActivity.basicPayView?.text = "0"
        HomeActivity.hraAmountView?.text = "0"

        HomeActivity.resetHraView(activity)
        HomeActivity.resetFixedAllowanceView(activity)
        HomeActivity.resetTribalView(activity)
        HomeActivity.resetGatiView(activity)
        HomeActivity.resetBasicView(activity)
        HomeActivity.resetGrossView(activity)
        HomeActivity.resetOpsNpsView(activity)
        HomeActivity.resetGisView(activity)
        HomeActivity.resetKatautiView(activity)
        HomeActivity.resetTotalView(activity)
        HomeActivity.resetRemainingView(activity)

        // The extra table is hidden on every grade change, not only at position 0. It comes back
        // only when a nonzero basic is selected with no saved record loaded.
        if (!HomeActivity.hasSavedRecord) {
            activity.hiddenTable!!.visibility = View.GONE
            val params = activity.resultTable!!.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 200, 0, 20)
            activity.resultTable!!.layoutParams = params
        }

        // No grade text is stored, only the index. handleHra reads that index for the fixed
        // allowance, so a later grade change also changes that result once HRA is chosen again.
        activity.gradeIndex = position

        if (position == 0) {
            // Position 0 also empties the basic list. handleBasic never empties its own list.
            activity.basicPayList.clear()
            activity.basicAdapter!!.notifyDataSetChanged()
            activity.daList.clear()
            activity.daAdapter!!.notifyDataSetChanged()
            activity.hraList.clear()
            activity.hraAdapter!!.notifyDataSetChanged()
            HomeActivity.clearTribalOptions(activity)
            HomeActivity.clearGatiOptions(activity)
            HomeActivity.clearDivyangOptions(activity)
            HomeActivity.clearAnyaBhattaOptions(activity)
            HomeActivity.clearOpsNpsOptions(activity)
            HomeActivity.clearGisOptions(activity)
            HomeActivity.clearKatautiOptions(activity)

            activity.gradeSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165374, it) }
            activity.basicSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.daSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.hraSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.gisSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }

            // All eleven info icons, grade included, get the position-0 icon.
            activity.gradeInfoIcon!!.setBackgroundResource(2131165373)
            activity.basicInfoIcon!!.setBackgroundResource(2131165373)
            activity.daInfoIcon!!.setBackgroundResource(2131165373)
            activity.hraInfoIcon!!.setBackgroundResource(2131165373)
            activity.tribalInfoIcon!!.setBackgroundResource(2131165373)
            activity.gatiInfoIcon!!.setBackgroundResource(2131165373)
            activity.divyangInfoIcon!!.setBackgroundResource(2131165373)
            activity.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
            activity.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
            activity.gisInfoIcon!!.setBackgroundResource(2131165373)
            activity.katautiInfoIcon!!.setBackgroundResource(2131165373)
        } else {
            if (!HomeActivity.hasSavedRecord) {
                // loadBasicPayOptions fills the basic options, the adapter is notified here, and
                // the basic spinner returns to its first entry. Nothing changes while a saved
                // record is loaded.
                activity.loadBasicPayOptions()
                activity.basicAdapter!!.notifyDataSetChanged()
                activity.basicSpinner?.setSelection(0)
            }
            activity.gradeInfoIcon!!.setBackgroundResource(2131165287)
        }
    }

    // ── DA spinner ───────────────────────────────────────────────────────────
    private fun handleDa(parent: AdapterView<*>?, position: Int, id: Long) {
        // The same eleven views are reset as for grade and basic, so every result from HRA onward
        // starts empty after a DA change.
        HomeActivity.resetHraView(activity)
        HomeActivity.resetFixedAllowanceView(activity)
        HomeActivity.resetTribalView(activity)
        HomeActivity.resetGatiView(activity)
        HomeActivity.resetBasicView(activity)
        HomeActivity.resetGrossView(activity)
        HomeActivity.resetOpsNpsView(activity)
        HomeActivity.resetGisView(activity)
        HomeActivity.resetKatautiView(activity)
        HomeActivity.resetTotalView(activity)
        HomeActivity.resetRemainingView(activity)

        activity.daIndex = position
        // daText ends as "0" at position 0 and as the item text otherwise. It is passed to
        // updateDaAmount together with the position.
        activity.daText = parent!!.getItemAtPosition(position).toString()

        if (position == 0) {
            activity.daText = "0"
            // At position 0 the HRA list is emptied in place. Tribal and the later spinners are
            // cleared through HomeActivity helpers.
            activity.hraList.clear()
            activity.hraAdapter!!.notifyDataSetChanged()
            HomeActivity.clearTribalOptions(activity)
            HomeActivity.clearGatiOptions(activity)
            HomeActivity.clearDivyangOptions(activity)
            HomeActivity.clearAnyaBhattaOptions(activity)
            HomeActivity.clearOpsNpsOptions(activity)
            HomeActivity.clearGisOptions(activity)
            HomeActivity.clearKatautiOptions(activity)
            HomeActivity.updateDaAmount(activity, activity.daText, position)

            activity.basicSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.daSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165374, it) }
            activity.hraSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.gisSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
            activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }

            activity.daInfoIcon!!.setBackgroundResource(2131165373)
            activity.hraInfoIcon!!.setBackgroundResource(2131165373)
            activity.tribalInfoIcon!!.setBackgroundResource(2131165373)
            activity.gatiInfoIcon!!.setBackgroundResource(2131165373)
            activity.divyangInfoIcon!!.setBackgroundResource(2131165373)
            activity.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
            activity.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
            activity.gisInfoIcon!!.setBackgroundResource(2131165373)
            activity.katautiInfoIcon!!.setBackgroundResource(2131165373)
        } else {
            activity.daText = parent.getItemAtPosition(position).toString()
            if (!HomeActivity.hasSavedRecord) {
                activity.hraList.clear()
                // HRA entries are refilled from hraOptions in array order, then the first HRA
                // entry is selected.
                Collections.addAll(activity.hraList, *activity.hraOptions)
                activity.hraAdapter!!.notifyDataSetChanged()
                activity.hraSpinner?.setSelection(0)
            }
            activity.daInfoIcon!!.setBackgroundResource(2131165287)
        }
        // This runs for every position with the final daText and the position.
        HomeActivity.updateDaAmount(activity, activity.daText, position)
    }

    // ── HRA spinner ──────────────────────────────────────────────────────────
    private fun handleHra(parent: AdapterView<*>?, position: Int, id: Long) {
        // An HRA change resets its own view and every view after it, the same eleven views that
        // grade and basic reset.
        HomeActivity.resetHraView(activity)
        HomeActivity.resetFixedAllowanceView(activity)
        HomeActivity.resetTribalView(activity)
        HomeActivity.resetGatiView(activity)
        HomeActivity.resetBasicView(activity)
        HomeActivity.resetGrossView(activity)
        HomeActivity.resetOpsNpsView(activity)
        HomeActivity.resetGisView(activity)
        HomeActivity.resetKatautiView(activity)
        HomeActivity.resetTotalView(activity)
        HomeActivity.resetRemainingView(activity)

        activity.hraIndex = position
        // The item text is replaced in every branch below, so after this method hraText never
        // holds an item label.
        activity.hraText = parent!!.getItemAtPosition(position).toString()

        when (position) {
            0 -> {
                activity.hraText = "0"
                // Spinners from tribal onward are cleared; the DA choice stays.
                HomeActivity.clearTribalOptions(activity)
                HomeActivity.clearGatiOptions(activity)
                HomeActivity.clearDivyangOptions(activity)
                HomeActivity.clearAnyaBhattaOptions(activity)
                HomeActivity.clearOpsNpsOptions(activity)
                HomeActivity.clearGisOptions(activity)
                HomeActivity.clearKatautiOptions(activity)
                activity.daSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.hraSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165374, it) }
                activity.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.gisSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.hraInfoIcon!!.setBackgroundResource(2131165373)
                activity.tribalInfoIcon!!.setBackgroundResource(2131165373)
                activity.gatiInfoIcon!!.setBackgroundResource(2131165373)
                activity.divyangInfoIcon!!.setBackgroundResource(2131165373)
                activity.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
                activity.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                activity.gisInfoIcon!!.setBackgroundResource(2131165373)
                activity.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                activity.hraText = "0"
                if (!HomeActivity.hasSavedRecord) {
                    // Every position from 1 on loads the tribal options and selects its first
                    // entry, unless a saved record is loaded.
                    activity.loadTribalOptions()
                    activity.tribalSpinner?.setSelection(0)
                }
                activity.hraInfoIcon!!.setBackgroundResource(2131165287)
            }
            2 -> {
                // Positions 2, 3, 4 and beyond show the fixed rate texts 6, 7, 9 and 10. The rate
                // field used for the amount below has to match: position 2 uses hraPercentSix, 3
                // Seven, 4 Nine, and the rest Ten.
                activity.hraText = "6"
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadTribalOptions()
                    activity.tribalSpinner?.setSelection(0)
                }
                activity.hraInfoIcon!!.setBackgroundResource(2131165287)
            }
            3 -> {
                activity.hraText = "7"
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadTribalOptions()
                    activity.tribalSpinner?.setSelection(0)
                }
                activity.hraInfoIcon!!.setBackgroundResource(2131165287)
            }
            4 -> {
                activity.hraText = "9"
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadTribalOptions()
                    activity.tribalSpinner?.setSelection(0)
                }
                activity.hraInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                activity.hraText = "10"
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadTribalOptions()
                    activity.tribalSpinner?.setSelection(0)
                }
                activity.hraInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
        HomeActivity.hraAmountView?.text = activity.hraText
        // The amount is the selected rate applied to the basic pay
        if (position > 1) {
            // The amount is the rate times basic pay over 100, then passed to roundHalfUp. For
            // example, hraPercentSix at 6 and basicPay at 25000 give 6 * 25000 / 100.0f =
            // 1500.0f. basicPay is whatever the basic spinner last wrote, so the basic choice has
            // to be made before this is current. Each hraPercent field must be set, or the !!
            // throws.
            when (position) {
                2 -> HomeActivity.hraAmount =
                    HomeActivity.roundHalfUp(activity.hraPercentSix!! * HomeActivity.basicPay / 100.0f)
                3 -> HomeActivity.hraAmount =
                    HomeActivity.roundHalfUp(activity.hraPercentSeven!! * HomeActivity.basicPay / 100.0f)
                4 -> HomeActivity.hraAmount =
                    HomeActivity.roundHalfUp(activity.hraPercentNine!! * HomeActivity.basicPay / 100.0f)
                else -> HomeActivity.hraAmount =
                    HomeActivity.roundHalfUp(activity.hraPercentTen!! * HomeActivity.basicPay / 100.0f)
            }
            // The rate text shown above is replaced by the computed amount. At positions 0 and 1
            // the view keeps "0" and hraAmount is not written.
            HomeActivity.hraAmountView?.text = HomeActivity.hraAmount.toString()
        }
        // Every grade index up to 8, including 0, gives a fixed allowance of 200, and higher
        // indexes give 0. At HRA position 0 neither fixedAllowance nor its view is touched.
        if (position > 0) {
            var amount = "0"
            if (activity.gradeIndex <= 8) {
                amount = "200"
            }
            // The string is parsed only to store the same number in fixedAllowance; the view
            // receives the string itself.
            HomeActivity.fixedAllowance = amount.toInt()
            HomeActivity.fixedAllowanceView?.text = amount
        }
    }

    // ── Katauti spinner ──────────────────────────────────────────────────────
    private fun handleKatauti(parent: AdapterView<*>?, position: Int, id: Long) {
        // Katauti is last in the chain. Only its own view and the total and remaining views are
        // reset, and no spinner is cleared or loaded.
        HomeActivity.resetKatautiView(activity)
        HomeActivity.resetTotalView(activity)
        HomeActivity.resetRemainingView(activity)

        // Positions 0, 1 and 3 or more end by passing a text and the position to
        // updateKatautiAmount. Position 2 only opens the dialog.
        activity.katautiIndex = position
        when (position) {
            0 -> {
                activity.katautiText = "0"
                activity.gisSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165374, it) }
                activity.updateKatautiAmount(activity.katautiText, position)
                activity.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                // Position 1 counts as zero like position 0, but the spinner gets 2131165401 and
                // the info icon 2131165287, as for any other non-zero choice.
                activity.katautiText = "0"
                activity.updateKatautiAmount("0", position)
                activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.katautiInfoIcon!!.setBackgroundResource(2131165287)
            }
            2 -> {
                // katautiText is not assigned in this branch, so it keeps the value from the
                // previous katauti choice. No amount update runs here either.
                if (!HomeActivity.hasSavedRecord) {
                    val builder = AlertDialog.Builder(activity, R.style.DialogTheme)
                    val dialog = builder.create()
                    val dialogView = activity.layoutInflater.inflate(R.layout.dialog_katauti, null)
                    // The input field is looked up by the same view id in all three dialog
                    // layouts.
                    val input = dialogView.findViewById<EditText>(R.id.et_divyang_percent)
                    val btnConfirm = dialogView.findViewById<TextView>(R.id.btn_confirm)
                    val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
                    dialog.setView(dialogView)
                    btnCancel.setOnClickListener(DialogCancelListener(activity,dialog,1))
                    btnConfirm.setOnClickListener(DialogButtonListener(input,activity,position,dialog,2))
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
                activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.katautiInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                // Positions 3 and up use the item text as both katautiText and katautiInputText
                // before the amount update.
                val selected = parent!!.getItemAtPosition(position).toString()
                activity.katautiText = selected
                activity.katautiInputText = selected
                activity.updateKatautiAmount(activity.katautiText, position)
                activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.katautiInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
    }

    // ── OPS/NPS spinner ──────────────────────────────────────────────────────
    private fun handleOpsNps(parent: AdapterView<*>?, position: Int, id: Long) {
        // An OPS/NPS change resets its own view and the views after it. Anya bhatta and the
        // earlier choices stay.
        HomeActivity.resetOpsNpsView(activity)
        HomeActivity.resetGisView(activity)
        HomeActivity.resetKatautiView(activity)
        HomeActivity.resetTotalView(activity)
        HomeActivity.resetRemainingView(activity)

        activity.opsNpsIndex = position

        when (position) {
            0 -> {
                // Position 0 clears only GIS and katauti and calls no amount update.
                activity.opsNpsText = "0"
                HomeActivity.clearGisOptions(activity)
                HomeActivity.clearKatautiOptions(activity)
                activity.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165374, it) }
                activity.gisSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                activity.gisInfoIcon!!.setBackgroundResource(2131165373)
                activity.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                // Positions 1 and 2 store the fixed texts "Ops" and "Nps" instead of the item
                // labels. updateOpsNpsAmount receives that text together with the position.
                activity.opsNpsText = "Ops"
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadGisOptions()
                    activity.gisSpinner?.setSelection(0)
                }
                HomeActivity.updateOpsNpsAmount(activity.opsNpsText, position)
                activity.opsNpsInfoIcon!!.setBackgroundResource(2131165287)
            }
            2 -> {
                activity.opsNpsText = "Nps"
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadGisOptions()
                    activity.gisSpinner?.setSelection(0)
                }
                HomeActivity.updateOpsNpsAmount(activity.opsNpsText, position)
                activity.opsNpsInfoIcon!!.setBackgroundResource(2131165287)
            }
            3 -> {
                // Position 3 opens the OPS dialog when no saved record is loaded. opsNpsText is
                // not assigned here, and this branch updates neither the GIS options nor the
                // OPS/NPS amount.
                if (!HomeActivity.hasSavedRecord) {
                    val builder = AlertDialog.Builder(activity, R.style.DialogTheme)
                    val dialog = builder.create()
                    val dialogView = activity.layoutInflater.inflate(R.layout.dialog_ops, null)
                    val input = dialogView.findViewById<EditText>(R.id.et_divyang_percent)
                    val btnConfirm = dialogView.findViewById<TextView>(R.id.btn_confirm)
                    val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
                    dialog.setView(dialogView)
                    btnCancel.setOnClickListener(DialogCancelListener(activity,dialog,0))
                    btnConfirm.setOnClickListener(DialogButtonListener(input,activity,position,dialog,1))
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
                activity.opsNpsInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                // Positions 4 and up store the item text twice; opsNpsSelectedText keeps it apart
                // from opsNpsText. The branch then loads the GIS options and updates the amount.
                val selected = parent!!.getItemAtPosition(position).toString()
                activity.opsNpsText = selected
                activity.opsNpsSelectedText = selected
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadGisOptions()
                    activity.gisSpinner?.setSelection(0)
                }
                HomeActivity.updateOpsNpsAmount(activity.opsNpsText, position)
                activity.opsNpsInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
    }

    // ── Tribal spinner ───────────────────────────────────────────────────────
    private fun handleTribal(parent: AdapterView<*>?, position: Int, id: Long) {
        // Kind 10 and any kind outside 0 to 9 end up here. Tribal resets its own view and every
        // later one; the HRA and fixed allowance views stay.
        HomeActivity.resetTribalView(activity)
        HomeActivity.resetGatiView(activity)
        HomeActivity.resetBasicView(activity)
        HomeActivity.resetGrossView(activity)
        HomeActivity.resetOpsNpsView(activity)
        HomeActivity.resetGisView(activity)
        HomeActivity.resetKatautiView(activity)
        HomeActivity.resetTotalView(activity)
        HomeActivity.resetRemainingView(activity)

        activity.tribalIndex = position
        activity.tribalText = parent!!.getItemAtPosition(position).toString()

        when (position) {
            0 -> {
                // At position 0, tribal clears gati and every spinner after it.
                activity.tribalText = "0"
                HomeActivity.clearGatiOptions(activity)
                HomeActivity.clearDivyangOptions(activity)
                HomeActivity.clearAnyaBhattaOptions(activity)
                HomeActivity.clearOpsNpsOptions(activity)
                HomeActivity.clearGisOptions(activity)
                HomeActivity.clearKatautiOptions(activity)
                activity.hraSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.tribalSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165374, it) }
                activity.gatiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.divyangSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.anyaBhattaSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.opsNpsSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.gisSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.katautiSpinner?.let { ViewHelper.setSpinnerDrawable(activity, 2131165401, it) }
                activity.tribalInfoIcon!!.setBackgroundResource(2131165373)
                activity.gatiInfoIcon!!.setBackgroundResource(2131165373)
                activity.divyangInfoIcon!!.setBackgroundResource(2131165373)
                activity.anyaBhattaInfoIcon!!.setBackgroundResource(2131165373)
                activity.opsNpsInfoIcon!!.setBackgroundResource(2131165373)
                activity.gisInfoIcon!!.setBackgroundResource(2131165373)
                activity.katautiInfoIcon!!.setBackgroundResource(2131165373)
            }
            1 -> {
                activity.tribalText = "0"
                if (!HomeActivity.hasSavedRecord) {
                    // Loads the gati options and selects its first entry, unless a saved record is
                    // loaded.
                    activity.loadGatiOptions()
                    activity.gatiSpinner?.setSelection(0)
                }
                activity.tribalInfoIcon!!.setBackgroundResource(2131165287)
            }
            else -> {
                activity.tribalText = parent.getItemAtPosition(position).toString()
                if (!HomeActivity.hasSavedRecord) {
                    activity.loadGatiOptions()
                    activity.gatiSpinner?.setSelection(0)
                }
                activity.tribalInfoIcon!!.setBackgroundResource(2131165287)
            }
        }
        // The view shows "0" at positions 0 and 1 and the item text from position 2 on.
        HomeActivity.tribalAmountView?.text = activity.tribalText
        // tribalAmount follows the same rule as gatiAmount: 0 at position 1, the parsed item from
        // position 2, and not written at position 0. Items from position 2 on must be integer
        // strings.
        if (position == 1) {
            HomeActivity.tribalAmount = 0
        }
        if (position > 1) {
            HomeActivity.tribalAmount = activity.tribalText.toInt()
        }
    }
}
