/*
 * Formats typed digits as groups of two, two and the rest, separated by dots. onTextChanged works
 * out the formatted text into formatted, and afterTextChanged then writes it over the field's
 * content. The updating flag stops the watcher from reacting to its own rewrite.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

import java.util.regex.Pattern;

public final class PhoneNumberWatcher implements TextWatcher {

    /**
     * The last formatted text, which afterTextChanged puts into the field.
     */
    public String formatted = "";
    public boolean updating;

    @Override
    public final void afterTextChanged(Editable editable) {

        NullChecks.checkNotNullParameter("s", (Object) editable);
        if (!this.updating) {

            this.updating = true;
            // Clearing and inserting fire this watcher again; with updating set, those nested
            // calls do nothing.
            editable.clear();
            editable.insert(0, this.formatted);
            this.updating = false;

        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        NullChecks.checkNotNullParameter("s", (Object) charSequence);
    }

    // Keeps only the digits and puts a dot after the second and the fourth one.
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        NullChecks.checkNotNullParameter("s", (Object) charSequence);

        // Skips text that already equals the formatted value, such as the result of the watcher's
        // own rewrite.
        if (!Intrinsics.areEqual(charSequence.toString(), this.formatted) && !this.updating) {

            String digitsOnly = Pattern.compile("\\D").matcher(charSequence.toString()).replaceAll("");
            String newPhone = "";

            int length = digitsOnly.length();
            if (length == 0) {
                newPhone = digitsOnly;

            } else if (length == 1) {

                newPhone = digitsOnly;

            } else if (length == 2) {
                // start 2 means the dot at index 2 was just deleted, so no dot is added back and
                // the user can delete it; typing the second digit, at start 1, gives "12.".
                if (start == 2) {
                    newPhone = digitsOnly + "";
                } else {
                    newPhone = digitsOnly + ".";
                }


            } else if (length == 3) {
                String a = digitsOnly.substring(0, 2);
                String b = digitsOnly.substring(2);
                // Three digits "123" become "12.3".
                newPhone = a + "." + b;

            } else if (length != 4) {
                String a = digitsOnly.substring(0, 2);
                String b = digitsOnly.substring(2, 4);
                String c = digitsOnly.substring(4);
                // Five or more digits, such as "123456", become "12.34.56"; digits after the sixth
                // stay in the last group.
                newPhone = a + "." + b + "." + c;

            } else {
                String a = digitsOnly.substring(0, 2);
                String b = digitsOnly.substring(2);
                // As with two digits, start 5 means the trailing dot of "12.34." was deleted,
                // leaving "12.34".
                if (start == 5) {
                    newPhone = a + "." + b + "";
                } else {
                    newPhone = a + "." + b + ".";
                }
            }

            this.formatted = newPhone;
        }
    }
}
