/*
 * Chainable setters for one ranked-user row: every method returns the builder, and
 * RichUserEpoxyModel2 implements each one by storing the value and returning itself.
 */
package app.charm.rank;

public interface RichUserModelBuilder {
    RichUserModelBuilder id(Number... numberArr);

    RichUserModelBuilder setAge(int i);

    RichUserModelBuilder setAvatarUrl(String str);

    RichUserModelBuilder setNickname(String str);

    RichUserModelBuilder setNumberOrder(int i);

    RichUserModelBuilder setOnItemClick(l0.t.c.a<kotlin.Unit> action);

    RichUserModelBuilder setRichValue(int i);

    RichUserModelBuilder setSex(int i);
}
