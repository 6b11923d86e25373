package ma;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.v0_2;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import fragments.FragmentViewModelLazy;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Fragment helpers: o fragment-ktx's createViewModelLazy, s NavHostFragment.findNavController. */
public final class m_2 {
    private m_2() {
    }

    public static v0_2 o(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return FragmentViewModelLazy.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    public static NavController s(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
