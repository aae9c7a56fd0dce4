/*
 * Unregisters the cloud messaging token through the library use case and completes normally when
 * the failure is an HTTP-kind NAException.
 */
package com.cysalor.connect.modules.notification.domain

import com.cysalor.cloudmessaging.domain.interactors.token.UnRegisterCMTokenUseCase
import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.networkmanager.domain.excepation.NAException
import io.reactivex.Completable
import javax.inject.Inject

class ClearCloudMessagingData @Inject constructor(
  private val unRegisterCMTokenUseCase: UnRegisterCMTokenUseCase
) : CompletableUseCase<Unit>() {

  override fun build(param: Unit): Completable {

    return unRegisterCMTokenUseCase.build(param).onErrorResumeNext {
      if (it is NAException && it.kind == NAException.Kind.HTTP) {
        //Ignore HTTP errors from unregistering the token.
        Completable.complete()
      } else {
        // Other NAException kinds and all other exception types still fail the Completable.
        Completable.error(it)
      }
    }

  }
}
