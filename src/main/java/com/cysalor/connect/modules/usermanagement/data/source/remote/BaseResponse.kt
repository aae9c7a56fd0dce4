/*
 * Generic remote reply envelope carrying a success flag, result code, typed payload and errors.
 */
package com.cysalor.connect.modules.usermanagement.data.source.remote

class BaseResponse<T>(
    val success: Boolean,
    val resultCode: Int,
    val result: T,
    val errors: Array<String>
)
