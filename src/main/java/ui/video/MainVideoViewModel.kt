/*
 * Loads one radio by id from the repository in viewModelScope at creation and publishes it through
 * radio, or publishes null when the lookup fails. The fragment observes radio to start or stop
 * playback. It also stores errorShown here, so its single-retry flag survives configuration
 * changes. Factory exists because the constructor takes arguments the default provider cannot
 * supply.
 */
package ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.attrs.AppComponents
import com.garbeno.domain.data.RadiosRepository
import model.Channel
import kotlinx.coroutines.launch

/**
 * View model for the main video screen; loads the radio by its id.
 */
class MainVideoViewModel(
    private val radioId: Long?,
    private val serviceLocator: AppComponents
) : ViewModel() {
    /**
     * The repository is fetched from the locator only on first use, inside the launched load.
     */
    private val repositoryLazy: Lazy<RadiosRepository> = lazy {
        serviceLocator.radiosRepository()
    }
    private val liveRadio: MutableLiveData<Channel> = MutableLiveData()
    val radio: LiveData<Channel> = liveRadio

    /**
     * Set by the fragment after its first playback error and never reset here.
     */
    var errorShown = false

    init {
        loadRadio()
    }

    private fun loadRadio() {
        // With a null id nothing is loaded and radio never emits.
        if (radioId != null) {
            viewModelScope.launch {
                val result = repositoryLazy.value.findById(radioId, false)
                // A failed result and a successful null both publish null, which the fragment
                // handles by stopping.
                liveRadio.value = if (result.isSuccess) result.getOrNull() else null
            }
        }
    }

    class Factory(
        private val radioId: Long?,
        private val serviceLocator: AppComponents
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Requesting any other class from this factory throws.
            if (modelClass.isAssignableFrom(MainVideoViewModel::class.java)) {
                return MainVideoViewModel(radioId, serviceLocator) as T
            }
            throw IllegalArgumentException("Unable to construct Main view model")
        }
    }

}
