package com.cysalor.connect.modules.main

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.cysalor.connect.R
import com.cysalor.connect.databinding.LayoutStateEmptyViewBinding
import com.cysalor.connect.databinding.LayoutStateErrorViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The state layouts no job shows (a screen error, the generic empty view) bind the views their bindings require. */
@RunWith(RobolectricTestRunner::class)
class MainLayoutsTest {

    @Test
    fun stateLayoutsBindTheirViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        assertNotNull(LayoutStateEmptyViewBinding.inflate(inflater).imgEmptyState)
        assertNotNull(LayoutStateErrorViewBinding.inflate(inflater).txtErrorState)
    }
}
