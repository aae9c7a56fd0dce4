/*
 * Adds every whiteboard ViewModel to a Dagger multibound ViewModel map, each keyed through
 * TutoringViewModelKey by its own class, so code injecting the map can find a ViewModel by class.
 * Each binding is only an alias, so every ViewModel must itself be buildable by Dagger.
 * WhiteboardScope makes the map hand out one instance per component rather than a new one per
 * lookup.
 */
package com.cysalor.connect.modules.whiteboard.di

import androidx.lifecycle.ViewModel
import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.whiteboard.insertImage.presentation.AttachmentsViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ActionsViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.DrawingViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.NotificationsViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardChatViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class WhiteboardViewModelModule {

    /**
     * Two bindings with the same key class would clash at compile time, so each ViewModel appears
     * once.
     */
    @WhiteboardScope
    @Binds
    @IntoMap
    @TutoringViewModelKey(WhiteboardViewModel::class)
    internal abstract fun provideWhiteboardViewModel(viewModel: WhiteboardViewModel): ViewModel

    @WhiteboardScope
    @Binds
    @IntoMap
    @TutoringViewModelKey(WhiteboardChatViewModel::class)
    internal abstract fun provideWhiteboardChatViewModel(viewModel: WhiteboardChatViewModel): ViewModel

    @WhiteboardScope
    @Binds
    @IntoMap
    @TutoringViewModelKey(ActionsViewModel::class)
    internal abstract fun provideActionsViewModel(viewModel: ActionsViewModel): ViewModel

    @WhiteboardScope
    @Binds
    @IntoMap
    @TutoringViewModelKey(DrawingViewModel::class)
    internal abstract fun provideDrawingViewModel(viewModel: DrawingViewModel): ViewModel

    /**
     * AttachmentsViewModel lives in the insertImage package yet shares this map.
     */
    @WhiteboardScope
    @Binds
    @IntoMap
    @TutoringViewModelKey(AttachmentsViewModel::class)
    internal abstract fun provideAttachmentsViewModel(viewModel: AttachmentsViewModel): ViewModel

    @WhiteboardScope
    @Binds
    @IntoMap
    @TutoringViewModelKey(NotificationsViewModel::class)
    internal abstract fun provideNotificationsViewModel(viewModel: NotificationsViewModel): ViewModel

}
