package app.fenrovio.di;

/** Module marker that the component builders accept; it holds nothing. */
public final class ComponentModule {
}
