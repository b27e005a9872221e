/*
 * Checks the device-controller binder pair at the transaction level. CastDeviceControllerProxy
 * writes each call into a RecordingBinder, whose read lambda decodes the arguments by code, so the
 * test can compare codes and values in call order. ControllerListenerImpl turns raw listener
 * transactions into calls on a ControllerOwner. Those calls are posted to the main looper, so the
 * owner sees nothing until that looper is idled.
 */
package cast.device

import android.os.IBinder
import android.os.Looper
import cast.MessageCallback
import cast.session.RecordingBinder
import cast.session.transact
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.internal.cast.zzc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastDeviceBinderTest {
    @Test
    fun controllerProxyCallsArriveOneWayWithTheirArguments() {
        // The read lambda must take arguments in the order the proxy wrote them. Calls without
        // arguments fall to else and are recorded as null, as codes 1, 17 and 19 are below.
        val remote = RecordingBinder("com.google.android.gms.cast.internal.ICastDeviceController", read = { code, data ->
            when (code) {
                7 -> listOf(data.readDouble(), data.readDouble(), zzc.zzg(data))
                8 -> listOf(zzc.zzg(data), data.readDouble(), zzc.zzg(data))
                9 -> listOf(data.readString(), data.readString(), data.readLong())
                // Only whether a MessageCallback was written is recorded, because the callback
                // itself is not compared.
                13 -> listOf(data.readString(), zzc.zza(data, MessageCallback.CREATOR) != null)
                // Only the relaunchIfRunning flag of the LaunchOptions is kept for comparison.
                14 -> listOf(data.readString(), data.readString(), (zzc.zza(data, LaunchOptions.CREATOR) as LaunchOptions?)?.relaunchIfRunning)
                15 -> listOf(data.readString(), data.readString(), data.readLong(), data.readString())
                5, 11, 12 -> data.readString()
                // Within one process the parcel hands back the listener object itself, which is
                // why 18 pairs with listener in the expected list.
                18 -> data.readStrongBinder()
                else -> null
            }
        })
        val listener = ControllerListenerImpl(RecordingOwner())
        CastDeviceControllerProxy(remote).apply {
            initialize()
            unregisterNamespace("ns")
            setVolume(0.5, 0.25, true)
            setSystemVolume(false, 0.75, true)
            launchApplication("v1", "app", 9L)
            leaveApplication("app")
            removeNamespace("ns2")
            registerCallback("ns3", MessageCallback())
            requestLaunch("a", "b", LaunchOptions.Builder().setRelaunchIfRunning(true).build())
            sendMessage("ns4", "hi", 3L, "dest")
            resetSession()
            setListener(listener)
            requestDeviceStatus()
        }
        // The list follows the order of the calls above, one pair per call.
        assertEquals(listOf(1 to null, 5 to "ns", 7 to listOf(0.5, 0.25, true), 8 to listOf(false, 0.75, true),
            9 to listOf("v1", "app", 9L), 11 to "app", 12 to "ns2", 13 to listOf("ns3", true), 14 to listOf("a", "b", true),
            15 to listOf("ns4", "hi", 3L, "dest"), 17 to null, 18 to listener, 19 to null), remote.calls)
    }

    @Test
    fun listenerCallbacksReachTheOwnerOnTheMainThread() {
        val owner = RecordingOwner()
        val listener: IBinder = ControllerListenerImpl(owner)
        val descriptor = "com.google.android.gms.cast.internal.ICastDeviceControllerListener"
        // Code 1 carries an int, code 12 a StatusMessage and code 13 a DeviceMessage, and each one
        // becomes the matching ControllerOwner call.
        transact(listener, descriptor, 1) { writeInt(2005) }
        transact(listener, descriptor, 12) { zzc.zzd(this, StatusMessage("idle")) }
        transact(listener, descriptor, 13) { zzc.zzd(this, DeviceMessage("hello")) }
        // Nothing has reached the owner yet, because the callbacks wait on the main looper until
        // it is idled below.
        assertEquals(emptyList<String>(), owner.events)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("code 2005", "status idle", "message hello"), owner.events)
        // Code 16 is not handled, so transact returns null.
        assertNull(transact(listener, descriptor, 16))
    }

    private class RecordingOwner : ControllerOwner {
        val events = mutableListOf<String>()
        override fun handleCode(code: Int) { events += "code $code" }
        override fun handleDeviceMessage(deviceMessage: DeviceMessage) { events += "message ${deviceMessage.message}" }
        override fun handleStatusUpdate(statusMessage: StatusMessage) { events += "status ${statusMessage.status}" }
    }
}
