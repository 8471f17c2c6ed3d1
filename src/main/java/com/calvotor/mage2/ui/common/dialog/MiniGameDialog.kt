/*
 * Shows three tappable treasure boxes and a cancel button, and reports the choice through
 * sendResult: a box gives Activity.RESULT_OK and cancel gives CommonDialog.DIALOG_RESULT_CANCEL.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogMiniGameBinding

class MiniGameDialog : DialogBase() {
    private var _binding: DialogMiniGameBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the layout or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogMiniGameBinding.inflate(layoutInflater, null, false)
        initialize(binding.root)

        val builder = instantiateDialogBuilder(context)
        builder.setView(binding.root)
        builder.setNegativeButton(R.string.common_dialog_cancel) { _, _ ->
            sendResult(CommonDialog.DIALOG_RESULT_CANCEL)
        }
        return builder.create()
    }

    private fun initialize(view: ViewGroup) {
        // All boxes share this listener, so the caller cannot tell which box was tapped.
        val onClickListener = View.OnClickListener {
            sendResult(Activity.RESULT_OK)
        }
        binding.treasureBox1.setOnClickListener(onClickListener)
        binding.treasureBox2.setOnClickListener(onClickListener)
        binding.treasureBox3.setOnClickListener(onClickListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
