/*
 * Shows a list of option strings from the arguments as tappable rows and marks the row equal to
 * the selected string with a dark-on-highlight style and a check icon. newInstance packs the
 * options and the current selection into the arguments Bundle, onViewCreated reads them back, and
 * renderOptions rebuilds the row container from them. Tapping a row only posts the option under
 * RESULT_KEY on the parent fragment manager. It does not redraw or pop, so whoever listens for
 * that key decides what happens next.
 */
package com.renrivia.game.ui.floatball.v2

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.renrivia.game.R
import com.renrivia.game.databinding.FragmentGsDisplayOptionsBinding

class DisplayOptionFragment : Fragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it before that call throws.
     */
    private lateinit var binding: FragmentGsDisplayOptionsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_gs_display_options, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivBack.setOnClickListener {
            // The back arrow returns to the previous entry on the parent manager's back stack.
            parentFragmentManager.popBackStack()
        }

        // Missing arguments give an empty list and an empty selection, so no rows are drawn and
        // nothing is highlighted.
        val options = arguments?.getStringArrayList(ARG_OPTIONS) ?: emptyList()
        val selected = arguments?.getString(ARG_SELECTED) ?: ""
        renderOptions(options, selected)
    }

    private fun renderOptions(options: List<String>, selected: String) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.llDisplay.removeAllViews()
        val padding8 = resources.getDimensionPixelSize(com.renrivia.wheel.R.dimen.sw_8dp)
        val padding6 = resources.getDimensionPixelSize(com.renrivia.wheel.R.dimen.sw_8dp)
        val radiusRes = R.drawable.bg_radius6_aeee3f

        options.forEachIndexed { index, option ->
            // 行容器
            val row = LinearLayout(requireContext()).apply {
                // The first row gets no top margin so the list starts flush; every later row is
                // pushed down by the sw_12sp dimension.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also { lp ->
                    lp.setMargins(
                        0,
                        if (index == 0) 0 else resources.getDimension(com.renrivia.wheel.R.dimen.sw_12sp).toInt(),
                        0,
                        0
                    )
                }
                orientation = LinearLayout.HORIZONTAL
                // The right padding is three times the left, so if padding8 resolves to 16px the
                // row has 16px on the left and 48px on the right.
                setPadding(padding8, padding6, padding8 * 3, padding6)
            }

            // 文字
            val tv = TextView(requireContext()).apply {
                // Zero width with weight 1 lets the text take all the space left over by the
                // fixed-size icon, which pushes the icon to the row's end.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                text = option
                // Pixel units are used because getDimension already returns pixels, so the value
                // must not be scaled a second time as sp.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.renrivia.wheel.R.dimen.sw_12sp))
            }

            // 选中对勾
            val iv = ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(com.renrivia.wheel.R.dimen.sw_20dp),
                    resources.getDimensionPixelSize(com.renrivia.wheel.R.dimen.sw_20dp)
                )
                setImageResource(R.mipmap.ic_display_list_checked)
            }

            // Matching is exact string equality, so if the list holds the selected value twice,
            // both rows are highlighted.
            if (option == selected) {
                row.setBackgroundResource(radiusRes)
                tv.setTextColor(Color.BLACK)
                iv.visibility = View.VISIBLE
            } else {
                row.background = null
                tv.setTextColor(Color.WHITE)
                // INVISIBLE rather than GONE keeps the icon's space, so the text width is the same
                // in selected and unselected rows.
                iv.visibility = View.INVISIBLE
            }

            row.addView(tv)
            row.addView(iv)

            // The lambda captures this row's own option string, which becomes the result value.
            row.setOnClickListener {
                parentFragmentManager.setFragmentResult(
                    RESULT_KEY, Bundle().apply { putString(RESULT_SELECTED_VALUE, option) }
                )
            }

            binding.llDisplay.addView(row)

            // Spacers go only between rows and never after the last one; they are transparent, so
            // they add a 1dp gap rather than a visible line.
            if (index != options.lastIndex) {
                val divider = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(com.renrivia.wheel.R.dimen.sw_1dp)
                    )
                    setBackgroundColor(Color.TRANSPARENT)
                }
                binding.llDisplay.addView(divider)
            }
        }
    }

    companion object {
        private const val ARG_OPTIONS = "arg_options"
        private const val ARG_SELECTED = "arg_selected"

        /**
         * Takes an ArrayList because Bundle.putStringArrayList requires one.
         */
        fun newInstance(
            options: ArrayList<String>,
            selected: String
        ): DisplayOptionFragment = DisplayOptionFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(ARG_OPTIONS, options)
                putString(ARG_SELECTED, selected)
            }
        }
        /** 结果事件 */
        const val RESULT_KEY = "display_option_result"
        /**
         * The key inside the result Bundle that holds the tapped option string.
         */
        const val RESULT_SELECTED_VALUE = "selected_value"
    }
}
