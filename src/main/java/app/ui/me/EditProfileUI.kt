/*
 * Runs a profile-editing screen: onCreate starts ProfileInitJob on profileModel, and once the view
 * exists each change of profileModel.userInfo is written into the form by bindProfile, while
 * auditViewModel.profitInfo toggles a pending-avatar mask. Each editable row gets its own click
 * listener built with a 500 ms delay, and the save button goes through DebouncedClickListener to
 * saveAndExit. Picked images come back through onActivityResult to easyPhotoUtils and then to
 * onImagePicked, which runs selectImageCoroutine. Leaving the page always goes through onPop,
 * which reads the shared isDirty flag to choose between exiting at once and asking first.
 */
package app.ui.me

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.core.ViewIds
import app.model.UserInfoRich
import app.profile.edit.ProfileEditViewModel
import app.profile.edit.UserViewModel
import e.a.a.a.b.gallery.EditGalleryViewModel
import app.route.ui.BaseFragment
import app.ui.moreaction.ChatFragment
import app.util.CameraPermissionHelper
import app.debug.DebugFlags
import app.util.logTag
import app.util.showToast
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.profile.edit.ProfileInitJob
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * Owns easyPhotoUtils and isDirty, which the row listeners and coroutines reach through the
 * fragment reference passed into them.
 */
class EditProfileUI : BaseFragment() {

    /**
     * Assigned in onViewCreated, so onActivityResult and onRequestPermissionsResult rely on the
     * view having been created first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var easyPhotoUtils: CameraPermissionHelper

    private val galleryModel: EditGalleryViewModel by viewModels()

    private val profileModel: ProfileEditViewModel by viewModels()
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance, unlike
     * galleryModel and profileModel, which live with this fragment.
     */
    private val auditViewModel: UserViewModel by activityViewModels()

    /**
     * Read by onPop to decide whether leaving needs a prompt; exitPage clears it before navigating
     * back.
     */
    @JvmField
    var isDirty = false
    var isSaving = false

    fun getAuditViewModelOf(): UserViewModel = auditViewModel

    fun getInfoViewModel(): EditGalleryViewModel = galleryModel

    fun getProfileViewModelOf(): ProfileEditViewModel = profileModel

    override val layoutId: Int
        get() = R.layout.edit_profile_ui

    fun getProfileViewModel(): ProfileEditViewModel = profileModel

    /** The view id in the page's view, looked up once. */
    fun getCachedView(id: Int): View? = findCachedViewById(id)

    /**
     * Clears isDirty first so the page is no longer treated as holding unsaved changes while it
     * navigates back.
     */
    internal fun exitPage() {
        isDirty = false
        navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialToolbar>(ViewIds.toolbar)
            ?.setNavigationOnClickListener { onPop() }

        val saveBtn = view.findViewById<MaterialButton?>(ViewIds.btn_save)
        saveBtn?.setOnClickListener(DebouncedClickListener(saveBtn, true, saveBtn, 500L, this))
        val activity = activity as FragmentActivity

        easyPhotoUtils = CameraPermissionHelper(activity, this, null)

        // Every row listener gets the row as both its view and target, true and a 500 ms delay;
        // the address row's listener is the only one built without the fragment.
        view.findViewById<LinearLayout?>(ViewIds.line_nickname)
            ?.let { row -> row.setOnClickListener(NicknameClickListener(row, true, row, 500L, this)) }
        view.findViewById<LinearLayout?>(ViewIds.line_age)
            ?.let { row -> row.setOnClickListener(ProfileItemClickListener(row, true, row, 500L, this)) }
        view.findViewById<LinearLayout?>(ViewIds.line_height)
            ?.let { row -> row.setOnClickListener(HeightClickListener(row, true, row, 500L, this)) }
        view.findViewById<LinearLayout?>(ViewIds.line_weight)
            ?.let { row -> row.setOnClickListener(WeightClickListener(row, true, row, 500L, this)) }
        view.findViewById<LinearLayout?>(ViewIds.line_address)
            ?.let { row -> row.setOnClickListener(SectionClickListener(row, true, row, 500L)) }
        view.findViewById<LinearLayout?>(ViewIds.line_occupation)
            ?.let { row -> row.setOnClickListener(OccupationClickListener(row, true, row, 500L, this)) }
        view.findViewById<LinearLayout?>(ViewIds.line_relationship)
            ?.let { row -> row.setOnClickListener(RelationshipClickListener(row, true, row, 500L, this)) }
        view.findViewById<LinearLayout?>(ViewIds.line_income)
            ?.let { row -> row.setOnClickListener(AnnualPickerClickListener(row, true, row, 500L, this)) }
        view.findViewById<LinearLayout?>(ViewIds.line_education)
            ?.let { row -> row.setOnClickListener(EducationPickerClickListener(row, true, row, 500L, this)) }
        view.findViewById<LinearLayout?>(ViewIds.line_astrology)
            ?.let { row -> row.setOnClickListener(AstrologyClickListener(row, true, row, 500L, this)) }
        view.findViewById<TextView?>(ViewIds.personalSignText)
            ?.let { row -> row.setOnClickListener(SloganClickListener(row, true, row, 500L, this)) }

        val viewLifecycleOwner = viewLifecycleOwner

        // Bound to viewLifecycleOwner so both observers stop when the view is destroyed; a null
        // userInfo leaves the form as it is.
        profileModel.userInfo
            .observe(viewLifecycleOwner, Observer {
                if (it != null) bindProfile(it)
            })
        auditViewModel.profitInfo
            .observe(viewLifecycleOwner, Observer { info ->
                val mask = view.findViewById<TextView?>(ViewIds.auditAvatarMask)
                // The mask shows only when isPending() returns true; a null info or a null avatar
                // hides it.
                val visible = info?.avatar?.isPending() == true
                mask!!.visibility = if (visible) View.VISIBLE else View.GONE
            })
    }

    internal fun onImagePicked(path: String) {
        // Runs in the fragment's own launch scope; the path is the one handed over by
        // easyPhotoUtils in onActivityResult.
        launch {
            selectImageCoroutine(this@EditProfileUI, path, requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun bindProfile(data: UserInfoRich) {
        requireView().findViewById<ImageView>(ViewIds.avatar)?.apply {
            Glide.with(this)
                .load(data.avatarUrl)
                .circleCrop()
                .into(this)
        }
        // Skipped for a null or empty slogan, so the text view keeps whatever it showed before
        // rather than being cleared.
        if (!data.slogan.isNullOrEmpty()) {
            val personalSignText = requireView().findViewById<TextView>(ViewIds.personalSignText)
            personalSignText?.setText(data.slogan)
        }
        // Age has its own branch because a set age carries a unit suffix: age 25 becomes "25岁",
        // while 0 or less shows the not-set string.
        requireView().findViewById<TextView>(ViewIds.tv_age)
            ?.setText(
                if (data.age <= 0) getString(R.string.edit_profile_format_not_set)
                else formatValue(data.age) + "岁"
            )
        requireView().findViewById<TextView>(ViewIds.tv_nickname)
            ?.setText(data.nickname)
        // Height through astrology all go through formatValue, so each shows the not-set string
        // when zero, negative, empty, null or of an unhandled type.
        requireView().findViewById<TextView>(ViewIds.tv_height)
            ?.setText(formatValue(data.height))
        requireView().findViewById<TextView>(ViewIds.tv_weight)
            ?.setText(formatValue(data.weight))
        requireView().findViewById<TextView>(ViewIds.tv_address)
            ?.setText(formatValue(data.region))
        requireView().findViewById<TextView>(ViewIds.tv_occupation)
            ?.setText(formatValue(data.occupation))
        requireView().findViewById<TextView>(ViewIds.tv_relationship)
            ?.setText(formatValue(data.relationshipStatus))
        requireView().findViewById<TextView>(ViewIds.tv_income)
            ?.setText(formatValue(data.annualIncome))
        requireView().findViewById<TextView>(ViewIds.tv_education)
            ?.setText(formatValue(data.education))
        requireView().findViewById<TextView>(ViewIds.tv_astrology)
            ?.setText(formatValue(data.astrology))
        // The avatar listener is set again on every bind, replacing the previous one on the same
        // card.
        val avatarSelectView = requireView().findViewById<MaterialCardView?>(ViewIds.avatarSelectView)
        avatarSelectView?.setOnClickListener(ThrottledClickListener(avatarSelectView, true, avatarSelectView, 500L, this))
    }

    /**
     * Maps a value to display text: 170 becomes "170", 0 or -1 and "" become the not-set string, a
     * non-empty string is returned as is, and null or any other type, such as a Double, also falls
     * back to not set.
     */
    fun formatValue(value: Any?): String {
        return when (value) {
            is Int -> {
                if (value <= 0) getString(R.string.edit_profile_format_not_set)
                else value.toString()
            }

            is String -> value.ifEmpty {
                getString(R.string.edit_profile_format_not_set)
            }

            null -> getString(R.string.edit_profile_format_not_set)
            else -> getString(R.string.edit_profile_format_not_set)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (DebugFlags.isDebug) {
            Log.d(this.logTag, "on select image result -> $data")
        }
        // Errors are only printed; a picked image path is forwarded to onImagePicked.
        easyPhotoUtils.onActivityResult(
            requireContext(), requestCode, resultCode, data,
            { e -> e.printStackTrace() },
            { onImagePicked(it) }
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        easyPhotoUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    internal fun saveAndExit() {
        launch { saveProfileCoroutine(this@EditProfileUI) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the view exists; the userInfo observer added in onViewCreated
        // fills the form once the data is there.
        launch { ProfileInitJob(profileModel).run() }
    }

    /** The back key (the router dismisses the current page) asks as the toolbar's back does. */
    override fun dismiss() = onPop()

    /**
     * Without unsaved changes the page leaves at once; otherwise confirming the prompt saves and
     * leaves through saveAndExit, and declining leaves without saving.
     */
    override fun onPop() {
        launch {
            if (!isDirty) {
                exitPage()
                return@launch
            }
            // A null result returns early and keeps the page open.
            val result = ChatFragment.show(
                title = getString(R.string.common_tips_title),
                content = "您有资料还未保存\n是否继续退出",
                positiveText = getString(R.string.common_tips_quit),
                negativeText = getString(R.string.common_tips_cancel),
            ) ?: return@launch

            if (result) {
                saveAndExit()
            } else {
                exitPage()
            }
        }
    }
}

/**
 * Click listener of the save button: launches the save on the main thread and, when enabled,
 * keeps the view unclickable until [delayMillis] has passed.
 */
class DebouncedClickListener(
    private val view: View,
    private val disableWhileHandling: Boolean,
    private val target: View,
    private val delayMillis: Long,
    private val fragment: EditProfileUI
) : View.OnClickListener {

    /**
     * With disableWhileHandling true, two taps 200 ms apart start one save, while a tap after the
     * 500 ms delay starts another.
     */
    override fun onClick(v: View) {
        if (disableWhileHandling) {
            view.isClickable = false
        }
        CoroutineScope(Dispatchers.Main).launch {
            fragment.saveAndExit()
        }
        if (disableWhileHandling) {
            view.postDelayed({ view.isClickable = true }, delayMillis)
        }
    }
}
