/*
 * Tracks each controller it creates in a set backed by a WeakHashMap, so a controller no one else
 * holds can be collected; stop and release walk a copy of the set.
 */
package ui.video

import androidx.fragment.app.Fragment
import java.util.Collections
import java.util.WeakHashMap

/**
 * Makes the screens' video players and stops or releases all of them at once.
 */
class PlayerFactory {
    private val players: MutableSet<PlayerController> = Collections.newSetFromMap(WeakHashMap())

    fun create(fragment: Fragment): PlayerController = PlayerController(fragment).also { players += it }

    fun stop() = players.toList().forEach { it.stop() }

    fun release() = players.toList().forEach { it.release() }
}
