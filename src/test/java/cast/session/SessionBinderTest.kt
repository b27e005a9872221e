/*
 * Checks the session framework's binder stubs and proxies at the transaction level. Stubs are
 * driven with transact and must answer each code. Proxies write into a RecordingBinder, which
 * records codes and decoded arguments and answers with set values. Session objects travel as the
 * shared wrapper and are unwrapped again with ObjectWrapper, so identity checks prove that the
 * same CastSession came through.
 */
package cast.session

import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.cast.zzc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionBinderTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own session and wrapper.
     */
    private val session = CastSession()
    private val wrapper = session.wrapper

    /**
     * Turns a binder read from a reply back into the object it wraps. Within one process that is
     * the original object, so assertSame can be used. A null binder gives null.
     */
    private fun unwrap(binder: IBinder?): Any? = binder?.let { ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(it)) }

    @Test
    fun sessionProviderBinderAnswersCodesOneToFour() {
        val provider = object : SessionProvider(ApplicationProvider.getApplicationContext(), "app-1") {
            // Only the category "tv" yields a session, so code 1 is checked with both a match and
            // a miss.
            override fun createSession(category: String?) = if (category == "tv") session else null
            override fun isEnabled() = true
        }
        val descriptor = "com.google.android.gms.cast.framework.ISessionProvider"
        assertSame(session, unwrap(transact(provider.binder, descriptor, 1) { writeString("tv") }!!.readStrongBinder()))
        // For an unknown category the stub writes a null binder rather than failing.
        assertNull(transact(provider.binder, descriptor, 1) { writeString("radio") }!!.readStrongBinder())
        assertTrue(zzc.zzg(transact(provider.binder, descriptor, 2)!!))
        assertEquals("app-1", transact(provider.binder, descriptor, 3)!!.readString())
        // Code 4 answers this fixed number, and the other stubs below answer it for their own
        // codes too.
        assertEquals(12451009, transact(provider.binder, descriptor, 4)!!.readInt())
        // An unknown code is not handled, so transact returns null.
        assertNull(transact(provider.binder, descriptor, 99))
    }

    @Test
    fun sessionManagerListenerStubDispatchesCodesOneToEleven() {
        val events = mutableListOf<String>()
        val listener = object : SessionManagerListenerStub() {
            override fun getCurrentSession() = wrapper
            override fun getVersion() = 1
            // Records whether the wrapper that arrived unwraps to the same session, so true in the
            // event shows the session argument came through.
            override fun onSessionEndFailed(s: IObjectWrapper, error: Int) { events += "endFailed ${unwrap(s.asBinder()) === session} $error" }
            override fun onSessionEnded(s: IObjectWrapper, error: Int) { events += "ended $error" }
            override fun onSessionEnding(s: IObjectWrapper, reason: Int) { events += "ending $reason" }
            override fun onSessionResumeFailed(s: IObjectWrapper, error: String) { events += "resumeFailed $error" }
            override fun onSessionResumed(s: IObjectWrapper, wasSuspended: Boolean) { events += "resumed $wasSuspended" }
            override fun onSessionStartFailed(s: IObjectWrapper, error: String) { events += "startFailed $error" }
            override fun onSessionStarted(s: IObjectWrapper, reason: Int) { events += "started $reason" }
            override fun onSessionStarting(s: IObjectWrapper) { events += "starting" }
            override fun onSessionSuspended(s: IObjectWrapper) { events += "suspended" }
        }
        val descriptor = "com.google.android.gms.cast.framework.ISessionManagerListener"
        assertSame(session, unwrap(transact(listener, descriptor, 1)!!.readStrongBinder()))
        // Each code's own arguments, in the order the stub reads them. Codes 2 and 5 take nothing
        // beyond the session.
        val sent = listOf<Pair<Int, android.os.Parcel.() -> Unit>>(
            2 to {}, 3 to { writeString("e3") }, 4 to { writeInt(4) }, 5 to {}, 6 to { writeInt(6) },
            7 to { writeString("e7") }, 8 to { zzc.zzc(this, true) }, 9 to { writeInt(9) }, 10 to { writeInt(10) },
        )
        // Every call writes the session wrapper first and then its own arguments.
        for ((code, args) in sent) transact(listener, descriptor, code) { zzc.zzf(this, wrapper); args() }
        // The list follows codes 2 to 10 in order, so it also fixes which callback each code
        // reaches. For example, code 3 reaches onSessionResumeFailed with e3, and code 8 reaches
        // onSessionResumed with true.
        assertEquals(listOf("starting", "resumeFailed e3", "ended 4", "suspended", "started 6", "startFailed e7",
            "resumed true", "endFailed true 9", "ending 10"), events)
        // Code 11 answers the fixed number, not the 1 that getVersion returns here.
        assertEquals(12451009, transact(listener, descriptor, 11)!!.readInt())
        assertNull(transact(listener, descriptor, 12))
    }

    @Test
    fun sessionProxyStubDispatchesCodesOneToEight() {
        val events = mutableListOf<String>()
        val stub = object : SessionProxyStub() {
            // 5_000_000_000 is larger than Int.MAX_VALUE (2_147_483_647), so the code 5 check
            // would catch a value cut down to an int.
            override fun getElapsedTime() = 5_000_000_000L
            override fun getSession() = wrapper
            override fun getVersion() = 1
            override fun notifyEnd(bundle: Bundle?) { events += "end ${bundle?.getString("k")}" }
            override fun notifyResume(bundle: Bundle?) { events += "resume ${bundle?.getString("k")}" }
            override fun notifyStart(bundle: Bundle?) { events += "start ${bundle?.getString("k")}" }
            override fun notifyUpdate(bundle: Bundle?) { events += "update ${bundle?.getString("k")}" }
            override fun setConnected(connected: Boolean) { events += "connected $connected" }
        }
        val descriptor = "com.google.android.gms.cast.framework.ISessionProxy"
        assertSame(session, unwrap(transact(stub, descriptor, 1)!!.readStrongBinder()))
        // Codes 2, 3, 7 and 8 each carry a Bundle whose k value names the code, so the events show
        // which callback each code reached.
        for (code in listOf(2, 3, 7, 8)) transact(stub, descriptor, code) { zzc.zzd(this, Bundle().apply { putString("k", "v$code") }) }
        transact(stub, descriptor, 4) { zzc.zzc(this, false) }
        assertEquals(listOf("resume v2", "end v3", "start v7", "update v8", "connected false"), events)
        assertEquals(5_000_000_000L, transact(stub, descriptor, 5)!!.readLong())
        // Like the listener stub's code 11, code 6 answers the fixed number rather than
        // getVersion's 1.
        assertEquals(12451009, transact(stub, descriptor, 6)!!.readInt())
        assertNull(transact(stub, descriptor, 9))
    }

    @Test
    fun sessionManagerProxyCallsArriveWithTheirArguments() {
        val options = object : SessionOptions {
            // A fixed binder, so the binder the proxy sends for these options can be compared with
            // asBinder() below.
            private val binder = Binder()
            override fun asBinder() = binder
        }
        // Code 6 carries two flags and codes 2 to 5 carry a binder. The remote answers code 8 with
        // 3 and codes 1 and 7 with the session wrapper.
        val remote = RecordingBinder("com.google.android.gms.cast.framework.ISessionManager",
            read = { code, data -> if (code == 6) listOf(zzc.zzg(data), zzc.zzg(data)) else if (code in 2..5) data.readStrongBinder() else null },
            answer = { code, reply -> if (code == 8) reply.writeInt(3) else if (code == 1 || code == 7) zzc.zzf(reply, wrapper) })
        val manager = SessionManagerProxy(remote)
        manager.setBehavior(false, true)
        manager.startSession(options)
        manager.endSession(options)
        val listener = object : SessionManagerListenerStub() {
            override fun getCurrentSession() = null
            override fun getVersion() = 0
            override fun onSessionEndFailed(s: IObjectWrapper, error: Int) {}
            override fun onSessionEnded(s: IObjectWrapper, error: Int) {}
            override fun onSessionEnding(s: IObjectWrapper, reason: Int) {}
            override fun onSessionResumeFailed(s: IObjectWrapper, error: String) {}
            override fun onSessionResumed(s: IObjectWrapper, wasSuspended: Boolean) {}
            override fun onSessionStartFailed(s: IObjectWrapper, error: String) {}
            override fun onSessionStarted(s: IObjectWrapper, reason: Int) {}
            override fun onSessionStarting(s: IObjectWrapper) {}
            override fun onSessionSuspended(s: IObjectWrapper) {}
        }
        manager.addListener(listener)
        manager.removeListener(listener)
        // 3 is the count the remote wrote for code 8.
        assertEquals(3, manager.sessionCount)
        assertSame(session, ObjectWrapper.unwrap(manager.currentSession))
        assertSame(session, ObjectWrapper.unwrap(manager.castContext))
        // Codes in call order: setBehavior is 6, startSession 5, endSession 4, addListener 2,
        // removeListener 3, sessionCount 8, currentSession 1 and castContext 7.
        assertEquals(listOf(6 to listOf(false, true), 5 to options.asBinder(), 4 to options.asBinder(),
            2 to listener, 3 to listener, 8 to null, 1 to null, 7 to null), remote.calls)
    }

    @Test
    fun sessionAndReconnectionProxiesUseTheirCodes() {
        // Codes 12 and up carry an int. Every answer except code 1's is a flag, and that flag is
        // true only for code 9.
        val remote = RecordingBinder("com.google.android.gms.cast.framework.ISession",
            read = { code, data -> if (code >= 12) data.readInt() else null },
            answer = { code, reply -> if (code == 1) zzc.zzf(reply, wrapper) else zzc.zzc(reply, code == 9) })
        val proxy = ISession.Stub.asInterface(remote)
        proxy.setVolumeLevel(7)
        proxy.setMuted(1)
        proxy.setActive(0)
        // Only isPlaying maps to code 9, so only it reads true.
        assertEquals(listOf(false, false, true), listOf(proxy.isConnected, proxy.isResuming, proxy.isPlaying))
        assertSame(session, ObjectWrapper.unwrap(proxy.castSession))
        // setVolumeLevel is 15, setMuted 13 and setActive 12, followed by the getters 5, 6, 9 and
        // 1, in call order.
        assertEquals(listOf(15 to 7, 13 to 1, 12 to 0, 5 to null, 6 to null, 9 to null, 1 to null), remote.calls)

        // Code 2 records the intent's action and both ints, and the remote answers 1. Code 3
        // answers with the session remote as its binder.
        val service = RecordingBinder("com.google.android.gms.cast.framework.IReconnectionService",
            read = { code, data -> if (code == 2) listOf((zzc.zza(data, Intent.CREATOR) as Intent?)?.action, data.readInt(), data.readInt()) else null },
            answer = { code, reply -> if (code == 2) reply.writeInt(1) else if (code == 3) reply.writeStrongBinder(remote) })
        val reconnection = IReconnectionService.Stub.asInterface(service)
        assertEquals(1, reconnection.reconnectWithIntent(Intent("go"), 2, 3))
        assertSame(remote, reconnection.bindReconnection(Intent("go")))
        reconnection.startReconnection()
        reconnection.onDestroy()
        // The intent given to bindReconnection is not decoded, so code 3 records null.
        assertEquals(listOf(2 to listOf("go", 2, 3), 3 to null, 1 to null, 4 to null), service.calls)
    }

    @Test
    fun sameProcessStubsAreUsedDirectly() {
        // A stub living in this process: asInterface must return it unchanged, so calls skip
        // parcels entirely.
        val local = object : ISession.Stub() {
            override fun getCastSession() = wrapper
            override fun isConnected() = true
            override fun isPlaying() = false
            override fun isResuming() = false
            override fun setActive(active: Int) {}
            override fun setMuted(muted: Int) {}
            override fun setVolumeLevel(level: Int) {}
        }
        assertSame(local, ISession.Stub.asInterface(local))
        assertTrue(ISession.Stub.asInterface(local).isConnected)

        val reconnection = object : IReconnectionService.Stub() {
            override fun bindReconnection(intent: Intent?): IBinder? = null
            override fun onDestroy() {}
            override fun reconnectWithIntent(intent: Intent?, flags: Int, startId: Int) = 99
            override fun startReconnection() {}
        }
        assertSame(reconnection, IReconnectionService.Stub.asInterface(reconnection))
        assertEquals(99, IReconnectionService.Stub.asInterface(reconnection).reconnectWithIntent(null, 0, 0))
    }
}
