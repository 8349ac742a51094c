/*
 * Supplies a name string for a given fragment page.
 */
package app.route.tag;

import androidx.fragment.app.Fragment;

public interface NameProvider {

    public String provideName(final Fragment page);
}
