/*
 * Turns a Channel into the ordered list of presenters and the accent color that the info screen
 * binds to. updateInfo is the only public way to change them: it resolves the channel color
 * against the configured default and replaces the item list with a fresh build. Both are exposed
 * as read-only LiveData. Rows come in a fixed order: header image, intro text, contact and web
 * items sorted by type, then the footer.
 */
package app.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import util.AppConfigs
import util.ColorUtils
import util.DownloadableImage
import model.Channel
import model.InfoItem
import model.InfoItemType
import app.util.HtmlFormatter
import com.garbeno.abssstations.component.InfoPresenter
import com.garbeno.abssstations.ui.component.InfoContactPresenter
import com.garbeno.abssstations.ui.component.InfoImagePresenter
import com.garbeno.abssstations.ui.component.InfoTextViewPresenter

class InfoViewModel(private val appConfigs: AppConfigs) : ViewModel() {

    private val items = MutableLiveData<List<InfoPresenter>>()

    /**
     * Starts at the configured default so the layout has a color before any channel arrives.
     */
    private val color = MutableLiveData<Int>().apply {

        value = appConfigs.defaultColor()
    }

    fun getColor(): LiveData<Int> = color

    fun getItems(): LiveData<List<InfoPresenter>> = items

    private fun buildItems(channel: Channel?): MutableList<InfoPresenter> {
        val items: MutableList<InfoPresenter> = ArrayList()

        // Each section is added only when the channel supplies it, so a channel with no image,
        // text, items or footer yields an empty list.
        channel?.imageUrl()?.let {
            DownloadableImage(it, appConfigs.imagePlaceholder()).run {

                val presenter = InfoImagePresenter(
                    this, ColorUtils.toColorOrDefault(
                        channel.imageColor(),
                        appConfigs.fallbackColor()
                    )
                )

                items.add(presenter)
            }
        }

        channel?.text()?.let {
            items.add(InfoTextViewPresenter(HtmlFormatter.fromHtml(it), false))
        }

        // sortedWith is stable, so items of the same type keep their original relative order.
        channel?.items()?.sortedWith(ItemComparator())?.forEach {

            // Phone, email and WhatsApp entries become contact rows, and INFO_WEB entries become
            // text rows. Other types and entries with a null value are dropped.
            it.type().let { type ->

                if ((type == InfoItemType.PHONE) or
                    (type == InfoItemType.EMAIL) or
                    (type == InfoItemType.WHATSAPP)
                ) {
                    it.value()?.let { value ->

                        items.add(InfoContactPresenter(it.type(), value))
                    }
                } else if (type == InfoItemType.INFO_WEB) {
                    it.value()?.let { value ->
                        items.add(InfoTextViewPresenter(value, true))
                    }
                }
            }
        }

        // The footer may contain a "%1s" placeholder for the app name
        channel?.footer()?.let {
            items.add(
                InfoTextViewPresenter(
                    HtmlFormatter.fromHtml(it.replace("%1s", appConfigs.appName())),
                    true
                )
            )
        }

        return items
    }

    fun updateInfo(channel: Channel?) {
        // A null channel leaves the previous color and items in place.
        if (channel != null) {
            color.value = ColorUtils.toColorOrDefault(channel.color(), appConfigs.defaultColor())
            items.value = buildItems(channel)
        }
    }

    private class ItemComparator : Comparator<InfoItem> {
        override fun compare(o1: InfoItem, o2: InfoItem): Int {
            // Items are ordered by the natural ordering of their type values.
            return compareValues(o1.type(), o2.type())
        }
    }
}
