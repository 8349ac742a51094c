package core.base.ui.list

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An Epoxy holder whose views are bound by id: `val name by bindView<TextView>(R.id.name)` looks
 * the view up in the item view on first read and keeps it.
 */
abstract class LazyViewHolder : EpoxyHolder() {
  lateinit var view: View

  override fun bindView(itemView: View) {
    view = itemView
  }

  protected fun <V : View> bindView(id: Int): ReadOnlyProperty<LazyViewHolder, V> = ViewById(id)

  private class ViewById<V : View>(private val id: Int) : ReadOnlyProperty<LazyViewHolder, V> {
    private var value: V? = null

    override fun getValue(thisRef: LazyViewHolder, property: KProperty<*>): V =
      value ?: requireNotNull(thisRef.view.findViewById<V>(id)) { "no view $id in the item" }.also { value = it }
  }
}
