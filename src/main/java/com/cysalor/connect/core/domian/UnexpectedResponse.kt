/*
 * Shared singleton error the mapper returns as its default fallback.
 */
package com.cysalor.connect.core.domian

object UnexpectedResponse : DomainException("Got unexpected response for the request")
