/*
 * Drives the package's createCoroutineUnintercepted and intercept by hand, on suspend lambdas with
 * a receiver and on a function reference. Each coroutine is started by resuming it with Unit; a
 * Completion catches the final result and a CountingInterceptor counts interceptions, so every
 * assertion reads their state right after the resume returns.
 */
package coroutines

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.suspendCoroutine

class CoroutineUtilsTest {
    /**
     * Keeps the result that ends the coroutine; it stays null while the coroutine is suspended,
     * which the last test relies on.
     */
    private class Completion<T>(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<T> {
        var result: Result<T>? = null
        override fun resumeWith(result: Result<T>) {
            this.result = result
        }
    }

    /** Counts the continuations it intercepts and runs them at once. */
    private class CountingInterceptor : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        /**
         * Returning the continuation itself makes a resume run on the caller's thread before the
         * call returns.
         */
        var intercepted = 0
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
            intercepted++
            return continuation
        }
    }

    /** A compiled lambda builds its own state machine; a function reference takes the wrapping branches. */
    private val block: suspend String.() -> Int = { length }
    private val reference: suspend String.() -> Int = String::measured

    @Test
    fun coroutineRunsItsBlockToTheResult() {
        val completion = Completion<Int>()
        block.createCoroutineUnintercepted("four", completion).resumeWith(Result.success(Unit))
        // "four" has four characters, so the block returns 4.
        assertEquals(4, completion.result!!.getOrThrow())
    }

    @Test
    fun aReferenceRunsToTheResultWithOrWithoutAContext() {
        val plain = Completion<Int>()
        reference.createCoroutineUnintercepted("four", plain).resumeWith(Result.success(Unit))
        assertEquals(4, plain.result!!.getOrThrow())
        val interceptor = CountingInterceptor()
        val intercepted = Completion<Int>(interceptor)
        reference.createCoroutineUnintercepted("three", intercepted).intercept().resumeWith(Result.success(Unit))
        assertEquals(1, interceptor.intercepted)
        // "three" has five characters, so 5, after exactly one interception for the one intercept
        // call.
        assertEquals(5, intercepted.result!!.getOrThrow())
    }

    @Test
    fun interceptGoesThroughTheContextsInterceptor() {
        val interceptor = CountingInterceptor()
        val completion = Completion<Int>(interceptor)
        block.createCoroutineUnintercepted("three", completion).intercept().resumeWith(Result.success(Unit))
        assertEquals(1, interceptor.intercepted)
        assertEquals(5, completion.result!!.getOrThrow())
    }

    @Test
    fun aFailureResumedIntoTheCoroutineReachesTheCompletion() {
        var ran = false
        val failing: suspend Unit.() -> Int = { ran = true; 1 }
        val completion = Completion<Int>()
        // Resumed with a failure before its first step: the body never runs, and the exception
        // goes straight to the completion.
        failing.createCoroutineUnintercepted(Unit, completion).resumeWith(Result.failure(IllegalStateException("boom")))
        assertTrue(completion.result!!.exceptionOrNull() is IllegalStateException)
        assertFalse(ran)
        val viaReference = Completion<Int>()
        reference.createCoroutineUnintercepted("x", viaReference).resumeWith(Result.failure(IllegalStateException("boom")))
        assertTrue(viaReference.result!!.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun aSuspendedBlockFinishesWithTheValueItIsResumedWith() {
        var resume: Continuation<Int>? = null
        val suspending: suspend Unit.() -> Int = { suspendCoroutine<Int> { resume = it } + 1 }
        val completion = Completion<Int>()
        // Starting runs up to suspendCoroutine, which hands its continuation to resume and
        // suspends.
        suspending.createCoroutineUnintercepted(Unit, completion).resumeWith(Result.success(Unit))
        assertEquals(null, completion.result)
        resume!!.resumeWith(Result.success(41))
        // Resuming with 41 finishes the block: 41 + 1 is 42.
        assertEquals(42, completion.result!!.getOrThrow())
    }
}

/**
 * Top-level, so String::measured is a function reference rather than a compiled lambda.
 */
private suspend fun String.measured(): Int = length
