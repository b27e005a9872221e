/*
 * The host's part for started services (Robolectric is this machine's Android host): where Android would
 * create a started service and hand it each command, Robolectric only records the intents. This delivers
 * them, one service instance per class, and destroys a service once it has stopped itself.
 */
package host

import android.app.Application
import android.app.Service
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

class ServiceHost(private val application: Application) {
    private val running = mutableMapOf<String, ServiceController<out Service>>()
    private var startId = 0

    /** Delivers the commands started since the last call; a service that stopped itself is destroyed, and a later command makes a new one. */
    fun run() {
        destroyStopped()
        while (true) {
            val intent = shadowOf(application).nextStartedService ?: break
            val name = intent.component!!.className
            val controller = running.getOrPut(name) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            // One start id counter serves every class and outlives destroyed services, whereas
            // Android numbers each service instance's starts from 1; flags are always 0.
            controller.withIntent(intent).startCommand(0, ++startId)
            destroyStopped()
        }
    }

    private fun destroyStopped() {
        running.entries.removeIf { (_, controller) ->
            shadowOf(controller.get()).isStoppedBySelf.also { stopped -> if (stopped) controller.destroy() }
        }
    }

    /** The running service of that class, if any. */
    fun <T : Service> service(type: Class<T>): T? = running[type.name]?.get()?.let { type.cast(it) }
}
