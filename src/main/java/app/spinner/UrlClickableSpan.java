package app.spinner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import selratra.pay.com.fragmentactivities.HomeActivity;

/**
 * When the span is tapped, it opens url through an ACTION_VIEW intent started from the activity;
 * if no installed app handles it, the error toast is shown instead.
 */
public final class UrlClickableSpan extends ClickableSpan {

    public final String url;
    public final HomeActivity activity;

    public UrlClickableSpan(String url, HomeActivity homeActivity) {
        this.url = url;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Uri uri = Uri.parse(this.url);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(link)");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            HomeActivity.showToast(this.activity.getApplicationContext(), "Link खोलने में Error");
        }
    }
}
