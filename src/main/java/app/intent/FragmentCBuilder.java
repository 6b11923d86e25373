package app.intent;

import androidx.fragment.app.Fragment;

import app.di.HiltViewModelComponent;
import app.di.ViewModelBuilderImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final HiltViewModelComponent activityComponent;

    public FragmentCBuilder(HiltViewModelComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new ViewModelBuilderImpl(activityComponent);
    }
}
