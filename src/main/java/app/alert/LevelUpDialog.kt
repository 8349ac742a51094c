/*
 * Fills the level-up dialog from its route arguments and wires its buttons. The title's level
 * falls back from "new_level" to "current_level". Each function line is hidden when its list is
 * empty, and the next-level line also when "next_level" is absent. The detail button closes the
 * dialog through the router host, with no result, before pushing "myLevel".
 */
package app.alert

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.popup.model.GradleFuncModal
import app.route.ui.BaseDialogFragment
import com.alreria.android.R

/**
 * Route "levelUp": the user reached grow level "new_level". It lists the functions that level
 * opens ("current_func") and those "next_level" will open ("next_func"). "查看等级" opens "myLevel".
 */
class LevelUpDialog : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.dialog_level_up

  override val themeResId: Int
    get() = R.style.AppDialogTheme

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val args = arguments
    // With neither key present, the title ends in "Lv." and no number.
    val newLevel = args?.get("new_level") ?: args?.get("current_level")
    val nextLevel = args?.get("next_level")
    // A missing key, or a value that is not an ArrayList, gives an empty list through orEmpty. An
    // empty list hides its line.
    val currentFunc = args?.getStringArrayListOrNull("current_func").orEmpty()
    val nextFunc = args?.getStringArrayListOrNull("next_func").orEmpty()
    view.findViewById<TextView>(R.id.levelUpTitle)!!.text = "恭喜升级到 Lv.${newLevel ?: ""}"
    view.findViewById<TextView>(R.id.levelUpCurrentFunc)!!.apply {
      text = if (currentFunc.isEmpty()) "" else "已开启：" + currentFunc.joinToString("、")
      visibility = if (currentFunc.isEmpty()) View.GONE else View.VISIBLE
    }
    view.findViewById<TextView>(R.id.levelUpNextFunc)!!.apply {
      // For example, next_level 5 with titles A and B gives "Lv.5 开启：A、B".
      text = if (nextFunc.isEmpty() || nextLevel == null) "" else "Lv.$nextLevel 开启：" + nextFunc.joinToString("、")
      visibility = if (nextFunc.isEmpty() || nextLevel == null) View.GONE else View.VISIBLE
    }
    view.findViewById<View>(R.id.levelUpClose)!!.setOnClickListener { dismiss() }
    view.findViewById<View>(R.id.levelUpDetail)!!.setOnClickListener {
      val router = getRouterHost()
      router.dismissDialog(null)
      router.push("myLevel")
    }
  }

  /** The titles of the functions (GradleFuncModal) listed under key. */
  private fun Bundle.getStringArrayListOrNull(key: String): List<String>? =
    (get(key) as? ArrayList<*>)?.map { (it as GradleFuncModal).title.orEmpty() }
}
