/*
 * Builds the whiteboard chat list from a stream of incoming chat messages and publishes it through
 * chatMessagesLiveData. Each message with a non-blank sender name becomes a ChatUIModel with
 * styled text and is inserted at the front, so index 0 always holds the newest. A message from the
 * same sender as the current newest item leaves out the name prefix and changes the bottom padding
 * of the previous item. After showMessageSeparator enables it, the next accepted message is marked
 * with a separator if no item has one yet. Every change publishes a list of copies rather than the
 * working list.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.TutoringAndroidViewModel
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.domian.CustomTypefaceSpan
import com.cysalor.connect.core.extension.getFont
import com.cysalor.connect.core.extension.getResDimen
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ChatMessageEntity
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetChatMessagesUpdates
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ChatUIModel
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import unnamed.applyAsyncSchedulers
import unnamed.retryToSubscribe
import javax.inject.Inject

@WhiteboardScope
class WhiteboardChatViewModel @Inject constructor(
    private val getChatMessagesUpdates: GetChatMessagesUpdates,
    application: Application
) : TutoringAndroidViewModel(application) {

    //region Variables
    private var isNewMessageSeparatorViewEnabled = false

    private val semiBold = application.getFont(R.font.notosans_semi_bold_font)

    /**
     * Loaded from assets only when the first message is formatted under the Arabic locale.
     */
    private val arabicFont: Typeface by lazy {
        Typeface.createFromAsset(application.assets, "fonts/noto_naskh_arabic_bold.ttf")
    }
    private val bold = application.getFont(R.font.notosans_bold_font)
    private val regular = application.getFont(R.font.notosans_regular_font)
    /**
     * Used as the bottom padding of every new item and as the top padding of an item that carries
     * the separator.
     */
    private val paddingBottomForNewMessage =
        application.getResDimen(R.dimen.margin_padding_size_medium_14)
    /**
     * Bottom padding given to the previous item when the same sender posts again without a
     * separator.
     */
    private val paddingBottomForMessageNewSender =
        application.getResDimen(R.dimen.margin_padding_size_xsmall_6)

    /**
     * Working list, newest first; its items are changed in place, so only copies are handed to
     * observers.
     */
    private var chatMessagesList = mutableListOf<ChatUIModel>()

    val chatMessagesLiveData: MutableLiveData<List<ChatUIModel>> = MutableLiveData()
    //endregion

    init {
        observeChatUpdates()
    }

    /**
     * Enabling only sets the flag, so the separator appears on the next accepted message;
     * disabling clears it from every item and republishes.
     */
    fun showMessageSeparator(show: Boolean) {
        if (show) isNewMessageSeparatorViewEnabled = true
        else {
            isNewMessageSeparatorViewEnabled = false
            chatMessagesList.map { it.hasSeparator = false }

            // Copies give observers new instances, so in-place changes to the working items do not
            // reach a list that was already published.
            chatMessagesLiveData.value = chatMessagesList.map { it.copy() }
        }
    }

    private fun observeChatUpdates() {
        // Messages with a blank sender name are only logged; every other message is inserted and
        // the whole list is republished.
        getChatMessagesUpdates.build(Unit)
            .retryToSubscribe()
            .applyAsyncSchedulers()
            .subscribeBy(
                onError = {
                    CysalorLogger.error(LogSource.WHITEBOARD, "onChatUpdates", it)
                    Timber.e(it)
                },
                onNext = { newMsg ->
                    if (isSenderNameNotBlank(newMsg)) {
                        addNewMsgToListOfMsg(newMsg)
                        chatMessagesLiveData.value = chatMessagesList.map { it.copy() }
                    } else
                        CysalorLogger.info(
                            LogSource.WHITEBOARD,
                            "SenderNameIsBlank",
                            newMsg.toString()
                        )
                }
            )
            .addTo(compositeDisposable)
    }

    private fun isSenderNameNotBlank(newMsg: ChatMessageEntity) = !newMsg.studentName.isBlank()

    /**
     * Compares with index 0, which holds the newest message because every insert goes to the
     * front; returns false on an empty list.
     */
    private fun isSameLastSender(newMsg: ChatMessageEntity) =
        chatMessagesList.isNotEmpty() && chatMessagesList[0].studentId == newMsg.studentId

    private fun addNewMsgToListOfMsg(newMsg: ChatMessageEntity) {
        val shouldHaveSeparator = shouldHaveSeparator()

        val isSameLastSender = isSameLastSender(newMsg)

        // An item with a separator gets the larger new-message padding on top; all other items get
        // none.
        val paddingTop: Int = if (shouldHaveSeparator) {
            paddingBottomForNewMessage
        } else {
            0
        }

        when {
            isSameLastSender -> {
                // The previous newest item's bottom padding shrinks to the small same-sender gap,
                // or to 0 when the new item has a separator and its own top padding; for example,
                // paddingTop 0 gives paddingBottomForMessageNewSender.
                chatMessagesList.getOrNull(0)?.paddingBottom = when (paddingTop) {
                    0 -> paddingBottomForMessageNewSender
                    else -> 0
                }
                chatMessagesList.add(
                    0,
                    messageForSameSender(newMsg, shouldHaveSeparator, paddingTop)
                )
            }
            else -> chatMessagesList.add(
                0, messageForNewSender(newMsg, shouldHaveSeparator, paddingTop)
            )
        }
    }

    /**
     * Allows at most one separator: true only when the flag is enabled and no item is marked yet,
     * so a second message after enabling gets false.
     */
    private fun shouldHaveSeparator() =
        if (isNewMessageSeparatorViewEnabled)
            chatMessagesList.none { it.hasSeparator }
        else false

    private fun messageForNewSender(
        newMsg: ChatMessageEntity,
        hasSeparator: Boolean,
        paddingTop: Int
    ): ChatUIModel {
        // Appends the name in semiBold, then ": " in bold, then the message in regular, each
        // attached with exclusive bounds.
        val nameMessage = SpannableStringBuilder().apply {
            append(newMsg.studentName, semiBold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(": ", bold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(newMsg.message, regular, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Under Arabic, the name and ": " get the Arabic typeface; length + 2 covers the two
            // characters of ": ", so a 4-character name spans 0 to 6.
            if (LocaleRepository.currentLanguage == LocaleRepository.LanguageCode.ARABIC.code)
                setSpan(
                    CustomTypefaceSpan("", arabicFont),
                    0,
                    newMsg.studentName.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }

        return ChatUIModel(
            studentId = newMsg.studentId,
            message = nameMessage,
            paddingBottom = paddingBottomForNewMessage,
            paddingTop = paddingTop,
            hasSeparator = hasSeparator
        )
    }

    /**
     * Only the message text is shown, so the name appears just on the first of a run of messages
     * from one sender.
     */
    private fun messageForSameSender(
        newMsg: ChatMessageEntity,
        hasSeparator: Boolean,
        paddingTop: Int
    ): ChatUIModel {
        val nameMessage = SpannableStringBuilder().apply {
            append(newMsg.message, regular, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return ChatUIModel(
            studentId = newMsg.studentId,
            message = nameMessage,
            paddingBottom = paddingBottomForNewMessage,
            paddingTop = paddingTop,
            hasSeparator = hasSeparator
        )
    }
}
