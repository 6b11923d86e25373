package viewmodels;

/** Hilt's activity entry point to the view model factories (see HiltViewModelComponent). */
public interface ActivityEntryPoint {
}
