/*
 * Process-wide static slots for level and ACL info; null until assigned.
 */
package app.acl;

public final class AclHolder {
    public static AclFuncAvailableLevelInfo levelInfo;
    public static AclInfo aclInfo;
}
