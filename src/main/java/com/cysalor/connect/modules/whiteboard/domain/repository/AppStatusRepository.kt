/*
 * Contract for sending an AppStatusParam; the Completable reports only success or failure.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import com.cysalor.connect.modules.whiteboard.domain.entity.params.AppStatusParam
import io.reactivex.Completable

interface AppStatusRepository {
  fun sendAppStatus(appStatusParam: AppStatusParam): Completable
}
