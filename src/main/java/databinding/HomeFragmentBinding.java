/*
 * Binding of a home screen with a web page, a progress bar and an image. Three setters store the
 * primary colour, secondary colour and image; each notifies and calls invalidateAll. bind() then
 * applies all three: the root background, the progress bar tint and the image load.
 */
package databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garbeno.peruredaleluya.R;

import adapters.BackgroundBindingAdapter;
import app.binding.ViewBindingAdapter;
import app.databinding.FragmentHomeBinding;
import util.DownloadableImage;

/**
 * Binding of the home_fragment layout: the primary colour is the background, the secondary one the
 * progress bar's, and the image shows behind the page.
 */
public class HomeFragmentBinding extends FragmentHomeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Progress bar and web view take slots 2 and 3. Slot 1 is the image view and slot 0 the
        // root.
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    private final ImageView imageView;

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[2], (WebView) bindings[3]);
        // The image view is kept here rather than passed to super, so only this class's bind()
        // uses it.
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 15, 17 and 4. Any other id returns false and stores nothing.
        if (15 == variableId) {
            setPrimaryColor((Integer) variable);
        } else if (17 == variableId) {
            setSecondaryColor((Integer) variable);
        } else if (4 == variableId) {
            setImage((DownloadableImage) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPrimaryColor(@Nullable Integer color) {
        this.primaryColor = color;
        notifyPropertyChanged(15);
        invalidateAll();
    }

    @Override
    public void setSecondaryColor(@Nullable Integer color) {
        this.secondaryColor = color;
        notifyPropertyChanged(17);
        invalidateAll();
    }

    @Override
    public void setImage(@Nullable DownloadableImage image) {
        this.image = image;
        notifyPropertyChanged(4);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // A null primary colour is still handed to colorToDrawable.
        getRoot().setBackground(BackgroundBindingAdapter.colorToDrawable(primaryColor));
        // A null secondary colour clears the tint list. Otherwise the Integer is unboxed into a
        // single-colour ColorStateList.
        progressBar.setIndeterminateTintList(secondaryColor == null ? null : ColorStateList.valueOf(secondaryColor));
        // The image, possibly null, is handed to ViewBindingAdapter.loadImage as is.
        ViewBindingAdapter.loadImage(imageView, image);
    }
}
