/*
 * View holder for an image row with no logic of its own. The base class binds the
 * InfoImagePresenter into an InfoImageBaseBinding layout.
 */
package com.garbeno.abssstations.ui.component

import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.component.ComponentData
import app.databinding.InfoImageBaseBinding

class InfoImageViewHolder(componentData: ComponentData) :
    BaseViewHolder<InfoImageBaseBinding, InfoImagePresenter>(componentData)
