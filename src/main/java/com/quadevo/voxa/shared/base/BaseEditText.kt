/*
 * Compound text input view that inflates its layout into itself and exposes the binding. Callers
 * set an error by string resource, where 0 clears it. They can also read or write the field text
 * and a hint label.
 */
package com.quadevo.voxa.shared.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevo.voxa.R
import app.ui.binding2.TextInputBindingBase
import androidx.core.view.isVisible

class BaseEditText(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0, 0) {

    val binding: TextInputBindingBase

    init {
        val layoutInflater = LayoutInflater.from(context)
        this.binding = TextInputBindingBase.inflate(layoutInflater, this, true)
    }

    fun setError(errorStringRes: Int) {
        val inputLayout = this.binding.inputLayout

        inputLayout.setErrorEnabled(true)
        // Child 1 of the input layout holds the error text area
        val errorView: View = inputLayout.getChildAt(1)

        // Top padding comes from the sp_1 dimension, right padding is kept, and left and bottom
        // are set to zero.
        inputLayout.getChildAt(1).setPadding(0, inputLayout.getResources().getDimensionPixelSize(R.dimen.sp_1), errorView.getPaddingRight(), 0)
        // 8 and 0 are View.GONE and View.VISIBLE, so resource id 0 hides the error area and clears
        // the message.
        inputLayout.getChildAt(1).setVisibility(if (errorStringRes == 0) 8 else 0)
        inputLayout.setError(if (errorStringRes == 0) null else inputLayout.getContext().getString(errorStringRes))
    }

    var etText: String?
        get() = if (this.binding.editText.getText() != null) {
            this.binding.editText.getText().toString()
        } else {
            ""
        }
        set(str) {
            this.binding.editText.setText(str)
        }
    var hint: String?
        get() = this.binding.hintTv.getText().toString()
        set(str) {
            this.binding.hintTv.setText(str)
            // The hint label shows only for a non-empty string.
            this.binding.hintTv.isVisible = str != null && str.length > 0
        }
}
