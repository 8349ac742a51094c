/*
 * Chainable setters for a CharmUserEpoxyModel row, one for each model field plus id and onClick;
 * each returns the builder.
 */
package app.charm.rank;

public interface CharmUserModelBuilder {
    CharmUserModelBuilder id(Number... ids);

    CharmUserModelBuilder onClick(l0.t.c.a<kotlin.Unit> onClick);

    CharmUserModelBuilder avatarUrl(String avatarUrl);

    CharmUserModelBuilder nickname(String nickname);

    CharmUserModelBuilder rank(int rank);

    CharmUserModelBuilder sex(int sex);

    CharmUserModelBuilder age(int age);

    CharmUserModelBuilder value(int value);
}
