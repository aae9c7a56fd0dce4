/*
 * Dagger module that binds PaymentRepositoryImpl to PaymentRepository, so anything injecting the
 * interface receives that class.
 */
package com.cysalor.connect.modules.payment.di

import com.cysalor.connect.modules.payment.data.repository.PaymentRepositoryImpl
import com.cysalor.connect.modules.payment.domain.repository.PaymentRepository
import dagger.Binds
import dagger.Module

@Module
abstract class PaymentModule {

    @Binds
    internal abstract fun bindPaymentRepo(impl: PaymentRepositoryImpl): PaymentRepository

}
