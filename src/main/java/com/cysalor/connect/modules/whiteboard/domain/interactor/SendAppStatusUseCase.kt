/*
 * Sends an AppStatusParam through AppStatusRepository as a Completable use case. build hands the
 * parameter straight to sendAppStatus, so completion and errors come from the repository
 * unchanged.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.params.AppStatusParam
import com.cysalor.connect.modules.whiteboard.domain.repository.AppStatusRepository

import io.reactivex.Completable

import javax.inject.Inject

class SendAppStatusUseCase @Inject constructor(
    private val appStatusRepository: AppStatusRepository
) : CompletableUseCase<AppStatusParam>() {
    override fun build(params: AppStatusParam): Completable =
        appStatusRepository.sendAppStatus(params)
}
