/*
 * Shows the selected channel's page in a WebView and colours the screen from that channel. The
 * channel and theme come from a view model shared with the activity. onCreateView applies theme
 * defaults, configures the WebView and observes the channel; each emitted channel goes through
 * bindChannel into loadUrl. The WebView client hides the page and shows the progress bar while
 * loading, then reveals the page unless a main-frame error set loadFailed. Clicked links are
 * routed in a fixed order: external URLs open outside, video links launch the video screen, menu
 * links notify the activity, and anything else loads in place.
 */
package app.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import app.attrs.AppComponents
import model.Channel
import util.Logger
import app.databinding.FragmentHomeBinding
import app.helpers.ActivityHelper
import util.ColorUtils
import util.DownloadableImage
import util.NetworkUtils
import app.helpers.extractStationId
import app.helpers.extractStreamId
import app.helpers.isInternalUrl
import app.helpers.isMenuUrl
import app.helpers.isVideoUrl
import com.garbeno.abssstations.ui.items.ItemsViewModel
import base.BaseFragment
import app.tracking.ScreenTracker
import com.garbeno.abssstations.ui.video.VideoActivity
import com.garbeno.abssstations.view.TopBarListener
import com.garbeno.domain.analytics.Tracker

class HomeFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the observed channel and theme are shared with other fragments of
     * the same activity.
     */
    private val viewModel: ItemsViewModel by activityViewModels()
    private val tracker: Tracker = AppComponents.instance.tracker()

    /**
     * Re-read from the theme on every access rather than cached.
     */
    private val imagePlaceholder: Int
        get() = this.viewModel.theme().imagePlaceholder()

    private lateinit var binding: FragmentHomeBinding
    /**
     * Set only by a main-frame error and read in onPageFinished; cleared at the start of each
     * loadUrl call.
     */
    private var loadFailed = false

    /**
     * With a null URL or no network, the WebView is hidden instead and the progress bar is left as
     * it is. A later successful load undoes GONE, because onPageStarted and onPageFinished set the
     * visibility again.
     */
    private fun loadUrl(url: String?) {
        loadFailed = false
        if(url != null && NetworkUtils.isNetworkAvailable(context)) {
            // Stops any page still loading before the new one starts.
            binding.webView.stopLoading()
            binding.webView.loadUrl(url)
        }
        else {
            binding.webView.visibility = View.GONE
        }
    }

    /**
     * Each colour is chosen by ColorUtils.pick from the channel's value and the theme's value. A
     * channel without an image URL gets the same placeholder-only image as the initial state.
     * Pending bindings are applied before the page load begins.
     */
    private fun bindChannel(channel: Channel) {
        this.binding.primaryColor = ColorUtils.pick(channel.primaryColor(), this.viewModel.theme().primaryColor())
        this.binding.secondaryColor = ColorUtils.pick(channel.secondaryColor(), this.viewModel.theme().secondaryColor())
        this.binding.image = DownloadableImage(channel.imageUrl()?.let { DownloadableImage.resolve(it) }, imagePlaceholder)
        this.binding.executePendingBindings()
        loadUrl(channel.url())
    }

    override fun onPause() {
        super.onPause()
        // Forwarded so the WebView pauses along with the fragment; onResume mirrors this.
        binding.webView.onPause()

    }

    override fun onResume() {
        super.onResume()
        // Logs the screen only when ScreenTracker has not already recorded this fragment.
        if (!ScreenTracker.isLogged(this)) {
            tracker.logScreen("Home", HomeFragment::class.java.simpleName)
        }
        binding.webView.onResume()
    }


    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Theme defaults shown until the first channel arrives.
        this.binding.primaryColor = this.viewModel.theme().primaryColor()
        this.binding.secondaryColor = this.viewModel.theme().secondaryColor()
        this.binding.image = DownloadableImage(null, imagePlaceholder)
        this.binding.executePendingBindings()
        binding.webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        binding.webView.webChromeClient = WebChromeClient()
        // The property is initialised when the fragment is constructed, so it is already set here
        // even though it is declared below; its callbacks read binding only when they run.
        binding.webView.webViewClient = webViewClient
        // Bound to the view lifecycle, so only this view's binding is updated, and a channel
        // already held is delivered once the view starts.
        this.viewModel.channel().observe(viewLifecycleOwner) { channel -> bindChannel(channel) }
        return binding.root
    }

    private val webViewClient: WebViewClient =
        object : WebViewClient() {
            override fun onPageFinished(
                view: WebView?,
                url: String
            ) {
                super.onPageFinished(view, url)
                binding.progressBar.setVisibility(View.GONE)
                // For example, a main-frame error sets loadFailed to true, so when the page then
                // finishes the WebView stays INVISIBLE while the progress bar still goes away.
                if (loadFailed) {
                  view?.setVisibility(View.INVISIBLE)
                } else {
                  view?.setVisibility(View.VISIBLE)
                }
            }
            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar.setVisibility(View.VISIBLE)
                // Kept hidden until onPageFinished decides whether to show it.
                view?.setVisibility(View.INVISIBLE)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This callback also fires for failed subresources; only a failed page keeps it
                // hidden.
                if (request?.isForMainFrame != true) return
                loadFailed = true
                view?.setVisibility(View.INVISIBLE)
            }

            // Returning true cancels the WebView's own navigation; returning false lets it load
            // the URL. The external check comes first, so the video and menu rules apply only to
            // internal URLs.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (request == null) {
                    return false
                }
                try {
                    if (!request.url.isInternalUrl()) {
                        ActivityHelper.openExternal(requireActivity(), request.url.toString())
                        return true
                    }
                    if(request.url.isVideoUrl()) {
                        try {
                            // A missing id becomes 0. A video link whose stream id is missing or
                            // not positive falls through to return false, so the WebView loads it
                            // like a normal page.
                            val stationId = request.url.extractStationId() ?: 0L
                            val streamId = request.url.extractStreamId() ?: 0L
                            if(streamId > 0) {
                                VideoActivity.launch(requireActivity(), stationId, streamId)
                                return true
                            }
                        } catch(ex: Exception) {
                            Logger.error("HomeFragment", "Error parsing streamId from clicked url", ex)
                        }
                    }
                    else {
                        if(request.url.isMenuUrl()) {
                            (this@HomeFragment.activity as? TopBarListener)?.onPlayToggled(true)
                            // Returns true even when the activity is not a TopBarListener, so the
                            // menu URL is never loaded.
                            return true
                        }
                    }
                } catch (e: Exception) {
                    // Any failure is logged and the WebView handles the URL itself.
                    Logger.error("HomeFrag", "Error overriding url loading", e)
                }
                return false
            }
    }

    companion object {

        @JvmStatic
        fun newInstance() = HomeFragment()
    }
}
