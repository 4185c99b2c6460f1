/*
 * Builds a toolbar in code: a back button on the left, a centered title, and a row of icon buttons
 * on the right that updateToolbar rebuilds from string maps. Toolbar clicks call a named
 * JavaScript function through the attached OfficeAccountActivity's runScript, and back presses are
 * forwarded to it. Until setViewController is called, both actions do nothing. Icons given as http
 * or https URLs load on an IO coroutine and are kept in a byte-sized LRU cache shared by all
 * buttons of this view.
 */
package com.belvivia.moss.office_account.web

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.LruCache
import android.view.View
import android.webkit.ValueCallback
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.belvivia.moss.office_account.OfficeAccountActivity
import java.net.URL
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R

/**
 * 工具栏视图
 */
class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    
    // 子视图
    private val titleView = TextView(context)
    private val backButton = ImageButton(context)
    /**
     * Holds the dynamic buttons; updateToolbar clears and refills it.
     */
    private val buttonContainer = LinearLayout(context)
    
    // 工具栏高度
    val toolbarHeight = (44 * resources.displayMetrics.density).toInt()
    
    // 远程图标缓存
    val drawableCache: LruCache<String, Drawable> = object : LruCache<String, Drawable>(10 * 1024 * 1024) {
        // Entries are weighed in bytes against the 10 MiB limit: bitmap drawables use the bitmap's
        // byteCount, others width times height times 4, for example 48 by 48 gives 9216; sides
        // reported as -1 count as 1.
        override fun sizeOf(key: String, value: Drawable): Int {
            return (value as? BitmapDrawable)?.bitmap?.byteCount
                ?: (value.intrinsicWidth.coerceAtLeast(1) * value.intrinsicHeight.coerceAtLeast(1) * 4)
        }
    }
    
    // 按钮处理函数名称
    var handlerName: String = DEFAULT_VALUE

    /**
     * Null makes back and toolbar button clicks no-ops through the safe calls.
     */
    var viewController: OfficeAccountActivity? = null

    companion object{
        /**
         * Used whenever setButtonHandler receives null or an empty string.
         */
        val DEFAULT_VALUE = "buttonHandler"
    }
    init {
        // 设置背景
        background = ContextCompat.getDrawable(context, android.R.color.darker_gray)
        // A clickable view consumes touches, so taps on the toolbar do not reach views beneath it.
        isClickable = true
        // The final background is transparent.
        setBackgroundColor(Color.TRANSPARENT)
        
        // 设置返回按钮
        backButton.setImageResource(R.drawable.ic_back)
        backButton.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        backButton.setOnClickListener {
            viewController?.onBackPressed()
        }
        backButton.id = View.generateViewId()
        addView(backButton)
        
        // 设置标题
        titleView.text = ""
        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
        titleView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        titleView.textSize = 17f
        titleView.typeface = Typeface.DEFAULT
        titleView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        titleView.id = View.generateViewId()
        addView(titleView)
        
        // 设置按钮容器
        buttonContainer.orientation = LinearLayout.HORIZONTAL
        buttonContainer.id = View.generateViewId()
        addView(buttonContainer)
        
        // 设置约束布局参数
        val backLayoutParams = ConstraintLayout.LayoutParams(dpToPx(30), dpToPx(30))
        // Vertically centered, pinned to the start edge 10dp in, at 30 by 30dp.
        backLayoutParams.topToTop = ConstraintSet.PARENT_ID
        backLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
        backLayoutParams.startToStart = ConstraintSet.PARENT_ID
        backLayoutParams.marginStart = dpToPx(10)
        backButton.layoutParams = backLayoutParams

        val titleLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        titleLayoutParams.topToTop = ConstraintSet.PARENT_ID
        titleLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
        // Constraining both start and end to the parent centers the title across the full width.
        titleLayoutParams.startToStart = ConstraintSet.PARENT_ID
        titleLayoutParams.endToEnd = ConstraintSet.PARENT_ID
        titleView.layoutParams = titleLayoutParams
        
        val buttonLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        buttonLayoutParams.topToTop = ConstraintSet.PARENT_ID
        buttonLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
        // Vertically centered and pinned to the end edge with a 16dp margin.
        buttonLayoutParams.endToEnd = ConstraintSet.PARENT_ID
        buttonLayoutParams.marginEnd = dpToPx(16)
        buttonContainer.layoutParams = buttonLayoutParams
        
        // 设置工具栏高度
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            toolbarHeight
        )
    }

    /**
     * 调用JavaScript中的按钮处理函数
     * @param buttonId 按钮标识符
     */
    fun invokeButtonHandler(buttonId: String) {
        // Two evaluations: the typeof check's result arrives as a string, and "false", "null" or
        // "undefined" stops here with a warning.
        viewController?.runScript("typeof window.${handlerName} === 'function'") { _, result ->
            if (result == "false" || result == "null" || result == "undefined") {
                android.util.Log.w("ToolbarView", "按钮处理函数 $handlerName 未定义或不是函数")
                return@runScript
            }
            
            // With handlerName "buttonHandler" and buttonId "share" this runs
            // window.buttonHandler('share'); the id is inserted between single quotes unescaped,
            // and the function is checked again inside the same script.
            val script = "(function() { if (typeof window.$handlerName === 'function') { window.$handlerName('$buttonId'); } else { console.error('buttonHandler is not defined or not a function'); } })()"
            viewController?.runScript(script) { _, _ -> }
        }
    }
    
    /**
     * 将dp转换为像素
     */
    private fun dpToPx(dp: Int): Int {
        // Truncates, for example 30dp at density 2.75 gives 82.5, stored as 82px.
        return (dp * resources.displayMetrics.density).toInt()
    }
    
    /**
     * 解析系统图标
     */
    fun resolveIconDrawable(iconName: String): Drawable? {
        // Matching is case-sensitive, so "Share" falls through to the info icon.
        val iconResId = when (iconName) {
            "user" -> android.R.drawable.ic_menu_myplaces
            "share" -> R.drawable.abc_ic_menu_share_mtrl_alpha
            "close" -> R.drawable.abc_ic_clear_material
            "refresh" -> android.R.drawable.ic_menu_rotate
            "find" -> R.drawable.abc_ic_search_api_material
            else -> android.R.drawable.ic_menu_info_details
        }
        // If the resource can't be loaded, the crop icon is returned instead.
        return try {
            ContextCompat.getDrawable(context, iconResId)
        } catch (e: Exception) {
            android.util.Log.e("ToolbarView", "Unable to resolve drawable: $iconName, error: ${e.message}")
            // 返回一个默认图标
            ContextCompat.getDrawable(context, android.R.drawable.ic_menu_crop)
        }
    }
    
    /**
     * 从远程URL加载图标
     */
    private fun loadRemoteIcon(iconUrl: String, callback: (Drawable?) -> Unit) {
        // 检查缓存
        drawableCache.get(iconUrl)?.let { cachedDrawable ->
            callback(cachedDrawable)
            // A cache hit calls back synchronously on the caller's thread; a miss calls back later
            // through post.
            return
        }
        
        // 从网络加载
        GlobalScope.launch(Dispatchers.IO) {
            // Any load or decode failure yields null, and the callback still runs with null,
            // clearing the button image.
            val drawable = try {
                URL(iconUrl).openStream().use { Drawable.createFromStream(it, iconUrl) }
            } catch (e: Exception) {
                null
            }
            // Only successful loads are cached, so a failed URL is fetched again next time.
            drawable?.let { drawableCache.put(iconUrl, it) }
            // post moves the callback onto the main thread so it can touch views.
            post {
                callback(drawable)
            }
        }
    }

    /**
     * 更新工具栏
     */
    fun updateToolbar(
        visible: Boolean? = null,
        title: String? = null,
        backButtonHidden: Boolean? = null,
        handler: String? = null,
        buttons: ArrayList<Map<String, String>>? = null
    ) {
        android.util.Log.d("ToolbarView", "updateToolbar: visible=$visible, title=$title, buttons=$buttons")
        // 更新可见性
        post {
          // Only the visibility change is posted; the title, back button, handler and buttons
          // below apply immediately on the calling thread. A null argument leaves that part
          // unchanged.
          visible?.let {
              this.isVisible = it
          }
        }
        // 更新标题
        title?.let {
            setTitle(it)
        }

        // 更新返回按钮可见性
        backButtonHidden?.let {
            // true hides the back button with GONE so it takes no space.
            backButton.visibility = if (it) View.GONE else View.VISIBLE
        }
        handler?.let {
            // The handler name applies to every later button click, including those of buttons
            // built earlier.
            setButtonHandler(handler)
        }
        
        // 更新按钮
        buttons?.let {
            // 清除现有按钮
            buttonContainer.removeAllViews()
            
            // 创建新按钮
            for (buttonInfo in it) {
                // 检查按钮是否应该显示
                if (buttonInfo["show"] == "false") continue
                
                // Entries whose "show" is exactly "false" were skipped; each remaining one gets a
                // 32dp button whose 8dp padding on every side leaves 16dp for the icon.
                val button = ImageButton(context)
                button.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                button.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8))
                
                // 设置图标
                val icon = buttonInfo["icon"]
                icon?.let { iconName ->
                    val lowerIconName = iconName.lowercase()
                    // The scheme test is case-insensitive, but the original string is used as the
                    // URL.
                    if (lowerIconName.startsWith("http://") || lowerIconName.startsWith("https://")) {
                        // 异步加载远程图标
                        loadRemoteIcon(iconName) { drawable ->
                            button.setImageDrawable(drawable)
                        }
                    } else {
                        // 解析系统图标
                        button.setImageDrawable(resolveIconDrawable(iconName))
                    }
                }
                
                // 设置标签和事件
                val id = buttonInfo["id"]
                // An entry without "id" gets neither tag nor click listener.
                id?.let { buttonId ->
                    button.tag = buttonId
                    button.setOnClickListener {
                        // 调用 JavaScript 函数处理点击事件
                        invokeButtonHandler(buttonId)
                    }
                }
                
                // 添加按钮到容器
                val layoutParams = LinearLayout.LayoutParams(
                    dpToPx(32),
                    dpToPx(32)
                )
                // Buttons appear from left to right in list order.
                buttonContainer.addView(button, layoutParams)
            }
        }
    }
    
    /**
     * 设置按钮处理函数名称
     */
    fun setButtonHandler(handler: String?) {
        // Any non-empty name is used verbatim inside the JavaScript built in invokeButtonHandler.
        this.handlerName = if (handler.isNullOrEmpty()) DEFAULT_VALUE else handler
        android.util.Log.d("ToolbarView", "设置按钮接管函数: $handlerName")
    }

    /**
     * 设置标题
     */
    fun setTitle(text: String?) {
        // null clears the title to an empty string.
        titleView.text = text ?: ""
    }

    /**
     * The JVM name avoids a clash with the setter Kotlin generates for the public viewController
     * property, which has the same erased signature.
     */
    @JvmName("attachViewController")
    fun setViewController(viewController: OfficeAccountActivity) {
        this.viewController = viewController
    }
}
