/*
 * String keys under which CallModule files each call provider in its maps.
 */
@file:JvmName("WhiteboardModuleKt")

package com.cysalor.connect.modules.whiteboard.di

const val AGORA_BINDING_KEY = "AGORA"
const val MILLICAST_BINDING_KEY = "MILLICAST"
