package navigation;

import androidx.navigation.NavDirections;

/** A navigation action with its arguments (the trip actions in app.di): navigation's NavDirections. */
public interface NavigationAction extends NavDirections {
}
