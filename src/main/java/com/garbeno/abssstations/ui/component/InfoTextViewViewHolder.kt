/*
 * View holder for a text row with no logic of its own. The base class binds the
 * InfoTextViewPresenter into an InfoTextViewBinding layout.
 */
package com.garbeno.abssstations.ui.component

import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.component.ComponentData
import app.databinding.InfoTextViewBinding

class InfoTextViewViewHolder(componentData: ComponentData) :
    BaseViewHolder<InfoTextViewBinding, InfoTextViewPresenter>(componentData)
