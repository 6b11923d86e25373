package app.ui;

/** An injector on the fragment component (Hilt's generated injector); nothing is injected through it. */
public interface LoginInjector {
}
