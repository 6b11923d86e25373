/*
 * Holds one shared array of twelve integer attribute resource ids.
 */
package ui.styleable;

public abstract class ThemeAttributes {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903684, 2130903998, 2130904058, 2130904073};
}
