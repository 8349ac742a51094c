/*
 * Empty type that VoiceFriendModel implements and returns from withNumbers for chained calls.
 */
package app.home.voicefriend;

public interface VoiceFriendModelBuilder {

}
