package com.cysalor.connect.modules.usermanagement

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.cysalor.connect.R
import com.cysalor.connect.databinding.ActivitySigninBinding
import com.cysalor.connect.databinding.FragmentCreatePasswordStepBinding
import com.cysalor.connect.databinding.FragmentEmailStepBinding
import com.cysalor.connect.databinding.FragmentPasswordStepBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The splash and sign-in layouts inflate with every view their bindings require. */
@RunWith(RobolectricTestRunner::class)
class SignInLayoutsTest {

    @Test
    fun layoutsInflateIntoTheirBindings() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        inflater.inflate(R.layout.activity_splash, null)
        val signIn = ActivitySigninBinding.inflate(inflater)
        assertEquals(View.GONE, signIn.signInHeader.containerBtnBack.visibility)
        FragmentEmailStepBinding.inflate(inflater)
        FragmentPasswordStepBinding.inflate(inflater)
        FragmentCreatePasswordStepBinding.inflate(inflater)
    }
}
