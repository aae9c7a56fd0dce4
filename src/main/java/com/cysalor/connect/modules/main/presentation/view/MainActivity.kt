/*
 * Hosts the sessions screen. It sets up the toolbar, places the sessions fragment and reacts to
 * view-model events for user details, sign-out, language changes, app restarts and opening the
 * whiteboard. The user menu popup calls back into the sign-out and language dialogs. Both
 * confirmation alerts share one dialog field, which is cleared on dismiss. Audio and storage
 * permissions are checked on creation and again before the whiteboard opens. A result from the
 * whiteboard pushes a value into the view model's navigation LiveData.
 */
package com.cysalor.connect.modules.main.presentation.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringActivity
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.clearAllNotifications
import com.cysalor.connect.core.extension.clearAllThenStartNewActivity
import com.cysalor.connect.core.extension.createAlertWithTwoButtons
import com.cysalor.connect.core.extension.getLanguageName
import com.cysalor.connect.core.extension.getLanguagesUI
import com.cysalor.connect.core.extension.isNull
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.replaceFragment
import com.cysalor.connect.core.extension.requestPermission
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.ActivityMainBinding
import com.cysalor.connect.modules.main.presentation.LanguageUI
import com.cysalor.connect.modules.main.presentation.view.dialog.LanguagesDialog
import com.cysalor.connect.modules.main.presentation.view.popup.UserMenuPopup
import com.cysalor.connect.modules.main.presentation.viewmodel.MainViewModel
import com.cysalor.connect.modules.sessions.presentation.uimodel.StartWhiteboardParams
import com.cysalor.connect.modules.sessions.presentation.view.SessionsFragment
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity
import com.cysalor.nagwalogger.CysalorLogger
import javax.inject.Inject
import kotlin.system.exitProcess

class MainActivity : TutoringActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Set back to null by the dialog's dismiss listener, so a later showLanguagesDialog call can
     * build a fresh instance.
     */
    var languagesDialog: LanguagesDialog? = null
    /**
     * Shared by the sign-out and language-change confirmations, and reset to null in each one's
     * dismiss listener.
     */
    private var mAlertDialog: AlertDialog? = null
    @Inject lateinit var viewModelFactory: TutoringViewModelFactory
    /**
     * Lazy, so the injected factory is read only on first access, which is viewModelObservers
     * inside onCreate.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]
    }

    /**
     * The first callback handles the sign-out entry and the trailing lambda handles the language
     * entry.
     */
    private val userMenuPopup by lazy {
        UserMenuPopup(this, { showSignOutConfirmation() }) { showLanguagesDialog() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        binding.layoutToolBar.userNameTv.onClick {
            // The popup is anchored to the same user-name view that opens it.
            userMenuPopup.openPopupWindow(binding.layoutToolBar.userNameTv)
        }
        viewModelObservers()
        audioPermission()
        // Runs only on a fresh start, so the fragment restored after recreation is not replaced by
        // a second copy.
        if (savedInstanceState == null) {
            openSessionsScreen()
        }
    }

    private fun initViews() {
        // Only Arabic swaps in the Noto Sans fonts from assets. Other languages keep the layout's
        // fonts.
        if (LocaleRepository.currentLanguage == LocaleRepository.LanguageCode.ARABIC.code) {
            val lightFont = Typeface.createFromAsset(assets, "fonts/notosans_light.ttf")
            val semiBoldFont = Typeface.createFromAsset(assets, "fonts/notosans_semi_bold.ttf")
            binding.layoutToolBar.tvEducators.typeface = lightFont
            binding.layoutToolBar.companyNameTv.typeface = semiBoldFont
        }
    }

    private fun openSessionsScreen() {
        val fragment = SessionsFragment.newInstance()
        val tag = SessionsFragment::class.java.name
        // The fragment is tagged with its class name in the tabs container.
        supportFragmentManager.replaceFragment(fragment, R.id.containerTabsFragment, false, tag)
    }

    override fun onBackPressed() {
        // Finishes the activity directly instead of using the default back handling.
        finish()
    }

    override fun clickOnScreen() {
        super.clickOnScreen()
        // Any tap on the screen closes the user menu popup.
        userMenuPopup.closePopupWindow()
    }

    private fun viewModelObservers() {
        viewModel.onUserAvailable.observe(this) {
            binding.layoutToolBar.userNameTv.text = it.firstName
            userMenuPopup.email = it.email
        }
        viewModel.restartAppEvent.observe(this) {
            // Clears the task and starts the splash screen. exitProcess(0) then ends the process,
            // so the app starts again from the splash screen.
            clearAllThenStartNewActivity(Intent(this, SplashActivity::class.java))
            exitProcess(0)
        }
        viewModel.languageQualifierEvent.observe(this) {
            // The emitted qualifier is mapped to a display name for the popup.
            userMenuPopup.language = getLanguageName(it)
        }
        viewModel.openWhiteboardLiveData.observe(this) { startWhiteboardParams ->
            openWhiteboardActivity(startWhiteboardParams)
        }
        // The emitted flag is passed on to the sign-in screen as showPaymentThankYouMsg.
        viewModel.onUserSignedOut.observe(this) { navigateToLogin(it) }
    }

    private fun navigateToLogin(showPaymentThankYouMsg: Boolean) {
        SignInActivity.startInstance(this, showPaymentThankYouMsg)
        finish()
    }

    private fun openWhiteboardActivity(model: StartWhiteboardParams) {
        // The whiteboard opens only when audioPermission returns true, which means both microphone
        // and storage permissions were granted. Otherwise this open event is dropped.
        if (audioPermission())
            WhiteboardActivity.startInstance(
                this,
                model.sessionName,
                model.isStartSession
            )
    }

    internal fun showSignOutConfirmation() {
        mAlertDialog.isNull {
            val msg = getString(R.string.msgSignoutAlert)
            val positive = getString(R.string.yes)
            val nonPositive = getString(R.string.no)
            mAlertDialog =
                createAlertWithTwoButtons(null, msg, positive, nonPositive, {
                    clearAllNotifications()
                    viewModel.signOut()
                }).apply {
                    setOnDismissListener {
                        mAlertDialog = null
                    }
                    show()
                }
        }
    }

    internal fun showLanguagesDialog() {
        languagesDialog.isNull {
            languagesDialog = LanguagesDialog.newInstance(getLanguagesUI())
            languagesDialog?.apply {
                show(supportFragmentManager, LanguagesDialog::class.java.name)
                onDismissListener = { languagesDialog = null }
                onLanguageSelected = { showChangeLanguageConfirmation(it) }
            }
        }
    }

    internal fun showChangeLanguageConfirmation(languageUI: LanguageUI) {
        mAlertDialog.isNull {
            val msg = getString(R.string.msg_change_language_confirmation, languageUI.name)
            val positive = getString(R.string.label_proceed)
            val nonPositive = getString(R.string.cancel)
            mAlertDialog =
                createAlertWithTwoButtons(null, msg, positive, nonPositive, {
                    // The locale repository is updated with this activity before the view model
                    // receives the new qualifier.
                    LocaleRepository.changeLanguage(this@MainActivity)
                    viewModel.changeAppLanguage(languageUI.qualifier)
                }).apply {
                    setOnDismissListener {
                        mAlertDialog = null
                    }
                    show()
                }
        }
    }

    // Storage permission is only requested once microphone access is granted
    private fun audioPermission(): Boolean {
        val permission = Manifest.permission.RECORD_AUDIO
        // The request includes the storage permission alongside the microphone.
        val permissions = arrayOf(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val msg = getString(R.string.allowAccessMicrophonePermission)
        val granted = requestPermission(permission, permissions, AUDIO_PERMISSION, msg)
        // Returns false as soon as the microphone is denied. True requires storage to be granted
        // as well.
        return if (granted) storagePermission() else granted
    }

    private fun storagePermission(): Boolean {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val msg = getString(R.string.allowAccessStoragePermission)
        return requestPermission(permission, code = STORAGE_PERMISSION, message = msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only whiteboard results are handled, and resultCode is not checked. For example, any
        // return from the whiteboard triggers the move back to sessions.
        if (requestCode == WhiteboardActivity.REQUEST_CODE) {
            viewModel.navigateBackToSessions.value = Unit
            CysalorLogger.openSession()
        }
    }

    companion object {
        /**
         * Separate request codes let permission results be told apart by request.
         */
        private const val AUDIO_PERMISSION = 125
        private const val STORAGE_PERMISSION = 142
        const val SCREEN_NAME = "SESSIONS"

        /**
         * Finishes the calling activity after starting this one, so the caller does not stay
         * behind it in the back stack.
         */
        fun startInstance(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
