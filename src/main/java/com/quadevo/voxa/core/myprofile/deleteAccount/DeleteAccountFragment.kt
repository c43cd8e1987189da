/*
 * Builds a subtitle from a fixed string, a space, and a link text that is both colored and
 * clickable, followed by a period. Tapping the link calls viewModel.openTermsConditions. The tap
 * reaches the clickable span only because the text view's movement method is set to
 * LinkMovementMethod before the text is assigned.
 */
package com.quadevo.voxa.core.myprofile.deleteAccount

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.ui.binding.BottomBarBindingBase
import deleteaccount.DeleteAccountViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.UnderlineClickableSpan
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel

class DeleteAccountFragment(): BaseFragment(2131558489) {

  private val viewModel: DeleteAccountViewModel by viewModel()

  override fun getViewModel(): BaseViewModel {
    return viewModel
  }

  override fun setupCompose() {
    BaseFragment.setupBackButton((binding as BottomBarBindingBase?)?.toolbarBinding?.leftIcon)
  }

  override fun setupViews() {
    viewModel.enabledState.observe(viewLifecycleOwner) { }
    (binding as BottomBarBindingBase?)?.subtitleTextView?.movementMethod = LinkMovementMethod.getInstance()
    (binding as BottomBarBindingBase?)?.subtitleTextView?.let {
      val stringBuilder = SpannableStringBuilder()
      stringBuilder.append(getString(2132017402))
      stringBuilder.append(" ")
      val color = ContextCompat.getColor(requireContext(), 2131099713)
      val span = ForegroundColorSpan(color)
      // start is taken after the leading text and its space. If those come to 20 characters, the
      // color span runs from index 20 to the end of the link text.
      val start = stringBuilder.length
      stringBuilder.append(
        getString(2132018122),
        UnderlineClickableSpan(viewModel::openTermsConditions, false),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      // INCLUSIVE_EXCLUSIVE extends the color over text inserted at the start position but not at
      // the end, so the period appended next stays uncolored.
      stringBuilder.setSpan(span, start, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      stringBuilder.append(".")
      it.text = SpannedString(stringBuilder)
    }
  }
}
