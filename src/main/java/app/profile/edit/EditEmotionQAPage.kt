/*
 * Loads emotional questions, shows them one per page in a ViewPager2 and sends the chosen answers
 * on a toolbar action. A successful load runs bindAdapter, which wires the adapter and callbacks.
 * The save step reads the public adapter, so it depends on bindAdapter having run.
 */
package app.profile.edit

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.chat.message.runRequest
import app.core.ViewIds
import app.model.EmotionQAResp
import app.model.EmotionalQA
import app.result.Result
import app.route.ui.BaseFragment
import app.util.showError

public class EditEmotionQAPage : BaseFragment() {
	public override val layoutId: Int = 2131558536
	private val toolbar: Toolbar
		get() = requireView().findViewById<Toolbar>(ViewIds.toolbar)!!
	private val title: String by lazy {
			requireArguments().getString("title", "")
		}
	private val container: ViewPager2
		get() = requireView().findViewById<ViewPager2>(ViewIds.contentViewPager)!!
	public lateinit var adapter: PropertyAdapter
	private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback
	private fun  EditEmotionQAPage.bindAdapter(data: List<EmotionalQA>?): Unit {
		adapter = PropertyAdapter()
		// Selection changes drive paging, since swiping is turned off below.
		adapter.onSelectionChanged = NextPageAction(this)
		container.adapter = adapter
		// A null question list leaves the new adapter with its own default items.
		data?.let {
			adapter.items = it
		}
		// Kept in a field so onDestroyView can unregister it.
		pageChangeCallback = ProgressPageChangeCallback(this)
		container.registerOnPageChangeCallback(pageChangeCallback)
		container.isUserInputEnabled = false
	}
	/**
	 * 提交全部答案到服务器。
	 */
	private fun  EditEmotionQAPage.submit(): Unit {
		this.launch {
			EmotionQASaveCoroutine(this@submit).run()
		}
	}
	public override fun onDestroyView(): Unit {
		// The callback exists only after a successful load, so a view torn down earlier has
		// nothing to unregister.
		if (::pageChangeCallback.isInitialized) {
			container.unregisterOnPageChangeCallback(pageChangeCallback)
		}
		super<BaseFragment>.onDestroyView()
	}
	public override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
		super<BaseFragment>.onViewCreated(view, savedInstanceState)
		toolbar.title = title
		toolbar.setNavigationOnClickListener {
			dismiss()
		}
		toolbar.setOnMenuItemClickListener {
			when  {
				// Consumes the click only for the submit item; other items fall through with
				// false.
				it.itemId == 2131362652 -> {
					submit()
					true
				}

				else -> {
					false
				}
			}
		}
		this.launch {
			val result: Result<*> = runRequest {
				EmotionQaLoader().run(it)
			}
			if (result is Result.Success) {
				bindAdapter((result.data as EmotionQAResp).questionList)
			}
			if (result is Result.Failure) {
				result.error.showError()
			}
		}
	}
}
