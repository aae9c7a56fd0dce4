package com.cysalor.connect.modules.main

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.cysalor.connect.R
import com.cysalor.connect.databinding.ActivityMainBinding
import com.cysalor.connect.databinding.DialogLanguagsBinding
import com.cysalor.connect.databinding.DialogSessionPreperationBinding
import com.cysalor.connect.databinding.FragmentSessionsBinding
import com.cysalor.connect.databinding.ItemLanguageBinding
import com.cysalor.connect.databinding.ItemSessionBinding
import com.cysalor.connect.databinding.LayoutStateEmptyViewBinding
import com.cysalor.connect.databinding.LayoutStateErrorViewBinding
import com.cysalor.connect.databinding.LayoutStateLoadingViewBinding
import com.cysalor.connect.databinding.PopupSignoutBinding
import com.cysalor.connect.databinding.SessionsEmptyStateViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each layout of the main screen and sessions list binds every view its binding class requires. */
@RunWith(RobolectricTestRunner::class)
class MainLayoutsTest {

    @Test
    fun layoutsBindTheirViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val roots: List<View> = listOf(
            ActivityMainBinding.inflate(inflater).layoutToolBar.root,
            FragmentSessionsBinding.inflate(inflater).sessionsStateView,
            ItemSessionBinding.inflate(inflater).btnSessionPositive,
            DialogSessionPreperationBinding.inflate(inflater).progressHorizontal,
            LayoutStateEmptyViewBinding.inflate(inflater).imgEmptyState,
            LayoutStateErrorViewBinding.inflate(inflater).txtErrorState,
            LayoutStateLoadingViewBinding.inflate(inflater).progressBarLoadingItems,
            SessionsEmptyStateViewBinding.inflate(inflater).txtEmptyState,
            PopupSignoutBinding.inflate(inflater).containerLanguage,
            DialogLanguagsBinding.inflate(inflater).tvDone,
            ItemLanguageBinding.inflate(inflater).separator
        )
        roots.forEach { assertNotNull(it) }
    }
}
