/*
 * Provides two singleton ThreadExecutor bindings, each a separate SingleExecutor instance, told
 * apart only by their @Named qualifier. A ThreadExecutor request with no qualifier finds no
 * binding in this module.
 */
package com.cysalor.connect.core.di

import com.cysalor.connect.core.data.executors.SingleExecutor
import com.cysalor.connect.core.data.executors.ThreadExecutor
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class ExecutorsModule {

    @Provides
    @Singleton
    @Named("SingleExecutor")
    fun provideSingleExecutor(): ThreadExecutor = SingleExecutor()

    @Provides
    @Singleton
    @Named("ReducerExecutor")
    fun provideReducerExecutor(): ThreadExecutor = SingleExecutor()
}
