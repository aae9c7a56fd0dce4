/*
 * A floating panel with a Messages tab and a Students tab. Its constructor inflates the layout,
 * but the two adapters and all listeners are only created when init is called with the drag view,
 * and the public update methods depend on them. Clicking a tab restyles the tab headers, swaps
 * which list is visible, and fires onMessagesClick or onStudentsClick. The chat list's scroll
 * offset is summed in scrollAmount. Once the user has scrolled past a threshold, incoming messages
 * are stored without a redraw and counted on a badge. The scroll-down button then redraws them and
 * jumps to position 0.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysalor.connect.R
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.isTablet
import com.cysalor.connect.core.extension.locale
import com.cysalor.connect.core.extension.hide
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.presentation.view.DragAndScaleView
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ChatUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.NotificationUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIModel
import com.cysalor.connect.modules.whiteboard.presentation.view.adapter.ChatMessagesAdapter
import com.cysalor.connect.modules.whiteboard.presentation.view.adapter.StudentsListAdapter

class StudentsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Pixel threshold for the summed scroll offset. For example, scrolling up 150 px gives
         * -150, which is below -100, so the scroll-down button appears and new messages start
         * being counted.
         */
        private const val SCROLL_AMOUNT_TO_SHOW_SCROLL_BTN = -100
        /**
         * Tab positions for setSelectedTabUI. Any value other than MESSAGES_VIEW is styled as the
         * Students tab.
         */
        private const val MESSAGES_VIEW = 0
        private const val STUDENTS_VIEW = 1
    }

    /**
     * Both adapters are assigned only in initViews, so every public update method must be called
     * after init.
     */
    lateinit var chatMessagesAdapter: ChatMessagesAdapter
    lateinit var studentsListAdapter: StudentsListAdapter

    var onMessagesClick: (() -> Unit)? = null
    var onStudentsClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null
    var onStudentActionClick: ((String) -> Unit)? = null

    /**
     * Counts setOnNeWMessage calls that grew the list while the user was scrolled away, not how
     * many items were added. hideChatScrollDownFrame resets it.
     */
    private var newMsgCount = 0
    private var scrollAmount = 0 // shared for both scrollDown btn and messages count
    /**
     * Must be called once after construction, because the layout exists only after the init block
     * has run.
     */
    fun init(dragView: DragAndScaleView) {
        initViews()
        initClickListeners(dragView)
    }

    private fun initViews() {
        show(false)
        chatMessagesAdapter = ChatMessagesAdapter()
        studentsListAdapter = StudentsListAdapter()
        initCustomTabs()
        // This fires onMessagesClick if a callback is already set at this point.
        showMessagesView(true)

        // Shows a localized zero until updateStudentsCount sets the real value.
        findViewById<TextView>(R.id.txtStudentsCount).text =
            context.getString(R.string.label_students_count, "0".locale(LocaleRepository.currentLanguage))

        findViewById<RecyclerView>(R.id.rvMessages).adapter = this.chatMessagesAdapter
        findViewById<ViewGroup>(R.id.containerStudents)
            .findViewById<RecyclerView>(R.id.whiteboardStudentsRecyclerV).adapter = studentsListAdapter

        findViewById<RecyclerView>(R.id.rvMessages).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The offset is a running sum of dy from the moment it was last reset. Negative
                // totals mean the list has moved away from where the reset left it.
                scrollAmount += dy

                // Between -100 and 0 nothing changes, so the button keeps whatever visibility it
                // had.
                if (scrollAmount == 0) {
                    hideChatScrollDownFrame()
                } else if (scrollAmount < SCROLL_AMOUNT_TO_SHOW_SCROLL_BTN) {
                    findViewById<ImageView>(R.id.chatScrollDownBtn).visible(true)
                }
            }
        })
    }

    private fun initCustomTabs() {
        // Messages tab
        findViewById<ConstraintLayout>(R.id.tabMessages).findViewById<TextView>(R.id.tabTitle)?.text =
            context.getString(R.string.messages)

        // Students tab
        findViewById<ConstraintLayout>(R.id.tabStudents).findViewById<TextView>(R.id.tabTitle)?.text =
            context.getString(R.string.label_students)

        setSelectedTabUI()
    }

    /**
     * With no argument this restyles the Messages tab. Only the separators and title colours are
     * changed, not which list is shown.
     */
    private fun setSelectedTabUI(selectedTabPos: Int = MESSAGES_VIEW) {
        when (selectedTabPos) {
            MESSAGES_VIEW -> {
                // Messages is selected
                findViewById<ConstraintLayout>(R.id.tabMessages).findViewById<View>(R.id.viewSeparator)?.hide(false)
                findViewById<ConstraintLayout>(R.id.tabStudents).findViewById<View>(R.id.viewSeparator)?.hide(true)
                findViewById<ConstraintLayout>(R.id.tabMessages).findViewById<TextView>(R.id.tabTitle)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.colorOceanBlue))
                findViewById<ConstraintLayout>(R.id.tabStudents).findViewById<TextView>(R.id.tabTitle)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.colorMaterialsText))
            }
            else -> {
                // Students is selected
                findViewById<ConstraintLayout>(R.id.tabStudents).findViewById<View>(R.id.viewSeparator)?.hide(false)
                findViewById<ConstraintLayout>(R.id.tabMessages).findViewById<View>(R.id.viewSeparator)?.hide(true)
                findViewById<ConstraintLayout>(R.id.tabStudents).findViewById<TextView>(R.id.tabTitle)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.colorOceanBlue))
                findViewById<ConstraintLayout>(R.id.tabMessages).findViewById<TextView>(R.id.tabTitle)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.colorMaterialsText))
            }
        }
    }

    private fun hideChatScrollDownFrame() {
        // Redraws any messages that setOnNeWMessage stored without a UI update before the counters
        // are cleared.
        this.chatMessagesAdapter.notifyDataSetChanged()
        newMsgCount = 0
        scrollAmount = 0
        findViewById<ImageView>(R.id.chatScrollDownBtn).visible(false)
        findViewById<TextView>(R.id.chatNewMsgCountTv).visible(false)
    }

    fun setOnNeWMessage(messages: List<ChatUIModel>) {
        // Messages are held back only while the user is scrolled past the threshold. An empty list
        // always takes the else branch and is swapped in.
        if (this.scrollAmount < SCROLL_AMOUNT_TO_SHOW_SCROLL_BTN && messages.isNotEmpty()) {
            // An update that is the same size or smaller while the user is scrolled away is
            // ignored, so the adapter keeps its old data. For example, 10 shown items and 12
            // incoming raise the badge by 1 and store all 12.
            if (messages.size > this.chatMessagesAdapter.itemCount) {
                newMsgCount += 1
                findViewById<TextView>(R.id.chatNewMsgCountTv).text = newMsgCount.toString()
                findViewById<TextView>(R.id.chatNewMsgCountTv).visible(true)
                this.chatMessagesAdapter.setDataWithNoUiUpdate(messages)
            }
        } else {
            this.chatMessagesAdapter.swapData(messages)
        }
    }

    fun setOnStudentsListUpdate(uiModel: WhiteboardUIModel) {
        this.studentsListAdapter.swapData(uiModel.studentsStatus)
    }

    fun updateStudentsCount(count: String?) {
        findViewById<ViewGroup>(R.id.containerStudents).findViewById<TextView>(R.id.txtStudentsCount).text = count
    }

    fun setOnNotificationUpdate(uiModel: NotificationUI) {
        // Each tab's badge receives hide(false) only when its section has new notifications and is
        // not the enabled one.
        findViewById<ConstraintLayout>(R.id.tabStudents).findViewById<ImageView>(R.id.imgTab)
            ?.hide((!uiModel.hasStudentActionsNewNotifications || uiModel.isStudentsEnabled))
        findViewById<ConstraintLayout>(R.id.tabMessages).findViewById<ImageView>(R.id.imgTab)
            ?.hide((!uiModel.hasMessagesNewNotifications || uiModel.isMessagesEnabled))
    }

    private fun initClickListeners(dragView: DragAndScaleView) {
        findViewById<ConstraintLayout>(R.id.tabMessages).setOnClickListener {
            setSelectedTabUI(MESSAGES_VIEW)
            showMessagesView(true)
        }

        findViewById<ConstraintLayout>(R.id.tabStudents).setOnClickListener {
            setSelectedTabUI(STUDENTS_VIEW)
            showMessagesView(false)
        }

        this.studentsListAdapter.actionDrawableCallback = {
            onStudentActionClick?.invoke(it)
        }

        findViewById<ImageView>(R.id.chatScrollDownBtn).onClick { scrollChatDown() }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            // Because a member function takes precedence over invoking a property of the same
            // name, this calls the private onCloseClick, which resets and hides the panel. The
            // next line then fires the external callback.
            this.onCloseClick()
            onCloseClick?.invoke()
        }

        // On tablets, the header and drag icon move the panel through the drag view, and the
        // footer and scale icon resize it. Other devices get no touch listeners here.
        if (context.isTablet()) {
            findViewById<ConstraintLayout>(R.id.clStudentsHeader).setOnTouchListener(dragView.dragOnTouchListener)
            findViewById<ImageView>(R.id.imgDrag).setOnTouchListener(dragView.dragOnTouchListener)
            findViewById<LinearLayout>(R.id.llFooter).setOnTouchListener(dragView.scaleOnTouchListener)
            findViewById<ImageView>(R.id.imgScale).setOnTouchListener(dragView.scaleOnTouchListener)
        }
    }

    fun show(show: Boolean) {
        // Only showing resets the tabs. Hiding leaves the current tab in place.
        if (show) {
            // Restyles the Messages tab and switches the visible list back to messages.
            setSelectedTabUI()
            showMessagesView(true)
        }
        this.visible(show)
    }

    /**
     * Toggles the messages list and its scroll-down frame against the students container, then
     * notifies whichever side became visible.
     */
    private fun showMessagesView(showMessages: Boolean) {
        if (showMessages) {
            findViewById<RecyclerView>(R.id.rvMessages).visible(true)
            findViewById<FrameLayout>(R.id.chatScrollDownFrame).visible(true)
            findViewById<ViewGroup>(R.id.containerStudents).visible(false)
            onMessagesClick?.invoke()
        } else {
            findViewById<RecyclerView>(R.id.rvMessages).visible(false)
            findViewById<FrameLayout>(R.id.chatScrollDownFrame).visible(false)
            findViewById<ViewGroup>(R.id.containerStudents).visible(true)
            onStudentsClick?.invoke()
        }
    }

    /**
     * Restores the Messages tab before hiding, so the next show starts from messages.
     */
    private fun onCloseClick() {
        setSelectedTabUI()
        showMessagesView(true)
        show(false)
    }

    private fun scrollChatDown() {
        // Clears the badge and redraws any held-back messages before jumping to position 0.
        hideChatScrollDownFrame()

        (findViewById<RecyclerView>(R.id.rvMessages).layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(0, 0)
    }

    /**
     * Replaces any existing children with the single inflated layout, sized to fill this frame.
     */
    private fun showView(inflater: () -> View) {
        removeAllViews()
        addView(inflater(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Runs after the property initializers above, so the layout exists before init or any
     * findViewById call.
     */
    init {
        showView { inflate(context, R.layout.layout_students_list_view, null) }
    }
}
