/*
 * Drives HomeActivity under Robolectric, and after each action drains the main looper so listeners
 * and posted work have run before the caller asserts. The default argument builds and sets up a
 * fresh activity, which is how the tests launch and relaunch. walkThrough calls gross, which calls
 * allowances, so every step keeps the choices made before it.
 */
package selratra.pay.com.fragmentactivities

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

import selratra.pay.com.R

// Test helper: drives the home screen as a user does, through its spinners and dialogs.
class Screen(val home: HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()) {

    /**
     * Lets startup work finish before the first action.
     */
    init {
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun choose(spinner: Spinner?, index: Int) {
        spinner!!.setSelection(index)
        idle()
    }

    fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    fun press(button: Int, typed: String = "") {
        // The field is always set, so the default empty string clears it; each call looks up the
        // latest alert dialog again.
        dialog().findViewById<EditText>(R.id.et_divyang_percent).setText(typed)
        dialog().findViewById<View>(button).performClick()
        idle()
    }

    // The text of the latest red toast, or null when none was shown.
    fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text_view)?.text?.toString()

    fun row(id: Int) = home.findViewById<TextView>(id).text.toString()

    // The walk-through of JOBS.md, step by step.
    fun allowances() = home.run {
        for ((spinner, index) in listOf(gradeSpinner to 6, basicSpinner to 1, daSpinner to 14, hraSpinner to 4, tribalSpinner to 2, gatiSpinner to 2)) choose(spinner, index)
    }

    fun gross() {
        allowances()
        choose(home.divyangSpinner, 2)
        choose(home.anyaBhattaSpinner, 2)
        // Confirms the latest alert dialog with 500 typed after the anya bhatta choice.
        press(R.id.btn_confirm, "500")
    }

    fun walkThrough() {
        gross()
        choose(home.opsNpsSpinner, 1)
        choose(home.gisSpinner, 3)
        choose(home.katautiSpinner, 2)
        press(R.id.btn_confirm, "100")
    }
}
