/*
 * Shared singleton error the mapper returns for network-kind failures.
 */
package com.cysalor.connect.core.domian

object NotDeliveredRequest : DomainException("Your request is can't be delivered because of IO issue")
