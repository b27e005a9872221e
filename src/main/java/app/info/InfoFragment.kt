/*
 * Hosts the info screen. It inflates a data-bound layout whose RecyclerView is fed by
 * InfoViewModel, and it rebuilds that view model's rows whenever the activity-wide ItemsViewModel
 * publishes a new channel. The fragment also acts as the InfoActionListener for contact rows,
 * turning taps into dialer, email chooser or external browser intents. On resume it logs a screen
 * view unless ScreenTracker reports the screen as already logged.
 */
package app.info

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.attrs.AppComponents
import base.BaseFragment
import app.helpers.ActivityHelper
import app.databinding.InfoFragmentBaseBinding
import com.garbeno.abssstations.ui.items.ItemsViewModel
import util.Logger
import app.tracking.ScreenTracker
import com.garbeno.domain.analytics.Tracker
import com.garbeno.peruredaleluya.R

class InfoFragment : BaseFragment(), InfoActionListener {

    /**
     * Scoped to this fragment and built by the factory from ScreenTracker, because InfoViewModel
     * takes an AppConfigs constructor argument.
     */
    private val infoViewModel by viewModels<InfoViewModel>(
        factoryProducer = { ScreenTracker.infoViewModelFactory() }
    )

    /**
     * Activity-scoped, so this is the same instance the activity's other fragments see. Its
     * channel drives this screen.
     */
    private val sharedViewModel by activityViewModels<ItemsViewModel>()

    private val tracker: Tracker = AppComponents.tracker()

    private lateinit var binding: InfoFragmentBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = InfoFragmentBaseBinding.inflate(inflater, container, false)
        binding.recyclerView.setHasFixedSize(true)

        // LiveData bound in the layout only updates while a lifecycle owner is set.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.setViewModel(infoViewModel)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. A channel
        // the LiveData already holds is delivered as soon as observation starts.
        sharedViewModel.channel().observe(viewLifecycleOwner) {

            infoViewModel.updateInfo(it)
        }
        binding.recyclerView.adapter = InfoAdapter(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!ScreenTracker.isLogged(this)) {

            tracker.logScreen("Info", InfoFragment::class.java.simpleName)
        }
    }

    override fun dial(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission. Without a dialer a toast is shown, as for email.
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phone")
        }.run {
            try {
                startActivity(this)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(context, getString(R.string.something_went_wrong_string), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun sendEmail(email: String) {
        // For example, with app name "Radio" the subject becomes "Radio Android App".
        val subject = getString(R.string.app_name) + " Android App"

        val send = Intent(Intent.ACTION_SENDTO)

        send.type = "message/rfc822"

        try {
            // The subject is URI-encoded so that spaces and symbols survive inside the mailto
            // query. If building the URI throws, the address and subject go into extras instead.
            send.data = Uri.parse("mailto:$email?subject=" + Uri.encode(subject))
        } catch (error: Exception) {

            send.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            send.putExtra(Intent.EXTRA_SUBJECT, subject)
            send.putExtra(Intent.EXTRA_TEXT, "")
        }
        try {
            // A chooser lets the user pick the mail app. The toast covers the case where no
            // activity can handle the intent.
            startActivity(Intent.createChooser(send, strings.chooserTitle()))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                context, getString(R.string.something_went_wrong_string),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun openWhatsApp(phone: String) {
        // WhatsApp is reached through its wa.me web link, so it goes through the same external
        // opening path as any URL.
        openUrl("https://wa.me/$phone")
    }

    override fun openUrl(url: String) {
        // requireActivity throws IllegalStateException when the fragment is detached. Taps arrive
        // from rows of the attached view.
        ActivityHelper.openExternal(requireActivity(), url)
    }

    companion object {

        private val TAG = Logger.tagFor(InfoFragment::class.java)

        fun newInstance(): InfoFragment {
            return InfoFragment()
        }
    }
}
