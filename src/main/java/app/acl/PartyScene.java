/*
 * Scene subclass built with the tag "party", with one shared PARTY instance.
 */
package app.acl;

public final class PartyScene extends Scene {

    public static final PartyScene PARTY = new PartyScene();

    public PartyScene() {
        super("party");
    }
}
