/*
 * Scene subclass built with the tag "slogan", with one shared SLOGAN instance.
 */
package app.acl;

public final class SloganScene extends Scene {

    public static final SloganScene SLOGAN = new SloganScene();

    public SloganScene() {
        super("slogan");
    }
}
