package c1;

/** Navigation's NavArgs under the name the args classes implement. */
public interface g_2 extends androidx.navigation.NavArgs {
}
