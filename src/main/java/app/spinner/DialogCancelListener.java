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

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selected = this.type;
        HomeActivity homeActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        // The spinner is reset before the dismiss, so its selection listener runs while the dialog
        // is still showing.
        switch (selected) {
            case 0: {
                boolean flagState = HomeActivity.hasSavedRecord;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                AdapterView<?> adapterView = homeActivity.opsNpsSpinner;
                Intrinsics.checkNotNull(adapterView);
                adapterView.setSelection(0);
                alertDialog.dismiss();
                return;
            }
            case 1: {
                boolean flagState = HomeActivity.hasSavedRecord;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                AdapterView<?> adapterView = homeActivity.katautiSpinner;
                Intrinsics.checkNotNull(adapterView);
                adapterView.setSelection(0);
                alertDialog.dismiss();
                return;
            }
            default: {
                boolean flagState = HomeActivity.hasSavedRecord;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                AdapterView<?> adapterView = homeActivity.anyaBhattaSpinner;
                Intrinsics.checkNotNull(adapterView);
                adapterView.setSelection(0);
                alertDialog.dismiss();
                return;
            }
        }
    }
}
