/*
 * Copies a source path into the app sandbox for the picture selector and reports the outcome
 * through a key-value callback keyed by that source path. The copy runs on the IO dispatcher
 * inside a GlobalScope coroutine started on Main, so callbacks from the copy path arrive on the
 * main thread. Null input yields a null value, while an empty result or exception yields the
 * source path itself.
 */
package com.dorrezo.project.cooperative.system.utils

import android.content.Context
import android.util.Log
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 文件自定义拷贝
 */
class ZZSandboxEngine : UriToFileTransformEngine {
    private val TAG = "ZZSandboxEngine"

    override fun onUriToFileAsyncTransform(
        context: Context?,
        srcPath: String?,
        mineType: String?,
        call: OnKeyValueResultCallbackListener?
    ) {
        // Returns before launching any coroutine, so this callback runs synchronously on the
        // caller's thread.
        if (context == null || srcPath == null) {
            Log.e(TAG, "context or srcPath is null")
            call?.onCallback(srcPath, null)
            return
        }

        // 在 IO 线程拷贝，在主线程回调
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // withContext suspends the Main coroutine until the copy finishes, so the result
                // check below always sees the completed copy.
                val sandboxPath = withContext(Dispatchers.IO) {
                    val result = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                    Log.d(TAG,"Transform: $srcPath -> $result")
                    result
                }

                // An empty string is treated like null.
                if (sandboxPath.isNullOrEmpty()) {
                    Log.e(TAG, "Failed to copy to sandbox: $srcPath")
                    // 即使失败也要回调，保证回调成功，注意不要回调null，而是原地址
                    call?.onCallback(srcPath, srcPath)
                } else {
                    // 成功回调
                    call?.onCallback(srcPath, sandboxPath)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error transforming file: ${e.message}", e)
                // 出错也要回调原地址
                call?.onCallback(srcPath, srcPath)
            }
        }
    }
}
