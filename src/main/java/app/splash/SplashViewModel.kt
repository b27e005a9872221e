/*
 * Seeds the repository from bundled assets on first use, then optionally refreshes it, and signals
 * completion through loaded. updateData runs in viewModelScope. The first-open flag is saved only
 * after the asset list was inserted, so a failed seeding is retried on the next call. Failures in
 * either step are logged and swallowed, and loaded becomes true once both steps have run.
 */
package app.splash

import android.content.SharedPreferences
import android.content.res.AssetManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import model.Channel
import com.garbeno.domain.data.RadiosRepository
import kotlinx.coroutines.launch

class SplashViewModel(
    private val repository: RadiosRepository,
    private val sharedPrefs: SharedPreferences
) : ViewModel() {

    private val alreadyOpenedKey = "already_opened"
    /**
     * Only ever set to true; observers treat any emission as loading being finished.
     */
    private val loadedState = MutableLiveData<Boolean>()
    val loaded: LiveData<Boolean>
        get() = loadedState


    /**
     * Null until a successful refresh replaces it.
     */
    private var radios: List<Channel>? = null

    fun setRadios(radios: List<Channel>?) {
        this.radios = radios
    }

    fun updateData(assetManager: AssetManager, refresh: Boolean) {
        viewModelScope.launch {
            var noData = false
            try {
                val alreadyOpened = sharedPrefs.getBoolean(alreadyOpenedKey, false)
                if (!alreadyOpened) {
                    val result = repository.loadFromAssets(assetManager)
                    // A failed result yields null here, so nothing is inserted and the flag stays
                    // false.
                    result.getOrNull()?.let {
                        repository.insert(*it.toTypedArray())
                        sharedPrefs.edit().putBoolean(alreadyOpenedKey, true).apply()
                    }
                }
            } catch (e: Exception) {
                noData = true
            }
            if (noData) {
                Log.e("SplashViewModel", "UpdateData Failed. Error loading data from assets file")
            }

            if (refresh) {
                try {
                    val result = repository.refreshAll()
                    // Keeps the previous list when refreshAll reports failure.
                    if (result.isSuccess) {
                        setRadios(result.getOrNull())
                    }
                } catch (e: Exception) {
                    Log.e(
                        "SplashViewModel",
                        "UpdateData Failed. Error fetching data from webserver and storing it locally"
                    )
                }
            }
            // Set on the main thread, because viewModelScope dispatches there.
            loadedState.value = true
        }
    }

    class SplashViewModelFactory(
        private val repository: RadiosRepository,
        private val sharedPrefs: SharedPreferences
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T
            = if (modelClass.isAssignableFrom(SplashViewModel::class.java))
            @Suppress("UNCHECKED_CAST")
            SplashViewModel(repository, sharedPrefs) as T
        else
            throw IllegalArgumentException("Unable to construct splash view model")
    }
}
