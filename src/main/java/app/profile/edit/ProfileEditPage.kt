/*
 * Shows the signed-in user's profile for editing. Each row opens a picker route, and the result is
 * written into ProfileEditViewModel. The observers registered in onViewCreated redraw rows, the
 * album, the hobbies, the voice signature and the reward labels whenever that model or the
 * activity-wide UserViewModel emits. onCreate starts the tag and profile loads, and onViewCreated
 * wires clicks and observers. bindProfile refills the text rows and re-registers the avatar and
 * audit observers on every profile value. Views are found through findChildView, whose per-id
 * cache lives until onDestroyView. Leaving goes through dismiss, which asks to save or shows a
 * reward prompt. Saving goes through finishAfterSave.
 */
package app.profile.edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.chat.message.openRoute
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.match.VoicePlayer
import app.core.ViewIds
import app.discover.feed.DefaultFeedItem
import app.discover.feed.FeedSpacerModel
import app.discover.feed.NamedFeedItem
import app.drawable.SpacingItemDecoration
import app.login.LoginManager
import app.model.UserInfoRich
import e.a.a.a.b.gallery.EditGalleryViewModel
import app.route.ui.BaseFragment
import app.router.Router
import app.ui.dialog.ConfirmDialog
import app.util.CameraPermissionHelper
import app.util.OnClick
import app.util.showError
import app.util.combineWith
import app.util.createClickableView
import app.util.dp
import app.util.loadAvatar
import app.util.log
import app.util.toast
import app.util.buildCmSizes
import app.util.getWeightOptions
import com.alreria.android.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.nex3z.flowlayout.FlowLayout
import com.alreria.android.widget.gallery.GalleryImage
import kotlinx.coroutines.launch

class ProfileEditPage : BaseFragment() {
    override val layoutId: Int get() = R.layout.page_profile_edit

    /**
     * Assigned in onViewCreated before the tagNames observer is registered, so updateHobbies
     * always finds it initialized.
     */
    lateinit var hobbyAdapter: HobbyBinder

    // 相机权限
    lateinit var easyPhotoUtils: CameraPermissionHelper

    //id缓存
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Scoped to this fragment, so the album state is dropped with the page.
     */
    private val albumListViewModel by viewModels<EditGalleryViewModel>()
    private val mProfileViewModel by viewModels<ProfileEditViewModel>()

    /**
     * Shared with the hosting activity, so profile, task list and reward notes outlive this page.
     */
    private val userViewModel by activityViewModels<UserViewModel>()

    /** 是否发生了修改 个人资料 */
    var hasUnsavedChanges = false

    /** Set while the picked picture is to become the avatar; otherwise it goes to the album. */
    var isUploading = false

    /**
     * Forwards to the helper built in onViewCreated, so it depends on that assignment having run
     * first.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        easyPhotoUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched here, before any view exists, and in parallel with the profile job below; no
        // order between the two is kept. Results reach the screen through the LiveData observed
        // once the view is created.
        lifecycleScope.launch { mProfileViewModel.loadTags() }
        // The profile, its hobbies, settings and voice signature come from the server once a page.
        lifecycleScope.launch { ProfileInitJob(mProfileViewModel).run() }
    }

    override fun onPause() {
        // The voice signature row starts playback, so leaving the foreground stops it.
        VoicePlayer.INSTANCE.stop()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built per view, with a callback that only shows a toast when the camera permission is
        // refused.
        easyPhotoUtils = CameraPermissionHelper(activity as FragmentActivity, this) {
            context.toast(R.string.profile_edit_camera_denied)
        }
        (findChildView(ViewIds.toolbar) as MaterialToolbar).setNavigationOnClickListener {
            // Goes through this page's dismiss, so the unsaved-changes and reward checks apply to
            // the toolbar arrow too.
            dismiss()
        }
        findChildView(ViewIds.save)?.OnClick {
            // Only saves; the page stays open whether or not the save succeeds.
            finishAfterSave()
        }

        findChildView(ViewIds.nicknameContainer)?.OnClick {
            // The flag is raised when the row is tapped, before any answer, so opening and
            // cancelling the picker still counts as a change.
            hasUnsavedChanges = true
            // 处理点击事件
            router.openRoute<String?>(
                "editNickname", mapOf(
                    "nickname" to (mProfileViewModel.userInfo.value?.nickname ?: "")
                )
            ) { if (!it.isNullOrEmpty()) mProfileViewModel.setNickname(it) }
        }

        findChildView(ViewIds.ageContainer)?.OnClick {
            hasUnsavedChanges = true
            // 处理点击事件
            // The date picker answers "year-month-day"; the age is counted from the year.
            router.openRoute<String?>("datePicker") { date ->
                val year = date?.substringBefore('-')?.trim()?.toIntOrNull() ?: return@openRoute
                // Only the year is used, so the age is the difference of calendar years. An answer
                // whose text before the first '-' is not a number, or a null answer, returns
                // without changing the age.
                mProfileViewModel.setAge(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year)
            }
        }

        findChildView(ViewIds.heightContainer)?.OnClick {
            hasUnsavedChanges = true
            // 处理点击事件
            router.openRoute<String?>(
                "singlePicker", mapOf(
                    // The current value is preselected; an unset or unknown value starts at the
                    // first entry.
                    "list" to buildCmSizes(),
                    "default_index" to if (mProfileViewModel.userInfo.value?.height != null) {
                            // indexOf gives -1 when the stored height is not among the options;
                            // coerceAtLeast(0) turns that into the first entry. buildCmSizes is
                            // built twice, once for the list and once for this lookup, so both
                            // must yield the same order.
                            buildCmSizes().indexOf(mProfileViewModel.userInfo.value!!.height).coerceAtLeast(0)
                        } else {
                            0
                        }
                )
            ) { if (!it.isNullOrEmpty()) mProfileViewModel.setHeight(it) }
        }

        findChildView(ViewIds.weightContainer)?.OnClick {
            hasUnsavedChanges = true
            // 处理点击事件
            router.openRoute<String?>(
                "singlePicker", mapOf(
                    "list" to getWeightOptions(),
                    "default_index" to if (mProfileViewModel.userInfo.value?.weight != null) {
                            // Same preselection as height: an unknown weight gives -1, which
                            // becomes index 0.
                            getWeightOptions().indexOf(mProfileViewModel.userInfo.value!!.weight).coerceAtLeast(0)
                        } else {
                            0
                        }
                )
            ) { if (!it.isNullOrEmpty()) mProfileViewModel.setWeight(it) }
        }

        // No current value is passed, so this picker opens without a preselection. An empty or
        // null answer keeps the old occupation.
        findChildView(ViewIds.occupationContainer)?.OnClick {
            hasUnsavedChanges = true
            // 处理点击事件
            router.openRoute<String?>("occupationTwinListSelect") { if (!it.isNullOrEmpty()) mProfileViewModel.setOccupation(it) }
        }

        findChildView(ViewIds.educationContainer)?.OnClick {
            hasUnsavedChanges = true
            // 处理点击事件
            router.openRoute<String?>(
                "singlePicker", mapOf(
                    "list" to resources.getStringArray(R.array.education_array),
                    "default_index" to if (mProfileViewModel.userInfo.value?.education != null) {
                            // The string array is read again for the index, and a value missing
                            // from it falls back to index 0.
                            resources.getStringArray(R.array.education_array).indexOf(mProfileViewModel.userInfo.value!!.education).coerceAtLeast(0)
                        } else {
                            0
                        }
                )
            ) { if (!it.isNullOrEmpty()) mProfileViewModel.setEducation(it) }
        }

        findChildView(ViewIds.annualIncomeContainer)?.OnClick {
            hasUnsavedChanges = true
            // 处理点击事件
            router.openRoute<String?>(
                "singlePicker", mapOf(
                    "list" to resources.getStringArray(R.array.annual_array),
                    "default_index" to if (mProfileViewModel.userInfo.value?.annualIncome != null) {
                            // A stored income outside annual_array preselects the first entry.
                            resources.getStringArray(R.array.annual_array).indexOf(mProfileViewModel.userInfo.value!!.annualIncome).coerceAtLeast(0)
                        } else {
                            0
                        }
                )
            ) { if (!it.isNullOrEmpty()) mProfileViewModel.setAnnualIncome(it) }
        }

        // Unlike the picker rows, this handler does not raise hasUnsavedChanges here. The listener
        // gets the view, the page and the 500L value as given.
        findChildView(ViewIds.astrologyContainer)?.let { it.setOnClickListener(AstrologyClickListener(it, true, it, 500L, this)) }

        findChildView(ViewIds.relationshipContainer)?.OnClick {
            hasUnsavedChanges = true
            // A null or empty answer leaves the relationship status unchanged.
            router.openRoute<String?>(
                "singlePicker", mapOf(
                    "list" to resources.getStringArray(R.array.relationship_array),
                    "default_index" to if (mProfileViewModel.userInfo.value?.relationshipStatus != null) {
                            resources.getStringArray(R.array.relationship_array).indexOf(mProfileViewModel.userInfo.value!!.relationshipStatus).coerceAtLeast(0)
                        } else {
                            0
                        }
                )
            ) { if (!it.isNullOrEmpty()) mProfileViewModel.setRelationshipStatus(it) }
        }

        (findChildView(ViewIds.friendConditionSwitch) as SwitchCompat).setOnCheckedChangeListener { buttonView, isChecked ->
            onFriendConditionChanged(buttonView, isChecked)
        }

        // Built with the same argument pattern as the astrology row; it does not raise
        // hasUnsavedChanges here either.
        findChildView(ViewIds.emotionalQAContainer)?.let { it.setOnClickListener(ThrottledClickListener2(it, true, it, 500L, this)) }

        findChildView(ViewIds.valvoTorBg)?.OnClick {
            // Opens the background editor without marking the page as changed.
            navigateTo("valvoTorEdit")
        }

        findChildView(ViewIds.personalSign)?.let { it.setOnClickListener(SloganClickListener(it, true, it, 500L, this)) }

        hobbyAdapter = HobbyBinder(true).apply {
            // Tapping any hobby acts as a tap on the tags row, so both open the same tag editor.
            onItemClick = {
                findChildView(ViewIds.tagsContainer)?.performClick()
            }
        }

        (findChildView(ViewIds.hobbiesRecyclerView) as RecyclerView).addItemDecoration(SpacingItemDecoration(8.dp, 1, false))
        (findChildView(ViewIds.hobbiesRecyclerView) as RecyclerView).apply {
            adapter = hobbyAdapter
            layoutManager = LinearLayoutManager(context)
        }

        findChildView(ViewIds.tagsContainer)?.OnClick {
            // Builds a fresh handler on every tap and calls it at once, passing 0L where the other
            // listeners pass 500L.
            TagsFlowClick(it, false, it, 0L, this@ProfileEditPage).onClick(it)
        }

        mProfileViewModel.userInfo.observe(viewLifecycleOwner) {
            // Null values are skipped, so the rows keep their last text until a real profile
            // arrives.
            if (it != null) {
                bindProfile(it)
            }
        }

        userViewModel.taskList.observe(viewLifecycleOwner) {
            // The activity's task list becomes the album's images. The redraw itself comes from
            // the imagesLiveData observer below.
            albumListViewModel.setImages(it)
        }

        mProfileViewModel.albums.observe(viewLifecycleOwner) {
            (findChildView(ViewIds.emotionalQAStatus) as TextView).text =
                if (it.isNullOrEmpty()) {
                    // The status text follows the emptiness of albums: null or empty shows the
                    // not-set text.
                    getString(R.string.edit_profile_format_not_set)
                } else {
                    getString(R.string.profile_edit_emotion_qa_filled)
                }
        }

        mProfileViewModel.tagOptions.observe(viewLifecycleOwner) {
            // Option lists only update the stored tags; they draw nothing themselves.
            updateTags(it)
        }

        mProfileViewModel.tagNames.observe(viewLifecycleOwner) {
            updateHobbies(it)
        }

        albumListViewModel.imagesLiveData.observe(viewLifecycleOwner) {
            refreshAlbum(it)
        }

        mProfileViewModel.configs.observe(viewLifecycleOwner) {
            val friendSwitch = findChildView(ViewIds.friendConditionSwitch) as SwitchCompat
            // The listener is detached while isChecked is set from the server value, so this
            // programmatic change does not call onFriendConditionChanged and start a save. It is
            // reattached afterwards. Null configs leave the switch unchecked.
            friendSwitch.setOnCheckedChangeListener(null)
            friendSwitch.isChecked = it?.matchLocalEnabled ?: false
            friendSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onFriendConditionChanged(buttonView, isChecked)
            }
        }

        // The two sources are paired so bindVoiceSign always sees both. distinctUntilChanged drops
        // a pair equal to the previous one, so identical emissions do not rebind the rows.
        mProfileViewModel.saveStatus.combineWith(mProfileViewModel.statusInfo) { userId, statusInfo -> userId to statusInfo }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                bindVoiceSign(it.first, it.second)
            }

        userViewModel.taskRewardNote.observe(viewLifecycleOwner) {
            (findChildView(ViewIds.uploadVideoBgReward) as TextView).apply {
                // Each of the five reward labels shows its text and is hidden when that text is
                // null or empty. A null note hides all five.
                text = it?.videoBackground
                visibility = if (it?.videoBackground.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            (findChildView(ViewIds.uploadVoiceReward) as TextView).apply {
                text = it?.voiceSlogan
                visibility = if (it?.voiceSlogan.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            (findChildView(ViewIds.uploadPhotoReward) as TextView).apply {
                text = it?.uploadPhoto
                visibility = if (it?.uploadPhoto.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            (findChildView(ViewIds.completeProfileReward) as TextView).apply {
                text = it?.profileComplete
                visibility = if (it?.profileComplete.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            (findChildView(ViewIds.uploadValvoTorBgReward) as TextView).apply {
                text = it?.valvoTor
                visibility = if (it?.valvoTor.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Returns until both values exist. The add view shows for not-submitted or rejected status,
     * the auditing view for pending, and the playable view for approved. Every call replaces the
     * click listeners, so they capture the latest status and voice URL.
     */
    private fun bindVoiceSign(userId: VoiceSloganInfo?, statusInfo: AuthItemInfo?) {
        if (userId == null || statusInfo == null) return
        val voiceUrl = userId.voiceUrl
        (findChildView(ViewIds.introduceVoiceLengthTextView) as TextView).text = "${userId.voiceTimeLength}"

        (findChildView(ViewIds.addVoiceSignView) as LinearLayout).let {
            it.visibility =
                if (statusInfo.isNotSubmitted() || statusInfo.isRejected()) View.VISIBLE else View.GONE
            it.OnClick {
                navigateTo("uploadVoiceSign")
            }
        }
        (findChildView(ViewIds.voiceSignAuditingView) as LinearLayout).visibility =
            if (statusInfo.isPending()) View.VISIBLE else View.GONE
        (findChildView(ViewIds.voiceSignView) as LinearLayout).let {
            it.visibility =
                if (statusInfo.isApproved()) View.VISIBLE else View.GONE
            it.OnClick {
                // Plays the URL, or an empty string when it is null, with the profile's user id,
                // or 0L while no profile is loaded.
                VoicePlayer.INSTANCE.play(requireContext(), voiceUrl.orEmpty(), mProfileViewModel.userInfo.value?.userId ?: 0L)
            }
        }
        // Tapping the container only leads to the upload page while a new recording is allowed,
        // which is the same condition that shows the add view.
        findChildView(ViewIds.voiceSignContainer)?.OnClick {
            if (statusInfo.isNotSubmitted() || statusInfo.isRejected()) {
                navigateTo("uploadVoiceSign")
            }
        }
    }

    /**
     * Each toggle starts its own save coroutine in the page scope, with the new state and the
     * switch that changed.
     */
    fun onFriendConditionChanged(
        buttonView: CompoundButton, isChecked: Boolean
    ) {
        lifecycleScope.launch {
            SaveFriendConditionCoroutine(this@ProfileEditPage, isChecked, buttonView)()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reads the key written by onSaveInstanceState. A fresh start has no bundle, so nothing is
        // restored.
        val scrollViewState = savedInstanceState?.getInt("scrollX")

        scrollViewState?.let {
            val nestedScrollView =
                findChildView(ViewIds.rootScrollView) as? NestedScrollView
            // A missing or differently typed scroll view is skipped through the safe cast.
            nestedScrollView?.scrollX = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val nestedScrollView = findChildView(ViewIds.rootScrollView) as? NestedScrollView

        nestedScrollView?.let {
            // Nothing is written when the view is already gone, and then onViewStateRestored finds
            // no key.
            outState.putInt("scrollX", it.scrollX)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        log { "on select image result -> $data" }
        // The helper decodes the result. Its errors are only printed, and a picked path goes to
        // uploadSelectedImage.
        easyPhotoUtils.onActivityResult(requireContext(), requestCode, resultCode, data,
            { e -> e.printStackTrace() }) { imgPath ->
            uploadSelectedImage(imgPath)
        }
    }


    private fun uploadSelectedImage(imgPath: String) {
        lifecycleScope.launch {
            // Runs in the page's lifecycle scope, so leaving the page cancels an upload still in
            // progress.
            SelectImageCoroutine(this@ProfileEditPage, imgPath).invoke(requireContext())
        }
    }

    fun onGalleryChanged(it: NamedFeedItem) {
        // The pressed item is ignored; any press on an album picture opens the whole gallery
        // editor.
        openGalleryPicker()
    }

    private fun refreshAlbum(it: List<Any?>) {
        (findChildView(ViewIds.albumFlow) as? FlowLayout)?.removeAllViews()
        // at most nine album cells are shown
        run loop@{
            // The list is redrawn from scratch each time. The return@loop ends the enclosing run
            // block, so with twelve items only indices 0 to 8 are drawn. Items of other types add
            // nothing but still use up one of the nine positions.
            it.forEachIndexed { i, m ->
                if (i >= 9) return@loop
                when (m) {
                    is DefaultFeedItem -> (findChildView(ViewIds.albumFlow) as FlowLayout).apply {
                        // The add cell is a fixed 96dp square whose tap opens the gallery editor
                        // for the album.
                        addView(createClickableView(requireContext()) {
                            onAddPhotoClick()
                        }, ViewGroup.LayoutParams(96.dp, 96.dp))
                    }

                    is NamedFeedItem -> {
                        val flowImages = findChildView(ViewIds.albumFlow) as FlowLayout
                        flowImages.addView(
                            GalleryImage(m, false, flowImages.context).apply {
                                setOnItemPress {
                                    onGalleryChanged(it)
                                }
                            })
                    }

                    is FeedSpacerModel -> {
                        val flow = findChildView(ViewIds.albumFlow) as? FlowLayout
                        // A detached page skips only this spacer; the loop continues with the next
                        // item.
                        val mContext = context ?: return@forEachIndexed
                        flow?.addView(
                            FrameLayout(mContext), ViewGroup.LayoutParams(96.dp, 96.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * Removing the observers first keeps repeated profile values from stacking them, and the new
     * ones capture the latest resp. A slogan is only written when non-empty, so an empty one
     * leaves the earlier text in place. An age of zero or below shows the not-set text; otherwise
     * the number gets the 岁 suffix.
     */
    private fun bindProfile(resp: UserInfoRich) {
        userViewModel.userProfile.removeObservers(viewLifecycleOwner)
        mProfileViewModel.authStatusInfo.removeObservers(viewLifecycleOwner)
        userViewModel.userProfile.observe(viewLifecycleOwner) {
            (findChildView(ViewIds.avatarSelectView) as? MaterialCardView)?.loadAvatar(it?.avatarUrl, resp)
        }
        mProfileViewModel.authStatusInfo.observe(viewLifecycleOwner, AuditStatusObserver<Any>(this, resp))
        findChildView(ViewIds.avatarSelectView)?.OnClick {
            // Set before the permission request so the picture that follows is treated as the new
            // avatar.
            isUploading = true
            easyPhotoUtils.permissionRequest.requestPermission()
        }
        if (!resp.slogan.isNullOrEmpty()) {
            (findChildView(ViewIds.personalSignText) as TextView).text = resp.slogan
        }
        (findChildView(ViewIds.ageTextView) as TextView).text =
            if (resp.age <= 0) getString(R.string.edit_profile_format_not_set) else resp.age.formatValue() + "岁"
        (findChildView(ViewIds.nicknameTextView) as TextView).text = resp.nickname
        (findChildView(ViewIds.heightTextView) as TextView).text = resp.height.formatValue()
        (findChildView(ViewIds.weightTextView) as TextView).text = resp.weight.formatValue()
        (findChildView(ViewIds.occupationTextView) as TextView).text = resp.occupation.formatValue()
        (findChildView(ViewIds.educationTextView) as TextView).text = resp.education.formatValue()
        (findChildView(ViewIds.relationshipTextView) as TextView).text = resp.relationshipStatus.formatValue()
        (findChildView(ViewIds.astrologyTextView) as TextView).text = resp.astrology.formatValue()
        (findChildView(ViewIds.annualIncomeTextView) as TextView).text = resp.annualIncome.formatValue()
    }

    /**
     * An empty or null list hides the title and the list but keeps the adapter's old data.
     * Otherwise the whole data set is replaced and redrawn.
     */
    private fun updateHobbies(list: List<Any?>?) {
        if (list.isNullOrEmpty()) {
            (findChildView(ViewIds.hobbiesRecyclerView) as RecyclerView).let {
                it.visibility = View.GONE
            }

            (findChildView(ViewIds.hobbiesTitleTextView) as TextView).let {
                it.visibility = View.GONE
            }
        } else {
            (findChildView(ViewIds.hobbiesRecyclerView) as RecyclerView).let {
                it.visibility = View.VISIBLE
            }
            (findChildView(ViewIds.hobbiesTitleTextView) as TextView).let {
                it.visibility = View.VISIBLE
            }
            hobbyAdapter.data = list
            hobbyAdapter.notifyDataSetChanged()
        }
    }

    private fun updateTags(list: List<Any?>?) {
        lifecycleScope.launch {
            // Entries that are not strings are dropped, and a null list stores an empty one.
            mProfileViewModel.tags = list?.filterIsInstance<String>().orEmpty()
        }
    }

    /**
     * Empty strings, integers of zero or below, null and any other type all give the not-set text.
     * For example, 0 gives not set and 170 gives "170".
     */
    fun Any?.formatValue(): String {
        return when (this) {
            is String -> if (isEmpty()) getString(R.string.edit_profile_format_not_set) else this
            is String? -> if (null == this || isEmpty()) getString(R.string.edit_profile_format_not_set) else this

            is Int -> if (this <= 0) getString(R.string.edit_profile_format_not_set) else this.toString()
            is Int? -> if (null == this || this <= 0) getString(R.string.edit_profile_format_not_set) else this.toString()

            else -> getString(R.string.edit_profile_format_not_set)
        }
    }

    /**
     * Only a Boolean result counts. Since the confirm button reads as leaving, true means leave,
     * and a null or other result means stay.
     */
    suspend fun onBackRewardIntercept(): Boolean {
        return ConfirmDialog.show(
            title = if (LoginManager.isWoman()) getString(R.string.profile_edit_reward_title_woman)
            else getString(R.string.profile_edit_reward_title_man),
            message = if (LoginManager.isWoman()) getString(R.string.profile_edit_reward_message_woman)
            else getString(R.string.profile_edit_reward_message_man),
            canCancel = true,
            autoDismiss = false,
            okText = getString(R.string.profile_edit_reward_leave),
            cancelText = if (LoginManager.isWoman()) getString(R.string.profile_edit_reward_stay_woman)
            else getString(R.string.profile_edit_reward_stay_man),
        ) as? Boolean ?: false
    }

    /**
     * With unsaved changes, the dialog's confirm button starts a save without closing, its cancel
     * button closes without saving, and a dismissed dialog (null) does nothing. Without changes, a
     * pending reward note first asks through onBackRewardIntercept, and only true closes the page.
     */
    override fun dismiss() {
        lifecycleScope.launch {
            if (hasUnsavedChanges) {
                val isLeave = ConfirmDialog.show(
                    title = getString(R.string.dialog_tip_title),
                    message = "您有资料还未保存\n是否继续退出",
                    canCancel = true,
                    autoDismiss = true,
                    okText = getString(R.string.profile_edit_leave_save),
                    cancelText = getString(R.string.profile_edit_leave_exit),
                ) as Boolean?

                isLeave?.let {
                    if (it) {
                        finishAfterSave()
                    } else {
                        super.dismiss()
                    }
                }
            } else {
                if (userViewModel.taskRewardNote.value != null) {
                    if (onBackRewardIntercept()) {
                        super.dismiss()
                    }
                } else {
                    super.dismiss()
                }
            }
        }
    }

    /**
     * The flag is cleared only when saving succeeds. A failure keeps it raised, so a later dismiss
     * asks again.
     */
    private fun finishAfterSave() {
        lifecycleScope.launch {
            // Saving does not close the page by itself. Both the save button and the leave choice
            // in dismiss only start the save; a refused save tells why.
            mProfileViewModel.saveProfiles().onSuccess { hasUnsavedChanges = false }.onFailure { it.showError() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here keeps a recreated view from being served views of the destroyed
        // hierarchy.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Works as a lazy per-id cache. A null entry counts as a miss, so ids not found are searched
     * again on every call. Before the view exists it returns null without caching.
     */
    fun findChildView(id: Int): View? {
        if (viewCache == null) viewCache = hashMapOf()
        var view = viewCache!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun openGalleryPicker() {
        // Cleared so that a picture picked afterwards goes to the album, not the avatar.
        isUploading = false
        // "editGallery" adds the picture, saves the album (profile/update_album) and refreshes the
        // user's props, which this page's album follows.
        navigateTo("editGallery")
    }

    private fun onAddPhotoClick() {
        // Does the same as openGalleryPicker; both the add cell and the album pictures end in the
        // same editor.
        isUploading = false
        navigateTo("editGallery")
    }

    /** Runs a one-step job of the page (a save) in the page's lifecycle scope. */
    fun runSuspend(job: Job1Host<Unit, *>) {
        // Runs in the page's lifecycle scope, so the job is cancelled when the page is destroyed.
        lifecycleScope.launch { job.run(Unit) }
    }

    /** Runs a job of the page (a hobby editor) in the page's lifecycle scope. */
    fun runSuspend(job: Job<*>) {
        // Same scope rule as the overload above, for jobs run without an argument.
        lifecycleScope.launch { job.run() }
    }

    /**
     * Static readers that hand out the page's private view models and router to code outside the
     * class.
     */
    companion object {
        /** The page's profile-edit view model, the one its rows and observers are bound to. */
        @JvmStatic
        fun readProfileViewModel(page: ProfileEditPage): ProfileEditViewModel = page.mProfileViewModel

        /** The router the page navigates with and shows its loading overlay on. */
        @JvmStatic
        fun readGalleryHelper(page: ProfileEditPage): Router = page.routerHost

        /** The album of the page, where a picked picture goes when it is not the new avatar. */
        @JvmStatic
        fun readAlbumViewModel(page: ProfileEditPage): EditGalleryViewModel = page.albumListViewModel

        /** The user state shared with the activity; refreshed after the avatar changes. */
        @JvmStatic
        fun readUserViewModel(page: ProfileEditPage): UserViewModel = page.userViewModel

        /** Reads the profile from the server again (after an edit page returns). */
        @JvmStatic
        fun refreshProfile(page: ProfileEditPage) {
            // Starts a new load in the page's scope, independent of any load still running from
            // onCreate. The result reaches the rows through the userInfo observer.
            page.lifecycleScope.launch { ProfileInitJob(page.mProfileViewModel).run() }
        }
    }
}
