/*
 * Dagger singleton component built from DrawModule that fills the injected members of DrawEngine
 * and PlayEngine.
 */
package com.cysalor.drawingengine.di

import com.cysalor.drawingengine.presentation.view.DrawEngine
import com.cysalor.drawingengine.presentation.view.PlayEngine

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [DrawModule::class])
interface DrawComponent {

    fun inject(drawEngine: DrawEngine)

    fun inject(playEngine: PlayEngine)
}
