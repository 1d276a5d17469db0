/*
 * Outcome of one server call as the field-tracking view models publish it: the reply, or the error
 * message when no reply came.
 */
package com.obvatra.mobileattendancenew.repository

sealed class BaseResponse<out T> {
    data class Success<out T>(val data: T) : BaseResponse<T>()
    data class Error(val msg: String?) : BaseResponse<Nothing>()
}
