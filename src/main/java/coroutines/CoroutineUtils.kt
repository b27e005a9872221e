/*
 * Builds and intercepts coroutines directly from suspend lambdas with a receiver, using JVM
 * coroutine base classes that are internal to the standard library, which the suppressions let
 * this file refer to. createCoroutineUnintercepted returns a continuation that runs the block when
 * first resumed. intercept wraps a continuation with its context's interceptor when it is a
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * 创建一个协程
 */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // The debug probe hook may return a wrapped completion, and every later step uses that one.
    val probeCompletion = probeCoroutineCreated(completion)
    // A compiled suspend lambda already is a state machine, so create makes a fresh instance bound
    // to this receiver and completion.
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        // The block is started on the first resume; a second resume only hands back the result
        if (context === EmptyCoroutineContext) {
            // Restricted continuations accept only an empty context, so the other branch hands the
            // context to ContinuationImpl instead.
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
                    0 -> {
                        label = 1
                        // An exception passed to the first resume is rethrown here before the
                        // block runs.
                        result.getOrThrow()
                        (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
            }
        } else {
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
            }
        }
    }
}

/**
 * 拦截器
 */
internal fun <T> Continuation<T>.intercept(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
