/*
 * The two cameras a call can start with: front or back.
 */
package app.kit.im.feature.chat.call.rtc.ui

enum class Camera {
    Front,
    Back
}
