/*
 * Base for named service kinds, keeping the same kind string it gives Category.
 */
package app.acl;

public abstract class ServiceKind extends Category {
    public final String kind;

   public ServiceKind(String kind) {
       super(kind);
       this.kind = kind;
   }
}
