/*
 * Checks the message FragmentContainerException builds for each type value, and checks that the
 * exception keeps the fragment and container it was given.
 */
package app.fragment.error

import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentContainerExceptionTest {

    // J14: type 1 names the missing FragmentContainerView, any other type the <fragment> tag
    @Test
    fun messagesByTypeKeepFragmentAndContainer() {
        val fragment = Fragment()
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        // Both messages embed the toString of the fragment and of the container, so the expected
        // strings are built from these same objects.
        val notContainerView = FragmentContainerException(fragment, container, 1)
        assertEquals("Attempting to add fragment $fragment to container $container which is not a FragmentContainerView", notContainerView.message)
        // assertSame requires the very objects passed to the constructor, not equal copies.
        assertSame(fragment, notContainerView.fragment)
        assertSame(container, notContainerView.container)
        assertEquals("Attempting to use <fragment> tag to add fragment $fragment to container $container", FragmentContainerException(fragment, container, 0).message)
    }
}
