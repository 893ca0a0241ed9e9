/*
 * Checks six generated view bindings against their layouts by reflection. Each binding is inflated
 * under a Material theme, and every public field must be the same view its root finds by that
 * field's id. After one leaf view is removed from the tree, bind on the root must fail with a
 * NullPointerException whose message names the missing view's resource.
 */
package com.ys.peaswalk.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    /**
     * Material components in these layouts need a Material theme in order to inflate.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar))

    @Test
    fun inflateBindsEveryViewAndBindNamesAMissingOne() {
        for (c in listOf(ActivityLockScreenBinding::class.java, DialogSettingSucFailBinding::class.java,
                FragmentDynamicPlayerBinding::class.java, FragmentHwClassBinding::class.java,
                FragmentHwRunBinding::class.java, FragmentHwVideoBinding::class.java)) {
            val binding = c.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            val root = binding.root
            // Every public field is expected to be a View; a field of any other type would fail
            // this cast.
            val views = c.fields.map { it.get(binding) as View }
            views.forEach { assertSame(c.simpleName, it, root.findViewById<View>(it.id)) }
            // The last field that is not a ViewGroup, so removing it leaves the other views in the
            // tree.
            val missing = views.last { it !is ViewGroup }
            (missing.parent as ViewGroup).removeView(missing)
            val e = assertThrows(InvocationTargetException::class.java) {
                c.getMethod("bind", View::class.java).invoke(null, root)
            }.cause!!
            assertTrue(e is NullPointerException)
            assertEquals("Missing required view with ID: " + root.resources.getResourceName(missing.id), e.message)
        }
    }
}
