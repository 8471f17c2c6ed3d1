package com.calvotor.mage2.viewmodels

import android.graphics.Bitmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvotor.mage2.app.MageApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ウェルカムボード画像 を 取得する
 */
class SplashViewModel : ViewModel() {

    private val splashRepository = MageApplication.getInstance().repositories.splashRepository

    /**
     * ウェルカムボード画像 取得
     * [String] URLから、[Bitmap]を取得する
     */
    fun getWelcomeImage(url: String) = splashRepository.getImage(url)

    /**
     * ウェルカムボード画像 削除
     * [String] URLの画像を削除する
     */
    fun removeWelcomeImage(url: String) {
        splashRepository.removeImage(url)
    }

    /**
     * ウェルカムボード画像 申請
     * [String] URLから画像を取得する
     *
     * @param url 画像URL String
     */
    fun requestWelcomeImage(url: String) {
        // The launch is tied to viewModelScope, so a fetch still running when this ViewModel is
        // cleared is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            splashRepository.fetchImage(url)
        }
    }

}
