/*
 * Layout that turns taps on its login and register buttons into events on two PublishSubjects,
 * each emitting the tapped TextView. Taps are forwarded only after setUp has bound the layout.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.calvotor.mage2.databinding.MyPageTopLoginLayoutBinding
import io.reactivex.rxjava3.subjects.PublishSubject

class MyPageTopLoginLayout : ConstraintLayout {
    /**
     * PublishSubject delivers only taps made after a subscriber joins; earlier taps are not
     * replayed.
     */
    val loginObservable = PublishSubject.create<TextView>()
    val registerObservable = PublishSubject.create<TextView>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setUp(fragment: Fragment) {
        // bind works on the children already inflated under this view and does not inflate them.
        val binding = MyPageTopLoginLayoutBinding.bind(this)
        binding.loginButton.setOnClickListener {
            loginObservable.onNext(binding.loginButton)
        }
        binding.registerAccountButton.setOnClickListener {
            registerObservable.onNext(binding.registerAccountButton)
        }
    }
}
