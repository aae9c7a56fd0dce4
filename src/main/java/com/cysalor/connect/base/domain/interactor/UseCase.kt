/*
 * Base for use cases whose build returns any result type directly.
 */
package com.cysalor.connect.base.domain.interactor

abstract class UseCase<Params, Type> {
    abstract fun build(params: Params): Type
}
