/*
 * Contract for list rows: each reports the layout resource it is drawn with.
 */
package app.bookingview;

public interface ListItem {

    int getLayoutId();

}
