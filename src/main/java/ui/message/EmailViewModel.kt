/*
 * Wraps one EmailField for data binding: the read-only properties come from the field, while email
 * and error live here and each setter notifies binding only on a real change.
 */
package ui.message

import androidx.databinding.BaseObservable
import model.EmailField

/**
 * One field of the message form: what the user typed and the error shown under it. Property ids:
 * error 2, email 12.
 */
class EmailViewModel(private val emailField: EmailField) : BaseObservable() {
    private var email: String = ""
    private var error: String? = null

    val id: Long
        get() = emailField.id

    val param: String
        get() = emailField.param

    val sortKey: Int
        get() = emailField.order

    val required: Boolean
        get() = emailField.required

    /** The typed value. */
    val text: String
        get() = email

    var isLast = false

    fun getEmail(): String = email

    fun setEmail(value: String) {
        // An equal value leaves binding untouched, so repeated writes of the same text cause no
        // refresh.
        if (value == email) return
        email = value
        notifyPropertyChanged(12)
    }

    fun getError(): String? = error

    fun setError(value: String?) {
        if (value == error) return
        error = value
        notifyPropertyChanged(2)
    }

    fun getHint(): String = emailField.hint

    fun reset() {
        // Each setter notifies only if its value changed, so resetting a form that is already
        // empty causes no refresh.
        setEmail("")
        setError(null)
    }
}
