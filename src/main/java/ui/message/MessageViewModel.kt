/*
 * Holds the field models for the selected channel and sends their values as a form. selectRadio
 * builds sorted models from the channel's config and marks the last one. It keeps the current
 * model objects when the ids match in the same order. send cancels any earlier send and posts the
 * parameters through a Retrofit callback that is wrapped as a suspend call. Success is posted from
 * the IO thread, and a non-cancellation error is set as FAILURE.
 */
package ui.message

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbeno.abssstations.ui.items.OneShot
import com.garbeno.domain.data.remote.APIService
import com.garbeno.domain.data.remote.BaseResponse
import config.Config
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import model.Channel

class MessageViewModel : ViewModel() {
    val sendString: String
        get() = Config.getInstance("").sendString

    private val items = MutableLiveData<List<EmailViewModel>>()
    /**
     * The latest send; each call to send replaces it.
     */
    private var sendJob: Job? = null
    private val status = OneShot<SendStatus>()
    /**
     * Resets each model in place without assigning items, so observers are not notified; no list
     * means no work.
     */
    fun resetItems() {
        items.value?.forEach { msg -> msg.reset() }
    }

    fun getItems(): LiveData<List<EmailViewModel>> = items

    /**
     * Get map of form parameters and values
     * @return the map
     */
    fun getParams(): MutableMap<String, String> {
        // Keys come from each model's param; if two models share a param, the later one's text
        // wins. No items gives an empty map.
        val params: MutableMap<String, String> = HashMap()
        items.value?.forEach { p: EmailViewModel -> params[p.param] = p.text }
        return params
    }

    fun getStatus(): LiveData<SendStatus> = status

    fun send(formId: Long, params: Map<String, String>) {
        // Cancelling the earlier send makes its coroutine end with cancellation, which is only
        // logged and never reported as FAILURE.
        sendJob?.cancel()
        sendJob = viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    postMessage(formId, params)
                    // postValue is needed because this runs on the IO dispatcher, not the main
                    // thread.
                    status.postValue(SendStatus.SUCCESS)
                }
            } catch (e: Throwable) {
                // Coroutine cancellation surfaces as this exception type, so a replaced or cleared
                // send does not show an error.
                if (e is CancellationException) {
                    Log.e("MESSAGE", "posting message canceled", e)
                } else {
                    Log.e("MESSAGE", "error posting message", e)
                    // setValue is allowed here because the catch block runs back on
                    // viewModelScope's main dispatcher.
                    status.setValue(SendStatus.FAILURE)
                }
            }
        }
    }

    private suspend fun postMessage(formId: Long, params: Map<String, String>) {
        // Suspends until one of the callbacks resumes the continuation, either normally or with an
        // exception.
        suspendCancellableCoroutine<Unit> { continuation ->
            APIService.postSendEmail(
                formId,
                params,
                object :
                    Callback<BaseResponse?> {
                    override fun onResponse(
                        call: Call<BaseResponse?>,
                        response: Response<BaseResponse?>
                    ) {
                        val resp = response.body()
                        // A null body, or any code other than 200 such as 500, becomes an
                        // exception and so a FAILURE status.
                        if (resp != null && resp.code == 200) {
                            continuation.resume(Unit)
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong posting message. Code != 200"))
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
        }
    }

    fun selectRadio(radio: Channel) {
        items.value = buildItems(radio)
    }

    /**
     * A channel without config or fields yields an empty list.
     */
    private fun buildItems(radio: Channel): List<EmailViewModel> {
        val config = radio.config
        var result: List<EmailViewModel> = ArrayList()
        if (config != null) {
            val fields = config.fields
            if (fields != null) {
                val viewModels: MutableList<EmailViewModel> = ArrayList()
                for (f in fields) {
                    val model = EmailViewModel(f)
                    viewModels.add(model)
                }
                result = viewModels.sortedWith(MessageComparator())
            }
        }
        if (result.isNotEmpty()) {
            result[result.size - 1].isLast = true
        }
        // keep the current items when the new list has the same ids in the same order
        val current = items.value
        // Example: current ids [4,7] and new ids [4,7] leave modified empty, so the old objects
        // are kept. Ids [7,4] or a different size use the new list.
        if (current != null && current.size == result.size) {
            val modified: MutableList<EmailViewModel> = ArrayList()
            for ((idx, model) in current.withIndex()) {
                if (result[idx].id != model.id) {
                    modified.add(model)
                }
            }
            if (modified.isEmpty()) {
                result = current
            }
        }
        return result
    }

    /**
     * Orders by sortKey; sortedWith is stable, so fields with equal keys keep their config order.
     */
    private class MessageComparator : Comparator<EmailViewModel> {
        override fun compare(lhs: EmailViewModel, rhs: EmailViewModel): Int {
            return compareValues(lhs.sortKey, rhs.sortKey)
        }
    }

    enum class SendStatus {
        SUCCESS, FAILURE
    }
}
