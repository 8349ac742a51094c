/*
 * Builds the user's profile page by attaching debounced click listeners to the VIP, free-VIP and
 * avatar views. The activity-scoped user view model supplies the profile images, the info tags and
 * the sign-in state. The app layout config supplies the tools menu and the banner list, which are
 * rebuilt on each emission. The companion accessors let the separate listener classes reach the
 * private view model and the router.
 */
package app.ui.me

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.profile.edit.UserViewModel
import app.route.ui.BaseFragment
import app.router.Router
import app.util.AppLayoutConfig
import app.util.MenuResponse
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.alreria.android.widget.SimpleUserInfoTagsView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import e.f.a.v.j

class MeFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_me

    private val viewModel: UserViewModel by activityViewModels()

    override fun onDestroyView() {
        // Stops the auto-flip before the view goes away and drops the banner pages added by the
        // layout-config observer, so no further flip runs against a destroyed view.
        view?.findViewById<ViewFlipper>(R.id.viewflipper)?.stopFlipping()
        view?.findViewById<ViewFlipper>(R.id.viewflipper)?.removeAllViews()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ConstraintLayout>(R.id.vipContainer)?.let {
            // Every listener here gets debouncing on and a 500 ms window, with the tapped view
            // doubling as the target view.
            it.setOnClickListener(VipContainerClickListener(it, true, it, 500L, this))
        }

        // Observe only while the fragment is alive and its view lifecycle owner is available
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // viewLifecycleOwner throws IllegalStateException when the fragment has no view; that
            // case yields null and the sign-in observer is simply not registered.
            val owner: LifecycleOwner? = try {
                viewLifecycleOwner
            } catch (e: IllegalStateException) {
                null
            }
            if (owner != null) {
                viewModel.hasSignedIn.observe(owner, VipStatusObserver(this))
            }
        }

        requireView().findViewById<Button>(R.id.btn_vip_open)?.let {
            it.setOnClickListener(VipButtonClickListener(it, true, it, 500L, this))
        }

        requireView().findViewById<Button>(R.id.btn_vip_free)?.let {
            it.setOnClickListener(FreeVipClickListener(it, true, it, 500L, this))
        }

        requireView().findViewById<ImageView>(R.id.ic_me_header)?.let {
            it.setOnClickListener(AvatarClickListener(it, true, it, 500L, this))
        }


        // Pull-to-refresh is switched off while overscroll bounce stays on, so the page can
        // stretch without ever triggering a refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresher)!!.apply {

            G(false)
            setEnableRefresh(false)
            setEnableOverScrollBounce(true)
            setRefreshHeader(ClassicsHeader(context).apply {
                w(0)
                r(Color.parseColor("#FFD552F3"))
                setEnableLastTime(false)
            })

        }

        // A null profile is ignored; otherwise the same avatar URL fills both the round header
        // icon and the center-cropped portrait, and the tags view receives the whole profile.
        viewModel.userProfile.observe(viewLifecycleOwner, Observer {
            it?.let {
                Glide.with(requireView().findViewById<ImageView>(R.id.ic_me_header)!!)
                    .load(it.avatarUrl)
                    .circleCrop()
                    .into(requireView().findViewById<ImageView>(R.id.ic_me_header)!!)

                Glide.with(requireView().findViewById<ImageView>(R.id.ic_head_portrait)!!)
                    .load(it.avatarUrl)
                    .centerCrop()
                    .into(requireView().findViewById<ImageView>(R.id.ic_head_portrait)!!)

                requireView().findViewById<SimpleUserInfoTagsView>(R.id.simpleInfoTags)!!.bindData(it)
            }
        })


        val scheduler = AppLayoutConfig.versionLive
        // Each layout-config emission rebuilds both the tools grid and the banner flipper from
        // scratch.
        scheduler.observe(viewLifecycleOwner, Observer { it ->

            bindToolsGrid(it)

            // A missing banner list counts as empty, which hides the banner card.
            val listBanners = it.banner ?: emptyList()
            context?.let{ ctx ->

                requireView().findViewById<ViewFlipper>(R.id.viewflipper)!!.stopFlipping()
                if (listBanners.isEmpty()) {
                    requireView().findViewById<MaterialCardView>(R.id.banner)!!.visibility = View.GONE
                } else {
                    requireView().findViewById<MaterialCardView>(R.id.banner)!!.visibility = View.VISIBLE

                    // Old pages are removed first so repeated emissions do not stack banners; for
                    // example, two emissions of 3 banners leave 3 pages, not 6.
                    if (requireView().findViewById<ViewFlipper>(R.id.viewflipper)!!.childCount > 0) {
                        requireView().findViewById<ViewFlipper>(R.id.viewflipper)!!.removeAllViews()
                    }
                    for (i in 0 until listBanners.size) {
                        val item = listBanners[i]
                        val rootView = LayoutInflater.from(ctx).inflate(R.layout.layout_flipper, null)
                        requireView().findViewById<ViewFlipper>(R.id.viewflipper)!!.addView(rootView, ViewGroup.LayoutParams(-1, -1))

                        val image = rootView.findViewById<ImageView>(R.id.image)!!
                        j.x1(image).load(item.image).into(image)

                        image.setOnClickListener(BannerClickListener(image, true, image, 500L, item, this, ctx))

                    }

                    // Flipping starts only with two or more pages; a single banner stays static.
                    if (listBanners.size > 1) {
                        requireView().findViewById<ViewFlipper>(R.id.viewflipper)!!.startFlipping()

                    }
                }
            }
        })
    }


    private fun bindToolsGrid(response: MenuResponse?) {
        // Does nothing when the response or its menu list is null, leaving any grid already shown
        // untouched.
        if (response != null && response.menus != null) {
            val toolsAdapter = ToolsAdapter(response.menus).apply {
                val handler = ScopedActionHandler(this@MeFragment)
                onItemClick = { handler.invoke(it) }
            }

            val recycler = requireView().findViewById<RecyclerView>(R.id.recycler_tools)!!
            recycler.adapter = toolsAdapter
            // Four columns, so for example 10 menu items lay out as rows of 4, 4 and 2.
            recycler.layoutManager = GridLayoutManager(recycler.context, 4)
        }
    }

    /** The router the page's listeners navigate and charge through. */
    fun activityHelperOf(): Router = routerHost

    companion object {
        /**
         * Static accessors used by the click listeners to reach the fragment's private view model
         * and its router.
         */
        @JvmStatic
        fun viewModelOf(fragment: MeFragment): UserViewModel = fragment.viewModel

        @JvmStatic
        fun activityHelperOf(fragment: MeFragment): Router = fragment.routerHost
    }

}
