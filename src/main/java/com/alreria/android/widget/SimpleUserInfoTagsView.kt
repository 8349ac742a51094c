/*
 * Every entry point ends in the six-argument setUserInfo, which clears the row and rebuilds it:
 * one SexAndAgeTagView first, then one grey pill TextView for each non-blank string. The overloads
 * that take a UserInfoRich read its fields and use occupation when job is null. tagParams makes
 * each tag 16dp tall with a 4dp end margin, and every pill also gets 4dp side padding, all
 * converted by dp.
 */
package com.alreria.android.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.model.UserInfoRich

/**
 * A row of a user's basic tags: sex and age, then height, job and constellation where known
 * (compact leaves out the job and constellation).
 */
class SimpleUserInfoTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    @JvmOverloads
    fun setUserInfo(sex: Int, age: Int, height: String?, job: String?, astrology: String?, compact: Boolean = false) {
        // Old children are removed first, so a repeated call replaces the tags rather than
        // appending. The sex-and-age tag is added even when both sex and age are unknown, and then
        // shows as an empty grey pill.
        removeAllViews()
        val margin = dp(4f).toInt()
        val sexAndAge = SexAndAgeTagView(context)
        sexAndAge.setAgeAndSex(age, sex)
        addView(sexAndAge, tagParams(margin))
        val rest = if (compact) listOf(height) else listOf(height, job, astrology)
        for (tag in rest) {
            // Null, empty and whitespace-only strings are skipped, so a missing height leaves no
            // empty pill.
            if (tag.isNullOrBlank()) continue
            val view = TextView(context)
            view.text = tag
            view.setTextColor(Color.parseColor("#FF666666"))
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            view.gravity = Gravity.CENTER
            view.setPadding(margin, 0, margin, 0)
            view.background = GradientDrawable().apply {
                cornerRadius = dp(8f)
                setColor(Color.parseColor("#FFF2F2F2"))
            }
            addView(view, tagParams(margin))
        }
    }

    fun setUserInfo(user: UserInfoRich) = bindUser(user)

    fun bindData(user: UserInfoRich) = bindUser(user)

    @JvmOverloads
    fun bindUser(user: UserInfoRich, compact: Boolean = false) =
        setUserInfo(user.sex, user.age, user.height, user.job ?: user.occupation, user.astrology, compact)

    private fun tagParams(margin: Int) =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16f).toInt()).apply { marginEnd = margin }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
