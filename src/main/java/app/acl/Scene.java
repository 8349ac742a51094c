package app.acl;

/**
 * An upload source named by the scene it is made in (party, slogan); its key is the "source" the
 * upload sends.
 */
public abstract class Scene extends Category {
    public final String key;

    public Scene(String key) {
        super(key);
        this.key = key;
    }
}
