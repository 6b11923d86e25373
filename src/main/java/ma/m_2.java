package ma;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Fragment helpers as the screens call them: the view-model lazy and the fragment's nav controller. */
public final class m_2 {
    private m_2() {
    }

    public static <VM extends ViewModel> Lazy<VM> o(Fragment fragment, KClass<VM> viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    public static NavController s(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
