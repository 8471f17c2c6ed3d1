// Stand-in for the obvanex ad SDK's audio output (jp.obvanex.sdk.android.v2.device), which is not
// served.
package jp.obvanex.sdk.android.v2.device

interface IAudio {
    val name: String
}

class Audio(override val name: String) : IAudio
