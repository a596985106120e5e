/*
 * Cancel-button handler for the same entry dialogs that DialogButtonListener confirms. It only
 * moves the chosen spinner back to entry 0 and closes the dialog, and it writes none of the
 * activity's option arrays or stored texts itself, so any custom entry added earlier stays in the
 * list.
 */
package app.spinner;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import selratra.pay.com.fragmentactivities.HomeActivity;

/**
 * Puts one spinner back on its first entry, index 0, then closes the dialog. Here type 0 means
 * Ops/Nps, 1 means katauti, and any other value means anya bhatta. This mapping differs from
 * DialogButtonListener, where 0 means anya bhatta.
 */
public final class DialogCancelListener implements View.OnClickListener {

    public final int type;
    public final HomeActivity activity;
    public final AlertDialog dialog;

    public DialogCancelListener(HomeActivity homeActivity, AlertDialog alertDialog, int type) {
        this.type = type;
        this.activity = homeActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AdapterView<?> adapterView = activity.opsNpsSpinner;
                // checkNotNull throws a NullPointerException when the spinner field is null, so
                // dismiss is never reached and the dialog stays open. The other two branches
                // behave the same way.
                Intrinsics.checkNotNull(adapterView);
                adapterView.setSelection(0);
                dialog.dismiss();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AdapterView<?> adapterView = activity.katautiSpinner;
                Intrinsics.checkNotNull(adapterView);
                adapterView.setSelection(0);
                dialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AdapterView<?> adapterView = activity.anyaBhattaSpinner;
                Intrinsics.checkNotNull(adapterView);
                adapterView.setSelection(0);
                dialog.dismiss();
                return;
            }
        }
    }
}
