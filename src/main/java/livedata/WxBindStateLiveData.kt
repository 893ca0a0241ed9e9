package livedata

import androidx.lifecycle.LiveData

/**
 * The outcome of binding WeChat: errorCode 0 means success, otherwise errorMessage says why.
 */
data class WxBindState(val errorCode: Int, val errorMessage: String)

object WxBindStateLiveData : LiveData<WxBindState>()
