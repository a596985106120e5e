/*
 * Dialog button listener that only dismisses the dialog: the type 0 branch and the default branch
 * both call dismiss, so neither type nor the pressed button index which changes the outcome.
 */
package app.spinner;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int type;

    public DismissDialogListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0: {
                dialogInterface.dismiss();
                return;
            }
            default: {
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
