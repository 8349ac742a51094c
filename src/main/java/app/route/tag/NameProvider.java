package app.route.tag;

import c0.n.d.m;

/**
 * Supplies a name for any page, without the type parameter that TagResolver uses.
 */
public interface NameProvider {

    public String provideName(final m page);
}
