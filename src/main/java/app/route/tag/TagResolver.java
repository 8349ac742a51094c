package app.route.tag;

import c0.n.d.m;

/**
 * Derives a name and a tag from a page. The method-level type parameter keeps the caller's own
 * page type.
 */
public interface TagResolver {

    public <T extends m> String resolveName(final T page);

    public <T extends m> String resolveTag(final T page);
}
