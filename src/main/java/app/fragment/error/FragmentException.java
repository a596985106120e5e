package app.fragment.error;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for errors tied to a single fragment, which stays reachable through the public field.
 */
public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    /**
     * Construct an exception associated with the Fragment for which this
     * exception is thrown.
     *
     * @param fragment The Fragment that this exception is about
     * @param message  The detail message
     */
    public FragmentException(Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
