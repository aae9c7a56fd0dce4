/*
 * Hosts a multi-step sign-in flow in a single fragment container. The email step comes first. One
 * of two SignInEmailListener callbacks then places either a password step or a create-password
 * step on top of it. Back presses and header taps pop one step and reset the email step. A back
 * stack listener keeps the back button and the allowed users note in line with the stack depth. A
 * full-screen view blocks touches while a step asks for it, and a valid password requests the
 * splash screen and ends the process.
 */
package com.cysalor.connect.modules.usermanagement.presentation.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.UserManagementActivity
import com.cysalor.connect.core.extension.clearAllThenStartNewActivity
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.removeAllFragments
import com.cysalor.connect.core.extension.replaceFragment
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.core.presentation.view.KeyboardLayoutObserver
import com.cysalor.connect.databinding.ActivitySigninBinding
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity
import kotlin.system.exitProcess

class SignInActivity : UserManagementActivity(), SignInPasswordListener,
    SignInEmailListener {

    private lateinit var binding: ActivitySigninBinding
    private val keyboardLayoutObserver: KeyboardLayoutObserver by lazy { KeyboardLayoutObserver() }

    companion object {
        const val SHOW_PAYMENT_MSG = "show_payment_message"

        /**
         * The caller is finished right after this activity is started. showPaymentMsg travels as a
         * Boolean extra that is read only on first creation.
         */
        fun startInstance(activity: Activity, showPaymentMsg: Boolean = false) {
            val destActivity = SignInActivity::class.java
            val i = Intent(activity, destActivity)
            i.putExtra(SHOW_PAYMENT_MSG, showPaymentMsg)
            activity.startActivity(i)
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySigninBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Only add fragment the first time (avoid overlapping after config change)
        if (savedInstanceState == null) {
            // Falls back to false when the intent has no such extra.
            val showPaymentMsg = intent?.extras?.getBoolean(SHOW_PAYMENT_MSG, false) ?: false
            val emailFragment = SignInEmailStepFragment.newInstance(showPaymentMsg)
            val tag = SignInEmailStepFragment::class.java.name
            // Passes false here, while the later steps pass true. onBackStackChanged treats a back
            // stack count of 0 as the email step being shown.
            supportFragmentManager.replaceFragment(emailFragment, R.id.containerSignIn, false, tag)
        }
        initListeners()
        // Called once directly because the listener from initListeners reacts only to later
        // changes. This sets the first header and note state, including after recreation with a
        // restored stack.
        onBackStackChanged()
    }

    override fun onResume() {
        super.onResume()
        // Added in onResume and removed in onPause, so the callback is attached only while the
        // activity is resumed. The last two callback arguments are ignored.
        keyboardLayoutObserver.addKeyboardObserver(this) { isOpen, _, _ ->
            // Scroll to the bottom container
            if (isOpen) {
                binding.scrollContainerSignIn.scrollTo(0, binding.scrollContainerSignIn.bottom)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        keyboardLayoutObserver.removeKeyboardObserver(this)
    }

    private fun initListeners() {
        // Swallow clicks so the views underneath stay untouchable
        binding.disableView.onClick { }
        // Tapping the header behaves like back: it pops one step.
        binding.headerLayout.onClick { onCancel() }
        supportFragmentManager.addOnBackStackChangedListener { onBackStackChanged() }
    }

    override fun onValidPassword() {
        clearAllThenStartNewActivity(Intent(this, SplashActivity::class.java))
        // Ends the whole process right after the splash launch is requested, so nothing runs after
        // this line.
        exitProcess(0)
    }

    override fun onPaymentError() {
        // Removes all fragments before a new email step is shown with the payment message flag set
        // to true.
        supportFragmentManager.removeAllFragments()
        val fragment = SignInEmailStepFragment.newInstance(true)
        val tag = SignInEmailStepFragment::class.java.name
        supportFragmentManager.replaceFragment(fragment, R.id.containerSignIn, false, tag)
    }

    override fun onCancel() {
        val emailFragment =
            supportFragmentManager.findFragmentByTag(SignInEmailStepFragment::class.java.name)
        // The email step is found by the class-name tag it was added with. If it is absent, only
        // the pop happens.
        if (emailFragment != null) (emailFragment as SignInEmailStepFragment).resetEmailState()
        // popBackStack is asynchronous and does nothing on an empty stack. The back stack listener
        // then updates the header.
        supportFragmentManager.popBackStack()
    }

    override fun onBackPressed() {
        // If there are fragments in backstack, it means we need to go to previous fragment state, NOT exit the application (default behavior).
        if (supportFragmentManager.backStackEntryCount > 0)
            onCancel()
        else
            super.onBackPressed()
    }

    override fun disableInteraction(disable: Boolean) {
        // Shows or hides the overlay whose clicks are swallowed in initListeners.
        binding.disableView.visible(disable)
    }

    override fun onExistingEducator(email: String, userId: String, portalId: String) {
        val passwordFragment = SignInPasswordStepFragment.newInstance(email, userId, portalId)
        val tag = SignInPasswordStepFragment::class.java.name
        // Passes true, unlike the email step. Returning from this step goes through onCancel.
        supportFragmentManager.replaceFragment(passwordFragment, R.id.containerSignIn, true, tag)
    }

    override fun onNewEducator(email: String, userId: String, portalId: String) {
        val createPasswordFragment = CreatePasswordFragment.newInstance(email, userId, portalId)
        val tag = CreatePasswordFragment::class.java.name
        // Passes true like the password step, so the same back handling applies.
        supportFragmentManager.replaceFragment(createPasswordFragment, R.id.containerSignIn, true, tag)
    }

    private fun onBackStackChanged() {
        // Example: with only the email step the count is 0, so the back button is hidden and the
        // note is shown. After onExistingEducator or onNewEducator the count is 1, which reverses
        // both.
        val hasFragments = supportFragmentManager.backStackEntryCount > 0
        // If there are fragments in back stack; show back button
        toggleBackButton(hasFragments)
        // Hide the allowed users note while a later step is shown
        binding.txtAllowedUsersNote.visible(!hasFragments)
    }

    private fun toggleBackButton(show: Boolean) {
        binding.signInHeader.containerBtnBack.visible(show)
    }
}
