/*
 * Turns channels into station rows. A channel yields an audio Station if it has an audio streaming
 * link, and a video Station carrying the link URL if it has a video_station link. _allStations
 * holds the raw stations, and the stations LiveData maps them into StationPresenters sorted by
 * radio id, which getItems exposes. refreshPlaybackState rebuilds every Station with a recomputed
 * playing flag.
 */
package app.station

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import playback.PlaybackController
import playback.PlaybackState
import model.Channel
import model.StreamItem

class StationsViewModel(private val playbackController: PlaybackController) : ViewModel() {
    private val _allStations = MutableLiveData<List<Station>>()
    /**
     * Recomputed on each assignment to _allStations, but only while the result has an active
     * observer.
     */
    private val stations = Transformations.map(_allStations) {
        mapToItems(it)
    }

    init {
        // Starts empty so that refreshPlaybackState always has a non-null list to map before any
        // channels arrive.
        _allStations.value = mutableListOf()
    }

    private fun createStations(radio: Channel): List<Station> {
        val stations = mutableListOf<Station>()
        if (radio.getStreamItem(
                true,
                StreamItem.StreamingLinkType.audio
            ) != null
        ) {
            stations.add(
                Station(
                    radio.id,
                    Station.StationType.audio,
                    radio.name,
                    isPlaying(radio.id)
                )
            )
        }

        val video = radio.getStreamItem(
            true,
            StreamItem.StreamingLinkType.video_station
        )
        if (video != null) {
            stations.add(
                Station(
                    radio.id,
                    Station.StationType.video,
                    radio.name,
                    isPlaying(radio.id),
                    video.url
                )
            )
        }
        return stations
    }

    private fun isPlaying(id: Long): Boolean {
        // Both conditions must hold; for example, with current id 5 and a paused state, every row
        // gets false.
        return playbackController.currentId() == id && playbackController.state().value == PlaybackState.PLAYING
    }

    private fun mapToItems(stations: List<Station>): List<StationPresenter> {
        // sortedBy is stable, so a channel's audio row stays ahead of its video row, as
        // createStations added them.
        return stations
            .sortedBy {
                it.getRadioId()
            }
            .map {
                StationPresenter(it)
            }
    }

    fun refreshPlaybackState() {
        // Builds new Station objects and assigns a new list, which makes the LiveData emit; type,
        // name and URL are copied unchanged.
        _allStations.value = _allStations.value?.map {
            Station(
                it.getRadioId(),
                it.getType(),
                it.getName(),
                isPlaying(it.getRadioId()),
                it.getVideoUrl()
            )
        }
    }

    fun getItems(): LiveData<List<StationPresenter>> {
        return stations
    }

    fun setRadios(radios: List<Channel>) {
        // Replaces the whole list, and a channel with neither link type adds no rows.
        _allStations.value = mutableListOf<Station>().apply {
            radios.forEach {
                addAll(createStations(it))
            }
        }
    }
}
