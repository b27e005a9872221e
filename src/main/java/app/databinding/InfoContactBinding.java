/*
 * Data-binding base for a contact row: it exposes the row's LinearLayout, icon and text views, and
 * holds a view holder and a presenter that a subclass reads when binding. The constructor stores
 * the three views after passing the component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoContactBinding extends ViewDataBinding {

    // variables
    @NonNull
    public final android.widget.LinearLayout infoContact;
    @NonNull
    public final android.widget.ImageView ivContact;
    @NonNull
    public final android.widget.TextView tvContact;
    /**
     * Both start null; InfoContactBindingImpl assigns them in its setters and reads them in
     * executeBindings.
     */
    protected com.garbeno.abssstations.ui.component.InfoContactViewHolder viewHolder;
    protected com.garbeno.abssstations.ui.component.InfoContactPresenter presenter;

    protected InfoContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout infoContact
        , android.widget.ImageView ivContact
        , android.widget.TextView tvContact
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.infoContact = infoContact;
        this.ivContact = ivContact;
        this.tvContact = tvContact;
    }
}
