package helper

import android.app.Activity
import android.view.View

import androidx.core.content.ContextCompat

// Spinner looks of the chain on the home screen.
object ViewHelper {

    /**
     * The view's background becomes the drawable [drawableId].
     */
    @JvmStatic
    fun setSpinnerDrawable(activity: Activity, drawableId: Int, view: View) {
        view.background = ContextCompat.getDrawable(activity, drawableId)
    }
}
