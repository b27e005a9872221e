/*
 * Test helpers for binder code. transact drives a stub with one raw call, and RecordingBinder
 * plays the remote end of a proxy, keeping every code with what its read lambda decoded.
 */
package cast.session

import android.os.Binder
import android.os.IBinder
import android.os.Parcel

/** Sends one raw transaction to a stub; null when the stub does not handle the code. */
fun transact(binder: IBinder, descriptor: String, code: Int, write: Parcel.() -> Unit = {}): Parcel? {
    val data = Parcel.obtain()
    val reply = Parcel.obtain()
    // The token goes first so that the stub's interface check passes before the arguments are
    // read.
    data.writeInterfaceToken(descriptor)
    data.write()
    val handled = binder.transact(code, data, reply, 0)
    data.recycle()
    if (!handled) {
        reply.recycle()
        return null
    }
    // Throws if the stub wrote an exception; otherwise the caller reads the result from this
    // reply.
    reply.readException()
    return reply
}

/** The far side of a proxy: records each code with what the test reads from its data, and answers. */
class RecordingBinder(
    private val descriptor: String,
    private val read: (Int, Parcel) -> Any? = { _, _ -> null },
    private val answer: (Int, Parcel) -> Unit = { _, _ -> },
) : Binder() {
    val calls = mutableListOf<Pair<Int, Any?>>()

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // A proxy that writes a different descriptor fails here instead of being recorded.
        data.enforceInterface(descriptor)
        calls += code to read(code, data)
        // The no-exception header comes before the answer, because the proxy reads it first.
        reply?.writeNoException()
        reply?.let { answer(code, it) }
        return true
    }
}
