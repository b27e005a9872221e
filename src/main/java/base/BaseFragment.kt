/*
 * Gives fragments lazily made texts and a screen name.
 */
package base

import androidx.fragment.app.Fragment

/**
 * Base of the app's screens: their texts and the name their analytics use.
 */
abstract class BaseFragment : Fragment() {
    /**
     * requireContext throws if this is read before the fragment is attached.
     */
    val strings: Messages by lazy { Messages(requireContext()) }

    /**
     * The same instance as strings.
     */
    val localizer: Messages
        get() = strings

    open val screenName: String
        get() = javaClass.simpleName
}
