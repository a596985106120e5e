/*
 * Confirm-button handler for a text-entry dialog that adds the typed value as a custom choice to
 * one of the activity's spinners: type 0 targets anya bhatta, 1 targets Ops/Nps, and any other
 * value targets katauti. Each branch rejects empty text with a toast and leaves the dialog open.
 * Otherwise it writes the text and a new option array into the activity's fields, reloads and
 * selects that spinner, and resets a dependent spinner to entry 0 where the branch has one. It
 * then recomputes amounts with index, and only after that dismisses the dialog.
 */
package app.spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import selratra.pay.com.fragmentactivities.HomeActivity;

public final class DialogButtonListener implements View.OnClickListener {

    public final int type;
    public final EditText editText;
    public final HomeActivity activity;
    public final int index;
    /**
     * Dismissed only after a successful entry, so an empty input keeps the dialog on screen for
     * another try.
     */
    public final AlertDialog dialog;

    public DialogButtonListener(EditText editText, HomeActivity homeActivity, int index, AlertDialog alertDialog, int type) {
        this.type = type;
        this.editText = editText;
        this.activity = homeActivity;
        this.index = index;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CharSequence text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "et.text");
                // An empty field shows a prompt toast and returns without touching any activity
                // state.
                if (text.length() == 0) {
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    HomeActivity.showToast(applicationContext,
                            "\u0915\u0943\u092a\u092f\u093e \u0905\u0928\u094d\u092f \u092d\u0924\u094d\u0924\u093e \u0932\u093f\u0916\u0947\u0902");
                } else {
                    // Four entries: the three fixed labels, then the typed value at position 3,
                    // which is also kept in anyaBhattaSelectedText and anyaBhattaText.
                    String[] options = new String[4];
                    options[0] = "\u0905\u0928\u094d\u092f \u092d\u0924\u094d\u0924\u093e \u091a\u0941\u0928\u0947\u0902 ";
                    options[1] = "\u0932\u093e\u0917\u0942 \u0928\u0939\u0940\u0902";
                    options[2] = "\u0905\u0928\u094d\u092f \u092d\u0924\u094d\u0924\u093e \u0932\u093f\u0916\u0947\u0902";
                    String value = editText.getText().toString();
                    activity.anyaBhattaSelectedText = value;
                    activity.anyaBhattaText = value;
                    options[3] = value;
                    activity.anyaBhattaOptions = options;
                    activity.loadAnyaBhattaOptions();
                    AdapterView<?> anyaBhattaSpinner = activity.anyaBhattaSpinner;
                    Intrinsics.checkNotNull(anyaBhattaSpinner);
                    // Position 3 is the typed value placed in options[3]. checkNotNull throws a
                    // NullPointerException here if the spinner field is null, before the dialog is
                    // dismissed.
                    anyaBhattaSpinner.setSelection(3);
                    // The Ops/Nps spinner is reloaded and moved back to its first entry. Unlike
                    // the anya bhatta spinner, it may be null, in which case only the selection is
                    // skipped.
                    activity.loadOpsNpsOptions();
                    AdapterView<?> opsNpsSpinner = activity.opsNpsSpinner;
                    if (opsNpsSpinner != null) {
                        opsNpsSpinner.setSelection(0);
                    }
                    // index is the position given at construction and is passed on unchanged to
                    // the recalculation.
                    activity.updateBasicAndGross(index);
                    dialog.dismiss();
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CharSequence text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "et.text");
                if (text.length() == 0) {
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    HomeActivity.showToast(applicationContext,
                            "\u0915\u0943\u092a\u092f\u093e Ops \u0915\u091f\u094c\u0924\u0940 \u0932\u093f\u0916\u0947\u0902");
                } else {
                    // Five entries; the last element is an assignment expression, so opsNpsText
                    // receives the typed text at the same moment it becomes options[4].
                    String[] options = {"Ops/Nps \u091a\u0941\u0928\u0947\u0902 ", "Ops", "Nps",
                            "Ops \u0915\u091f\u094c\u0924\u0940 \u0932\u093f\u0916\u0947\u0902",
                            activity.opsNpsText = editText.getText().toString()};
                    // katautiText is copied into savedKatautiText before the katauti spinner is
                    // reloaded and set to entry 0 below.
                    activity.savedKatautiText = activity.katautiText;
                    activity.opsNpsOptions = options;
                    activity.loadOpsNpsOptions();
                    AdapterView<?> opsNpsSpinner = activity.opsNpsSpinner;
                    Intrinsics.checkNotNull(opsNpsSpinner);
                    // Position 4 is the typed value, the last entry of the five-element array.
                    opsNpsSpinner.setSelection(4);
                    activity.loadKatautiOptions();
                    AdapterView<?> katautiSpinner = activity.katautiSpinner;
                    if (katautiSpinner != null) {
                        katautiSpinner.setSelection(0);
                    }
                    // Unlike the other branches, the amount update here is a static call on
                    // HomeActivity that receives both the text and index as arguments.
                    HomeActivity.updateOpsNpsAmount(activity.opsNpsText, index);
                    dialog.dismiss();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CharSequence text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "et.text");
                if (text.length() == 0) {
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    HomeActivity.showToast(applicationContext,
                            "\u0915\u0943\u092a\u092f\u093e \u0905\u0928\u094d\u092f \u0915\u091f\u094c\u0924\u0940 \u0932\u093f\u0916\u0947\u0902");
                } else {
                    // Same shape as the anya bhatta branch: three fixed labels and the typed value
                    // at position 3, which is also stored in katautiText and katautiInputText.
                    String[] options = new String[4];
                    options[0] = "\u0915\u091f\u094c\u0924\u0940 \u091a\u0941\u0928\u0947\u0902 ";
                    options[1] = "\u0932\u093e\u0917\u0942 \u0928\u0939\u0940\u0902";
                    options[2] = "\u0905\u0928\u094d\u092f \u0915\u091f\u094c\u0924\u0940 \u0932\u093f\u0916\u0947\u0902";
                    String value = editText.getText().toString();
                    activity.katautiText = value;
                    activity.katautiInputText = value;
                    options[3] = value;
                    activity.katautiOptions = options;
                    activity.loadKatautiOptions();
                    AdapterView<?> katautiSpinner = activity.katautiSpinner;
                    Intrinsics.checkNotNull(katautiSpinner);
                    katautiSpinner.setSelection(3);
                    // The recalculation is given the freshly stored katautiText; no other spinner
                    // is reset in this branch.
                    activity.updateKatautiAmount(activity.katautiText, index);
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
