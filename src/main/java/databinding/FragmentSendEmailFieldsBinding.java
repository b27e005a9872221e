/*
 * Binding of the send-email form. Each setter stores its handler, notifies the change and calls
 * invalidateAll, so every change rebinds everything. bind() then copies both handlers onto the
 * send button.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garbeno.peruredaleluya.R;

import app.databinding.ChatFormBaseBinding;
import ui.message.MessageFragment;
import ui.message.MessageViewModel;

/**
 * Binding of the fragment_send_email_fields layout: the send button's text comes from the scroll
 * handler and its taps go to the send handler.
 */
public class FragmentSendEmailFieldsBinding extends ChatFormBaseBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2. Slot 0 is the ScrollView root, which goes to super as the last argument.
        sViewsWithIds.put(R.id.btnSend, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    public FragmentSendEmailFieldsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentSendEmailFieldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so the button text is only refreshed when a bind runs.
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[2], (ScrollView) bindings[0]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 18 and 16. Any other id returns false and changes nothing.
        if (18 == variableId) {
            setSendHandler((MessageFragment) variable);
        } else if (16 == variableId) {
            setScrollHandler((MessageViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSendHandler(@Nullable MessageFragment handler) {
        this.sendHandler = handler;
        notifyPropertyChanged(18);
        invalidateAll();
    }

    @Override
    public void setScrollHandler(@Nullable MessageViewModel handler) {
        this.scrollHandler = handler;
        notifyPropertyChanged(16);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // The send handler itself is the click listener, and null leaves the button without one.
        btnSend.setOnClickListener(sendHandler);
        // With no scroll handler the text is set to null.
        btnSend.setText(scrollHandler == null ? null : scrollHandler.getSendString());
    }
}
