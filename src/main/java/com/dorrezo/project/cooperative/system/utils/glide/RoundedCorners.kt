package com.dorrezo.project.cooperative.system.utils.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.locks.ReentrantLock

//使用形状裁剪实现 glide 圆角
class RoundedCorners(val shape: RoundRectShape) : BitmapTransformation() {

    companion object {
        const val ID = "com.dorrezo.project.cooperative.system.utils.glide.RoundedCorners"
        /**
         * Encoded once and fed into every disk cache key.
         */
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
        val BITMAP_DRAWABLE_LOCK = ReentrantLock()
        /**
         * Returns a [Bitmap.Config] that can store transparent pixels.
         */
        fun getAlphaSafeConfig(inBitmap: Bitmap): Bitmap.Config {
            // Avoid short circuiting the sdk check since RGBA_F16 doesn't exist on older devices.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Bitmap.Config.RGBA_F16 == inBitmap.config) {
                Bitmap.Config.RGBA_F16
            } else {
                // This config supports transparency. Best quality when transparency is required.
                Bitmap.Config.ARGB_8888
            }
        }

        /**
         * If the config supports transparent pixels, bitmap is returned unchanged. Otherwise a copy of
         * the bitmap that supports transparency is returned.
         *
         * @param pool A pool that is used to create the copy of the bitmap that supports transparency.
         * @param maybeAlphaSafe The bitmap we'd like to copy.
         */
        fun getAlphaSafeBitmap(pool: BitmapPool, maybeAlphaSafe: Bitmap): Bitmap {
            val safeConfig = getAlphaSafeConfig(maybeAlphaSafe)
            // The same instance is returned when no copy is needed, so callers can tell a
            // temporary copy apart by identity.
            return if (safeConfig == maybeAlphaSafe.config) {
                maybeAlphaSafe
            } else {
                val argbBitmap =
                    pool[maybeAlphaSafe.width, maybeAlphaSafe.height, safeConfig]
                Canvas(argbBitmap)
                    .drawBitmap(maybeAlphaSafe, 0f, 0f  /*left*/, null /*paint*/)
                return argbBitmap
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The key joins the class ID with the shape's hashCode, so cached output is reused only
        // when that hash matches.
        messageDigest.update(ByteBuffer.allocate(Int.SIZE_BYTES).putInt(shape.hashCode()).array())
    }

    override fun transform(
        pool: BitmapPool,
        inBitmap: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val safeConfig = getAlphaSafeConfig(inBitmap)
        val safeBitmap = getAlphaSafeBitmap(pool, inBitmap)
        // The output keeps the input's dimensions.
        val result = pool[safeBitmap.width, safeBitmap.height, safeConfig]
        result.setHasAlpha(true)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The lock is static, so resizing the shared shape and drawing it are serialised across
        // every instance and thread.
        BITMAP_DRAWABLE_LOCK.lock()
        try {
            // This resizes the shared shape object so its rounded rect spans the whole output bitmap.
            shape.resize(result.width.toFloat(), result.height.toFloat())
            val canvas = Canvas(result)
            // A pooled bitmap may hold old pixels, so it is cleared first; everything outside the
            // shape stays transparent.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            shape.draw(canvas, paint)
            // Detaches the canvas so it keeps no reference to the returned bitmap.
            canvas.setBitmap(null)
        } finally {
            BITMAP_DRAWABLE_LOCK.unlock()
        }
        // 只回收临时拷贝，原图仍由 glide 管理
        if (safeBitmap != inBitmap) {
            pool.put(safeBitmap)
        }
        return result
    }

}
