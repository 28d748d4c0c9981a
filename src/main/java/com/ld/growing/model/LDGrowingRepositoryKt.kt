/*
 * Flow operators that turn LDResult responses into plain values or LDException failures, so
 * collectors can handle errors in one catch step. mapToBalance and unwrapResult emit the payload
 * on success and throw otherwise, while catchLDException passes any thrown error through
 * LDNetErrorHandler before handing it to the action.
 */
package com.ld.growing.model

import com.ld.growing.LDAwardResult
import com.ld.smile.bean.LDResult
import com.ld.smile.internal.LDException
import com.ld.smile.net.LDNetErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.catchLDException(
    action: suspend FlowCollector<T>.(LDException) -> Unit
): Flow<T> = catch {
    action(LDNetErrorHandler.onError(it))
}

fun Flow<LDResult<LDAwardResult>>.mapToBalance(): Flow<String> = flow {
    this@mapToBalance.collect {
        if (it.isSuccess && it.data != null) {
            val prompt = it.data!!.prompt
            val balance = it.data!!.balance
            // An applyStatus of 1 emits the balance, 0 or 3 fail with code -100 carrying the
            // prompt, and any other status or a missing balance fails with -1.
            when (it.data!!.applyStatus) {
                1 -> {
                    balance?.let { value -> emit(value) }
                        ?: throw LDException(-1, "need query balance")
                }
                0, 3 -> {
                    throw LDException(-100, prompt)
                }
                else -> {
                    throw LDException(-1, "need query balance")
                }
            }
        } else if (it.isSuccess && it.data == null) {
            throw LDException(-1, "data is null")
        } else {
            throw LDException(it.code, it.message)
        }
    }
}

fun <T> Flow<LDResult<T>>.unwrapResult(): Flow<T> = flow {
    this@unwrapResult.collect {
        if (it.isSuccess && it.data != null) {
            it.data!!.let { value -> emit(value) }
        } else if (it.isSuccess && (it.data == null || (it.data is List<*> && (it.data as List<*>).isEmpty()))) {
            throw LDException(-1, "data is null")
        } else {
            throw LDException(it.code, it.message ?: "")
        }
    }
}
