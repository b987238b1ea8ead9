/*
 * Row of DigitCustomEditText cells for a fixed-length code. The cell count, spacing and cell size
 * are read from XML attributes, and the cells are inflated in init and share one text watcher and
 * one key listener. A paste into any cell fills every cell when its length matches the cell count.
 * Cells are measured as squares and laid out left to right with spacing between them.
 */
package com.prireren.snip.ui.misc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import codeinput.CellKeyListener
import codeinput.CellTextWatcher
import com.prireren.snip.R
import res.ViewStyleables
import units.DisplayUnits

class EnterCodeLayout(context: Context, attrs: AttributeSet?)
	: ViewGroup(context, attrs, 0) {

	private val cellCount   : Int
	private val spacing     : Int
	private val cellSize    : Int

	var enteredFullCodeListener: ((Boolean) -> Unit)? = null
 	/**
 	 * Both helpers are property initializers declared before init, so they already exist when the
 	 * loop in init attaches them to each cell.
 	 */
 	private val keyListener = CellKeyListener(this)
	private val textWatcher = CellTextWatcher(this)

	companion object {
		@JvmStatic
		fun onPasteText(
			layout: EnterCodeLayout,
			text: String
		) = layout.setEnterCode(text)
	}

	init {
		context.theme.obtainStyledAttributes(attrs, ViewStyleables.EnterCodeLayout, 0, 0).apply {
			try {
				cellCount = getInt(R.styleable.EnterCodeLayout_codeLength, 0)
				spacing   = getDimensionPixelSize(R.styleable.EnterCodeLayout_codeSpacing, 0)
				cellSize  = getDimensionPixelSize(R.styleable.EnterCodeLayout_codeCellSize, 0)
			} finally {
				recycle()
			}
		}

		// codeLength must be positive: with 0 no cells are added and the focus request below has
		// no child to act on.
		for (i in 0 until cellCount) {
			val digit = LayoutInflater.from(context).inflate(
				R.layout.digit_cell_view,
				this,
				false) as DigitCustomEditText
			digit.onPasteIntercepted = { pasteText ->
				onPasteText(
					this,
					pasteText)
			}

			digit.addTextChangedListener(textWatcher)
			digit.setOnKeyListener(keyListener)
			addView(digit)
		}

		getChildAt(0).requestFocus()
	}

	private fun setEnterCode(text: String) {
		// A paste of the wrong length is ignored. With six cells, "12345" changes nothing, while
		// "123456" puts one character in each cell, and each of those setText calls goes through
		// the shared text watcher.
		if (text.length != childCount)
			return

		children.forEachIndexed { index, view ->
			(view as EditText).setText(text[index].toString())
		}
	}

	fun isFull()    : Boolean {
		children.forEach { view ->
			if ((view as EditText).text.isEmpty()) return@isFull false
		}
		return true
	}

	fun getEnteredCode() : String {
		// Cell texts are joined in child order, so cells holding "4", "0" and "2" give "402".
		return children.filter { it is EditText }.map { (it as EditText).text.toString() }
			.reduce{ acc, s -> acc + s }
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val cellWidth:Int
		val usedWidth: Int

		val size: (Int) -> Int = { count ->  (count - 1) * spacing }
		val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
		val displayWidth = resources.displayMetrics.widthPixels

		// On displays wider than 600dp the cells keep codeCellSize: 6 cells of 48px with 8px
		// spacing give 6*48+5*8 = 328px. Otherwise the available width is split, so 320px gives
		// (320-40)/6 = 46px per cell.
		if (displayWidth > DisplayUnits.dpToPx(600)) {
			cellWidth = cellSize
			usedWidth = cellCount * cellWidth + size(cellCount)
		} else {
			usedWidth = measureWidth
			cellWidth = (usedWidth - size(cellCount)) / cellCount
		}

		val widthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY)
		val heightSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY)

		for (i in 0 until childCount) {
			getChildAt(i).measure(widthSpec, heightSpec)
		}

		// Height equals one cell width, so the view is a single row of square cells.
		setMeasuredDimension(usedWidth, cellWidth)
	}

	override fun onLayout(
		changed: Boolean,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int
	) {
		// Every cell uses the first child's width, since onMeasure gives all cells the same exact
		// size.
		val width = getChildAt(0).measuredWidth;
		var position = 0

		for (i in 0 until childCount) {
			// Spacing comes before every cell but the first. With width 46 and spacing 8, cells
			// start at 0, 54 and 108.
			position += when (i) {
				0 -> 0
				else -> spacing
			}

			getChildAt(i).layout(
				position,
				0,
				position + width,
				width)

			position += width
		}
	}
}
