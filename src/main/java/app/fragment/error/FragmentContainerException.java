package app.fragment.error;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Thrown when a fragment is added to a container that is not a
 * FragmentContainerView (type 1), or through a &lt;fragment&gt; tag (any other type).
 */
public final class FragmentContainerException extends FragmentException {
    public final ViewGroup container;

    /**
     * The container is stored as given; if it is null, string concatenation puts the text "null"
     * into the message.
     */
    public FragmentContainerException(Fragment fragment, ViewGroup container, int type) {
        super(fragment, type == 1 ? "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView" : "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
        if (type == 1) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
        }
        this.container = container;
    }
}
