package io

import dn.f0_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Suspends first and throws only after resuming on the dispatcher that f0_2.a schedules onto, so
 * the exception is never thrown synchronously.
 */
suspend fun suspendAndThrow(e: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        f0_2.a.h0(continuation.context, Runnable { continuation.intercepted().resumeWithException(e) })
        COROUTINE_SUSPENDED
    }
}
