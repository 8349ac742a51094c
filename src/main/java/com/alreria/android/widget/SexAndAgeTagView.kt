package com.alreria.android.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The small sex-and-age tag of user cards and pages: "♂ 25" on blue for a man (sex 1), "♀ 25" on
 * pink for a woman (sex 2); an unknown sex shows the age alone on grey, an age of 0 or less no age.
 */
class SexAndAgeTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        setPadding(padding, 0, padding, 0)
    }

    fun setAgeAndSex(age: Int, sex: Int) {
        val sign = when (sex) {
            1 -> "♂"
            2 -> "♀"
            else -> ""
        }
        val ageText = if (age > 0) age.toString() else ""
        text = listOf(sign, ageText).filter { it.isNotEmpty() }.joinToString(" ")
        background = GradientDrawable().apply {
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
            setColor(
                when (sex) {
                    1 -> Color.parseColor("#FF5AA9F8")
                    2 -> Color.parseColor("#FFFF6E9C")
                    else -> Color.parseColor("#FFB5B5B5")
                }
            )
        }
    }

    fun bind(age: Int, sex: Int) = setAgeAndSex(age, sex)

    /** The same with the sex first, as the list holders call it. */
    fun a(sex: Int, age: Int) = setAgeAndSex(age, sex)
}
