/*
 * Holds the views of a chat form layout (a send button, a container and a scroll view) as final
 * references that the constructor sets once. It also declares two bindable variables whose setters
 * a concrete subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import databinding.RebindAllBinding;
import ui.message.MessageFragment;
import ui.message.MessageViewModel;

public abstract class ChatFormBaseBinding extends RebindAllBinding {

    @NonNull
    public final Button btnSend;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ScrollView scrollView;

    /**
     * The send handler is typed as the fragment and the scroll handler as the view model; both
     * fields stay null until a subclass setter assigns them.
     */
    @Bindable
    protected MessageFragment sendHandler;
    @Bindable
    protected MessageViewModel scrollHandler;
    protected ChatFormBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  Button btnSend, LinearLayout container, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.btnSend = btnSend;
        this.container = container;
        this.scrollView = scrollView;
    }

    public abstract void setSendHandler(@Nullable MessageFragment vm);
    public abstract void setScrollHandler(@Nullable MessageViewModel vm);
}
