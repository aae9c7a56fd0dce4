/*
 * Base injected fragment that resets the protected isBack flag to false in each onCreate,
 * including after recreation.
 */
package com.cysalor.connect.base.presentation.view

import android.os.Bundle
import dagger.android.support.DaggerFragment

/**
 * Base Tutoring Fragment that handle common functionality
 *
 */
abstract class TutoringFragment : DaggerFragment() {

    protected var isBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isBack = false
    }
}
