/*
 * Gives each tab an inflated icon-and-text view, styled from color, font and size attributes that
 * initViews reads once. addTab styles tabs as they are added, setTab rebuilds the view of an
 * existing tab, and updateTabColor switches a tab between its selected and unselected colors. A
 * value of -1 in any style field means the attribute was absent, and that styling step is skipped.
 * The single-argument constructor never calls initViews, so all fields stay -1.
 */
package com.lanmedor.ui.ui.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.BEFontType
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.databinding.CustomTabViewBinding
import com.google.android.material.tabs.TabLayout

/**
 * Custom TabLayout for setting text color, font, and tinting icon of the selected tab.
 * Attributes:
 * BETextColorType: Text and icon color for selected tab
 * BEHintColorType: Text and icon color for unselected tabs
 * BEFontType: Font type for text
 * BEStrokeColorType: Color for tab indicator
 * tabTextSize: Size of the text
 * Methods overridden:
 * addTab: Add Tabs programatically
 */
open class CustomTabLayout : TabLayout {
    private var fontType = -1
    private var textColorType = -1
    private var hintColorType = -1
    /**
     * Holds a pixel size from getDimensionPixelSize, not scaled text units.
     */
    private var tabTextSize = -1

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

     constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    /**
     * Only the stroke color is applied right away, to the indicator. The other values are stored
     * for styling tab views later. Clearing tabRippleColor removes the touch ripple.
     */
    fun initViews(context: Context, attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, CoreR.styleable.CustomTabLayout)
        val textColorType = attributes.getInt(CoreR.styleable.CustomTabLayout_BETextColorType, -1)
        val hintColorType = attributes.getInt(CoreR.styleable.CustomTabLayout_BEHintColorType, -1)
        val fontType = attributes.getInt(CoreR.styleable.CustomTabLayout_BEFontType, -1)
        val strokeColorType = attributes.getInt(CoreR.styleable.CustomTabLayout_BEStrokeColorType, -1)
        val tabTextSize = attributes.getDimensionPixelSize(CoreR.styleable.CustomTabLayout_tabTextSize, -1)

        this.fontType = fontType
        this.textColorType = textColorType
        this.hintColorType = hintColorType
        this.tabTextSize = tabTextSize
        if (strokeColorType != -1) {
            setSelectedTabIndicatorColor(BEColorType.parsedColor(strokeColorType))
        }
        tabRippleColor = null
        attributes.recycle()
    }

    /**
     * Builds a fresh view for the tab at index, using the selected colors when index equals
     * selectedTabPosition. If no tab exists at index, the view is built and then dropped.
     */
    fun setTab(index: Int, text: String, lTabDrawable: Drawable? = null) {
        val viewBinding = CustomTabViewBinding.inflate(LayoutInflater.from(context))
        val tabIcon = viewBinding.tabIcon
        val tabText = viewBinding.tabText

        if (lTabDrawable != null) {
            tabIcon.visibility = VISIBLE
            tabIcon.setImageDrawable(lTabDrawable)
        } else {
            tabIcon.visibility = GONE
        }

        if (index == selectedTabPosition) {
            if (textColorType != -1) {
                tabText.setTextColor(BEColorType.parsedColor(textColorType))
                if (lTabDrawable != null) {
                    tabIcon.setImageTint(textColorType)
                }
            }
        } else {
            if (hintColorType != -1) {
                tabText.setTextColor(BEColorType.parsedColor(hintColorType))
            }
            if (lTabDrawable != null) {
                tabIcon.setImageTint(hintColorType)
            }
        }
        if (fontType != -1) {
            tabText.typeface = BEFontType.fetchTypeface(context, fontType)
        }
        // Applied in raw pixels as the attribute size plus
        // SDKSettings.fontSizeCorrection(context). For example, 42 px with a correction of 3 gives
        // 45 px.
        if (tabTextSize != -1) {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (tabTextSize + SDKSettings.fontSizeCorrection(context)).toFloat())
        }
        tabText.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        tabText.text = text
        getTabAt(index)?.customView = viewBinding.root
    }

    /**
     * Moves the tab's text and icon into the custom view before calling super.addTab, so the tab
     * is shown through that view from the start.
     */
    override fun addTab(tab: Tab, position: Int) {
        val title = tab.text
        val iconDrawable = tab.icon
        val binding = CustomTabViewBinding.inflate(LayoutInflater.from(context))

        val tabText: CustomTextView = binding.tabText
        val tabIcon: CustomImageView = binding.tabIcon
        if (iconDrawable != null) {
            tabIcon.visibility = VISIBLE
            tabIcon.setImageDrawable(iconDrawable)
        } else {
            tabIcon.visibility = GONE
        }

        // Colors by position rather than by selectedTabPosition. The tab at position 0 gets the
        // selected colors, and every other position gets the unselected ones.
        if (position == 0) {
            if (textColorType != -1) {
                tabText.setTextColor(BEColorType.parsedColor(textColorType))
                if (iconDrawable != null) {
                    tabIcon.setImageTint(textColorType)
                }
            }
        } else {
            // Here the icon is tinted only when hintColorType is set, which differs from setTab.
            if (hintColorType != -1) {
                tabText.setTextColor(BEColorType.parsedColor(hintColorType))
                if (iconDrawable != null) {
                    tabIcon.setImageTint(hintColorType)
                }
            }
        }
        if (fontType != -1) {
            tabText.typeface = BEFontType.fetchTypeface(context, fontType)
        }
        if (tabTextSize != -1) {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (tabTextSize + SDKSettings.fontSizeCorrection(context)).toFloat())
        }
        tabText.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        tabText.text = title
        tab.customView = binding.root
        super.addTab(tab, position)
    }

    /**
     * Works only on tabs that carry the custom view. A null tab, or one without that view, leaves
     * both lookups null, and nothing changes.
     */
    fun updateTabColor(mTab: Tab?, isSelected: Boolean) {
        try {
            val lTabText: CustomTextView? = mTab?.customView?.findViewById(R.id.tabText)
            val lTabIcon: CustomImageView? = mTab?.customView?.findViewById(R.id.tabIcon)

            if (isSelected) {
                if (textColorType != -1) {
                    lTabText?.setTextColor(BEColorType.parsedColor(textColorType))
                    // A GONE icon means the tab had no drawable, so only visible icons are tinted.
                    if (lTabIcon != null && lTabIcon.visibility == VISIBLE) {
                        lTabIcon.setImageTint(textColorType)
                    }
                }
            } else {
                if (hintColorType != -1) {
                    lTabText?.setTextColor(BEColorType.parsedColor(hintColorType))
                    if (lTabIcon != null && lTabIcon.visibility == VISIBLE) {
                        lTabIcon.setImageTint(hintColorType)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during recoloring is printed and not rethrown.
            e.printStackTrace()
        }
    }
}
