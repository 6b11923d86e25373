/*
 * Declares the seven views and the view model slot that LorlaLioBinding fills. The views are final
 * and set once in the constructor, while viewModel is replaced through setVariable().
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.jallanor.eckeroline.viewmodel.LorlaLioViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class LorlaLioBindingBase extends ViewDataBinding {

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView labelView;

    public final AppCompatImageView imageView;

    public final MaterialToolbar toolbar;

    public final MaterialButton actionButton;

    public final VideoView videoView;

    /**
     * Null until setVariable() stores a model; while it is null, executeBindings() binds default
     * values and passes null to every registration.
     */
    public LorlaLioViewModel viewModel;

    public LorlaLioBindingBase(Object bindingComponent, View root, TextView subtitleView,
            TextView titleView, TextView labelView, AppCompatImageView imageView,
            MaterialToolbar toolbar, MaterialButton actionButton, VideoView videoView) {
        // The 7 matches the seven local field ids 0 to 6 that LorlaLioBinding.onFieldChange() handles.
        super(bindingComponent, root, 7);
        // Fields are assigned in parameter order. The subclass passes slot 2 as subtitleView and
        // slot 1 as titleView, so that order matters.
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.labelView = labelView;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.videoView = videoView;
    }
}
