/*
 * Base type for domain errors, optionally carrying the underlying cause.
 */
package com.cysalor.connect.core.domian

abstract class DomainException(msg: String, var originalException: Throwable? = null) : RuntimeException(msg)
