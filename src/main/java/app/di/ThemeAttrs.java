/*
 * Exposes one static array of four attribute resource ids.
 */
package app.di;

public abstract class ThemeAttrs {
    // Attribute resource ids
    public static final int[] themeAttributes = {16842948, 2130903464, 2130903465, 2130903466};
}
