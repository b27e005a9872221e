/*
 * Binds one EmailViewModel to a field row and checks it before sending; isValid writes its result
 * into the model's error, which the binding shows.
 */
package ui.message

import android.view.inputmethod.EditorInfo
import app.databinding.EmailFieldBinding
import com.garbeno.peruredaleluya.R

/**
 * One field's row of the message form.
 */
class ItemHolder(private val binding: EmailFieldBinding) {
    private var viewModel: EmailViewModel? = null

    fun bind(viewModel: EmailViewModel) {
        this.viewModel = viewModel
        binding.setVariable(11, viewModel)
        // executePendingBindings applies the values now instead of on the next frame.
        binding.executePendingBindings()
    }

    /** The last field's keyboard action ends the form; the others move to the next field. */
    fun setLast(last: Boolean) {
        binding.editText.imeOptions = if (last) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
    }

    /** Whether the field may be sent: a required field must be filled; otherwise it shows an error. */
    fun isValid(): Boolean {
        // A row not yet bound has nothing to check and counts as valid.
        val model = viewModel ?: return true
        // isNotBlank makes a field of only spaces count as empty; a field that is not required
        // always counts as filled.
        val filled = !model.required || model.text.isNotBlank()
        model.setError(if (filled) null else binding.root.context.getString(R.string.field_required))
        binding.executePendingBindings()
        return filled
    }
}
