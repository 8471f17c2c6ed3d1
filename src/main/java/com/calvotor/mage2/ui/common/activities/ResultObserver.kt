/*
 * Waits for a Resource from the watched LiveData to reach a finished state, then detaches itself
 * and reports SUCCESS.
 */
package com.calvotor.mage2.ui.common.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.state.Resource
import resource.ResultStatus

class ResultObserver(
    private val liveData: LiveData<Resource<Unit>>,
    private val status: MutableLiveData<ResultStatus>
) : Observer<Resource<Unit>> {

    override fun onChanged(value: Resource<Unit>) {
        // The match is on the enum ordinal, so the statuses at positions 1 and 2 are treated
        // alike, and reordering that enum changes this behaviour.
        when (value.status.ordinal) {
            1, 2 -> {
                liveData.removeObserver(this)
                status.l(ResultStatus.SUCCESS)
            }

            else -> {}
        }
    }

}
