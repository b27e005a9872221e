/*
 * Shows one input field per field of the channel selected in the activity-wide items view model,
 * and sends the filled-in form through MessageViewModel. A channel selection goes to the message
 * view model, which publishes a list of field models; updateItems then rebuilds the field views
 * and their holders. A click checks every holder, collects the parameters, shows the loading
 * dialog and starts the send. The status observer then hides the keyboard, closes the dialog,
 * scrolls to the top and shows the success or failure text, clearing the form only on success.
 */
package ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.attrs.AppComponents
import app.databinding.ChatFormBaseBinding
import app.databinding.EmailFieldBinding
import app.tracking.ScreenTracker
import com.garbeno.peruredaleluya.R
import config.Config
import base.BaseFragment
import com.garbeno.abssstations.ui.items.ItemsViewModel
import util.DialogUtils
import utils.KeyboardUtils
import model.Channel
import ui.message.MessageViewModel.SendStatus

class MessageFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: ChatFormBaseBinding
    private val sharedViewModel: ItemsViewModel by activityViewModels()
    private val messageViewModel: MessageViewModel by viewModels()
    /**
     * Created in onCreateView and null until then, so every use goes through a safe call.
     */
    private var dialog: AlertDialog? = null
    /**
     * Holders for the field views now on screen, replaced on each items update; allItemsValid
     * reads only these.
     */
    private var items = mutableListOf<ItemHolder>()

    override val screenName: String
        get() = MessageFragment::class.java.simpleName

    /**
     * Clears focus, then resets the existing field models in place; the items list is not
     * reassigned, so no views are rebuilt.
     */
    private fun resetForm() {
        activity?.currentFocus?.clearFocus()
        messageViewModel.resetItems()
    }

    private val tracker = AppComponents.instance.tracker()

    private fun observeData() {
        // Bound to the view lifecycle so the callbacks stop once the view is destroyed and never
        // touch a stale binding.
        messageViewModel.getItems().observe(viewLifecycleOwner, { updateItems(it) })
        messageViewModel.getStatus().observe(viewLifecycleOwner, { onSendResult(it) })
        sharedViewModel.selectedChannel.observe(viewLifecycleOwner, { onRadioSelected(it) })
    }

    /**
     * Drops all earlier views and holders, then inflates one field per model straight into the
     * container. With three models only index 2 gets setLast(true); an empty list leaves the
     * container empty.
     */
    private fun updateItems(list: List<EmailViewModel>) {
        val inflater = LayoutInflater.from(binding.container.context)
        this.items.clear()
        this.binding.container.removeAllViews()
        items = ArrayList<ItemHolder>()
        for (index in list.indices) {
            val fieldBinding = EmailFieldBinding.inflate(inflater, binding.container, true)
            val itemHolder = ItemHolder(fieldBinding)
            itemHolder.bind(list[index])
            itemHolder.setLast(index == list.size - 1)
            items.add(itemHolder)
        }
    }

    /**
     * A null status falls into the else branch, so it shows the failure message just as FAILURE
     * does.
     */
    private fun onSendResult(status: SendStatus?) {
        KeyboardUtils.hideKeyboard(activity)
        dialog?.dismiss()
        binding.scrollView.scrollTo(0, 0)
        when (status) {
            SendStatus.SUCCESS -> {
                resetForm()
                DialogUtils.showDialog(
                    context,
                    "",
                    Config.getInstance("").successMessage,
                    "",
                    true,
                    null
                )
            }
            else -> DialogUtils.showDialog(
                context,
                "",
                Config.getInstance("").failureMessage,
                "",
                true,
                null
            )
        }
    }

    /**
     * Putting holder.isValid() before "&& valid" stops short-circuiting from skipping later
     * holders. With no holders the result is true.
     */
    private val allItemsValid: Boolean
        get() {
            var valid = true
            for (holder in items) {
                // every holder is checked, even after one has failed
                valid = holder.isValid() && valid
            }
            return valid
        }

    override fun onResume() {
        super.onResume()
        // Logs the screen view only if ScreenTracker does not already report this fragment as
        // logged.
        if (!ScreenTracker.isLogged(this)) {
            tracker.logScreen("Message", MessageFragment::class.java.simpleName)
        }
    }

    /**
     * An invalid form only closes the dialog. A valid form with no selected channel returns
     * without sending or showing anything.
     */
    override fun onClick(v: View) {
        if (allItemsValid) {
            val selectedChannel = sharedViewModel.selectedChannel.value
            if (selectedChannel == null) return
            val params = messageViewModel.getParams()
            dialog?.show()
            messageViewModel.send(selectedChannel.id, params)
        } else dialog?.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment returns the root view. The lifecycle owner lets
        // bound LiveData expressions update the layout.
        binding = DataBindingUtil.inflate<ChatFormBaseBinding>(inflater, R.layout.fragment_send_email_fields, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setScrollHandler(messageViewModel)
        binding.setSendHandler(this)
        // The dialog and binding are set up before observeData because the observer callbacks use
        // both.
        dialog = DialogUtils.createDialog(context, strings.loadingMessage)
        observeData()
        return binding.root
    }

    /**
     * The view model rebuilds its field list from this channel, which then flows back through the
     * items observer.
     */
    private fun onRadioSelected(radio: Channel) {
        messageViewModel.selectRadio(radio)
    }

    companion object {
        fun newInstance(): MessageFragment = MessageFragment()
    }
}
