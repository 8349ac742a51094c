@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

/** The add tile of the photo grids (new feed pages): a grey square with a "+", running onClick when tapped. */
fun createAddImageButton(context: Context, onClick: () -> Unit): View =
    TextView(context).apply {
        text = "+"
        textSize = 32f
        gravity = Gravity.CENTER
        setTextColor(Color.DKGRAY)
        setBackgroundColor(Color.parseColor("#EEEEEE"))
        setOnClickListener { onClick() }
    }
