/*
 * Holds fixed arrays of integer attribute identifiers, one array per styling variant; the class is
 * abstract and has only static members.
 */
package app.styleable.extra;

public abstract class ExtraStyleables {
   public static final int[] extraMainAttrs = {16842960, 2130903427, 2130903484, 2130903495, 2130903680, 2130903959, 2130903960,
         2130903961, 2130903962, 2130903963, 2130903997};
   public static final int[] extraSingleAttrs = {16842755, 16843245, 2130903101, 2130903915};
   public static final int[] extraPairAttrs = {16844014, 2130903042, 2130903846, 2130904293};
   public static final int[] extraCompactAttrs = {2130904075};
   /**
    * Its second entry repeats the first entry of extraMainAttrs.
    */
   public static final int[] extraListAttrs = {16842753, 16842960, 2130904003};
}
