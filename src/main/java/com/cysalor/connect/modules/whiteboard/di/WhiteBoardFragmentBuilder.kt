/*
 * Makes Dagger generate an AndroidInjector subcomponent so StudentsView can receive its injected
 * members.
 */
package com.cysalor.connect.modules.whiteboard.di

import com.cysalor.connect.modules.whiteboard.presentation.view.custom.StudentsView
import dagger.android.ContributesAndroidInjector
import dagger.Module

@Module
abstract class WhiteBoardFragmentBuilder {

    @ContributesAndroidInjector()
    internal abstract fun contributeStudentsDialogFragment(): StudentsView

}
