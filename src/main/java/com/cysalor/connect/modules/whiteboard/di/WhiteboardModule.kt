/*
 * Tells Dagger which data-layer implementation to supply for each whiteboard domain repository or
 * router interface. Each @Binds is a pure alias with no code of its own, so every Impl must itself
 * be buildable by Dagger. The WhiteboardScope on each binding caches one instance per scoped
 * component, so every class asking for an interface shares that instance.
 */
package com.cysalor.connect.modules.whiteboard.di

import com.cysalor.connect.modules.whiteboard.data.repository.ActionsChannelRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.AppStatusRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.CallRouterImpl
import com.cysalor.connect.modules.whiteboard.data.repository.DrawingRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.MessengerRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.SecondaryCallRouterImpl
import com.cysalor.connect.modules.whiteboard.data.repository.TimerRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.WhiteboardRepositoryImpl
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.AppStatusRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository
import dagger.Binds
import dagger.Module

@Module
abstract class WhiteboardModule {
    // What is "IN" will be injected instead the "OUT"
    // Binds need abstract keyword to work

    @WhiteboardScope
    @Binds
    internal abstract fun bindWhiteboardRepo(impl: WhiteboardRepositoryImpl): WhiteboardRepository

    /**
     * Dagger ignores the function name; the parameter and return types alone decide that
     * SecondaryCallRouter resolves to SecondaryCallRouterImpl.
     */
    @WhiteboardScope
    @Binds
    internal abstract fun bindRaiseHandRouterRepo(impl: SecondaryCallRouterImpl): SecondaryCallRouter

    /**
     * Likewise, ActionsChannelRepository maps to ActionsChannelRepositoryImpl whatever the
     * RaiseHand name says.
     */
    @WhiteboardScope
    @Binds
    internal abstract fun bindRaiseHandActionRepo(impl: ActionsChannelRepositoryImpl): ActionsChannelRepository

    @WhiteboardScope
    @Binds
    internal abstract fun bindMessengerRepo(impl: MessengerRepositoryImpl) : MessengerRepository

    @WhiteboardScope
    @Binds
    internal abstract fun bindCallRouter(impl: CallRouterImpl): CallRouter

    @WhiteboardScope
    @Binds
    internal abstract fun bindAppStatusRepo(impl: AppStatusRepositoryImpl): AppStatusRepository

    /**
     * A second binding for any of these interfaces in the same component would be a
     * duplicate-binding compile error.
     */
    @WhiteboardScope
    @Binds
    internal abstract fun bindDrawingRepository(impl: DrawingRepositoryImpl) : DrawingRepository

    @WhiteboardScope
    @Binds
    internal abstract fun bindTimerRepository(impl: TimerRepositoryImpl) : TimerRepository

}
