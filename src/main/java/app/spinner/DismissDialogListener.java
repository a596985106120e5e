package app.spinner;

import android.content.DialogInterface;

import selratra.pay.com.fragmentactivities.HomeActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int type;

    public DismissDialogListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both branches only dismiss the dialog, so neither type nor which changes the result.
        switch (this.type) {
            case 0: {
                boolean flagState = HomeActivity.hasSavedRecord;
                dialogInterface.dismiss();
                return;
            }
            default: {
                boolean flagState = HomeActivity.hasSavedRecord;
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
