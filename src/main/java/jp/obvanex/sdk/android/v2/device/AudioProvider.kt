/*
 * Lists the device's audio outputs once, when the object is constructed, wrapping each one as an
 * Audio keyed by its type.
 */
package jp.obvanex.sdk.android.v2.device

import android.content.Context
import android.media.AudioManager

import jp.obvanex.sdk.android.v2.ContextWrapper

class AudioProvider(wrapper: ContextWrapper) {
    var audios = arrayOf<IAudio>()

    init {
        val audioManager = wrapper.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // GET_DEVICES_OUTPUTS restricts the list to output devices. Each device's integer type is
        // stored as its decimal text.
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        val outputs = mutableListOf<IAudio>()
        devices.forEach {
            outputs.add(Audio(it.type.toString()))
        }
        audios = outputs.toTypedArray()
    }
}
