package app.alert

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.route.ui.BaseDialogFragment
import app.util.getMessageTypeName
import com.alreria.android.R

/**
 * Route "levelNotEnough": the function "unlock_func_name" (a function id) needs grow level
 * "unlock_level". The result is true when the user asks how to level up, false otherwise.
 */
class LevelNotEnoughDialog : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.dialog_level_not_enough

  override val themeResId: Int
    get() = R.style.AppDialogTheme

  override fun getDefaultResult(): Any? = false

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val level = arguments?.getInt("unlock_level", 0) ?: 0
    val funcName = (arguments?.getInt("unlock_func_name", 0) ?: 0).getMessageTypeName()
    view.findViewById<TextView>(R.id.levelNotEnoughContent)!!.text =
      "等级达到 Lv.$level 才能使用${funcName}功能"
    view.findViewById<View>(R.id.levelNotEnoughCancel)!!.setOnClickListener {
      getRouterHost().dismissDialog(false)
    }
    view.findViewById<View>(R.id.levelNotEnoughRule)!!.setOnClickListener {
      getRouterHost().dismissDialog(true)
    }
  }
}
