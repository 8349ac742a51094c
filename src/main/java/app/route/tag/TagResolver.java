/*
 * Derives a name and a tag string for a fragment page.
 */
package app.route.tag;

import androidx.fragment.app.Fragment;

public interface TagResolver {

    public <T extends Fragment> String resolveName(final T page);

    public <T extends Fragment> String resolveTag(final T page);
}
