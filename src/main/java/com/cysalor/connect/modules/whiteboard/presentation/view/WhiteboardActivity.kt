/*
 * Runs the educator's side of a live whiteboard session. A drawing engine reports touches, which
 * become SendShapeEntity actions for DrawingViewModel. Shapes, images and clears that
 * DrawingViewModel posts are drawn back onto the same engine. WhiteboardViewModel drives session
 * start, timers, toolbar visibility, loading, connection blocking and termination, and the
 * observers switch layouts between the tablet and phone variants. onCreate keeps a fixed order:
 * measure the board, block the tools, register observers, start the engine, bind listeners, then
 * start the session named in the intent. Images are placed through a TransformableView overlay,
 * and every confirmation dialog shares the single confirmAlertDialog slot.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringActivity
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.changeStatusBarColor
import com.cysalor.connect.core.extension.createAlertWithPositiveButton
import com.cysalor.connect.core.extension.createAlertWithTwoButtons
import com.cysalor.connect.core.extension.getResDimen
import com.cysalor.connect.core.extension.hideStatusBar
import com.cysalor.connect.core.extension.isTablet
import com.cysalor.connect.core.extension.isNull
import com.cysalor.connect.core.extension.toStringData
import com.cysalor.connect.core.extension.add
import com.cysalor.connect.core.extension.loadBitmap
import com.cysalor.connect.core.extension.loadImage
import com.cysalor.connect.core.extension.observe
import com.cysalor.connect.core.extension.isOdd
import com.cysalor.connect.core.extension.locale
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.core.extension.isVisible
import com.cysalor.connect.core.extension.hide
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.setMarginEnd
import com.cysalor.connect.core.extension.setEnableWithAlpha
import com.cysalor.connect.core.extension.setEnable
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.ActivityWhiteboardBinding
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.AddImageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.ClearAllEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.CreateShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.PointEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.SendShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.TouchType
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionDrawingDimensParam
import com.cysalor.connect.modules.whiteboard.insertImage.presentation.AttachmentsViewModel
import com.cysalor.connect.modules.whiteboard.insertImage.presentation.ImageMetadata
import com.cysalor.connect.modules.whiteboard.insertImage.presentation.view.InsertImageDialog
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.AddImageUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.NotificationUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentOnlineStatusUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.TimerUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.toUiModel
import com.cysalor.connect.modules.whiteboard.presentation.view.dialog.MaterialsDialog
import com.cysalor.connect.modules.whiteboard.presentation.view.popup.MaterialsPopUp
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ActionsViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.DrawingViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.NotificationsViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardChatViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardViewModel
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.listener.DrawEngineListener
import com.cysalor.drawingengine.presentation.view.drag.view.TransformableView
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource.WHITEBOARD
import java.io.File
import javax.inject.Inject

class WhiteboardActivity : TutoringActivity(), DrawEngineListener {
    /**
     * Measured pixel size of the drawing engine. Both values stay 0 until a layout pass yields a
     * positive size, and calculateDrawingSize then rounds each one down to an even number before
     * it is saved for the session.
     */
    private var drawingWidth = 0
    private var drawingHeight = 0

    /**
     * Overlay for the image being placed. It is non-null only between addingImageControl and
     * cancelAddingImage, and it is removed from whiteboardParentOfDrawing when placement ends.
     */
    private var transformableView: TransformableView? = null
    /**
     * Tracks whether the placement overlay currently fills its parent. resizeImage flips it, and
     * addingImageControl resets it to false for each new image.
     */
    private var hasMaxSize = false

    internal lateinit var binding: ActivityWhiteboardBinding

    /**
     * One slot is shared by the end-session, not-started, clear-all and termination dialogs, so at
     * most one of them is held at a time. Every button handler sets the slot back to null.
     */
    internal var confirmAlertDialog: AlertDialog? = null
    /**
     * Held while the dialog is open and cleared by its dismiss or cancel handlers. This lets the
     * isNull checks below build a fresh dialog next time instead of stacking a second one.
     */
    internal var mInsertImageDialog: InsertImageDialog? = null
    internal var mMaterialsDialog: MaterialsDialog? = null

    /**
     * Every lazy view model below builds its ViewModelProvider from this lateinit field. It must
     * therefore be injected before any of them is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: TutoringViewModelFactory

    /**
     * Created on first use. Its isOpen state is read by onTouchDown and openMaterialsPopup to
     * decide whether to restart or stop the toolbar timer.
     */
    private val materialsPopUp by lazy { MaterialsPopUp(this) }

    /**
     * All view models are scoped to this activity's ViewModelStore, so each lazy lookup returns
     * the same instance across configuration changes.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[WhiteboardViewModel::class.java]
    }

    internal val mDrawingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DrawingViewModel::class.java]
    }

    internal val attachmentsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AttachmentsViewModel::class.java]
    }

    private val mActionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ActionsViewModel::class.java]
    }

    private val mNotificationsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[NotificationsViewModel::class.java]
    }

    private val chatViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[WhiteboardChatViewModel::class.java]
    }

    private val rotateOpen: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.rotate_open) }
    private val rotateClose: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.rotate_close) }
    private val fromLeft: ScaleAnimation by lazy { ScaleAnimation(0f, 1f, 1f, 1f) }
    private val toLeft: ScaleAnimation by lazy { ScaleAnimation(1f, 0f, 1f, 1f) }

    /**
     * setContentView runs before super.onCreate here. The lazy view models are first touched only
     * after the super call, so keep any new view-model access below it, where viewModelFactory can
     * already be set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the screen on while this window is shown, for the whole session.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityWhiteboardBinding.inflate(layoutInflater)
        val view = binding.root
        // Tablets recolour the status bar while phones hide it.
        if (isTablet()) changeStatusBarColor() else hideStatusBar()
        setContentView(view)
        super.onCreate(savedInstanceState)

        // Registering viewModel as a lifecycle observer lets it receive this activity's lifecycle
        // events directly.
        lifecycle.addObserver(viewModel)
        // Registered before the first layout pass, so the listener sees the engine's real measured
        // size.
        getDrawingViewSize()
        // Tools start blocked here; onSessionStarted is what re-enables them.
        initViews()
        viewModelObservers()
        // The engine is initialised only after the observers exist, so remote shapes posted by
        // DrawingViewModel always find a ready engine to draw on.
        binding.whiteboardDrawingEngine.initDrawEngine(this, false)

        pensActions()
        actions()
        startSession()
        // Installed last. It replaces the process-wide default handler, so an uncaught exception
        // on any thread is routed to viewModel.handleUncaughtException.
        catchExceptions()
    }

    private fun catchExceptions() {
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            viewModel.handleUncaughtException(t, e)
        }
    }

    override fun onResume() {
        super.onResume()
        CysalorLogger.info(WHITEBOARD, "app onForeground")
    }

    override fun onPause() {
        // onPause and onStop both save the session time under the session name. If the intent
        // lacks that extra, nothing is saved.
        intent?.getStringExtra(SESSION_NAME_KEY)?.let { sessionName -> viewModel.saveSessionTime(sessionName) }
        super.onPause()
    }

    override fun onStop() {
        intent?.getStringExtra(SESSION_NAME_KEY)?.let { sessionName -> viewModel.saveSessionTime(sessionName) }
        CysalorLogger.info(WHITEBOARD, "app onBackground")
        super.onStop()
    }

    /**
     * Without the SESSION_NAME_KEY extra nothing starts: the logger session id, the session start
     * and the attachment loading all need that name.
     */
    private fun startSession() {
        intent?.getStringExtra(SESSION_NAME_KEY)?.let { sessionName ->
            CysalorLogger.updateCurrentFileSessionId(sessionName)
            viewModel.startSession(sessionName)
            attachmentsViewModel.getAttachments(sessionName)
        }
    }

    private fun initViews() {
        binding.whiteboardToolsBar.toolsTimeView.visible(false)//show when session started
        binding.llToolsBar.visible(true)//hide when full size changed
        // Drawing and every tool stay blocked until onSessionStartedEvent fires.
        disableToolsAndDrawing(true)
        // studentsView is attached to dragView, which stays hidden until toggleStudentsList shows
        // it.
        binding.studentsView.init(binding.dragView)
        binding.dragView.visible(false)
        binding.whiteboardTimeView.visible(false)//show when ending time
    }

    override fun onDestroy() {
        CysalorLogger.info(WHITEBOARD, "onDestroy")
        // Sends a TERMINATED educator status each time this activity is destroyed.
        mActionsViewModel.sendEducatorStatus(ActionEntity(StudentActionType.TERMINATED))
        super.onDestroy()
    }

    override fun onTouchDown(
        eraserType: EraserType?,
        id: Int,
        x: Float,
        y: Float,
        color: Int,
        strokeWidth: Float,
    ) {
        // An open pens or materials popup had stopped the visibility timer when it opened.
        // Restarting the timer here, before closePopups closes those popups, keeps the toolbar's
        // countdown running again after a touch on the board.
        if (viewModel.toolbarVisibilityEvent.value == true) {
            if (binding.whiteboardToolsBar.whiteboardPensView.isOpen || materialsPopUp.isOpen)
                viewModel.startToolBarVisibilityTimer()
        }

        closePopups()
        // Every touch is forwarded as a DOWN point, whichever tool is active, so the students'
        // copy starts the same stroke.
        sendCreateAction(x, y, TouchType.DOWN)
    }

    override fun onTouchMove(x: Float, y: Float) {
        sendCreateAction(x, y, TouchType.MOVE)
    }

    override fun onTouchUp(isCancel: Boolean, x: Float, y: Float) {
        sendCreateAction(x, y, TouchType.UP)
    }

    // A clear of this board reaches the students too and empties hasBoardDrawing.
    override fun onClear() = mDrawingViewModel.sendClearAllAction()

    /**
     * Pen colour, stroke and eraser type are read from the engine at each event, so a tool change
     * mid-stroke shows in later points. The stroke is truncated to Int, so 4.8f becomes 4.
     */
    private fun sendCreateAction(xPos: Float, yPos: Float, touchType: TouchType) {
        val eraserType = binding.whiteboardDrawingEngine.getEraserType()
        val penColor = binding.whiteboardDrawingEngine.getPenColor()
        val penStroke = binding.whiteboardDrawingEngine.getStroke().toInt()
        val point = PointEntity(touchType, xPos, yPos)

        val drawAction = SendShapeEntity(color = penColor, point = point, strokeWidth = penStroke, typeOfDrawing = eraserType)
        mDrawingViewModel.sendAction(drawAction)
    }

    private fun getDrawingViewSize() {
        // onGlobalLayout fires on every layout pass. The listener stays registered while either
        // dimension is still 0 or less, and removes itself after the first positive size, so
        // calculateDrawingSize runs once.
        binding.whiteboardDrawingEngine.viewTreeObserver.addOnGlobalLayoutListener(
            object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Logs the size from the previous pass, because the fields are refreshed only
                    // on the following lines.
                    CysalorLogger.debug(
                        WHITEBOARD,
                        "drawingSizeInObserver onGlobalLayout w->$drawingWidth" + "   --   h->$drawingHeight",
                    )
                    drawingWidth = binding.whiteboardDrawingEngine.width
                    drawingHeight = binding.whiteboardDrawingEngine.height

                    if (drawingHeight <= 0 || drawingWidth <= 0) {
                        CysalorLogger.debug(
                            WHITEBOARD,
                            "drawingSizeInObserver w->$drawingWidth" + "   --   h->$drawingHeight",
                        )
                    } else {
                        binding.whiteboardDrawingEngine.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        calculateDrawingSize()
                    }
                }
            },
        )
    }

    /**
     * Re-reads the engine size and takes one off each odd dimension, so 1081 x 1921 becomes 1080 x
     * 1920. The engine is resized only if a dimension changed. The evened size is then saved for
     * the session named in the intent.
     */
    private fun calculateDrawingSize() {
        drawingWidth = binding.whiteboardDrawingEngine.width
        drawingHeight = binding.whiteboardDrawingEngine.height

        if (drawingWidth.isOdd()) --drawingWidth
        if (drawingHeight.isOdd()) drawingHeight--

        CysalorLogger.debug(WHITEBOARD, "getDrawingViewSize  w->$drawingWidth   --   h->$drawingHeight")

        // set drawing size to be even number
        if (drawingWidth != binding.whiteboardDrawingEngine.width || drawingHeight != binding.whiteboardDrawingEngine.height)
            binding.whiteboardDrawingEngine.setSize(drawingWidth, drawingHeight)

        // With no session name the size is not saved; an error is logged instead.
        intent?.getStringExtra(SESSION_NAME_KEY)
            ?.let {
                mDrawingViewModel.saveDrawingSize(SessionDrawingDimensParam(it, drawingHeight, drawingWidth, 0))
            } ?: CysalorLogger.error(WHITEBOARD, "calculateSize", Throwable("sessionID must not be null"))
    }

    private fun viewModelObservers() {
        // Remote drawing events are replayed on the local engine in the order the view model posts
        // them.
        mDrawingViewModel.clearAllLiveData.observe(this) { clearAllAction(it) }
        mDrawingViewModel.addImageLiveData.observe(this) { drawImageAction(it) }
        mDrawingViewModel.getDrawingActionsLiveData.observe(this) { drawCreateShape(it) }
        // An ending message from the drawing channel closes the session.
        // showSessionTerminationAlert later prefers this same message over the resource it is
        // given.
        mDrawingViewModel.endingMsg.observe(this) { viewModel.closeSession() }

        // Progress has two sources. Each observer also checks the other's flag, so neither one
        // hides the progress bar while the other still needs it.
        mDrawingViewModel.isDrawingLoading.observe(this) { isLoading ->
            if (isLoading || viewModel.uiModel.value?.showLoading == true) showProgress() else hideProgress()
        }

        viewModel.onSessionStartedEvent.observe(this) { onSessionStarted() }
        viewModel.uiModel.observe(this) { onWhiteboardUIUpdated(it) }
        // showToolBar and hideToolBar run only on a real change of llToolsBar visibility. Repeated
        // true or false values therefore do not restart the animations.
        viewModel.toolbarVisibilityEvent.observe(this) {
            if (it == true && !binding.llToolsBar.isVisible) {
                showToolBar()
            } else if (it == false && binding.llToolsBar.isVisible) {
                hideToolBar()
            }
        }
        viewModel.studentsCountEvent.observe(this, binding.studentsView::updateStudentsCount)
        // Null timer values are ignored, so the last shown time stays on screen.
        viewModel.sessionTimer.observe(this) { it?.let { binding.whiteboardToolsBar.toolsTimeView.showTimer(it) } }
        viewModel.sessionEndingTimer.observe(this) { it?.let { setEndingTimer(it) } }
        // The posted value is a string resource id, used as the fallback termination message.
        viewModel.navigateBackToSessions.observe(this) { it?.let { showSessionTerminationAlert(it) } }
        viewModel.notStartedSessionLiveEvent.observe(this, ::showSessionNotStartedError)

        // This observer sets only the button's selected state. Whether the button is enabled is
        // decided in disableToolsAndDrawing.
        attachmentsViewModel.uiModel.observe(this) {
            binding.whiteboardToolsBar.whiteboardMaterialsImageIBtn.isSelected = it.enableAttachmentButton
        }
        mNotificationsViewModel.notificationsUpdateEvent.observe(this) { notification ->
            notification?.let { showNotificationView(it) }
        }

        // Each separator event is passed on unchanged to the chat view model.
        mNotificationsViewModel.newMessageSeparatorEvent.observe(this) {
            chatViewModel.showMessageSeparator(it)
        }

        // Chat messages feed straight into studentsView.
        chatViewModel.chatMessagesLiveData.observe(this) {
            binding.studentsView.setOnNeWMessage(it)
        }
    }

    /**
     * Lifts the block set in initViews and reveals the session time in the toolbar.
     */
    private fun onSessionStarted() {
        disableToolsAndDrawing(false)
        binding.whiteboardToolsBar.toolsTimeView.visible(true)
    }

    /**
     * studentsView always receives the model. The toolbar badge appears only while the main
     * notification view is not clicked and the count is above 0, with a null count taken as 0. A
     * count of 3 before the list is opened shows "3"; after opening, the badge hides.
     */
    private fun showNotificationView(model: NotificationUI) {
        binding.studentsView.setOnNotificationUpdate(model)
        if (!model.isMainNotificationViewClicked && (model.count ?: 0) > 0) {
            binding.whiteboardToolsBar.tvRaiseCounter.background = ContextCompat.getDrawable(this@WhiteboardActivity, model.background)
            binding.whiteboardToolsBar.tvRaiseCounter.setPaddingRelative(model.padding.start, model.padding.top, model.padding.end, model.padding.bottom)
            binding.whiteboardToolsBar.whiteboardOpenStudentsIBtn.setMarginEnd(model.marginEnd)
            binding.whiteboardToolsBar.tvRaiseCounter.text = model.countString.locale(LocaleRepository.currentLanguage)
            binding.whiteboardToolsBar.tvRaiseCounter.hide(false)
            binding.fullScreenBar.imgFullScreenNotifications.visible(true)
            // This icon is nullable because only some layout variants contain it. It shows only
            // while the phone tools container is not visible.
            binding.whiteboardToolsBar.imgFullScreenNotifications?.visible(binding.whiteboardToolsBar.clToolsContainer?.isVisible != true)
        } else {
            binding.whiteboardToolsBar.tvRaiseCounter.hide(true)
            binding.fullScreenBar.imgFullScreenNotifications.visible(false)
            binding.whiteboardToolsBar.imgFullScreenNotifications?.visible(false)
        }
    }

    private fun onWhiteboardUIUpdated(uiModel: WhiteboardUIModel) {
        // Every model refreshes the list: the models are posted, and a later one can replace one whose
        // updateStudentsStatus flag carried a change before it was shown.
        binding.studentsView.setOnStudentsListUpdate(uiModel)
        // Same two-flag rule as the isDrawingLoading observer, so either source keeps the progress
        // bar up.
        if (uiModel.showLoading || mDrawingViewModel.isDrawingLoading.value == true) {
            showProgress()
        } else {
            hideProgress()
        }
        binding.whiteboardToolsBar.whiteboardMuteIBtn.isSelected = uiModel.showMicMuted
        binding.whiteboardToolsBar.whiteboardOpenStudentsIBtn.isSelected = uiModel.showStudentsList
        // Only the first student whose action type is UN_MUTE, STUDENT_MUTE_HIMSELF or
        // STUDENT_UN_MUTE_HIMSELF is shown. With no such student the label is hidden.
        uiModel.studentsStatus
            .firstOrNull {
                isTalkingStudentAvailable(it.action.type)
            }?.let {
                showTalkingStudentView(it)
            } ?: kotlin.run {
            binding.tvTalkingStudent.visible(false)
        }
        // blockScreen and unBlockScreen both return early when already in the wanted state, so
        // calling them on every model neither re-shows the overlay nor repeats the log.
        if (uiModel.toggleConnectionInterruptedError) blockScreen()
        else unBlockScreen()
    }

    /**
     * Only the two un-mute types get the talking mic icon. STUDENT_MUTE_HIMSELF, the remaining
     * type accepted by isTalkingStudentAvailable, gets the muted icon.
     */
    private fun showTalkingStudentView(studentStatus: StudentOnlineStatusUIModel) {
        val muteImageId = if (studentStatus.action.type == StudentActionType.STUDENT_UN_MUTE_HIMSELF.type || studentStatus.action.type == StudentActionType.UN_MUTE.type) {
            R.drawable.ic_talking_mick
        } else {
            R.drawable.ic_talking_mute
        }

        val muteImage = ContextCompat.getDrawable(this, muteImageId)
        binding.tvTalkingStudent.visible(true)
        binding.tvTalkingStudent.text = studentStatus.studentName
        binding.tvTalkingStudent.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, muteImage, null)
    }

    /**
     * Compares raw Int codes against each enum's type value. Any other action type means no
     * talking student is shown.
     */
    private fun isTalkingStudentAvailable(type: Int): Boolean {
        return type == StudentActionType.UN_MUTE.type ||
            type == StudentActionType.STUDENT_MUTE_HIMSELF.type ||
            type == StudentActionType.STUDENT_UN_MUTE_HIMSELF.type
    }

    /**
     * The board's timer overlay shows only while the toolbar is hidden: llToolsBar on tablets,
     * clToolsContainer on phones. The toolbar's own time view is updated on every tick either way.
     */
    private fun setEndingTimer(uiModel: TimerUI) {
        if (isTablet()) binding.whiteboardTimeView.visible(!binding.llToolsBar.isVisible)
        else binding.whiteboardTimeView.visible(binding.whiteboardToolsBar.clToolsContainer?.isVisible != true)

        binding.whiteboardTimeView.showTimer(uiModel)
        binding.whiteboardToolsBar.toolsTimeView.showTimer(uiModel, isTablet())
    }

    /**
     * Visibility is read from blockingView itself, so block and unblock need no separate flag.
     */
    private fun isScreenBlocked(): Boolean {
        return binding.blockingView.isShowing
    }

    private fun unBlockScreen() {
        if (!isScreenBlocked()) return
        CysalorLogger.info(WHITEBOARD, "hide block view")
        binding.blockingView.unblock()
    }

    private fun blockScreen() {
        if (isScreenBlocked()) return
        CysalorLogger.info(WHITEBOARD, "show block view")
        // Shows the connection-lost message; it stays until unBlockScreen runs.
        binding.blockingView.block(getString(R.string.msg_connection_lost), true)
    }

    private fun actions() {
        initStudentsViewActions()
        // An empty click listener makes the toolbar consume taps, so they do not fall through to
        // the views beneath it.
        binding.llToolsBar.setOnClickListener {}
        binding.whiteboardToolsBar.whiteboardFullScreenIBtn.onClick { toggleFullScreen() }
        binding.fullScreenBar.whiteboardToolsIBtn.onClick { toggleFullScreen() }
        binding.whiteboardToolsBar.whiteboardCloseIBtn.onClick { showEndSessionConfirmation() }
        binding.whiteboardToolsBar.whiteboardMuteIBtn.onClick { toggleMuteAudio() }
        binding.whiteboardToolsBar.whiteboardOpenStudentsIBtn.onClick { toggleStudentsList() }
        // Clear asks for confirmation only when the board holds drawing. On an empty board the tap
        // just closes popups and restarts the timer.
        binding.whiteboardToolsBar.whiteboardClearAllIBtn.setOnClickListener {
            CysalorLogger.info(WHITEBOARD, "clear button clicked")
            if (mDrawingViewModel.hasBoardDrawing) showClearAllDialog()
            closePopups()
            viewModel.startToolBarVisibilityTimer()
        }
        binding.whiteboardToolsBar.whiteboardMaterialsImageIBtn.onClick { openMaterialsPopup() }
    }

    private fun initStudentsViewActions() {
        // Closing the list hides dragView and resets the main notification click. On phones it
        // also removes the tools overlay and unblocks drawing.
        binding.studentsView.onCloseClick = {
            binding.dragView.visible(false)
            mNotificationsViewModel.setMainNotificationViewClick(false)
            if (!isTablet()) {
                binding.whiteboardToolsBar.whiteboardToolsDisableFL.visible(false)
                binding.whiteboardDrawingEngine.setBlockDrawing(false)
            }
        }
        binding.studentsView.onMessagesClick = {
            mNotificationsViewModel.clearMessagesNotifications()
        }
        binding.studentsView.onStudentsClick = {
            mNotificationsViewModel.clearStudentsActionsNotifications()
        }
        // Student action clicks go straight to WhiteboardViewModel.
        binding.studentsView.onStudentActionClick = viewModel::onStudentActionClicked
    }

    private fun toggleMuteAudio() {
        // Restarts the visibility timer before toggling the microphone.
        viewModel.startToolBarVisibilityTimer()
        viewModel.toggleMuteAudio()
    }

    internal fun toggleFullScreen() {
        if (isTablet()) toggleTabletFullScreen() else togglePhoneFullScreen()
    }

    /**
     * The talking-student anchor is chosen from the state before the toggle. If the container is
     * hidden and about to be shown, the label is pinned below llToolsBar; otherwise it is pinned
     * to the top of whiteboardCL.
     */
    private fun togglePhoneFullScreen() {
        changTalkingStudentPosition(binding.whiteboardToolsBar.clToolsContainer?.isVisible != true)
        if (binding.whiteboardToolsBar.clToolsContainer?.isVisible == true) {
            setPhoneToolbarVisibility(false)
            setPhoneToolbarAnimation(false)
            // The timer is stopped while in full-screen and restarted when the tools come back.
            viewModel.endToolBarVisibilityTimer()
            animateUpTalkingStudent(1f, 1f, 400)
            // The overlay timer reappears only if a session-ending timer value exists.
            if (viewModel.sessionEndingTimer.value != null) binding.whiteboardTimeView.visible(true)
        } else {
            binding.whiteboardTimeView.visible(false)
            setPhoneToolbarVisibility(true)
            setPhoneToolbarAnimation(true)
            animateDownTalkingStudent()
            viewModel.startToolBarVisibilityTimer()
        }
    }

    private fun changTalkingStudentPosition(toolsVisible: Boolean) {
        // Clones the root's current constraints, so applying the set changes only
        // tvTalkingStudent's top link.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        if (toolsVisible) constraintSet.connect(R.id.tvTalkingStudent, ConstraintSet.TOP, R.id.llToolsBar, ConstraintSet.BOTTOM, getResDimen(R.dimen.talking_student_full_screen_toolbar_top_margin))
        else constraintSet.connect(R.id.tvTalkingStudent, ConstraintSet.TOP, R.id.whiteboardCL, ConstraintSet.TOP, getResDimen(R.dimen.talking_student_full_screen_top_margin))
        constraintSet.applyTo(binding.root)
    }

    /**
     * Tablets toggle llToolsBar directly. Hiding stops the visibility timer and showing restarts
     * it.
     */
    private fun toggleTabletFullScreen() {
        if (binding.llToolsBar.isVisible) {
            hideToolBar()
            viewModel.endToolBarVisibilityTimer()
        } else {
            showToolBar()
            viewModel.startToolBarVisibilityTimer()
        }
    }

    /**
     * A clicked value of true means the tools are being shown: full width, the blur layer and the
     * enter-full-screen icon. false collapses the bar to wrap content.
     */
    private fun setPhoneToolbarVisibility(clicked: Boolean) {
        binding.whiteboardToolsBar.clToolsContainer?.visible(clicked)
        if (clicked) {
            binding.whiteboardToolsBar.whiteboardFullScreenIBtn.loadImage(R.drawable.ic_enter_full_screen)
            binding.whiteboardToolsBar.toolBarBlur?.visible(true)
            binding.llToolsBar.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            binding.whiteboardToolsBar.whiteboardFullScreenIBtn.loadImage(R.drawable.ic_toolbar_visibility)
            binding.whiteboardToolsBar.imgFullScreenNotifications?.visible(binding.whiteboardToolsBar.clToolsContainer?.isVisible == true)
            binding.whiteboardToolsBar.toolBarBlur?.visible(false)
            binding.llToolsBar.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Runs only once a notification has been posted. The icon shows only when the tools are
        // hidden, the main notification view is not clicked and the count is above 0 (null counts
        // as 0).
        mNotificationsViewModel.notificationsUpdateEvent.value?.let {
            if (it.isMainNotificationViewClicked || (it.count ?: 0) <= 0 || clicked) binding.whiteboardToolsBar.imgFullScreenNotifications?.visible(false)
            else binding.whiteboardToolsBar.imgFullScreenNotifications?.visible(true)
        }
    }

    private fun setPhoneToolbarAnimation(clicked: Boolean) {
    }

    /**
     * Showing the toolbar always hides the board's timer overlay. hideToolBar brings that overlay
     * back only if an ending timer exists.
     */
    private fun showToolBar() {
        CysalorLogger.info(WHITEBOARD, "toggleFullScreen() show WhiteboardTools")
        if (isTablet()) {
            binding.fullScreenBar.whiteboardToolsIBtn.visible(false)
            binding.llToolsBar.visible(true)
            animateToolBarInTablet(true)
        } else {
            // On phones the label is re-anchored first, so its slide-down starts from the new
            // position.
            changTalkingStudentPosition(true)
            animateDownTalkingStudent()
            setPhoneToolbarVisibility(true)
            setPhoneToolbarAnimation(true)
        }
        binding.whiteboardTimeView.visible(false)
    }

    private fun hideToolBar() {
        CysalorLogger.info(WHITEBOARD, "toggleFullScreen() show Whiteboard in full screen")
        if (isTablet()) {
            binding.fullScreenBar.whiteboardToolsIBtn.visible(true)
            // llToolsBar is set gone only when the slide-up ends, so it stays visible during the
            // 200 ms animation.
            animateToolBarInTablet(false) {
                binding.llToolsBar.visible(false)
            }
        } else {
            setPhoneToolbarVisibility(false)
            animateUpTalkingStudent()
            setPhoneToolbarAnimation(false)
            changTalkingStudentPosition(false)
        }
        if (viewModel.sessionEndingTimer.value != null) binding.whiteboardTimeView.visible(true)
    }

    private fun pensActions() {
        binding.whiteboardToolsBar.whiteboardPensView.setPenColorListener { selectedColor ->
            setPenColor(selectedColor)
            // value?.let runs for both true and false; only an unset value skips the timer
            // restart.
            viewModel.toolbarVisibilityEvent.value?.let { viewModel.startToolBarVisibilityTimer() }
        }

        binding.whiteboardToolsBar.whiteboardPensView.setPenStrokeListener { penWidthPX ->
            CysalorLogger.info(WHITEBOARD, "changePenStroke", null, LogEntity.Log.Action.Parameters(null, null, null, null, penWidthPX.toString()))
            closePopups()
            // The second argument is the stroke width squared, so a 6 px pen passes 6f and 36f.
            binding.whiteboardDrawingEngine.setStroke(penWidthPX.toFloat(), (penWidthPX * penWidthPX).toFloat())
            viewModel.toolbarVisibilityEvent.value?.let { viewModel.startToolBarVisibilityTimer() }
        }

        // Any open or close of the pens popup first closes the materials popup, so the two are
        // never open together.
        binding.whiteboardToolsBar.whiteboardPensView.setOpenPopupListener { isOpen ->
            materialsPopUp.closePopupWindow()
            //keep visible when popup is open
            if (isOpen) viewModel.endToolBarVisibilityTimer() else viewModel.startToolBarVisibilityTimer()
        }

        materialsPopUp.setSelectImageListener {
            // Needs attachmentsViewModel.uiModel to already hold a value, because the !! throws
            // otherwise.
            openImagesDialog(attachmentsViewModel.uiModel.value!!.images)
        }
    }

    /**
     * Shared by remote clears and the clear-all dialog's yes button. Both clear only the local
     * engine here.
     */
    private fun clearAllAction(clearAllEntity: ClearAllEntity? = null) {
        binding.whiteboardDrawingEngine.onClear()
    }

    /**
     * Draws the remote image at the x and y it was posted with.
     */
    private fun drawImageAction(imageModel: AddImageUIModel) {
        binding.whiteboardDrawingEngine.onDrawImage(imageModel.image, imageModel.xPos, imageModel.yPos)
    }

    private fun toggleStudentsList() {
        viewModel.startToolBarVisibilityTimer()
        mNotificationsViewModel.setMainNotificationViewClick(true)
        binding.dragView.visible(true)
        binding.studentsView.show(true)
    }

    /**
     * Remote shapes are mapped to the engine's model before drawing.
     */
    private fun drawCreateShape(createShapeEntity: CreateShapeEntity) {
        binding.whiteboardDrawingEngine.onDrawAction(createShapeEntity.toUiModel())
    }

    /**
     * The dialog is created once and kept until dismissed. onImageSelected hands the chosen image
     * to loadSelectedImage, and onDismissListener clears the field so the next call builds a new
     * dialog.
     */
    internal fun openImagesDialog(images: List<ImageMetadata>) {
        CysalorLogger.info(WHITEBOARD, "openImagesDialog", "images = ${images.toStringData()} --- mInsertImageDialog = $mInsertImageDialog")
        mInsertImageDialog.isNull {
            mInsertImageDialog = InsertImageDialog.newInstance(images)
            mInsertImageDialog!!.onImageSelected = { loadSelectedImage(it) }
            mInsertImageDialog!!.onDismissListener = { mInsertImageDialog = null }
            supportFragmentManager.add(mInsertImageDialog!!, addToBackStack = false, tag = InsertImageDialog::class.simpleName!!)
        }
    }

    /**
     * Phone-only path. Choosing images clears mMaterialsDialog before opening the images dialog,
     * and cancel clears it too, so the next tap can create a new one.
     */
    private fun openMaterialsDialogInPhone() {
        mMaterialsDialog.isNull {
            mMaterialsDialog = MaterialsDialog.newInstance()
            mMaterialsDialog!!.selectImageListener = {
                mMaterialsDialog = null
                openImagesDialog(attachmentsViewModel.uiModel.value!!.images)
            }
            mMaterialsDialog!!.onCancelClicked = { mMaterialsDialog = null }
            supportFragmentManager.add(mMaterialsDialog!!, addToBackStack = false, tag = MaterialsDialog::class.simpleName!!)
            CysalorLogger.info(WHITEBOARD, "openMaterialsDialog click")
        }
    }

    /**
     * Decodes the file at imagePath. A null bitmap is only logged; otherwise the image enters
     * placement mode.
     */
    internal fun loadSelectedImage(imageMetadata: ImageMetadata) {
        loadBitmap(Uri.fromFile(File(imageMetadata.imagePath))) { bitmap ->
            when (bitmap) {
                null -> CysalorLogger.error(WHITEBOARD, "loadBitmap", Throwable("bitmap == null "))
                else -> {
                    CysalorLogger.info(WHITEBOARD, "loadSelectedImage", imageMetadata.toStringData())
                    addingImageControl(imageMetadata.imageName, bitmap)
                }
            }
        }
    }

    private fun openMaterialsPopup() {
        if (isTablet()) {
            // isOpen is read before closePopups changes it, so the button toggles: a tap while
            // open only closes it, and a tap while closed reopens it with the timer stopped.
            val isOpen = materialsPopUp.isOpen
            closePopups()
            if (!isOpen) {
                viewModel.endToolBarVisibilityTimer()
                materialsPopUp.openPopupWindow(binding.whiteboardToolsBar.whiteboardMaterialsImageIBtn)
            }
            CysalorLogger.info(WHITEBOARD, "openMaterialsPopup click")
        } else {
            // Phones show a dialog instead of the popup, with the timer stopped while it is open.
            viewModel.endToolBarVisibilityTimer()
            openMaterialsDialogInPhone()
        }
    }

    /**
     * Closes both the pens popup and the materials popup; either one may already be closed.
     */
    private fun closePopups() {
        binding.whiteboardToolsBar.whiteboardPensView.closePopup()
        materialsPopUp.closePopupWindow()
    }

    /**
     * A null colour selects the full eraser (EraserType.ALL); any other value sets the pen colour.
     */
    private fun setPenColor(@ColorInt color: Int?) {
        CysalorLogger.info(WHITEBOARD, "changePenColor", null, LogEntity.Log.Action.Parameters(null, null, null, null, color.toString()))
        closePopups()
        when {
            color == null -> binding.whiteboardDrawingEngine.setEraser(EraserType.ALL)
            else -> binding.whiteboardDrawingEngine.setPenColor(color)
        }
    }

    /**
     * show() sits outside the isNull block. A dialog already held in confirmAlertDialog, of
     * whatever kind, is shown again instead of this confirmation being built.
     */
    private fun showEndSessionConfirmation() {
        viewModel.startToolBarVisibilityTimer()
        CysalorLogger.info(WHITEBOARD, "click on end session button", "confirmAlertDialog = $confirmAlertDialog")

        confirmAlertDialog.isNull {
            val message = getString(R.string.endSessionMessage)
            val yesButton = getString(R.string.yes)
            val noButton = getString(R.string.no)
            confirmAlertDialog = createAlertWithTwoButtons(
                message = message,
                positiveText = yesButton,
                negativeText = noButton,
                positiveButtonListener = {
                    confirmAlertDialog = null
                    showProgress()
                    viewModel.closeSession()
                },
                negativeButtonListener = { confirmAlertDialog = null },
            )
        }
        confirmAlertDialog?.show()
    }

    /**
     * Hides progress first, so the error dialog is not covered. OK finishes with RESULT_CANCELED.
     */
    private fun showSessionNotStartedError() {
        hideProgress()
        CysalorLogger.info(WHITEBOARD, "show session not started dialog", "confirmAlertDialog = $confirmAlertDialog")
        confirmAlertDialog.isNull {
            val message = getString(R.string.msgSomethingWentWrong)
            val okButton = getString(R.string.ok)
            confirmAlertDialog = createAlertWithPositiveButton(
                message = message,
                positiveText = okButton,
                positiveButtonListener = {
                    confirmAlertDialog = null
                    finishWhiteBoard(true)
                },
            )
        }

        confirmAlertDialog?.show()
    }

    /**
     * Yes clears the local board through clearAllAction; cancel only empties the slot.
     */
    private fun showClearAllDialog() {
        CysalorLogger.info(WHITEBOARD, "show clear dialog", "confirmAlertDialog = $confirmAlertDialog")

        confirmAlertDialog.isNull {
            val message = getString(R.string.msg_clear_all)
            val yesButton = getString(R.string.yes)
            val noButton = getString(R.string.cancel)
            confirmAlertDialog = createAlertWithTwoButtons(
                message = message,
                positiveText = yesButton,
                negativeText = noButton,
                positiveButtonListener = {
                    confirmAlertDialog = null
                    clearAllAction()
                },
                negativeButtonListener = { confirmAlertDialog = null },
            )
        }

        confirmAlertDialog?.show()
    }

    /**
     * Saves the session time, unblocks the screen and hides progress. It then dismisses any held
     * dialog, so the termination message replaces whatever was open. "Back to sessions" finishes
     * with RESULT_OK.
     */
    private fun showSessionTerminationAlert(@StringRes msgRes: Int) {
        CysalorLogger.info(WHITEBOARD, "show session termination dialog")

        intent?.getStringExtra(SESSION_NAME_KEY)?.let { sessionName -> viewModel.saveSessionTime(sessionName) }
        // An ending message from the drawing channel takes priority over msgRes.
        val messageRes = mDrawingViewModel.endingMsg.value ?: msgRes
        unBlockScreen()
        hideProgress()

        confirmAlertDialog?.dismiss()
        confirmAlertDialog = null
        confirmAlertDialog.isNull {
            val message = getString(messageRes)
            val yesButton = getString(R.string.label_back_to_sessions)
            confirmAlertDialog = createAlertWithPositiveButton(
                message = message,
                positiveText = yesButton,
                positiveButtonListener = {
                    confirmAlertDialog = null
                    finishWhiteBoard(false)
                },
            )
            confirmAlertDialog?.show()
        }
    }

    private fun optional() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL)
    }

    /**
     * While shown, whiteboardDisable gets an empty click listener that consumes taps, so the board
     * below cannot be used. Both show and hide do nothing once the activity is finishing.
     */
    internal fun showProgress() {
        if (!isFinishing) {
            binding.whiteboardDisable.visibility = View.VISIBLE
            binding.whiteboardDisable.setOnClickListener {}
            binding.whiteboardLoadPb.visibility = View.VISIBLE
        }
    }

    private fun hideProgress() {
        if (!isFinishing) {
            binding.whiteboardDisable.visibility = View.GONE
            binding.whiteboardDisable.setOnClickListener(null)
            binding.whiteboardLoadPb.visibility = View.GONE
        }
    }

    /**
     * Places the bitmap in a TransformableView at index 1 of whiteboardParentOfDrawing, above
     * child 0. It shows the add, cancel and expand bar and blocks drawing and tools until add or
     * cancel.
     */
    private fun addingImageControl(imgName: String, originalBitmap: Bitmap) {
        hasMaxSize = false

        transformableView = TransformableView.create(originalBitmap, binding.whiteboardParentOfDrawing)
        binding.whiteboardParentOfDrawing.addView(transformableView, 1)

        binding.layoutAddImage.whiteboardAddingImageActions.visible(true)

        binding.layoutAddImage.whiteboardImageExpand.loadImage(R.drawable.ic_image_expand)

        binding.layoutAddImage.whiteboardCancelAddingImage.setOnClickListener { cancelAddingImage() }
        binding.layoutAddImage.whiteboardAddingImage.setOnClickListener { addingImage(imgName) }
        binding.layoutAddImage.whiteboardImageExpand.setOnClickListener {
            resizeImage()
        }

        disableToolsAndDrawing(true)
    }

    /**
     * Toggles between filling the parent and re-centering, swapping the expand and collapse icons
     * to match.
     */
    private fun resizeImage() {
        if (hasMaxSize) {
            hasMaxSize = false
            transformableView?.recenterInParent()
            binding.layoutAddImage.whiteboardImageExpand.loadImage(R.drawable.ic_image_expand)
        } else {
            hasMaxSize = true
            transformableView?.fillParent()
            binding.layoutAddImage.whiteboardImageExpand.loadImage(R.drawable.ic_image_collapse)
        }
    }

    /**
     * Draws the transformed bitmap locally at the overlay's position and sends that same position
     * to the students. cancelAddingImage then removes the overlay and re-enables the tools. With
     * no overlay, only the cleanup runs.
     */
    private fun addingImage(imgName: String) {
        transformableView?.also {
            val xPos = it.newXPos.toFloat()
            val yPos = it.newYPos.toFloat()
            val finalBitmap = it.transformedBitmap

            binding.whiteboardDrawingEngine.onDrawImage(finalBitmap, xPos, yPos)
            sendImageAction(imgName, finalBitmap, xPos, yPos)
        }
        cancelAddingImage()
    }

    private fun sendImageAction(imgName: String, scalingBitmap: Bitmap, xPos: Float, yPos: Float) {
        // Width and height come from the transformed bitmap, so a resized image is sent with its
        // new size, not the original's.
        val addImageEntity = AddImageEntity(imageName = imgName, imageWidth = scalingBitmap.width, imageHeight = scalingBitmap.height, xPos = xPos, yPos = yPos)
        mDrawingViewModel.sendImageAction(addImageEntity)
    }

    private fun cancelAddingImage() {
        CysalorLogger.info(WHITEBOARD, "cancelAddingImage")
        disableToolsAndDrawing(false)
        binding.layoutAddImage.whiteboardAddingImageActions.visible(false)
        transformableView?.let { binding.whiteboardParentOfDrawing.removeView(it) }
        transformableView = null
    }

    /**
     * One switch covers the engine block, the tools overlay and every child of the pens,
     * save-and-choose and session-action layouts.
     */
    private fun disableToolsAndDrawing(disable: Boolean) {
        binding.whiteboardDrawingEngine.setBlockDrawing(disable)
        binding.whiteboardToolsBar.whiteboardToolsDisableFL.visible(disable)

        binding.fullScreenBar.whiteboardToolsIBtn.setEnableWithAlpha(!disable)

        binding.whiteboardToolsBar.whiteboardPensView.children.forEach {
            it.setEnableWithAlpha(!disable)
        }

        binding.whiteboardToolsBar.saveAndChooseLayout.children.forEach {
            it.setEnableWithAlpha(!disable)
        }

        binding.whiteboardToolsBar.whiteboardSessionActionLayout.children.forEach {
            it.setEnableWithAlpha(!disable)
        }

        // When enabling, the materials button turns on only if the attachments model reports
        // enableAttachmentButton as true. A missing model leaves it off.
        if (!disable) binding.whiteboardToolsBar.whiteboardMaterialsImageIBtn.setEnable(attachmentsViewModel.uiModel.value?.enableAttachmentButton == true)

        // While disabled, an empty listener lets the overlay swallow taps aimed at the tools
        // beneath it; the listener is removed on enable.
        when {
            disable -> binding.whiteboardToolsBar.whiteboardToolsDisableFL.setOnClickListener { }
            else -> binding.whiteboardToolsBar.whiteboardToolsDisableFL.setOnClickListener(null)
        }
    }

    /**
     * Does not call super. Back always goes to the end-session confirmation instead of finishing.
     */
    override fun onBackPressed() {
        CysalorLogger.info(WHITEBOARD, "onBackPressed called")
        showEndSessionConfirmation()
    }

    /**
     * RESULT_CANCELED marks a session that could not start, and RESULT_OK marks a normal
     * termination. The caller receives the result under REQUEST_CODE.
     */
    internal fun finishWhiteBoard(withError: Boolean) {
        setResult(if (withError) Activity.RESULT_CANCELED else Activity.RESULT_OK)
        finish()
    }

    /**
     * Stops any running animation on llToolsBar first. Showing slides the bar from minus the
     * toolbar height to 0; hiding slides it from 0 to minus that height and then runs
     * onAnimationEnd. With a 56 px toolbar, the bar moves 56 px in 200 ms, and a visible talking
     * label moves with it.
     */
    private fun animateToolBarInTablet(beVisible: Boolean, onAnimationEnd: () -> Unit = {}) {
        binding.llToolsBar.clearAnimation()
        if (beVisible) {
            if (binding.tvTalkingStudent.isVisible) {
                animateToVisible(binding.tvTalkingStudent, 0f, -getResDimen(R.dimen.tool_bar_whiteboard_height).toFloat(), onAnimationEnd = {})
            }
            animateToVisible(binding.llToolsBar, 0f, -getResDimen(R.dimen.tool_bar_whiteboard_height).toFloat(), onAnimationEnd)
        } else {
            if (binding.tvTalkingStudent.isVisible) {
                // The talking label slides from 1 up to minus the toolbar height, then snaps back
                // to 1 when the slide ends.
                animateToGone(binding.tvTalkingStudent, -getResDimen(R.dimen.tool_bar_whiteboard_height).toFloat(), 1f, onAnimationEnd = { binding.tvTalkingStudent.translationY = 1f })
            }
            animateToGone(binding.llToolsBar, onAnimationEnd = onAnimationEnd)
        }
    }

    /**
     * Slides a visible talking label from minus the toolbar height down to 0.
     */
    private fun animateDownTalkingStudent() {
        if (binding.tvTalkingStudent.isVisible) {
            animateToVisible(binding.tvTalkingStudent, 0f, -getResDimen(R.dimen.tool_bar_whiteboard_height).toFloat(), onAnimationEnd = {})
        }
    }

    /**
     * By default the label slides from 1 to minus the toolbar height in 200 ms, then resets
     * translationY to the start value y.
     */
    private fun animateUpTalkingStudent(yPx: Float = -getResDimen(R.dimen.tool_bar_whiteboard_height).toFloat(), y: Float = 1f, duration: Long = 200) {
        if (binding.tvTalkingStudent.isVisible) {
            animateToGone(binding.tvTalkingStudent, yPx, y, duration, onAnimationEnd = { binding.tvTalkingStudent.translationY = y })
        }
    }

    /**
     * Sets the view to the start value y, then animates linearly to yPos over 200 ms. yPos is the
     * target and y the start. onAnimationEnd runs only from the listener's end callback.
     */
    private fun animateToVisible(view: View, yPos: Float = -getResDimen(R.dimen.tool_bar_whiteboard_height).toFloat(), y: Float = 0f, onAnimationEnd: () -> Unit) {
        view.translationY = y
        // view.animate() returns the view's single ViewPropertyAnimator, so setListener here
        // replaces any listener left from an earlier animation of the same view.
        view.animate().translationY(yPos)
            .setInterpolator(LinearInterpolator())
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    /**
     * Works like animateToVisible but with a configurable duration. yPx is the target and y the
     * start value.
     */
    private fun animateToGone(view: View, yPx: Float = -getResDimen(R.dimen.tool_bar_whiteboard_height).toFloat(), y: Float = 0f, duration: Long = 200, onAnimationEnd: () -> Unit) {
        view.translationY = y
        view.animate()
            .translationY(yPx)
            .setInterpolator(LinearInterpolator())
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
    }

    companion object {
        /**
         * Intent extra keys. The session name feeds startSession, size saving and time saving.
         */
        private const val SESSION_NAME_KEY = "SESSION_NAME_KEY"
        private const val SESSION_START_KEY = "SESSION_START_KEY"
        /**
         * Request code passed to startActivityForResult, so the caller can match this activity's
         * result.
         */
        const val REQUEST_CODE = 409

        /**
         * Puts the session name and start flag in the intent, then opens the whiteboard for result
         * with both transition animations set to 0.
         */
        fun startInstance(activity: Activity, sessionName: String, isStartSession: Boolean) {
            val intent = Intent(activity, WhiteboardActivity::class.java)
            intent.putExtra(SESSION_NAME_KEY, sessionName)
            intent.putExtra(SESSION_START_KEY, isStartSession)
            activity.startActivityForResult(intent, REQUEST_CODE)
            activity.overridePendingTransition(0, 0)
        }
    }
}
